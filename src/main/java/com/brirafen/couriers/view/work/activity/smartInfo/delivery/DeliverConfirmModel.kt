package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBooleanParent
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 批量投柜(开全仓后逐件确认)的录单模型: 录入框与碰库沿用 OrderViewModel, 请求与 MQTT 指令由
 * DeliveryOrderApi 发出, 柜子经 MQTT 回复的结果由 EventBus 收到。界面状态通过 viewStatusLiveData
 * (ViewObserStatus 的状态码) 通知。
 */
class DeliverConfirmModel : OrderViewModel() {

    //请求与 MQTT 指令
    val repository by lazy { DeliveryOrderApi() }

    //界面状态
    val viewStatusLiveData by lazy { MutableLiveData<ViewObserStatus>() }

    //收到柜子退出入库(ExitInStorage)的回复
    val eventMQTTExitTag by lazy(MqttExitTagLiveDataFactory)

    //需要用户确认的提示(如疑似外送号码)
    val warningLiveData by lazy { MutableLiveData<String>() }

    //投递中
    private var delivering = false

    @get:JvmName("getSoundEnabledValue")
    val soundEnabled: Boolean
        get() = isSoundEnabled()

    override fun getWarehouseType(): Int {
        return 202
    }

    fun isVoiceEnabled(): Boolean = isSoundEnabled()

    fun getWarningMessage(): MutableLiveData<String> = warningLiveData

    /**
     * 校验号码返回的提示: 有提示时交给界面确认并中止本次投递
     */
    fun checkExcuteMsg(excuteMsg: String): Boolean {
        if (excuteMsg.isNotEmpty()) {
            warningLiveData.postValue(excuteMsg)
            return false
        }
        return true
    }

    /**
     * 清空本单录入与投递状态
     */
    fun resetDeliverState() {
        delivering = false
        clearOrderInput()
    }

    fun setDelivering(delivering: Boolean) {
        this.delivering = delivering
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 柜子经 MQTT 的回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MQTTServerResultBooleanParent?) {
        if (event == null || event.met.isNullOrEmpty()) return
        LogUtils3.debugTagged("multi_mqtt", "批量投柜MQTT回复: ${event.met} ${event.con?.code}")
        when (event.met) {
            "ExitInStorage" -> eventMQTTExitTag.value = true
            "ConnectError" -> viewStatusLiveData.value = ViewObserStatus(201, event.con?.msg)
        }
    }

    fun release() {
        unregisterEventBus()
    }

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }
}
