/*
 * Both toggle callbacks take the same two flags in opposite order, so implementers must match by
 * name, not by position.
 */
package app.courier.contract;

import mvp.BaseView;

public interface BooleanPairView extends BaseView {
    void onToggleSwitch(boolean isFocused, boolean isChecked);

    void onToggleChange(boolean isChecked, boolean isFocused);
}
