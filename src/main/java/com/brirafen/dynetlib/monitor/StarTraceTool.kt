/*
 * Helpers for request tracing: deciding whether a URL is excluded from reporting, building
 * lower-cased hashed request and trace ids from a timestamp plus random text, and cutting the path
 * out of a full URL.
 */
package com.brirafen.dynetlib.monitor

import android.os.Build
import com.brirafen.dynetlib.params.DiyiSignUtils
import java.util.Locale

object StarTraceTool {

    fun checkIsExclude(httpUrl: String, excludeList: String?): Boolean {
        // URLs ending in either of these two report paths are excluded no matter what excludeList
        // holds.
        if (httpUrl.endsWith("Report/Transport") || httpUrl.endsWith("Trace/Report")) {
            return true
        }
        if (excludeList != null) {
            var isContain = false
            // Only lists of 500 or more characters are split on commas and semicolons for an exact
            // match. Shorter lists, and long lists with no exact entry, fall through to the
            // substring check below, so "a/b" counts as excluded when the list holds "x/a/b".
            if (excludeList.length >= 500) {
                val excludeArrays = excludeList.split(",", ";")
                for (url in excludeArrays) {
                    if (url == httpUrl) {
                        isContain = true
                        break
                    }
                }
            }
            if (!isContain) {
                if (excludeList.contains(httpUrl)) {
                    return true
                }
            } else {
                return true
            }
        }
        return false
    }

    fun getRequestId(time: Long): String? {
        val fcKey = "$time+" + DiyiSignUtils.getRandomStringByLength(5)
        // Hashes the time plus a 5-character random suffix; the result is null whenever the hash
        // helper returns null.
        return DiyiSignUtils.toMD5With16(fcKey.toByteArray())?.lowercase(Locale.getDefault())
    }

    fun getRequestTraceId(time: Long): String? {
        // Unlike getRequestId, the key also carries Build.PRODUCT and a 10-character random
        // suffix, and is hashed with toMD5.
        val fcKey = "${Build.PRODUCT}+$time+" + DiyiSignUtils.getRandomStringByLength(10)
        return DiyiSignUtils.toMD5(fcKey.toByteArray())?.lowercase(Locale.getDefault())
    }

    fun getUrlMethon(url: String): String {
        var baseUrl = if (url.startsWith("https:")) {
            url.replace("https://", "")
        } else {
            url.replace("http://", "")
        }
        val startIndex = baseUrl.indexOf("/")
        val realMethod = baseUrl.substring(startIndex)
        return realMethod
    }
}
