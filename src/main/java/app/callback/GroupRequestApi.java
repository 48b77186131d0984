/*
 * Declares a single fetchMap request taking a raw parameter Map and answering through an
 * OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface GroupRequestApi extends BaseRequestApi {
    void fetchMap(Map parameters, OnResultCallBack onResultCallBack);
}
