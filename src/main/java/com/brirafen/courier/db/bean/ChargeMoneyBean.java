/*
 * Models one amount tile: its label, whether a coupon applies to it, and whether it is currently
 * picked. The constructor sets all three at once.
 */
package com.brirafen.courier.db.bean;

/**
 * A preset recharge amount tile.
 */
public class ChargeMoneyBean {
    private String Name;
    private boolean Coupon;
    private boolean Select;

    public ChargeMoneyBean(String name, boolean coupon, boolean select) {
        this.Name = name;
        this.Coupon = coupon;
        this.Select = select;
    }
    
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isCoupon() {
        return Coupon;
    }

    public void setCoupon(boolean Coupon) {
        this.Coupon = Coupon;
    }

    public boolean isSelect() {
        return Select;
    }

    /**
     * Changes only this tile. Nothing here clears Select on the other tiles, so keeping to one
     * selection is up to the caller.
     */
    public void setSelect(boolean Select) {
        this.Select = Select;
    }

}
