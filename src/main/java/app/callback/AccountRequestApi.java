/*
 * Declares two asynchronous fetches, fetchA and fetchB, each taking a raw parameter Map and
 * reporting through an OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface AccountRequestApi extends BaseRequestApi {
    void fetchA(Map parameters, OnResultCallBack onResultCallBack);
    void fetchB(Map parameters, OnResultCallBack onResultCallBack);
}
