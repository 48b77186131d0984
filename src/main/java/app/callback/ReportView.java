/*
 * Callbacks for the home and report screens. The on-prefixed hooks, including onTradeInfoError,
 * have empty default bodies, so calling them does nothing unless an implementer overrides them.
 * The exceptions are onAdvertisementsFailed and onVerificationResult, which are abstract along
 * with every show-prefixed method. An implementer must therefore supply those two and all of the
 * show methods. It picks among the rest.
 */
package app.callback;

import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.bean.CourierReportBean;

import java.util.List;

import mvp.BaseView;

public interface ReportView extends BaseView {

    default void onText(String text) {}

    default void onMessage(String message) {}

    default void onReport(CourierReportBean bean) {}

    default void onDetailList(List beans) {}

    default void onRecordList(List courierRecordBeans) {}

    default void onOrderList(List orderBeans) {}

    default void onCourierList(List courierBeans) {}

    default void onVerification(VerificationBean bean) {}

    default void onUrlResult(String url) {}

    void showReport(CourierReportBean reportBean);

    void showAdvertisements(List<com.brirafen.courier.db.bean.AdvertisementBean> list);

    /**
     * Receives the advertisement data string on failure rather than an error code.
     */
    void onAdvertisementsFailed(String advertisementData);

    /**
     * A raw list, so the element type is not checked at compile time.
     */
    void showCoupons(List coupons);

    void showHomeMenu(List<com.brirafen.couriers.bean.HomeMenuBean> menuBeans);

    void showAnnouncements(List<com.brirafen.couriers.bean.AnnouncementBean> announcementBeans);

    void showInfoDialog(String infoContent);

    void onVerificationResult(VerificationBean data);

    void showWarningBalance(String content);

    default void onTradeInfoError(int code, String msg) {}

}
