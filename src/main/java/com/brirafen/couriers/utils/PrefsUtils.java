/*
 * Reads and writes single values in the private preferences file "sharedFileCache", which each
 * call fetches from the given Context. A null Context is tolerated everywhere: reads fall back to
 * a fixed value and writes do nothing. Writes use apply, which updates the in-memory values at
 * once and persists to disk in the background, so a read right after a put already sees the new
 * value.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsUtils {
    /**
     * 获取String类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 结果值
     */
    public static String getString(Context activity, String key, String defaultValue) {
        // A null context returns "" and ignores defaultValue, unlike getLong.
        if (activity == null) return "";
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        String value = share.getString(key, defaultValue);
        return value;
    }

    /**
     * 获取boolean类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 结果值
     */
    public static boolean getBoolean(Context activity, String key, boolean defaultValue) {
        // A null context returns false whatever defaultValue is, so a caller passing true still
        // gets false.
        if (activity == null) return false;
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        boolean value = share.getBoolean(key, defaultValue);
        return value;
    }

    /**
     * 获取long类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 结果值
     */
    public static long getLong(Context activity, String key, long defaultValue) {
        // A null context returns defaultValue, e.g. getLong(null, key, 5) gives 5.
        if (activity == null) return defaultValue;
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        long value = share.getLong(key, defaultValue);
        return value;
    }

    /**
     * 保存String类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 要保存的值
     */
    public static void putString(Context activity, String key, String defaultValue) {
        if (activity == null) return;
        // Blank keys are dropped without notice; InputValidator.isBlank decides what counts as
        // blank.
        if (InputValidator.isBlank(key)) return;
        // A null value is stored as "", so a later getString returns "" rather than its
        // defaultValue.
        if (null == defaultValue) {
            defaultValue = "";
        }
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, defaultValue);
        editor.apply();
    }

    /**
     * 保存boolean类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 要保存的值
     */
    public static void putBoolean(Context activity, String key, boolean defaultValue) {
        if (activity == null) return;
        // Unlike putString, this method and putLong do not check the key.
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, defaultValue);
        editor.apply();
    }

    /**
     * 保存Long类型的SharedPreferences
     *
     * @param key          键值
     * @param defaultValue 要保存的值
     */
    public static void putLong(Context activity, String key, long defaultValue) {
        if (activity == null) return;
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, defaultValue);
        editor.apply();
    }

    public static void remove(Context activity, String key) {
        if (activity == null) return;
        SharedPreferences share = activity.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        // After removal, later reads return their defaultValue again.
        editor.remove(key);
        editor.apply();
    }
}
