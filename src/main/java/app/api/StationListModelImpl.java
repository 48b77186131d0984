/*
 * Fetches one station's send fees per company. fetchC builds a body from the caller's map and the
 * app channel, submits the company fee-list call through HttpApiHelper.commitHttpRequest and
 * forwards whatever the subscriber receives. It holds no state, so results depend only on the map
 * passed in.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.LoginRequestApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Loads the send fee of each express company at one station (Station/GetStationSendFeeNewList).
 * Success delivers the raw list of express companies.
 */
public class StationListModelImpl extends BaseApi implements LoginRequestApi {

    public StationListModelImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchC(Map parameters, final OnResultCallBack onResultCallBack) {
        // StationId is in the parameters.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // getInstance gives the shared helper whose app API service defines the call.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getStationCompanySendFeeList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    @Override
                    public void onSuccess(List data) {
                        onResultCallBack.onSuccess(data);
                    }

                    // The callback gets the raw list on success, and the untouched error code and
                    // message on failure.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }
}
