/*
 * Declares one asynchronous request for send-express companies, taking a raw parameter Map and a
 * result callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ExtraRequestApi extends BaseRequestApi {
    void fetchSendExpressCompany(Map parameters, OnResultCallBack onResultCallBack);
}
