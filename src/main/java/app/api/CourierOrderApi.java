/*
 * Fetches courier orders as a list from the app API service and forwards the outcome to the
 * caller's callback. The body comes from RequestBodyBuilder.buildBody with the app channel in the
 * position where other classes pass a user token, so no login state is read.
 */
package app.api;

import android.content.Context;

import app.callback.GroupRequestApi;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CourierOrderApi extends BaseApi implements GroupRequestApi {
    public CourierOrderApi(Context context) {
        super(context);
    }

    @Override
    public void fetchMap(Map params, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getCourierOrder(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List courierOrders) {
                        // callBack is used without a null check here and in onError, so callers
                        // must supply one.
                        callBack.onSuccess(courierOrders);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    /**
     * No fields or subscriptions are held, so release has nothing to do.
     */
    @Override
    public void release() {

    }
}
