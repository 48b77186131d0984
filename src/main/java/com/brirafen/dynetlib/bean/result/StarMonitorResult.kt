package com.brirafen.dynetlib.bean.result

/**
 * Reply of a trace upload: the monitor settings to use from now on.
 */
class StarMonitorResult {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var period: Int = 60
        var maxSamples: Int = 1
        var maxErrors: Int = 10
        var timeout: Int = 40000
        var excludes: String? = null
    }
}
