/*
 * Reports custom analytics events and page visits through MobclickAgent with the application
 * context, and copies each event to the debug log. Every event method ends in track, which drops
 * null keys and values before sending and catches any error from the analytics call, so reporting
 * does not throw into the caller. The alias fields and methods all reach this one object and the
 * same track logic.
 */
package com.brirafen.couriers.utils

import com.brirafen.courier.MyApplication
import com.umeng.analytics.MobclickAgent

/**
 * 埋点统计 (友盟自定义事件)。AnalyticsHelper 也是这个类;
 * helper / tracker / trackerHelper / instance / TrackerHelper / Companion 都指向同一个实例。
 */
object EventTracker {

    /**
     * Each of these six fields holds this same object, so Java code can reach the singleton under
     * any of these names.
     */
    @JvmField
    val helper: EventTracker = this

    @JvmField
    val tracker: EventTracker = this

    @JvmField
    val trackerHelper: EventTracker = this

    @JvmField
    val instance: EventTracker = this

    @JvmField
    val TrackerHelper: EventTracker = this

    @JvmField
    val Companion: EventTracker = this

    /** 上报事件 event, 附带属性 props (可空) */
    @JvmStatic
    @JvmOverloads
    fun track(event: String, props: Map<out String?, *>? = null) {
        // Without an application instance there is no context to report with, so the event is
        // neither sent nor logged.
        val context = MyApplication.getInstance() ?: return
        try {
            // Null and empty maps both take the plain event call, so an event without properties
            // still counts.
            if (props.isNullOrEmpty()) {
                MobclickAgent.onEvent(context, event)
            } else {
                // Entries with a null key or a null value are skipped, so {"a": 1, "b": null} is
                // sent as {"a": 1}; if every entry is skipped, an empty map still goes through
                // onEventObject.
                val values = HashMap<String, Any>()
                for ((k, v) in props) {
                    if (v != null && k != null) values[k] = v
                }
                MobclickAgent.onEventObject(context, event, values)
            }
        } catch (e: Throwable) {
            // The failure is logged and not rethrown, and the line after the catch still logs the
            // event, so the debug log shows attempts even when reporting failed.
            LogUtils3.debugTagged("track", "埋点失败: $event ${e.message}")
        }
        LogUtils3.debugTagged("track", "$event: $props")
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String, props: Map<String, *>? = null) = track(event, props)

    @JvmStatic
    @JvmOverloads
    fun onEvent(event: String, props: Map<String, *>? = null) = track(event, props)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(event: String, props: Map<String, *>? = null) = track(event, props)

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, props: Map<String, *>? = null) = track(event, props)

    /** 带账号的事件: 属性里加上 userName */
    @JvmStatic
    fun logEventWithUser(event: String, props: Map<String, *>?, userName: String?) {
        // The caller's properties are copied first so the added key never changes their map; a
        // null userName is then dropped by track, and the event goes out without that key.
        val values = HashMap<String, Any?>()
        if (props != null) values.putAll(props)
        values["userName"] = userName
        track(event, values)
    }

    /** 页面访问 */
    @JvmStatic
    fun trackPage(page: String) {
        try {
            // Start and end are recorded back to back, so each call counts one visit to page with
            // no time spent on it.
            MobclickAgent.onPageStart(page)
            MobclickAgent.onPageEnd(page)
        } catch (e: Throwable) {
            LogUtils3.debugTagged("track", "页面统计失败: $page ${e.message}")
        }
    }
}
