/*
 * Builds request payloads. String key-value pairs go into a map or straight into JSON text, and
 * maps become JSON object strings. That text is then wrapped as a JSON request body for OkHttp.
 * The usual path is createMapParams or a caller's own map, then createRequest, then
 * createRequestBody with the resulting string.
 */
package com.brirafen.dynetlib.params

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CreateRequest {

    fun createMapParams(vararg params: String): Map<String, Any>? {
        val request = HashMap<String, Any>()
        val len = params.size
        // An odd count means a key lacks its value, so the whole call yields null rather than a
        // partial map; e.g. ("a","1","b") gives null.
        if (len % 2 != 0) {
            return null
        }
        // Pair i takes params[2i] as key and params[2i+1] as value; a repeated key keeps its last
        // value, so ("a","1","a","2") gives a=2.
        for (i in 0 until len / 2) {
            request[params[i * 2]] = params[i * 2 + 1]
        }
        return request
    }

    fun createRequest(params: Map<String, Any>): String {
        val obj = JSONObject()
        // A JSONException from put ends the loop early, and the keys added before it are still
        // returned.
        try {
            if (!params.isEmpty()) {
                for (key in params.keys) {
                    obj.put(key, params[key])
                }
            }
        } catch (ignored: JSONException) {
        }
        return obj.toString()
    }

    fun createRequestBody(jsonStr: String): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr)
    }

    /**
     * listKey: 需要传List集合的key
     */
    fun createRequest(map: Map<String, Any>?, listKey: String): String {
        val obj = JSONObject()
        // If the listKey value is neither a collection nor an array, the JSONArray constructor
        // throws JSONException; the loop stops there and only the keys put so far are returned.
        try {
            if (map != null && !map.isEmpty()) {
                for (key in map.keys) {
                    if (key == listKey) {
                        val value = map[key]
                        // The smart cast picks JSONArray(Collection) for a list; an array takes JSONArray(Object).
                        obj.put(key, if (value is Collection<*>) JSONArray(value) else JSONArray(value))
                    } else {
                        obj.put(key, map[key])
                    }
                }
            }
        } catch (ignored: JSONException) {
        }

        return obj.toString()
    }

    /**
     * key-value 交替传入；参数个数为奇数或出错时返回 null，key 为 null 的键值对被跳过
     */
    fun createRequest(vararg params: String?): String? {
        val request = JSONObject()
        val len = params.size
        if (len % 2 != 0) //键值对的个数是偶数
            return null
        try {
            for (i in 0 until len / 2) {
                val key = params[i * 2]
                // A null key skips its pair; a null value passed to org.json put removes the key
                // rather than storing it.
                if (key != null)
                    request.put(key, params[i * 2 + 1]) // 供 KEY-VALUE 对
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

        return request.toString()
    }
}
