/*
 * Each of the four request methods builds a request body from a map and
 * RequestParams.getAppChannel(), takes one endpoint from the app API service, and passes it with a
 * forwarding subscriber to the private subscribe helper. Only fetchConfig uses the caller's map.
 * fetchToken, fetchNotice and fetchBanner build their bodies from RequestParams.getLoginHeaders on
 * the inherited context and take only a callback. The class keeps no fields of its own, and the
 * calls do not depend on each other's order.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.CourierConfigBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import app.courier.contract.BaseRequestView;
import base.BaseApi;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;

/**
 * Requests of the courier home: platform config (User/GetCourierConfig), the courier's express
 * companies (CourierUser/QueryCourierExpressCompany), the account's review status
 * (User/QueryUserInfo) and uploading a face-verification result (/User/tcface/result). Each result
 * or error goes to the given callback unchanged.
 */
public class CourierModel extends BaseApi implements BaseRequestView {

    public CourierModel(Context context) {
        super(context);
    }

    /**
     * Posts the face-verification result; the callback receives a ResponseBooleanBean.
     */
    @Override
    public void fetchConfig(Map map, final OnResultCallBack callback) {
        // Unlike the other three calls, the body comes from the caller's map, so the face-result
        // fields must already be in it.
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        subscribe(companion.getInstance().getAppApiService().uploadInfoFaceAuthenticationResult(body),
                new BaseHttpSubscriber<ResponseBooleanBean>() {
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
     * Reads the account's review status; the callback receives a UserIsAuthenticationBean.
     */
    @Override
    public void fetchToken(final OnResultCallBack callback) {
        // The body is built from RequestParams.getLoginHeaders on the inherited context; no caller
        // fields are added.
        RequestBody body = RequestBodyBuilder.build(RequestParams.getLoginHeaders(context), RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        subscribe(companion.getInstance().getAppApiService().queryUserIsAuthentication(body),
                new BaseHttpSubscriber<UserIsAuthenticationBean>() {
                    @Override
                    public void onSuccess(UserIsAuthenticationBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Reads the express companies the courier works for; the callback receives the raw list.
     */
    @Override
    public void fetchNotice(final OnResultCallBack callback) {
        // This uses the same login-header body as fetchToken; only the endpoint and the payload
        // type differ.
        RequestBody body = RequestBodyBuilder.build(RequestParams.getLoginHeaders(context), RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        subscribe(companion.getInstance().getAppApiService().queryCourierExpressCompany(body),
                new BaseHttpSubscriber<List>() {
                    // The company list is forwarded untyped, so the listener casts its elements.
                    @Override
                    public void onSuccess(List data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Reads the platform config; the callback receives a CourierConfigBean.
     */
    @Override
    public void fetchBanner(final OnResultCallBack callback) {
        // This body is again built from the login headers alone, so repeated calls send identical
        // bodies unless those headers change.
        RequestBody body = RequestBodyBuilder.build(RequestParams.getLoginHeaders(context), RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        subscribe(companion.getInstance().getAppApiService().getCourierConfig(body),
                new BaseHttpSubscriber<CourierConfigBean>() {
                    @Override
                    public void onSuccess(CourierConfigBean data) {
                        callback.onSuccess(data);
                    }

                    // Errors from any of the four calls reach the callback with the server's code
                    // and message, and nothing is retried.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Shared commit step: commitHttpRequest receives the service observable, and the given
     * subscriber is attached to its result. Because the types are raw, only each subscriber's type
     * argument sets the payload type, with no compile-time check against the service method.
     */
    private void subscribe(Observable observable, BaseHttpSubscriber subscriber) {
        HttpApiHelper.Companion.commitHttpRequest(observable).subscribe(subscriber);
    }
}
