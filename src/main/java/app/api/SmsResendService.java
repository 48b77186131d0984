/*
 * Resends courier SMS messages through two endpoints and lets the caller cancel the latest
 * request. postStatus builds a RequestBody from the map and token, while postList copies the map,
 * adds a Data entry built from the list, signs the parameters with the logged-in user's token and
 * sends the signed map. postStatus and postList both store their subscriber in one shared field,
 * which cancelRequests unsubscribes.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SmsSendAgainUpBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

import app.callback.DataRequestApi;
import base.BaseApi;
import request.ParamSigner;
import request.RequestBodyBuilder;

public class SmsResendService extends BaseApi implements DataRequestApi {

    /**
     * Holds only the latest request's subscriber; each new call replaces it, so an earlier request
     * can no longer be cancelled through this field.
     */
    private BaseHttpSubscriber subscriber;

    public SmsResendService(Context context) {
        super(context);
    }

    @Override
    public void cancelRequests() {
        // Reads the field once into a local, so the null check and the unsubscribe act on the same
        // object.
        BaseHttpSubscriber current = subscriber;
        if (current != null) {
            current.unSubscribe();
        }
    }

    /**
     * 短信重发
     */
    @Override
    public void postStatus(Map map, String token, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, token);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().courierSmsResend(body))
                .subscribe(subscriber = new BaseHttpSubscriber<List>() {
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
     * 新版短信重发
     */
    @Override
    public void postList(Map map, List list, final OnResultCallBack callback) {
        // getUserInfo() must return a non-null UserInfo, or userInfo.getToken() below throws
        // NullPointerException.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        SmsSendAgainUpBean messageData = new SmsSendAgainUpBean(map);
        Map<String, Object> paramsMap = new HashMap<>();
        Set<String> keySet = map.keySet();
        // Copies each entry into a new map so the caller's map does not receive the Data entry;
        // keys must be Strings or this loop throws ClassCastException.
        for (String key : keySet) {
            paramsMap.put(key, map.get(key));
        }
        // Replaces any Data key copied from the caller's map.
        paramsMap.put("Data", messageData.getMessageData(list, true));
        Map signedMap = ParamSigner.sign(paramsMap, userInfo.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().resendSmsNew(signedMap))
                .subscribe(subscriber = new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }
}
