/*
 * A mutable record of one message entry: express company name and id, receiver mobile, express
 * number, pickup code, time text, int status codes and a flag, on top of whatever Selectbean adds.
 * Plain getters and setters only read or assign fields, with no checks; unset text fields are null
 * and numbers are 0.
 */
package com.brirafen.courier.db.bean;

public class MessageBean extends Selectbean {

    private String ExpressCompanyName;
    private String ExpressCompanyId;
    private String ReceiverMobile;
    private String Time;
    /**
     * MsgStatus, SmsSendStatus and ExpressInType are int codes with no constants defined here, and
     * each reads 0 until set.
     */
    private int MsgStatus;
    private String ExpressNo;
    private String PickupCode;
    private int SmsSendStatus;
    private int ExpressInType;
    private String SendOrderId;
    private String StationId;
    /**
     * TotalCount is only stored and is not derived from any other field.
     */
    private int TotalCount;
    /**
     * The accessors are isEditMobile and setEditMobile, so accessor-based introspection sees the
     * property editMobile, while field reflection sees IsEditMobile.
     */
    private boolean IsEditMobile;

    public String getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public int getExpressInType() {
        return ExpressInType;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public int getMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        MsgStatus = msgStatus;
    }

    public String getPickupCode() {
        return PickupCode;
    }

    public void setPickupCode(String pickupCode) {
        PickupCode = pickupCode;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        ReceiverMobile = receiverMobile;
    }

    public String getSendOrderId() {
        return SendOrderId;
    }

    public void setSendOrderId(String sendOrderId) {
        SendOrderId = sendOrderId;
    }

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns false until setEditMobile(true) is called.
     */
    public boolean isEditMobile() {
        return IsEditMobile;
    }

    public void setEditMobile(boolean editMobile) {
        IsEditMobile = editMobile;
    }
}
