package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ContactRequestApi extends BaseRequestApi {
    /**
     * postG and postK2 share one signature; the name selects the request.
     */
    void postG(Map parameters, String path, OnResultCallBack onResultCallBack);
    void postK2(Map parameters, String path, OnResultCallBack onResultCallBack);
}
