/*
 * Builds SpannableString objects that colour or style one character range [start, end) of a given
 * text. The methods share no state. setColorSpan and setYuanColor pass their range straight to
 * setSpan.
 */
package com.brirafen.couriers.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Span 着色与样式工具。
 */
public abstract class SpannableStyler {

    public static SpannableString applyBoldRedSpan(String fullText, int start, int end, float sizeProportion) {
        SpannableString spannable = new SpannableString(fullText);
        // A negative bound returns the text with no spans.
        if (start < 0 || end < 0) {
            return spannable;
        }
        // The range gets bold, red and sizeProportion times the normal size, e.g. 1.5f draws it
        // half again as large.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(sizeProportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString setColorSpan(String content, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将「￥」及其后的金额文本着色。
     */
    public static SpannableString setYuanColor(String noteText, String yuanText, int colorId) {
        SpannableString spannableString = new SpannableString(noteText);
        // The range starts at the first "￥" and covers it plus yuanText.length() characters, e.g.
        // "Total ￥12.50" with "12.50" colours indices 6 to 12. colorId is used as a colour value,
        // because ForegroundColorSpan takes a colour int.
        spannableString.setSpan(new ForegroundColorSpan(colorId), noteText.indexOf("\uffe5"),
                noteText.indexOf("\uffe5") + yuanText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
