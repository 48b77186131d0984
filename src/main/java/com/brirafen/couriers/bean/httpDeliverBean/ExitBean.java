/*
 * Carries the reply to the exit-delivery call as the call's execution result plus a cancel flag
 * and message. It has getters and setters but no toString override, so logging it prints the
 * default Object form.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

/**
 * Answer of the exit-delivery call (leaving the locker session).
 */
public class ExitBean {
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private boolean IsCancelSuccess;
    private String CancelMsg;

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

    /**
     * Named without the Is prefix, so the bean-style property is cancelSuccess.
     */
    public boolean isCancelSuccess() {
        return IsCancelSuccess;
    }

    public void setCancelSuccess(boolean IsCancelSuccess) {
        this.IsCancelSuccess = IsCancelSuccess;
    }

    public String getCancelMsg() {
        return CancelMsg;
    }

    public void setCancelMsg(String CancelMsg) {
        this.CancelMsg = CancelMsg;
    }

}
