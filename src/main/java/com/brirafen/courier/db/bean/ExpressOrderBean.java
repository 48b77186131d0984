/*
 * Describes one stored parcel as a flat record: tracking and carrier data, storage location, in
 * and out times with operators, payment amounts, message status and several flags. Each field has
 * one getter and one setter that store and return the value unchanged, with no checks, defaults or
 * derived values, so every String starts null, every number 0 and every flag false. No equals,
 * hashCode or toString is declared, so two beans holding the same data still compare unequal.
 */
package com.brirafen.courier.db.bean;

public class ExpressOrderBean {

    /**
     * Kept as text, not a boolean, so any string passes through exactly as given.
     */
    private String AllowDeliver;
    /**
     * Money is held as float, which stores most decimal fractions only approximately; 0.1 becomes
     * about 0.100000001, so sums over many amounts can drift, and an unset amount reads as 0.0.
     */
    private float ArrivePayAmount;
    private String ArriveStationOperator;
    /**
     * Times are plain strings with no parsing, so their format is whatever the setter received.
     */
    private String ArriveStationTime;
    private String CellId;
    private String CellSn;
    private String CustomerSN;

    private String DeviceCode;
    private String ExpressCompanyLogo;
    private String ExpressCompanyName;
    private String ExpressInOperator;
    private String ExpressInTime;
    /**
     * The numeric code sits beside a text form in ExpressInTypeCn; the two are set separately and
     * nothing keeps them in step.
     */
    private int ExpressInType;
    private String ExpressInTypeCn;
    private String ExpressNo;
    private String ExpressOutOperator;
    private String ExpressOutTime;
    /**
     * Paired with ExpressOutTypeCn in the same way, equally unchecked.
     */
    private int ExpressOutType;
    private String ExpressOutTypeCn;
    private float InsteadPayAmount;
    /**
     * Boolean fields named with an Is prefix get accessors without it, for example isArrive and
     * setArrive.
     */
    private boolean IsArrive;
    private boolean IsLinger;
    private boolean IsRepeatExpressInBoxFee;
    private boolean IsSupportSingleOut;
    /**
     * Pairs with MsgStatusCn the way ExpressInType pairs with its text form.
     */
    private int MsgStatus;
    private String MsgStatusCn;
    private String NewCellName;
    private String Password;
    /**
     * Holds whatever text the setter received; nothing here loads or checks it.
     */
    private String Photo;
    private String ReceiverMobile;
    private String SendOrderId;
    private String ShelfNo;
    private int SmsSendStatus;  //通知状态
    private String StationName;
    /**
     * Defaults to 0, which cannot be told apart from a status of 0 that was set on purpose.
     */
    private int Status;
    private String SubsidiaryBoxCode;
    private String SubsidiaryCode;

    public String getAllowDeliver() {
        return AllowDeliver;
    }

    public float getArrivePayAmount() {
        return ArrivePayAmount;
    }

    public String getArriveStationOperator() {
        return ArriveStationOperator;
    }

    public String getArriveStationTime() {
        return ArriveStationTime;
    }

    public String getCellId() {
        return CellId;
    }

    public String getCellSn() {
        return CellSn;
    }

