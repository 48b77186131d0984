/*
 * Converts strings to and from Base64 text through UTF-8 bytes with Android's Base64 codec in
 * NO_WRAP mode, so no line breaks are inserted. There are two encode/decode pairs. The plain pair
 * returns null on blank or undecodable input. The framed pair wraps the Base64 text as "AA" +
 * four-digit header + payload + "BB" and returns an empty string on failure. Each decoder expects
 * the output of its own encoder.
 */
package com.brirafen.couriers.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 对字符串进行 Base64/UTF-8、以及项目内“长度头”格式的轻量封装。
 */
public abstract class Base64Utils {

    /**
     * @return 解码后的文本，失败时为 {@code null}
     */
    public static String base64Decode(String str) {
        if (InputValidator.isBlank(str)) {
            return null;
        }
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into null.
            str = new String(Base64.decode(str.getBytes("utf-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            str = null;
        }
        return str;
    }

    /**
     * 对 UTF-8 文本进行 Base64 编码（NO_WRAP）。
     */
    public static String base64Encode(String str) {
        if (InputValidator.isBlank(str)) {
            return null;
        }
        try {
            byte[] utf8Bytes = str.getBytes("utf-8");
            return new String(Base64.encode(utf8Bytes, Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 先 Base64（NO_WRAP）编码，再加上 "AA" + 4 位长度头，末尾加 "BB"。
     */
    public static String encodeWithLengthHeader(String data) {
        if (data == null || "".equals(data)) {
            return "";
        }
        String encryptData;
        try {
            String encode = new String(Base64.encode(data.getBytes("utf-8"), Base64.NO_WRAP));
            StringBuilder stringBuilder = new StringBuilder("");
            // The header is the input's character count plus 8, left-padded with zeros to four
            // digits; e.g. "abc" gives 3 + 8 = 11, header "0011", and output "AA0011YWJjBB".
            String temp = String.valueOf(data.length() + 8);
            while (temp.length() < 4) {
                temp = "0" + temp;
            }
            encryptData = stringBuilder
                    .append("AA")
                    .append(temp)
                    .append(encode)
                    .append("BB")
                    .toString();
        } catch (UnsupportedEncodingException e) {
            encryptData = "";
        }
        return encryptData;
    }

    /**
     * 与 {@link #encodeWithLengthHeader(String)} 成对使用。
     */
    public static String decodeWithLengthHeader(String str) {
        String decode;
        if (str == null || !str.startsWith("AA") || !str.endsWith("BB") || str.length() <= 8) {
            decode = "";
            return decode;
        }
        // The header value is never read: dropping the six-character "AA" + header prefix and the
        // trailing "BB" leaves the payload, e.g. "AA0011YWJjBB" → "YWJj" → "abc".
        String temp = str.substring(6);
        temp = temp.substring(0, temp.length() - 2);
        try {
            decode = new String(Base64.decode(temp.getBytes("utf-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            decode = "";
        }
        return decode;
    }
}
