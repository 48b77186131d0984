/*
 * Shortens display text: blank input becomes an empty string, and text longer than 6 characters
 * keeps its first 6 followed by "...", so "abcdefgh" becomes "abcdef...".
 */
package com.brirafen.couriers.utils;

public abstract class TextEllipsis {

    /**
     * 对字符串进行省略显示，超过6个字符用...表示
     */
    public static String ellipsize(String str) {

        if (InputValidator.isBlank(str)) {
            return "";
        }

        if (str.length() > 6) {

            return str.substring(0, 6) + "...";

        } else {
            return str;
        }
    }
}
