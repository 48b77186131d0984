/*
 * Handles login requests and one password-validity refresh. Both network methods sign a parameter
 * map, encrypt it into a JSON body and submit it through HttpApiHelper. They forward the result,
 * or the error code and message, to the callback. Only the login subscriber is kept in a field, so
 * onDestroy can cancel a login but not a refresh started by requestSignedData.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import app.courier.contract.SignedRequestView;
import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

/**
 * Login access service
 *
 */
public class LoginService extends BaseApi implements SignedRequestView {
    /**
     * Holds the subscriber of the most recent login. A second login replaces it, so onDestroy
     * unsubscribes only the latest one.
     */
    private BaseHttpSubscriber loginSubscriber;

    public LoginService(Context context) {
        super(context);
    }

    @Override
    public void requestSignedData(Map params, String method, OnResultCallBack callback) {
        // 签名,并获取请求体
        Map map = ParamSigner.sign(params, method);
        // The map returned by sign, not params, is encrypted and posted to
        // refreshPasswordValidity.
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService()
                .refreshPasswordValidity(requestBody))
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
    public void onDestroy() {
        if (loginSubscriber != null) {
            loginSubscriber.unSubscribe();
        }
    }

    @Override
    public String signParams(String phone, String pwd) {
        // Returns "1" only when phone has exactly 11 characters and pwd is not empty; a
        // 10-character phone gives "". A null phone or pwd throws NullPointerException.
        if (phone.equals("") || phone.length() != 11 || pwd.equals("")) {
            return "";
        }
        return "1";
    }

    @Override
    public void submitSignedRecord(String mobile, String token, String loginType, String countryCode, String packageName, String phone, String password, String packageVersion, OnResultCallBack callback) {
        // The password is encrypted with the phone before it goes into the map, so the request
        // carries only the encrypted form.
        password = ParamSigner.encryptPassword(phone, password);
        Map<String, Object> params = RequestParams.getHeaders(context);
        // TenantID is removed before signing, so it is neither signed nor sent.
        params.remove("TenantID");
        params.put("Phone", phone);
        params.put("Password", password);
        Map map = ParamSigner.sign(params, "");
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        loginSubscriber = new BaseHttpSubscriber<UserInfo>() {

            @Override
            public void onSuccess(UserInfo res) {
                callback.onSuccess(res);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        };
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().userLogin(requestBody))
                .subscribe(loginSubscriber);
    }
}
