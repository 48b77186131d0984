/*
 * Declares one postMap request that sends a raw parameter Map to the given path and answers
 * through a callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface MapRequestApi extends BaseRequestApi {
    void postMap(Map parameters, String path, OnResultCallBack onResultCallBack);
}
