/*
 * Fetches the lease order list from the open API service and passes it to the caller.
 * getLeaseOrderList builds the body from the params map and photoUrls. It wraps the service call
 * with HttpApiHelper.Companion.commitHttpRequest and forwards either the list or the error code
 * and message.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import callback.LeaseOrderListRequestApi;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

public class LeaseOrderListApi extends BaseApi implements LeaseOrderListRequestApi {
    public LeaseOrderListApi(Context context) {
        super(context);
    }

    @Override
    public void getLeaseOrderList(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().getLeaseOrderList(requestBody))
                .subscribe(new BaseHttpSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        // The raw List type means the element types are not checked here. Elements
                        // reach the callback exactly as the subscriber delivered them.
                        List leaseOrderListInfo = (List) data;
                        callBack.onSuccess(leaseOrderListInfo);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    /**
     * Nothing needs freeing, because the class holds no fields.
     */
    @Override
    public void release() {

    }
}
