/*
 * Holds one parcel order record: station, cell and smart box, express company, in and out
 * handling, interception, messaging and status details, plus a list of DHCameraInfo devices. Each
 * field sits behind a getter and setter that stores or returns the value as is; the only computed
 * result is isJDIntercept, which tests InterceptType. Several values come as a numeric code paired
 * with a text field, for example Status with StatusCn. The setters handle each half separately, so
 * nothing here keeps the two in agreement.
 */
package com.brirafen.couriers.bean;

import com.brirafen.courier.db.bean.DHCameraInfo;

import java.util.List;

public class DispatchOrderBean {

    /**
     * The primitive flags and counts start as false and 0 when never set, while every String
     * field, the device list and IsReject start as null.
     */
    private boolean IsExpressOut;
    private boolean IsRepeatExpressInBoxFee;
    private int InterceptType;
    private int MsgStatus;
    private int OrderCount;
    private int SmsSendStatus;
    private int Status;
    private int TotalCount;
    private String AllowDeliver;
    private String CellId;
    private String CellSn;
    private String ContactMobile;
    private String CreateTime;
    private String DeviceCode;
    private String DeviceGroupAddress;
    private int ExpressCompanyId;
    private String ExpressCompanyLogo;
    private String ExpressCompanyName;
    private String ExpressInTime;
    private int ExpressInType;
    private String ExpressInTypeCn;
    private String ExpressNo;
    private String ExpressOutOperator;
    private String ExpressOutTime;
    private int ExpressOutType;
    private String ExpressOutTypeCn;
    private String InterceptRemark;
    private String InterceptTypeDescription;
    private String MsgStatusCn;
    private String NewCellName;
    private String NoticeWay;
    private String Password;
    private String Photo;
    private String ReceiverMobile;
    /**
     * IsReject is a boxed Boolean, unlike the other flags, so it has three states: true, false,
     * and null when never set.
     */
    private Boolean IsReject;
    private String SendOrderId;
    private String ShelfNo;
    private String SmartBoxPosition;
    private String SmartBoxSn;
    private String StationAddress;
    private String StationId;
    private String StationName;
    private String StatusCn;
    private List<DHCameraInfo> DeviceList;
    private String SubsidiaryCode;

    /**
     * The accessors for IsRepeatExpressInBoxFee drop the Is prefix, so the bean property is
     * repeatExpressInBoxFee.
     */
    public boolean isRepeatExpressInBoxFee() {
        return IsRepeatExpressInBoxFee;
    }

    public void setRepeatExpressInBoxFee(boolean repeatExpressInBoxFee) {
        IsRepeatExpressInBoxFee = repeatExpressInBoxFee;
    }

