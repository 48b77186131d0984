/*
 * Holds three figures: a courier count, a paid amount as text and a sent-order count.
 */
package com.brirafen.couriers.bean;

public final class YesterdayDeliveryInfoBean {
    private int Couriers;
    /**
     * Starts as an empty string rather than null, so callers can read it without a null check
     * unless a setter passes null.
     */
    private String PayAmount="";
    private int SendOrderCount;

    public YesterdayDeliveryInfoBean() {
    }

    public final int getCouriers() {
        return this.Couriers;
    }

    public final String getPayAmount() {
        return this.PayAmount;
    }

    public final int getSendOrderCount() {
        return this.SendOrderCount;
    }

    public final void setCouriers(int couriers) {
        this.Couriers = couriers;
    }

    public final void setPayAmount(String payAmount) {
        this.PayAmount = payAmount;
    }

    public final void setSendOrderCount(int sendOrderCount) {
        this.SendOrderCount = sendOrderCount;
    }
}
