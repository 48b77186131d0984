/*
 * Reads the screen height once per instance and sets a view's height in pixels, reusing the view's
 * existing layout params when it has them.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按屏幕尺寸设置控件大小
 */
public class FrameSizer {

    private final int screenHeight;

    /**
     * The height is captured at construction, so an existing instance does not see a later
     * rotation or size change.
     */
    private FrameSizer(Context context) {
        screenHeight = DisplayUtils.getScreenHeight(context);
    }

    public static FrameSizer getInstance(Context context) {
        // Creates a new instance on every call, so each one reads the current screen height.
        return new FrameSizer(context);
    }

    /**
     * 屏幕高度(px)
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 设置控件高度(px)
     */
    public void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet gets plain ViewGroup params with a match-parent width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
