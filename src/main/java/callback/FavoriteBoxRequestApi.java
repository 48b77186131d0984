package callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface FavoriteBoxRequestApi extends BaseRequestApi {
    void getOftenSmartBox2(Map parameters, String path, OnResultCallBack onResultCallBack);

    void getFollowSmartBox2(Map parameters, String path, OnResultCallBack onResultCallBack);

    void followDevice2(Map parameters, String path, OnResultCallBack onResultCallBack);
}
