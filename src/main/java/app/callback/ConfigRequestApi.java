/*
 * Declares one asynchronous request for a courier's orders waiting for collection at a station,
 * answered through an OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ConfigRequestApi extends BaseRequestApi {
    void getCourierWaitCollectOrderListByStation(Map parameters, OnResultCallBack onResultCallBack);
}
