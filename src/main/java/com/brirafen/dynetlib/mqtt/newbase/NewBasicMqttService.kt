/*
 * Provides an Android service that owns the MQTT connection through MqttClientSingle and reacts to
 * its client callbacks. connectMqttServer builds the client id, user name and HMAC-SHA256 password
 * and connects. connectSuccess subscribes to subcribeTopicList, and messageSubcribeSuccess marks
 * the session connected and calls the subclass hook. lastMqttUnLineTime records when the session
 * went offline and is cleared after connecting or subscribing; events and failures are reported
 * through onMqttConnectExecption, and arriving messages go to mqttServerMsgReceived.
 */
package com.brirafen.dynetlib.mqtt.newbase

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.brirafen.dynetlib.mqtt.inter.ClientListener
import com.brirafen.dynetlib.mqtt.inter.IMqttService
import com.brirafen.dynetlib.tool.ShaSecret

abstract class NewBasicMqttService : Service(), IMqttService, ClientListener {
    /*端口和地址*/
    protected abstract val mqttUrl: String

    /*订阅的topic*/
    protected abstract fun getMqttTopicList(): MutableList<String>

    /*AppName*/
    protected abstract val appName: String

    /*版本号*/
    protected abstract val appVersion: String

    /*设备唯一标识*/
    protected abstract val deviceName: String

    /*设备密钥*/
    protected abstract val deviceSecret: String

    /*产品唯一标识*/
    protected abstract val productKey: String


    /**
     * Passed to mqttInit as the SSL flag.
     */
    var isSupportSSL = false

    /**
     * When set, these replace the default user name, HMAC key and HMAC input in connectMqttServer.
     */
    var userName: String? = null

    var passWordKey: String? = null

    var passWordValue: String? = null


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     *  上次离线时间
     */
    var lastMqttUnLineTime = 0L

