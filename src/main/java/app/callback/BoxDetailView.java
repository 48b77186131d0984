package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;

import java.util.Map;

import mvp.BaseView;

public interface BoxDetailView extends BaseView {
    String getMsg2();

    void showBool3(ResponseBooleanBean bean);

    void hide2();

    void showBox(BoxDetailBean data);

    void clear2();

    String getName3();

    String getPhone2();

    Map getMapN();

    /**
     * updateLease2 takes the order info and a message, while getLeaseInfo2 returns the order info
     * alone.
     */
    void updateLease2(LeaseOrderInfo data, String msg2);

    LeaseOrderInfo getLeaseInfo2();

    String getUploadLeaseBoxJson();

    /** BoxDetailPresenter 的叫法 */
    default void showLoading() {
        clear2();
    }

    default void hideLoading() {
        hide2();
    }

    default void showBoxDetail(BoxDetailBean data) {
        showBox(data);
    }

    default void showLeaseOrderInfo(LeaseOrderInfo data, String msg) {
        updateLease2(data, msg);
    }

    default void onSubmitResult(ResponseBooleanBean bean) {
        showBool3(bean);
    }

    default String getStationId() {
        return getMsg2();
    }

    default String getDeviceGroupId() {
        return getPhone2();
    }

    default String getDeviceGroupSn() {
        return getName3();
    }

    default Map getGroupParams() {
        return getMapN();
    }

    default LeaseOrderInfo getBoxOrder() {
        return getLeaseInfo2();
    }

    default String getOrderParams() {
        return getUploadLeaseBoxJson();
    }
}
