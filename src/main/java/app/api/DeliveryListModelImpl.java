/*
 * Builds a request body from the caller's parameter map and the app channel, submits the
 * station-fee-apply service call through HttpApiHelper.commitHttpRequest and relays the outcome to
 * the caller's callback. It keeps no state of its own; each call creates a fresh subscriber, so
 * overlapping calls report independently.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.ReportRequestApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Loads the stations the courier applied to for a send fee (/Station/GetStationFeeApply).
 * Success delivers the raw list of stations.
 */
public class DeliveryListModelImpl extends BaseApi implements ReportRequestApi {

    /**
     * The context is only handed to BaseApi; the request method here does not read it.
     */
    public DeliveryListModelImpl(Context context) {
        super(context);
    }

    @Override
    public void getStationFeeApply(Map parameters, final OnResultCallBack onResultCallBack) {
        // The parameters come from the screen as built.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getStationFeeApply(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    // Both overrides forward what they receive: the list is passed on untyped, and
                    // the server's error code and message reach the callback without mapping.
                    @Override
                    public void onSuccess(List data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
