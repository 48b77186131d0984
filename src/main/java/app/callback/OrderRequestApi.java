/*
 * Declares nine requests that all share one signature: a raw parameter Map, a path string and an
 * OnResultCallBack. Because the signatures match, the compiler cannot catch a call to the wrong
 * method, such as deleteOne where updateOne was meant.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface OrderRequestApi extends BaseRequestApi {
    void loadOne(Map params, String path, OnResultCallBack onResultCallBack);
    void fetchOne(Map params, String path, OnResultCallBack onResultCallBack);
    void fetchOther(Map params, String path, OnResultCallBack onResultCallBack);
    void queryOne(Map params, String path, OnResultCallBack onResultCallBack);
    void queryMap(Map params, String path, OnResultCallBack onResultCallBack);
    void deleteOne(Map params, String path, OnResultCallBack onResultCallBack);
    void updateOne(Map params, String path, OnResultCallBack onResultCallBack);
    void saveOne(Map params, String path, OnResultCallBack onResultCallBack);
    void saveAll(Map params, String path, OnResultCallBack onResultCallBack);
}
