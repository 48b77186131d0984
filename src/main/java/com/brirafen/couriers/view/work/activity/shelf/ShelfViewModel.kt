/*
 * Runs a shelf-based warehouse-in screen: a scan first fills the shelf number into cellTypeName,
 * then the following scans fill the waybill (barCode) and phone, and a complete order is entered
 * through a chain of checks. onScanResult routes each scan. handleOrder runs a phone check, then
 * queryMultiplePackages, then queryMergeablePackages, and ends in addCurrentOrder, directly or
 * through commitMergedPackage. Completed orders sit at index 0 of the inherited wait-upload list.
 * The next new order sends the held one to the server through insertOrderToShelf. resetScanState
 * clears the shelf number after each order, so every order starts with a fresh shelf scan.
 */
package com.brirafen.couriers.view.work.activity.shelf

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.ExpressCallback
import validator.ShelfNoValidator as ShelfNoChecker
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.view.work.activity.smartInfo.SmartInfoApi
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.expand.isSpecialDevice
import com.brirafen.couriers.utils.expand.removeBrackets
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.BarRuleInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.CourierBalanceInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.WarehouseInOrderInterceptor
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import orderinfo.OrderInfo2
import request.ParamSigner
import app.data.PhotoUploadManager

/**
 * Shelf-based warehouse-in flow. A shelf number is scanned first and held in cellTypeName (the shelf
 * box binds it); the waybill goes in barCode. Waybill and phone scans follow. Each completed order
 * waits in the pending list until the next one pushes it to the server.
 */
class ShelfViewModel : OrderViewModel() {

    // --- 状态字段 ---
    private var pendingReset = false
    /**
     * Re-entry gate for handleOrder. It is set before the phone check starts and cleared in that
     * check's callback and in resetScanState, so a second read-complete event during the request
     * is ignored.
     */
    private var isHandlingOrder = false
    /**
     * Holds the last scanned code with brackets removed; onScanResult checks it both as a shelf
     * number and for its length.
     */
    private var currentShelfNo: String? = null
    /**
     * Zeroed whenever the waybill or phone text changes and on reset.
     */
    private var editChangeCount = 0
    private var stationId: String = ""
    private var deviceSn: String = ""
    private var isEditable = true
    private var lastShelfNo: String = ""

    // --- 内部引用 ---
    private val repository by lazy { DeliveryOrderApi() }
    /**
     * Only stored by setCallback; no method here reads it.
     */
    private var callback: (suspend CoroutineScope.() -> Boolean)? = null
    /**
     * Set by commitMergedPackage and cleared at the end of addCurrentOrder. While set,
     * addCurrentOrder takes the cell code, order type and box id from it instead of from the shelf
     * box.
     */
    private var mergePackageInfo: MultiplePackagesInfo? = null


    // --- LiveData定义 ---
    val settingBeanLiveData by lazy { MutableLiveData<SettingBean>() }
    /**
     * The four LiveData fields from here to checkEditOrderSuccessLiveData are lazily created; each
     * is built on its first access.
     */
    val printerStateLiveData by lazy { MutableLiveData<Boolean>() }
    val shelfEditTextEnableLiveData by lazy { MutableLiveData<Boolean>() }
    val addOrderSuccessLiveData by lazy { MutableLiveData<OrderInfo2>() }
    val checkEditOrderSuccessLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Receives the mergeable-package list from queryMergeablePackages; the order waits until
     * commitMergedPackage is called.
     */
    val insertStatusLiveData by lazy { MutableLiveData<ArrayList<MultiplePackagesInfo>>() }
    val eventShelfScanMode by lazy { MutableLiveData(true) }
    val reminderMobileLiveData by lazy { MutableLiveData<String>() }

