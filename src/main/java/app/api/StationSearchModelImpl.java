/*
 * Backs station search with two calls that build their bodies differently. searchStation assembles
 * its own map from the device headers plus the chosen id and calls the app API service.
 * fetchNearby passes the caller's map, unchanged by this class, to the body builder and calls the
 * open API service. Both include the app channel, commit through HttpApiHelper and forward the
 * result.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.RequestHandlerH;
import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Station search for registration: the register code of a chosen station, and the cabinets near a
 * location (SmartBox/SearchSmartBoxList with Longitude, Latitude and Page).
 */
public class StationSearchModelImpl extends BaseApi implements RequestHandlerH {

    public StationSearchModelImpl(Context context) {
        super(context);
    }

    @Override
    public void searchStation(String condition, final OnResultCallBack<String> onResultCallBack) {
        // The id is written under StationId into the map that createDeviceHeaders returns, so
        // callers pass only the id.
        Map<String, String> params = RequestParams.createDeviceHeaders();
        params.put("StationId", condition);
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService()
                        .getStationRegisterCode(RequestBodyBuilder.build(params, RequestParams.getAppChannel())))
                .subscribe(new BaseHttpSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onResultCallBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onResultCallBack.onError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void fetchNearby(Map headers, final OnResultCallBack<List<?>> onResultCallBack) {
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        // Only this call uses getOpenApiService, and no keys are added here, so the map must
        // arrive complete.
        helper.commitHttpRequest(helper.getInstance().getOpenApiService()
                        .searchSmartBoxList(RequestBodyBuilder.build(headers, RequestParams.getAppChannel())))
                .subscribe(new BaseHttpSubscriber<List>() {
                    // The raw List is handed to a callback typed List<?>, so its elements keep
                    // whatever type parsing gave them.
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
