/*
 * Plain icon record with four private fields, each read and written only through its own getter
 * and setter.
 */
package com.brirafen.couriers.bean;

/**
 * A type icon (transaction / message type) from BasicInfo/GetIconList; Select marks the chosen filter.
 */
public class IconBean {
    private String Key;
    private String Name;
    private String PicUrl;
    /**
     * Select defaults to false, so a new instance counts as unchosen until setSelect(true);
     * nothing here clears the flag on other instances, so keeping one choice at a time is up to
     * the caller.
     */
    private boolean Select;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean Select) {
        this.Select = Select;
    }

}
