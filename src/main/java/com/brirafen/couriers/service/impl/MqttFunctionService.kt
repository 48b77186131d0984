/*
 * Keeps a single MQTT client for batch locker delivery for as long as the service lives.
 * onStartCommand reconnects only when no client is connected, and connect always drops the old
 * client first. On connectSuccess the client subscribes to the app topic. Outgoing commands come
 * in on a background EventBus thread and are published through the current client, and each
 * failure on any path becomes one ConnectError event.
 */
package com.brirafen.couriers.service.impl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj
import com.brirafen.couriers.bean.mqttbean.MQTTBaseParams
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBoolean
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBooleanParent
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.dynetlib.mqtt.base.MqttClient
import com.brirafen.dynetlib.mqtt.inter.ClientListener
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 批量投柜(智能柜)的 MQTT 通道: 以 App 客户端 id 连接并订阅自己的主题, 把 App 通过 EventBus 发出的
 * CmdToServerParentObj 指令(如 StartOpenAllBox)发布到柜子主题, 把柜子回复解析为
 * MQTTServerResultBooleanParent 再经 EventBus 交给界面。连接失败时发出 Met 为 ConnectError 的事件,
 * 界面提示后可重新启动本服务。
 */
class MqttFunctionService : Service(), ClientListener {

    /**
     * Null before the first connect and after closeClient; it is read from the EventBus background
     * thread too.
     */
    private var client: MqttClient? = null
    private val gson = Gson()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before any start command, so commands posted right after startService are
        // delivered, and unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart after ConnectError builds a new client.
        if (client?.isConnected() != true) {
            connect()
        }
        // Returns the base Service result, so restart behaviour after the process is killed is
        // left at the default.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before the client closes, so no command can reach a client that is being
        // torn down.
        EventBus.getDefault().unregister(this)
        closeClient()
    }

    private fun appTopic(): String = MQTTBaseParams.getAppClientId()

    private fun connect() {
        // Closing first means a repeated start never leaves two clients open.
        closeClient()
        try {
            // The id gets the low five digits of the clock, so 1700000012345 gives suffix 12345
            // and each reconnect uses a fresh id.
            client = MqttClient.Builder(this)
                .serverUrl(com.brirafen.dynetlib.http.retrofit.ServerHost.resolveHost(SERVER_URL))
                .clientId(appTopic() + System.currentTimeMillis() % 100000)
                .clientListener(this)
                .builder()
            // The connect outcome comes back through connectSuccess or connectFailed, not as a
            // return value.
            client?.connect()
        } catch (e: Exception) {
            postConnectError("MQTT连接失败")
        }
    }

    private fun closeClient() {
        try {
            // Errors from disconnecting a dead client are ignored so the reference is always
            // cleared.
            client?.disconnect()
        } catch (e: Exception) {
            // 已断开
        }
        client = null
    }

    /**
     * 通知界面 MQTT 不可用
     */
    private fun postConnectError(msg: String) {
        val con = MQTTServerResultBoolean()
        // The code sent with every ConnectError event, whatever step failed.
        con.code = 201
        con.msg = msg
        val parent = MQTTServerResultBooleanParent()
        parent.met = "ConnectError"
        parent.con = con
        EventBus.getDefault().post(parent)
    }

    /**
     * App 发出的指令: 发布到指令所带的柜子主题
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: CmdToServerParentObj) {
        // Events without content are dropped without a ConnectError.
        val content = event.cmdToServerContentObj ?: return
        val payload = GsonUtils.toJson(content)
        LogUtils3.debugTagged("multi_mqtt", "发送MQTT指令: $payload")
        // A local copy, so a concurrent closeClient cannot null the client between the check and
        // the publish.
        val mqttClient = client
        if (mqttClient == null || !mqttClient.isConnected()) {
            postConnectError("MQTT未连接")
            return
        }
        try {
            mqttClient.publish(event.topic, event.qos, event.isRetained, payload)
        } catch (e: Exception) {
            postConnectError("MQTT发送失败")
        }
    }

    override fun connectSuccess() {
        try {
            // Runs after each connect, since a new client holds no subscription.
            client?.subscribe(listOf(appTopic()))
        } catch (e: Exception) {
            postConnectError("MQTT订阅失败")
        }
    }

    override fun connectFailed(throwable: Throwable?) {
        LogUtils3.debugTagged("multi_mqtt", "MQTT连接失败: ${throwable?.message}")
        postConnectError("MQTT连接失败")
    }

    override fun connectLost(cause: Throwable?) {
        LogUtils3.debugTagged("multi_mqtt", "MQTT连接断开: ${cause?.message}")
        postConnectError("MQTT连接断开")
    }

    override fun messageSubcribeSuccess() {
        LogUtils3.debugTagged("multi_mqtt", "MQTT订阅成功: ${appTopic()}")
    }

    override fun messageSubcribeFailed() {
        postConnectError("MQTT订阅失败")
    }

    /**
     * Parse errors are only logged, so a malformed message does not reach the screen and does not
     * mark the connection broken.
     */
    override fun messageArriver(topic: String?, message: String?) {
        LogUtils3.debugTagged("multi_mqtt", "收到MQTT消息: $topic $message")
        if (message.isNullOrEmpty()) return
        try {
            val parent = gson.fromJson(message, MQTTServerResultBooleanParent::class.java) ?: return
            EventBus.getDefault().post(parent)
        } catch (e: Exception) {
            LogUtils3.debugTagged("multi_mqtt", "MQTT消息解析失败: $e")
        }
    }

    /**
     * Publish acknowledgements are ignored.
     */
    override fun deliveryComplete(token: Int) = Unit

    /**
     * The broker address goes through ServerHost.resolveHost before use.
     */
    companion object {
        // Same broker as MQTTServerService.
        private const val SERVER_URL = "tcp://mqtt.broker.example:1883"
    }
}
