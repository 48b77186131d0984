package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;

import mvp.BaseView;

public interface LeaseOrderView extends BaseView {
    void show();

    void dismiss();

    String getOrderId();

    LeaseOrderBean getLease();

    String getStationId();

    /**
     * bindLease takes a bean and the current time as a String.
     */
    void bindLease(LeaseOrderBean bean, String currentTime);

    void onPayResult(ResponseBooleanBean bean);
}
