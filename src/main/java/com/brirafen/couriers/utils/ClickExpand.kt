/*
 * Gives views a click listener that drops repeat clicks arriving within a set interval. Each
 * extension function and ClickUtils create one ThrottledClickListener per call, and that listener
 * keeps the time of the last accepted click.
 */
package com.brirafen.couriers.utils

import android.view.View

/**
 * 防重复点击: 两次点击间隔小于 interval 毫秒时忽略后一次。
 * setThrottledClickListener / setOnThrottledClickListener / throttleClick / clickWithDebounce /
 * onThrottledClick 都是这一个动作。
 */
const val DEFAULT_CLICK_INTERVAL = 500L

/**
 * Each instance keeps its own timestamp, so throttling is per view and never shared between views.
 */
private class ThrottledClickListener(
    private val interval: Long,
    private val click: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = android.os.SystemClock.elapsedRealtime()
        // The first click always passes. With a 500 ms interval, clicks at 1000, 1300 and 1600
        // run, skip and run, because a skipped click does not move the timestamp.
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        click(v)
    }
}

/**
 * Replaces any listener already on the view.
 */
fun View.setThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(interval, click))
}

fun View.setOnThrottledClickListener(interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) =
    setThrottledClickListener(interval, click)

fun View.throttleClick(interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) =
    setThrottledClickListener(interval, click)

fun View.clickWithDebounce(interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) =
    setThrottledClickListener(interval, click)

fun View.onThrottledClick(interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) =
    setThrottledClickListener(interval, click)

/** 同上, 以 `ClickUtils.setThrottledClickListener(view, ms) { }` 形式调用 */
object ClickUtils {
    @JvmStatic
    @JvmOverloads
    fun setThrottledClickListener(view: View?, interval: Long = DEFAULT_CLICK_INTERVAL, click: (View) -> Unit) {
        // A null view is ignored.
        view?.setThrottledClickListener(interval, click)
    }
}
