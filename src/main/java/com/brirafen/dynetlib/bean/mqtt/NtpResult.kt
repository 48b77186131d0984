package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of an NTP reply: the device's send time echoed back and the server's receive/send times (ms).
 */
class NtpResult {
    var deviceSendTime: Long = 0
    var serverRecvTime: Long = 0
    var serverSendTime: Long = 0
}
