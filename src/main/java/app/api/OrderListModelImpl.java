/*
 * Wraps one remote query. The screen's parameter map and the app channel become an OkHttp request
 * body, the app API service builds the call, commitHttpRequest submits it, and an anonymous
 * subscriber hands the result back. Nothing is stored between calls.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.ConfigRequestApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Loads the orders waiting for collection at one station (/NewPostOrder/CourierWaitCollectOrderListByStation).
 * Success delivers the raw list of orders.
 */
public class OrderListModelImpl extends BaseApi implements ConfigRequestApi {

    public OrderListModelImpl(Context context) {
        super(context);
    }

    @Override
    public void getCourierWaitCollectOrderListByStation(Map parameters, final OnResultCallBack onResultCallBack) {
        // The station is named in the parameters the screen built.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // The companion supplies both the commit step and getInstance, whose app API service owns
        // the endpoint.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getCourierWaitCollectOrderListByStation(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    // The list arrives untyped, so the screen must cast its elements; errors keep
                    // their code and message.
                    @Override
                    public void onSuccess(List data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
