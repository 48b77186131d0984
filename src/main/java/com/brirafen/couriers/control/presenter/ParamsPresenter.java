/*
 * Loads a parameter list for a ParamsView through a CourierOrderApi used as the GroupRequestApi
 * model. A loading flag stops a second request from starting while one is in flight. The view
 * supplies the request parameters and receives the items. On failure it receives null after a
 * toast of the message.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.CourierOrderApi;
import app.callback.GroupRequestApi;
import app.callback.ParamsView;

import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.List;

import mvp.BasePresenter;

public class ParamsPresenter extends BasePresenter {

    /**
     * True from the moment a request is issued until a callback clears it while the view is
     * attached; any call made while it is true returns immediately.
     */
    private boolean loading = false;

    public ParamsPresenter(Context context) {
        super(context);
    }

    @Override
    public GroupRequestApi createModel() {
        return new CourierOrderApi(context);
    }

    /**
     * 加载参数列表
     */
    public void loadParams() {
        // The flag is checked before the view, so a repeated call during a request returns even
        // when a view is present.
        if (loading) return;
        if (getView() == null) return;
        loading = true;
        if (isModelAttached()) {
            ((GroupRequestApi) getModel()).fetchMap(((ParamsView) getView()).getParams(), new OnResultCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List data = (List) o;
                    // The flag is reset only inside this attached-view branch, along with
                    // delivering the list.
                    if (isViewAttached()) {
                        loading = false;
                        ((ParamsView) getView()).showItems(data);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (isViewAttached()) {
                        loading = false;
                        ToastUtils.showToast(msg);
                        ((ParamsView) getView()).showItems(null);
                    }
                }
            });
        }
    }
}
