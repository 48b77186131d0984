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

    String getText3();
}
