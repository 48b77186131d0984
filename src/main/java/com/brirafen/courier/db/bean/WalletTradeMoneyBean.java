/*
 * Holds two amounts as strings with unchecked accessors; each reads back null until set, so
 * callers must null-check and parse before doing arithmetic.
 */
package com.brirafen.courier.db.bean;

/**
 * Today's income (GetMoney) and spending (OutMoney) of the wallet.
 */
public class WalletTradeMoneyBean {
    private String GetMoney;
    private String OutMoney;

    public String getGetMoney() {
        return GetMoney;
    }

    public void setGetMoney(String GetMoney) {
        this.GetMoney = GetMoney;
    }

    public String getOutMoney() {
        return OutMoney;
    }

    public void setOutMoney(String OutMoney) {
        this.OutMoney = OutMoney;
    }

}
