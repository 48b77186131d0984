/*
 * Receives one withdrawal detail bean, or an int where-code with an error message.
 */
package app.callback;

import com.brirafen.couriers.bean.WithdrawInfoDetailBean;

import mvp.BaseView;

public interface WithdrawView extends BaseView {

    void showWithdrawDetail(WithdrawInfoDetailBean bean);

    void onError(int where, String error);
}
