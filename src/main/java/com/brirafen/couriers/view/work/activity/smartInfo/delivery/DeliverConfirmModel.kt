package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brirafen.couriers.bean.DialogRequestBean
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBooleanParent
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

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

    //当前副柜号
    val deskNoLiveData by lazy(DeskNoLiveDataFactory)

    //确认倒计时
    val confirmTimeOutLiveData by lazy(ConfirmTimeOutLiveDataFactory)

    //待确认的订单
    val confirmOrderLiveData by lazy(ConfirmOrderLiveDataFactory)

    //录入的快递公司名
    val companyNameLiveData by lazy(InputCompanyNameLiveDataFactory)

    //录入的单号
    val expressNoLiveData by lazy(InputExpressNoLiveDataFactory)

    //录入的手机号
    val mobileLiveData by lazy(InputMobileNumLiveDataFactory)

    //确认信息状态
    val confirmInfoStatusLiveData by lazy(ConfirmInfoStatusLiveDataFactory)

    //快递公司名列表
    val companyLiveData by lazy(CompanyLiveDataFactory)

    //投递数据
    val deliverDataLiveData by lazy(DeliverDataLiveDataFactory)

    //需要用户确认的提示(如疑似外送号码)
    val warningLiveData by lazy { MutableLiveData<String>() }

    //投递中
    private var delivering = false

    //需要用户确认的碰库检查(如疑似重复入库), 界面逐个弹窗处理
    val orderCheckFlow = MutableSharedFlow<DialogRequestBean>()

    //取消追加的倒计时
    private var cancelAppendOrderJob: Job? = null

    fun startCancelAppendOrderTimeOutTask(seconds: Int) {
        cancelAppendOrderJob?.cancel()
        val remaining = Ref.IntRef()
        remaining.element = seconds
        cancelAppendOrderJob = viewModelScope.launch { startCancelAppendOderTimeOutTask(remaining, this@DeliverConfirmModel) }
    }

    fun cancelAppendOrderTimeOutTask() {
        cancelAppendOrderJob?.cancel()
        cancelAppendOrderJob = null
    }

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
