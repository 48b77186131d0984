/*
 * Builds a new solid-colour GradientDrawable with rounded corners on each call, so callers can
 * share no state through it.
 */
package com.brirafen.couriers.utils

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * 代码生成的背景形状。
 */
class ShapeUtils {
    companion object {
        /** 圆角矩形纯色背景, radiusDp 为圆角 (dp), color 如 "#FFFBEB" */
        @JvmStatic
        fun createRoundRect(radiusDp: Int, color: String): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // Converts dp to pixels with the system display density; for example, 8 dp at density
            // 2.0 gives a 16 px radius.
            drawable.cornerRadius = radiusDp * Resources.getSystem().displayMetrics.density
            // Color.parseColor throws IllegalArgumentException for a malformed colour string.
            drawable.setColor(Color.parseColor(color))
            return drawable
        }
    }
}
