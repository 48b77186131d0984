/*
 * Fetches the list of express companies available for sending and passes it, or the error code and
 * message, to the caller's callback. The request body combines the caller's map with the app
 * channel from RequestParams, so the method takes no token.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.callback.ExtraRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

public class ExpressCompanyService extends BaseApi implements ExtraRequestApi {

    public ExpressCompanyService(Context context) {
        super(context);
    }

    @Override
    public void cancel() {

    }

    /**
     * API 获取发件公司
     */
    @Override
    public void fetchSendExpressCompany(Map map, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The reply is a raw List, so the callback's receiver has to cast its elements to whatever
        // type it expects.
        companion.commitHttpRequest(companion.getInstance().getApiService().getSendExpressCompany(body)).subscribe(new BaseHttpSubscriber<List>() {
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

}
