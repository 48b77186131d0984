/*
 * Carries every header figure as text, since all seven fields are String, so counts and money go
 * in and come out unparsed and any arithmetic or number formatting is left to the reader. Each
 * field is null until its setter runs.
 */
package com.brirafen.couriers.bean;

/**
 * Today's figures shown in the function-page header.
 */
public class HeadDataBean {
    private String PicUrl;
    private String DispatchCount;
    private String MessageError;
    private String PackageCount;
    private String WaitOutCount;
    /**
     * GetMoney and OutMoney are plain strings: no currency, sign or decimal rule is enforced, and
     * a value such as "12.50" comes back exactly as it was set.
     */
    private String GetMoney;
    private String OutMoney;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getDispatchCount() {
        return DispatchCount;
    }

    public void setDispatchCount(String DispatchCount) {
        this.DispatchCount = DispatchCount;
    }

    public String getMessageError() {
        return MessageError;
    }

    public void setMessageError(String MessageError) {
        this.MessageError = MessageError;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(String PackageCount) {
        this.PackageCount = PackageCount;
    }

    public String getWaitOutCount() {
        return WaitOutCount;
    }

    public void setWaitOutCount(String WaitOutCount) {
        this.WaitOutCount = WaitOutCount;
    }

    public String getGetMoney() {
        return GetMoney;
    }

    public void setGetMoney(String GetMoney) {
        this.GetMoney = GetMoney;
    }

    public String getOutMoney() {
        return OutMoney;
    }

    public void setOutMoney(String OutMoney) {
        this.OutMoney = OutMoney;
    }

}
