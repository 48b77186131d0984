/*
 * Serializable record for one stored parcel: carrier, tracking number, phones, pickup code,
 * message and storage timing, and cell location. Most accessors read or write one field unchanged.
 * Only getShelfNo derives a value, by joining the cell fields into a shelf label. The
 * remote-pickup flag has two getters and two setters that all use the same field. Because it
 * implements Serializable, every field, including Password and both phone numbers, is written when
 * an instance is serialized.
 */
package com.brirafen.couriers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization can write the whole object
 * without further work.
 */
public class PackageCellStorageDetailBean implements Serializable {
    private String CreateTime;
    private int ExpressId;
    private int ExpressInOperatorId;
    private String ExpressName;
    private String ExpressNumber;
    private String ExpressOutTypeCn;
    private String FirstReceiveMsgTime;
    private int IsShowPay;
    private boolean IsShowRemotePickUp;
    /**
     * Day counts and SmsSuccessCount are strings, not numbers, so arithmetic on them needs parsing
     * by the caller.
     */
    private String LingerDays;
    private String MsgStatusCn;
    /**
     * Takes priority over SubsidiaryBoxCode in getShelfNo whenever it is non-empty.
     */
    private String NewCellName;
    private String OrderId;
    private String OrderStatusName;
    private int PackageType;
    /**
     * Stored and returned as given, and included when the object is serialized.
     */
    private String Password;
    private int PostOrderStatus;
    private String ReceiverPhone;
    private String SenderPhone;
    private String SmsReceivedTime;
    private String SmsSuccessCount;
    private String StartTime;
    private int StationId;
    private String StayTime;
    private String StorageDays;
    private String SubsidiaryBoxCode;
    private String SubsidiaryCode;
    private int TenantId;
    private String WxMsgSendTime;

    public String getCreateTime() {
        return this.CreateTime;
    }

    public int getExpressId() {
        return this.ExpressId;
    }

    public int getExpressInOperatorId() {
        return this.ExpressInOperatorId;
    }

    public String getExpressName() {
        return this.ExpressName;
    }

    public String getExpressNumber() {
        return this.ExpressNumber;
    }

    public String getExpressOutTypeCn() {
        return this.ExpressOutTypeCn;
    }

    public String getFirstReceiveMsgTime() {
        return this.FirstReceiveMsgTime;
    }

    public int getIsShowPay() {
        return this.IsShowPay;
    }

    public String getLingerDays() {
        return this.LingerDays;
    }

    public String getMsgStatusCn() {
        return this.MsgStatusCn;
    }

    public String getNewCellName() {
        return this.NewCellName;
    }

    public String getOrderId() {
        return this.OrderId;
    }

    public String getOrderStatusName() {
        return this.OrderStatusName;
    }

    public int getPackageType() {
        return this.PackageType;
    }

    public String getPassword() {
        return this.Password;
    }

    public int getPostOrderStatus() {
        return this.PostOrderStatus;
    }

    public String getReceiverPhone() {
        return this.ReceiverPhone;
    }

    public String getSenderPhone() {
        return this.SenderPhone;
    }

    /**
     * Always starts with SubsidiaryCode and a dash, then NewCellName when it is non-empty, or
     * SubsidiaryBoxCode when NewCellName is null or empty (TextUtils.isEmpty covers both). For
     * example, SubsidiaryCode "A3", SubsidiaryBoxCode "12" and NewCellName null give "A3-12",
     * while NewCellName "07" gives "A3-07". Any null part used in the join is concatenated as the
     * text "null".
     */
    public String getShelfNo() {
        return TextUtils.isEmpty(this.NewCellName) ? this.SubsidiaryCode + "-" + this.SubsidiaryBoxCode : this.SubsidiaryCode + "-" + this.NewCellName;
    }

    public String getSmsReceivedTime() {
        return this.SmsReceivedTime;
    }

