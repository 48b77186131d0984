/*
 * Converts MQTT text to and from Base64 through UTF-8 bytes, without line breaks. Null or empty
 * input gives "" both ways.
 */
package com.brirafen.dynetlib.tool

import android.util.Base64

/**
 * MQTT 报文的 Base64 (UTF-8 文本, NO_WRAP)。
 */
object Base64Util {
    @JvmStatic
    fun encode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /** 解码失败时原样返回 */
    @JvmStatic
    fun decode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        // Text that is not valid Base64 comes back unchanged, so a plain payload passes through
        // decode as it is.
        return try {
            String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            text
        }
    }
}
