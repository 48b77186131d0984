/*
 * Builds outgoing MQTT payloads. Each string builder puts Met at the top level and the fields
 * under Con. It adds a fresh 10-digit random Mid and a timestamp in seconds, signs the message
 * with DiyiSignUtils, and Base64-encodes the JSON text. If anything throws, the stack trace is
 * printed and an empty string is returned instead. getNtpRequest is different: it returns a typed
 * MqttBean holding an NtpBean rather than an encoded string.
 */
package com.brirafen.dynetlib.mqtt.tool

import android.content.Context
import android.os.Build
import com.brirafen.dynetlib.bean.mqtt.DeviceStatusBean
import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.NtpBean
import com.brirafen.dynetlib.params.DiyiSignUtils
import com.brirafen.dynetlib.tool.Base64Util
import com.brirafen.dynetlib.tool.DeviceInfoManager
import org.json.JSONObject

/**
 * @Description: 发送消息制作
 */
object SendMsgCreateUtil {

    /**
     * Mqtt设备状态
     * @param terminalId ：设备编号
     * @param appVersion ：Android app版本号
     * @param deviceType ：设备类型
     */
    fun getMqttDeviceStaMsg(context: Context?, terminalId: String?, appVersion: String?, deviceType: String?, statusBean: DeviceStatusBean): String {
        // org.json's put removes the key when the value is null, so null arguments leave their
        // fields out of the payload instead of failing.
        try {
            val parentObj = JSONObject()
            parentObj.put("Met", "UpRealStatus")
            val childObj = JSONObject()
            childObj.put("Dt", deviceType) // 设备类型
            childObj.put("Sn", terminalId)  // 设备编号
            childObj.put("Cpu", DeviceInfoManager.getTotalCpuRate().toString())
            childObj.put("Ram", DeviceInfoManager.getAppAvalilableMemory(context).toString())
            childObj.put("Rom", DeviceInfoManager.getDeviceAvailableMemory(context).toString())
            // Hdd, P, H, Net and Scan are fixed literals. Only Cpu, Ram, Rom, SD and the
            // statusBean fields reflect the device.
            childObj.put("Hdd", "0")
            childObj.put("P", "0")
            childObj.put("H", "0")
            childObj.put("Net", "5")
            childObj.put("Cam", statusBean.cameraSta) // 摄像头
            childObj.put("Scan", "0") // 扫描器
            val brand = Build.PRODUCT
            childObj.put("Product", brand)  // Android设备产品名
            childObj.put("AndroidVersion", Build.VERSION.RELEASE)
            childObj.put("SystemVersionNo", Build.DISPLAY)
            childObj.put("SD", DeviceInfoManager.getSdCardMemory())
            // Mid feeds both the payload and the signature, so both must use the same value.
            val mid = DiyiSignUtils.getRandomNumStringByLength(10)
            childObj.put("Mid", mid)     // 消息流水号，10位随机数
            childObj.put("L", statusBean.boardSta) // 锁控板
            childObj.put("V", statusBean.voltage) // 电压
            childObj.put("T", statusBean.temperature) // 温度
            // Milliseconds are cut to whole seconds, so 12345678 ms becomes "12345".
            childObj.put("Ts", (System.currentTimeMillis() / 1000).toString())
            childObj.put("Version", appVersion)
            // This three-argument form signs without a password. getMqttInitMsg uses the
            // four-argument form instead.
            childObj.put("Sign", DiyiSignUtils.getSign(deviceType, mid, terminalId))
            parentObj.put("Con", childObj)

            // The Base64 text of the JSON string is what gets sent, not the JSON itself.
            return Base64Util.encode(parentObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * MQTT心跳消息
     * @param terminalId ：设备编号
     * @param mqttVersion ：mqtt版本号
     * @param deviceType ：设备类型
     */
    fun getMqttHeartMsg(terminalId: String?, mqttVersion: String?, deviceType: String?): String {
        // The heartbeat carries only identity, Mid, Ts, Version and Sign, with the same signature
        // form as the status message.
        try {
            val parentObj = JSONObject()
            parentObj.put("Met", "UpOnLineStatus")
            val childObj = JSONObject()
            childObj.put("Dt", deviceType) // 设备类型
            childObj.put("Sn", terminalId)  // 设备编号
            val mid = DiyiSignUtils.getRandomNumStringByLength(10)
            childObj.put("Mid", mid)     // 消息流水号，10位随机数
            childObj.put("Ts", (System.currentTimeMillis() / 1000).toString())
            childObj.put("Version", mqttVersion)
            childObj.put("Sign", DiyiSignUtils.getSign(deviceType, mid, terminalId))
            parentObj.put("Con", childObj)

            return Base64Util.encode(parentObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * MQTT设备初始化消息
     * @param ver ：app当前版本号
     * @param mqttVersion ：mqtt版本号
     * @param deviceType ：设备类型
     */
    fun getMqttInitMsg(met:String?, terminalId: String?, terminalPwd: String?, ver: String?, mqttVersion: String?, deviceType: String?): String {
        // Met comes from the caller, so this one builder serves different init methods.
        try {
            val parentObj = JSONObject()
            parentObj.put("Met", met)
            val childObj = JSONObject()
            childObj.put("Dt", deviceType) // 设备类型
            childObj.put("Sn", terminalId)  // 设备编号
            childObj.put("Pwd", terminalPwd)  // 设备密码
            val mid = DiyiSignUtils.getRandomNumStringByLength(10)
            childObj.put("Mid", mid)     // 消息流水号，10位随机数
            childObj.put("Ver", ver) // App版本号
            childObj.put("MqVer", mqttVersion)
            childObj.put("Ts", (System.currentTimeMillis() / 1000).toString())
            // The password is part of the signature here, the same four-argument form that
            // RecvMsgParseUtil uses to check replies, there with type "2".
            childObj.put("Sign", DiyiSignUtils.getSign(deviceType, mid, terminalId, terminalPwd))
            parentObj.put("Con", childObj)

            return Base64Util.encode(parentObj.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The caller supplies ts, while the NtpBean takes the current time when it is built, so the
     * object carries two separate timestamps.
     */
    fun getNtpRequest(Mid: String, ts: Long, Method: String, ProductKey: String, DeviceName: String, Version: String): MqttBean<NtpBean> {
        val ntpBean = NtpBean(System.currentTimeMillis())
        return MqttBean(Mid, ts, Method, ProductKey, DeviceName, Version, ntpBean)
    }
}
