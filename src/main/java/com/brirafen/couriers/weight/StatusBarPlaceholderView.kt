/*
 * A white view whose measured height is the system status bar height and whose width is the size
 * offered by the parent's width spec.
 */
package com.brirafen.couriers.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class StatusBarPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    init {
        setBackgroundColor(Color.WHITE)
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the framework dimen by name; when it is absent the id is 0 and the height stays
        // 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = getStatusBarHeight()
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, statusBarHeight)
    }
}
