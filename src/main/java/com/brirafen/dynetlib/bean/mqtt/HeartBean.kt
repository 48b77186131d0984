package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of a ping: whether the device asks for a time sync.
 */
class HeartBean(var isNeedTimeSync: Boolean)
