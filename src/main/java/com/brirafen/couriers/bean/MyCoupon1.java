/*
 * Bundles the coupon list with three counts that are stored, not computed, so UseCount,
 * UseRunoutCount and OverdueCount need not match the entries in MyCouponList.
 */
package com.brirafen.couriers.bean;

import java.util.List;

/**
 * The courier's coupons (CourierUser/MyCoupon) with the counts of available, used-up and expired ones.
 */
public class MyCoupon1 {
    private int UseCount;
    private int UseRunoutCount;
    private int OverdueCount;
    /**
     * getMyCouponList returns the very list given to setMyCouponList, so changes made through
     * either side show in both; it is null until set.
     */
    private List<MyCoupon> MyCouponList;

    public int getUseCount() {
        return UseCount;
    }

    public void setUseCount(int UseCount) {
        this.UseCount = UseCount;
    }

    public int getUseRunoutCount() {
        return UseRunoutCount;
    }

    public void setUseRunoutCount(int UseRunoutCount) {
        this.UseRunoutCount = UseRunoutCount;
    }

    public int getOverdueCount() {
        return OverdueCount;
    }

    public void setOverdueCount(int OverdueCount) {
        this.OverdueCount = OverdueCount;
    }

    public List<MyCoupon> getMyCouponList() {
        return MyCouponList;
    }

    public void setMyCouponList(List<MyCoupon> MyCouponList) {
        this.MyCouponList = MyCouponList;
    }

}
