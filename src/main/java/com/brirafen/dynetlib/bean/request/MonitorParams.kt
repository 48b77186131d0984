package com.brirafen.dynetlib.bean.request

/**
 * Body of a monitor upload (/Report/Transport): the app and the recorded events.
 */
class MonitorParams(var appName: String?, var appId: String?) {
    var list: List<*>? = null
}
