package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ConfigRequestApi extends BaseRequestApi {
    /**
     * No path argument; the result reaches onResultCallBack.
     */
    void postB1(Map parameters, OnResultCallBack onResultCallBack);
}
