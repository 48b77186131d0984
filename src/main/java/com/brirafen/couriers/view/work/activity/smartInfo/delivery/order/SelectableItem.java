/*
 * Holds a row label, fixed when the item is created, and a selected flag that dialogs change and
 * the list adapter reads when binding.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order;

public class SelectableItem {

    private String text;
    private boolean selected;

    public SelectableItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
