/*
 * Runs a device's MQTT session on top of the base connection service. A single-threaded scheduler
 * calls deviceTimeTask every 30 seconds. While online it sends heartbeats, five-minute status
 * reports and NTP requests; while offline it disconnects, escalates toward a reboot and
 * reconnects. After subscription succeeds, pre-init requests are published, and the replies on the
 * first two subscribed topics set the device and JD tokens. Incoming messages are decoded,
 * deduplicated by mid through MqttQueueManager and dropped when stale once the clock is synced;
 * the rest go to the queue, which calls back into this class as its command listener.
 */
package com.brirafen.dynetlib.mqtt.newbase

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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class NewBasicIotService : NewBasicMqttService(), IMqttDevice, IMqttCmdExcuteListener {

    /**
     * Created in onCreate, then shut down and nulled in onDestroy, so a later onCreate builds a
     * fresh one.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    protected abstract val deviceStatusBean: DeviceStatusBean

    /**
     * Time of the last monitor report; at 0 the first online tick sends one at once because any
     * current time exceeds five minutes.
     */
    private var lastSendMonitorInfoTime = 0L
    /**
     * Set on subscription success; deviceTimeTask gives a new connection 60 seconds to obtain its
     * token before treating it as offline again.
     */
    private var lastConnectedTime = 0L

    protected abstract fun onTimeTaskExcuteBack(time: Long)

    /**
     * Reboot back-off multiplier, persisted under "rebootValue": a reboot needs 5 × rebootValue
     * minutes offline, and each reboot adds 6.
     */
    private var rebootValue = 1

    /**
     * Runs on the scheduler thread after the subclass hook. A session counts as offline when the
     * MQTT link is down or no device token has arrived yet, so a connected session without a token
     * takes the offline branch.
     */
    private fun deviceTimeTask(time: Long) {
        onTimeTaskExcuteBack(time)

        // Without credentials nothing is sent or connected.
        if (deviceName.isEmpty() || this.deviceSecret.isEmpty()) return

        if (!isMqttConnected() || this.deviceToken == "") {//普通Mqtt断线
            //确保至少有1分钟连接过程
            if (lastConnectedTime > 0 && time - lastConnectedTime < 60 * 1000) {
                // Within 60 seconds of the last subscription success, e.g. subscribed at 100000
                // and ticking at 130000, the tick waits for the token reply instead of
                // reconnecting.
                return
            }

            //连接失败检测，需要管理MQTT 状态
            if (isMqttConnected()) {
                // Reached when the link is up but no token came within the grace period, so the
                // session is torn down and rebuilt below.
                disConnectMqttServer()
            }

            //离线1分钟以上检测
            if (lastMqttUnLineTime > 0 && time - lastMqttUnLineTime >= 60 * 1000) {
                // After at least a minute offline, touchRebot decides whether the back-off period
                // has passed. With no internet the tick stops here; otherwise it falls through and
                // still tries to connect.
                if (!NetUtil.checkIsInternetConnected(this) || !NetUtil.checkIsInternetAvailable()) {
                    touchRebot(time, "连续断网" + rebootValue * 5 + "分钟，尝试重启")
                    return
                } else {
                    touchRebot(time, "Mqtt连续离线" + rebootValue * 5 + "分钟，尝试重启")
                }
            }

            // A connect attempt is made on each offline tick past the grace period while a network
            // is connected.
            if (NetUtil.checkIsInternetConnected(this)) {
                connectMqttServer()
            }

        } else {
            // The heartbeat goes out on every tick, so about every 30 seconds, at QoS 0.
            sendHeartAlive()

            //5分钟发送一次设备状态信息
            val minTime = 5 * 60 * 1000
            // Monitor info, plus an NTP check when getIsNeedIot is true, goes out once more than
            // five minutes have passed since the last report.
            if (time - lastSendMonitorInfoTime > minTime) {
                lastSendMonitorInfoTime = time
                sendDeviceMonitorInfo()
                if (getIsNeedIot()) {
                    sendNtpCheckCmd(time)
                }
            }
        }
    }

    /**
     * Reboots only while rebootValue is below 100 and the span since lastMqttUnLineTime reaches
     * 300000 × rebootValue ms. Example: at 1 a reboot comes after 5 minutes, the value becomes 7
     * and the clock restarts, so the next needs 35 minutes, then 65; after the reboot at 97 the
     * value reaches 103 and no reboot happens until mqttSubcribeSucess resets it to 1.
     */
    private fun touchRebot(time: Long, errorMsg: String) {
        if (rebootValue < 100) {
            if (time - lastMqttUnLineTime >= (300000 * rebootValue)) {
                rebootValue += 6
                lastMqttUnLineTime = time
                // Persisted before the reboot so onCreate restores the escalated value.
                NetDataCacheUtil.put(this, "rebootValue", rebootValue)
                onMqttConnectExecption(errorMsg, true)

                onReboot()
            }
        }
    }

    /**
     * Publishes the deviceStatusBean snapshot on the base topic, which sendMqttMsg sends at QoS 0.
     */
    open fun sendDeviceMonitorInfo() {
        val topic = "SmartDeviceBase"
        sendMqttMsg(SendMsgCreateUtil.getMqttDeviceStaMsg(this, deviceName, appVersion, deviceType, deviceStatusBean), topic)
    }

    private fun smartPreInit() {
        sendMqttMsg(SendMsgCreateUtil.getMqttInitMsg("SmartInit", deviceName,
                deviceSecret, appVersion, mqttVersion, deviceType), "$productKey/SmartPreInit")
    }

    /**
     * The reply arrives on the matching response topic that getMqttTopicList subscribes to when
     * getIsNeedIot is true.
     */
    private fun sendNtpCheckCmd(time: Long) {
        val msg = SendMsgCreateUtil.getNtpRequest(DiyiSignUtils.getMid(deviceName), time, "Ntp",
                productKey, deviceName, mqttVersion)
        val result = Gson().toJson(msg).toString()
        val topic = "ext/ntp/$productKey/$deviceName/request"
        sendMqttMsg(result, topic)
    }

    /**
     * Requests the JD token; its reply on subcribeTopicList[1] is passed to
     * setAuthorTerminalToken.
     */
    open fun smartJDPreInit() {
        sendMqttMsg(SendMsgCreateUtil.getMqttInitMsg("SmartPreInitToken", deviceName,
                deviceSecret, appVersion, mqttVersion, deviceType), "$productKey/SmartPreInitToken")
    }

    protected abstract fun getChildTopic(): MutableList<String>


    /**
     * Token and connected flag are cleared before super runs, so the base class sees
     * isMqttConnected() as false and skips its disconnect-and-rebuild branch; the scheduler then
     * treats the device as offline.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.deviceToken = ""
        isConnect = false
        return super.onStartCommand(intent, flags, startId)
    }

    protected abstract fun getIsNeedJDToken(): Boolean

    protected abstract fun getIsNeedIot(): Boolean

    /**
     * Inserts the two pre-init reply topics at indexes 0 and 1, because mqttServerMsgReceived
     * identifies the token replies by those positions; the NTP response topic goes last. The list
     * returned by getChildTopic is modified in place.
     */
    override fun getMqttTopicList(): MutableList<String> {
        val pre = productKey + deviceName
        val topicList = getChildTopic()

        topicList.add(0, "$pre/SmartPreInit")
        topicList.add(1, "$pre/SmartPreInitToken")

        if (getIsNeedIot()) {
            val ntpTopic = "ext/ntp/$productKey/$deviceName/response"
            topicList.add(ntpTopic)
        }
        return topicList
    }

    /**
     * Empty until the SmartPreInit reply is parsed; while empty the scheduler treats the device as
     * offline.
     */
    private var deviceToken = ""


    /**
     * Set by the NTP reply; only while it is true are messages whose createTime is more than 30
     * seconds old dropped.
     */
    private var isTimeSync = false

    /**
     * Topics starting with sys or ext carry plain JSON; all others carry Base64 text. Each message
     * is checked by mid and method through MqttQueueManager before dispatch, and any exception,
     * including a failed parse or cast, is reported as mqttServerMsgReceivedExecption.
     */
    override fun mqttServerMsgReceived(topic: String?, msgContent: String?) {
        try {
            if ((msgContent == null) || (topic == null)) return

            var result: String
            val msgId: String?

            if (topic.startsWith("sys") || topic.startsWith("ext")) {
                val msgBean: MqttBean<*> = Gson().fromJson(msgContent, object : TypeToken<MqttBean<BasicMqBean?>?>() {}.type)
                msgId = msgBean.method
                val mMid = msgBean.mid

                // A false result from addHistoryMid drops the message; a missing mid is passed as
                // an empty string.
                if (!MqttQueueManager.getInstance().addHistoryMid(mMid
                                ?: "", msgId.orEmpty(), System.currentTimeMillis())) {
                    return
                }

                if (isTimeSync && System.currentTimeMillis() - msgBean.createTime > 30000L) {
                    return
                }

                result = msgContent
            } else {
                result = if (msgContent.startsWith("DyIot#")) msgContent.substring(10) else msgContent
                result = Base64Util.decode(result)

                // result keeps the decoded text, which the token parsers and the queue receive.
                val msgBean: ServerResultParent<*> = Gson().fromJson(result, object : TypeToken<ServerResultParent<MQTTBaseBean?>?>() {}.type)
                msgId = msgBean.met
                val mid = (msgBean.con as MQTTBaseBean).mid
                if (!MqttQueueManager.getInstance().addHistoryMid(mid
                                ?: "", msgId.orEmpty(), System.currentTimeMillis())) {
                    return
                }

                // Unlike the JSON path, a stale command here is also reported.
                if (isTimeSync && System.currentTimeMillis() - msgBean.createTime > 30000L) {
                    val errorMsg = "EMQ下发的命令${msgBean.met}失效"
                    onMqttConnectExecption(errorMsg)
                    return
                }
            }

            when (topic) {
                // Matched by position, which relies on getMqttTopicList having put the pre-init
                // topics first.
                subcribeTopicList[0] -> {//Token
                    deviceToken = RecvMsgParseUtil.getDeviceToken(deviceName, deviceSecret, result)

                    setTerminalToken(deviceToken)
                }

                subcribeTopicList[1] -> {//JD
                    setAuthorTerminalToken(RecvMsgParseUtil.getDeviceWithJdToken(deviceName, deviceSecret, result))
                }

                else -> when {
                    // NTP replies are parsed again from the raw JSON as NtpResult and never
                    // queued.
                    topic.startsWith("ext/ntp") && msgId == "Ntp" -> {//NTP 校验，需要做时间同步
                        val msgBean: MqttBean<*> = Gson().fromJson(msgContent, object : TypeToken<MqttBean<NtpResult>>() {}.type)
                        val currentTime = System.currentTimeMillis()
                        val msgParams = msgBean.params as NtpResult?
                        if (msgParams != null) {
                            // Server midpoint plus half the round trip. Example: deviceSendTime
                            // 1000, serverRecvTime 1100, serverSendTime 1120, now 1200 gives 1110
                            // + 100 = 1210, 10 ms from now, so isTimeSync becomes true; a gap of
                            // 10 seconds or more sets it false.
                            val serTime = (msgParams.serverRecvTime + msgParams.serverSendTime) / 2
                            val localTime = (currentTime - msgParams.deviceSendTime) / 2
                            val correctTime = serTime + localTime
                            isTimeSync = (abs(correctTime - currentTime) < 10000L)
                        }
                    }
                    else -> {
                        //接收到消息，消息队列加入
                        MqttQueueManager.getInstance().addTask(MqttMsgBean(topic, result))
                    }
                }
            }
        } catch (e: Exception) {
            onMqttConnectExecption("mqttServerMsgReceivedExecption")
        }
    }

    /**
     * Starts the 60-second token grace period and ends reboot escalation, persisting the reset. It
     * then asks for the device token and, if needed, the JD token.
     */
    override fun mqttSubcribeSucess() {
        lastConnectedTime = System.currentTimeMillis()
        rebootValue = 1
        NetDataCacheUtil.put(this, "rebootValue", rebootValue)
        smartPreInit()
        if (getIsNeedJDToken()) {
            smartJDPreInit()
        }
    }

    open fun sendHeartAlive() {
        val topic = "SmartDeviceBase"

        val msg = SendMsgCreateUtil.getMqttHeartMsg(deviceName, mqttVersion, deviceType)

        sendMqttMsg(msg, topic)
    }

    /**
     * The scheduler is created only when none is running, with no initial delay and 30 seconds
     * between the end of one tick and the start of the next.
     */
    override fun onCreate() {
        super.onCreate()
        if (mScheduledExecutorService == null || mScheduledExecutorService!!.isShutdown || mScheduledExecutorService!!.isTerminated) {

            mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            mScheduledExecutorService?.scheduleWithFixedDelay({
                deviceTimeTask(System.currentTimeMillis())
            }, 0, 30 * 1000, TimeUnit.MILLISECONDS)

        }

        // This service is the queue's command listener.
        MqttQueueManager.getInstance().init(1).startWork(this)

        // Restores the back-off saved by touchRebot or mqttSubcribeSucess; defaults to 1.
        rebootValue = NetDataCacheUtil.getInt(this, "rebootValue", 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the scheduler lets a later onCreate start a new one.
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null
        MqttQueueManager.getInstance().stopWork()//线程关闭
    }

}
