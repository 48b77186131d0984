/*
 * Wraps nine server calls, each taking a parameter map and returning its result only through the
 * supplied OnResultCallBack. Each call builds a request body from the map plus a token or channel
 * value, passes the endpoint call to HttpApiHelper.Companion.commitHttpRequest, and subscribes a
 * BaseHttpSubscriber that forwards success data or the error code and message unchanged. The
 * overridden method names do not describe the endpoints they reach, so each body shows which
 * request is sent. saveAll, deleteOne and fetchOne take the token from the logged-in user instead
 * of the argument, and fetchOther uses the app channel.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ConfirmTeBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.TenantDetailBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import app.callback.OrderRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

public class CourierService extends BaseApi implements OrderRequestApi {


    public CourierService(Context context) {
        super(context);
    }

    /**
     * Requests the authorized account's tenant detail with the caller's token; success delivers a
     * TenantDetailBean.
     */
    @Override
    public void loadOne(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // HttpApiHelper.Companion is the Kotlin companion object seen from Java;
        // getInstance().getApiService() produces the endpoint call, and commitHttpRequest returns
        // the object the subscriber is attached to.
        companion.commitHttpRequest(companion.getInstance().getApiService().getAuthorizedAccountTenantDetail(body))
                .subscribe(new BaseHttpSubscriber<TenantDetailBean>() {
                    @Override
                    public void onSuccess(TenantDetailBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void cancel() {

    }

    /**
     * Queries the isDelivery endpoint with the caller's token and hands back a
     * ResponseBooleanBean, from which the caller reads the answer.
     */
    @Override
    public void saveOne(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().isDelivery(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * 扫码登录，使用当前用户的token
     */
    @Override
    public void saveAll(Map map, String token, final OnResultCallBack callback) {
        // The token argument is not read; the body uses the token held in MyApplication's
        // userInfo, so userInfo must be set before this call or getToken() throws
        // NullPointerException.
        RequestBody body = RequestBodyBuilder.build(map, MyApplication.getInstance().userInfo.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().loginOnlyScanCode(body))
                .subscribe(new BaseHttpSubscriber<BoxLoginBean>() {
                    @Override
                    public void onSuccess(BoxLoginBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * 快递员智能登录，使用当前用户的token
     */
    @Override
    public void deleteOne(Map map, String token, final OnResultCallBack callback) {
        // Same token source, precondition and BoxLoginBean result as saveAll, but the request goes
        // to courierSmartLogin; the token argument is again unused.
        RequestBody body = RequestBodyBuilder.build(map, MyApplication.getInstance().userInfo.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().courierSmartLogin(body))
                .subscribe(new BaseHttpSubscriber<BoxLoginBean>() {
                    @Override
                    public void onSuccess(BoxLoginBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void updateOne(Map map, String token, final OnResultCallBack callback) {
        // Fetches grid info as a GridOutBean with the caller's token;
        // OrderQueryService.fetchWithSign reaches the same getGridInfo endpoint.
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getGridInfo(body))
                .subscribe(new BaseHttpSubscriber<GridOutBean>() {
                    @Override
                    public void onSuccess(GridOutBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void queryOne(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Checks isAllowUseIOT and returns a ResponseBooleanBean, the same result type saveOne
        // gets from a different endpoint.
        companion.commitHttpRequest(companion.getInstance().getApiService().isAllowUseIOT(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean data) {
                callback.onSuccess(data);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void queryMap(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Despite the query-style method name, this call goes to confirmAuthorizedToOtherTenant,
        // and the reply is a ConfirmTeBean.
        companion.commitHttpRequest(companion.getInstance().getApiService().confirmAuthorizedToOtherTenant(body)).subscribe(new BaseHttpSubscriber<ConfirmTeBean>() {
            @Override
            public void onSuccess(ConfirmTeBean data) {
                callback.onSuccess(data);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void fetchOne(Map map, String token, final OnResultCallBack callback) {
        // Takes the logged-in user's token like saveAll, so the same userInfo precondition
        // applies; the reply is a VerificationBean from verificationAvailableBySmart.
        RequestBody body = RequestBodyBuilder.build(map, MyApplication.getInstance().userInfo.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().verificationAvailableBySmart(body))
                .subscribe(new BaseHttpSubscriber<VerificationBean>() {
                    @Override
                    public void onSuccess(VerificationBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void fetchOther(Map map, String token, final OnResultCallBack callback) {
        // Writes IsMultiple=true into the caller's own map before building the body, so the map
        // keeps that entry afterwards and any existing IsMultiple value is replaced; an
        // unmodifiable map throws UnsupportedOperationException here.
        map.put("IsMultiple", "true");
        // The second argument is the app channel from RequestParams, not the token argument.
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Goes through getOpenApiService rather than getApiService, which every other call in this
        // class uses, and parses the reply as GridOutBean2.
        companion.commitHttpRequest(companion.getInstance().getOpenApiService().GetGridInfoForWx(body))
                .subscribe(new BaseHttpSubscriber<GridOutBean2>() {
                    @Override
                    public void onSuccess(GridOutBean2 data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }
}
