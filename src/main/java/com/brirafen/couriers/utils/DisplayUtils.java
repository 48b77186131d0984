/*
 * Converts dp to pixels and reads screen and navigation-bar sizes for layout code. The two dp
 * converters differ only in where their Resources come from: the Application singleton or a passed
 * Context, and dp2px simply delegates to dpToPx. The navigation-bar height is looked up only after
 * hasNavigationBar finds the system bar's background view among the decor view's children.
 */
package com.brirafen.couriers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brirafen.courier.MyApplication;

public abstract class DisplayUtils {

    /**
     * dp 转 px，使用全局 Application 的 Resources
     */
    public static int dpToPxGlobal(float dp) {
        Resources resources = MyApplication.getInstance().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;// 屏幕密度
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px instead of 27.
        return (int) (dp * density + 0.5f);
    }

    /** 同 dpToPx */
    public static int dp2px(Context con, float dp) {
        return dpToPx(con, dp);
    }

    public static int dpToPx(Context con, float dp) {
        Resources resources = con.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        float density = displayMetrics.density;// 屏幕密度
        return (int) (dp * density + 0.5f);
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 填充数据
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * 虚拟键的高度
     *
     * @param activity 上下文
     * @return 高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        int i = 0;
        if (hasNavigationBar(activity)) {
            Resources resources = activity.getResources();
            // The size comes from the platform's own dimension resource. If that name is not
            // defined, identifier is 0 and the method returns 0.
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                i = resources.getDimensionPixelSize(identifier);
            }
        }
        Log.e("111", "虚拟键盘高度" + i);
        return i;
    }

    /**
     * 是否存在虚拟键
     *
     * @param activity 上下文
     * @return 是否存在
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity != null) {
            ViewGroup group = (ViewGroup) activity.getWindow().getDecorView();
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children without an id are skipped because getResourceEntryName throws for
                // NO_ID.
                if (group.getChildAt(i).getId() != View.NO_ID) {
                    String resourceEntryName = activity.getResources().getResourceEntryName(group.getChildAt(i).getId());
                    // Detection depends on the system naming its navigation bar background view
                    // this way. A null activity or no matching child yields false.
                    if ("navigationBarBackground".equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
