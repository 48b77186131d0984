package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface PostRequestApi extends BaseRequestApi {
    void postJ0(Map parameters, String path, OnResultCallBack onResultCallBack);
    void postJ2(Map parameters, String path, OnResultCallBack onResultCallBack);
    /**
     * postK is the only method here that takes two Strings instead of a Map and a path.
     */
    void postK(String code, String other, OnResultCallBack onResultCallBack);
    void postP(Map parameters, String path, OnResultCallBack onResultCallBack);
}
