/*
 * Declares two path-addressed requests, followDevice and searchSmartBoxList, each taking a raw
 * parameter Map, a path string and a result callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface ContactRequestApi extends BaseRequestApi {
    void followDevice(Map parameters, String path, OnResultCallBack onResultCallBack);
    void searchSmartBoxList(Map parameters, String path, OnResultCallBack onResultCallBack);
}
