package com.brirafen.couriers.weight.dialog;

import java.util.List;

import s3.a_2;

/**
 * Adapter over a list of String labels. getItem casts each element, so a non-String throws
 * ClassCastException, and a() returns the item count.
 */
public class WheelAdapter extends a_2 {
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
    public int a() {
        return items.size();
    }
}
