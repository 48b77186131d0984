/*
 * Helpers that append a styled run of text to a SpannableStringBuilder and remove a view from its
 * parent ViewGroup; a null view or a parent that is not a ViewGroup is ignored.
 */
package com.brirafen.couriers.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup

/**
 * 富文本拼接, 以及把 View 从父布局上取下。
 */
object SpannableUtils {

    /** 追加一段带样式的文字 */
    @JvmStatic
    fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
        // The span covers only the newly appended text, from the old length to the new length; for
        // example, appending "ab" to "xyz" spans 3 to 5. EXCLUSIVE_EXCLUSIVE keeps later appends
        // outside the span.
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** 从父布局移除 */
    @JvmStatic
    fun detachView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /** 同 detachView */
    @JvmStatic
    fun clearView(view: View?) = detachView(view)
}
