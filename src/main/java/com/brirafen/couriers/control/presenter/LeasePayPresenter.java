/*
 * Loads and pays for a leased-box order shown by a LeaseOrderView, through a PackConfirmApi used
 * as the StatusRequestApi model. Both flows call dismiss() on the view before the request and
 * show() again in both callbacks, as long as a view is still attached. loadOrderDetail passes the
 * order data and the response time to bindLease. payAppointBox sends the order's id, amount and
 * device-group serial for payment and hands the result to onPayResult. A payment failure is
 * toasted and also recorded as a tracked event.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.PackConfirmApi;
import app.callback.LeaseOrderView;
import app.callback.StatusRequestApi;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.HashMap;
import java.util.Map;

import mvp.BasePresenter;

public class LeasePayPresenter extends BasePresenter {
    public LeasePayPresenter(Context context) {
        super(context);
    }

    @Override
    public StatusRequestApi createModel() {
        return new PackConfirmApi(context);
    }

    /**
     * 加载订单信息
     */
    public void loadOrderDetail() {
        ((LeaseOrderView) getView()).dismiss();
        // The order to fetch is chosen only by the OrderId header taken from the view.
        Map<String, String> header = RequestParams.getLoginHeaders(context);
        header.put("OrderId", ((LeaseOrderView) getView()).getOrderId());
        ((StatusRequestApi) getModel()).querySinglePactOrder(header, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                // querySinglePactOrder yields the whole HttpResponse rather than just its data, so
                // the response time can be passed to bindLease alongside the LeaseOrderBean cast
                // from getData().
                HttpResponse response = (HttpResponse) o;
                if (getView() != null) {
                    ((LeaseOrderView) getView()).show();
                    ((LeaseOrderView) getView()).bindLease((LeaseOrderBean) response.getData(), response.getRespTime());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {

                    ((LeaseOrderView) getView()).show();
                    // The view is shown again before the toast, so a failed load leaves the screen
                    // visible but unbound.
                    ToastUtils.showTextWithContext(context, msg);
                }
            }
        });
    }

    /**
     * 预约开箱付款
     */
    public void payAppointBox() {

        ((LeaseOrderView) getView()).dismiss();
        Map<String, String> stringStringMap = RequestParams.getLoginHeaders(context);
        // getLease() is called three times and must return a non-null order each time; the payment
        // fields all come from that object.
        stringStringMap.put("OrderId", ((LeaseOrderView) getView()).getLease().getOrderId());
        // Concatenating with "" turns the amount into its string form; a null reference would be
        // sent as the text "null".
        stringStringMap.put("Amount", "" + ((LeaseOrderView) getView()).getLease().getAmount());
        stringStringMap.put("DeviceGroupSN", "" + ((LeaseOrderView) getView()).getLease().getDeviceGroupSN());
        stringStringMap.put("StationId", ((LeaseOrderView) getView()).getStationId());
        ((StatusRequestApi) getModel()).confirmPack(stringStringMap, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The payment result is passed to onPayResult without inspection here.
                ResponseBooleanBean bean = (ResponseBooleanBean) o;
                if (getView() != null) {
                    ((LeaseOrderView) getView()).show();
                    ((LeaseOrderView) getView()).onPayResult(bean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (getView() != null) {
                    ((LeaseOrderView) getView()).show();
                    ToastUtils.showTextWithContext(context, msg);
                    // On failure the message is recorded under AppointBoxPayResult in an
                    // AppointBoxPay event; this happens only while a view is attached, so failures
                    // after detach are neither toasted nor tracked.
                    Map<String, String> maps = new HashMap<>();
                    maps.put("AppointBoxPayResult", msg);
                    EventTracker.tracker.trackEvent("AppointBoxPay", maps);
                }
            }
        });
    }

}
