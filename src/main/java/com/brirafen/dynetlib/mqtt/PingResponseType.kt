package com.brirafen.dynetlib.mqtt

import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.mqttResult
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic type MqttBean<mqttResult> for parsing ping replies.
 */
class PingResponseType internal constructor() :
    TypeToken<MqttBean<mqttResult>>()
