/*
 * Carries the reply to the confirm-delivery call. It has the same execution, confirm, cancel and
 * status fields as the cancel reply, plus a count of lingering orders, each with a getter and
 * setter.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

/**
 * Answer of the confirm-delivery call: whether the parcel was confirmed into the cell and the server's message.
 */
public class ConfirmBean {
    /**
     * ExcuteResult reports the call itself and IsConfirmSuccess reports whether the parcel was
     * confirmed, so a successful call can still carry a failed confirm.
     */
    private boolean ExcuteResult;
    private String ExcuteMsg;
    private boolean IsConfirmSuccess;
    private String ConfirmMsg;
    private boolean IsCancelSuccess;
    private String CancelMsg;
    private int StatusType;
    /**
     * An int field, so it reads 0 when the reply never sets it.
     */
    private int LingerOrderCount;

    /**
     * Prints only the execution and confirm fields; the cancel fields, StatusType and
     * LingerOrderCount are left out of logs.
     */
    @Override
    public String toString() {
        return "ConfirmBean{ExcuteResult=" + ExcuteResult + ", ExcuteMsg='" + ExcuteMsg + "', IsConfirmSuccess=" + IsConfirmSuccess + ", ConfirmMsg='" + ConfirmMsg + "'}";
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
     * The accessors drop the Is prefix, so the bean-style property name is confirmSuccess while
     * the field is IsConfirmSuccess.
     */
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

    public int getStatusType() {
        return StatusType;
    }

    public void setStatusType(int StatusType) {
        this.StatusType = StatusType;
    }

    public int getLingerOrderCount() {
        return LingerOrderCount;
    }

    public void setLingerOrderCount(int LingerOrderCount) {
        this.LingerOrderCount = LingerOrderCount;
    }

}
