/*
 * Receives a typed list of withdrawal info beans on success, or an int error id with its message
 * on failure.
 */
package app.callback;

import java.util.List;

import mvp.BaseView;

public interface AddressView extends BaseView {
    void showWithdrawList(List<com.brirafen.couriers.bean.WithDrawInfoBean> addressBeans);

    void onError(int errorId, String error);
}
