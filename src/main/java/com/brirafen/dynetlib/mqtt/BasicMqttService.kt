/*
 * Runs an MQTT client inside an Android Service. A subclass supplies the device credentials,
 * broker URL and topics through abstract getters, and receives errors, messages and subscription
 * success through abstract hooks. connectMqttServer builds the client lazily. The client reports
 * back through the ClientListener callbacks, which subscribe, flip isConnect and track the first
 * offline moment. isConnect becomes true only after the subscription succeeds, not when the socket
 * connects. Every disconnect drops the client, so the next connect builds a fresh one with a new
 * timestamp and password.
 */
package com.brirafen.dynetlib.mqtt

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.brirafen.dynetlib.mqtt.base.MqttClient
import com.brirafen.dynetlib.mqtt.inter.ClientListener
import com.brirafen.dynetlib.mqtt.inter.IMqttService
import com.brirafen.dynetlib.tool.ShaSecret

abstract class BasicMqttService : Service(), IMqttService, ClientListener {
    private var mqttClient: MqttClient? = null
    /**
     * Topics to subscribe. This list is filled from getMqttTopicList only when it is empty, so it
     * keeps its contents across reconnects until onStartCommand refreshes it.
     */
    val subcribeTopicList = mutableListOf<String>()

    var isConnect = false
    var lastMqttUnLineTime = 0L  //上次连接断开时间  单位:ms,只有在持续了连接状态后才会根据当前设备时间设备网络连接断开时间
    var isSupportSSL = false

    var userName: String ?=null
    var passWordKey: String ?=null
    var passWordValue: String ?=null

    private fun resetOnlineTime(isSuccess: Boolean) {
        // Success clears the value to 0. A failure stores the current time only if nothing is
        // stored yet, so the first offline moment is kept. Example: failures at 1000 and 5000
        // leave 1000, and a later success gives 0.
        lastMqttUnLineTime = if (isSuccess) 0 else if (lastMqttUnLineTime <= 0) System.currentTimeMillis() else lastMqttUnLineTime
    }

    protected abstract fun getDeviceName():String
    protected abstract fun getProductKey():String
    protected abstract fun getDeviceSecret():String
    protected abstract fun getAppName():String
    protected abstract fun getAppVersion():String
    /**
     * mqtt 连接错误信息
     */
    protected abstract fun onMqttConnectExecption(errorMsg: String,isOffline:Boolean=false)
    /**
     * mqtt 消息接收
     *
     */
    protected abstract fun mqttServerMsgReceived(topic: String?, msg: String?)
    /**
     * mqtt订阅成功
     *
     */
    protected abstract fun mqttSubcribeSucess()

    /**
     *  获取目标topic url
     */
    protected abstract fun getMqttUrl():String

    /**
     *  获取 要订阅的topic
     */
    protected abstract fun getMqttTopicList():MutableList<String>


    //================================连接服务器==================================================================================

    override fun connectMqttServer(){
        if (mqttClient==null){
            // Device names shorter than 10 characters, including empty ones, skip connecting and
            // leave mqttClient null.
            if (getDeviceName().isEmpty() ||getDeviceName().length<10){
                return
            }
            val timestamp = System.currentTimeMillis()
            var mqttClientId = ""
            // A positive offline time means an earlier attempt already happened, so the timestamp
            // is appended to make the client id differ. On the very first attempt the time is
            // recorded and the plain id is used.
            if (lastMqttUnLineTime>0){
                mqttClientId = "${getProductKey()}|${getDeviceName()}|${getAppName()}|${getAppVersion()}|${timestamp}"
            }else{
                lastMqttUnLineTime = System.currentTimeMillis()
                mqttClientId = "${getProductKey()}|${getDeviceName()}|${getAppName()}|${getAppVersion()}"
            }

            // The same timestamp goes into this signed string and into the default user name, so
            // both belong to one attempt.
            val mqttSignString = "DeviceName${getDeviceName()}ProductKey${getProductKey()}Timestamp${timestamp}"
            val builder = MqttClient.Builder(this)
                .serverUrl(getMqttUrl())
                .clientId(mqttClientId)
                .userName(userName?:"${getDeviceName()}|${timestamp}")
                .passWord(ShaSecret.hmacSha256(passWordKey?:getDeviceSecret(),passWordValue?:mqttSignString))
                .supportSSL(isSupportSSL)
                .clientListener(this)
            mqttClient = builder.builder()
        }
        // An existing client is reused here. This happens, for example, after connectFailed, which
        // does not clear the client.
        try {
            mqttClient?.connect()
        }catch (e:Exception){
            // Dropping the client on failure makes the next call build a new one with fresh
            // credentials.
            disConnectMqttServer()
            onMqttConnectExecption("connectExecption")
        }
    }

