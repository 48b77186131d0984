/*
 * Sends a box-info list request for a given parameter map and token and hands the outcome to the
 * caller's callback. fetchByMap packs the map and token into one request body, submits the
 * getBoxInfoList call through the shared HttpApiHelper instance, and forwards the success list or
 * the error code and message unchanged.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.callback.TokenRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

public class BoxInfoService extends BaseApi implements TokenRequestApi {

    public BoxInfoService(Context context) {
        super(context);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void fetchByMap(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The list arrives as a raw List with no element type, so callers must cast its elements
        // themselves.
        companion.commitHttpRequest(companion.getInstance().getApiService().getBoxInfoList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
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
}
