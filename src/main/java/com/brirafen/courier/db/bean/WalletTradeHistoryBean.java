/*
 * Carries one wallet trade record through getters and setters that neither check nor convert
 * anything; the two ints default to 0 and the four strings read back as null until set.
 */
package com.brirafen.courier.db.bean;

/**
 * One wallet transaction; Name/PicUrl are filled from the type icons.
 */
public class WalletTradeHistoryBean {
    private int Type;
    private int MoneyType;
    private String Name;
    private String PicUrl;
    private String Time;
    /**
     * Amount stays text, like Time, so callers that sum or sort entries must parse it themselves
     * and handle null.
     */
    private String Amount;

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getMoneyType() {
        return MoneyType;
    }

    public void setMoneyType(int MoneyType) {
        this.MoneyType = MoneyType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

}
