/*
 * Holds a team leader's balances as strings plus an integer id, with plain final accessors; the
 * amounts are never parsed or added up here.
 */
package com.brirafen.couriers.bean;

public final class CourierTeamLeaderBalanceBean {
    /**
     * 队长账户余额
     */
    private String AccountMoney = "";
    /**
     * 队长充值余额
     */
    private String RechargeMoney = "";
    /**
     * 队长收益余额
     */
    private String ProfitMoney = "";
    /**
     * 队长账户Id
     */
    private int TeamLeaderId;

    /**
     * The three money fields start as empty strings, so their getters return "" rather than null
     * until set; the setters store whatever they are given, null included.
     */
    public final String getAccountMoney() {
        return this.AccountMoney;
    }

    public final void setAccountMoney(String accountMoney) {
        this.AccountMoney = accountMoney;
    }

    public final String getProfitMoney() {
        return this.ProfitMoney;
    }

    public final void setProfitMoney(String profitMoney) {
        this.ProfitMoney = profitMoney;
    }

    public final String getRechargeMoney() {
        return this.RechargeMoney;
    }

    public final void setRechargeMoney(String rechargeMoney) {
        this.RechargeMoney = rechargeMoney;
    }

    public final int getTeamLeaderId() {
        return this.TeamLeaderId;
    }

    public final void setTeamLeaderId(int teamLeaderId) {
        this.TeamLeaderId = teamLeaderId;
    }
}
