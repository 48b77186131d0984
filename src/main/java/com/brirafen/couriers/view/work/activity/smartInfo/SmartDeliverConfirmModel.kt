/*
 * Takes one parcel for a cell already chosen on the locker screen. A scanned waybill goes through
 * the base order handling, to which three interceptors are added; when the read completes,
 * onClickStartDeliver checks the receiver number, waits for an upload for JT or 226 waybills, may
 * search for mergeable packages, then sends the order. Results leave through LiveData:
 * reminderMobileLiveData and multiplePackagesLiveData stop the chain for a UI choice,
 * resultBeanLiveData carries the built OrderDeliverState, and openBoxFailedLiveData carries the
 * failure text. setTargetDevice supplies the serial and cell that the requests read, and the
 * submitting and pendingInput flags block re-entry until resetState clears them.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.work.activity.deliver.OrderDeliverState
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.BarRuleInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.CourierBalanceInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.WarehouseInOrderInterceptor
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.ParamSigner

/**
 * 可视化投柜(选格口投递)的录单: 单号碰库、校验收件号码、查询可合并包裹, 录入完成后下单打开所选格口, 把订单信息交回
 * 格口页面(SmartBoxViewActivity)确认投递。
 */
class SmartDeliverConfirmModel : OrderViewModel() {

    //目标智能柜与格口
    private var deviceSn = ""
    /**
     * Sent as CellId with every order; empty until setTargetDevice is called.
     */
    private var cellId = ""

    /**
     * The property's default JVM setter would clash with the explicit setSelectStationId below, so
     * it is given a different JVM name.
     */
    @set:JvmName("setSelectStationIdValue")
    var selectStationId: String = ""

    /**
     * Sent as IsForcedInDelivery and also ORed into isConfirmed; resetState clears it.
     */
    private var forcedInDelivery = false

    //弹框处理中, 暂停处理扫描
    private var pendingInput = false

    //本单已在校验号码、下单或已下单: 录入框再次回调时不再开始新的一轮, 失败或清空后才可重来
    private var submitting = false

    private val repository by lazy { SmartInfoApi() }

    //提示对方手机号码
    val reminderMobileLiveData by lazy { MutableLiveData<String>() }

    //可合并的包裹
    val multiplePackagesLiveData by lazy { MutableLiveData<List<MultiplePackagesInfo>>() }

    //录入结果, 交回格口页面
    val resultBeanLiveData by lazy { MutableLiveData<OrderDeliverState>() }

    //无法继续投递的提示
    val openBoxFailedLiveData by lazy { MutableLiveData<String>() }

    /**
     * The read-complete listener starts each round: once the text info reports the order as read,
     * processOrderRound runs and, through the override below, starts the delivery checks.
     */
    init {
        getCommonOrderHandler().addInterceptor(BarRuleInterceptor())
        getCommonOrderHandler().addInterceptor(CourierBalanceInterceptor())
        getCommonOrderHandler().addInterceptor(WarehouseInOrderInterceptor())
        getOrderEditTextInfo().setOnOrderReadCompleteListener(object :
            OrderEditTextInfo.OnOrderReadCompleteListener {
            override fun onOrderRead() {
                processOrderRound()
            }
        })
    }

    override fun getWarehouseType(): Int {
        return 202
    }

    fun setSelectStationId(stationId: String) {
        selectStationId = stationId
    }

    fun setTargetDevice(deviceSn: String, cellId: String) {
        this.deviceSn = deviceSn
        this.cellId = cellId
    }

    fun setForcedInDelivery(forced: Boolean) {
        forcedInDelivery = forced
    }

    override fun setPendingInputFlag() {
        pendingInput = true
    }

    override fun resetPendingFlag() {
        pendingInput = false
    }

    /**
     * 扫描到单号: 没有弹框处理中时进入碰库
     */
    fun preHandleBarcode(bar: String?, detail: OcrOrderDetail?) {
        // Scans that arrive while a dialog is pending are dropped, not queued.
        if (pendingInput) return
        preHandlerExpressOrder(bar, detail)
    }

