/*
 * Static checks and clean-ups for scanned or typed text: waybill and package numbers, short codes,
 * amounts, phone and ID numbers, names and barcodes, plus masking, input-filter and URL helpers.
 * Many checks treat null or blank input as invalid through isBlank, trim before matching, and
 * compile their regular expression on each call. The JD/ZY waybill rules live in isValidWaybillNo,
 * which shows a toast for each such rejection; getWaybillError repeats the same rules and returns
 * the message instead. None of the methods keep state between calls.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.brirafen.ocr.bean.OcrOrderDetail;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验与文本处理工具。
 */
public abstract  class InputValidator {

    /**
     * 运单/取件码常见含 URL 形态时应拒绝
     */
    public static boolean isUrl(String str) {
        // The host part is either lowercase letters or digits followed by a dot, or "www" plus any
        // one character, with an optional http or https scheme; matches() requires the whole
        // trimmed string to fit, so str must be non-null.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达
        Pattern p = Pattern.compile(regex);

        Matcher matcher = p.matcher(str.trim());
        return matcher.matches();
    }

    public static boolean isBlank(String value) {
        return value == null || "".equals(value.trim());
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * 金额格式：整数部分最多 5 位，可带至多 2 位小数
     */
    public static boolean isValidAmount(String amount) {
        if (isBlank(amount)) {
            return false;
        }
        // Examples: "0", "12345", "12.", "3.5" and "99.99" pass; "012", "123456" and "1.234" fail,
        // because a leading zero is allowed only as the whole integer part.
        String patternString = "^([1-9]\\d{0,4}|0)([.]?|(\\.\\d{1,2})?)$";
        return Pattern.compile(patternString).matcher(amount.trim()).matches();
    }

    /**
     * 短取件码：字母数字与横线，1～9 位
     */
    public static boolean isValidShortCode(String orderNo) {
        if (isBlank(orderNo)) {
            return false;
        }
        // Only the trimmed value is matched, so surrounding spaces are accepted while inner spaces
        // fail; e.g. "A1-23" passes and the 10-character "ABCDEFGHIJ" fails.
        String patternString = "^[a-zA-Z0-9-]{1,9}$";
        return Pattern.compile(patternString).matcher(orderNo.trim()).matches();
    }

    /**
     * 10～38 位单号，排除 LP/TS 开头
     */
    public static boolean isValidWaybillNo10(String orderNo) {
        if (isBlank(orderNo)) {
            return false;
        }
        // The prefix check and the pattern below both run on the trimmed value.
        if (orderNo.trim().startsWith("LP") || orderNo.trim().startsWith("TS")) {
            return false;
        }

        // matches() compares the whole trimmed string, so the pattern acts as anchored at both
        // ends: "1234567890" passes, while "123456789" and anything with an inner space fail.
        String patternString = "[a-zA-Z0-9-]{10,38}$";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(orderNo.trim());
        return matcher.matches();
    }

    public static boolean isAlnum10To38(String orderNo) {
        // Same length and character check as isValidWaybillNo10 but without the blank or LP/TS
        // checks; orderNo must be non-null because trim() runs first.
        String patternString = "[a-zA-Z0-9-]{10,38}$";
        return Pattern.compile(patternString).matcher(orderNo.trim()).matches();
    }

    /**
     * 包裹号格式断言（含三个横线，或依次含 N、S、H）
     */
    public static boolean matchesPackageFormat(String number) {
        // matches() must cover the whole string: "A-B-C-D" and "xNySzH" pass, while "A-B-C" and
        // "HSN" fail because there are too few dashes or the capitals are out of order.
        String patternString = "^(.*-.*-.*-.*)|(.*N.*S.*H.*)$";
        return number.matches(patternString);
    }

    public static boolean isValidPackageFormat(String type, String number) {
        // Only type "10" is checked; for any other type, including null, both this method and
        // isBadPackageFormat return false.
        if ("10".equals(type)) {
            return matchesPackageFormat(number);
        }
        return false;
    }

    /** 与 {@link #isValidPackageFormat} 相反 */
    public static boolean isBadPackageFormat(String type, String number) {
        if ("10".equals(type)) {
            return !matchesPackageFormat(number);
        }
        return false;
    }

    public static boolean isValidShortWaybill(Context context, String orderNo) {
        // Runs the full JD/ZY rules first, which may show a toast, then requires 1 to 38 letters,
        // digits or dashes in the trimmed value.
        if (!isValidWaybillNo(context, orderNo)) {
            return false;
        }
        String patternString = "[a-zA-Z0-9-]{1,38}$";
        return Pattern.compile(patternString).matcher(orderNo.trim()).matches();
    }

    public static boolean isValidLongWaybill(Context context, String orderNo) {
        if (!isValidWaybillNo(context, orderNo)) {
            return false;
        }
        // Same as isValidShortWaybill but with a minimum of 10 characters.
        String patternString = "[a-zA-Z0-9-]{10,38}$";
        return Pattern.compile(patternString).matcher(orderNo.trim()).matches();
    }

    public static boolean isValidWaybillNo(Context context, String orderNo) {
        // Checks run in order and the first failure wins; a toast is shown only for the three
        // JD/ZY rejections, not for blank, URL or LP/TS input. Unlike isValidWaybillNo10, the
        // prefix and pattern tests here use the untrimmed value.
        if (isBlank(orderNo)) {
            return false;
        }
        if (isUrl(orderNo)) {
            return false;
        }
        if (orderNo.startsWith("LP") || orderNo.startsWith("TS")) {
            return false;
        }
        // A bare waybill body is rejected: JD or ZY, then 12 characters drawn from the digits and
        // the capitals except H, N and S, then a final digit; or ZYN000 followed by 9 digits.
        if (Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})$")
                .matcher(orderNo).matches()) {
            ToastUtils.displayToast(context, "京东运单号无法识别");
            return false;
        }
        // JD/ZY numbers must carry a suffix after the body: a dash, comma or N; a count of 1 to 6
        // digits not starting with 0; a dash, comma or S; 1 to 6 characters from the same reduced
        // set; and optionally a dash, comma or H with up to 8 word characters. E.g.
        // "JD0123456789AB5-2-1" passes. Any other prefix skips these checks and passes.
        if (orderNo.startsWith("JD") || orderNo.startsWith("ZY")) {
            if (!Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                    .matcher(orderNo).matches()) {
                ToastUtils.displayToast(context, "京东包裹号错误");
                return false;
            }
            // A suffix ending in "-0000" is rejected even when the pattern matched, e.g.
            // "JD0123456789AB5-1-1-0000".
            if (orderNo.endsWith("-0000")) {
                ToastUtils.displayToast(context, "不符合运单规则，请重新扫描～");
                return false;
            }
        }
        return true;
    }

    /** 与 {@link #isValidWaybillNo} 同逻辑，返回文案；合法返回 null */
    public static String getWaybillError(String orderNo) {
        // Returns an empty string for blank, URL and LP/TS input and null only when the number is
        // valid, so callers must treat null, not an empty string, as success.
        if (isBlank(orderNo)) {
            return "";
        }
        if (isUrl(orderNo)) {
            return "";
        }
        if (orderNo.startsWith("LP") || orderNo.startsWith("TS")) {
            return "";
        }
        if (Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})$")
                .matcher(orderNo).matches()) {
            return "京东运单号无法识别";
        }
        if (orderNo.startsWith("JD") || orderNo.startsWith("ZY")) {
            if (!Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                    .matcher(orderNo).matches()) {
                return "京东包裹号错误";
            }
            if (orderNo.endsWith("-0000")) {
                return "不符合运单规则，请重新扫描～";
            }
        }
        return null;
    }

    public static boolean isPhoneNumber(String phone) {
        if (isBlank(phone)) {
            return false;
        }
        // No trim here: exactly 11 digits with a leading 1 and a second digit from 3 to 9, e.g.
        // "13812345678" passes and "12812345678" fails.
        String patternString = "^[1]([3-9])[0-9]{9}$";
        return Pattern.compile(patternString).matcher(phone).matches();
    }

    public static boolean isIdCard(String idCard) {
        // Either the 18-character form with century digits and a final check character, or the
        // 15-digit form with neither.
        String patternString = "^(\\d{6})((18|19|20)(\\d{2})([01]\\d)([0123]\\d)(\\d{3})(\\d|X|x)|(\\d{2})([01]\\d)([0123]\\d)(\\d{3}))$";
        return Pattern.compile(patternString).matcher(idCard).matches();
    }

    public static String getPhoneSuffix(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Only 11-character values give a suffix: "13812345678" → "5678", and a masked
        // "138****5678" also gives "5678".
        if (phone.length() != 11) {
            return "";
        }
        return phone.substring(7, 11);
    }

    /**
     * 中间部分掩码：保留前 start 位与后 end 位。
     */
    public static String maskMiddle(String str, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (start + end > str.length()) {
            return str;
        }
        if (start < 0 || end < 0) {
            return str;
        }
        int strLength = str.length();
        int sum = start + end;
        StringBuilder star = new StringBuilder();
        // One star per hidden character, e.g. maskMiddle("13812345678", 3, 4) makes 11 − 7 = 4
        // stars and returns "138****5678".
        for (int i = 0; i < strLength - sum; i++) {
            star.append("*");
        }
        // The pattern covers word characters only and its middle group needs at least one, so when
        // start + end equals the length nothing matches and str comes back unchanged.
        return str.replaceAll("(\\w{" + start + "})(\\w+)(\\w{" + end + "})",
                "$1" + star + "$3");
    }

    public static String digitsOnly(String str) {
        // Strips every non-digit, e.g. "a1-2 3" → "123"; str must be non-null.
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("");
    }

    public static String maskName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return name;
        }
        name = name.trim();
        int len = name.length();
        StringBuilder masked = new StringBuilder();

        // The trimmed name is masked by length: "Li" → "L*", "Ann" → "A*n", "Anna" → "A**a"; a
        // single character is returned as it is.
        if (len == 2) {
            masked.append(name.charAt(0)).append("*");
        } else if (len == 3) {
            masked.append(name.charAt(0)).append("*").append(name.charAt(2));
        } else if (len > 3) {
            masked.append(name.charAt(0));
            for (int i = 1; i < len - 1; i++) {
                masked.append("*");
            }
            masked.append(name.charAt(len - 1));
        } else {
            return name;
        }

        return masked.toString();
    }

    public static boolean isMasked(String v) {
        if (isBlank(v)) {
            return false;
        }
        return v.contains("*");
    }

    /** 以 69 开头的 13 位商品条码 */
    public static boolean isEan13Barcode(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Only the prefix and the length are checked, not whether every character is a digit or
        // whether the check digit is correct.
        return s.startsWith("69") && s.length() == 13;
    }

    public static boolean equalsNonNull(String a, String b) {
        // Two nulls give false, not true.
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * {@code oldPhone==null} 时不做重复判定，直接走格式校验
     */
    public static boolean isUniquePhone(String currentPhoneNumber, String oldPhone) {
        if (oldPhone == null) {
            return isPhoneNumber(currentPhoneNumber);
        }
        // Any substring match counts as a repeat, e.g. oldPhone "13812345678" with current
        // "1381234" returns false; currentPhoneNumber must be non-null here.
        if (oldPhone.contains(currentPhoneNumber)) {
            return false;
        }
        return isPhoneNumber(currentPhoneNumber);
    }

    /** 为输入框追加 AllCaps 过滤器，已存在则跳过 */
    public static void addAllCapsFilter(EditText editText) {
        if (editText == null) {
            return;
        }
        InputFilter[] current = editText.getFilters();
        // Returning early keeps repeated calls from adding a second AllCaps filter.
        for (InputFilter f : current) {
            if (f instanceof InputFilter.AllCaps) {
                return;
            }
        }
        // setFilters replaces the whole array, so the existing filters are copied in order and
        // AllCaps is appended last.
        InputFilter[] next = new InputFilter[current.length + 1];
        System.arraycopy(current, 0, next, 0, current.length);
        next[current.length] = new InputFilter.AllCaps();
        editText.setFilters(next);
    }

    /** 单号清洗：替换前缀并去除换行 */
    public static String normalizeCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        // Both R02TYT and R02ZYT become YT wherever they occur; the trimmed text then loses every
        // CR and LF, e.g. "R02TYT123\r\n45" → "YT12345".
        String updateCode = code.replaceAll("R02TYT", "YT").replaceAll("R02ZYT", "YT");
        return updateCode.trim()
                .replaceAll("\r\n", "")
                .replaceAll("\\r", "")
                .replaceAll("\\n", "");
    }

    /**
     * 为图片 URL 拼接文字水印参数。
     */
    public static String appendWatermark(String originUrl, String watermarkText) {
        // URL_SAFE writes - and _ instead of + and /, so neither of those characters lands in the
        // path segment; watermarkText must be non-null.
        String afterEncodeWatermarkText = Base64.encodeToString(
                watermarkText.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        String watermarkParam = "watermark/2/text/" + afterEncodeWatermarkText + "/fontsize/920/fill/eWVsbG93"
                + "/gravity/NorthWest/dx/30/dy/30";
        return originUrl + "?" + watermarkParam;
    }

    public static String substringBeforeDash(String str) {
        if (str.contains("-")) {
            // Keeps only the text before the first dash, e.g. "JD123-1-1" → "JD123".
            return str.split("-")[0];
        }
        return str;
    }

    public static boolean hasRecipientInfo(OcrOrderDetail ocrOrderDetail) {
        if (ocrOrderDetail == null) {
            return false;
        }
        // Any one non-null recipient field is enough, even if it is an empty string.
        if (ocrOrderDetail.getRecipientAddress() != null) {
            return true;
        }
        if (ocrOrderDetail.getRecipientName() != null) {
            return true;
        }
        return ocrOrderDetail.getRecipientPhoneNumber() != null;
    }

    public static boolean isSamePhoneSuffix(String left, String orderPhone) {
        // orderPhone must contain a star; both suffixes come from getPhoneSuffix, e.g.
        // "13812345678" and "138****5678" share "5678". When neither value is 11 characters, both
        // suffixes are empty and the result is true.
        if (!isMasked(orderPhone)) {
            return false;
        }
        String leftSuffix = getPhoneSuffix(left);
        String rightSuffix = getPhoneSuffix(orderPhone);
        return leftSuffix.equals(rightSuffix);
    }

    /**
     * 检测是否包含 SQL 关键字（不区分大小写）。
     */
    public static boolean containsSqlKeyword(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        final String[] keywords = {
                "SELECT", "INSERT", "UPDATE", "DELETE", "DROP", "ALTER", "CREATE", "TABLE", "FROM",
                "WHERE", "UNION", "AND", "OR", "JOIN", "SET", "VALUES", "EXEC", "EXECUTE", "XP_CMDSHELL"
        };
        // Upper-casing makes the check case-insensitive. Common words such as "and" or "or" also
        // count, so "salt and pepper" returns true.
        String upper = input.toUpperCase();
        for (String kw : keywords) {
            // Each keyword is matched as a whole word, so ordinary words containing one, such as
            // "ORDER" or "SANDRA", return false.
            if (Pattern.compile("\\b" + kw + "\\b").matcher(upper).find()) {
                return true;
            }
        }
        return false;
    }

    public static String emptyIfNull(String str) {
        // Null, empty and the literal text "null" all become ""; anything else, including
        // whitespace, is returned unchanged.
        if (str == null) {
            return "";
        }
        if ("".equals(str)) {
            return "";
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.equals("null")) {
            return "";
        }
        return str;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /** 手机号 (同 isPhoneNumber, 先去掉首尾空白) */
    public static boolean isMobile(String phone) {
        // Trims before calling isPhoneNumber, so " 13812345678 " passes here but fails in
        // isPhoneNumber.
        return phone != null && isPhoneNumber(phone.trim());
    }

    public static boolean isPhone(String phone) {
        return isMobile(phone);
    }

    /** 中间带 * 的手机号, 如 138****5678 */
    public static boolean isMaskedMobile(String phone) {
        if (isBlank(phone)) {
            return false;
        }
        String v = phone.trim();
        // Needs exactly 11 characters starting with 1, the rest digits or stars, and at least one
        // star; e.g. "138****5678" passes and "13812345678" fails.
        return v.contains("*") && Pattern.compile("^1[0-9*]{10}$").matcher(v).matches();
    }

    public static boolean isDigits(String str) {
        // Null or empty gives false; only the ASCII digits 0–9 count.
        return !TextUtils.isEmpty(str) && Pattern.compile("^[0-9]+$").matcher(str).matches();
    }

    /** 扫码结果: 去掉空白后须为 6～30 位字母数字或横线, 否则无效 */
    public static boolean isInvalid(String str) {
        // The sense is inverted: true means the trimmed value is blank or is not 6 to 30 letters,
        // digits or dashes.
        if (isBlank(str)) {
            return true;
        }
        return !Pattern.compile("^[a-zA-Z0-9-]{6,30}$").matcher(str.trim()).matches();
    }

    /** 快递单号: 8～30 位字母数字或横线, 不是网址 */
    public static boolean isExpressNo(String orderNo) {
        // isUrl trims on its own, so both the URL check and the pattern see the trimmed value.
        if (isBlank(orderNo) || isUrl(orderNo)) {
            return false;
        }
        return Pattern.compile("^[a-zA-Z0-9-]{8,30}$").matcher(orderNo.trim()).matches();
    }

    public static boolean isValidOrderNo(String orderNo) {
        return isExpressNo(orderNo);
    }

    /** 商品条码 (69 开头 13 位) 识别时不播放成功提示音 */
    public static boolean isSilentExpressNo(String orderNo) {
        return isEan13Barcode(orderNo);
    }

    /** 两个手机号一致; 带 * 的位置视为相同 */
    public static boolean mobileMatches(String phone, String other) {
        if (isBlank(phone) || isBlank(other)) {
            return false;
        }
        String a = phone.trim();
        String b = other.trim();
        if (a.length() != b.length()) {
            return false;
        }
        // Characters are compared by position and a star on either side matches anything, e.g.
        // "138****5678" matches "13812345678" but not "13912345678".
        for (int i = 0; i < a.length(); i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);
            if (x != y && x != '*' && y != '*') {
                return false;
            }
        }
        return true;
    }

    /** 已有条码时识别到的手机号可用 */
    public static boolean mobileMatchesBarCode(String phone, String barCode) {
        // Same test as isValidPhoneForOrder: a non-blank second argument plus a plain or masked
        // mobile number.
        return isNotBlank(barCode) && (isMobile(phone) || isMaskedMobile(phone));
    }

    /** 当前有单号, 且手机号 (或带 * 的手机号) 有效 */
    public static boolean isValidPhoneForOrder(String phone, String orderNo) {
        return isNotBlank(orderNo) && (isMobile(phone) || isMaskedMobile(phone));
    }

    /** 路径不为空且文件存在 */
    public static boolean isValidPath(String path) {
        // exists() is also true for a directory.
        return !TextUtils.isEmpty(path) && new java.io.File(path).exists();
    }
}
