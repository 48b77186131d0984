package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

/**
 * Same as CourierInfoView minus getSessionId. Raw List and Map leave element types unchecked.
 */
public interface BalanceView extends BaseView {

    double getTotalAmount();

    int getCount();

    double getAmount();

    void onLoadStart();

    void onLoadEnd();

    void onListResult(List bean);

    Map getDetails();

    void onBooleanResult(ResponseBooleanBean bean);

}
