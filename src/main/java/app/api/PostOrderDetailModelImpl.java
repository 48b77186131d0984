/*
 * Requests one collection order's detail. The parameter map and app channel form the body,
 * commitHttpRequest submits the app service call, and the subscriber forwards the result. The
 * subscriber's type argument declares the payload as JiJianBean, while the callback itself is raw,
 * so the receiver casts it.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.DeviceRequestApi;
import com.brirafen.courier.db.bean.JiJianBean;

import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Loads the detail of one collection order (/NewPostOrder/CourierOrderDetail).
 * Success delivers a JiJianBean.
 */
public class PostOrderDetailModelImpl extends BaseApi implements DeviceRequestApi {

    public PostOrderDetailModelImpl(Context context) {
        super(context);
    }

    @Override
    public void getNewCourierOrderDetail(Map parameters, final OnResultCallBack onResultCallBack) {
        // PostOrderId is in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // The endpoint comes from the app API service on the shared HttpApiHelper instance.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getNewCourierOrderDetail(body))
                .subscribe(new BaseHttpSubscriber<JiJianBean>() {
                    @Override
                    public void onSuccess(JiJianBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    // Failures pass on the code and message unchanged; there is no retry or
                    // fallback.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
