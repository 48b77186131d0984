// Stand-in for com.lwb.framelibrary.widget.HackyViewPager (private "framelibrary" base library, not
// published in any registry). Used in layouts (view bindings) as a ViewPager; as its name says, it
// swallows the IllegalArgumentException that zooming image views can trigger in touch interception.
package com.lwb.framelibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
