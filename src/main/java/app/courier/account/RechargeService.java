/*
 * Sends recharge and payment requests to the app API service and can start a WeChat payment. Each
 * request method builds its body with RequestBodyBuilder.build from the map and a second string.
 * It subscribes with a result type matching its endpoint and forwards the result, or the error
 * code and message, to the callback. requestWxPay and cancelWxOrder do not read requestString and
 * build with the app channel instead. onWxOrderCreated takes a WXOrderBean, the type queryWxOrder
 * delivers, and launches payment through WxPayHelper.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import app.courier.contract.WxOrderView;
import base.BaseApi;
import okhttp3.RequestBody;
import pay.WxPayHelper;
import request.RequestBodyBuilder;

public class RechargeService extends BaseApi implements WxOrderView {
    public RechargeService(Context context) {
        super(context);
    }

    @Override
    public void requestWxPay(Map requestMap, String requestString, OnResultCallBack callback) {
        // requestString is not read; the app channel from RequestParams is the second build
        // argument. The reply from getRechargeTypeCoupon arrives as an untyped List.
        RequestBody requestBody = RequestBodyBuilder.build(requestMap, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getRechargeTypeCoupon(requestBody))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List res) {
                        // The List is passed on without checking its element type or size, so an
                        // empty list still reaches the callback as a success.
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    /**
     * No subscriber is kept, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void queryWxOrder(Map requestMap, String requestString, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(requestMap, requestString);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Fetches WeChat app payment parameters for a recharge order. The WXOrderBean it yields is
        // the input onWxOrderCreated expects.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getRechargeOrderWxAppPayParameter(requestBody))
                .subscribe(new BaseHttpSubscriber<WXOrderBean>() {
                    @Override
                    public void onSuccess(WXOrderBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void cancelWxOrder(Map requestMap, String requestString, OnResultCallBack callback) {
        // Like requestWxPay, this builds with the app channel and not requestString. It posts to
        // getCourierGetMoney and expects a WithdrawBean.
        RequestBody requestBody = RequestBodyBuilder.build(requestMap, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getCourierGetMoney(requestBody))
                .subscribe(new BaseHttpSubscriber<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void refundWxOrder(Map requestMap, String requestString, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(requestMap, requestString);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Posts to createRechargeOrder, and the reply is a ResponseBooleanBean.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().createRechargeOrder(requestBody))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void payWxOrder(Map requestMap, String requestString, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(requestMap, requestString);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Posts to getRechargeOrderAliAppPayParameter and delivers an AliResult.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getRechargeOrderAliAppPayParameter(requestBody))
                .subscribe(new BaseHttpSubscriber<AliResult>() {
                    @Override
                    public void onSuccess(AliResult res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void onWxOrderCreated(WXOrderBean wxOrderBean) {
        // A new WxPayHelper is made for each bean and launched at once. Nothing here waits for or
        // reports the payment outcome.
        new WxPayHelper(wxOrderBean).launch();
    }
}
