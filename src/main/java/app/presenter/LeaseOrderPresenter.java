/*
 * Loads one lease order and submits its rent-box payment. loadLeaseOrder reads the order id from
 * the LeaseOrderView. submitRentBoxPay reads the order id, amount and device group from the order
 * the view holds, plus the station id. The view must therefore hold a loaded order before paying.
 * Replies go back through onLeaseOrderUpdated and onRentBoxPaid.
 */
package app.presenter;

import android.content.Context;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.bean.base.HttpResponse;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

import java.util.HashMap;
import java.util.Map;

import app.courier.account.OrderService;
import app.courier.contract.LeaseOrderView;
import app.courier.contract.MapStringQueryView;
import mvp.BasePresenter;

public class LeaseOrderPresenter extends BasePresenter<LeaseOrderView, MapStringQueryView> {

    public LeaseOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public MapStringQueryView createApi() {
        return new OrderService(context);
    }

    public void loadLeaseOrder() {
        // The dialog is dismissed before the request, and showLoading is called once either
        // callback runs with a view set.
        getView().dismissDialog();

        Map<String, String> headers = RequestParams.getLoginHeaders(context);
        headers.put("OrderId", getView().getLeaseId());

        getApi().fetchDetail(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The reply is the whole HttpResponse, so both the payload and the server response
                // time reach the view.
                HttpResponse<LeaseOrderBean> bean = (HttpResponse<LeaseOrderBean>) data;
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
                getView().onLeaseOrderUpdated(bean.getData(), bean.getRespTime());
            }

            @Override
            public void onError(int i, String s) {
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
                ToastUtils.showTextWithContext(context, s);
            }
        });
    }

    public void submitRentBoxPay() {
        getView().dismissDialog();

        Map<String, String> headers = RequestParams.getLoginHeaders(context);
        headers.put("OrderId", getView().getLeaseOrder().getOrderId());
        // Both values are turned into text by appending an empty string. If either getter returns
        // null, the header holds the text null.
        headers.put("Amount", getView().getLeaseOrder().getAmount() + "");
        headers.put("DeviceGroupSN", getView().getLeaseOrder().getDeviceGroupSN() + "");
        headers.put("StationId", getView().getStationId());

        getApi().submitDetail(headers, RequestParams.getAppChannel(), new OnResultCallBack() {
            @Override
            public void onSuccess(Object data) {
                ResponseBooleanBean bean = (ResponseBooleanBean) data;
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
                getView().onRentBoxPaid(bean);
            }

            @Override
            public void onError(int i, String s) {
                if (getView() == null) {
                    return;
                }
                getView().showLoading();
                ToastUtils.showTextWithContext(context, s);

                // Each failure is also logged as a RentBoxPay event carrying the server message.
                Map<String, String> map = new HashMap<>();
                map.put("RentBoxPayRentBoxPay", s);
                EventTracker.Companion.logEvent("RentBoxPay", map);
            }
        });
    }
}
