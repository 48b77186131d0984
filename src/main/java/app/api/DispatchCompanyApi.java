/*
 * Wraps two dispatch-company calls on the app API service. postWithSign builds a body from the
 * params and a caller-supplied token, queries the service's queryCourierExpressCompany endpoint
 * and returns a list. postSimple sends a prepared JSON string as it is to
 * removeDispatchCourierExpressCompany and returns a ResponseBooleanBean. Neither method reads user
 * state, so the caller owns the token and the JSON content.
 */
package app.api;

import android.content.Context;

import app.callback.SignRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DispatchCompanyApi extends BaseApi implements SignRequestApi {
    public DispatchCompanyApi(Context context) {
        super(context);
    }

    @Override
    public void release() {
    }

    @Override
    public void postWithSign(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        // queryCourierExpressCompany here is a separate service method from
        // QueryCourierExpressCompany, which CourierCompanyApi uses; only the case differs.
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().queryCourierExpressCompany(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List companies) {
                        callBack.onSuccess(companies);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void postSimple(String jsonString, final OnResultCallBack callBack) {
        // The string goes out with no token or signing step in this method, so anything the server
        // needs must already be inside jsonString.
        RequestBody body = RequestBodyBuilder.toRequestBody(jsonString);
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().removeDispatchCourierExpressCompany(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        handleBean(bean);
                    }

                    public void handleBean(ResponseBooleanBean bean) {
                        // Like every callback call in this class, this one assumes callBack is
                        // non-null.
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }
}
