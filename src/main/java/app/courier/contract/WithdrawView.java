/*
 * Withdrawal screen contract. Callers read a parameter map, the pending WXOrderBean and the
 * account number from it. They push back the withdrawal list, Alipay and WeChat results, the
 * submit outcome and errors, with a loading dialog pair. Because getWxOrder and onWxWithdrawOrder
 * share a type, the screen can hold the order it was given.
 */
package app.courier.contract;

import com.brirafen.courier.db.bean.AliResult;
import com.brirafen.courier.db.bean.WXOrderBean;
import com.brirafen.couriers.bean.WithdrawBean;

import java.util.List;
import java.util.Map;

import mvp.BaseView;

public interface WithdrawView extends BaseView {
    void showLoading();

    void dismissDialog();

    void onWithdrawListLoaded(List list);

    void onAliWithdrawResult(AliResult aliResult);

    void showError(String message);

    void onWxWithdrawOrder(WXOrderBean wxOrderBean);

    void onWithdrawSubmitted(WithdrawBean withdrawBean);

    Map getWithdrawParams();

    WXOrderBean getWxOrder();

    String getAccountNumber();
}
