/*
 * Abstract base for an Android MQTT device service. A single-thread scheduled executor runs
 * deviceTimeTask every 30 seconds. When the device is offline or has no token, that task
 * reconnects and escalates to a reboot after long outages. When the device is online, it sends
 * heartbeats, plus monitor info and an NTP request every five minutes. mqttServerMsgReceived drops
 * messages whose mid the queue manager refuses, and drops stale ones once time is synced. It then
 * routes token replies, NTP replies, and everything else into MqttQueueManager. Subclasses supply
 * the extra topics, feature flags, device status and a per-tick callback.
 */
package com.brirafen.dynetlib.mqtt

import android.content.Intent
import android.os.IBinder
import com.brirafen.dynetlib.bean.mqtt.BasicMqBean
import com.brirafen.dynetlib.bean.mqtt.DeviceStatusBean
import com.brirafen.dynetlib.bean.mqtt.MQTTBaseBean
import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean
import com.brirafen.dynetlib.bean.mqtt.NtpResult
import com.brirafen.dynetlib.bean.mqtt.ServerResultParent
import com.brirafen.dynetlib.mqtt.inter.IMqttDevice
import com.brirafen.dynetlib.mqtt.queue.IMqttCmdExcuteListener
import com.brirafen.dynetlib.mqtt.queue.MqttQueueManager
import com.brirafen.dynetlib.mqtt.tool.RecvMsgParseUtil
import com.brirafen.dynetlib.mqtt.tool.SendMsgCreateUtil
import com.brirafen.dynetlib.params.DiyiSignUtils
import com.brirafen.dynetlib.tool.Base64Util
import com.brirafen.dynetlib.tool.NetDataCacheUtil
import com.brirafen.dynetlib.tool.NetUtil
import com.brirafen.dynetlib.tool.ShellCmdUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Mqtt服务基类
 * */
abstract class BasicIotService : BasicMqttService(), IMqttDevice, IMqttCmdExcuteListener {
    /**
     * Set on each subscription success; deviceTimeTask waits a minute after it before
     * reconnecting.
     */
    private var lastConnectedTime: Long = 0 //最后一次连接时间
    private var lastSendMonitorInfoTime: Long = 0 //最后上次发送设备监控时间 5分钟1次
    /**
     * Reboot escalation step, persisted under "rebootValue": 1 means the first reboot comes after
     * 5 minutes offline.
     */
    private var rebootValue = 1 //重启计数
    /**
     * Becomes true only when an NTP reply shows the device clock within 10 seconds of the server;
     * only then are stale messages dropped.
     */
    private var isTimeSync: Boolean = false

    /**
     * Empty until a reply arrives on the first subscribed topic; while it is empty the timer keeps
     * treating the connection as not ready.
     */
    private var deviceToken: String = ""
    //心跳定时器
    private var mScheduledExecutorService: ScheduledExecutorService? = null

    //是否需要JD的设备Token信息
    protected abstract fun getIsNeedJDToken(): Boolean

    protected abstract fun getIsNeedIot(): Boolean

    protected abstract val childTopic:MutableList<String>

    protected abstract fun onTimeTaskExcuteBack(time: Long)

    /**
     * Inserts the two init topics at the front of the childTopic list itself, so they take indices
     * 0 and 1. With product key "pk" and device name "dn", the first is "pkdn/SmartPreInit", since
     * no separator is added.
     */
    override fun getMqttTopicList(): MutableList<String> {
        val topicPrefix = getProductKey() + getDeviceName()
        val topicList = childTopic
        topicList.add(0, "$topicPrefix/SmartPreInit")
        topicList.add(1, "$topicPrefix/SmartPreInitToken")
        if (getIsNeedIot()) {
            topicList.add("${"ext/ntp/"}${getProductKey()}/${getDeviceName()}/response")
        }
        return topicList
    }

