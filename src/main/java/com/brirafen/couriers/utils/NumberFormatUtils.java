/*
 * Formats numbers and number strings with two decimals, rounding half up, and parses integers
 * leniently, so null or bad input becomes zero instead of throwing. Floats and doubles go through
 * their string form into BigDecimal, and strings are trimmed and parsed into BigDecimal, before
 * the shared rounding step.
 */
package com.brirafen.couriers.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额/数字格式化 (MoneyUtils、MoneyFormatter 也是这个类)。
 * 金额统一保留两位小数, 四舍五入。
 */
public abstract class NumberFormatUtils {

    private static String twoDecimals(BigDecimal value) {
        // Half up rounds a tie away from zero, so "2.345" gives "2.35" and "-2.345" gives "-2.35";
        // toPlainString avoids exponent notation.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal parse(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            // Text such as "abc" or "1,000" fails to parse and becomes 0, which formats as "0.00".
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 12.5f -> "12.50" */
    public static String formatFloat(float value) {
        // Going through the string keeps the value as it prints, so rounding matches the number
        // the user sees.
        return twoDecimals(new BigDecimal(String.valueOf(value)));
    }

    /** 金额字符串, 同 formatFloatString */
    public static String formatFloat(String value) {
        return formatFloatString(value);
    }

    public static String formatDouble(double value) {
        // For example 1.005 becomes "1.01" here, whereas the exact binary value of that double
        // lies just below 1.005 and would round to "1.00".
        return twoDecimals(new BigDecimal(String.valueOf(value)));
    }

    /** "12.5" -> "12.50"; 不是数字时 "0.00" */
    public static String formatFloatString(String value) {
        return twoDecimals(parse(value));
    }

    public static String format(float value) {
        return formatFloat(value);
    }

    public static String format(double value) {
        return formatDouble(value);
    }

    public static String format(String value) {
        return formatFloatString(value);
    }

    /** 距离等保留两位小数 */
    public static String formatTwoDecimals(float value) {
        return formatFloat(value);
    }

    public static String formatTwoDecimals(double value) {
        return formatDouble(value);
    }

    /** "10.50" -> "10.5", "10.00" -> "10" */
    public static String formatTrimmedString(String value) {
        // Rounds to two places before stripping, so "10.505" gives "10.51" and "10.50" gives
        // "10.5"; stripping 10.00 can leave the form 1E+1, which toPlainString turns back into
        // "10".
        BigDecimal d = parse(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Any zero, including input that does not parse, returns "0" directly instead of depending
        // on how the stripped zero prints.
        if (d.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        return d.toPlainString();
    }

    /** 金额去掉末尾多余的 0 */
    public static String decimalMoneyNoZero(String value) {
        return formatTrimmedString(value);
    }

    public static int parseIntOrZero(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Only whole numbers within int range parse; "3.5" or a value beyond int range gives
            // 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
