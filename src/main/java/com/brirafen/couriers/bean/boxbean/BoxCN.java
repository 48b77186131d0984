package com.brirafen.couriers.bean.boxbean;

/**
 * Params of the locker socket login (InitConnect): the device, the courier and the password.
 */
public class BoxCN {
    private String DeviceId;
    private String DeviceSn;
    private String AccountMobile;
    private String Password;

    public BoxCN(String deviceId, String deviceSn, String accountMobile, String password) {
        this.DeviceId = deviceId;
        this.DeviceSn = deviceSn;
        this.AccountMobile = accountMobile;
        this.Password = password;
    }
}
