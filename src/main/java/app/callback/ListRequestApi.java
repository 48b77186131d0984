/*
 * Declares one fetchList request taking a raw parameter Map and answering through an
 * OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ListRequestApi extends BaseRequestApi {
    void fetchList(Map parameters, OnResultCallBack onResultCallBack);
}
