/*
 * Declares two path-addressed requests, querySinglePactOrder and confirmPack, with identical (Map,
 * path, callback) signatures, so a swapped call still compiles.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface StatusRequestApi extends BaseRequestApi {
    void querySinglePactOrder(Map parameters,String path, OnResultCallBack onResultCallBack);

    void confirmPack(Map parameters, String path,OnResultCallBack onResultCallBack);
}
