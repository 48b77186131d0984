/*
 * Computes HmacSHA256 of content with key, both taken as UTF-8, and returns the 32-byte MAC as 64
 * lowercase hex characters.
 */
package com.brirafen.dynetlib.tool

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * MQTT 连接密码: 以设备密钥为 key 对签名串做 HmacSHA256, 结果为小写十六进制。
 */
object ShaSecret {
    @JvmStatic
    fun hmacSha256(key: String, content: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val digest = mac.doFinal(content.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) sb.append(String.format("%02x", b))
        return sb.toString()
    }
}
