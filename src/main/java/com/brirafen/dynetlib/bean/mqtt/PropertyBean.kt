package com.brirafen.dynetlib.bean.mqtt

/**
 * Params of PostProperty: the device's reported state (cpu, memory, temperature, meal count, fan,
 * light, hood and door status, offline flag, online hours, alarm, two temperatures and version).
 */
class PropertyBean(
    var p_cpu: String?,
    var p_mem: String?,
    var p_temperature: String?,
    var p_mealNum: String?,
    var p_fanStatus: String?,
    var p_lightStatus: String?,
    var p_hoodStatus: String?,
    var p_doorStatus: String?,
    var p_isOffline: String?,
    var p_onlineHours: String?,
    var p_alarmEvent: String?,
    var p_F_RT: String?,
    var p_nR_T: String?,
    var p_ver: String?
)
