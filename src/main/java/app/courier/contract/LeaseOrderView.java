package app.courier.contract;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;

import mvp.BaseView;

/**
 * The presenter reads the lease id, order and status from the view before it acts.
 */
public interface LeaseOrderView extends BaseView {
    void showLoading();

    void dismissDialog();

    String getLeaseId();

    LeaseOrderBean getLeaseOrder();

    void onLeaseOrderUpdated(LeaseOrderBean leaseOrderBean, String message);

    void onLeaseBooleanResult(ResponseBooleanBean responseBooleanBean);

    String getLeaseStatus();
}
