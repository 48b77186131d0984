/*
 * Posts order requests to the open API service, with bodies made by RequestBodyBuilder.build from
 * the parameter map and order number. fetchDetail calls getSingleOrder through
 * commitHttpRequestNoDataParse, so its callback receives the HttpResponse object itself.
 * submitDetail calls goPayment through commitHttpRequest and receives a ResponseBooleanBean.
 * Results and error codes with messages go to the callback unchanged.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import app.courier.contract.MapStringQueryView;
import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;

public class OrderService extends BaseApi implements MapStringQueryView {
    public OrderService(Context context) {
        super(context);
    }

    @Override
    public void fetchDetail(Map params, String orderNo, OnResultCallBack callback) {
        // orderNo is the second argument to build. Here build produces the body in one call,
        // instead of the sign, encrypt and wrap steps the account services use.
        RequestBody requestBody = RequestBodyBuilder.build(params, orderNo);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequestNoDataParse(helper.getInstance().getOpenApiService().getSingleOrder(requestBody))
                .subscribe(new BaseHttpSubscriber<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    /**
     * No subscriber is kept, so nothing is cancelled on destroy.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void submitDetail(Map params, String orderNo, OnResultCallBack callback) {
        RequestBody requestBody = RequestBodyBuilder.build(params, orderNo);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Unlike fetchDetail, this response goes through commitHttpRequest and is delivered as a
        // ResponseBooleanBean.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().goPayment(requestBody))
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
