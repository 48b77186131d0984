/*
 * Resolves a scanned station code. fetchList builds a body from the caller's map and the app
 * channel and submits the QR station-info call through HttpApiHelper. The subscriber's type
 * argument fixes the payload as StationDetailBean; the callback is raw, so the listener casts it.
 * StationInfoModelImpl uses the same endpoint.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.ListRequestApi;
import com.brirafen.courier.db.bean.StationDetailBean;

import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Looks up the station behind a scanned station QR code (/Station/QrcodeGetStationInfo).
 * Success delivers a StationDetailBean.
 */
public class StationDetailModelImpl extends BaseApi implements ListRequestApi {

    public StationDetailModelImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchList(Map parameters, final OnResultCallBack onResultCallBack) {
        // The QR station and tenant ids are in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // The app API service is reached through the companion's shared instance, and each call
        // commits a new request.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getQrcodeGetStationInfo(body))
                .subscribe(new BaseHttpSubscriber<StationDetailBean>() {
                    @Override
                    public void onSuccess(StationDetailBean data) {
                        onResultCallBack.onSuccess(data);
                    }

                    // The error code and message are passed through unchanged; this class shows
                    // nothing to the user itself.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
