package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import base.BaseRequestApi;

/**
 * 站点/柜机查询 (StationSearchPresenter 的数据层): 选中站点的注册码, 附近柜机列表
 */
public interface RequestHandlerH extends BaseRequestApi {
    /** condition 为站点 id, 成功时给出该站点的注册码 */
    void searchStation(String condition, OnResultCallBack<String> onResultCallBack);

    /** headers 带经纬度与页码, 成功时给出柜机列表 */
    void fetchNearby(Map headers, OnResultCallBack<List<?>> onResultCallBack);
}