    public String getSmsSuccessCount() {
        return this.SmsSuccessCount;
    }

    public String getStartTime() {
        return this.StartTime;
    }

    public int getStationId() {
        return this.StationId;
    }

    public String getStayTime() {
        return this.StayTime;
    }

    public String getStorageDays() {
        return this.StorageDays;
    }

    public String getSubsidiaryBoxCode() {
        return this.SubsidiaryBoxCode;
    }

    public String getSubsidiaryCode() {
        return this.SubsidiaryCode;
    }

    public int getTenantId() {
        return this.TenantId;
    }

    public String getWxMsgSendTime() {
        return this.WxMsgSendTime;
    }

    /**
     * Reads the same field as isShowRemotePickUp, so the two getters always agree.
     */
    public boolean isIsShowRemotePickUp() {
        return this.IsShowRemotePickUp;
    }

    public boolean isShowRemotePickUp() {
        return this.IsShowRemotePickUp;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setExpressId(int expressId) {
        this.ExpressId = expressId;
    }

    public void setExpressInOperatorId(int expressInOperatorId) {
        this.ExpressInOperatorId = expressInOperatorId;
    }

    public void setExpressName(String expressName) {
        this.ExpressName = expressName;
    }

    public void setExpressNumber(String expressNumber) {
        this.ExpressNumber = expressNumber;
    }

    public void setExpressOutTypeCn(String expressOutTypeCn) {
        this.ExpressOutTypeCn = expressOutTypeCn;
    }

    public void setFirstReceiveMsgTime(String firstReceiveMsgTime) {
        this.FirstReceiveMsgTime = firstReceiveMsgTime;
    }

    public void setIsShowPay(int isShowPay) {
        this.IsShowPay = isShowPay;
    }

    /**
     * Writes the same field as setShowRemotePickUp; whichever setter is called last wins.
     */
    public void setIsShowRemotePickUp(boolean isShowRemotePickUp) {
        this.IsShowRemotePickUp = isShowRemotePickUp;
    }

    public void setLingerDays(String lingerDays) {
        this.LingerDays = lingerDays;
    }

    public void setMsgStatusCn(String msgStatusCn) {
        this.MsgStatusCn = msgStatusCn;
    }

    public void setNewCellName(String newCellName) {
        this.NewCellName = newCellName;
    }

    public void setOrderId(String orderId) {
        this.OrderId = orderId;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.OrderStatusName = orderStatusName;
    }

    public void setPackageType(int packageType) {
        this.PackageType = packageType;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public void setPostOrderStatus(int postOrderStatus) {
        this.PostOrderStatus = postOrderStatus;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.ReceiverPhone = receiverPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.SenderPhone = senderPhone;
    }

    /**
     * Second setter for IsShowRemotePickUp, matching the isShowRemotePickUp getter name.
     */
    public void setShowRemotePickUp(boolean showRemotePickUp) {
        this.IsShowRemotePickUp = showRemotePickUp;
    }

    public void setSmsReceivedTime(String smsReceivedTime) {
        this.SmsReceivedTime = smsReceivedTime;
    }

    public void setSmsSuccessCount(String smsSuccessCount) {
        this.SmsSuccessCount = smsSuccessCount;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public void setStationId(int stationId) {
        this.StationId = stationId;
    }

    public void setStayTime(String stayTime) {
        this.StayTime = stayTime;
    }

    public void setStorageDays(String storageDays) {
        this.StorageDays = storageDays;
    }

    public void setSubsidiaryBoxCode(String subsidiaryBoxCode) {
        this.SubsidiaryBoxCode = subsidiaryBoxCode;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        this.SubsidiaryCode = subsidiaryCode;
    }

    public void setTenantId(int tenantId) {
        this.TenantId = tenantId;
    }

    public void setWxMsgSendTime(String wxMsgSendTime) {
        this.WxMsgSendTime = wxMsgSendTime;
    }
}
