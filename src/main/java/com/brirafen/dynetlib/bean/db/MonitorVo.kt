package com.brirafen.dynetlib.bean.db

/**
 * One recorded HTTP call for the monitor: span/trace ids, the URL, kind, response code, the
 * durations and times in ms, the error text and how often its upload was locked after a failure.
 * eventId is the row id the monitor store gives it.
 */
class MonitorVo(
    var spanId: String?,
    var name: String?,
    var traceId: String?,
    var parentId: String?,
    var kind: Int,
    var code: Int,
    var duration: Long,
    var clientDuration: Long,
    var serverDuration: Long,
    var startTime: Long,
    var endTime: Long,
    var errorMsg: String?,
    var lockNum: Int
) {
    var eventId: Long = 0
}
