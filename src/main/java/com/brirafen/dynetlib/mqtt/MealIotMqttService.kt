/*
 * Adds a device protocol on top of BasicMqttService. A single-thread scheduler calls
 * deviceTimeTask every 30 seconds; it either reconnects or, while connected, sends NTP requests,
 * pings and property reports as JSON MqttBean messages. Replies come back through
 * mqttServerMsgReceived, which filters by mid through MqttQueueManager. It handles ping and NTP
 * replies itself, finding them by their position at the end of subcribeTopicList, and queues every
 * other message. Ping replies refresh lastHeartTime and subscription success refreshes
 * lastConnectedTime; deviceTimeTask compares both with the tick time to force reconnects.
 * onStartCommand must cache the device name and product key before topics are built.
 */
package com.brirafen.dynetlib.mqtt

import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.brirafen.dynetlib.bean.mqtt.BasicMqBean
import com.brirafen.dynetlib.bean.mqtt.HeartBean
import com.brirafen.dynetlib.bean.mqtt.MqttBean
import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean
import com.brirafen.dynetlib.bean.mqtt.NtpBean
import com.brirafen.dynetlib.bean.mqtt.NtpResult
import com.brirafen.dynetlib.bean.mqtt.PropertyBean
import com.brirafen.dynetlib.bean.mqtt.mqttResult
import com.brirafen.dynetlib.mqtt.inter.IMqttDevice
import com.brirafen.dynetlib.mqtt.queue.IMqttCmdExcuteListener
import com.brirafen.dynetlib.mqtt.queue.MqttQueueManager
import com.brirafen.dynetlib.params.DiyiSignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 智能饭柜或 智能餐柜 iot上报协议

 */
abstract class MealIotMqttService: BasicMqttService(),IMqttDevice,IMqttCmdExcuteListener {
    private var mScheduledExecutorService: ScheduledExecutorService? = null
    private var mDeviceName = ""
    private var mProductKey = ""
    /**
     * Set on subscription success and on each ping reply with code 200.
     */
    private var lastHeartTime = 0L
    /**
     * Start of the current connection. deviceTimeTask forces a reconnect 10 minutes after it, and
     * moving it back triggers that reconnect early.
     */
    private var lastConnectedTime = 0L
    private var lastUploadDeviceInfo = 0L
    /**
     * Starts true, so the first connected tick sends an NTP request; it is set again with each
     * property report.
     */
    private var isNeedTimeSync = true
    /**
     * Set once an NTP reply puts the estimate within 10 s of the local clock; nothing in this
     * class clears it.
     */
    private var isTimeSync = false

    protected abstract fun getChildTopic(): MutableList<String>


    /**
     * Message id built from the cached device name, the current milliseconds and a length-5 value
     * from DiyiSignUtils.getRandomNumStringByLength.
     */
    private fun getMid() = "${mDeviceName}${System.currentTimeMillis()}${DiyiSignUtils.getRandomNumStringByLength(5)}"

    /**
     * mqtt 子topic消息接收
     */
    protected abstract fun mqttChildMsgReceived(mqttTopic: String, msg: String)



    /**
     * 服务器SNTP请求获取后台时间戳
     *
     */
    private  fun serverTimeSNTP(){
        val ntpTopic = "ext/ntp/${mProductKey}/${mDeviceName}/request"
        val msgVo = MqttBean(getMid(),System.currentTimeMillis(), "Ntp",mProductKey,mDeviceName,"1.0",NtpBean(System.currentTimeMillis()))
        sendMqttMsg(ntpTopic,Gson().toJson(msgVo).toString())
    }

