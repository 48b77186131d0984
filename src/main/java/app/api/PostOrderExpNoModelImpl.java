/*
 * Submits an edited express number. The map the screen filled becomes a request body built with
 * the app channel, the editPostOrder call is committed through HttpApiHelper, and the subscriber
 * relays the server's reply. Nothing in the map is checked here before sending.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.HttpRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Saves the express number entered for a collection order (/NewPostOrder/EditPostOrder).
 * Success delivers a ResponseBooleanBean.
 */
public class PostOrderExpNoModelImpl extends BaseApi implements HttpRequestApi {

    public PostOrderExpNoModelImpl(Context context) {
        super(context);
    }

    @Override
    public void editPostOrder(Map parameters, final OnResultCallBack onResultCallBack) {
        // PostOrderId and ExpressNumber are in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // Each invocation builds a new request, so repeating it sends the edit again.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().editPostOrder(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    // The ResponseBooleanBean is forwarded without being read, so the caller
                    // decides what its value means.
                    @Override
                    public void onSuccess(ResponseBooleanBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
