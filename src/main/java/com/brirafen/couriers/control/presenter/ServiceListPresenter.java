/*
 * Uploads and loads a courier's service list for a ResponseListView through a DispatchCompanyApi
 * used as the SignRequestApi model. uploadServiceList clears the view, wraps the login headers,
 * the view's service list and the app channel in an UpdateServiceToList, and posts it as Gson
 * JSON. The server's message is toasted and the result is passed to showResult. loadServiceList
 * fetches the list with the login headers and always refreshes the view on response. On error it
 * sets an empty list instead of leaving old items.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.DispatchCompanyApi;
import app.callback.ResponseListView;
import app.callback.SignRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.UpdateServiceToList;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;

public class ServiceListPresenter extends BasePresenter {

    public ServiceListPresenter(Context context) {
        super(context);
    }

    @Override
    public SignRequestApi createModel() {
        return new DispatchCompanyApi(context);
    }

    public void uploadServiceList() {
        ((ResponseListView) getView()).clear();
        Map<String, String> headerMap = RequestParams.getLoginHeaders(context);
        // The service list is read from the view at call time and serialized together with the
        // headers, so later changes to that list are not part of this upload.
        UpdateServiceToList serviceToList = new UpdateServiceToList(headerMap, ((ResponseListView) getView()).getServiceList(), RequestParams.getAppChannel());
        String json = new Gson().toJson(serviceToList);
        ((SignRequestApi) getModel()).postSimple(json, new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                ResponseBooleanBean bean = (ResponseBooleanBean) o;
                if (isViewAttached()) {
                    // On success the toast text comes from the bean's getExcuteMsg, so the server
                    // decides what the user sees.
                    ToastUtils.showTextWithContext(context, bean.getExcuteMsg());
                    ((ResponseListView) getView()).showResult(bean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isViewAttached()) {
                    // An upload failure is only toasted; showResult is not called.
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }

    public void loadServiceList(boolean loadMore) {
        // The view is cleared before the request only when loadMore is true; otherwise the current
        // items stay until setItems replaces them.
        if (loadMore) {
            ((ResponseListView) getView()).clear();
        }
        ((SignRequestApi) getModel()).postWithSign(RequestParams.getLoginHeaders(context), RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                List result = (List) o;
                if (isViewAttached()) {
                    ((ResponseListView) getView()).refresh();
                    ((ResponseListView) getView()).setItems(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isViewAttached()) {
                    ((ResponseListView) getView()).refresh();
                    ToastUtils.showTextWithContext(context, msg);
                    ((ResponseListView) getView()).setItems(new ArrayList<>());
                }
            }
        });
    }
}
