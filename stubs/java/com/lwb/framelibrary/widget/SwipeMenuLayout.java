// Stand-in for com.lwb.framelibrary.widget.SwipeMenuLayout (private "framelibrary" base library, not
// published in any registry). The app only names it as a view type in one layout binding; here it is a
// plain container of its children.
package com.lwb.framelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {
    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
