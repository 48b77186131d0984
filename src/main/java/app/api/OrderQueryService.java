/*
 * Sends two order-related requests, grid info and unfinished orders, each built from the caller's
 * map and tag and answered through the given callback. Both requests turn the pair into a
 * RequestBody, submit the call through HttpApiHelper.Companion.commitHttpRequest, and let a
 * BaseHttpSubscriber forward success data or the error code and message unchanged.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import app.callback.MessageRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

public class OrderQueryService extends BaseApi implements MessageRequestApi {


    public OrderQueryService(Context context) {
        super(context);
    }

    /**
     * 获取格子信息
     */
    @Override
    public void fetchWithSign(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Same getGridInfo endpoint and GridOutBean result as CourierService.updateOne; only the
        // method name differs.
        companion.commitHttpRequest(companion.getInstance().getApiService().getGridInfo(body)).subscribe(new BaseHttpSubscriber<GridOutBean>() {
            @Override
            public void onSuccess(GridOutBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void cancel() {

    }

    /**
     * 获取未完成订单
     */
    @Override
    public void postTo(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // postTo sends no order data of its own; it queries getNoFinsihOrder with the map and tag
        // and returns a NoFinsihOrderBean.
        companion.commitHttpRequest(companion.getInstance().getApiService().getNoFinsihOrder(body)).subscribe(new BaseHttpSubscriber<NoFinsihOrderBean>() {
            @Override
            public void onSuccess(NoFinsihOrderBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
