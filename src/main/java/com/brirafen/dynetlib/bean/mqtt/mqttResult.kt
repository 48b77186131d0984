package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of a ping reply: 200 means the server got the ping.
 */
class mqttResult {
    var code: Int = 0
    var msg: String? = null
}
