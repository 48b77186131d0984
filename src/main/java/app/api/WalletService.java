/*
 * Reads wallet data: the icon list, trade history and account amount. Each request method builds a
 * body, submits the endpoint call through HttpApiHelper.Companion.commitHttpRequest, and forwards
 * the subscriber's success data or error code and message to the callback. fetchIconList and
 * fetchTradeMoney put the caller's tag into the body, while fetchTradeHistory uses the app channel
 * and ignores tag.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.db.bean.WalletTradeMoneyBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.callback.CommonRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Api:钱包Service
 */
public class WalletService extends BaseApi implements CommonRequestApi {


    public WalletService(Context context) {
        super(context);
    }

    @Override
    public void cancel() {

    }

    /**
     * 获取图标列表
     */
    @Override
    public void fetchIconList(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Icons come back as a raw List with no element type, so the receiver casts each element.
        companion.commitHttpRequest(companion.getInstance().getApiService().getIconList(body)).subscribe(new BaseHttpSubscriber<List>() {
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

    /**
     * 交易流水
     */
    @Override
    public void fetchTradeHistory(Map map, String tag, final OnResultCallBack callback) {
        // The body uses RequestParams.getAppChannel() instead of tag, so any tag the caller passes
        // never reaches this request.
        RequestBody requestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().walletTradeHistory(requestBody)).subscribe(new BaseHttpSubscriber<List>() {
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

    /**
     * 账户金额
     */
    @Override
    public void fetchTradeMoney(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The amount comes back inside a WalletTradeMoneyBean, and the bean is passed on without
        // its fields being read here.
        companion.commitHttpRequest(companion.getInstance().getApiService().walletTradeMoney(body)).subscribe(new BaseHttpSubscriber<WalletTradeMoneyBean>() {
            @Override
            public void onSuccess(WalletTradeMoneyBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
