/*
 * Lease order screen contract. It supplies the lease id, status and current order bean, toggles a
 * loading dialog, and receives order updates and payment results. Two defaults derive their values
 * from the other methods.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.LeaseOrderBean;

import mvp.BaseView;

public interface LeaseOrderView extends BaseView {
    void showLoading();

    void dismissDialog();

    String getLeaseId();

    LeaseOrderBean getLeaseOrder();

    void onLeaseOrderUpdated(LeaseOrderBean leaseOrderBean, String message);

    void onPayResult(ResponseBooleanBean responseBooleanBean);

    String getLeaseStatus();

    /** 预约柜付款结果 (LeaseOrderPresenter 的叫法) */
    default void onRentBoxPaid(ResponseBooleanBean responseBooleanBean) {
        // Forwards to onPayResult, so an implementation needs to handle only that one; overriding
        // this instead bypasses onPayResult.
        onPayResult(responseBooleanBean);
    }

    /** 订单所在站点; 还没有订单时为空串 */
    default String getStationId() {
        // Calls getLeaseOrder twice, once for the null check and once for the read. String.valueOf
        // renders whatever getStationId returns, so 42 becomes "42".
        return getLeaseOrder() == null ? "" : String.valueOf(getLeaseOrder().getStationId());
    }
}
