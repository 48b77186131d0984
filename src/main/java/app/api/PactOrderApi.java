/*
 * Wraps three pact-order calls on the open API service. Each takes params plus a caller-supplied
 * token and builds its body with RequestBodyBuilder.buildBody. postSearch calls submitPactOrder
 * and returns a LeaseOrderInfo, postGet calls cancelPactOrder and returns a ResponseBooleanBean,
 * and postPut calls getSinglePactSmartBox and returns a FollowDetailBean. Each result, or error
 * code and message, goes to the callback unchanged, and none of the three reads user state.
 */
package app.api;

import android.content.Context;

import app.callback.UploadRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.Map;

import okhttp3.RequestBody;

public class PactOrderApi extends BaseApi implements UploadRequestApi {
    public PactOrderApi(Context context) {
        super(context);
    }

    /**
     * No fields or subscriptions are kept, so release is empty.
     */
    @Override
    public void release() {
    }

    @Override
    public void postSearch(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        // The callback receives a LeaseOrderInfo, so callers of postSearch should cast the result
        // to that type.
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOpenApiService().submitPactOrder(body))
                .subscribe(new BaseHttpSubscriber<LeaseOrderInfo>() {
                    @Override
                    public void onSuccess(LeaseOrderInfo bean) {
                        handleInfo(bean);
                    }

                    public void handleInfo(LeaseOrderInfo leaseOrderInfo) {
                        callBack.onSuccess(leaseOrderInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void postGet(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        // The cancel result comes back as a ResponseBooleanBean, the same type that confirmPack
        // and courierEnter deliver.
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOpenApiService().cancelPactOrder(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        handleBean(bean);
                    }

                    public void handleBean(ResponseBooleanBean responseBooleanBean) {
                        callBack.onSuccess(responseBooleanBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void postPut(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        // Returns a FollowDetailBean, so a callback shared with postSearch or postGet must check
        // which type it received.
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOpenApiService().getSinglePactSmartBox(body))
                .subscribe(new BaseHttpSubscriber<FollowDetailBean>() {
                    @Override
                    public void onSuccess(FollowDetailBean bean) {
                        handleDetail(bean);
                    }

                    public void handleDetail(FollowDetailBean bean) {
                        callBack.onSuccess(bean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // No method here null-checks callBack, so every caller must pass one.
                        callBack.onError(code, msg);
                    }
                });
    }
}
