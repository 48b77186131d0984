/*
 * Holds a wallet summary as four strings behind getters and setters that store and return values
 * unchanged. None of the fields is numeric, so an unset value reads back as null rather than 0.
 * Any caller that compares or adds amounts must first check for null and parse the text.
 */
package com.brirafen.courier.db.bean;

/**
 * Wallet summary from CourierUser/CourierWalletTradeInfo (amounts as text, formatted by the screens).
 */
public class WalletTradeInfoBean {
    private String AccountMoney;
    private String RechargeMoney;
    private String ProfitMoney;
    private String ShortMessagePrice;

    public String getAccountMoney() {
        return AccountMoney;
    }

    public void setAccountMoney(String AccountMoney) {
        this.AccountMoney = AccountMoney;
    }

    public String getRechargeMoney() {
        return RechargeMoney;
    }

    public void setRechargeMoney(String RechargeMoney) {
        this.RechargeMoney = RechargeMoney;
    }

    public String getProfitMoney() {
        return ProfitMoney;
    }

    public void setProfitMoney(String ProfitMoney) {
        this.ProfitMoney = ProfitMoney;
    }

    public String getShortMessagePrice() {
        return ShortMessagePrice;
    }

    public void setShortMessagePrice(String ShortMessagePrice) {
        this.ShortMessagePrice = ShortMessagePrice;
    }

}
