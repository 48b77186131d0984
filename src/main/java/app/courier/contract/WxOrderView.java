/*
 * WeChat order model. Five request calls share a map, URL and callback shape. onWxOrderCreated
 * takes a WXOrderBean directly on the model rather than through OnResultCallBack.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BaseModel;

public interface WxOrderView extends BaseModel {
    void onWxOrderCreated(WXOrderBean wxOrderBean);

    void requestWxPay(Map map, String postUrl, OnResultCallBack callback);

    void queryWxOrder(Map map, String postUrl, OnResultCallBack callback);

    void cancelWxOrder(Map map, String postUrl, OnResultCallBack callback);

    void refundWxOrder(Map map, String postUrl, OnResultCallBack callback);

    void payWxOrder(Map map, String postUrl, OnResultCallBack callback);
}