    override fun preHandlerExpressOrder(code: String?, detail: OcrOrderDetail?) {
        // The target serial and station are handed over before every pre-handling, so a changed
        // target applies to the next scan.
        putTargetDevice(deviceSn, selectStationId)
        super.preHandlerExpressOrder(code, detail)
    }

    override fun processOrderRound(boxTag: String?) {
        // The base round handling runs first, then the start-delivery checks; a failed check only
        // shows a toast and waits for more input.
        super.processOrderRound(boxTag)
        onClickStartDeliver()
    }

    /**
     * 快递公司列表
     */
    fun queryExpressCompanies() {
        repository.queryExpressCompanies(deviceSn, object : OnResultCallBack<Any?> {
            // The numeric ExpressId becomes text by concatenation; a result that is not a list
            // gives an empty list, and items that are not CompanyBean are dropped.
            override fun onSuccess(result: Any?) {
                // 接口按 CompanyBean 解析, 转成选择框用的 ExpressCompany
                expressCompanyLiveData.value = (result as? List<*>)?.filterIsInstance<CompanyBean>()?.map { bean ->
                    ExpressCompany().apply {
                        expressId = "" + bean.ExpressId
                        expressName = bean.ExpressName
                    }
                } ?: emptyList()
            }

            override fun onError(code: Int, msg: String?) {
                // Errors post an empty list, so the selector still receives an answer.
                expressCompanyLiveData.value = emptyList()
            }
        })
    }

    /**
     * 开始投递: 单号、手机号、快递公司齐全后校验收件号码
     */
    fun onClickStartDeliver() {
        val info = getOrderEditTextInfo()
        if (info.getBarCode().isNullOrEmpty()) {
            ToastUtils.showToast("请扫描快递单号")
            return
        }
        if (info.getPhone().isNullOrEmpty()) {
            ToastUtils.showToast("请输入手机号码")
            return
        }
        // Whether a company is set is judged by getCellCode.
        if (info.getCellCode().isNullOrEmpty()) {
            ToastUtils.showToast("请选择快递公司")
            return
        }
        // A check already in progress or an order already under way ends the call silently, so
        // repeated read callbacks cannot start a second round.
        if (info.isVerifying() || submitting) {
            return
        }
        // Set before the request; it stays true through the reminder and package choices and is
        // cleared only by resetState or onOpenBoxFailed.
        submitting = true
        checkExpressPhone(info.getPhone() ?: "") { response ->
            if (response == null || response.excuteResult == false) {
                // A failed or missing check plays the not-put-in sound when sound is on, then
                // clears the order.
                if (isSoundEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }
                resetState()
            } else if (response.isReminderMobile == true && response.excuteMsg != null) {
                // A reminder stops the chain here with submitting still true; the UI decides which
                // step runs next.
                reminderMobileLiveData.postValue(response.excuteMsg)
            } else {
                queryMultiplePackages()
            }
        }
    }

