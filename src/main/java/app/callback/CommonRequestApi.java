/*
 * Declares three asynchronous requests, for an icon list, trade history and trade money. Each
 * takes a raw parameter Map plus a path string and answers through an OnResultCallBack.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import base.BaseRequestApi;

public interface CommonRequestApi extends BaseRequestApi {

    void fetchIconList(Map parameters, String path, OnResultCallBack onResultCallBack);
    void fetchTradeHistory(Map parameters, String path, OnResultCallBack onResultCallBack);
    void fetchTradeMoney(Map parameters, String path, OnResultCallBack onResultCallBack);
}