    /**
     * Clearing sets 0, meaning online. Otherwise only the first failure is recorded, so repeated
     * failures do not move the offline start forward and the subclass reboot timer keeps counting.
     */
    private fun resetOnlineTime(isClear: Boolean) {
        if (isClear) {
            lastMqttUnLineTime = 0L
        } else {
            if (lastMqttUnLineTime <= 0) {
                lastMqttUnLineTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Set true only on subscription success; isMqttConnected also requires the client to report
     * connected.
     */
    var isConnect = false

    protected abstract fun onMqttConnectExecption(eMsg: String, isMqttReconnected: Boolean = false)

    protected abstract fun onReboot()

    override fun connectFailed(throwable: Throwable?) {
        isConnect = false
        resetOnlineTime(false)
        val msg = "mqtt connectFailed,$throwable message=${throwable?.message}"
        onMqttConnectExecption(msg)
    }

    override fun connectLost(cause: Throwable?) {
        disConnectMqttServer()
        resetOnlineTime(false)
        val msg = "mqtt connectLost $cause message=${cause?.message}"

        onMqttConnectExecption(msg)
    }

    /**
     * Device names shorter than 10 characters are skipped without a report. The first connect uses
     * a client id without a timestamp and marks the offline start now. Once lastMqttUnLineTime is
     * set, each attempt appends the current time, giving a new client id per reconnect.
     */
    override fun connectMqttServer() {
        try {
            if (deviceName.isEmpty() || deviceName.length < 10) return

            val clientId: String
            val t = System.currentTimeMillis()
            if (lastMqttUnLineTime > 0) {
                clientId = "$productKey|$deviceName|$appName|$appVersion|$t"
            } else {
                lastMqttUnLineTime = System.currentTimeMillis()
                clientId = "$productKey|$deviceName|$appName|$appVersion"
            }

            val mdevice = "DeviceName$deviceName"
            val mproduct = "ProductKey$productKey"
            val mtimestamp = "Timestamp$t"
            // Example: device D123456789, product P, time 5 gives
            // DeviceNameD123456789ProductKeyPTimestamp5, signed with the device secret unless
            // passWordKey or passWordValue override the key or input.
            val timestamp = "$mdevice$mproduct$mtimestamp"

            val mUserName = userName ?: "$deviceName|$t"

            val password = ShaSecret.hmacSha256(passWordKey ?: deviceSecret, passWordValue ?: timestamp)
            MqttClientSingle.INSTANCE.mqttInit(this, mqttUrl,
                    mUserName,
                    password, clientId, isSupportSSL, this)
            MqttClientSingle.INSTANCE.connect()
        } catch (e: Exception) {
            // Any failure while building or connecting tears the client down and reports
            // connectExecption.
            disConnectMqttServer()
            val msg = "connectExecption"
            onMqttConnectExecption(msg)
        }
    }

    /**
     * The topic list is filled only when empty, so its order stays fixed for subclasses that index
     * it by position. isConnect stays false until messageSubcribeSuccess.
     */
    override fun connectSuccess() {
        try {
            val msg = "connectSuccess:mqtt链接成功，开始订阅"
            onMqttConnectExecption(msg)
            if (subcribeTopicList.isEmpty()) {
                subcribeTopicList.addAll(getMqttTopicList())
            }
            MqttClientSingle.INSTANCE.subscribe(subcribeTopicList)
            resetOnlineTime(true)
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = "subscribeExecption:printStackTrace=${Unit} message=${e.message}"

            onMqttConnectExecption(msg)
        }

    }

    override fun disConnectMqttServer() {
        try {
            MqttClientSingle.INSTANCE.disconnect()
        } catch (e: Exception) {
            val msg = "disconnectExecption message=${e.message}"
            onMqttConnectExecption(msg)
        }
    }

    override fun isMqttConnected(): Boolean {
        return isConnect && MqttClientSingle.INSTANCE.isConnected()
    }


    override fun sendMqttMsg(msg: String?, topic: String?) {
        try {
            if (!topic.isNullOrEmpty() && !msg.isNullOrEmpty()) {
                // SmartDeviceBase messages go at QoS 0 and all others at QoS 1, never retained; a
                // null or empty topic or message is dropped without a report.
                val qos = if (topic == "SmartDeviceBase") 0 else 1
                MqttClientSingle.INSTANCE.publish(topic, qos, false, msg)
            }
        } catch (e: Exception) {
            val msg = "publishExecption message=${e.message} hashCode =${e.hashCode()}"
            onMqttConnectExecption(msg)
        }

    }

    override fun messageArriver(topic: String?, message: String?) {
        mqttServerMsgReceived(topic, message)
    }

    override fun deliveryComplete(token: Int) {

    }

    protected abstract fun mqttServerMsgReceived(topic: String?, msg: String?)

    /**
     * Marks the offline start and drops the connection; the subclass scheduler reconnects on a
     * later offline tick.
     */
    override fun messageSubcribeFailed() {
        resetOnlineTime(false)
        disConnectMqttServer()
        onMqttConnectExecption("messageSubcribeFailed")
    }

    protected abstract fun mqttSubcribeSucess()

    override fun messageSubcribeSuccess() {
        // The flag is set before the hook, so mqttSubcribeSucess already sees isMqttConnected as
        // true.
        isConnect = true
        resetOnlineTime(true)

        mqttSubcribeSucess()
        onMqttConnectExecption("messageSubcribeSuccess")
    }

    /**
     * Filled from getMqttTopicList by connectSuccess when empty, or by onStartCommand while
     * connected; positions 0 and 1 hold the token reply topics.
     */
    val subcribeTopicList = mutableListOf<String>()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only when connected does a restart disconnect and refresh the topic list, so the next
        // subscription uses the current topics.
        if (isMqttConnected()) {
            disConnectMqttServer()

            subcribeTopicList.clear()
            subcribeTopicList.addAll(getMqttTopicList())
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        disConnectMqttServer()
    }


}
