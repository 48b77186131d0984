/*
 * View contract for a lease screen whose default methods rename its own accessors. getStationId
 * returns getMsg, getDeviceGroupId returns getPhone and getDeviceGroupSn returns getName. An
 * implementer therefore supplies the station id through getMsg, and the group id and serial
 * through getPhone and getName.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;

import java.util.Map;

import mvp.BaseView;

public interface LeaseView extends BaseView {
    String getMsg();

    void showBooleanResult(ResponseBooleanBean bean);

    void clear();

    void hide();

    void showFollow(FollowDetailBean bean);

    String getName();

    String getPhone();

    Map getMap();

    void updateLease(LeaseOrderInfo data, String msg);

    LeaseOrderInfo getLeaseInfo();

    default void showLeaseOrderInfo(LeaseOrderInfo data, String msg) {
        updateLease(data, msg);
    }

    default Map getLeaseParams() {
        return getMap();
    }

    default String getStationId() {
        return getMsg();
    }

    default String getDeviceGroupId() {
        return getPhone();
    }

    default String getDeviceGroupSn() {
        return getName();
    }

    default void showFollowDetail(FollowDetailBean bean) {
        showFollow(bean);
    }

    default LeaseOrderInfo getLeaseOrder() {
        return getLeaseInfo();
    }

    /**
     * onSubmitResult only forwards to showBooleanResult, so overriding it stops that forwarding.
     */
    default void onSubmitResult(ResponseBooleanBean bean) {
        showBooleanResult(bean);
    }
}
