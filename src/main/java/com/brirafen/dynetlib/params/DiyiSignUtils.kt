/*
 * Builds random strings, message ids and upper-case MD5 signatures for device messages and API
 * calls. getSign concatenates its parts with null treated as empty and hashes the result through
 * toMD5. addSignMD5 first builds the sorted query text. A single SecureRandom is shared by every
 * random helper.
 */
package com.brirafen.dynetlib.params

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * 设备消息与接口的签名工具: 随机串、消息流水号、MD5 签名。
 */
object DiyiSignUtils {

    private const val LETTERS_AND_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private const val DIGITS = "0123456789"
    /**
     * One SecureRandom serves all calls; randomOf only picks characters from it.
     */
    private val random = SecureRandom()

    /**
     * Each character is drawn on its own from chars, so length 0 gives "" and digits may repeat.
     */
    private fun randomOf(chars: String, length: Int): String {
        val sb = StringBuilder(length)
        repeat(length) { sb.append(chars[random.nextInt(chars.length)]) }
        return sb.toString()
    }

    /** 指定长度的随机字母数字串 */
    @JvmStatic
    fun getRandomStringByLength(length: Int): String = randomOf(LETTERS_AND_DIGITS, length)

    /** 指定长度的随机数字串 */
    @JvmStatic
    fun getRandomNumStringByLength(length: Int): String = randomOf(DIGITS, length)

    /** 消息流水号: 毫秒时间 + 4 位随机数 */
    @JvmStatic
    fun getMid(deviceName: String?): String = System.currentTimeMillis().toString() + getRandomNumStringByLength(4)

    /** 设备消息签名: MD5(设备类型 + 流水号 + 设备编号), 大写 */
    @JvmStatic
    fun getSign(deviceType: String?, mid: String?, terminalId: String?): String =
        toMD5((deviceType.orEmpty() + mid.orEmpty() + terminalId.orEmpty()).toByteArray()) ?: ""

    /** 带设备密码的签名: MD5(设备类型 + 流水号 + 设备编号 + 设备密码), 大写 */
    @JvmStatic
    fun getSign(deviceType: String?, mid: String?, terminalId: String?, terminalPwd: String?): String =
        toMD5((deviceType.orEmpty() + mid.orEmpty() + terminalId.orEmpty() + terminalPwd.orEmpty()).toByteArray()) ?: ""

    /**
     * 接口签名: 参数按名字升序, 跳过空值, 拼成 k1=v1&k2=v2, 有 key 时末尾加 &key=key, 取 MD5 大写。
     */
    @JvmStatic
    fun addSignMD5(params: Map<String, Any?>, key: String?): String {
        // Example: {b=2, a=1, c=""} with key k gives "a=1&b=2&key=k", which is then hashed. Null
        // and empty values are skipped.
        val text = params.toSortedMap()
            .filter { it.value != null && it.value.toString().isNotEmpty() }
            .map { "${it.key}=${it.value}" }
            .joinToString("&")
        // With a null or empty key, no &key= is added and the plain sorted text is hashed.
        val full = if (key.isNullOrEmpty()) text else "$text&key=$key"
        return toMD5(full.toByteArray()) ?: ""
    }

    /** 32 位大写 MD5 */
    @JvmStatic
    fun toMD5(data: ByteArray?): String? {
        // Null input gives null; callers above turn that into "".
        if (data == null) return null
        val digest = MessageDigest.getInstance("MD5").digest(data)
        val sb = StringBuilder()
        // The 16 MD5 bytes become two upper-case hex digits each, so the result is always 32
        // characters.
        for (b in digest) sb.append(String.format("%02X", b))
        return sb.toString()
    }

    /** 16 位 MD5 (32 位的第 9～24 位) */
    @JvmStatic
    fun toMD5With16(data: ByteArray?): String? = toMD5(data)?.substring(8, 24)
}
