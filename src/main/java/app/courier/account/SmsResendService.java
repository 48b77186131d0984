/*
 * Resends SMS messages for the signed-in user. submitListData copies the caller's map, adds the
 * messages under the key Data, signs the result with the user's token and posts it through
 * resendSmsNew. The subscriber relays the outcome to the callback and is stored so cancelRequests
 * can unsubscribe it.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SmsSendAgainUpBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import app.courier.contract.MapListRequestView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseApi;
import request.ParamSigner;

public class SmsResendService extends BaseApi implements MapListRequestView {

    private BaseHttpSubscriber subscriber;

    public SmsResendService(Context context) {
        super(context);
    }

    @Override
    public void submitListData(Map stringObjectMap, List messages, OnResultCallBack onResultCallBack) {
        // The stored user info must be non-null, because its token is read below to sign the
        // request.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        SmsSendAgainUpBean smsSendAgainUpBean = new SmsSendAgainUpBean(stringObjectMap);
        // Building a copy means adding Data never changes the caller's map. Keys must be Strings,
        // or the loop throws ClassCastException, and any caller key named Data is overwritten.
        Map<String, Object> map = new HashMap<>();
        for (String key : ((Map<String, Object>) stringObjectMap).keySet()) {
            map.put(key, stringObjectMap.get(key));
        }
        map.put("Data", smsSendAgainUpBean.getMessageData(messages, true));
        Map upparam = ParamSigner.signMap(map, userInfo.getToken());
        BaseHttpSubscriber<ResponseBooleanBean> resendSubscriber = new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean response) {
                onResultCallBack.onSuccess(response);
            }

            @Override
            public void onError(int i, String s) {
                onResultCallBack.onError(i, s);
            }
        };
        // Only the latest subscriber is kept, so cancelRequests cancels only the most recent
        // resend.
        subscriber = resendSubscriber;
        HttpApiHelper.Companion.applySchedulers(HttpApiHelper.Companion.getInstance().getAppApiService().resendSmsNew(upparam)).subscribe(resendSubscriber);
    }

    @Override
    public void cancelRequests() {
        if (subscriber != null) subscriber.unSubscribe();
    }
}
