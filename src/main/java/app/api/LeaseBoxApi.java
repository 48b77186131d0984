/*
 * Sends lease-related box requests to the open API service and hands typed results back through
 * the caller's OnResultCallBack. Each method builds a RequestBody, passes the service call to
 * HttpApiHelper.Companion.commitHttpRequest, and subscribes a BaseHttpSubscriber. On success the
 * payload is cast to that endpoint's bean and passed to callBack.onSuccess. On failure the code
 * and message go to callBack.onError unchanged. The class keeps no fields of its own, so the
 * methods can be called in any order.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import app.callback.PostRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

/**
 * The context goes only to BaseApi. Every request is reached through HttpApiHelper.Companion, not
 * through anything stored here.
 */
public class LeaseBoxApi extends BaseApi implements PostRequestApi {
    public LeaseBoxApi(Context context) {
        super(context);
    }

    @Override
    public void getSingleSmartBox(Map params, String photoUrls, OnResultCallBack callBack) {
        // RequestBodyBuilder.build joins the params map and photoUrls into one body.
        // submitLeaseOrder and cancelOrder build their bodies the same way.
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // commitHttpRequest wraps the service observable, and the subscriber attached below
        // receives its outcome.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().getSingleSmartBox(requestBody))
                .subscribe(new BaseHttpSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the payload is a BoxDetailBean. Any other type throws
                        // ClassCastException here, while a null payload is cast without error and
                        // passed on as null.
                        BoxDetailBean bean = (BoxDetailBean) data;
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message reach the caller exactly as the subscriber
                        // received them.
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void submitLeaseOrder(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().submitLeaseOrder(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The result type is the same as in submitLeaseOrderRaw, which calls the
                        // same service method.
                        LeaseOrderInfo orderBean = (LeaseOrderInfo) data;
                        callBack.onSuccess(orderBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void cancelOrder(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().cancelOrder(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The bean is forwarded whatever its result flag says, so the caller must
                        // read the flag to learn whether the cancel took effect.
                        ResponseBooleanBean orderBean = (ResponseBooleanBean) data;
                        callBack.onSuccess(orderBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    /**
     * Hits the same submitLeaseOrder endpoint as submitLeaseOrder and yields the same
     * LeaseOrderInfo type. The body comes from RequestBodyBuilder.encode(photoUrls) alone, with no params
     * map.
     */
    @Override
    public void submitLeaseOrderRaw(String photoUrls, String staffNum, OnResultCallBack callBack) {
        // No params map goes into this body. Any field the server expects must already be inside
        // the string handed to encode.
        RequestBody requestBody = RequestBodyBuilder.encode(photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().submitLeaseOrder(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        LeaseOrderInfo orderBean = (LeaseOrderInfo) data;
                        callBack.onSuccess(orderBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    /**
     * Nothing needs freeing, because the class holds no fields.
     */
    @Override
    public void release() {

    }
}
