/*
 * Declares three requests, postSearch, postGet and postPut, all with the same (Map, path,
 * callback) signature, so a swapped call still compiles.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface UploadRequestApi extends BaseRequestApi {
    void postSearch(Map parameters, String path, OnResultCallBack onResultCallBack);
    void postGet(Map parameters, String path, OnResultCallBack onResultCallBack);

    void postPut(Map parameters, String path, OnResultCallBack onResultCallBack);
}
