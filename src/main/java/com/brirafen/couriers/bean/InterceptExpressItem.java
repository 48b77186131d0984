/*
 * Carries one parcel entry as six strings: creation time, carrier id, logo, carrier name, tracking
 * number and send order id. It is not final, so subclasses can override the accessors.
 */
package com.brirafen.couriers.bean;

public class InterceptExpressItem {
    /**
     * A plain string; it is never parsed as a date here.
     */
    private String CreateTime;
    private String ExpressCompanyId;
    private String ExpressCompanyLogo;
    private String ExpressCompanyName;
    private String ExpressNo;
    private String SendOrderId;

    public String getCreateTime() {
        return this.CreateTime;
    }

    public String getExpressCompanyId() {
        return this.ExpressCompanyId;
    }

    public String getExpressCompanyLogo() {
        return this.ExpressCompanyLogo;
    }

    public String getExpressCompanyName() {
        return this.ExpressCompanyName;
    }

    public String getExpressNo() {
        return this.ExpressNo;
    }

    public String getSendOrderId() {
        return this.SendOrderId;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setExpressCompanyId(String expressCompanyId) {
        this.ExpressCompanyId = expressCompanyId;
    }

    public void setExpressCompanyLogo(String expressCompanyLogo) {
        this.ExpressCompanyLogo = expressCompanyLogo;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.ExpressCompanyName = expressCompanyName;
    }

    public void setExpressNo(String expressNo) {
        this.ExpressNo = expressNo;
    }

    public void setSendOrderId(String sendOrderId) {
        this.SendOrderId = sendOrderId;
    }
}