    /**
     * mqtt/服务器消息接收到响应
     * */
    override fun mqttServerMsgReceived(topic: String?, msgContent: String?) {
        // A null topic or null body is ignored silently.
        if(msgContent==null || topic==null) return
        try {
            var dencodeContent = ""
            var contentMethod: String? = null
            if (topic.startsWith("sys") || topic.startsWith("ext")) {
                //sys、ext主题的消息不做解密
                val serverMsg = Gson().fromJson(msgContent, object : TypeToken<MqttBean<BasicMqBean?>?>() {}.type) as MqttBean<*>
                contentMethod = serverMsg.method
                // The message is dropped when the queue manager's history refuses its mid and
                // method.
                if (!MqttQueueManager.getInstance().addHistoryMid(serverMsg.mid?:"", serverMsg.method?:"", System.currentTimeMillis())) {
                    return
                }
                if(isTimeSync) {
                    //检查消息是否过期
                    if ((System.currentTimeMillis() - serverMsg.createTime) > 30000L) {
                        return
                    }
                }
                dencodeContent = msgContent
            } else {
                //如果是设备指令下发 需要先解密
                dencodeContent = if (msgContent.startsWith("DyIot#")) {
                    // With the "DyIot#" prefix, the first 10 characters are removed: the
                    // 6-character prefix plus 4 more.
                    msgContent.substring(10)
                } else {
                    msgContent
                }
                // The decoded text is parsed as ServerResultParent, and its con field is cast to
                // MQTTBaseBean to read the mid.
                dencodeContent = Base64Util.decode(dencodeContent)
                val parentRes = Gson().fromJson(dencodeContent, object : TypeToken<ServerResultParent<MQTTBaseBean?>?>() {}.type) as ServerResultParent<*>
                contentMethod = parentRes.met
                if (!MqttQueueManager.getInstance().addHistoryMid((parentRes.con as MQTTBaseBean).mid?:"", parentRes.met?:"", System.currentTimeMillis())) {
                    return
                }
                if(isTimeSync) {
                    //检查消息是否过期
                    if ((System.currentTimeMillis() - parentRes.createTime) > 30000L) {
                        // Only device commands report expiry through onMqttConnectExecption;
                        // expired sys/ext messages are dropped silently.
                        onMqttConnectExecption("EMQ下发的命令" + contentMethod + "失效")
                        return
                    }
                }
            }
            // Routing uses the already-decoded text for the two token topics. Any topic that is
            // neither a token topic nor an NTP reply is queued with its decoded content.
            if (topic == subcribeTopicList.get(0)) {
                deviceToken = RecvMsgParseUtil.getDeviceToken(getDeviceName(), getDeviceSecret(), dencodeContent)
                terminalToken = deviceToken
            } else if (topic == subcribeTopicList.get(1)) {
                // The token parsed here goes to setAuthorTerminalToken rather than to deviceToken.
                setAuthorTerminalToken(RecvMsgParseUtil.getDeviceWithJdToken(getDeviceName(), getDeviceSecret(), dencodeContent))
            } else if (topic.startsWith("ext/ntp") && contentMethod == "Ntp") {
                // NTP replies are parsed again from the raw body, since ext topics are never
                // decoded.
                val serverMsg = Gson().fromJson(msgContent, object : TypeToken<MqttBean<NtpResult>>() {}.type) as MqttBean<NtpResult>
                val currentTime = System.currentTimeMillis()
                if (serverMsg.params != null) {
                    val params = serverMsg.params!!
                    // The server time is the midpoint of its receive and send times, and the
                    // device adds half the round trip. Take send 1000, server 1050/1060, now 1100:
                    // serverTime 1055, deviceTime 50, offset 50+1055-1100 = 5 ms, so the clock
                    // counts as synced.
                    val serverTime = (params.serverRecvTime + params.serverSendTime) / 2
                    val deviceTime = (currentTime - params.deviceSendTime) / 2
                    val curTimingTime = deviceTime + serverTime - currentTime
                    isTimeSync = abs(curTimingTime) < 10000L
                }
            } else {
                val msg = MqttMsgBean(topic, dencodeContent)
                MqttQueueManager.getInstance().addTask(msg)
            }
        } catch (e: Exception) {
            // Any parse or cast failure is reported with one fixed description and the message is
            // discarded.
            onMqttConnectExecption("mqttServerMsgReceivedExecption")
        }
    }

    /**
     * 订阅mqtt成功
     * */
    override fun mqttSubcribeSucess() {
        lastConnectedTime = System.currentTimeMillis()
        // A successful subscription resets escalation to the first step and persists it before
        // sending the init requests.
        rebootValue = 1
        NetDataCacheUtil.put(this, "rebootValue", rebootValue)
        smartPreInit()
        if (getIsNeedJDToken()) {
            smartJDPreInit()
        }
    }

    /**
     *获得绑定对象
     * */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * 创建服务
     * */

