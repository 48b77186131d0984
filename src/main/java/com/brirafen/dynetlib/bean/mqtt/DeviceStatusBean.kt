package com.brirafen.dynetlib.bean.mqtt

/**
 * Hardware state sent in UpRealStatus: camera, lock board, voltage and temperature.
 */
class DeviceStatusBean(
    var cameraSta: String? = "0",
    var boardSta: String? = "0",
    var voltage: String? = "0",
    var temperature: String? = "0"
)
