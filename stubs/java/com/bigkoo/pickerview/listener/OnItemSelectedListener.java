// Stand-in for the old Android-PickerView (com.bigkoo:pickerview, JCenter only, not served here).
// Only the members the app calls, written from its calls.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
