/*
 * Sends two pack-related requests to the open API service, each built by
 * RequestBodyBuilder.buildBody from the params and a token the caller supplies.
 * querySinglePactOrder goes through commitHttpRequestNoDataParse and hands the callback the
 * HttpResponse object itself. confirmPack goes through commitHttpRequest and hands over a
 * ResponseBooleanBean. The callback is called without a null check, so callers must pass one.
 */
package app.api;

import android.content.Context;

import app.callback.StatusRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import request.RequestBodyBuilder;
import base.BaseApi;

import java.util.Map;

import okhttp3.RequestBody;

public class PackConfirmApi extends BaseApi implements StatusRequestApi {
    public PackConfirmApi(Context context) {
        super(context);
    }

    /**
     * Nothing is held between calls, so there is nothing to free.
     */
    @Override
    public void release() {

    }

    @Override
    public void querySinglePactOrder(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        // The subscriber is typed HttpResponse to match what commitHttpRequestNoDataParse emits,
        // so changing the helper means changing this type too.
        HttpApiHelper.Companion.commitHttpRequestNoDataParse(HttpApiHelper.Companion.getInstance().getOpenApiService().getSinglePactOrder(body))
                .subscribe(new BaseHttpSubscriber<HttpResponse>() {
                    @Override
                    public void onSuccess(HttpResponse bean) {
                        handleResponse(bean);
                    }

                    public void handleResponse(HttpResponse body) {
                        // Callers receive the HttpResponse rather than a bean typed for this
                        // request, and must read what they need from it.
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }


    @Override
    public void confirmPack(Map params, String token, final OnResultCallBack callBack) {
        RequestBody body = RequestBodyBuilder.buildBody(params, token);
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getOpenApiService().confirmPack(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        handleBean(bean);
                    }

                    public void handleBean(ResponseBooleanBean body) {
                        callBack.onSuccess(body);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
    }
}
