/*
 * Sends courier account requests to the app's HTTP API and relays each outcome to a
 * caller-supplied callback. Every fetch method builds an OkHttp request body and wraps the
 * matching service call with HttpApiHelper's applySchedulers. It then subscribes a fresh
 * BaseHttpSubscriber whose onSuccess and onError hand the result, or the error code and message,
 * straight to the callback. Three of the four methods sign the parameter map with the given string
 * before encoding it, while the phone variant sends its first argument as the body unchanged. No
 * subscriber is kept in a field, so each call stands on its own.
 */
package app.courier.account;

import android.accounts.Account;
import android.content.Context;

import app.courier.contract.MapStringFourView;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

public class CourierAccountService extends BaseApi implements MapStringFourView {

    public CourierAccountService(Context context) {
        super(context);
    }

    /**
     * Posts to the courierRegister endpoint. The body is built from str1 alone, with no signing or
     * encoding step, and a success delivers an Account to the callback.
     */
    @Override
    public void fetchByPhone(String str1, String str2, OnResultCallBack onResultCallBack) {
        final RequestBody body = RequestBodyBuilder.createBody(str1);
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .courierRegister(body))
                .subscribe(new BaseHttpSubscriber<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        onResultCallBack.onSuccess(account);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                    }
                });
    }

    /**
     * The request runs sign, then encode, then wrap, with each step feeding the next: the map is
     * signed with str, the signed result is encoded, and the encoded value becomes the body sent
     * to forgetPassword. A success delivers a ResponseBooleanBean.
     */
    @Override
    public void fetchByMap(Map stringObjectMap, String str, OnResultCallBack onResultCallBack) {
        final RequestBody body = RequestBodyBuilder.createBody(RequestBodyBuilder.encode(ParamSigner.sign(stringObjectMap, str)));
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .forgetPassword(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        onResultCallBack.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                    }
                });
    }

    /**
     * Uses the same sign, encode and wrap pipeline as fetchByMap, but sends it to getCheckCode.
     * The answer is a ResponseBooleanBean.
     */
    @Override
    public void fetchByCode(Map stringObjectMap, String str, OnResultCallBack onResultCallBack) {
        final RequestBody body = RequestBodyBuilder.createBody(RequestBodyBuilder.encode(ParamSigner.sign(stringObjectMap, str)));
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .getCheckCode(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        onResultCallBack.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                    }
                });

    }

    /**
     * Uses the same signed pipeline, sent to the register endpoint. Unlike fetchByMap and
     * fetchByCode, the success value is an Account, so callers must expect that type in onSuccess.
     */
    @Override
    public void fetchByOrder(Map stringObjectMap, String str, OnResultCallBack onResultCallBack) {
        final RequestBody body = RequestBodyBuilder.createBody(RequestBodyBuilder.encode(ParamSigner.sign(stringObjectMap, str)));
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .register(body))
                .subscribe(new BaseHttpSubscriber<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        onResultCallBack.onSuccess(account);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                    }
                });
    }

    @Override
    public void cancelRequests() {

    }
}