    public String getCustomerSN() {
        return CustomerSN;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getExpressCompanyLogo() {
        return ExpressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public String getExpressInOperator() {
        return ExpressInOperator;
    }

    public String getExpressInTime() {
        return ExpressInTime;
    }

    public int getExpressInType() {
        return ExpressInType;
    }

    public String getExpressInTypeCn() {
        return ExpressInTypeCn;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public String getExpressOutOperator() {
        return ExpressOutOperator;
    }

    public String getExpressOutTime() {
        return ExpressOutTime;
    }

    public int getExpressOutType() {
        return ExpressOutType;
    }

    public String getExpressOutTypeCn() {
        return ExpressOutTypeCn;
    }

    public float getInsteadPayAmount() {
        return InsteadPayAmount;
    }

    public boolean isArrive() {
        return IsArrive;
    }

    public boolean isLinger() {
        return IsLinger;
    }

    public boolean isRepeatExpressInBoxFee() {
        return IsRepeatExpressInBoxFee;
    }

    public boolean isSupportSingleOut() {
        return IsSupportSingleOut;
    }

    public int getMsgStatus() {
        return MsgStatus;
    }

    public String getMsgStatusCn() {
        return MsgStatusCn;
    }

    public String getNewCellName() {
        return NewCellName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhoto() {
        return Photo;
    }

    /**
     * Returns null when unset, unlike ExpressAndPhoneBean.getReceiverMobile, which gives an empty
     * string instead.
     */
    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public String getSendOrderId() {
        return SendOrderId;
    }

    public String getShelfNo() {
        return ShelfNo;
    }

    public int getSmsSendStatus() {
        return SmsSendStatus;
    }

    public String getStationName() {
        return StationName;
    }

    public int getStatus() {
        return Status;
    }

    public String getSubsidiaryBoxCode() {
        return SubsidiaryBoxCode;
    }

    public String getSubsidiaryCode() {
        return SubsidiaryCode;
    }

    public void setAllowDeliver(String AllowDeliver) {
        // Each parameter shares its field's name, so the this. qualifier is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay unchanged.
        this.AllowDeliver = AllowDeliver;
    }

    public void setArrivePayAmount(float ArrivePayAmount) {
        this.ArrivePayAmount = ArrivePayAmount;
    }

    public void setArriveStationOperator(String ArriveStationOperator) {
        this.ArriveStationOperator = ArriveStationOperator;
    }

    public void setArriveStationTime(String ArriveStationTime) {
        this.ArriveStationTime = ArriveStationTime;
    }

    public void setCellId(String CellId) {
        this.CellId = CellId;
    }

    public void setCellSn(String CellSn) {
        this.CellSn = CellSn;
    }

    public void setCustomerSN(String CustomerSN) {
        this.CustomerSN = CustomerSN;
    }

    public void setDeviceCode(String DeviceCode) {
        this.DeviceCode = DeviceCode;
    }

    public void setExpressCompanyLogo(String ExpressCompanyLogo) {
        this.ExpressCompanyLogo = ExpressCompanyLogo;
    }

    public void setExpressCompanyName(String ExpressCompanyName) {
        this.ExpressCompanyName = ExpressCompanyName;
    }

    public void setExpressInOperator(String ExpressInOperator) {
        this.ExpressInOperator = ExpressInOperator;
    }

    public void setExpressInTime(String ExpressInTime) {
        this.ExpressInTime = ExpressInTime;
    }

    public void setExpressInType(int ExpressInType) {
        this.ExpressInType = ExpressInType;
    }

    public void setExpressInTypeCn(String ExpressInTypeCn) {
        this.ExpressInTypeCn = ExpressInTypeCn;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public void setExpressOutOperator(String ExpressOutOperator) {
        this.ExpressOutOperator = ExpressOutOperator;
    }

    public void setExpressOutTime(String ExpressOutTime) {
        this.ExpressOutTime = ExpressOutTime;
    }

    public void setExpressOutType(int ExpressOutType) {
        this.ExpressOutType = ExpressOutType;
    }

    public void setExpressOutTypeCn(String ExpressOutTypeCn) {
        this.ExpressOutTypeCn = ExpressOutTypeCn;
    }

    public void setInsteadPayAmount(float InsteadPayAmount) {
        // Any float is accepted, including negative values and NaN.
        this.InsteadPayAmount = InsteadPayAmount;
    }

    public void setArrive(boolean IsArrive) {
        this.IsArrive = IsArrive;
    }

    public void setLinger(boolean IsLinger) {
        this.IsLinger = IsLinger;
    }

    public void setRepeatExpressInBoxFee(boolean IsRepeatExpressInBoxFee) {
        this.IsRepeatExpressInBoxFee = IsRepeatExpressInBoxFee;
    }

    public void setSupportSingleOut(boolean IsSupportSingleOut) {
        this.IsSupportSingleOut = IsSupportSingleOut;
    }

    public void setMsgStatus(int MsgStatus) {
        this.MsgStatus = MsgStatus;
    }

    public void setMsgStatusCn(String MsgStatusCn) {
        this.MsgStatusCn = MsgStatusCn;
    }

    public void setNewCellName(String NewCellName) {
        this.NewCellName = NewCellName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public void setReceiverMobile(String ReceiverMobile) {
        this.ReceiverMobile = ReceiverMobile;
    }

    public void setSendOrderId(String SendOrderId) {
        this.SendOrderId = SendOrderId;
    }

    public void setShelfNo(String ShelfNo) {
        this.ShelfNo = ShelfNo;
    }

    public void setSmsSendStatus(int SmsSendStatus) {
        this.SmsSendStatus = SmsSendStatus;
    }

    public void setStationName(String StationName) {
        this.StationName = StationName;
    }

    public void setStatus(int Status) {
        // Replaces the status outright; nothing here checks that changes follow any order.
        this.Status = Status;
    }

    public void setSubsidiaryBoxCode(String SubsidiaryBoxCode) {
        this.SubsidiaryBoxCode = SubsidiaryBoxCode;
    }

    public void setSubsidiaryCode(String SubsidiaryCode) {
        this.SubsidiaryCode = SubsidiaryCode;
    }

}
