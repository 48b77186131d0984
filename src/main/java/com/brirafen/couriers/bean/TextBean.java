/*
 * Holds one label and value pair as two strings, each null until set and returned exactly as
 * given.
 */
package com.brirafen.couriers.bean;

/**
 * A label/value row of the system-message detail.
 */
public class TextBean {
    private String LeftName;
    private String RightValue;

    public String getLeftName() {
        return LeftName;
    }

    public void setLeftName(String LeftName) {
        this.LeftName = LeftName;
    }

    public String getRightValue() {
        return RightValue;
    }

    public void setRightValue(String RightValue) {
        this.RightValue = RightValue;
    }

}
