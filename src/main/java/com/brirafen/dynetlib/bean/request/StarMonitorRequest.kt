package com.brirafen.dynetlib.bean.request

/**
 * Body of a trace upload to the star monitor (/Trace/Report): the app, the client and the recorded
 * events.
 */
class StarMonitorRequest(var appName: String?, var appId: String?, var clientId: String?) {
    var builders: List<*>? = null
}
