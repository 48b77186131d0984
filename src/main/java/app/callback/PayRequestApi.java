package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface PayRequestApi extends BaseRequestApi {
    /**
     * All three take only the parameters and the callback, with no path.
     */
    void getAsync(Map parameters, OnResultCallBack onResultCallBack);

    void postM(Map parameters, OnResultCallBack onResultCallBack);

    void postX(Map parameters, OnResultCallBack onResultCallBack);
}
