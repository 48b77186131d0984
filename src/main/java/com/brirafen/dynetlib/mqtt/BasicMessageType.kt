/*
 * Gson type token for parsing any incoming message as BasicMqBean.
 */
package com.brirafen.dynetlib.mqtt

import com.brirafen.dynetlib.bean.mqtt.BasicMqBean
import com.google.gson.reflect.TypeToken

class BasicMessageType internal constructor() :
    TypeToken<BasicMqBean>()
