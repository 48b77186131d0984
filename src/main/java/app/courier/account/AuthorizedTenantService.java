/*
 * Sends authorized-tenant requests through one shared pipeline. Each method signs the request map
 * with the request string as the signing argument, encrypts the signed map into JSON, wraps it as
 * a request body and submits it through HttpApiHelper. The three methods differ only in endpoint
 * and result type. loadAccountData reads getAuthorizedTenantDetail into an AuthorizationInfoBean.
 * submitAccountForm and queryAccountData call disableAuthorizeTenant and
 * deleteAuthorizeTenantData, and both yield a ResponseBooleanBean. Results and error codes with
 * messages pass to the callback unchanged.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.AuthorizationInfoBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import app.courier.contract.MapStringPostView;
import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

public class AuthorizedTenantService extends BaseApi implements MapStringPostView {
    public AuthorizedTenantService(Context context) {
        super(context);
    }

    @Override
    public void loadAccountData(Map requestMap, String requestString, OnResultCallBack callback) {
        // requestString goes in only as the second argument to ParamSigner.sign. After signing,
        // neither the original map nor the string is read again.
        Map map = ParamSigner.sign(requestMap, requestString);
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getAuthorizedTenantDetail(requestBody))
                .subscribe(new BaseHttpSubscriber<AuthorizationInfoBean>() {
                    @Override
                    public void onSuccess(AuthorizationInfoBean res) {
                        // The result object reaches the callback as it is; none of its fields is
                        // checked here.
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    /**
     * Subscribers are not stored, so onDestroy has nothing to unsubscribe.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void submitAccountForm(Map requestMap, String requestString, OnResultCallBack callback) {
        Map map = ParamSigner.sign(requestMap, requestString);
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Posts to disableAuthorizeTenant, and the reply is a ResponseBooleanBean.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().disableAuthorizeTenant(requestBody))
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
    public void queryAccountData(Map requestMap, String requestString, OnResultCallBack callback) {
        Map map = ParamSigner.sign(requestMap, requestString);
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Posts to deleteAuthorizeTenantData. It uses the same sign, encrypt and wrap steps as the
        // other two methods, so a change to that pipeline has to be made in all three.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().deleteAuthorizeTenantData(requestBody))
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
}
