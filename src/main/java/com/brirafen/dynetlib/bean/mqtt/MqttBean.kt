package com.brirafen.dynetlib.bean.mqtt

/**
 * One IoT MQTT message (request or reply): message id, creation time, method name, the device it
 * belongs to and the method's params.
 */
class MqttBean<T>(
    var mid: String?,
    var createTime: Long,
    var method: String?,
    var productKey: String?,
    var deviceName: String?,
    var version: String?,
    var params: T?
)
