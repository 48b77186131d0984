/*
 * Fetches one page of the courier's stations. postQuery turns the presenter's map into a request
 * body built with the app channel, sends it through getCourierStationList and passes the
 * subscriber's outcome straight to the callback. Paging lives entirely in the map, so this class
 * keeps no page counter.
 */
package app.api;

import android.content.Context;

import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import app.callback.SettingRequestApi;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import base.BaseApi;
import request.RequestBodyBuilder;

/**
 * Loads the collection stations of the courier page by page (/NewPostOrder/CourierStationList).
 * Success delivers the raw list of stations.
 */
public class PagedListModelImpl extends BaseApi implements SettingRequestApi {

    public PagedListModelImpl(Context context) {
        super(context);
    }

    @Override
    public void postQuery(Map parameters, final OnResultCallBack onResultCallBack) {
        // The page and type are in the parameters the presenter built.
        RequestBody body = RequestBodyBuilder.build(parameters, RequestParams.getAppChannel());
        // Each call creates its own request and subscriber, so a second call made before the first
        // finishes sends a separate request.
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getCourierStationList(body))
                .subscribe(new BaseHttpSubscriber<List>() {
                    // The page is forwarded exactly as the subscriber received it; no filtering or
                    // merging with earlier pages happens here.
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
