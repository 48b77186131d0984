/*
 * Declares two requests that answer through an OnResultCallBack: postList sends a raw Map together
 * with a raw List, and postStatus sends a Map to a given path.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

import base.BaseRequestApi;

public interface DataRequestApi extends BaseRequestApi {
    void postList(Map parameters, List list, OnResultCallBack onResultCallBack);
    void postStatus(Map parameters, String path, OnResultCallBack onResultCallBack);
}
