/*
 * Eight query methods share one shape: a raw parameter Map, a URL and a callback. Because the URL
 * is an argument, the caller chooses the endpoint on each call. Each method is void, so results
 * come back only through the callback.
 */
package app.callback;

import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface QueryRequestModel extends BaseModel {

    void queryWallet(Map map, String url, OnResultCallBack callBack);

    void queryReport(Map map, String url, OnResultCallBack callBack);

    void queryOrders(Map map, String url, OnResultCallBack callBack);

    void queryExpress(Map map, String url, OnResultCallBack callBack);

    void queryMessage(Map map, String url, OnResultCallBack callBack);

    void queryBalance(Map map, String url, OnResultCallBack callBack);

    void queryCourier(Map map, String url, OnResultCallBack callBack);

    void queryParcel(Map map, String url, OnResultCallBack callBack);
}
