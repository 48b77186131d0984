/*
 * Declares one postQuery request taking a raw parameter Map and answering through an
 * OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface SettingRequestApi extends BaseRequestApi {
    void postQuery(Map parameters, OnResultCallBack onResultCallBack);
}
