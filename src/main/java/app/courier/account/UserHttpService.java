/*
 * Sends user account requests to the app API service through one shared pattern.
 * RequestBodyBuilder.build turns the parameter map and action string into a body, and
 * HttpApiHelper submits it. A subscriber typed for the endpoint then forwards the result, or the
 * error code and message, to the callback. submitForm calls queryUserIsAuthentication, uploadData
 * calls getAlipayAuthScheme, queryStatus calls getQiniuToken and fetchRecords calls uploadHeadImg.
 * No state is shared between calls.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.UpdateHeadImgResult;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.AliPayAuthSchemeBean;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import app.courier.contract.MapStringRequestView;
import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;

public class UserHttpService extends BaseApi implements MapStringRequestView {
    public UserHttpService(Context context) {
        super(context);
    }

    @Override
    public void submitForm(Map params, String action, OnResultCallBack callback) {
        // action is the second argument to build; nothing else in this class reads it.
        RequestBody requestBody = RequestBodyBuilder.build(params, action);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService()
                .queryUserIsAuthentication(requestBody))
                .subscribe(new BaseHttpSubscriber<UserIsAuthenticationBean>() {
                    @Override
                    public void onSuccess(UserIsAuthenticationBean res) {
                        // The authentication status arrives as a UserIsAuthenticationBean and is
                        // not inspected here.
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void uploadData(Map params, String action, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, action);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The reply is parsed as an AliPayAuthSchemeBean and handed over as it is.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getAlipayAuthScheme(requestBody))
                .subscribe(new BaseHttpSubscriber<AliPayAuthSchemeBean>() {
                    @Override
                    public void onSuccess(AliPayAuthSchemeBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    @Override
    public void queryStatus(Map params, String action, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, action);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // getQiniuToken replies with a QiniuBean. This class only forwards it and does no upload
        // itself.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getQiniuToken(requestBody))
                .subscribe(new BaseHttpSubscriber<QiniuBean>() {
                    @Override
                    public void onSuccess(QiniuBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    /**
     * Subscribers are not stored, so there is nothing to unsubscribe.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void fetchRecords(Map params, String action, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, action);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The head-image upload goes through the same build-and-commit path as the other calls, so
        // the body holds only what build makes from params and action. The reply is an
        // UpdateHeadImgResult.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().uploadHeadImg(requestBody))
                .subscribe(new BaseHttpSubscriber<UpdateHeadImgResult>() {
                    @Override
                    public void onSuccess(UpdateHeadImgResult res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }
}
