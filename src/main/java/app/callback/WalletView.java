package app.callback;

import com.brirafen.courier.db.bean.WalletTradeMoneyBean;

import java.util.List;

import mvp.BaseView;

public interface WalletView extends BaseView {
    void hide3();

    void clear3();

    String getNumber2();

    String getText4();

    /**
     * getText4, getText5 and getText6 all return String; only the name tells them apart.
     */
    String getText5();
    String getText6();

    void showWallet(WalletTradeMoneyBean walletTradeMoneyBean);

    void showList2(int i, List content);

    void setList3(List data);
}
