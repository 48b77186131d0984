/*
 * Declares two path-addressed requests, fetchWithSign and postTo, with identical signatures (Map,
 * path, callback), so a swapped call still compiles.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface MessageRequestApi extends BaseRequestApi {
    void fetchWithSign(Map params,String path, OnResultCallBack onResultCallBack);
    void postTo(Map params, String path, OnResultCallBack onResultCallBack);
}
