package com.brirafen.dynetlib.mqtt

import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.TokenResult
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic type MqttBean<TokenResult> for parsing token replies.
 */
class TokenResponseType internal constructor() :
    TypeToken<MqttBean<TokenResult>>()
