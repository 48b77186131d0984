package com.brirafen.couriers.bean.boxbean;

/**
 * Params of putting a parcel in (InputOrder): the device, the courier, the parcel, its company, the receiver's phone and the cell size (1 small, 2 middle, 3 big).
 */
public class BoxIO {
    private String DeviceSn;
    private String DeviceId;
    private String AccountMobile;
    private String ExpressNo;
    private int ExpressId;
    private String Phone;
    private int BoxType;

    public BoxIO(String deviceSn, String deviceId, String accountMobile, String expressNo, int expressId, String phone, int boxType) {
        this.DeviceSn = deviceSn;
        this.DeviceId = deviceId;
        this.AccountMobile = accountMobile;
        this.ExpressNo = expressNo;
        this.ExpressId = expressId;
        this.Phone = phone;
        this.BoxType = boxType;
    }
}
