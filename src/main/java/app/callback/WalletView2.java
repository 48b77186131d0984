/*
 * Extends the MVP BaseView with this screen's display hooks. showTradeInfo is a default that
 * forwards to showWalletTradeInfo, so implementers override only the latter.
 */
package app.callback;

import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.entity.UserInfo;

import java.util.List;

import mvp.BaseView;

/**
 * "我的" 页: 用户信息、菜单项和钱包余额的展示。
 */
public interface WalletView2 extends BaseView {

    void showUserInfo(UserInfo userInfo);

    void showMenuItems(List list);

    void showWalletTradeInfo(WalletTradeInfoBean walletTradeInfoBean);

    /** 钱包余额查询结果 */
    default void showTradeInfo(WalletTradeInfoBean walletTradeInfoBean) {
        showWalletTradeInfo(walletTradeInfoBean);
    }
}
