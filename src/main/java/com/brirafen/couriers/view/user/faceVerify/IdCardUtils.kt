/*
 * Multiplies the first 17 digits by fixed weights and compares the sum modulo 11, looked up in
 * CHECK_CODES, with the 18th character.
 */
package com.brirafen.couriers.view.user.faceVerify

/**
 * 身份证号校验: 18 位且校验码正确时原样返回, 否则返回空串。
 */
object IdCardUtils {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    @JvmStatic
    fun normalizeIdCard(idCard: String?): String {
        // Null, any other length, or a lowercase x fails the pattern.
        if (idCard == null || !Regex("^\\d{17}[\\dX]$").matches(idCard)) return ""
        var sum = 0
        for (i in 0 until 17) sum += (idCard[i] - '0') * WEIGHTS[i]
        // Example: a weighted sum of 200 gives 200 % 11 = 2, which picks 'X', so the number is
        // returned only if it ends in X.
        return if (CHECK_CODES[sum % 11] == idCard[17]) idCard else ""
    }
}
