/*
 * Adds one layout attribute to the swipeable row so that a layout can turn swiping off. Content
 * and menu handling, measuring and dragging all come from the parent class.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.brirafen.couriers.widget.SwipeItemLayout;

import ui.attrs.StyleableAttrs;

/**
 * 左滑菜单布局 (布局里的 weight.SwipeMenuLayout): 与 SwipeItemLayout 相同, 第一个子 View 是内容,
 * 其余是菜单; swipeEnable 属性 / setSwipeEnable 控制能否滑动。
 */
public class SwipeMenuLayout extends SwipeItemLayout {

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SwipeMenuLayout);
            // Swiping stays enabled when the attribute is absent. A false value goes through
            // setSwipeEnable, which also snaps any open menu shut. Views built in code with null
            // attrs keep the parent's default of enabled.
            setSwipeEnable(a.getBoolean(StyleableAttrs.SwipeMenuLayout_swipeEnable, true));
            a.recycle();
        }
    }
}
