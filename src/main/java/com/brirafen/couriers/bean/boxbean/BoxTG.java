package com.brirafen.couriers.bean.boxbean;

/**
 * Params of the locker socket device-info request (GetDevInfos): the courier, the device and the password.
 */
public class BoxTG {
    private String AccountMobile;
    private String DeviceId;
    private String DeviceSn;
    private String Password;

    public BoxTG(String accountMobile, String deviceId, String deviceSn, String password) {
        this.AccountMobile = accountMobile;
        this.DeviceId = deviceId;
        this.DeviceSn = deviceSn;
        this.Password = password;
    }
}
