/*
 * Requests an upload token and submits user suggestions, two independent calls that each build a
 * body from the caller's map and tag. The endpoint call goes to
 * HttpApiHelper.Companion.commitHttpRequest, and the subscriber passes success data or the error
 * code and message to the callback unchanged.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import app.callback.NoticeRequestApi;
import base.BaseApi;
import request.RequestBodyBuilder;

public class QiniuService extends BaseApi implements NoticeRequestApi {


    public QiniuService(Context context) {
        super(context);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void fetchQiniuToken(Map map, String tag, final OnResultCallBack callback) {
        // The token arrives inside a QiniuBean, so callers must wait for onSuccess before they can
        // read it.
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getApiService().getQiniuToken(body)).subscribe(new BaseHttpSubscriber<QiniuBean>() {
            @Override
            public void onSuccess(QiniuBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void submitSuggest(Map map, String tag, final OnResultCallBack callback) {
        RequestBody body = RequestBodyBuilder.build(map, tag);
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The suggestion upload reports its result as a ResponseBooleanBean; a failure reaches the
        // callback as onError with the code and message.
        companion.commitHttpRequest(companion.getInstance().getApiService().uploadSuggest(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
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
