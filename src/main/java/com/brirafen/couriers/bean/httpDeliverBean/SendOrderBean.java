/*
 * Holds the outcome of sending one order to a box. It carries box, desk and desk-box numbers, a
 * box status, express and order ids, a recipient phone, a new cell name, a success flag and a
 * message. Every member is a plain getter or setter with no checks.
 */
package com.brirafen.couriers.bean.httpDeliverBean;

public class SendOrderBean {

    /**
     * BoxNo : string
     * BoxStatus : 0
     * DeskBoxNo : string
     * DeskNo : string
     * ExpressNo : string
     * IsSendSuccess : true
     * NewCellName : string
     * OrderId : string
     * RecvPhone : string
     * SendMsg : string
     */

    private String BoxNo;
    /**
     * Defaults to 0 when unset, the same as the sample value in the field list above.
     */
    private int BoxStatus;
    private String DeskBoxNo;
    private String DeskNo;
    private String ExpressNo;
    /**
     * Defaults to false. Its accessors are isSendSuccess and setSendSuccess, without the Is
     * prefix, so the bean property name is sendSuccess rather than the field name.
     */
    private boolean IsSendSuccess;
    private String NewCellName;
    private String OrderId;
    private String RecvPhone;
    private String SendMsg;

    public String getBoxNo() {
        return BoxNo;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what writes the field;
     * without it the parameter would be assigned to itself. The same holds for every setter below.
     */
    public void setBoxNo(String BoxNo) {
        this.BoxNo = BoxNo;
    }

    public int getBoxStatus() {
        return BoxStatus;
    }

    public void setBoxStatus(int BoxStatus) {
        this.BoxStatus = BoxStatus;
    }

    public String getDeskBoxNo() {
        return DeskBoxNo;
    }

    public void setDeskBoxNo(String DeskBoxNo) {
        this.DeskBoxNo = DeskBoxNo;
    }

    public String getDeskNo() {
        return DeskNo;
    }

    public void setDeskNo(String DeskNo) {
        this.DeskNo = DeskNo;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String ExpressNo) {
        this.ExpressNo = ExpressNo;
    }

    public boolean isSendSuccess() {
        return IsSendSuccess;
    }

    public void setSendSuccess(boolean IsSendSuccess) {
        this.IsSendSuccess = IsSendSuccess;
    }

    public String getNewCellName() {
        return NewCellName;
    }

    public void setNewCellName(String NewCellName) {
        this.NewCellName = NewCellName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getRecvPhone() {
        return RecvPhone;
    }

    public void setRecvPhone(String RecvPhone) {
        this.RecvPhone = RecvPhone;
    }

    public String getSendMsg() {
        return SendMsg;
    }

    public void setSendMsg(String SendMsg) {
        this.SendMsg = SendMsg;
    }
}
