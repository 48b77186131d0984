/*
 * View contract for a box-detail screen. Implementers supply the station id, the device-group id
 * and serial, the group parameters, the lease order and its upload JSON, and they receive the
 * loading toggles, box data, lease order info and submit results.
 */
package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;

import java.util.Map;

import mvp.BaseView;

public interface BoxDetailView extends BaseView {
    String getStationId();

    void onSubmitResult(ResponseBooleanBean bean);

    void hideLoading();

    void showBox(BoxDetailBean data);

    void showLoading();

    String getDeviceGroupSn();

    String getDeviceGroupId();

    Map getGroupParams();

    /**
     * showLeaseOrderInfo takes the order info and a message, while getBoxOrder returns the order info
     * alone.
     */
    void showLeaseOrderInfo(LeaseOrderInfo data, String msg);

    LeaseOrderInfo getBoxOrder();

    String getUploadLeaseBoxJson();

    /** BoxDetailPresenter 的叫法 */
    default void showBoxDetail(BoxDetailBean data) {
        showBox(data);
    }

    /**
     * getOrderParams returns exactly what getUploadLeaseBoxJson returns, so overriding only the
     * latter changes both.
     */
    default String getOrderParams() {
        return getUploadLeaseBoxJson();
    }
}
