package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of an NTP request: the device's send time in ms.
 */
class NtpBean(var deviceSendTime: Long)
