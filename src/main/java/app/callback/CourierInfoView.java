/*
 * View for a location-aware box list and a boolean action result. getSearchKey reuses getSessionId
 * as the search term, and setListData hands lists to onBoxListLoaded. getCount, getDetails and
 * onBooleanResult stay abstract here and must be implemented directly.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface CourierInfoView extends BaseView {

    double getLatitude();

    int getCount();

    double getLongitude();

    String getSessionId();

    void showLoading();

    void hideLoading();

    void onBoxListLoaded(List bean);

    Map getDetails();

    void onBooleanResult(ResponseBooleanBean bean);


    /** RentBoxSrcPresenter 的叫法: 搜索词即 getSessionId, 结果列表交给 onBoxListLoaded */
    default String getSearchKey() {
        return getSessionId();
    }

    default void setListData(List list) {
        onBoxListLoaded(list);
    }
}
