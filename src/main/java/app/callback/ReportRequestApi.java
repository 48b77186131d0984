/*
 * Declares one request for a station's fee application, taking a raw parameter Map and a result
 * callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ReportRequestApi extends BaseRequestApi {
    void getStationFeeApply(Map parameters, OnResultCallBack onResultCallBack);
}
