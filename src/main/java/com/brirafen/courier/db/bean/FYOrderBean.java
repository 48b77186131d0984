/*
 * Bundles the order values that a pay request needs: amount, app id, order id and date, start and
 * end times, a callback address, goods name and detail, an order token and a merchant code. Every
 * field is a String, amount and times included, so nothing here parses numbers or dates. Any
 * formatting or conversion is left to the code that reads these values. Each field has a plain
 * getter and setter, and none of them checks or trims its input.
 */
package com.brirafen.courier.db.bean;

/**
 * Fuiou pay parameters of a recharge order, handed to the Fuiou SDK.
 */
public class FYOrderBean {
    /**
     * The amount is kept as text, so "10.00" and "10" remain different strings; nothing here
     * converts or compares them.
     */
    private String Amount;
    private String AppId;
    private String OrderId;
    private String OrderDate;
    /**
     * Start and end times are two separate strings, and nothing checks that the end comes after
     * the start.
     */
    private String OrderTmStart;
    private String OrderTmEnd;
    private String BackNotifyUrl;
    private String GoodsName;
    private String GoodsDetail;
    /**
     * The token is stored and returned exactly as set, with no check on its content or length.
     */
    private String OrderToken;
    private String MchCode;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String OrderDate) {
        this.OrderDate = OrderDate;
    }

    public String getOrderTmStart() {
        return OrderTmStart;
    }

    public void setOrderTmStart(String OrderTmStart) {
        this.OrderTmStart = OrderTmStart;
    }

    public String getOrderTmEnd() {
        return OrderTmEnd;
    }

    public void setOrderTmEnd(String OrderTmEnd) {
        this.OrderTmEnd = OrderTmEnd;
    }

    public String getBackNotifyUrl() {
        return BackNotifyUrl;
    }

    public void setBackNotifyUrl(String BackNotifyUrl) {
        this.BackNotifyUrl = BackNotifyUrl;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsDetail() {
        return GoodsDetail;
    }

    public void setGoodsDetail(String GoodsDetail) {
        this.GoodsDetail = GoodsDetail;
    }

    public String getOrderToken() {
        return OrderToken;
    }

    public void setOrderToken(String OrderToken) {
        this.OrderToken = OrderToken;
    }

    public String getMchCode() {
        return MchCode;
    }

    public void setMchCode(String MchCode) {
        this.MchCode = MchCode;
    }

}
