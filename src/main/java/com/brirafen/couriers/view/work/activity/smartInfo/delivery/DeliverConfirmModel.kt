/*
 * Runs a batch locker delivery session in which every cell of a sub-cabinet is unlocked and
 * parcels are then entered and confirmed one at a time. initData loads the session (main device,
 * opened cells, remaining desks), and waitForBox unlocks the cells. Each entered number is filled
 * in through the inherited lookup (handlePreHandlerSuccess) or a phone check, then goes through
 * deliverOrder and submitPendingOrder into the first unused cell. A countdown from startTiming
 * then ends in finishCurrentOrder, or confirmCancelOrder frees the cell. Results reach the screen
 * as ViewObserStatus codes and LiveData values, and cabinet replies arrive through EventBus, so
 * the model must be registered before it can receive them.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.deliver.DeliverData
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.courier.db.bean.deliver.OpenBoxModel
import com.brirafen.couriers.bean.orderdialog.DialogQueueManager
import com.brirafen.couriers.bean.orderdialog.OrderDialogInfo
import androidx.lifecycle.viewModelScope
import com.brirafen.couriers.bean.DialogRequestBean
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.couriers.bean.mqttbean.MQTTServerResultBooleanParent
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import callback.ExpressCallback
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.couriers.bean.mqttbean.CellIdBean
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox
import com.brirafen.couriers.view.work.activity.smartInfo.SmartInfoApi
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.google.gson.Gson
import express.ExpressCompanyHelper
import kotlinx.coroutines.delay
import com.brirafen.couriers.bean.orderdialog.OrderDialogType
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.ocr.bean.OcrOrderDetail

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

    //已开启(可用)格口数
    val openBoxNumLiveData by lazy(OpenBoxNumLiveDataFactory)

    //页面状态: 0 录入, 1 等待放件关门, 2 投柜追加
    val pageChangeStatusLiveData by lazy(PageChangeStatusLiveDataFactory)

    //收件手机号编辑按钮: 0 只读, 1 编辑中
    val phoneEditBtnStatus by lazy(DeliverConfirmModelPhoneEditBtnStatus)

    //逐个弹出的录单弹框
    private val dialogQueueManager = DialogQueueManager()
    /**
     * Each read delegates to the queue; handlePreHandlerSuccess adds dialogs to it, and every
     * on...Handled method calls dialogDismissed so the next queued dialog is emitted.
     */
    val orderDialogLiveData: LiveData<OrderDialogInfo>
        get() = dialogQueueManager.getShowNextDialogEvent()

    //已投出、待确认的订单
    var pendingOrder: OpenBoxModel? = null

    //选中要追加的多包裹信息
    var multiplePackagesInfo: MultiplePackagesInfo? = null

    //投递中
    private var delivering = false

    //需要用户确认的碰库检查(如疑似重复入库), 界面逐个弹窗处理
    val orderCheckFlow = MutableSharedFlow<DialogRequestBean>()

    //取消追加的倒计时
    private var cancelAppendOrderJob: Job? = null

    /**
     * Any earlier countdown is cancelled first, so only one runs at a time. The count is held in
     * an IntRef shared with startCancelAppendOderTimeOutTask, and the job lives in viewModelScope,
     * so clearing the model stops it. queryMergeConfirm passes 10.
     */
    fun startCancelAppendOrderTimeOutTask(seconds: Int) {
        cancelAppendOrderJob?.cancel()
        val remaining = Ref.IntRef()
        remaining.element = seconds
        cancelAppendOrderJob = viewModelScope.launch { startCancelAppendOderTimeOutTask(remaining, this@DeliverConfirmModel) }
    }

    /**
     * Nulling the job after cancelling makes repeated calls no-ops.
     */
    fun cancelAppendOrderTimeOutTask() {
        cancelAppendOrderJob?.cancel()
        cancelAppendOrderJob = null
    }

    /**
     * Java callers see this getter as getSoundEnabledValue; each access reads isSoundEnabled
     * afresh.
     */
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
        // An empty message means the check passed. For example, "" returns true, while any text is
        // posted for the screen to confirm and false tells the caller to stop. postValue lets this
        // run off the main thread.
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
        // Clearing delivering makes canGoBack return true again.
        delivering = false
        clearOrderInput()
    }

    fun setDelivering(delivering: Boolean) {
        this.delivering = delivering
    }

    fun registerEventBus() {
        // initData and startListen both call this, and the check stops a second registration,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        // Both release and onCleared call this; the check lets either run first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 柜子经 MQTT 的回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MQTTServerResultBooleanParent?) {
        // Events are delivered on the main thread, so LiveData values are set directly. Events
        // with a null or empty met are dropped, and met values other than the two below are only
        // logged.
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

    /**
     * Unregisters when the ViewModel is cleared, even if release was never called.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    // ----- 手机批量投柜页(DeliverConfirmPhoneActivity)的会话与操作 -----

    //主柜与副柜格口(开全仓时打开的格口)
    private var mainDeviceSn = ""
    /**
     * Session state from initData: deskList holds the opened cells, and usedCellIds holds cells
     * taken by an order or reported bad. The available count is deskList.size - usedCellIds.size,
     * so 12 cells with 3 used shows 9.
     */
    private var mainDeviceId = ""
    private var mainDeviceName = ""
    private var targetStationId = ""
    private val deskList = ArrayList<MQTTServiceBox>()
    //已投入订单的格口
    private val usedCellIds = HashSet<Int>()
    //后面还有的副柜数
    private var nextDeskCount = 0
    //本次投递总数与当前副柜投递数
    private var deliverCount = 0
    private var deskDeliverCount = 0
    //退出时是否继续开箱
    private var keepOpening = false
    //确认倒计时与心跳
    private var timingJob: Job? = null
    private var heartbeatJob: Job? = null
    //是/否提示的选择
    private var dialogAccepted = false
    //正在提交或已投入的单号(界面可能对同一单多次提交)
    private var submittingNo: String? = null

    /**
     * Replaces the session: the cell list, used cells and per-desk count are reset, but
     * deliverCount keeps the running total. The desk number comes from the first box, or null when
     * boxes is empty. The company list drops null names. The EventBus registration happens last.
     */
    fun initData(sn: String, deviceId: String, deviceName: String, stationId: String, boxes: ArrayList<MQTTServiceBox>, hasNextDesk: Int) {
        mainDeviceSn = sn
        mainDeviceId = deviceId
        mainDeviceName = deviceName
        targetStationId = stationId
        deskList.clear()
        deskList.addAll(boxes)
        usedCellIds.clear()
        nextDeskCount = hasNextDesk
        deskDeliverCount = 0
        deskNoLiveData.value = boxes.firstOrNull()?.subsidiaryCode
        companyLiveData.value = ArrayList(ExpressCompanyHelper.getExpressCompanies(0).mapNotNull { it.expressName })
        registerEventBus()
    }

    /**
     * 批量开启副柜全部格口, 成功后进入录单页; 失败时询问继续等待还是退出(406)
     */
    fun waitForBox(owner: LifecycleOwner, msg: String?) {
        LogUtils3.debugTagged("multi", "等待开箱: ${owner.lifecycle.currentState}")
        sendShowLoadingDialogMessage(msg ?: "等待开箱")
        // One CellIdBean is built for every desk cell, used ones included; the desk number falls
        // back to "" when unset.
        val cells = deskList.map { CellIdBean(it.cellId) }
        repository.batchUnlockCells(cells, mainDeviceId, deskNoLiveData.value ?: "", targetStationId, object : ExpressCallback {
            override fun onSuccess(result: Any?) {
                sendDismissDialogMessage()
                // The count is recomputed from usedCellIds, so re-waiting after partial delivery
                // shows only the cells still free.
                openBoxNumLiveData.value = deskList.size - usedCellIds.size
                pageChangeStatusLiveData.value = 0
            }

            override fun onError(code: Int, msg: String?) {
                sendDismissDialogMessage()
                viewStatusLiveData.value = ViewObserStatus(406, "开箱失败: ${msg ?: code}, 是否继续等待?")
            }
        })
    }

    /**
     * Sends a heartbeat every 10 seconds for as long as mainDeviceSn is non-empty; if it is empty
     * at the start, the loop never runs. Cancelling the earlier job prevents two loops sending at
     * once.
     */
    fun startListen() {
        registerEventBus()
        heartbeatJob?.cancel()
        heartbeatJob = viewModelScope.launch {
            while (mainDeviceSn.isNotEmpty()) {
                repository.sendHeartAlive(mainDeviceSn)
                delay(10_000L)
            }
        }
    }

    fun stopListen() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    /**
     * Sets the entry page only when no page has been chosen yet, so an existing page state is not
     * overwritten.
     */
    fun onBoxOpened() {
        if (pageChangeStatusLiveData.value == null) {
            pageChangeStatusLiveData.value = 0
        }
    }

    /**
     * delivering is set through setDelivering and cleared by resetDeliverState.
     */
    fun canGoBack(): Boolean = !delivering

    fun getDeliverCount(): Int = deliverCount

    fun getDeskDeliverCount(): Int = deskDeliverCount

    fun setKeepOpening(keepOpening: Boolean) {
        this.keepOpening = keepOpening
    }

    // ----- 弹框队列 -----

    fun refreshOrderDialog() = dialogQueueManager.dialogDismissed()

    /**
     * Each handler clears its own flag in the parent model, then lets the queue emit the next
     * dialog.
     */
    fun onInterceptHandled() {
        clearPendingScan()
        dialogQueueManager.dialogDismissed()
    }

    fun onProxyHandled() {
        clearReceiverMobileFlag()
        dialogQueueManager.dialogDismissed()
    }

    fun onMobileSelectHandled() {
        clearOcrPhoneFlag()
        dialogQueueManager.dialogDismissed()
    }

    // ----- 录单 -----

    /**
     * 手动录入的手机号: 先校验号码(空号/外送提示), 通过后把投递数据交给界面提交
     */
    fun prepareDeliver(no: String, phone: String, company: String) {
        // The phone is checked against the main device. A result that is not a
        // ValidMobileDeliveryBean is silently ignored, and an error is shown with code 100.
        repository.checkExpressPhone(mainDeviceSn, phone, object : OnResultCallBack<Any?> {
            override fun onSuccess(result: Any?) {
                val bean = result as? ValidMobileDeliveryBean ?: return
                viewModelScope.launch {
                    CheckPhoneSuccessAction(this@DeliverConfirmModel, bean) {
                        // Reuses the current DeliverData when one exists, fills number, company
                        // and phone, and reassigns the LiveData so observers fire even though the
                        // same object was mutated.
                        val data = deliverDataLiveData.value ?: DeliverData(no, company)
                        data.expressNo = no
                        data.companyName = company
                        data.mobile = phone
                        data.isSearching = false
                        deliverDataLiveData.value = data
                    }.run()
                }
            }

            override fun onError(code: Int, msg: String?) {
                viewStatusLiveData.value = ViewObserStatus(100, msg)
            }
        })
    }

    /**
     * 选择快递公司后按新公司更新投递数据
     */
    fun queryByCompany(no: String, company: String) {
        // Same reuse-and-reassign pattern as prepareDeliver, but the phone is left untouched.
        val data = deliverDataLiveData.value ?: DeliverData(no, company, false)
        data.expressNo = no
        data.companyName = company
        deliverDataLiveData.value = data
    }

    /**
     * 把录入的订单投入下一个空格口: 生成订单, 通知柜子, 进入等待放件页
     */
    fun deliverOrder(no: String, phone: String, company: String) {
        // A repeated submit of the number already in flight or delivered is ignored, which covers
        // a double tap.
        if (no == submittingNo) return
        // Takes the first free cell in deskList order; used and reported cells are skipped.
        val box = deskList.firstOrNull { !usedCellIds.contains(it.cellId) }
        if (box == null) {
            viewStatusLiveData.value = ViewObserStatus(101, "当前无可用格口")
            return
        }
        val data = deliverDataLiveData.value
        val order = OpenBoxModel(mainDeviceSn, mainDeviceSn, box.subsidiaryCode, company, phone, no, box.subsidiaryBoxCode)
        order.cellId = box.cellId
        // A null or non-numeric cellSn gives box number 0.
        order.boxNo = box.cellSn?.toIntOrNull() ?: 0
        order.boxType = box.cellType
        order.createTime = System.currentTimeMillis()
        // isForce and smsType come from the current delivery data, defaulting to false and 0 when
        // there is none.
        order.isForce = data?.isForce ?: false
        order.smsType = data?.smsType ?: 0
        order.phoneSource = orderEditTextInfo.getPhoneSource()
        // submittingNo is set before the request so a second submit during the request is dropped;
        // it is cleared again on error or cancel.
        submittingNo = no
        pendingOrder = order
        submitPendingOrder()
    }

    fun submitPendingOrder() {
        // pendingOrder is cleared before sending, so a second call is a no-op. After a failure the
        // order is gone and has to be re-entered through deliverOrder, which the reset
        // submittingNo allows.
        val order = pendingOrder ?: return
        pendingOrder = null
        sendShowLoadingDialogMessage("正在投递")
        repository.batchGenerateOrder(order, object : ExpressCallback {
            override fun onSuccess(result: Any?) {
                sendDismissDialogMessage()
                // The cell is marked used and both counters rise only after the server accepts the
                // order.
                usedCellIds.add(order.cellId)
                deliverCount++
                deskDeliverCount++
                repository.updateOrderCache(false, "1;${TimeUtils.getNowChineseDateTime()};${order.nubmer};设备号:$mainDeviceSn,格口号:${order.childBoxNo}")
                repository.sendOrderInfoInput(mainDeviceSn, order.nubmer, order.phone, ExpressCompanyHelper.getCompanyCode(order.company), order)
                openBoxNumLiveData.value = deskList.size - usedCellIds.size
                confirmOrderLiveData.value = order
                // Status 0 and page 1 move the screen to the wait-for-close view; the countdown
                // itself starts only when startTiming is called.
                confirmInfoStatusLiveData.value = 0
                pageChangeStatusLiveData.value = 1
                playPackageInputedSound()
            }

            override fun onError(code: Int, msg: String?) {
                sendDismissDialogMessage()
                submittingNo = null
                viewStatusLiveData.value = ViewObserStatus(101, msg ?: "投递失败")
            }
        })
    }

    /**
     * 投入格口后的可取消倒计时, 结束后订单确认, 回到录单页
     */
    fun startTiming(seconds: Long = 30L) {
        // Publishes the remaining seconds, then 0, then confirms the order. With the default of
        // 30, the values are 30 down to 1 and then 0. Cancelling the job, as
        // cancelConfirmCountdown or confirmCancelOrder do, skips the confirmation.
        timingJob?.cancel()
        timingJob = viewModelScope.launch {
            var left = seconds
            while (left > 0) {
                confirmTimeOutLiveData.value = left
                delay(1000L)
                left--
            }
            confirmTimeOutLiveData.value = 0L
            finishCurrentOrder()
        }
    }

    /**
     * When this runs from inside the timing coroutine, cancel only marks that job cancelled while
     * the non-suspending lines below still run; afterwards canExit becomes true.
     */
    private fun finishCurrentOrder() {
        timingJob?.cancel()
        // The order is committed in the cache with true and its number ("" if none);
        // resetDeliverState then clears delivering and the input.
        repository.updateOrderCache(true, confirmOrderLiveData.value?.nubmer ?: "")
        confirmOrderLiveData.value = null
        confirmInfoStatusLiveData.value = 1
        resetDeliverState()
        pageChangeStatusLiveData.value = 0
    }

    /**
     * 修改已投入订单的收件手机号, 同步给柜子
     */
    fun updatePhone(phone: String, phoneSource: Int) {
        // Does nothing without a confirmed order. Otherwise it mutates the order, reassigns it so
        // observers update, leaves edit mode and resends the order to the cabinet.
        val order = confirmOrderLiveData.value ?: return
        order.phone = phone
        order.phoneSource = "$phoneSource"
        confirmOrderLiveData.value = order
        phoneEditBtnStatus.value = 0
        repository.sendOrderInfoInput(mainDeviceSn, order.nubmer, phone, ExpressCompanyHelper.getCompanyCode(order.company), order)
    }

    /**
     * 取消投入: 先提示取出包裹(301), 确认后释放格口
     */
    fun cancelOrder() {
        // Only asks the user to remove the parcel; the cell is freed in confirmCancelOrder once
        // the user confirms.
        if (confirmOrderLiveData.value == null) return
        viewStatusLiveData.value = ViewObserStatus(301, "请取出格口内的包裹后确认取消")
    }

    fun confirmCancelOrder() {
        // Undoes what submitPendingOrder did on success: it frees the cell, lowers both counters
        // and clears submittingNo so the same number can be delivered again. isCancel is set
        // before the cache update.
        val order = confirmOrderLiveData.value ?: return
        timingJob?.cancel()
        usedCellIds.remove(order.cellId)
        submittingNo = null
        deliverCount--
        deskDeliverCount--
        order.isCancel = true
        repository.updateOrderCache(true, order.nubmer ?: "")
        openBoxNumLiveData.value = deskList.size - usedCellIds.size
        confirmOrderLiveData.value = null
        confirmInfoStatusLiveData.value = 1
        resetDeliverState()
        pageChangeStatusLiveData.value = 0
    }

    /**
     * 是/否提示(302 格口已关闭是否重新开箱, 405 是否结束投递): 先记下选择, closeDialog 时执行
     */
    fun acceptDialog() {
        dialogAccepted = true
    }

    fun rejectDialog() {
        dialogAccepted = false
    }

    /**
     * A "no" to 302 confirms the current order, and a "yes" reopens only that order's cell. Type 0
     * drops the append selection and its countdown. The choice is reset after every close so an
     * old "yes" is not reused.
     */
    fun closeDialog(type: Int) {
        when (type) {
            0 -> {
                cancelAppendOrderTimeOutTask()
                multiplePackagesInfo = null
            }
            302 -> if (dialogAccepted) {
                val cellId = confirmOrderLiveData.value?.cellId
                repository.sendReOpenClosedBox(mainDeviceSn, 30, deskList.filter { it.cellId == cellId }.map { CellIdBean(it.cellId) }, 1)
            } else {
                finishCurrentOrder()
            }
            405 -> if (dialogAccepted) confirmInfoStatusLiveData.value = 405
        }
        dialogAccepted = false
    }

    /**
     * 报修格口: 按格口号找到格口并置为故障, 不再投入
     */
    fun reportBadBox(location: String) {
        // The cell is looked up by subsidiaryBoxCode, and an unknown location is ignored. On
        // success the cell joins usedCellIds so deliverOrder skips it, while the delivery counters
        // stay unchanged.
        val box = deskList.firstOrNull { it.subsidiaryBoxCode == location } ?: return
        repository.setBadStatus("${box.cellId}", object : OnResultCallBack<Any?> {
            override fun onSuccess(result: Any?) {
                usedCellIds.add(box.cellId)
                openBoxNumLiveData.value = deskList.size - usedCellIds.size
                viewStatusLiveData.value = ViewObserStatus(100, "已报修格口: $location")
            }

            override fun onError(code: Int, msg: String?) {
                viewStatusLiveData.value = ViewObserStatus(100, msg)
            }
        })
    }

    /**
     * 同一手机号在本柜的可合并包裹(401 交给界面选择)
     */
    fun queryMultiplePackages(expressNo: String, phone: String) {
        LogUtils3.debugTagged("multi", "查询多包裹: $expressNo $phone")
        // Searches by phone on the main device; expressNo is only logged. A non-list or empty
        // result does nothing, and errors are only logged.
        SmartInfoApi().searchOrder(phone, mainDeviceSn, object : OnResultCallBack<Any?> {
            override fun onSuccess(result: Any?) {
                val list = (result as? List<*>)?.filterIsInstance<com.brirafen.courier.db.bean.MultiplePackagesInfo>()
                if (list.isNullOrEmpty()) return
                val status = ViewObserStatus(401, null)
                // Converts each database bean into the delivery MultiplePackagesInfo for the
                // screen to choose from.
                status.response = ArrayList(list.map {
                    MultiplePackagesInfo(phone, it.expressId, null, it.boxOrderId, it.cellCode, it.cellTypeName, it.smartBoxSn,
                        null, it.cellId, it.customerSN, it.subsidiaryCode, it.subsidiaryBoxCode, it.newCellName)
                })
                viewStatusLiveData.value = status
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils3.debugTagged("multi", "查询多包裹失败: $msg")
            }
        })
    }

    /**
     * 把当前订单追加到选中的多包裹格口
     */
    fun appendMerge() {
        // Needs both a selected package and a confirmed order. An empty phoneSource is sent as
        // "0".
        val info = multiplePackagesInfo ?: return
        val order = confirmOrderLiveData.value ?: return
        repository.appendOrderConfirm(info.SmartBoxSn ?: "", info.CellId ?: "", info.BoxOrderId ?: "", order.nubmer ?: "",
            ExpressCompanyHelper.getCompanyCode(order.company), null, order.isForce, order.phoneSource.ifEmpty { "0" },
            order.signPicUrl, object : OnResultCallBack<Any?> {
                override fun onSuccess(result: Any?) {
                    // On success the append countdown and selection are dropped, and
                    // finishCurrentOrder returns to entry. On error both are kept so the user can
                    // retry.
                    cancelAppendOrderTimeOutTask()
                    multiplePackagesInfo = null
                    viewStatusLiveData.value = ViewObserStatus(100, "追加成功")
                    finishCurrentOrder()
                }

                override fun onError(code: Int, msg: String?) {
                    viewStatusLiveData.value = ViewObserStatus(100, msg ?: "追加失败")
                }
            })
    }

    /**
     * 结束投递: 通知柜子退出入库, 等柜子回复(最多约 3 秒)后释放格口(107)
     */
    fun exitDeliver() {
        // Both the flag and this model go to ExitDeliverWaitAction in viewModelScope. The
        // cabinet's ExitInStorage reply comes in separately through onEvent, which sets
        // eventMQTTExitTag.
        sendShowLoadingDialogMessage("正在退出")
        repository.sendExitInStorage(mainDeviceSn)
        val apiResult = Ref.BooleanRef()
        apiResult.element = true
        viewModelScope.launch { ExitDeliverWaitAction(apiResult, this@DeliverConfirmModel).run() }
    }

    // ----- 两个批量投柜页共用 -----

    /**
     * 碰库查询单号的手机号与快递公司, 结果回填录入框后把投递数据交给界面提交
     */
    fun queryOrderInfo(no: String, company: String?, detail: OcrOrderDetail?) {
        // Starts fresh delivery data for this number before the lookup; handlePreHandlerSuccess
        // later checks its result against this number.
        deliverDataLiveData.value = DeliverData(no, company, true)
        preHandlerExpressOrder(no, detail)
    }

    /**
     * Results for another number are dropped. With data AB1, a result for AB2 is ignored, while a
     * result with an empty number is accepted. The phone is filled only when non-empty. Zero or
     * several candidate companies queue a company-choice dialog and stop before the data is
     * published; exactly one company is filled in and published.
     */
    override fun handlePreHandlerSuccess(result: PreHandlerExpressOrderResult?) {
        super.handlePreHandlerSuccess(result)
        val bean = expressAndPhone ?: return
        val data = deliverDataLiveData.value ?: return
        if (data.expressNo != bean.expressNo && !bean.expressNo.isNullOrEmpty()) return
        data.isForce = bean.isForce
        bean.phoneSource?.let { data.phoneSource = "$it" }
        if (!bean.receiverMobile.isNullOrEmpty()) {
            data.mobile = bean.receiverMobile
            mobileLiveData.value = bean.receiverMobile
        }
        val ids = bean.expressCompanyIds
        if (ids.isNullOrEmpty() || ids.size > 1) {
            dialogQueueManager.addDialogToQueue(OrderDialogType.TYPE_SELECT_COMPANY, bean)
            return
        }
        data.companyName = bean.firstExpressCompanyName
        companyNameLiveData.value = data.companyName
        data.isSearching = false
        deliverDataLiveData.value = data
    }

    /**
     * Delegates the check to InputValidator.isValidWaybillNo10.
     */
    fun checkExpressNo(no: String): Boolean = InputValidator.isValidWaybillNo10(no)

    //确认倒计时中的订单还可取消, 此时不能退出
    fun canExit(): Boolean = timingJob?.isActive != true

    fun cancelConfirmCountdown() {
        timingJob?.cancel()
    }

    /**
     * The count comes from hasNextDesk in initData.
     */
    fun hasNextDesk(): Boolean = nextDeskCount > 0

    /**
     * 选中要追加的包裹: 进入投柜追加页, 倒计时内可取消追加
     */
    fun queryMergeConfirm(info: MultiplePackagesInfo) {
        // Page 2 shows the append view, and the user has 10 seconds to cancel the append.
        multiplePackagesInfo = info
        pageChangeStatusLiveData.value = 2
        startCancelAppendOrderTimeOutTask(10)
    }

    fun cancelMerge() {
        cancelAppendOrderTimeOutTask()
        multiplePackagesInfo = null
    }

    fun peekDialogInfo(): OrderDialogInfo? = dialogQueueManager.peekDialog()

    fun clearDialogs() = dialogQueueManager.clearDialog()

    /**
     * 修改按钮: 只读时进入编辑, 编辑中时提交新号码
     */
    fun editPhone(phone: String) {
        // The first press enables editing and the second submits the number with phone source
        // 30000.
        if (phoneEditBtnStatus.value == 1) {
            updatePhone(phone, 30000)
        } else {
            phoneEditBtnStatus.value = 1
        }
    }

    /**
     * Clears the confirmed order without calling finishCurrentOrder, so no cache commit is made
     * before exiting.
     */
    fun exitAfterOpen() {
        timingJob?.cancel()
        confirmOrderLiveData.value = null
        exitDeliver()
    }
}
