/*
 * A FrameLayout whose background comes from RoundedBackground. The init block reads the rl_
 * attributes, and every setter updates the helper and then calls applyBackground, which rebuilds
 * the state-list background and decides on outline clipping.
 */
package com.brirafen.couriers.widget.round

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class RoundedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val roundHelper = RoundedBackground(this)

    init {
        roundHelper.readAttributes(context, attrs)
        applyBackground()
    }

    private fun applyBackground() {
        background = roundHelper.createStateListDrawable()
        // The outline clip holds one radius, so it is used only for equal positive corners. Radii
        // of 8,8,0,0 keep the rounded background but leave children unclipped.
        if (roundHelper.getMaxRadius() > 0 && isUniformRadius()) {
            roundHelper.clipOutlineRadius()
        } else {
            clipToOutline = false
        }
        invalidate()
    }

    private fun isUniformRadius(): Boolean {
        val radius = roundHelper.getRadii()
        // Compares only the x values at indices 0, 2, 4 and 6, since each pair is written equal.
        return radius[0] == radius[2] && radius[0] == radius[4] && radius[0] == radius[6]
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    fun getFillColor(): Int = roundHelper.getFillColor()

    fun setFillColor(color: Int) {
        roundHelper.setFillColor(color)
        applyBackground()
    }

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundHelper.setRadii(topLeft, topRight, bottomLeft, bottomRight)
        applyBackground()
    }

    fun setRadius(radius: Float) {
        setRadius(radius, radius, radius, radius)
    }

    fun setStroke(width: Float, color: Int) {
        roundHelper.setStroke(width, color)
        applyBackground()
    }
}
