package com.brirafen.couriers.bean.boxbean;

/**
 * Reply of the LAN locker after a box was opened and closed: the box, the opened count, the order and its phone.
 */
public class CloseBoxRsp {
    private int BoxNo;
    private int OpenBoxNum;
    private boolean NewVision;
    private String OrderId;
    private String Phone;

    public int getBoxNo() {
        return BoxNo;
    }

    public void setBoxNo(int BoxNo) {
        this.BoxNo = BoxNo;
    }

    public int getOpenBoxNum() {
        return OpenBoxNum;
    }

    public void setOpenBoxNum(int OpenBoxNum) {
        this.OpenBoxNum = OpenBoxNum;
    }

    public boolean isNewVision() {
        return NewVision;
    }

    public void setNewVision(boolean NewVision) {
        this.NewVision = NewVision;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

}
