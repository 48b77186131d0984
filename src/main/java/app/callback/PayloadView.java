package app.callback;

import com.brirafen.courier.db.bean.ResponseBooleanBean;

import java.util.Map;

import mvp.BaseView;

public interface PayloadView extends BaseView {
    void showBool4(ResponseBooleanBean bean);

    /**
     * Returns a raw Map; its keys and value types are unchecked.
     */
    Map getMapP();
}