    /**
     * 极兔(JT 开头或快递公司 226)先等补到派上传, 再查合包
     */
    fun queryMultiplePackages() {
        viewModelScope.launch {
            val expressNo = getOrderEditTextInfo().getBarCode() ?: ""
            val expressId = getExpressCompany()?.expressId ?: ""
            // For example, a waybill starting with JT, or company id 226, waits for the upload
            // before the merge search; other waybills go straight to checkMultiplePackageEnabled.
            if (expressNo.startsWith("JT") || expressId == "226") {
                sendShowLoadingDialogMessage()
                // The name-verifying flag and the loading dialog are both held only for the
                // duration of the wait.
                getOrderEditTextInfo().setNameVerifying(true)
                val result = ScanCodeToAliPayManager.awaitSpyUploadSuccess(expressNo)
                getOrderEditTextInfo().setNameVerifying(false)
                sendDismissDialogMessage()
                if (result is ScanCodeToAliPayManager.UploadResult.Failed) {
                    // A failed upload shows the error and plays the sound, then waits one second
                    // on the main dispatcher, clears the order and skips the merge search.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            MyApplication.getInstance(),
                            "极兔补到派: ${result.errorMsg}",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (isSoundEnabled()) {
                            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                        }
                        delay(1000)
                        resetState()
                    }
                    return@launch
                }
            }
            checkMultiplePackageEnabled()
        }
    }

    /**
     * 开启多包裹合并且号码可查时查询可合并包裹, 否则直接提交
     */
    fun checkMultiplePackageEnabled() {
        // The merge search is skipped, and the order sent directly, when settings are missing,
        // merging is off, the phone is masked or no locker serial is set.
        val setting = getSettingBean()
        val phone = getOrderEditTextInfo().getPhone() ?: ""
        if (setting == null || !setting.isEnableMultiplePackageMerge
            || InputValidator.isMasked(phone) || TextUtils.isEmpty(deviceSn)
        ) {
            submitOrder()
            return
        }
        sendShowLoadingDialogMessage()
        repository.searchOrder(phone, deviceSn, object : OnResultCallBack<Any?> {
            override fun onSuccess(result: Any?) {
                sendDismissDialogMessage()
                @Suppress("UNCHECKED_CAST")
                val list = result as? List<MultiplePackagesInfo>
                // An empty or unreadable result sends the order at once; a non-empty list is
                // copied into a new ArrayList and posted for the courier to choose from.
                if (list.isNullOrEmpty()) {
                    submitOrder()
                } else {
                    multiplePackagesLiveData.value = ArrayList(list)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // A failed search does not block delivery: the error is shown and the order is
                // sent anyway.
                sendDismissDialogMessage(msg)
                submitOrder()
            }
        })
    }

    /**
     * 提交本单(投入所选格口): 下单开箱, 预下单号交回格口页面确认
     */
    fun submitOrder() {
        // The state is built before the request, so the same object, with time set to the returned
        // orderId, is posted to resultBeanLiveData.
        val result = buildResult(null)
        sendShowLoadingDialogMessage()
        repository.sendOrder(sendParams(result), object : OnResultCallBack<SendOrderBean?> {
            override fun onSuccess(bean: SendOrderBean?) {
                sendDismissDialogMessage()
                if (bean != null && bean.isSendSuccess) {
                    resultBeanLiveData.value = result.apply { time = bean.orderId }
                } else {
                    // A reply without success uses a fixed text when sendMsg is null.
                    onOpenBoxFailed(bean?.sendMsg ?: "申请投递失败")
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                onOpenBoxFailed(errorMsg)
            }
        })
    }

    /**
     * 与已有包裹合并投递: 追加开箱
     */
    fun submitMergedOrder(info: MultiplePackagesInfo) {
        // Built with the chosen package, so time already holds boxOrderId and the merge fields are
        // filled in.
        val result = buildResult(info)
        sendShowLoadingDialogMessage()
        repository.openBox(sendParams(result), info, object : OnResultCallBack<AppendOrderResultBean?> {
            override fun onSuccess(bean: AppendOrderResultBean?) {
                sendDismissDialogMessage()
                if (bean == null || bean.excuteResult == false) {
                    onOpenBoxFailed(bean?.excuteMsg ?: "申请投递失败")
                } else {
                    resultBeanLiveData.value = result
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                onOpenBoxFailed(errorMsg)
            }
        })
    }

    /**
     * 未能下单: 本单可以重新提交
     */
    private fun onOpenBoxFailed(message: String?) {
        // Only submitting is released; the scanned order stays in place and can be sent again
        // without rescanning.
        submitting = false
        openBoxFailedLiveData.value = message
    }

    /**
     * 下单参数, 与格口页面 SmartBoxViewModel.buildSendParams 的一致
     */
    private fun sendParams(bean: OrderDeliverState): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val params = RequestParams.createSignedHeaders() as MutableMap<String, Any?>
        params["SmartBoxSn"] = deviceSn
        params["CellId"] = cellId
        // Fields are read in buildResult's layout: phone holds the company id, sent as ExpressId
        // (-1 when absent), and name holds the receiver number, sent as RecvPhone.
        params["ExpressNo"] = bean.code
        params["ExpressId"] = bean.phone ?: "-1"
        params["RecvPhone"] = bean.name
        params["IsForce"] = bean.isConfirmed.toString()
        // PhotoUrl is added only when a picture was stored for this waybill.
        if (!bean.remark.isNullOrBlank()) {
            params["PhotoUrl"] = bean.remark
        }
        params["SmsType"] = bean.status
        // Size, excluded cell and sort type are sent as fixed values; the target cell is given by
        // CellId.
        params["BoxType"] = "0"
        params["ExcludeCellSn"] = ""
        params["SortType"] = "0"
        // Without a phone source, the fixed value 30000 is sent.
        params["PhoneSource"] = bean.route ?: "30000"
        params["OutName"] = bean.tag ?: ""
        params["IsForcedInDelivery"] = forcedInDelivery.toString()
        return params
    }

    private fun buildResult(boxInfo: MultiplePackagesInfo?): OrderDeliverState {
        val info = getOrderEditTextInfo()
        // The phone is trimmed; a number containing '*' takes its status from getReadStatus, and
        // any other number gets "0".
        val phone = info.getPhone()?.trim() ?: ""
        val company = getExpressCompany()
        val expressNo = info.getBarCode() ?: ""
        return OrderDeliverState().apply {
            code = expressNo
            this.phone = company?.expressId
            name = phone
            // When no company object is known, the cell code text is used instead.
            address = company?.expressName ?: info.getCellCode()
            status = if (phone.contains("*")) info.getReadStatus().toString() else "0"
            remark = getPictures()[expressNo]
            // Forced if the current order was forced or forcedInDelivery is set.
            isConfirmed = getCurrentOrder().isForce() || forcedInDelivery
            route = info.getPhoneSource()
            tag = info.getReceiverName() ?: ""
            this.boxInfo = boxInfo
            // The merge fields stay null for a plain order; submitOrder later sets time to the new
            // order id.
            time = boxInfo?.boxOrderId
            mark = boxInfo?.newCellName
            sign = boxInfo?.subsidiaryCode
            pack = boxInfo?.subsidiaryBoxCode
        }
    }

    /**
     * 清空本单, 重新录入
     */
    fun resetState() {
        // Clears the input and every gate, so the next read starts a new round.
        clearOrderInput()
        forcedInDelivery = false
        submitting = false
        pendingInput = false
    }

    private fun checkExpressPhone(phone: String, callback: (ValidMobileDeliveryBean?) -> Unit) {
        val params = RequestParams.buildAllBaseParamsObject()
        params["SmartBoxSn"] = deviceSn
        params["RecvPhone"] = phone
        params["Version"] = "1"
        sendShowLoadingDialogMessage()
        @Suppress("UNCHECKED_CAST")
        val signed = ParamSigner.sign(params, RequestParams.getAppChannel()) as Map<String, Any>
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService().checkExpressPhone2(signed)
        ).subscribe(object : BaseHttpSubscriber<ValidMobileDeliveryBean>() {
            override fun onSuccess(data: ValidMobileDeliveryBean) {
                sendDismissDialogMessage()
                val msg = data.excuteMsg ?: ""
                // A non-empty excuteMsg is shown for every reply, success or not, before the
                // callback decides what happens next.
                if (!TextUtils.isEmpty(msg)) {
                    sendMessage(msg)
                }
                callback(data)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(errorMsg)
                // Network errors show a toast and pass null, which onClickStartDeliver treats as a
                // failed check.
                callback(null)
            }
        })
    }
}
