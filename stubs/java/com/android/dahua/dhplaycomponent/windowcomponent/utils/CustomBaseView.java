// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView (Dahua play component SDK, not published in any registry).
// A custom overlay view laid over a play cell; the cell asks it to rescale its children when the
// cell's size changes.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomBaseView extends FrameLayout {
    public CustomBaseView(Context context) {
        super(context);
    }

    public void doScaleChildView(float parentX, float parentY) {
    }
}
