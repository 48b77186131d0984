/*
 * Follows a box and searches the box list through the open API service, forwarding the results to
 * the caller's callback. Both methods build the body with RequestBodyBuilder.build from the params
 * map and photoUrls. Both wrap the service call with HttpApiHelper.Companion.commitHttpRequest and
 * pass on the cast payload or the error unchanged.
 */
package app.api;

import android.content.Context;

import base.BaseApi;

import app.callback.ContactRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

public class SmartBoxFollowApi extends BaseApi implements ContactRequestApi {
    /**
     * The context goes only to BaseApi. No state is kept in this class.
     */
    public SmartBoxFollowApi(Context context) {
        super(context);
    }

    /**
     * Same request as SmartBoxFavoriteApi.followDevice. Success is reported whatever the bean's
     * result flag says.
     */
    @Override
    public void followDevice(Map params, String photoUrls, OnResultCallBack callBack) {
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().followDevice(RequestBodyBuilder.build(params, photoUrls)))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        ResponseBooleanBean responseBooleanBean = (ResponseBooleanBean) data;
                        callBack.onSuccess(responseBooleanBean);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message reach the caller as received.
                        callBack.onError(code, msg);
                    }
                });
    }

    @Override
    public void searchSmartBoxList(Map params, String photoUrls, OnResultCallBack callBack) {
        RequestBody requestBody = RequestBodyBuilder.build(params, photoUrls);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // The search runs on the open API service's searchSmartBoxList with the built body.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService().searchSmartBoxList(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The raw List is forwarded without checking its element types. A null
                        // payload is passed on as null.
                        List smartBoxList = (List) data;
                        callBack.onSuccess(smartBoxList);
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
