/*
 * Drives delivery actions on smart boxes: appending a package to a box cell, then sending,
 * confirming, cancelling or exiting a send, and looking up companies, orders and grid info. The
 * three upload methods fill an ordered map with the box serial, the cell id and a
 * RequestAppendOrderInfo. They sign the map with ParamSigner.sign and post the signed map to the
 * app API service. Most other methods post a RequestBodyBuilder body built with the app channel.
 * searchOrder instead hands two strings straight to the v2 API. Every subscriber casts the payload
 * to the endpoint's bean and forwards it, or forwards the error.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import app.callback.DeliveryRequestApi;

import com.brirafen.courier.db.bean.AppendOrderResultBean;
import com.brirafen.courier.db.bean.MultiplePackagesInfo;
import com.brirafen.courier.db.bean.RequestAppendOrderInfo;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;
import request.ParamSigner;

/**
 * The class keeps no fields, so each method call stands alone and depends on no earlier call.
 */
public class SendOrderApi extends BaseApi implements DeliveryRequestApi {

    public SendOrderApi(Context context) {
        super(context);
    }

    @Override
    public void uploadPackages(String smartBoxNo, MultiplePackagesInfo multiplePackagesInfo, String cellNum, String expressNum, String expressCompany, boolean isMobileNum,
                               int goodsType, String packageRemark, OnResultCallBack callBack) {
        // All fields must be put before ParamSigner.sign runs, because the map sent is the
        // one it returns, not this one.
        Map<String, Object> maps = RequestParams.createOrderedHeaders();
        maps.put("SmartBoxSn", smartBoxNo);
        maps.put("CellId", multiplePackagesInfo.getCellId());
        // isMobileNum + "" turns the flag into the text "true" or "false". packageRemark is passed
        // as given here, so a null stays null. uploadRetry and uploadSubmit swap a null remark for
        // "".
        RequestAppendOrderInfo appendOrderInfo = new RequestAppendOrderInfo(multiplePackagesInfo.getBoxOrderId(), expressNum, cellNum,
                isMobileNum + "", expressCompany, goodsType, packageRemark);
        maps.put("AppendOrderInfo", appendOrderInfo);
        // Only this upload method adds Source = "1". uploadRetry and uploadSubmit send no Source
        // field.
        maps.put("Source", "1");
        Map<String, Object> newMap = ParamSigner.sign(maps, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The signed map is posted to onlyOpenBox on the app API service, not to the open API
        // service.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().onlyOpenBox(newMap))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // Despite the variable name, the payload is cast to AppendOrderResultBean.
                        // Any other type throws ClassCastException.
                        AppendOrderResultBean responseBooleanBean = (AppendOrderResultBean) data;
                        callBack.onSuccess(responseBooleanBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // "" + msg turns a null message into the four-letter text "null", so the
                        // callback always receives a non-null string.
                        callBack.onError(code, "" + msg);
                    }
                });
    }

    @Override
    public void uploadRetry(String smartBoxNo, MultiplePackagesInfo multiplePackagesInfo, String cellNum, String expressNum, String expressCompany,
                            boolean isMobileNum, int goodsType, String packageRemark, OnResultCallBack callBack) {
        // The map gets the same fields as in uploadPackages, minus Source, and goes to
        // appendBoxCancel after signing.
        Map<String, Object> maps = RequestParams.createOrderedHeaders();
        maps.put("SmartBoxSn", smartBoxNo);
        maps.put("CellId", multiplePackagesInfo.getCellId());
        RequestAppendOrderInfo appendOrderInfo = new RequestAppendOrderInfo(multiplePackagesInfo.getBoxOrderId(), expressNum, cellNum,
                isMobileNum + "", expressCompany, goodsType, packageRemark == null ? "" : packageRemark);
        maps.put("AppendOrderInfo", appendOrderInfo);
        Map<String, Object> newMap = ParamSigner.sign(maps, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().appendBoxCancel(newMap))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        ResponseBooleanBean booleanBean = (ResponseBooleanBean) data;
                        // a response without a positive result counts as a failure
                        if (booleanBean.isExcuteResult()) {
                            callBack.onSuccess(booleanBean);
                        } else {
                            // A false flag is reported as onError with code 0 and an empty
                            // message. In that case the bean is not passed to the caller.
                            callBack.onError(0, "");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // msg + "" likewise turns a null message into "null".
                        callBack.onError(code, msg + "");
                    }
                });
    }

    @Override
    public void uploadSubmit(String smartBoxNo, MultiplePackagesInfo multiplePackagesInfo, String cellNum, String expressNum, String expressCompany, boolean isMobileNum, int goodsType, String packageRemark, OnResultCallBack callBack) {
        Map<String, Object> maps = RequestParams.createOrderedHeaders();
        maps.put("SmartBoxSn", smartBoxNo);
        maps.put("CellId", multiplePackagesInfo.getCellId());
        RequestAppendOrderInfo appendOrderInfo = new RequestAppendOrderInfo(multiplePackagesInfo.getBoxOrderId(), expressNum, cellNum,
                isMobileNum + "", expressCompany, goodsType, packageRemark == null ? "" : packageRemark);
        maps.put("AppendOrderInfo", appendOrderInfo);
        Map<String, Object> newMap = ParamSigner.sign(maps, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The same signed map shape as uploadRetry is posted here to appendBoxConfirm.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().appendBoxConfirm(newMap))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The stack trace of the raw throwable is printed first. Calling super
                        // afterwards keeps the base subscriber's own handling of the throwable in
                        // effect.
                        throwable.printStackTrace();
                        super.onError(throwable);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ResponseBooleanBean booleanBean = (ResponseBooleanBean) data;
                        // Unlike in uploadRetry, the result flag is not checked, so a false result
                        // still reaches onSuccess.
                        callBack.onSuccess(booleanBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg + "");
                    }
                });
    }

    @Override
    public void sendOrder(Map params, OnResultCallBack callback) {
        // Here the second build argument is RequestParams.getAppChannel(). The lease and favorite
        // clients pass the caller's photoUrls string in that place.
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // sendOrder, confirmSend, cancelSend and exitSend all use the open API service. They
        // differ only in endpoint and result bean: SendOrderBean, ConfirmBean, CancelBean and
        // ExitBean.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().sendOrder(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        SendOrderBean sendOrderBean = (SendOrderBean) data;
                        callback.onSuccess(sendOrderBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void getSendExpressCompany(Map params, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The company list comes from the app API service, unlike the neighbouring send calls.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getSendExpressCompany(requestBody))
                .subscribe(new BaseHttpSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        // The raw List is forwarded without checking its element types.
                        List resultBean = (List) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void confirmSend(Map params, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().confirmSend(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes a ConfirmBean payload. A null payload passes through as
                        // null.
                        ConfirmBean resultBean = (ConfirmBean) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void cancelSend(Map params, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().cancelSend(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes a CancelBean payload.
                        CancelBean resultBean = (CancelBean) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void exitSend(Map params, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().exitSend(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes an ExitBean payload.
                        ExitBean resultBean = (ExitBean) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void searchOrder(String expressNum, String phoneNum, OnResultCallBack callback) {
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // No RequestBody is built here. The express number and phone number go straight to the v2
        // API's searchOrder as separate arguments.
        helper.commitHttpRequest(helper.getInstance().getApiV2().searchOrder(expressNum, phoneNum))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The raw List is forwarded without checking its element types.
                        List resultBean = (List) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void getGridInfo(Map params, boolean isJoin, OnResultCallBack callback) {
        Observable<HttpResponse<GridOutBean2>> observable;
        // IsMultiple = "true" is written into the caller's own map before the body is built.
        // Afterwards that map holds the key, and any earlier value under it is replaced.
        params.put("IsMultiple", "true");
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        // A true isJoin picks GetGridInfoForWx, and false picks GetGridInfo. Both return
        // HttpResponse<GridOutBean2>, so one subscriber serves either branch.
        if (isJoin) {
            observable = HttpApiHelper.Companion.getInstance().getOpenApiService().GetGridInfoForWx(requestBody);
        } else {
            observable = HttpApiHelper.Companion.getInstance().getOpenApiService().GetGridInfo(requestBody);
        }
        // The call goes through the Companion directly instead of through a local helper variable;
        // it is the same call as in the other methods.
        HttpApiHelper.Companion.commitHttpRequest(observable)
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // Whichever endpoint was chosen, the payload is cast to GridOutBean2.
                        GridOutBean2 resultBean = (GridOutBean2) data;
                        callback.onSuccess(resultBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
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
