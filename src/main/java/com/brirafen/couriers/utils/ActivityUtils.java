/*
 * Opens a page from any Context, adding extras when given and closing the calling Activity on
 * request.
 */
package com.brirafen.couriers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转。
 */
public abstract class ActivityUtils {

    /** 打开 cls 页面 (extras 可为空); finishCurrent 时关闭当前页面 */
    public static void startActivity(Context context, Class<?> cls, Bundle extras, boolean finishCurrent) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Only an Activity can be finished; with another context, finishCurrent is ignored.
        if (finishCurrent && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
