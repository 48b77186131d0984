/*
 * Serves the send-fee screen with three independent calls that share one pattern. In each, the
 * caller's map and the app channel become the request body, the app API service supplies the
 * endpoint, commitHttpRequest submits it, and an anonymous subscriber forwards the outcome. No
 * state links the calls, and none depends on another having run first. Each payload type is fixed
 * only by its subscriber's type argument, since the callbacks are raw.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.PayRequestApi;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.StationDetailBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Calls of the station send-fee screen: the applied fees per company (/Station/StationSendFeeApplyInfo),
 * the station detail (/Station/QrcodeGetStationInfo) and submitting a fee application (/Station/SubmitSendFeeApply).
 */
public class StationInfoModelImpl extends BaseApi implements PayRequestApi {

    /**
     * The context goes to BaseApi; none of the three calls reads it.
     */
    public StationInfoModelImpl(Context context) {
        super(context);
    }

    @Override
    public void submitSendFeeApply(Map parameters, final OnResultCallBack onResultCallBack) {
        // ExpressId, SendFee and, when known, ApplyId are in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // Each submit builds a new request, so calling it twice sends the request twice.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().submitSendFeeApply(body))
                .subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                    // The ResponseBooleanBean is passed on unread; interpreting it is left to the
                    // listener.
                    @Override
                    public void onSuccess(ResponseBooleanBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getQrcodeStationInfo(Map parameters, final OnResultCallBack onResultCallBack) {
        // The QR station and tenant ids are in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // This is the same QR station-info call that StationDetailModelImpl.fetchList makes, with
        // the same StationDetailBean payload.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getQrcodeGetStationInfo(body))
                .subscribe(new BaseHttpSubscriber<StationDetailBean>() {
                    @Override
                    public void onSuccess(StationDetailBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void getStationSendFeeApplyInfo(Map parameters, final OnResultCallBack onResultCallBack) {
        // Success delivers the raw list of express companies with their fees.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // The element type is not checked here; the listener casts each entry.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getStationSendFeeApplyInfo(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List data) {
                        onResultCallBack.onSuccess(data);
                    }

                    // As in the other two calls, failures carry the code and message as received,
                    // and nothing is retried.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
