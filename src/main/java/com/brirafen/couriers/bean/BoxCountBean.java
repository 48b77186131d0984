/*
 * Describes one lease size row; the only constructor takes all four values, so every instance
 * starts with each field set.
 */
package com.brirafen.couriers.bean;

/**
 * A cell size offered for lease: its name, how many are free, the price and how many the user picked.
 */
public class BoxCountBean {
    private String BoxName;
    private int RestCount;
    private double Price;
    private int SelectCount;

    /**
     * Arguments are stored in order: new BoxCountBean("Small", 3, 2.5, 0) gives a row with 3 free
     * at 2.5 and none picked yet.
     */
    public BoxCountBean(String boxName, int restCount, double price, int selectCount) {
        this.BoxName = boxName;
        this.RestCount = restCount;
        this.Price = price;
        this.SelectCount = selectCount;
    }
    
    public String getBoxName() {
        return BoxName;
    }

    public void setBoxName(String BoxName) {
        this.BoxName = BoxName;
    }

    public int getRestCount() {
        return RestCount;
    }

    public void setRestCount(int RestCount) {
        this.RestCount = RestCount;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public int getSelectCount() {
        return SelectCount;
    }

    /**
     * No check ties SelectCount to RestCount here; keeping picks within what is free is up to the
     * caller.
     */
    public void setSelectCount(int SelectCount) {
        this.SelectCount = SelectCount;
    }

}
