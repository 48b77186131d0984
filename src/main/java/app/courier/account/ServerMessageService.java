/*
 * Fetches the server message list and an icon list for the courier app. Both methods build a
 * request body from the parameter map plus a second string, run the service call through
 * applySchedulers and forward the typed result or error to the caller's callback. The list method
 * supplies the app channel itself, while the detail method takes that string from its caller.
 */
package app.courier.account;

import android.content.Context;
import android.util.Log;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.courier.contract.MapRequestTwoView;

import java.util.List;
import java.util.Map;

import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;

public class ServerMessageService extends BaseApi implements MapRequestTwoView {

    public ServerMessageService(Context context) {
        super(context);
    }

    /**
     * Requests the system message list. The second body argument is always
     * RequestParams.getAppChannel(), so callers pass only the map.
     */
    @Override
    public void fetchRecordList(Map stringObjectMap, OnResultCallBack onResultCallBack) {
        RequestBody body = RequestBodyBuilder.build(stringObjectMap, RequestParams.getAppChannel());
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .getSystemMsgList(body))
                .subscribe(new BaseHttpSubscriber<ServerMsgsBean>() {
                    @Override
                    public void onSuccess(ServerMsgsBean serverMsgsBean) {
                        onResultCallBack.onSuccess(serverMsgsBean);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                        // Logging runs after the callback, so if the callback throws, nothing is
                        // logged for that error.
                        Log.e("TGA", code + "--------->" + message);
                    }
                });
    }

    /**
     * Posts to getIconList, using the caller's string s where the list method uses the app
     * channel. The result arrives as a raw List with no element type.
     */
    @Override
    public void fetchRecordDetail(Map stringObjectMap, String s, OnResultCallBack onResultCallBack) {
        final RequestBody body = RequestBodyBuilder.build(stringObjectMap, s);
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService()
                .getIconList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List list) {
                        onResultCallBack.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String message) {
                        onResultCallBack.onError(code, message);
                    }
                });
    }

    @Override
    public void cancelRequests() {

    }
}
