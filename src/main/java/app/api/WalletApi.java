/*
 * Fetches wallet trade information from the app API service and passes either a
 * WalletTradeInfoBean or the error code and message to the caller's callback.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import callback.WalletRequestApi;

import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

public class WalletApi extends BaseApi implements WalletRequestApi {
    public WalletApi(Context context) {
        super(context);
    }

    @Override
    public void getWalletTradeInfo(Map params, String photoUrls, OnResultCallBack callBack) {
        // The second build argument is RequestParams.getAppChannel(), the same as in
        // SendOrderApi's body-based calls.
        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // This call goes to the app API service, not the open API service used by the lease and
        // box clients.
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getWalletTradeInfo(requestBody))
                .subscribe(new BaseHttpSubscriber() {

                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes a WalletTradeInfoBean payload. Any other type throws
                        // ClassCastException.
                        WalletTradeInfoBean bean = (WalletTradeInfoBean) data;
                        callBack.onSuccess(bean);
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
