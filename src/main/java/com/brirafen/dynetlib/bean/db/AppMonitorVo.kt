package com.brirafen.dynetlib.bean.db

/**
 * One recorded app function call for the monitor; like MonitorVo with an extra type field.
 */
class AppMonitorVo(
    var spanId: String?,
    var name: String?,
    var traceId: String?,
    var parentId: String?,
    var kind: Int,
    var type: Int,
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
