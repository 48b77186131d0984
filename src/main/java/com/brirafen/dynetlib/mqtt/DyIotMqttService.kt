/*
 * Keeps an IoT device session alive over MQTT. After connecting it asks for a token, and a
 * 30-second heartbeat sends pings, property posts every five minutes and NTP requests.
 * dispatchMessage drops duplicate messages, and drops stale ones once the clock is synced. It
 * handles token, ping and NTP replies on the reserved topics and queues every other message in
 * MqttQueueManager. The token, the last ping-reply time and the sync flag are shared by these
 * paths and decide when onHeartbeatTick reconnects. deviceName and productKey are read in
 * onStartCommand and go into every topic string.
 */
package com.brirafen.dynetlib.mqtt

import android.content.Intent
import android.os.IBinder

import com.brirafen.dynetlib.bean.mqtt.BasicMqBean
import com.brirafen.dynetlib.bean.mqtt.HeartBean
import com.brirafen.dynetlib.bean.mqtt.MqInitBean
import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean
import com.brirafen.dynetlib.bean.mqtt.NtpBean
import com.brirafen.dynetlib.bean.mqtt.NtpResult
import com.brirafen.dynetlib.bean.mqtt.PropertyBean
import com.brirafen.dynetlib.bean.mqtt.TokenResult
import com.brirafen.dynetlib.bean.mqtt.mqttResult
import com.brirafen.dynetlib.mqtt.callback.MqttConnectionCallback
import com.brirafen.dynetlib.mqtt.queue.MqttQueueManager
import com.brirafen.dynetlib.mqtt.queue.MqttQueueListener
import com.google.gson.Gson
import lib.common.base.util.random.RandomUtil

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class DyIotMqttService : BasicMqttService(), MqttConnectionCallback, MqttQueueListener {
    /**
     * Single-thread scheduler that runs onHeartbeatTick; it is null after onDestroy so that
     * onCreate can build a new one.
     */
    private var heartbeatExecutor: ScheduledExecutorService? = null
    /**
     * Starts at 0, so the first connected tick always posts properties because now minus 0 exceeds
     * five minutes.
     */
    private var lastPropertyPost = 0L
    private var lastPingReply = 0L
    /**
     * Stays false until the first property post; NTP requests are only sent after that.
     */
    private var propertyReported = false
    private var tokenRequestTime = 0L
    /**
     * An empty string means no token; onHeartbeatTick uses this to start the ten-minute reconnect
     * check.
     */
    private var token = ""
    /**
     * Once true, dispatchMessage starts dropping messages whose timestamps are more than 30 s old;
     * it is never reset here.
     */
    private var ntpSynced = false
    private var deviceName = ""
    private var productKey = ""
    /**
     * Sent as the HeartBean flag; it is true on the first ping and on the first ping after each
     * property post, then cleared.
     */
    private var pingPending = true

    private fun buildMessageId(): String {
        // The ID is deviceName, then the current millis, then five random characters, e.g. "dev1"
        // + 1700000000000 + "aB3xZ".
        return deviceName + System.currentTimeMillis() + RandomUtil.randomString(5)
    }

    private fun sendNtpRequest() {
        val topic = "ext/ntp/" + productKey + "/" + deviceName + "/request"
        val message = MqttBean<NtpBean>(
            buildMessageId(), System.currentTimeMillis(), "Ntp", productKey, deviceName,
            "1.0", NtpBean(System.currentTimeMillis())
        )
        publish(topic, Gson().toJson(message).toString())
    }

    private fun sendTokenRequest() {
        val topic = "sys/" + productKey + "/" + deviceName + "/thing/token/get"
        val message = MqttBean<MqInitBean>(
            buildMessageId(), System.currentTimeMillis(), "GetToken", productKey, deviceName,
            "1.0", MqInitBean(provideAppKey(), provideAppSecret())
        )
        publish(topic, Gson().toJson(message).toString())
    }

    private fun sendPropertyPost() {
        val topic = "sys/" + productKey + "/" + deviceName + "/thing/event/property/post"
        val property = PropertyBean(
            "0.5", "2623", "251", "1", "1", "1",
            "5", "1", "1", "580000", "1",
            "12", "20", "1.0.0"
        )
        val message = MqttBean<PropertyBean>(
            buildMessageId(), System.currentTimeMillis(), "PostProperty", productKey,
            deviceName, "1.0", property
        )
        publish(topic, Gson().toJson(message).toString())
    }

    private fun sendPing() {
        val topic = "sys/" + productKey + "/" + deviceName + "/thing/event/ping/post"
        val message = MqttBean<HeartBean>(
            buildMessageId(), System.currentTimeMillis(), "Ping", productKey,
            deviceName, "1.0", HeartBean(pingPending)
        )
        // The flag goes into the message before it is cleared, so this ping carries true and later
        // pings carry false.
        if (pingPending) pingPending = false
        publish(topic, Gson().toJson(message).toString())
    }

    override fun onCreate() {
        super.onCreate()
        // The executor is only replaced if there is none or it has shut down, so a repeated
        // onCreate does not start a second heartbeat.
        if (heartbeatExecutor == null || heartbeatExecutor!!.isShutdown || heartbeatExecutor!!.isTerminated) {
            heartbeatExecutor = Executors.newScheduledThreadPool(1)
            // Zero initial delay, so the first tick runs right away; after that each tick starts
            // 30 s after the previous one finishes.
            heartbeatExecutor?.scheduleWithFixedDelay({
                onHeartbeatTick(System.currentTimeMillis())
            }, 0, 30 * 1000L, TimeUnit.MILLISECONDS)
        }

        MqttQueueManager.getInstance().init(2)
        // Registers this service as the listener of the queue that receives messages on
        // non-reserved topics.
        MqttQueueManager.getInstance().initListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdownNow also interrupts a tick that is running.
        heartbeatExecutor?.shutdownNow()
        heartbeatExecutor = null
        MqttQueueManager.getInstance().destroyAll()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        deviceName = provideDeviceName()
        productKey = provideProductKey()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null makes the service start-only; it cannot be bound.
        return null
    }

    protected abstract fun getBaseTopics(): MutableList<String>

    override fun getSubscriptionTopics(): MutableList<String> {
        // The four reserved topics are put in front of the subclass topics. For example, base
        // ["a"] becomes [token reply, ping reply, property reply, ntp response, "a"].
        val topics = getBaseTopics()
        topics.add(
            0, "sys/" + productKey + "/" + deviceName + "/thing/token/get_reply"
        )
        topics.add(
            1, "sys/" + productKey + "/" + deviceName + "/thing/event/ping/post_reply"
        )
        topics.add(
            2, "sys/" + productKey + "/" + deviceName + "/thing/event/property/post_reply"
        )
        topics.add(3, "ext/ntp/" + productKey + "/" + deviceName + "/response")
        return topics
    }

    override fun dispatchMessage(topic: String?, msgContent: String?) {
        try {
            val heartType = BasicMessageType().type
            val result: BasicMqBean = Gson().fromJson(msgContent, heartType)
            val mqQueueManager = MqttQueueManager.getInstance()
            // A null mid or method is passed as "". Messages the queue manager reports as already
            // seen are ignored.
            if (!mqQueueManager.isNewMessage(result.mid ?: "", result.method ?: "", System.currentTimeMillis())) {
                return
            }
            // The age check only applies after NTP sync, because the local clock cannot be trusted
            // before that.
            if (ntpSynced && (System.currentTimeMillis() - result.timestamp) > 30000) {
                return
            }
            // Routing relies on positions 0, 1 and 3 holding the reserved topics added by
            // getSubscriptionTopics. Property post replies at position 2 fall through to the
            // queue.
            if (topic == getSubscribedTopics()[0]) {
                if (result.method == "GetToken") {
                    val tokenType = TokenResponseType().type
                    val tokenResponse: MqttBean<TokenResult> = Gson().fromJson(msgContent, tokenType)
                    token = tokenResponse.params?.token ?: ""
                    onTokenReceived(token)
                }
            } else if (topic == getSubscribedTopics()[1]) {
                if (result.method == "Ping") {
                    val pingType = PingResponseType().type
                    val pingResponse: MqttBean<mqttResult> = Gson().fromJson(msgContent, pingType)
                    if (pingResponse.params?.code == 200) {
                        lastPingReply = System.currentTimeMillis()
                    }
                }
            } else if (topic == getSubscribedTopics()[3]) {
                if (result.method == "Ntp") {
                    val ntpType = NtpResponseType().type
                    val ntpResponse: MqttBean<NtpResult> = Gson().fromJson(msgContent, ntpType)
                    val t0 = System.currentTimeMillis()
                    ntpResponse.params?.also {
                        val t1 = it.deviceSendTime
                        val t2 = it.serverRecvTime
                        val t3 = it.serverSendTime
                        // Estimates the server time at receipt. For t1=1000, t2=1600, t3=1700,
                        // t0=1200: 1650 + 100 = 1750, an offset of 550 ms, so the clock is synced.
                        val t4 = (t2 + t3) / 2 + (t0 - t1) / 2

                        // clock counts as synced when the offset to the server is under 10 s
                        if (abs(t4 - t0) < 10000) {
                            ntpSynced = true
                        }
                    }
                }
            } else {
                MqttQueueManager.getInstance().addMessage(MqttMsgBean(topic, msgContent))
            }
        } catch (e: Exception) {
            // Any parse failure is logged and the message is dropped.
            e.printStackTrace()
        }
    }

    override fun onConnected() {
        // This starts the 10-minute wait for the token reply and the ping reply window.
        tokenRequestTime = System.currentTimeMillis()
        lastPingReply = tokenRequestTime
        sendTokenRequest()
    }

    open fun onHeartbeatTick(now: Long) {
        // tokenRequestTime stays 0 until the first onConnected, so the reqTime > 0 test stops the
        // timeout from firing before a token request has been sent.
        val reqTime = tokenRequestTime
        // no token 10 minutes after requesting it: reconnect
        if (token == "" && reqTime > 0 && now - reqTime >= 10 * 60 * 1000) {
            if (isConnected()) disconnect()
            connect()
            // Returning here skips the ping and posts for this tick.
            return
        }

        if (isConnected()) {
            sendPing()
            if (propertyReported) {
                // An NTP request is sent on every connected tick once properties have been
                // reported, including ticks after sync.
                sendNtpRequest()
            }
            if (now - lastPropertyPost > 5 * 60 * 1000) {
                lastPropertyPost = now
                sendPropertyPost()
                propertyReported = true
                // This makes the next ping, on the following tick, carry true.
                pingPending = true
            }
            // If no ping reply comes for 1,000,000 ms (about 16.7 min), the token is cleared.
            // lastPingReply is set on connect, so the window counts from the connection.
            if (now - lastPingReply >= 1000000) {
                token = ""
                // Backdating makes the ten-minute check succeed on the next tick: 30 s later, now
                // − reqTime = 630000 ≥ 600000, so the service reconnects.
                tokenRequestTime = now - 10 * 60 * 1000
            }
        } else {
            if (isConnected()) disconnect()
            connect()
        }
    }
}
