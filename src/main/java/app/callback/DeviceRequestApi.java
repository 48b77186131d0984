/*
 * Declares one asynchronous request for a courier order's detail, taking a raw parameter Map and a
 * result callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface DeviceRequestApi extends BaseRequestApi {
    void getNewCourierOrderDetail(Map parameters, OnResultCallBack onResultCallBack);
}
