/*
 * Declares five requests answered through an OnResultCallBack. getWithParams takes only a Map and
 * getByUrl only a URL. postJson, postForm and putForm each take a Map and a URL with matching
 * signatures, so swapping them compiles.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ParcelRequestApi extends BaseRequestApi {

    void getWithParams(Map params, OnResultCallBack onResultCallBack);
    void getByUrl(String url, OnResultCallBack onResultCallBack);

    void postJson(Map params, String url, OnResultCallBack onResultCallBack);

    void postForm(Map params, String url, OnResultCallBack onResultCallBack);

    void putForm(Map params, String url, OnResultCallBack onResultCallBack);

}
