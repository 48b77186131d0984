/*
 * Masks the middle of a text field's content only on screen. The field draws a wrapper whose
 * characters read as * between the first three and the last four positions, while the text it
 * holds is left as typed.
 */
package com.brirafen.couriers.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 输入框只在显示上隐藏中间字符 (保留前 3 位与后 4 位, 其余显示为 *), 取出的文字仍是原文。
 */
public class MaskTransformationMethod implements TransformationMethod {

    private static final int KEEP_START = 3;
    private static final int KEEP_END = 4;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    private static final class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            int len = source.length();
            // Masking applies only to texts longer than seven characters. An 11-character text
            // shows positions 0 to 2 and 7 to 10 and masks 3 to 6, while a text of seven
            // characters or fewer is shown as is.
            if (len > KEEP_START + KEEP_END && index >= KEEP_START && index < len - KEEP_END) {
                return '*';
            }
            return source.charAt(index);
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Each character is built through charAt, so any copied range is masked the same way
            // as the drawn text.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                sb.append(charAt(i));
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            return subSequence(0, length()).toString();
        }
    }
}
