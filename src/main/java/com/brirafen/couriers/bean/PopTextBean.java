/*
 * Pairs a text with a selected flag; the flag starts false unless the two-argument constructor
 * sets it.
 */
package com.brirafen.couriers.bean;

public class PopTextBean {
    private String content;
    private boolean isSelect = false;

    /**
     * Leaves content null.
     */
    public PopTextBean() {
    }

    public PopTextBean(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }

    public String getContent() {
        return this.content;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
