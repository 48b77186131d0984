/*
 * Declares two posts that answer through a callback: postSimple takes only a URL, while
 * postWithSign takes a parameter Map and a path.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface SignRequestApi extends BaseRequestApi {
    void postSimple(String url, OnResultCallBack onResultCallBack);

    void postWithSign(Map parameters, String path,OnResultCallBack onResultCallBack);
}
