package com.brirafen.dynetlib.bean.result

/**
 * Reply of a monitor upload: the next upload period (s) and the sample limits.
 */
class MonitorEventResult {
    var period: Int = 60
    var maxSamples: Int = 1
    var maxErrors: Int = 10
}
