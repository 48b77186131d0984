/*
 * Declares one fetchByMap request that takes a raw parameter Map, a path and a result callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface TokenRequestApi extends BaseRequestApi {
    void fetchByMap(Map parameters,String path, OnResultCallBack onResultCallBack);
}
