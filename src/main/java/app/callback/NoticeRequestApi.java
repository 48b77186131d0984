/*
 * Declares two path-addressed requests, one for an upload token and one for submitting a
 * suggestion, each taking a Map, a path and a callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface NoticeRequestApi extends BaseRequestApi {
    void fetchQiniuToken(Map parameters, String path, OnResultCallBack onResultCallBack);
    void submitSuggest(Map parameters, String path, OnResultCallBack onResultCallBack);
}
