/*
 * Searches courier orders through the app API service using the current token. Instead of using
 * buildBody, it signs the params, encodes the signed map to a string and wraps that string as the
 * request body, in that order. The list result or error goes straight to the callback.
 */
package app.api;

import android.content.Context;

import callback.OrderSearchRequestApi;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import request.ParamSigner;
import base.BaseApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CourierOrderSearchApi extends BaseApi implements OrderSearchRequestApi {
    public CourierOrderSearchApi(Context context) {
        super(context);
    }

    @Override
    public void release() {
    }

    @Override
    public void searchOrder(Map params, final OnResultCallBack callBack) {
        // Uses MyApplication.getToken rather than reading userInfo, so no UserInfo object is
        // dereferenced here.
        String token = MyApplication.getInstance().getToken();
        // The encoded body is built from the signed map, so signing must come before encodeBody.
        Map openSign = ParamSigner.signParams(params, token);
        String bodyStr = RequestBodyBuilder.encodeBody(openSign);
        RequestBody body = RequestBodyBuilder.toRequestBody(bodyStr);
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().courierSearchOrder(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List bean) {
                        handleList(bean);
                    }

                    public void handleList(List list) {
                        // No null check, so callBack must not be null here or in onError.
                        callBack.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

}
