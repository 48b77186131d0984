/*
 * Presenter that searches smart boxes by keyword and location for a CourierInfoView and sends a
 * follow request for the chosen box. The search builds its parameters from the login headers plus
 * the view's search key, coordinates and page count. It records each outcome with EventTracker
 * under the event RentBoxSrc before updating the view. The follow request sends the view's details
 * and reports a ResponseBooleanBean through onBooleanResult. Both requests show loading first and
 * hide it on success or error.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.SmartBoxFollowApi;
import app.callback.ContactRequestApi;
import app.callback.CourierInfoView;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

/**
 * RentBoxSrcPresenter
 */
public class RentBoxSrcPresenter extends BasePresenter {

    public RentBoxSrcPresenter(Context context) {
        super(context);
    }

    @Override
    public ContactRequestApi createApi() {
        return new SmartBoxFollowApi(context);
    }

    public void loadSrcList() {
        ((CourierInfoView) getView()).showLoading();
        // SearchKey is put exactly as the view returns it. Coordinates use String.valueOf, e.g.
        // 39.9 becomes "39.9". Page comes from getCount() at call time.
        Map<String, String> map = RequestParams.getLoginHeaders(context);
        map.put("SearchKey", ((CourierInfoView) getView()).getSearchKey());
        map.put("Longitude", String.valueOf(((CourierInfoView) getView()).getLongitude()));
        map.put("Latitude", String.valueOf(((CourierInfoView) getView()).getLatitude()));
        map.put("Page", "" + ((CourierInfoView) getView()).getCount());
        ((ContactRequestApi) getApi()).searchSmartBoxList(map, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object result) {
                handleList((List) result);
            }

            @Override
            public void onError(int resultCode, String errorMessage) {
                if (getView() != null) {
                    // A fresh map, shadowing the outer request map, so the tracking event carries
                    // only the RentBoxSrcResult key, set to the error message.
                    Map<String, String> map = new HashMap<>();
                    map.put("RentBoxSrcResult", errorMessage);
                    EventTracker.helper.track("RentBoxSrc", map);
                    ToastUtils.showTextWithContext(context, errorMessage);
                    ((CourierInfoView) getView()).hideLoading();
                }
            }

            public void handleList(List list) {
                if (getView() != null) {
                    Map<String, String> map = new HashMap<>();
                    // Success is tracked with the literal "true", so success and error share one
                    // key and differ only by value.
                    map.put("RentBoxSrcResult", "true");
                    EventTracker.helper.track("RentBoxSrc", map);
                    ((CourierInfoView) getView()).setListData(list);
                    ((CourierInfoView) getView()).hideLoading();
                }
            }
        });
    }

    /**
     * Sends getDetails() to followDevice. The callbacks check isViewAttached() and hide loading
     * before showing the toast or calling onBooleanResult.
     */
    public void confirmRentBox() {
        ((CourierInfoView) getView()).showLoading();
        ((ContactRequestApi) getApi()).followDevice(((CourierInfoView) getView()).getDetails(),
                RequestParams.getAppChannel(), new OnResultCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        handleBean((ResponseBooleanBean) result);
                    }

                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        if (isViewAttached()) {
                            ((CourierInfoView) getView()).hideLoading();
                            ToastUtils.showTextWithContext(context, errorMessage);
                        }
                    }

                    public void handleBean(ResponseBooleanBean result) {
                        if (isViewAttached()) {
                            ((CourierInfoView) getView()).hideLoading();
                            ((CourierInfoView) getView()).onBooleanResult(result);
                        }
                    }
                });
    }
}
