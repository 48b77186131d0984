/*
 * Fetches app version information. The caller's map is signed with an empty action string, then
 * encrypted into a JSON request body and posted to the getAppVersion endpoint. The VersionBean, or
 * the error code and message, goes to the callback unchanged.
 */
package app.courier.account;

import android.content.Context;

import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import app.courier.contract.MapRequestView;
import base.BaseApi;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

public class AppVersionService extends BaseApi implements MapRequestView {
    public AppVersionService(Context context) {
        super(context);
    }

    @Override
    public void fetchOrderList(Map params, OnResultCallBack callback) {
        String action = "";
        // The signed map, not the caller's original map, is what gets encrypted, so signing has to
        // come first.
        Map map = ParamSigner.sign(params, action);
        String json = RequestBodyBuilder.encrypt(map);
        RequestBody requestBody = RequestBodyBuilder.toRequestBody(json);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getAppVersion(requestBody))
                .subscribe(new BaseHttpSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean res) {
                        callback.onSuccess(res);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callback.onError(code, msg);
                    }
                });
    }

    /**
     * No subscriber is kept, so there is nothing to cancel here.
     */
    @Override
    public void onDestroy() {

    }
}
