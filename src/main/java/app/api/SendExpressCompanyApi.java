/*
 * Fetches the list of send-side express companies from the app API service and passes the list or
 * error to the callback. Like CourierOrderApi, it hands RequestParams.getAppChannel() to buildBody
 * where other classes pass a user token.
 */
package app.api;

import android.content.Context;

import callback.SendCompanyRequestApi;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SendExpressCompanyApi extends BaseApi implements SendCompanyRequestApi {
    public SendExpressCompanyApi(Context context) {
        super(context);
    }

    @Override
    public void release() {
    }

    @Override
    public void sendExpressCompany(Map params, String deviceNo, final OnResultCallBack callBack) {
        // The body depends only on params and the app channel, so no login state is read here.
        RequestBody body = RequestBodyBuilder.buildBody(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getSendExpressCompany(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List sendExpressCompanyBeans) {
                        // callBack must not be null, since it is called here and in onError
                        // without a check.
                        callBack.onSuccess(sendExpressCompanyBeans);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }
}
