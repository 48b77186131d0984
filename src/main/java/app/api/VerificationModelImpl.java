package app.api;

import android.content.Context;

import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import app.callback.MapRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Asks whether the courier may work at the scanned locker (User/VerificationAvailable). Success
 * delivers a VerificationBean.
 */
public class VerificationModelImpl extends BaseApi implements MapRequestApi {

    public VerificationModelImpl(Context context) {
        super(context);
    }

    @Override
    public void postMap(Map parameters, String path, final OnResultCallBack onResultCallBack) {
        // The path argument is the channel the presenter passes; it goes into the body builder as given.
        RequestBody body = RequestBodyBuilder.build(parameters, path);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getVerificationAvailable(body))
                .subscribe(new BaseHttpSubscriber<VerificationBean>() {
                    @Override
                    public void onSuccess(VerificationBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
