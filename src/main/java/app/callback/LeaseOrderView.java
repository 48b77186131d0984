package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;

import mvp.BaseView;

public interface LeaseOrderView extends BaseView {
    void show();

    void dismiss();

    String getName2();

    LeaseOrderBean getLease();

    String getValueX();

    /**
     * bindLease takes a bean and a String name2, matching getLease and getName2.
     */
    void bindLease(LeaseOrderBean bean, String name2);

    void onPayResult(ResponseBooleanBean bean);
}
