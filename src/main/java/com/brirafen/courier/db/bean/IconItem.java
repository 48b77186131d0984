package com.brirafen.courier.db.bean;

/**
 * A row of the account detail list: icon resource, label, value and whether it shows an arrow.
 */
public class IconItem {
    private int Icon;
    private String Key;
    private String Value;
    private boolean Arrow;

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int Icon) {
        this.Icon = Icon;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public boolean isArrow() {
        return Arrow;
    }

    public void setArrow(boolean Arrow) {
        this.Arrow = Arrow;
    }

}
