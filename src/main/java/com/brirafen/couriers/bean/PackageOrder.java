package com.brirafen.couriers.bean;

/**
 * The parcel being delivered into a LAN locker: its code, order and receiver phone, and the box it got.
 */
public class PackageOrder {
    private String Code;
    private String OrderId;
    private String Phone;
    private int BoxNo;

    /** As the presenter builds it: the waybill typed, the receiver phone typed, the company id (read back as code). */
    public PackageOrder(String orderId, String phone, String code) {
        this.Code = code;
        this.OrderId = orderId;
        this.Phone = phone;
    }
    
    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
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

    public int getBoxNo() {
        return BoxNo;
    }

    public void setBoxNo(int BoxNo) {
        this.BoxNo = BoxNo;
    }

}