    //================================断开服务器==================================================================================
    override fun disConnectMqttServer(){
      try {
          mqttClient?.disconnect()
      }catch (e:Exception){
          onMqttConnectExecption("disconnectExecption")
      }finally {
          mqttClient = null
          isConnect = false
      }
    }
    //================================判断是否已连接==================================================================================
    override fun isMqttConnected():Boolean{
        // The flag and the client state must both be true; a null client gives false.
        return isConnect&&mqttClient?.isConnected()?:false
    }

    //================================连接信息回调==================================================================================
    override fun connectSuccess() {
        try {
            if (subcribeTopicList.isEmpty()){
                subcribeTopicList.addAll(getMqttTopicList())
            }
            // The outcome arrives through messageSubcribeSuccess or messageSubcribeFailed, and
            // isConnect stays false until then.
            mqttClient?.subscribe(subcribeTopicList)
            resetOnlineTime(true)
        }catch (e:Exception){
            onMqttConnectExecption("subscribeExecption")
        }

    }

    override fun connectLost(cause: Throwable?) {
        // Unlike connectFailed, a lost connection drops the client, so the next connect rebuilds
        // it.
        disConnectMqttServer()
        resetOnlineTime(false)
        onMqttConnectExecption("mqtt connectLost")
    }

    override fun connectFailed(cause: Throwable?) {
        // The client is kept, so the next connectMqttServer retries with the same client id and
        // password.
        isConnect = false
        resetOnlineTime(false)
        onMqttConnectExecption("mqtt connectFailed,${cause?.message}")
    }
    //================================订阅信息回调==================================================================================
    override fun messageSubcribeSuccess() {
        // This is the only place that sets isConnect to true.
        isConnect = true
        resetOnlineTime(true)
        mqttSubcribeSucess()
    }

    override fun messageSubcribeFailed() {
        resetOnlineTime(false)
        disConnectMqttServer()
        onMqttConnectExecption("messageSubcribeFailed")
    }
    //================================数据回调==================================================================================
    override fun messageArriver(mqttTopic: String?, msg: String?) {
        mqttServerMsgReceived(mqttTopic, msg)
    }

    //================================biner 不用管==================================================================================
    override fun deliveryComplete(token: Int) = Unit

    override fun onBind(intent: Intent): IBinder? {
       return null
    }

    override fun onDestroy() {
        super.onDestroy()
        disConnectMqttServer()
    }
    /**
     *  消息发送 topic :主题 msg 消息内容
     */
    override fun sendMqttMsg(topic: String?, msg: String?) {
        try {
            // A null or empty topic or message is skipped without any report; with no client,
            // nothing is published.
            if (!topic.isNullOrEmpty() && !msg.isNullOrEmpty())
                mqttClient?.publish(msg, 1, false, topic)
        }catch (e:Exception){
            onMqttConnectExecption("publishExecption")
        }
    }
    //===========================已连接时断开并刷新订阅主题==================================================================
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only a live connection is torn down and its topic list reloaded. Reconnecting is left to
        // the next connectMqttServer call. When not connected, the list is left as it is.
        if (isMqttConnected()) {
            disConnectMqttServer()
            subcribeTopicList.clear()
            subcribeTopicList.addAll(getMqttTopicList())
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
