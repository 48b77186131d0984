/*
 * Holds withdrawal figures as plain state: ExcuteResult starts false, IncomeFunds and
 * ServiceCharge start at 0.0, and AlipayNumber and ExcuteMsg are null until set.
 */
package com.brirafen.couriers.bean;

/**
 * Withdrawal info of the courier account: withdrawable funds, bound Alipay account and the service-charge rate.
 */
public class WithdrawBean {
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private double IncomeFunds;
    private String AlipayNumber;
    /**
     * IncomeFunds and ServiceCharge are doubles, so decimal amounts such as 0.1 are held only
     * approximately, and nothing here derives a charge or net sum from them.
     */
    private double ServiceCharge;

    public boolean isExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(boolean ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

    public double getIncomeFunds() {
        return IncomeFunds;
    }

    public void setIncomeFunds(double IncomeFunds) {
        this.IncomeFunds = IncomeFunds;
    }

    public String getAlipayNumber() {
        return AlipayNumber;
    }

    public void setAlipayNumber(String AlipayNumber) {
        this.AlipayNumber = AlipayNumber;
    }

    public double getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(double ServiceCharge) {
        this.ServiceCharge = ServiceCharge;
    }

}