    private  fun uploadDeviceStatus(){
        val deviceStatusTopic = "sys/${mProductKey}/${mDeviceName}/thing/event/property/post"
        // Every property is a fixed string; no value here is read from the device.
        val propertyBean = PropertyBean(
            p_cpu = "0.5",
            p_mem = "2623",
            p_temperature = "251",
            p_mealNum = "1",
            p_fanStatus = "1",
            p_lightStatus = "1",
            p_hoodStatus = "5",
            p_doorStatus = "1",
            p_isOffline = "1",
            p_onlineHours = "580000",
            p_alarmEvent = "1",
            p_F_RT = "12",
            p_nR_T = "20",
            p_ver = "1.0.0")
        val msgVo = MqttBean(getMid(),System.currentTimeMillis(), "PostProperty",mProductKey,mDeviceName,"1.0",propertyBean)
        sendMqttMsg(deviceStatusTopic,Gson().toJson(msgVo).toString())
    }
    /**
     * 定时上报mqtt日志状态
     *
     */
     private fun uploadDeviceVersion(){
        val log = "sys/${mProductKey}/${mDeviceName}/thing/event/ping/post"
        // The ping carries the current isNeedTimeSync, and then the flag is cleared, so only one
        // ping per sync round reports true.
        val msgVo = MqttBean(getMid(),System.currentTimeMillis(),"Ping",mProductKey,mDeviceName,"1.0",HeartBean(isNeedTimeSync))
        if(isNeedTimeSync){
            isNeedTimeSync = false
        }
        Log.e("mqtt",Gson().toJson(msgVo).toString())
        sendMqttMsg(log,Gson().toJson(msgVo).toString())
    }

     open fun deviceTimeTask(times:Long){
        // Reconnects when not connected, or when 600000 ms (10 minutes) have passed since
        // lastConnectedTime. A lastConnectedTime of 0 means no subscription yet, so only the
        // connected check applies.
        if ((lastConnectedTime>0&&times-lastConnectedTime>=10*60*1000)||!isMqttConnected()) {
            if (isMqttConnected()) {
                disConnectMqttServer()
            }
            connectMqttServer()
        } else {
            // The NTP request must go before the ping, because uploadDeviceVersion clears
            // isNeedTimeSync.
            if(isNeedTimeSync){serverTimeSNTP()}
            uploadDeviceVersion()
            // lastUploadDeviceInfo starts at 0, so the first connected tick reports at once; after
            // that the report is sent about every 5 minutes, rounded up to the 30 s tick. Setting
            // isNeedTimeSync after the ping makes the next tick send an NTP request.
            if(times-lastUploadDeviceInfo>5*60*1000){
                lastUploadDeviceInfo = times
                isNeedTimeSync = true
                uploadDeviceStatus()
            }
            // 10*100*1000 is 1000000 ms. Example: times 2000000 and lastHeartTime 900000 give
            // 1100000, so lastConnectedTime becomes 1400000. The next tick at 2030000 sees 630000
            // >= 600000 and reconnects.
            if (times - lastHeartTime >= 10*100*1000) {//1000秒后心跳无响应 记为重新连接
                lastConnectedTime = times - 10*60*1000
            }
        }

    }

    override fun getMqttTopicList(): MutableList<String> {
        // Appends to the list returned by getChildTopic. The three fixed topics must stay last and
        // in this order: the receive handler finds the ping reply at size-3 and the NTP response
        // at size-1, while the property reply at size-2 falls through to the queue.
        val tempList = getChildTopic()
        tempList.add("sys/${mProductKey}/${mDeviceName}/thing/event/ping/post_reply")
        tempList.add("sys/${mProductKey}/${mDeviceName}/thing/event/property/post_reply")
        tempList.add("ext/ntp/${mProductKey}/${mDeviceName}/response")
        return tempList
    }

