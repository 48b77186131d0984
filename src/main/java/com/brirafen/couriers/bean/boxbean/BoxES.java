package com.brirafen.couriers.bean.boxbean;

/**
 * Params of leaving the locker (ExitStorage): the device and the courier.
 */
public class BoxES {
    private String DeviceId;
    private String DeviceSn;
    private String AccountMobile;

    public BoxES(String deviceId, String deviceSn, String accountMobile) {
        this.DeviceId = deviceId;
        this.DeviceSn = deviceSn;
        this.AccountMobile = accountMobile;
    }
}
