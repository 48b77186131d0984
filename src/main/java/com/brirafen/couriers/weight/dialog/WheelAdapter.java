/*
 * Feeds a List to the picker wheels. getItem casts each element to String, so the list must hold
 * only Strings, and getItemsCount returns the list's size.
 */
package com.brirafen.couriers.weight.dialog;

import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelAdapter extends ArrayWheelAdapter {
    private List items;

    public WheelAdapter(List items) {
        super(items);
        this.items = items;
    }



    @Override
    public String getItem(int index) {
        return (String) items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
