/*
 * Wallet screen callbacks for a user info entity, a trade info bean and a raw list of trades; all
 * three are abstract.
 */
package app.callback;

import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.entity.UserInfo;

import java.util.List;

import mvp.BaseView;

public interface WalletTradeView extends BaseView {
    void onUserInfo(UserInfo bean);

    void onTradeInfo(WalletTradeInfoBean bean);

    void onTradeList(List beans);
}
