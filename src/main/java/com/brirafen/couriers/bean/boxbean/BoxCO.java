package com.brirafen.couriers.bean.boxbean;

/**
 * Params of a locker socket order command (CreateOrder / ClearOrder): the device, the courier and the order.
 */
public class BoxCO {
    private String DeviceId;
    private String DeviceSn;
    private String AccountMobile;
    private String OrderNo;

    public BoxCO(String deviceId, String deviceSn, String accountMobile, String orderNo) {
        this.DeviceId = deviceId;
        this.DeviceSn = deviceSn;
        this.AccountMobile = accountMobile;
        this.OrderNo = orderNo;
    }
}
