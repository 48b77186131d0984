/*
 * Requests box lists and follow actions from the open API service and returns the results through
 * the caller's callback. Every method builds its body with RequestBodyBuilder.build from the
 * params map and photoUrls, then passes the service observable through
 * HttpApiHelper.Companion.commitHttpRequest. The payload is cast to List for the two list calls
 * and to ResponseBooleanBean for followDevice. Errors are forwarded with their code and message
 * unchanged.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import callback.FavoriteBoxRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

/**
 * Client for the often-used and followed box lists and for following a box. Each method calls
 * the service method of the same name.
 */
public class SmartBoxFavoriteApi extends BaseApi implements FavoriteBoxRequestApi {
    /**
     * The context goes only to BaseApi. No state is kept in this class.
     */
    public SmartBoxFavoriteApi(Context context) {
        super(context);
    }

    @Override
    public void getOftenSmartBox(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().getOftenSmartBox(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The raw List is passed on without checking its element types. A null
                        // payload is passed on as null.
                        List smartBoxInfoBean = (List) data;
                        callBack.onSuccess(smartBoxInfoBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void getFollowSmartBox(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().getFollowSmartBox(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The followed-box list is forwarded as a raw List, just like the
                        // often-used list.
                        List smartBoxInfoBean = (List) data;
                        callBack.onSuccess(smartBoxInfoBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void followDevice(Map params, String photoUrls, OnResultCallBack callBack) {
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The body is built inline, but with the same build call the two list methods use.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().followDevice(RequestBodyBuilder.build(params, photoUrls)))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        ResponseBooleanBean responseBooleanBean = (ResponseBooleanBean) data;
                        // The result flag is not checked, so a false result still reaches
                        // onSuccess.
                        callBack.onSuccess(responseBooleanBean);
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
