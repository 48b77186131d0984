/*
 * Holds withdrawal limits as strings with built-in defaults that stay in place until a setter
 * replaces them.
 */
package com.brirafen.couriers.bean;

public class WithdrawConfigBean {
    /**
     * Defaults are text, so callers must parse them before comparing amounts; 2 and 50000 apply
     * when nothing overrides them.
     */
    private String WithdrawMoneyMin = "2";
    private String WithdrawMoneyMax = "50000";
    private String WithdrawProcedureFeeMin = "2";

    /**
     * Field initializers run here.
     */
    public WithdrawConfigBean() {
    }

    public String getWithdrawMoneyMax() {
        return WithdrawMoneyMax;
    }

    public void setWithdrawMoneyMax(String withdrawMoneyMax) {
        WithdrawMoneyMax = withdrawMoneyMax;
    }

    public String getWithdrawMoneyMin() {
        return WithdrawMoneyMin;
    }

    public void setWithdrawMoneyMin(String withdrawMoneyMin) {
        WithdrawMoneyMin = withdrawMoneyMin;
    }

    public String getWithdrawProcedureFeeMin() {
        return WithdrawProcedureFeeMin;
    }

    public void setWithdrawProcedureFeeMin(String withdrawProcedureFeeMin) {
        WithdrawProcedureFeeMin = withdrawProcedureFeeMin;
    }
}
