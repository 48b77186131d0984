package com.brirafen.dynetlib.bean.mqtt

/**
 * The common head of every IoT MQTT reply, read first to route the message by method.
 */
class BasicMqBean {
    var mid: String? = null
    var method: String? = null
    var timestamp: Long = 0
}
