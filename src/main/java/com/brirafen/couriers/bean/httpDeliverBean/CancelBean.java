/*
 * Carries the reply to the cancel-delivery call as flags and messages. The call's execution
 * result, the cancel and confirm outcomes and a status type each get a plain getter and setter.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

/**
 * Answer of the cancel-delivery call: whether the locker order was cancelled and the server's message.
 */
public class CancelBean {
    /**
     * ExcuteResult reports the call itself; IsCancelSuccess reports whether the cancel took
     * effect, so both must be checked.
     */
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private boolean IsCancelSuccess;
    private String CancelMsg;
    private boolean IsConfirmSuccess;
    private String ConfirmMsg;
    private int StatusType;

    /**
     * Prints only the execution and cancel fields, so logs never show the confirm outcome or
     * StatusType.
     */
    @Override
    public String toString() {
        return "CancelBean{ExcuteResult=" + ExcuteResult + ", ExcuteMsg='" + ExcuteMsg + "', IsCancelSuccess=" + IsCancelSuccess + ", CancelMsg='" + CancelMsg + "'}";
    }
    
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
     * The accessors drop the Is prefix, so the bean-style property name is cancelSuccess while the
     * field is IsCancelSuccess.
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

    public boolean isConfirmSuccess() {
        return IsConfirmSuccess;
    }

    public void setConfirmSuccess(boolean IsConfirmSuccess) {
        this.IsConfirmSuccess = IsConfirmSuccess;
    }

    public String getConfirmMsg() {
        return ConfirmMsg;
    }

    public void setConfirmMsg(String ConfirmMsg) {
        this.ConfirmMsg = ConfirmMsg;
    }

    /**
     * An int field, so it reads 0 until something sets it.
     */
    public int getStatusType() {
        return StatusType;
    }

    public void setStatusType(int StatusType) {
        this.StatusType = StatusType;
    }

}
