/*
 * Reads the version name and version code of the current package from PackageManager.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息。
 */
public abstract class VersionUtils {

    /** versionName, 取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName and a missing package both give an empty string, so this method
            // never returns null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** versionCode of the installed app */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // Unlike getVersionName, this method passes a missing package on to the caller instead of
        // returning a default.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
