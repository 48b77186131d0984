package com.brirafen.courier.db.bean;

/**
 * Alipay app-pay parameters for a recharge order; ExcuteResult carries the signed order string handed to the Alipay SDK.
 */
public class AliResult {
    private String ExcuteResult;
    private String ExcuteMsg;

    public String getExcuteResult() {
        return ExcuteResult;
    }

    public void setExcuteResult(String ExcuteResult) {
        this.ExcuteResult = ExcuteResult;
    }

    public String getExcuteMsg() {
        return ExcuteMsg;
    }

    public void setExcuteMsg(String ExcuteMsg) {
        this.ExcuteMsg = ExcuteMsg;
    }

}