    override fun onCreate() {
        super.onCreate()
        // A new executor is created only when none is usable, so a repeated onCreate does not
        // start a second timer. The first run is immediate, then runs follow every 30 seconds
        // after each one finishes.
        if (mScheduledExecutorService == null || mScheduledExecutorService!!.isShutdown || mScheduledExecutorService!!.isTerminated) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            mScheduledExecutorService!!.scheduleWithFixedDelay({
                deviceTimeTask(System.currentTimeMillis())
            }, 0, 30 * 1000, TimeUnit.MILLISECONDS)
        }
        // This service is passed as the command execution listener for queued messages.
        MqttQueueManager.getInstance().init(1).startWork(this)
        // Restores the escalation step saved before a reboot, so the thresholds keep growing
        // across restarts.
        rebootValue = NetDataCacheUtil.getInt(this, "rebootValue", 1)
    }
    /**
     * 开始服务
     * */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Clearing the connection flag and the token makes the next timer tick go through the
        // reconnect path.
        isConnect = false
        deviceToken = ""
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService!!.shutdownNow()
            // Nulling the executor lets a later onCreate build a fresh one.
            mScheduledExecutorService = null
        }
        MqttQueueManager.getInstance().stopWork()
    }
    /**
     * 定时器线程
     * */
    private fun deviceTimeTask(currentTime: Long) {
        onTimeTaskExcuteBack(currentTime)
        if (getDeviceName().isNotEmpty() && getDeviceSecret().isNotEmpty()) {
            if (!isMqttConnected() || "" == deviceToken) {
                // Within one minute of the last subscription success, the tick does nothing more.
                if (lastConnectedTime > 0 && currentTime - lastConnectedTime < 1 * 60 * 1000) return
                // A connection that is up but has no token is dropped, so the reconnect starts
                // clean.
                if (isMqttConnected()) disConnectMqttServer()
                // Escalation is considered once the service has been offline for at least a
                // minute. With no network, the tick stops after touchRebot instead of
                // reconnecting.
                if (lastMqttUnLineTime > 0 && currentTime - lastMqttUnLineTime >= 60 * 1000) {
                    if (!NetUtil.checkIsInternetConnected(this) || !NetUtil.checkIsInternetAvailable()) {
                        touchRebot(currentTime, "连续断网${rebootValue * 5}分钟，尝试重启")
                        return
                    }
                    touchRebot(currentTime, "Mqtt连续离线${rebootValue * 5}分钟，尝试重启")
                }
                var isNetWork = NetUtil.checkIsInternetConnected(this)
                if (isNetWork) connectMqttServer()
            } else {
                sendHeartAlive()
                // The monitor info and NTP request share one timestamp, so both go out at most
                // once per five minutes.
                if (currentTime - lastSendMonitorInfoTime > 5 * 60 * 1000) {
                    lastSendMonitorInfoTime = currentTime
                    sendDeviceMonitorInfo()
                    if (getIsNeedIot()) {
                        sendNtpCheckCmd(currentTime)
                    }
                }
            }
        }
    }

    private fun sendNtpCheckCmd(currentTime: Long) {
        // The current tick time is passed in as the NTP request's send time.
        val msgBean = SendMsgCreateUtil.getNtpRequest(DiyiSignUtils.getMid(getDeviceName()), currentTime, "Ntp", getProductKey(), getDeviceName(), mqttVersion)
        val sendVlue = Gson().toJson(msgBean).toString()
        sendMqttMsg(sendVlue, "${"ext/ntp/"}${getProductKey()}/${getDeviceName()}/request")
    }

    /**
     *服务初始化信息
     * */
    private fun smartPreInit() {
        var initMsg = SendMsgCreateUtil.getMqttInitMsg("SmartInit", getDeviceName(), getDeviceSecret(), getAppVersion(), mqttVersion, deviceType)
        // The SmartInit request goes to "<productKey>/SmartPreInit", without the device name used
        // in the subscribed topic.
        sendMqttMsg(initMsg, getProductKey() + "/SmartPreInit")
    }

    /**
     * 发送设备信息<br></br>
     * \>如果有特殊需求时重写时需要重写【getDeviceStatusBean】方法把自己需要传的值return
     */
    protected abstract fun getDeviceStatusBean():DeviceStatusBean

    /**
     * 设备监控信息
     * */
    open fun sendDeviceMonitorInfo(){
        val deviceMonitorInfo = SendMsgCreateUtil.getMqttDeviceStaMsg(this, getDeviceName(), getAppVersion(), deviceType, getDeviceStatusBean())
        sendMqttMsg(deviceMonitorInfo, "SmartDeviceBase")
    }

    /**
     * 发送心跳
     * */
    open fun sendHeartAlive(){
        val heartInfo = SendMsgCreateUtil.getMqttHeartMsg(getDeviceName(), mqttVersion, deviceType)
        sendMqttMsg(heartInfo, "SmartDeviceBase")
    }

    /**
     *获得JD设备token信息
     * */
    open fun smartJDPreInit() {
        val initMsg = SendMsgCreateUtil.getMqttInitMsg("SmartPreInitToken", getDeviceName(), getDeviceSecret(), getAppVersion(), mqttVersion, deviceType)
        sendMqttMsg(initMsg, getProductKey() + "/SmartPreInitToken")
    }

    private fun touchRebot(currentTime: Long, rebotDesc: String) {
        if (rebootValue < 100) {
            val diffValue = currentTime - lastMqttUnLineTime
            // The required offline time is rebootValue × 5 minutes. Steps run 1, 7, 13 and so on,
            // up to 97 (485 minutes); at 103 the guard above stops further reboots.
            if (diffValue >= 5 * 60 * 1000 * rebootValue) {
                rebootValue += 6
                lastMqttUnLineTime = currentTime
                // The new step is persisted and the offline time reset before the reboot, so the
                // restarted service resumes from the next threshold.
                NetDataCacheUtil.put(this, "rebootValue", rebootValue)
                onMqttConnectExecption(rebotDesc, true)
                // Issues a root reboot through ShellCmdUtils.
                ShellCmdUtils.execCommand("su -c reboot", true, false)
            }
        }
    }
}
