/*
 * Looks up the express company for an express number. It uses a process-wide singleton that drops
 * repeated lookups of the same number while one is still pending. The querying flag and
 * lastExpressNo are shared by all callers. The flag is set before the request and cleared on
 * success, on error, or when no user is logged in. Unlike the account services, the request map
 * gets the logged-in user's token attached and is sent as plain JSON rather than encrypted.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import mvp.BaseView;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;
public class ExpressCompanyLookup {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static ExpressCompanyLookup instance = null;
    private boolean querying = false;
    private String lastExpressNo = "";

    private ExpressCompanyLookup() {
    }

    public static ExpressCompanyLookup getInstance() {
        if (instance == null) {
            synchronized (ExpressCompanyLookup.class) {
                if (instance == null) {
                    instance = new ExpressCompanyLookup();
                }
            }
        }
        return instance;
    }

    /**
     * Query express company
     *
     * @param context       context
     * @param boxSn         device serial number
     * @param expressNo     express number
     * @param inOutType     express in type
     */
    public void queryExpressCompany(Context context, BaseView baseView, String boxSn, String expressNo, String inOutType, OnResultCallBack callback) {
        // Example: while a lookup of "A" is pending, another call with "A" returns at once and its
        // callback is never called. A call with "B" is still sent and replaces lastExpressNo. A
        // null expressNo throws here only while a lookup is pending.
        if (querying && expressNo.equals(lastExpressNo)) {
            return;
        }
        lastExpressNo = expressNo;
        querying = true;

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // With no logged-in user, the flag is cleared and the method returns without calling the
        // callback.
        if (userInfo == null) {
            querying = false;
            return;
        }

        RequestBody requestBody;
        Map<Object, Object> params = RequestParams.createOrderedHeaders();
        params.put("ExpressNo", expressNo);
        params.put("ExpressInType", inOutType);
        params.put("DeviceSn", boxSn);
        params.put("IsSendSms", Boolean.TRUE);
        // ExpressId is sent as a string, while IsSendSms stays a Boolean that is always true.
        params.put("ExpressId", String.valueOf(MyApplication.getInstance().getUserInfo().getExpressId()));

        Map map = ParamSigner.attachToken(params, userInfo.getToken());
        String json = RequestBodyBuilder.toJson(map);
        requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getShortApiServiceJava().QueryExpressCompanyByExpressNo(requestBody))
                .subscribe(new BaseHttpSubscriber<ExpressAndPhoneBean>() {
                    @Override
                    public void onSuccess(ExpressAndPhoneBean expressAndPhoneBean) {
                        querying = false;
                        callback.onSuccess(expressAndPhoneBean);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        querying = false;
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }
}
