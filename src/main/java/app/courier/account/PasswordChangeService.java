/*
 * Submits a password change. The parameter map is signed with the given string, encoded into a
 * request body and sent through the scheduled changePassword call, and the subscriber forwards the
 * boolean response, or the error code and message, to the caller's callback.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.courier.contract.MapHeaderView;

import java.util.Map;

import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

public class PasswordChangeService extends BaseApi implements MapHeaderView {

    /**
     * Holds the subscriber of the latest fetchHeaderData call. Each call replaces it, so only the
     * most recent request is referenced here.
     */
    private BaseHttpSubscriber subscriber;

    public PasswordChangeService(Context context) {
        super(context);
    }

    @Override
    public void fetchHeaderData(Map params, String str, OnResultCallBack onResultCallBack) {
        RequestBody body = RequestBodyBuilder.createBody(RequestBodyBuilder.encode(ParamSigner.sign(params, str)));
        // The new subscriber is assigned to the field inside the same expression that subscribes
        // it.
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .changePassword(body))
                .subscribe(subscriber = new BaseHttpSubscriber<ResponseBooleanBean>() {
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

    @Override
    public void cancelRequests() {

    }
}
