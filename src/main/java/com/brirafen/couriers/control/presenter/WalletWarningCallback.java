/*
 * Receives the wallet trade info requested by HomePresenter.checkWarningBalance and decides
 * whether to warn about a low balance. On success it asks the same presenter for the warning
 * threshold through loadConfigValue, then compares the account balance with it. A failed
 * trade-info request is passed to the view's onTradeInfoError.
 */
package com.brirafen.couriers.control.presenter;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;

class WalletWarningCallback implements OnResultCallBack<WalletTradeInfoBean> {

    final HomePresenter homePresenter;

    WalletWarningCallback(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public void onSuccess(WalletTradeInfoBean result) {
        onTradeInfo(result);
    }

    @Override
    public void onError(int code, String msg) {
        if (homePresenter.getView() != null) {
            homePresenter.getView().onTradeInfoError(code, msg);
        }
    }

    public void onTradeInfo(final WalletTradeInfoBean infoBean) {
        if (infoBean == null) return;
        if (homePresenter.getView() != null && homePresenter.getModel() != null) {
            homePresenter.loadConfigValue(value -> checkBalanceAgainstWarning(infoBean, (String) value));
        }
    }

    /**
     * Both strings are parsed as floats, and the warning shows only when the balance is strictly
     * below the threshold. A balance of "12.5" against "20" warns; "20" against "20" does not. A
     * non-numeric value is caught and shows nothing.
     */
    private void checkBalanceAgainstWarning(WalletTradeInfoBean infoBean, String warningValue) {
        LogUtils3.debugTagged("", "获取到预警余额:" + warningValue);
        String balance = infoBean.getAccountMoney();
        if (balance == null) return;
        if (warningValue == null) return;
        if (homePresenter.getView() == null) return;

        try {
            float balanceFloat = Float.parseFloat(balance);
            float warningBalanceFloat = Float.parseFloat(warningValue);
            if (balanceFloat < warningBalanceFloat && homePresenter.isViewAttached()) {
                homePresenter.getView().showWarningBalance(homePresenter.getContext().getString(R.string.string_warning_balance_tips, balance));
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }
    }
}
