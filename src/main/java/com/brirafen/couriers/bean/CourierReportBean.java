/*
 * Holds one courier report: the success flag and message, two money amounts, a message-error
 * figure, today's input, four send-piece counts and three post-piece counts. Every figure is kept
 * as a String, so screens can show it unchanged, but any sum or comparison needs parsing first.
 * The class adds no logic beyond a getter and setter per field.
 */
package com.brirafen.couriers.bean;

/**
 * Courier report (V2/SendOrder/CourierReportHome / CourierReport): piece counts, today's input, money and message errors.
 */
public class CourierReportBean {
    /**
     * An ExcuteResult that is never set stays false, while each String figure stays null rather
     * than "0", so display code must handle null.
     */
    private boolean ExcuteResult;
    private String ExcuteMsg;
    /**
     * GetMoney and OutMoney are text, so convert them before adding: new
     * BigDecimal("12.50").add(new BigDecimal("3.20")) gives 15.70, while plain string + would give
     * "12.503.20".
     */
    private String GetMoney;
    private String OutMoney;
    private String MessageError;
    private String TodayInput;
    /**
     * The send-piece group splits into all, waiting, overdue and returned; nothing here checks
     * that the parts add up to SendPieceAll.
     */
    private String SendPieceAll;
    private String SendPieceWait;
    private String SendPieceOverdue;
    private String SendPieceReturn;
    /**
     * The post-piece group (waiting, already and cancelled) is a separate set of counts from the
     * send-piece group.
     */
    private String PostPieceWait;
    private String PostPieceAlready;
    private String PostPieceCancel;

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

    public String getMessageError() {
        return MessageError;
    }

    public void setMessageError(String MessageError) {
        this.MessageError = MessageError;
    }

    public String getTodayInput() {
        return TodayInput;
    }

    public void setTodayInput(String TodayInput) {
        this.TodayInput = TodayInput;
    }

    public String getSendPieceAll() {
        return SendPieceAll;
    }

    public void setSendPieceAll(String SendPieceAll) {
        this.SendPieceAll = SendPieceAll;
    }

    public String getSendPieceWait() {
        return SendPieceWait;
    }

    public void setSendPieceWait(String SendPieceWait) {
        this.SendPieceWait = SendPieceWait;
    }

    public String getSendPieceOverdue() {
        return SendPieceOverdue;
    }

    public void setSendPieceOverdue(String SendPieceOverdue) {
        this.SendPieceOverdue = SendPieceOverdue;
    }

    public String getSendPieceReturn() {
        return SendPieceReturn;
    }

    public void setSendPieceReturn(String SendPieceReturn) {
        this.SendPieceReturn = SendPieceReturn;
    }

    public String getPostPieceWait() {
        return PostPieceWait;
    }

    public void setPostPieceWait(String PostPieceWait) {
        this.PostPieceWait = PostPieceWait;
    }

    public String getPostPieceAlready() {
        return PostPieceAlready;
    }

    public void setPostPieceAlready(String PostPieceAlready) {
        this.PostPieceAlready = PostPieceAlready;
    }

    public String getPostPieceCancel() {
        return PostPieceCancel;
    }

    public void setPostPieceCancel(String PostPieceCancel) {
        this.PostPieceCancel = PostPieceCancel;
    }

}
