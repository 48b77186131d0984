/*
 * Holds one charge option: a name, an amount kept as text, and two flags, all read and changed
 * through plain getters and setters that do no checks.
 */
package com.brirafen.courier.db.bean;

public final class ChargeMoneyBeanV2 {
    private String amount;
    private String name;
    private boolean isInput;
    private boolean showCoupon;

    /**
     * Arguments come in the order name, amount, flag, which is not the field order; showCoupon
     * stays false until setShowCoupon is called.
     */
    public ChargeMoneyBeanV2(String name, String amount, boolean isInput) {
        this.name = name;
        this.isInput = isInput;
        this.amount = amount;
    }

    /**
     * Leaves both strings null and both flags false.
     */
    public ChargeMoneyBeanV2() {}

    public final String getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getShowCoupon() {
        return this.showCoupon;
    }

    public final boolean isInput() {
        return this.isInput;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setInput(boolean isInput) {
        this.isInput = isInput;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
    }
}
