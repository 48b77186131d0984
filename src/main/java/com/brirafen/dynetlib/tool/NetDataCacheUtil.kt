/*
 * Stores small values in a private preferences file for the network code, chosen by value type,
 * and reads ints back.
 */
package com.brirafen.dynetlib.tool

import android.content.Context

/**
 * 网络模块的小数据缓存 (SharedPreferences "net_data_cache")。
 */
object NetDataCacheUtil {
    private const val FILE = "net_data_cache"

    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        val editor = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
        when (value) {
            // null removes the key. Types not listed, such as Double 1.5, are stored as the string
            // "1.5", and getInt on such a key throws ClassCastException.
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes in the background and does not report failure.
        editor.apply()
    }

    @JvmStatic
    fun getInt(context: Context, key: String, defaultValue: Int): Int =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue)
}
