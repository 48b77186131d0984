// Stand-in for com.uuzuche.lib_zxing (cn.yipianfengye.android:zxing-library 2.x, JCenter only, not
// served here). Only the members the app calls, written from its calls.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
