// Stand-in for the old Android-PickerView (com.bigkoo:pickerview, JCenter only, not served here).
// Only the members the app calls, written from its calls.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
