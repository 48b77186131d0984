/*
 * Transliterates Chinese text to ASCII pinyin without tone marks through one ICU transliterator
 * created on first use, giving uppercase full spellings, lowercase search keys or uppercase
 * initials.
 */
package com.brirafen.couriers.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音 (系统 ICU 的 Han-Latin 转写, 去掉声调), 用于按首字母排序和搜索。
 */
public abstract class PinyinUtils {

    /**
     * Created on first use and reached only through the synchronized toLatin, so creation and use
     * happen on one thread at a time.
     */
    private static Transliterator transliterator;

    private static synchronized String toLatin(String text) {
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }

    /** 全拼, 大写, 不带空格: "中通" -> "ZHONGTONG" */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        // Whitespace between syllables is removed after transliteration; Latin letters and digits
        // pass through, so "A1中" ends as "A1ZHONG".
        return toLatin(text).replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    /** 搜索用: 小写全拼 */
    public static String getPinyinForSearch(String text) {
        return getPinyin(text).toLowerCase(Locale.ROOT);
    }

    /** 各字拼音首字母, 大写: "中通快递" -> "ZTKD" */
    public static String getPinyinInitials(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // Each character is transliterated on its own so that one syllable maps to one
            // initial; characters that give only whitespace are skipped, and a digit is kept as
            // its own initial.
            String one = toLatin(String.valueOf(text.charAt(i))).trim();
            if (!one.isEmpty()) {
                sb.append(Character.toUpperCase(one.charAt(0)));
            }
        }
        return sb.toString();
    }
}