    override fun mqttServerMsgReceived(mqttTopic: String?, msg: String?) {
        try {
            // A parse failure or a topic list with fewer than three entries throws into the catch
            // below, which only prints the stack trace.
            val msgVo = Gson().fromJson<BasicMqBean>(msg, object : TypeToken<BasicMqBean>() {}.type)
            // Processing continues only when addHistoryMid returns true for this mid, method and
            // receive time; a missing mid or method is passed as an empty string.
            if (MqttQueueManager.getInstance().addHistoryMid(msgVo.mid?:"",msgVo.method?:"",System.currentTimeMillis())){
                // Once the clock is synced, messages whose timestamp is more than 30 s older than
                // now are dropped; before syncing, all are kept.
                if (isTimeSync&&System.currentTimeMillis()-msgVo.timestamp>30000){return}
                val topicList = subcribeTopicList

                when(mqttTopic){
                    topicList[topicList.size-3]->{//pingTopic
                        if (msgVo.method=="Ping"){
                            val msgVo2: MqttBean<mqttResult> = Gson().fromJson(msg, object : TypeToken<MqttBean<mqttResult>>() {}.type)
                            if (msgVo2.params?.code == 200){
                                lastHeartTime = System.currentTimeMillis()
                            }
                        }
                    }

                    topicList[topicList.size-1]->{//平台NTP日志时间校验主题
                        if(msgVo.method=="Ntp"){
                            val msgVo2: MqttBean<NtpResult> = Gson().fromJson(msg, object : TypeToken<MqttBean<NtpResult>>() {}.type)
                            val endRecvTime = System.currentTimeMillis()
                            val result=msgVo2.params
                            if (result != null) {
                                // Example: deviceSendTime 1000, serverRecvTime 1600,
                                // serverSendTime 1700 and endRecvTime 1200 give 3300/2 + 200/2 =
                                // 1750. The gap |1750-1200| = 550 is under 10000, so the clock
                                // counts as synced.
                                val deviceDelayTimeStamp = (result.serverRecvTime + result.serverSendTime) / 2 +
                                        (endRecvTime - result.deviceSendTime) / 2
                                if(Math.abs(deviceDelayTimeStamp-endRecvTime)<10000){
                                    this.isTimeSync = true
                                }
                            }
                        }
                    }
                    else->{
                        // All other topics, including child topics and the property reply, go to
                        // the queue manager as MqttMsgBean.
                        MqttQueueManager.getInstance().addTask(MqttMsgBean(mqttTopic,msg))
                    }
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun mqttSubcribeSucess() {
        lastConnectedTime = System.currentTimeMillis()
        // Starting both clocks together keeps the heartbeat check from firing right after a
        // reconnect.
        lastHeartTime = lastConnectedTime
    }



    override fun onCreate() {
        super.onCreate()
        // A new scheduler is created only when none is running. Its first run is immediate, then
        // 30 s pass between the end of one run and the start of the next.
        if (mScheduledExecutorService==null||mScheduledExecutorService?.isShutdown==true||mScheduledExecutorService?.isTerminated==true){
            mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            mScheduledExecutorService?.scheduleWithFixedDelay({
                deviceTimeTask(System.currentTimeMillis())
            }, 0, 30 * 1000, TimeUnit.MILLISECONDS)
        }
        // This service is passed as the listener for queued commands.
        MqttQueueManager.getInstance().init(2).startWork(this)
    }

    override fun onDestroy() {
        // super.onDestroy disconnects MQTT before the scheduler and the queue stop.
        super.onDestroy()
        mScheduledExecutorService?.shutdownNow()
        mScheduledExecutorService = null
        MqttQueueManager.getInstance().stopWork()
    }



    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Cached before super, because super may rebuild the topic list, and getMqttTopicList and
        // every outgoing topic read these cached values.
        mDeviceName =getDeviceName()
        mProductKey=getProductKey()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
       return null
    }

    /**
    *  消息回复 ：msg 回复消息内容 ，topic 回复主题，内容为空时不发送
    */
   fun sendMqttResponse(msg:String?,topic:String?,deleteNull:Boolean){
       // A null message sends nothing; a null or empty topic, or an empty message, is then dropped
       // by sendMqttMsg.
       if (msg!=null){
           sendMqttMsg(topic,msg)
       }
   }


}
