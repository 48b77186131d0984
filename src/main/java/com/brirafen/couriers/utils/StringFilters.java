/*
 * Holds two shared regular expressions that match the characters to strip from user text, plus a
 * comma splitter that drops blank pieces.
 */
package com.brirafen.couriers.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * 字符串过滤正则与分割工具
 */
public abstract class StringFilters {

    /** 匹配中英文、数字及常用标点以外的字符 */
    private static final Regex textFilterRegex =
            new Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9、.,，.。?! ]");

    /** 匹配中文和数字以外的字符 */
    private static final Regex digitFilterRegex =
            new Regex("[^\\u4e00-\\u9fa50-9]");

    public static final Regex getTextFilterRegex() {
        return textFilterRegex;
    }

    public static final Regex getDigitFilterRegex() {
        return digitFilterRegex;
    }

    /** 按逗号分割字符串，去掉空白元素 */
    public static List<String> splitCommaSeparated(String value) {
        List<String> list = new ArrayList<>();
        // A null value skips splitting and returns CollectionsKt.emptyList() instead of the new list.
        if (value != null) {
            // Splitting keeps empty pieces, so "a,,b, " yields a, an empty piece, b and a space.
            // The blank check then drops the empty and space-only pieces, leaving [a, b]. Pieces
            // are not trimmed, so " a" keeps its leading space.
            for (Object i : StringsKt.split(value, new String[]{","}, false, 0)) {
                if (!StringsKt.isBlank((String) i)) {
                    list.add((String) i);
                }
            }
            return list;
        }
        return CollectionsKt.emptyList();
    }
}
