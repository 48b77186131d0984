/*
 * Draws a row of round dots that tracks the selected page of a ViewPager2. setViewPager creates
 * one dot per adapter item through setDotCount and registers a callback whose onPageSelected feeds
 * setCurrentPage. setCurrentPage recolours only the old and the new dot. Sizes and colours come
 * from styled attributes, falling back to 6dp dots, 4dp gaps, colorPrimary and light gray.
 */
package com.brirafen.couriers.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.brirafen.courier.R
import java.util.ArrayList

class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dots = ArrayList<View>()
    /**
     * Index into dots of the dot drawn in selectedColor, and setDotCount resets it to 0.
     */
    private var currentPage = 0

    // 默认属性
    private var dotSize = 6.dp
    private var dotMargin = 4.dp
    private var selectedColor = 0
    private var unselectedColor = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // 设置默认颜色
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
        unselectedColor = Color.LTGRAY

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.DotIndicatorView, defStyleAttr, 0).apply {
                dotSize = getDimensionPixelSize(R.styleable.DotIndicatorView_dotSize, dotSize)
                dotMargin = getDimensionPixelSize(R.styleable.DotIndicatorView_dotMargin, dotMargin)
                selectedColor = getColor(R.styleable.DotIndicatorView_selectedColor, selectedColor)
                unselectedColor = getColor(R.styleable.DotIndicatorView_unselectedColor, unselectedColor)
                recycle()
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }
    }

    private fun createDotDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    /**
     * Converts dp to whole pixels at the current density, truncating the result, so at density
     * 2.75 the value 6.dp becomes 16.
     */
    private val Int.dp: Int
        get() = (this * resources.displayMetrics.density).toInt()

    fun setCurrentPage(position: Int) {
        // Ignores repeats and out-of-range indices, which also covers an indicator with no dots.
        // For example, with 3 dots and currentPage 0, setCurrentPage(2) grays dot 0, colours dot 2
        // and stores 2.
        if (position == currentPage || position < 0 || position >= dots.size) return

        // 更新指示器状态
        dots[currentPage].background = createDotDrawable(unselectedColor)
        dots[position].background = createDotDrawable(selectedColor)
        currentPage = position
    }

    fun setDotCount(count: Int) {
        removeAllViews()
        dots.clear()

        for (i in 0 until count) {
            // Every dot after the first gets a start margin, so n dots have n-1 gaps and no
            // leading space, and dot 0 starts out selected.
            View(context).apply {
                layoutParams = LayoutParams(dotSize, dotSize).apply {
                    if (i > 0) marginStart = dotMargin
                }
                background = createDotDrawable(if (i == 0) selectedColor else unselectedColor)
                addView(this)
                dots.add(this)
            }
        }

        currentPage = 0
    }

    fun setViewPager(viewPager: ViewPager2) {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback) // 防止重复注册

        // Without an adapter the method stops right after unregistering and leaves the previous
        // dots in place. The dot count is read once here, so a later change in adapter size needs
        // another setViewPager call.
        val adapter = viewPager.adapter ?: return
        setDotCount(adapter.itemCount)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
