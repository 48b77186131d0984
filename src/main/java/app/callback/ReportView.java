package app.callback;

import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.bean.CourierReportBean;

import java.util.List;

import mvp.BaseView;

/**
 * Every list callback takes a raw List, so element types are checked only when implementers cast
 * them.
 */
public interface ReportView extends BaseView {

    void onText(String text);

    void onMessage(String message);

    void onReport(CourierReportBean bean);

    void onDetailList(List beans);

    void onRecordList(List courierRecordBeans);

    void onOrderList(List orderBeans);

    void onCourierList(List courierBeans);

    void onVerification(VerificationBean bean);

    void onUrlResult(String url);

}
