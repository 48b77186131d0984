/*
 * Describes one coupon with amounts and limits as int and times and rule as strings; no method
 * here checks a range or relates fields, so RemnantNum can be set above CouponLimitNum without any
 * error.
 */
package com.brirafen.couriers.bean;

/**
 * A recharge coupon of the courier (CourierUser/MyCoupon).
 */
public class MyCoupon {
    /**
     * RechargeAmount is an int, so it holds whole units only and cannot represent a fractional
     * amount.
     */
    private int RechargeAmount;
    private int CouponType;
    /**
     * StartTime and EndTime are unparsed strings, and CouponTimeLimitType is not tied to them
     * here, so deciding whether a coupon is current is left to callers.
     */
    private String StartTime;
    private String EndTime;
    private int CouponTimeLimitType;
    private int CouponLimitNum;
    private int RemnantNum;
    private String CouponRule;

    public int getRechargeAmount() {
        return RechargeAmount;
    }

    public void setRechargeAmount(int RechargeAmount) {
        this.RechargeAmount = RechargeAmount;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int CouponType) {
        this.CouponType = CouponType;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getCouponTimeLimitType() {
        return CouponTimeLimitType;
    }

    public void setCouponTimeLimitType(int CouponTimeLimitType) {
        this.CouponTimeLimitType = CouponTimeLimitType;
    }

    public int getCouponLimitNum() {
        return CouponLimitNum;
    }

    public void setCouponLimitNum(int CouponLimitNum) {
        this.CouponLimitNum = CouponLimitNum;
    }

    public int getRemnantNum() {
        return RemnantNum;
    }

    public void setRemnantNum(int RemnantNum) {
        this.RemnantNum = RemnantNum;
    }

    public String getCouponRule() {
        return CouponRule;
    }

    public void setCouponRule(String CouponRule) {
        this.CouponRule = CouponRule;
    }

}
