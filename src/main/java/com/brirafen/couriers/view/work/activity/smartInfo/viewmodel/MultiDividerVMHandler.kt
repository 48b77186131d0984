/*
 * Runs a batch open-all-boxes flow for one subsidiary desk of a smart device. requestOpenDesk
 * fetches and locks the desk's cells over HTTP, turns them into MQTTBox entries, sends a start
 * command through OpenAllBoxSender and starts a 15-tick timeout. While registered between resume
 * and pause, onEvent receives MQTT replies on the main thread, keeps only those matching deviceSn,
 * and on success publishes the stored cell list. Failures, busy replies and timeouts reach the
 * view as ViewObserStatus codes. start must run before a send, so that the command and the reply
 * filter use the same serial number.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.mqttbean.MQTTBox
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBooleanParent
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.view.work.activity.smartInfo.OpenAllBoxSender
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiDividerVMHandler(var baseViewModel: DialogViewModel) {
    val deliverRepository by lazy {
        OpenAllBoxSender()
    }

    val viewStatusLivaData by lazy {
        MutableLiveData<ViewObserStatus>()
    }

    /**
     * Empty until start is called. It is both the target of the start command and the filter for
     * incoming replies.
     */
    var deviceSn: String = ""

    /**
     * Rebuilt by each successful cell request. The same list object is later assigned to
     * openBoxListLiveData, not a copy.
     */
    private val openBoxList = ArrayList<MQTTServiceBox>()
    /**
     * Holds the countdown subscription, so a success reply can cancel the pending timeout message.
     */
    private var disposable: Disposable? = null

    val openBoxListLiveData by lazy {
        MutableLiveData<ArrayList<MQTTServiceBox>>()
    }
    val eventNextIdelDesk by lazy {
        MutableLiveData<String>()
    }

    fun dialogStatusLiveData() = viewStatusLivaData

    fun openBoxLiveData() = openBoxListLiveData

    fun nextDeskLiveData() = eventNextIdelDesk

    // 副柜投递完成后申请下一个空闲副柜
    fun onDeskDelivered(deskNo: String) = requestNextDesk(deskNo)

    fun requestOpenDesk(deviceId: String, deskNo: String, selectStationId: String) = startBatchOpen(deviceId, deskNo, selectStationId)

    // 界面可见时监听柜子的MQTT回复
    fun start(deviceSn: String) {
        this.deviceSn = deviceSn
    }

    fun resume() = registerMqttListener()

    fun pause() = unregisterMqttListener()
    private fun disposeCurrent() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * EventBus throws if the same object registers twice, so resume and pause must alternate.
     */
    fun registerMqttListener() {
        LogUtils3.debugTagged("multi_waitopen", "注册mqtt监听")
        EventBus.getDefault().register(this)
    }

    /**
     * Returns silently, without showing loading, when no current smart device is set. Otherwise it
     * asks the server for the desk after lastDeskNo. An empty answer shows a message, and a
     * non-empty one is posted to eventNextIdelDesk.
     */
    fun requestNextDesk(lastDeskNo:String){
        val smartInfo = baseViewModel.nowSmartDevice.value
        if (smartInfo == null){
            return
        }
        baseViewModel.sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getApiV2().getNextMultiDesk(smartInfo.mainDeviceId,lastDeskNo))
        .subscribe(object : BaseHttpSubscriber<String>(){
            override fun onError(errorCode: Int, errorMsg: String) {
                baseViewModel.sendDismissDialogMessage()
                // Uses the local fallback text only when the server gives no error message.
                baseViewModel.sendMessage(if (TextUtils.isEmpty(errorMsg)){ "可用副柜获取失败, 请尝试选择副柜投递" }else{ errorMsg })
            }

            override fun onSuccess(result: String?) {
                baseViewModel.sendDismissDialogMessage()
                if (TextUtils.isEmpty(result)){
                    baseViewModel.sendMessage("无可用副柜")
                } else{
                    eventNextIdelDesk.postValue(result)
                }
            }
        })
    }
    // 在Handler中处理收到的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MQTTServerResultBooleanParent?) {
        LogUtils3.debugTagged("multi_waitopen", "收到批量投柜MQTT消息: ${LogUtils3.format(event)}")
        // Drops null events, events without con, and events with a blank met.
        if (event == null || event.con == null || InputValidator.isBlank(event.met)) {
            return
        }
        // 只处理当前设备的消息（连接错误除外）
        if (event.met != "ConnectError" && event.con.sn != deviceSn) {
            return
        }

        when (event.met) {
            "StartOpenAllBox" -> {
                baseViewModel.sendDismissDialogMessage()
                // Loading is dismissed for any code. Code 102 only posts status 102 and leaves the
                // countdown running. Code 200 cancels the countdown and publishes the cells. Every
                // other code posts status 100.
                if (event.con.code == 200 || event.con.code == 102){
                    if (event.con.code == 102){
                        viewStatusLivaData.setValue(ViewObserStatus(102, event.con.msg))
                    }else{
                        disposeCurrent()
                        // Debounces repeated 200 replies. If replies arrive at t=1000 and t=1300
                        // ms, only the first publishes the list. Because lastOpenTime starts at
                        // construction time, a reply within 500 ms of construction is also only
                        // logged.
                        if (System.currentTimeMillis() - lastOpenTime < 500) {
                            LogUtils3.debugTagged("multi_waitopen", "识别到频繁指令: ${LogUtils3.format(event)}")
                        } else {
                            LogUtils3.debugTagged("multi_waitopen", "准备开箱: ${LogUtils3.format(event)}")
                            lastOpenTime = System.currentTimeMillis()
                            openBoxListLiveData.value = openBoxList
                        }
                    }

                }else{
                    viewStatusLivaData.setValue(ViewObserStatus(100, event.con.msg))


                }
            }
            "ConnectError" -> {
                // Reported as status 201 whatever the reply's sn.
                viewStatusLivaData.setValue(ViewObserStatus(201, event.con.msg))
            }
        }

    }
    fun unregisterMqttListener() {
        EventBus.getDefault().unregister(this)
    }

    private var lastOpenTime = System.currentTimeMillis()

    // 开始批量投柜
    fun startBatchOpen(deviceId: String, deskNo: String, selectStationId:String) {
        LogUtils3.debugTagged("multi_waitopen", "开始批量投柜")
        // 获取副柜格口列表
        requestDeskBoxes(deviceId, deskNo,selectStationId)
    }

    /**
     * The loading dialog shown here is dismissed on HTTP error, on an empty result, by the MQTT
     * reply, or at the last countdown tick.
     */
    private fun requestDeskBoxes(deviceId: String, deskNo: String, selectStationId:String) {
        // 获取副柜格口列表并锁定格口
        baseViewModel.sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getApiV2().getDeskBoxListAndBoxLocked(
                deviceId, deskNo,selectStationId
            )
        ).subscribe(object : BaseHttpSubscriber<List<MQTTServiceBox>>() {
            override fun onError(errorCode: Int, errorMsg: String) {
                baseViewModel.sendDismissDialogMessage()
                // Reports the failure as status 100 and reloads the desk list for deskNo.
                viewStatusLivaData.setValue(ViewObserStatus(100, errorMsg))
                baseViewModel.loadDeskList(deskNo)
            }

            override fun onSuccess(t: List<MQTTServiceBox>) {
                if (t.isEmpty()) {
                    // 这里要刷新一下副柜，提示副柜无可用格口
                    LogUtils3.debugTagged("multi_waitopen", "当前副柜无可用格口，请选择其他副柜")
                    baseViewModel.sendDismissDialogMessage()
                    baseViewModel.loadDeskList(deskNo)
                    viewStatusLivaData.setValue(ViewObserStatus(100, "当前副柜无可用格口，请选择其他副柜"))
                    return
                } else {
                    // Replaces the previous batch and skips null entries, so openBoxList never
                    // holds nulls.
                    openBoxList.clear()
                    t.forEach {
                        if(it != null){
                            openBoxList.add(it)
                        }
                    }
                    // Numeric fields are parsed with parseIntOrZero, and the fourth argument is
                    // always 0.
                    val deskBox = openBoxList.mapNotNull { cell ->
                        cell?.let {
                            MQTTBox(
                                NumberFormatUtils.parseIntOrZero(it.cellSn),
                                NumberFormatUtils.parseIntOrZero(it.subsidiaryCode),
                                NumberFormatUtils.parseIntOrZero(it.subsidiaryBoxCode),
                                0,
                                it.cellId,
                                it.cellType
                            )
                        }
                    }
                    // deskBox has one entry per stored cell, so it is empty only when every entry
                    // in t was null.
                    if (deskBox.isNotEmpty()) {
                        deliverRepository.sendStartOpenAllBox(
                            deviceSn,
                            deskBox[0].deskNo,
                            deskBox
                        )
                        startCountdown()
                    }else{
                        baseViewModel.sendDismissDialogMessage()
                        baseViewModel.loadDeskList(deskNo)
                        viewStatusLivaData.setValue(ViewObserStatus(100, "当前副柜无可用格口，请选择其他副柜"))
                    }
                }
            }
        })
    }

    /**
     * Disposing first keeps only one timer running. onSubscribe stores the new handle, and
     * onComplete clears it.
     */
    private fun startCountdown() {
        // 取消现有订阅
        disposable?.dispose()
        // Emits 0 to 14 once per second, starting immediately, so the last tick comes about 14
        // seconds after the send.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(15) // 0-14秒
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(value: Long) {
                    // Only the final tick acts. It dismisses loading and posts status 200 with a
                    // retry prompt, unless a 200 reply has already disposed the timer.
                    if (value >= 14) {
                        baseViewModel.sendDismissDialogMessage()
                        viewStatusLivaData.setValue(ViewObserStatus(200, "未收到柜机连接响应,是否重复开箱?"))
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    // 自动回收资源
                    disposable?.dispose()
                    disposable = null
                }
            })
    }

}
