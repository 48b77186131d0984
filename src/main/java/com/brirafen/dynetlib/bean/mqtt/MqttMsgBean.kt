package com.brirafen.dynetlib.bean.mqtt

/**
 * A queued MQTT message: the topic, the message text and when it was queued.
 */
class MqttMsgBean @JvmOverloads constructor(
    var topic: String?,
    var msg: String?,
    var createTime: Long = System.currentTimeMillis()
)
