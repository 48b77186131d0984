/*
 * Holds seven pay-request values as strings: app id, partner id, prepay id, nonce, timestamp,
 * package and signature. Each has a plain getter and setter with no checks.
 */
package com.brirafen.courier.db.bean;

/**
 * WeChat app-pay parameters for a recharge order (handed to the WeChat SDK's PayReq).
 */
public class WXOrderBean {
    private String AppId;
    private String PartnerId;
    private String PrepayId;
    private String NonceStr;
    /**
     * TimeStamp is a String, so it is passed on exactly as received, with no parsing.
     */
    private String TimeStamp;
    private String Package;
    /**
     * A setter change here does not recompute Sign; it is stored as given.
     */
    private String Sign;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(String PartnerId) {
        this.PartnerId = PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public void setPrepayId(String PrepayId) {
        this.PrepayId = PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public void setNonceStr(String NonceStr) {
        this.NonceStr = NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public String getPackage() {
        return Package;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

}