    /**
     * Returns true only when InterceptType is exactly 1. Both 0, the value when never set, and
     * every other code give false. For example, an InterceptType of 2 makes this false even though
     * getInterceptType reports a nonzero code.
     */
    public boolean isJDIntercept() {
        return InterceptType == 1;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    /**
     * Returns the boxed value as stored, so it can be null; unboxing it into a boolean without a
     * check throws NullPointerException when IsReject was never set.
     */
    public Boolean getReject() {
        return IsReject;
    }

    public void setReject(Boolean reject) {
        IsReject = reject;
    }

    public void setSubsidiaryCode(String subsidiaryCode) {
        SubsidiaryCode = subsidiaryCode;
    }

    /**
     * Returns the same list object it holds, not a copy, so changes a caller makes show up in this
     * bean; it is null until setDeviceList is called.
     */
    public List<DHCameraInfo> getDeviceList() {
        return DeviceList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are seen
     * here too.
     */
    public void setDeviceList(List<DHCameraInfo> deviceList) {
        DeviceList = deviceList;
    }

    public String getAllowDeliver() {
        return AllowDeliver;
    }

    public void setAllowDeliver(String allowDeliver) {
        AllowDeliver = allowDeliver;
    }

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String cellId) {
        CellId = cellId;
    }

    public String getCellSn() {
        return CellSn;
    }

    public void setCellSn(String cellSn) {
        CellSn = cellSn;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getDeviceGroupAddress() {
        return DeviceGroupAddress;
    }

    public void setDeviceGroupAddress(String deviceGroupAddress) {
        DeviceGroupAddress = deviceGroupAddress;
    }

    /**
     * ExpressCompanyId is an int here and defaults to 0 when never set.
     */
    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public String getExpressCompanyLogo() {
        return ExpressCompanyLogo;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        ExpressCompanyLogo = expressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public String getExpressInTime() {
        return ExpressInTime;
    }

    public void setExpressInTime(String expressInTime) {
        ExpressInTime = expressInTime;
    }

    /**
     * ExpressInType and ExpressInTypeCn are set independently; changing the code through
     * setExpressInType leaves the text unchanged.
     */
    public int getExpressInType() {
        return ExpressInType;
    }

    public void setExpressInType(int expressInType) {
        ExpressInType = expressInType;
    }

    public String getExpressInTypeCn() {
        return ExpressInTypeCn;
    }

    public void setExpressInTypeCn(String expressInTypeCn) {
        ExpressInTypeCn = expressInTypeCn;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getExpressOutOperator() {
        return ExpressOutOperator;
    }

    public void setExpressOutOperator(String expressOutOperator) {
        ExpressOutOperator = expressOutOperator;
    }

    public String getExpressOutTime() {
        return ExpressOutTime;
    }

    public void setExpressOutTime(String expressOutTime) {
        ExpressOutTime = expressOutTime;
    }

    /**
     * ExpressOutType and ExpressOutTypeCn are likewise independent; setting one never updates the
     * other.
     */
    public int getExpressOutType() {
        return ExpressOutType;
    }

    public void setExpressOutType(int expressOutType) {
        ExpressOutType = expressOutType;
    }

    public String getExpressOutTypeCn() {
        return ExpressOutTypeCn;
    }

    public void setExpressOutTypeCn(String expressOutTypeCn) {
        ExpressOutTypeCn = expressOutTypeCn;
    }

    public String getInterceptRemark() {
        return InterceptRemark;
    }

    public void setInterceptRemark(String interceptRemark) {
        InterceptRemark = interceptRemark;
    }

    /**
     * InterceptType is the only field that feeds a computed result. Setting it changes what
     * isJDIntercept returns, while InterceptTypeDescription and InterceptRemark stay as they were.
     */
    public int getInterceptType() {
        return InterceptType;
    }

    public void setInterceptType(int interceptType) {
        InterceptType = interceptType;
    }

    public String getInterceptTypeDescription() {
        return InterceptTypeDescription;
    }

    public void setInterceptTypeDescription(String interceptTypeDescription) {
        InterceptTypeDescription = interceptTypeDescription;
    }

    /**
     * The flag IsExpressOut is read through isExpressOut and written through setExpressOut,
     * without the Is prefix.
     */
    public boolean isExpressOut() {
        return IsExpressOut;
    }

    public void setExpressOut(boolean expressOut) {
        IsExpressOut = expressOut;
    }

    /**
     * MsgStatus and MsgStatusCn are independent fields; nothing here derives the text from the
     * code.
     */
    public int getMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        MsgStatus = msgStatus;
    }

    public String getMsgStatusCn() {
        return MsgStatusCn;
    }

    public void setMsgStatusCn(String msgStatusCn) {
        MsgStatusCn = msgStatusCn;
    }

    public String getNewCellName() {
        return NewCellName;
    }

    public void setNewCellName(String newCellName) {
        NewCellName = newCellName;
    }

    public String getNoticeWay() {
        return NoticeWay;
    }

    public void setNoticeWay(String noticeWay) {
        NoticeWay = noticeWay;
    }

    /**
     * OrderCount and TotalCount are separate ints with no checks, so nothing here keeps OrderCount
     * within TotalCount or stops negative values.
     */
    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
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

    public String getShelfNo() {
        return ShelfNo;
    }

    public void setShelfNo(String shelfNo) {
        ShelfNo = shelfNo;
    }

    public String getSmartBoxPosition() {
        return SmartBoxPosition;
    }

    public void setSmartBoxPosition(String smartBoxPosition) {
        SmartBoxPosition = smartBoxPosition;
    }

    public String getSmartBoxSn() {
        return SmartBoxSn;
    }

    public void setSmartBoxSn(String smartBoxSn) {
        SmartBoxSn = smartBoxSn;
    }

    /**
     * SmsSendStatus is a raw int that starts at 0, and this bean has no paired text field for it.
     */
    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public void setSmsSendStatus(int smsSendStatus) {
        SmsSendStatus = smsSendStatus;
    }

    public String getStationAddress() {
        return StationAddress;
    }

    public void setStationAddress(String stationAddress) {
        StationAddress = stationAddress;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String stationId) {
        StationId = stationId;
    }

    public String getStationName() {
        return StationName;
    }

    public void setStationName(String stationName) {
        StationName = stationName;
    }

    /**
     * Status and StatusCn are set separately, so after setStatus a caller that shows StatusCn must
     * also call setStatusCn to keep the two matching.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusCn() {
        return StatusCn;
    }

    public void setStatusCn(String statusCn) {
        StatusCn = statusCn;
    }

    /**
     * TotalCount is returned as stored, or 0 when never set.
     */
    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
