/*
 * Holds one system message record: billing values such as bill type, order number, funds and pay
 * mode, plus push and message type, times, reminder text, an id, a picture URL, a title and a
 * secondary name and type. Every accessor reads or writes its field directly, except getTwoName,
 * which turns null into an empty string. It implements Serializable so instances can go through
 * Java serialization.
 */
package com.brirafen.courier.db.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change no
 * longer deserialize.
 */
public class SystemMessageBean implements Serializable {
    private int BillType;
    private String OrderNumber;
    /**
     * Funds and ChangeFunds are float, so amounts keep only about seven significant digits, and
     * most decimal fractions are approximated.
     */
    private float Funds;
    private float ChangeFunds;
    private String Remark;
    private int PayMode;
    private boolean MsgStatus;

    private int PushMode;
    private int MsgType;
    private String CreateTime;
    private String RemindContent;    // 提醒内容
    private int UniqueId;
    private String CreateBillTime ;
    private String picUrl;
    private String title;
    private String TwoName;
    private int TwoType;
    
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public int getBillType() {
        return BillType;
    }

    public void setBillType(int billType) {
        BillType = billType;
    }

    public float getChangeFunds() {
        return ChangeFunds;
    }

    public void setChangeFunds(float changeFunds) {
        ChangeFunds = changeFunds;
    }

    public String getCreateBillTime() {
        return CreateBillTime;
    }

    public void setCreateBillTime(String createBillTime) {
        CreateBillTime = createBillTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public float getFunds() {
        return Funds;
    }

    public void setFunds(float funds) {
        Funds = funds;
    }

    public boolean isMsgStatus() {
        return MsgStatus;
    }

    public void setMsgStatus(boolean msgStatus) {
        MsgStatus = msgStatus;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getPayMode() {
        return PayMode;
    }

    public void setPayMode(int payMode) {
        PayMode = payMode;
    }

    public int getPushMode() {
        return PushMode;
    }

    public void setPushMode(int pushMode) {
        PushMode = pushMode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRemindContent() {
        return RemindContent;
    }

    public void setRemindContent(String remindContent) {
        RemindContent = remindContent;
    }

    /**
     * The only getter here that guards against null: callers always get a string, while the other
     * String getters return null for unset fields.
     */
    public String getTwoName() {
        if (TwoName == null) {
            return "";
        }
        return TwoName;
    }

    public void setTwoName(String twoName) {
        TwoName = twoName;
    }

    public int getTwoType() {
        return TwoType;
    }

    public void setTwoType(int twoType) {
        TwoType = twoType;
    }

    public int getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(int uniqueId) {
        UniqueId = uniqueId;
    }
}