    //  ----- 初始化 -----
    init {
        // At construction stationId is still empty, so SelectStationId is set to an empty value
        // here. setDeviceInfo sets it again with the real id.
        val handler = getCommonOrderHandler()
        handler.setParam("SelectStationId", stationId)
        handler.setParam("ExpressInType", getWarehouseType())
        handler.addInterceptor(BarRuleInterceptor())
        handler.addInterceptor(CourierBalanceInterceptor())
        handler.addInterceptor(WarehouseInOrderInterceptor())

        // A completed read of the edit boxes triggers handleOrder; edits to the waybill or phone
        // only reset editChangeCount.
        val editTextInfo = getOrderEditTextInfo()
        editTextInfo.setOnOrderReadCompleteListener(object : OrderEditTextInfo.OnOrderReadCompleteListener {
            override fun onOrderRead() {
                LogUtils3.debugTagged("order1", "onOrderReadComplete")
                handleOrder()
            }
        })

        editTextInfo.setOnBarChangeListener(object : OrderEditTextInfo.OnBarChangeListener {
            override fun onBarChanged(num: String?) {
                editChangeCount = 0
            }
        })

        editTextInfo.setOnPhoneChangeListener(object : OrderEditTextInfo.OnPhoneChangeListener {
            override fun onPhoneChanged(num: String?) {
                editChangeCount = 0
            }
        })
    }

    //查询多包裹合并
    private fun queryMergeablePackages() {
        // Decides whether the current order goes straight to addCurrentOrder or first needs a
        // merge lookup. There are three direct paths: no settings, merge disabled, or a masked
        // phone. Otherwise the lookup is done by phone.
        LogUtils3.debugTagged("queryMultiplePackages", "进入查询多包裹合并")
        val settingBean = getSettingBean()
        if (settingBean == null) {
            LogUtils3.debugTagged("queryMultiplePackages", "未开启多包裹合并")
            // 若未启用合并逻辑，直接执行插入
            addCurrentOrder(null)
            return
        }

        if (!settingBean.isEnableMultiplePackageMerge) {
            LogUtils3.debugTagged("queryMultiplePackages", "未开启多包裹合并")
            // 若未启用合并逻辑，直接执行插入
            addCurrentOrder(null)
            return
        }
        // A null phone becomes an empty string here, so isMasked and the query always get a
        // non-null value.
        val num = getOrderEditTextInfo().getPhone() ?: ""
        if (InputValidator.isMasked(num)) {
            LogUtils3.debugTagged("queryMultiplePackages", "隐私号码,直接入库")
            addCurrentOrder(null)
            return
        }

        LogUtils3.debugTagged("queryMultiplePackages", "开始查询多包裹合并")
        sendShowLoadingDialogMessage()

        val warehouseIntoRepository = getWarehouseIntoRepository()

        warehouseIntoRepository.queryMultiplePackageList(
            num,
            0,
            stationId,
            deviceSn,
            object : ExpressCallback {
                override fun onError(code: Int, msg: String?) {
                    sendDismissDialogMessage()
                    commitMergedPackage(null)
                }

                override fun onSuccess(result: Any?) {
                    sendDismissDialogMessage()

                    // An error and an empty result both fall through to commitMergedPackage(null),
                    // so the order is still entered without merging.
                    val list = result as List<MultiplePackagesInfo>?

                    if (list.isNullOrEmpty()) {
                        commitMergedPackage(null)
                        return
                    }

                    // Each returned item gets the phone currently in the box before the list is
                    // posted for selection.
                    list.forEach { item -> item.mobile = getOrderEditTextInfo().getPhone() }
                    LogUtils3.debugTagged("queryMultiplePackages", "合并包裹:${list.size}")
                    insertStatusLiveData.value = list as ArrayList<MultiplePackagesInfo>
                }
            }
        )
    }

    /**
     * A pre-handle result without data clears the whole scan, including the shelf number, instead
     * of passing it on to the parent handler.
     */
    override fun handlePreHandlerSuccess(result: PreHandlerExpressOrderResult?) {
        val data = result?.data
        if (data == null) {
            // 数据为空，重置扫描状态
            resetScanState()
            return
        }
        super.handlePreHandlerSuccess(result)
    }

