package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

/**
 * Differs from BalanceView only by getSessionId. List and Map are raw, so implementers must cast
 * their elements.
 */
public interface CourierInfoView extends BaseView {

    double getTotalAmount();

    int getCount();

    double getAmount();

    String getSessionId();

    void onLoadStart();

    void onLoadEnd();

    void onListResult(List bean);

    Map getDetails();

    void onBooleanResult(ResponseBooleanBean bean);

}
