/*
 * Express screen callbacks for a raw List, a combined express and phone bean, a message, a success
 * flag with text, and closing the dialog.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.ExpressAndPhoneBean;

import java.util.List;

import mvp.BaseView;

public interface ExpressPhoneView extends BaseView {

    void onExpressListLoaded(List list);

    void onExpressPhoneLoaded(ExpressAndPhoneBean expressAndPhoneBean);

    void showExpressMessage(String message);

    void onExpressStatus(boolean isSucceed, String msg);

    void hideExpressDialog();
}
