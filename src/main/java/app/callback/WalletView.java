/*
 * View contract for a wallet's trade history. Implementers supply the page index, start time, end
 * time and trade type as Strings, and they display the wallet total, type-filtered lists and the
 * trade list.
 */
package app.callback;

import com.brirafen.courier.db.bean.WalletTradeMoneyBean;

import java.util.List;

import mvp.BaseView;

public interface WalletView extends BaseView {
    void hideLoading();

    void showLoading();

    String getPageIndex();

    String getStartTime();

    String getTradeType();
    String getEndTime();

    void showWallet(WalletTradeMoneyBean walletTradeMoneyBean);

    void showTypeList(int i, List content);

    void showTradeList(List data);

    /** WalletTradePresenter 的叫法 */
    default String getPage() {
        return getPageIndex();
    }

    default String getType() {
        return getTradeType();
    }

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        hideLoading();
    }

    /**
     * The int type goes through unchanged as the first argument of showTypeList.
     */
    default void showTradeListByType(int type, List list) {
        showTypeList(type, list);
    }
}
