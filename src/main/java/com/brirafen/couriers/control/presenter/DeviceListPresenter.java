/*
 * Loads the device list for a station. Login headers from RequestParams get the view's group
 * number and device token, and are sent with the app channel through a BoxInfoService model. The
 * view is cleared before the list is shown; on error it is cleared and the message is shown as a
 * toast.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import mvp.BasePresenter;
import app.callback.StationView;
import app.callback.TokenRequestApi;
import app.api.BoxInfoService;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;
import java.util.Map;

public class DeviceListPresenter extends BasePresenter {

    public DeviceListPresenter(Context context) {
        super(context);
    }

    @Override
    public TokenRequestApi createModel() {
        return new BoxInfoService(mContext);
    }

    public void loadDeviceList() {
        ((StationView) getView()).dismiss();
        Map map = RequestParams.getLoginHeaders(mContext);
        map.put("DeviceGroupId", ((StationView) getView()).getNumber());
        map.put("DeviceId", ((StationView) getView()).getToken());

        ((TokenRequestApi) getModel()).fetchByMap(map, RequestParams.getAppChannel(), new OnResultCallBack<List>() {
            @Override
            public void onSuccess(List result) {
                if (isViewAttached()) {
                    ((StationView) getView()).clear();
                    ((StationView) getView()).showList(result);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    ((StationView) getView()).clear();
                    ToastUtils.showTextWithContext(mContext, errorMsg);
                }
            }
        });
    }
}
