/*
 * Reads the device's ANDROID_ID from secure settings to use as a device id.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识。
 */
public abstract class DeviceUtils {

    /** 设备 ID (Settings.Secure.ANDROID_ID), 取不到时为空串 */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null context and a missing setting both give an empty string, so callers never receive
        // null.
        return id == null ? "" : id;
    }
}
