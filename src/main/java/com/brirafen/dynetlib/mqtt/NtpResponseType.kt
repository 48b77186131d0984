package com.brirafen.dynetlib.mqtt

import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.NtpResult
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic type MqttBean<NtpResult> for parsing NTP replies.
 */
class NtpResponseType internal constructor() :
    TypeToken<MqttBean<NtpResult>>()
