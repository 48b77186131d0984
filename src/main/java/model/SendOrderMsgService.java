package model;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SmsSendAgainUpBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import app.courier.contract.MapListRequestView;
import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Sends the pickup SMS again after the receiver's phone was edited (V2/SendOrder/SendSms). The
 * messages go in "Data" next to the caller's parameters; success delivers a ResponseBooleanBean.
 */
public class SendOrderMsgService extends BaseApi implements MapListRequestView {

    public SendOrderMsgService(Context context) {
        super(context);
    }

    @Override
    public void submitListData(Map map, List list, final OnResultCallBack callback) {
        // The caller's map is copied, so adding Data leaves it unchanged.
        Map<String, Object> params = new HashMap<>(map);
        params.put("Data", new SmsSendAgainUpBean(map).getMessageData(list, true));
        // Gson writes the message beans field by field (the JSON builder of build() would write their toString()).
        RequestBody body = RequestBodyBuilder.encode(new com.google.gson.Gson().toJson(request.ParamSigner.sign(params, RequestParams.getAppChannel())));
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().resendSms(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }
}
