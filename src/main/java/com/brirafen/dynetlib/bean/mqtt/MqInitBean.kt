package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of the GetToken request: the app key and secret.
 */
class MqInitBean(var appKey: String?, var appSecret: String?)