    // ----- 删除订单 -----
    override fun onOrderDelete(code: Int, order: OrderInfo2) {
        // Removes the entry at index code first. For a waybill that passes isValidWaybillNo10, it
        // then deletes every remaining entry with the same normalized number and phone, and
        // finally empties the list.
        if (!getWaitUploadOrders().isNullOrEmpty()) {
            getWaitUploadOrders()?.removeAt(code)
        }

        val orderNo = order.expressNo
        if (InputValidator.isValidWaybillNo10(orderNo)) {
            val iterator = getWaitUploadOrders()!!.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (InputValidator.normalizeCode(item.expressNo) == InputValidator.normalizeCode(orderNo) &&
                    item.phone == order.phone
                ) {
                    deleteOrderByExpressNo(item.expressNo)
                    iterator.remove()
                }
            }
            clearWaitUploadOrders()
        }
    }

    // --- 添加当前订单 ---
    fun addCurrentOrder(url: String?) {
        // The locals are named barCode and receiveName, but they hold the shelf number
        // (cellTypeName) and the waybill (barCode).
        val barCode = getOrderEditTextInfo().getCellTypeName()
        val receiveName = getOrderEditTextInfo().getBarCode()
        val phone = getOrderEditTextInfo().getPhone()
        // Same precondition as handleOrder. An order is never added without shelf number,
        // waybill (barCode) and phone.
        if (barCode.isNullOrEmpty() || receiveName.isNullOrEmpty() || phone.isNullOrEmpty()) {
            LogUtils3.debugTagged("addCurrentOrder", "重要数据为空,不录入")
            return
        }

        if (isSoundEnabled()) {
            SoundPlayer.getInstance()
                .playWithDelayRules(R.raw.success)
        }

        // The waybill (barCode) is copied into waybillNo and compared against expressNo below.
        currentOrder.waybillNo = getOrderEditTextInfo().getBarCode()
        // currentOrder is a single inherited object that is filled in place. Its reference is
        // later stored in the list, so the fields written here are what the server receives when
        // the order is inserted.
        currentOrder.phone = getOrderEditTextInfo().getPhone()

        val expressCompany = getExpressCompany()!!
        currentOrder.expressId = expressCompany.getExpressId()
        currentOrder.expressName = expressCompany.getExpressName()
        currentOrder.expressCompanyName = expressCompany.getExpressName()
        currentOrder.cellTypeName = getOrderEditTextInfo().getCellTypeName()
        currentOrder.phoneSource = getOrderEditTextInfo().getPhoneSource()

        val info = MyApplication.getInstance().userInfo
        var accountId = info?.accountId ?: ""

        currentOrder.accountId = accountId
        currentOrder.accountIdAlt = accountId
        currentOrder.warehouseType = getWarehouseType()
        currentOrder.status = 0
        currentOrder.inTime = System.currentTimeMillis() / 1000

        // Example: a merge item with CellCode "B-2" and InType "x" gives cellCode "B-2". The order
        // type falls back to getWarehouseType() (201) because "x" is not a number.
        val multiplePackageInfo = mergePackageInfo
        if (multiplePackageInfo == null) {
            currentOrder.cellCode = getOrderEditTextInfo().getCellTypeName()
        } else {
            currentOrder.cellCode = multiplePackageInfo.CellCode
            currentOrder.orderType = multiplePackageInfo.InType?.toIntOrNull() ?: getWarehouseType()
            currentOrder.boxOrderId = multiplePackageInfo.BoxOrderId
        }

        LogUtils3.debugTagged(
            "print",
            "打印货号: ${currentOrder.expressNo} -> ${currentOrder.phone} -> ${currentOrder.cellCode},${currentOrder.cellTypeName}"
        )
        currentOrder.cellTypeName = getOrderEditTextInfo().getCellTypeName()

        val list = getWaitUploadOrders()

        //将之前的订单入库，添加最新的入库
        if (hasOrdersInList(list?.size ?: 0)) {
            // Only one order is held at a time. If the held order has the same waybill as the
            // current one, the scan is dropped as a repeat. Otherwise the held order is submitted
            // before the new one takes its place.
            LogUtils3.debugTagged("order", "已存在订单")
            val firstOrder = getFirstWaitUploadOrder()
            if (firstOrder != null) {
                // Compared against expressNo, not waybillNo, although waybillNo is the field
                // filled from the box above.
                if (firstOrder.expressNo == getOrderEditTextInfo().getBarCode()) {
                    resetScanState()
                    return
                }
                insertOrderToShelf(firstOrder)
            }
        }

        // Builds a semicolon-separated record. With device SN01 and cell A-3 it reads
        // "2;<now>;<expressNo>;设备号:SN01,货架号:A-3".
        val waybillNo = "2;${TimeUtils.getNowChineseDateTime()};${currentOrder.expressNo};" +
                "设备号:${deviceSn},货架号:${currentOrder.cellCode}"
        repository.updateOrderCache(false, waybillNo)

        // Added at index 0, so getFirstWaitUploadOrder returns this order on the next call.
        getWaitUploadOrders()?.add(0, currentOrder)
        LogUtils3.logWithStack("order", "添加待上传订单 ${currentOrder.expressNo}")

        if (shouldSaveScanPic()) {
            bindPictureToOrder(currentOrder)
        }

        insertNewPackageInOrder(currentOrder)
        waitUploadOrdersLiveData.value = getWaitUploadOrders()

        playPackageInputedSound()

        initRepository(getWarehouseIntoRepository(), getOrderEditTextInfo())
        val orderInfoJson = LogUtils3.format(currentOrder)
        LogUtils3.debugTagged("phonesource", "入库数据:$orderInfoJson")
        waitScanLiveData.value = false
        // This clears the shelf number (cellTypeName), so the next scan is treated as a shelf number again.
        resetScanState()

        // Both checks read mergePackageInfo before it is cleared on the last line. Pre-handling of
        // url happens only for an unmerged order with a non-empty url.
        if (mergePackageInfo == null && !url.isNullOrEmpty()) {
            preHandlerExpressOrder(url)
        }

        if (mergePackageInfo != null) {
            sendMessage("合并成功，请继续录单")
        }

        mergePackageInfo = null
    }

    // ----- 手机号码检测 -----
    fun checkExpressPhone(phone: String, callabck: (ValidMobileDeliveryBean?) -> Unit) {
        // Signs the base parameters plus device SN, phone and Version "1". The loading dialog is
        // dismissed on both outcomes.
        val ht = RequestParams.buildAllBaseParamsObject()
        ht["SmartBoxSn"] = deviceSn
        ht["RecvPhone"] = phone
        ht["Version"] = "1"

        sendShowLoadingDialogMessage()

        val headers = ParamSigner.sign(ht, RequestParams.getAccountId())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().checkExpressPhone2(headers as Map<String, Any>)
        )
            .subscribe(object : BaseHttpSubscriber<Any?>() {
                // The server message is shown when non-empty. The callback gets the parsed bean on
                // success and null on error, and handleOrder treats null as a rejection.
                override fun onSuccess(bean: Any?) {
                    val result = bean as ValidMobileDeliveryBean?
                    sendDismissDialogMessage()
                    val msg = result?.excuteMsg ?: ""
                    if (!TextUtils.isEmpty(msg)) {
                        sendMessage(msg)
                    }
                    callabck(result)
                }

                override fun onError(code: Int, msg: String) {
                    ToastUtils.showToast(msg)
                    sendDismissDialogMessage()
                    callabck(null)
                }
            })
    }

    // 通知货架号已扫描
    fun notifyShelfNoScanned(shelfNo: String) {
        // The shelfNo argument is not used; the call only raises checkEditOrderSuccessLiveData.
        checkEditOrderSuccessLiveData.value = true
    }

    /** 重置状态 */
    fun resetScanState() {
        // Emptying the shelf number makes onScanResult fall into shelf-number validation on the next scan.
        this.isHandlingOrder = false
        // Also clears currentShelfNo and pendingReset, then resets the order boxes, so
        // onScanResult treats the next scan as a shelf number.
        this.editChangeCount = 0
        getOrderEditTextInfo().setCellTypeName("")
        this.pendingReset = false
        this.currentShelfNo = null
        resetOrderInput()
    }

    /**
     * Fixed warehouse type 201. It is sent as the ExpressInType parameter and is the default order
     * type in addCurrentOrder.
     */
    override fun getWarehouseType(): Int {
        return 201
    }

    // ----- 入库 -----
    fun insertOrderToShelf(order: OrderInfo2, completion: (() -> Unit)? = null) {
        // Empties the wait list before the request. On error the order is appended back, so a
        // failed insert leaves it held for the next attempt.
        LogUtils3.logWithStack("order", "开始入库: ${order.expressNo}")
        val list = getWaitUploadOrders()
        list?.clear()
        waitUploadOrdersLiveData.postValue(getWaitUploadOrders())

        sendShowLoadingDialogMessage()

        getWarehouseIntoRepository().insertOrder(stationId, order, object : ExpressCallback {
            override fun onSuccess(result: Any?) {
                val data = result as ResponseBooleanBean

                sendToastMessage(data.excuteMsg)
                if (data.isExcuteResult) {
                    // 入库数量加一
                    setCurrentOrderCount(getCurrentOrderCount() + 1)
                    // On an accepted insert the local count goes up by one, the photo status for
                    // this order is set to 2, and the order cache is refreshed. A rejected insert
                    // shows the server message instead.
                    PhotoUploadManager.updateStatusByKeys(2, listOf(order))
                    // 成功发声
                    SoundPlayer.getInstance().play(R.raw.in_success, false, 0)
                    repository.updateOrderCache(true, "")
                } else {
                    sendMessage(data.excuteMsg)
                }
                completion?.invoke()
            }

            override fun onError(code: Int, msg: String?) {
                sendToastMessage(msg)
                // add appends at the end, so a newer order already at index 0 stays first.
                getWaitUploadOrders()?.add(order)
                waitUploadOrdersLiveData.postValue(getWaitUploadOrders())
                completion?.invoke()
            }
        })
    }

    // 提交合并包裹
    fun commitMergedPackage(multiplePackagesInfo: MultiplePackagesInfo?) {
        // Entry point after a merge choice, or with null when no merge applies. The stored value
        // is read and then cleared inside addCurrentOrder.
        mergePackageInfo = multiplePackagesInfo
        addCurrentOrder(null)
    }

    private fun onOrderCleared() {
    }

    fun refreshSettingBean() {
        settingBeanLiveData.value = getSettingBean()
    }

    fun refreshEditTextState() {
        shelfEditTextEnableLiveData.value = isEditableState()
        // 更新配置参数
        getCommonOrderHandler().updateParam("ExpressInType", getWarehouseType())
    }

    /**
     * Index 0 holds the most recently added order.
     */
    fun getFirstWaitUploadOrder(): OrderInfo2? {
        val orders = getWaitUploadOrders()
        return if (orders != null && orders.size > 0) {
            getWaitUploadOrders()!!.get(0)
        } else {
            null
        }
    }

    /**
     * Creates the list when absent, so later calls never see null.
     */
    fun clearWaitUploadOrders() {
        if (getWaitUploadOrders() == null) {
            setWaitUploadOrders(ArrayList())
        }
        getWaitUploadOrders()?.clear()
        waitUploadOrdersLiveData.value = getWaitUploadOrders()

        // onOrderCleared has an empty body, so this branch has no effect.
        if (isEditableState()) {
            return
        }

        onOrderCleared()
    }

    fun setDeviceInfo(stationId: String, deviceSn: String) {
        this.stationId = stationId
        this.deviceSn = deviceSn
        getCommonOrderHandler().setParam("SelectStationId", this.stationId)
        getCommonOrderHandler().setParam("MainDeviceSn", this.deviceSn)
    }

    /**
     * True for one or more held orders. addCurrentOrder calls it with the list size, or 0 when the
     * list is null.
     */
    open fun hasOrdersInList(size: Int): Boolean {
        return size >= 1
    }

    /**
     * The parent handling runs first. Then the order is gated: no pending pre-handle, no open
     * verification dialog, shelf number, waybill and phone all present, and not already handling
     * an order.
     */
    override fun handleOrder(url: String?) {
        super.handleOrder(url)

        // The shelf number sits in the local named barCode and the waybill in receiverName, the
        // same as in addCurrentOrder.
        if (getCommonOrderHandler().isRunning()) {
            LogUtils3.debugTagged("handleOrder", "撞库流程尚未结束,")
            return
        }

        if (getOrderEditTextInfo().isVerifying()) {
            LogUtils3.debugTagged("handleOrder", "处理弹出框")
            return
        }
        LogUtils3.logWithStack("order", "handleOrder 开始处理订单 $url")

        // 过滤条件
        val barCode = getOrderEditTextInfo().getCellTypeName()
        val receiverName = getOrderEditTextInfo().getBarCode()
        val phone = getOrderEditTextInfo().getPhone()
        if (barCode.isNullOrEmpty() || receiverName.isNullOrEmpty() || phone.isNullOrEmpty()) {
            LogUtils3.debugTagged("handleOrder", "重要数据为空,不录入")
            return
        }

        if (isHandlingOrder) {
            return
        }
        // Set before the asynchronous phone check, so repeated read events cannot start a second
        // check.
        isHandlingOrder = true

        LogUtils3.debugTagged("handleOrder", "开始检测疑似外送 ${getOrderEditTextInfo().getPhone()}")

        // A null phone is sent as an empty string.
        checkExpressPhone(getOrderEditTextInfo().getPhone() ?: "") { data ->
            isHandlingOrder = false
            LogUtils3.debugTagged("handleOrder", "检测疑似外送完成: ${data?.excuteMsg}")
            // A missing response or a false excuteResult rejects the order: it plays the
            // not-put-in sound when sound is on and resets everything, including the shelf number.
            if (data == null || data.excuteResult == false) {
                LogUtils3.debugTagged("", "检测电话号码为空,不录入")
                if (isSoundEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }

                resetScanState()
                return@checkExpressPhone
            }
            // A reminder posts its message and stops here. The order goes no further in this
            // method.
            if (data.isReminderMobile == true && data.excuteMsg != null) {
                reminderMobileLiveData.postValue(data.excuteMsg)
                return@checkExpressPhone
            }

            // Reached only after a passed phone check without a reminder.
            queryMultiplePackages()
        }
    }

    fun isEditableState(): Boolean {
        return isEditable
    }

    /**
     * Routes one scan by state. When a shelf number is present and shelf-scan mode is off, the
     * code is treated as waybill or phone data. Otherwise it is validated as a shelf number. On
     * the waybill side, a changed code starts pre-handling and a recognized number can fill an
     * empty phone. On the shelf side, a valid code is stored and the mode switches to waybill
     * scanning.
     */
    fun onScanResult(
        code: String?,
        cardNum: String?,
        orderDetail: OcrOrderDetail?,
        isSuccess: Boolean
    ) {
        // Stored for every scan, so on the waybill path this holds the waybill code, not a shelf
        // number.
        currentShelfNo = code?.removeBrackets()

        // 已有货架号且不在扫描货架号模式时，处理运单号和手机号
        if (!TextUtils.isEmpty(getOrderEditTextInfo().getCellTypeName())
            && eventShelfScanMode.value != true
        ) {

            // On a special device an unsuccessful scan is matched against the order detail, and
            // none of the remaining steps run.
            if (isSpecialDevice() && !isSuccess) {
                matchBarcodeDetail(code, orderDetail)
                return
            }
            replaceOcrMobile(code, cardNum)

            val barCode = getOrderEditTextInfo().getCellTypeName()
            if (barCode.isNullOrEmpty()) {
                sendMessage("请先扫描货架号")
                return
            }

            val receiverName = getOrderEditTextInfo().getBarCode()
            val phone = getOrderEditTextInfo().getPhone()
            // Example: with no phone yet, a scan "A12" (length 3) is ignored. A 12-character code
            // passes on.
            if ((receiverName.isNullOrEmpty() || phone.isNullOrEmpty()) && !code.isNullOrEmpty()) {
                val shelfNo = currentShelfNo
                if (shelfNo != null && shelfNo.length < 10) {
                    return
                }
            }

            LogUtils3.debugTagged("", "扫描数据：" + code + "   " + cardNum)
            if (TextUtils.isEmpty(code) || code == null) {
                return
            }

            // The next three checks in order: an empty or null code stops here, and a filtered
            // code stops as well.
            if (isCodeFiltered(code)) {
                return
            }

            // A code differing from the current waybill starts pre-handling, unless a
            // previous pre-handle is still running.
            if (code.isNotEmpty() && code != getOrderEditTextInfo().getBarCode()) {
                // While a pre-handle is still running, the new code is dropped entirely; even the
                // stock check below does not run.
                if (getCommonOrderHandler().isRunning()) {
                    return
                }

                // The box is updated before pre-handling starts. The success sound is skipped on
                // PDA devices and for URL codes.
                getOrderEditTextInfo().setBarCodeWithOrigin(code, OrderInfoOrigin.OCR)
                preHandlerExpressOrder(code, orderDetail)

                if (!isPdaDevice() && isSoundEnabled() && !InputValidator.isUrl(code)) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
                }
                postScanPicture()
            }

            // Runs for every code that passed the filters, whether or not it changed the waybill.
            startBarcodeStockCheck(code, orderDetail)

            // 已有运单号但手机号为空时，尝试用识别到的号码作为手机号
            val currentExpressNo = getOrderEditTextInfo().getBarCode()
            // Fills an empty phone only when the scanned code matches the waybill in the box.
            // isUniquePhone must accept cardNum against that waybill.
            if (!currentExpressNo.isNullOrEmpty() && getOrderEditTextInfo().getPhone().isNullOrEmpty()) {
                if (code.isNotEmpty() && getOrderEditTextInfo().getBarCode() != code) {
                    return
                }
                if (InputValidator.isUniquePhone(cardNum, getOrderEditTextInfo().getBarCode())) {
                    getOrderEditTextInfo().setPhoneWithSourceType(cardNum, OrderInfoOrigin.OCR)

                    if (isSoundEnabled()) {
                        SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
                    }
                    postScanPicture()
                }
            }
            return
        }

        // Reached when no shelf number is held or shelf-scan mode is on. An invalid code resets
        // the scan state and prompts for a shelf scan with a message, the pictures flag and a
        // sound.
        if (!ShelfNoChecker.isValid(currentShelfNo)) {
            resetScanState()
            sendMessage("请先扫描货架号")
            this.pictures.postValue(true)
            // 播放扫码提示音
            SoundPlayer.getInstance().play(R.raw.please_scan_shelf_no, false, 0)
            return
        }

        // Queries the express company by shelf number whenever it differs from lastShelfNo.
        if (lastShelfNo != currentShelfNo) {
            getWarehouseIntoRepository().queryExpressCompany(currentShelfNo!!, stationId)
        }

        if (!isPdaDevice()) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }
        // The shelf number is written to cellTypeName, and posting false switches later scans to
        // the waybill path.
        getOrderEditTextInfo().setCellTypeName(currentShelfNo)
        eventShelfScanMode.postValue(false)
    }

    /**
     * Runs on viewModelScope. Waybills starting with "JT", or an express id of "226", first wait
     * for an upload result with the read status set to 1. Every other order goes directly to
     * queryMergeablePackages.
     */
    fun queryMultiplePackages() {
        viewModelScope.launch {
            // 先处理速配易 JT/226
            val expressNo = getOrderEditTextInfo().getBarCode() ?: ""
            val expressId = getExpressCompany()?.expressId ?: ""

            if (expressNo.startsWith("JT") || expressId == "226") {
                sendShowLoadingDialogMessage()
                getOrderEditTextInfo().setReadStatus(1)

                // Suspends the coroutine until the manager returns. The read status goes back to 0
                // and the dialog closes whatever the result is.
                val uploadResult = ScanCodeToAliPayManager.awaitSpyUploadSuccess(expressNo)
                getOrderEditTextInfo().setReadStatus(0)
                sendDismissDialogMessage()

                when (uploadResult) {
                    is ScanCodeToAliPayManager.UploadResult.Success -> {
                        LogUtils2.logDebug("order", "速配易: 上传成功")
                    }

                    is ScanCodeToAliPayManager.UploadResult.NotFound -> {
                        LogUtils3.debugTagged("order", "速配易: 单号不在追踪范围, 直接继续")
                    }

                    is ScanCodeToAliPayManager.UploadResult.Failed -> {
                        LogUtils2.logDebug("order", "速配易: 上传失败, ${uploadResult.errorMsg}")
                        // On failure it shows a toast and plays a sound if enabled. After a
                        // 1-second delay it resets the scan state, and the return skips the merge
                        // query.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                MyApplication.getInstance(),
                                "极兔补到派: ${uploadResult.errorMsg}",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (AgreementUrls.isSoundModeOn()) {
                                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                            }
                            delay(1000)
                            resetScanState()
                        }
                        return@launch
                    }
                }
            }
            // Also reached after Success or NotFound, so those results continue the normal flow.
            queryMergeablePackages()
        }
    }

    fun refreshRepository() {
        repository.updateOrderCache(true, "")
    }

    fun setPendingReset(reset: Boolean) {
        this.pendingReset = reset
    }

    /**
     * Only stores the block; no method here invokes it.
     */
    fun setCallback(newCallback: (suspend CoroutineScope.() -> Boolean)?) {
        this.callback = newCallback
    }

    fun release() {
    }

    /** 当前录入的运单号 (barCode), 供扫描去重 */
    val stationName: String?
        get() = getOrderEditTextInfo().getBarCode()

    fun refreshOrderList() {
        waitUploadOrdersLiveData.value = getWaitUploadOrders()
    }

    /** 页面恢复时从货架号扫描重新开始 */
    fun onViewReset() {
        resetScanState()
    }

    /**
     * A failed or mistyped result gives an empty list. On success the list is posted before the
     * callback runs; on error a toast is shown and the callback gets an empty list.
     */
    fun loadExpressCompanies(deviceSn: String, callback: (List<ExpressCompany>) -> Unit) {
        SmartInfoApi().queryExpressCompanies(deviceSn, object : OnResultCallBack<Any?> {
            override fun onSuccess(result: Any?) {
                @Suppress("UNCHECKED_CAST")
                val list = (result as? List<ExpressCompany>) ?: emptyList()
                expressCompanyLiveData.value = list
                callback(list)
            }

            override fun onError(code: Int, msg: String?) {
                sendToastMessage(msg)
                callback(emptyList())
            }
        })
    }
}
