/*
 * Drives a box-detail screen. Each public method shows loading on the attached BoxDetailView,
 * reads its request parameters from that view, and hands them with the app channel to the
 * LeaseBoxApi model. Results come back through an OnResultCallBack. Each callback first checks
 * that a view is still attached, then hides loading and forwards the cast result or the error
 * message. Lease-order loads report failures through showLeaseOrderInfo with a null bean, while
 * box-detail and order-submission failures become toasts. A view must be attached when any method
 * is called, because the first steps cast and use getView() without a null check.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.LeaseBoxApi;
import app.callback.BoxDetailView;
import app.callback.PostRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.Map;

import mvp.BasePresenter;

public class BoxDetailPresenter extends BasePresenter {

    public BoxDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public PostRequestApi createModel() {
        // Supplies the concrete API object; every request below casts getModel() to
        // PostRequestApi, so whatever is returned here must implement that interface.
        return new LeaseBoxApi(context);
    }


    /**
     * 加载协议信息
     */
    public void loadLeaseOrderInfo() {
        //显示加载进度
        ((BoxDetailView) getView()).showLoading();
        ((PostRequestApi) getModel()).submitLeaseOrderRaw(((BoxDetailView) getView()).getOrderParams(), RequestParams.getAppChannel(), new OnResultCallBack() {
            // The untyped result is cast to LeaseOrderInfo; a response of any other type throws
            // ClassCastException here, before the view check.
            @Override
            public void onSuccess(Object o) {
                LeaseOrderInfo bean = (LeaseOrderInfo) o;
                // The view can be gone by the time the response arrives, so it is read again and
                // null-checked rather than captured when the request started.
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ((BoxDetailView) getView()).showLeaseOrderInfo(bean, null);
                }
            }

            // Failures reuse showLeaseOrderInfo with a null bean and the message, so the view
            // tells success from failure by which of the two arguments is null.
            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ((BoxDetailView) getView()).showLeaseOrderInfo(null, msg);
                }
            }
        });
    }

    /**
     * 加载协议信息
     */
    public void loadLeaseOrderByGroup() {
        //显示加载进度
        ((BoxDetailView) getView()).showLoading();
        ((PostRequestApi) getModel()).submitLeaseOrder(((BoxDetailView) getView()).getGroupParams(), RequestParams.getAppChannel(), new OnResultCallBack() {
            // Same handling as loadLeaseOrderInfo; only the parameters (getGroupParams) and the
            // model call (submitLeaseOrder rather than submitLeaseOrderRaw) differ.
            @Override
            public void onSuccess(Object o) {
                LeaseOrderInfo bean = (LeaseOrderInfo) o;
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ((BoxDetailView) getView()).showLeaseOrderInfo(bean, null);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ((BoxDetailView) getView()).showLeaseOrderInfo(null, msg);
                }
            }
        });
    }

    /**
     * 加载柜子详细信息
     */
    public void loadBoxDetail() {
        ((BoxDetailView) getView()).showLoading();
        // The login headers are extended with the device group and station ids from the view;
        // these two keys select the box whose details are requested.
        Map<String, String> headerMap = RequestParams.getLoginHeaders(context);
        headerMap.put("DeviceGroupId", ((BoxDetailView) getView()).getDeviceGroupId());
        headerMap.put("StationId", ((BoxDetailView) getView()).getStationId());

        ((PostRequestApi) getModel()).getSingleSmartBox(headerMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                BoxDetailBean bean = (BoxDetailBean) o;
                // Unlike the lease-order callbacks, the detail is shown before loading is hidden.
                if (getView() != null) {
                    ((BoxDetailView) getView()).showBoxDetail(bean);
                    ((BoxDetailView) getView()).hideLoading();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    // The error goes to a toast built on the presenter's context; the view only
                    // gets hideLoading.
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }


    /**
     * 提交订单
     */
    public void submitOrder() {
        ((BoxDetailView) getView()).showLoading();
        // getBoxOrder() must return a non-null order, or reading its id throws
        // NullPointerException before any request is sent.
        Map<String, String> stringStringMap = RequestParams.getLoginHeaders(context);
        stringStringMap.put("OrderId", ((BoxDetailView) getView()).getBoxOrder().getOrderId());
        // Type is always sent as the literal "1"; nothing in this presenter changes it.
        stringStringMap.put("Type", "1");
        stringStringMap.put("StationId", ((BoxDetailView) getView()).getStationId());
        stringStringMap.put("DeviceGroupSN", ((BoxDetailView) getView()).getDeviceGroupSn());
        ((PostRequestApi) getModel()).cancelOrder(stringStringMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The boolean response bean is passed to onSubmitResult unchanged, so the view
                // decides how to read its outcome.
                ResponseBooleanBean bean = (ResponseBooleanBean) o;
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ((BoxDetailView) getView()).onSubmitResult(bean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((BoxDetailView) getView()).hideLoading();
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }


}
