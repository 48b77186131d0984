/*
 * Handles dropping a parcel into a remote locker over HTTP, from finished barcode, phone and
 * company input through opening a cell to confirming or cancelling it. When the order editor
 * finishes reading, processOrderRound calls onclickStartDeliver. That method checks the input and
 * the receiver phone with the server, may wait on an upload in queryMultiplePackages, then either
 * searches for packages to merge or calls sendOrder. sendOrder and appendOrder rebuild the shared
 * params map and orderInfo through prepareOrderInfo and publish orderInfo through
 * ResultBeanLiveData; the confirm and cancel methods later read ids back from orderInfo.
 * setDeviceInfo should run before requests because they carry deviceSn, and reset clears the
 * per-parcel state between rounds.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.RequestAppendOrderInfo
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.SoundSettings
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.work.activity.smartInfo.SmartInfoApi
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.BarRuleInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.CourierBalanceInterceptor
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor.WarehouseInOrderInterceptor
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.ParamSigner
import request.RequestBodyBuilder
import entity.BoxRecord
import app.data.PhotoUploadManager

// 通用快递接口投柜处理
class CourierHttpDeliverViewModel() : OrderViewModel() {

    /**
     * The parcel currently being handled. prepareOrderInfo replaces it before each send or append,
     * server results are copied into it on success, and reset sets it to null; the confirm and
     * cancel methods return early while it is null.
     */
    var orderInfo: DeliverOrderInfo? = null
        private set
    /**
     * Shared request body for sendOrder and appendOrder, cleared and refilled by prepareOrderInfo
     * on every call. The methods that declare a local params or parms build their own maps and do
     * not touch this one.
     */
    private val params = HashMap<String, Any?>()
    /**
     * Sent as IsForcedInDelivery. While true it also stops queryMultiplePackages from diverting to
     * the phone-changed path. reset sets it back to false.
     */
    private var forcedInDelivery = false
    /**
     * Incremented after each successful confirmWithSms or confirmAppend. reset does not clear it,
     * so it keeps counting across parcels for the life of the view model.
     */
    var appendCount = 0

    //目标设备序列号  智能柜、终端机
    private var deviceSn = ""
    /**
     * Only sent as SelectStationId in onOcrResult when it is not empty, and passed to
     * putTargetDevice before an order is looked up.
     */
    private var stationId = ""

    /**
     * Sent as the BoxType string in prepareOrderInfo; the default is 1 until setBoxType is called.
     */
    private var boxType: Int = 1

    //提交状态
    private var submitting = false

    /**
     * Registers three interceptors on the shared order handler. It also hooks the editor's
     * read-complete event, so a finished read starts a delivery round without any tap.
     */
    init {
        getCommonOrderHandler().addInterceptor(BarRuleInterceptor())
        getCommonOrderHandler().addInterceptor(CourierBalanceInterceptor())
        getCommonOrderHandler().addInterceptor(WarehouseInOrderInterceptor())

        getOrderEditTextInfo().setOnOrderReadCompleteListener(object :
            OrderEditTextInfo.OnOrderReadCompleteListener {
            override fun onOrderRead() {
                LogUtils3.debugTagged(TAG, "onOrderReadComplete")
                processOrderRound()
            }
        })
    }

    /**
     * Sent to the server as the SortType string by prepareOrderInfo, for example "0" until
     * setSortType is called.
     */
    private var sortType = 0

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setForcedInDelivery(forcedInDelivery: Boolean) {
        this.forcedInDelivery = forcedInDelivery
    }

    fun isForcedInDelivery(): Boolean {
        return forcedInDelivery
    }

    fun setBoxType(boxType: Int) {
        this.boxType = boxType
    }

    /**
     * This fixed value is also passed as ExpressInType to the order handler in onOcrResult.
     */
    override fun getWarehouseType(): Int {
        return 202
    }

    /**
     * Runs the base round first, then starts delivery. Every completed read therefore leads to
     * onclickStartDeliver, which applies its own checks and guards.
     */
    override fun processOrderRound(boxTag: String?) {
        super.processOrderRound(boxTag)
        LogUtils3.debugTagged(TAG, "handleOrder")
        onclickStartDeliver()
    }

    /**
     * Builds both the request map and orderInfo from the editor's current input, so it must run
     * right before each send or append. It always sets orderInfo, and every field it reads is
     * taken again at call time.
     */
    private fun prepareOrderInfo() {
        params.clear()
        // A missing phone becomes an empty string. The empty string then gives SmsType "0" and
        // skips the merge lookup later on.
        val smsSubscribePhone = getOrderEditTextInfo().getPhone()?.trim() ?: ""
        val parms = RequestParams.buildOrderParams()
        parms["SmartBoxSn"] = deviceSn
        parms["ExpressNo"] = getOrderEditTextInfo().getBarCode() ?: ""
        val selectCompanyData = getExpressCompany()

        parms["ExpressId"] = selectCompanyData?.expressId
        parms["RecvPhone"] = smsSubscribePhone
        parms["IsForce"] = getCurrentOrder().isForce().toString()
        parms["BoxType"] = boxType.toString()
        parms["SortType"] = "" + sortType

        // The barcode doubles as the key into getPictures(). PhotoUrl is only added when a photo
        // was taken for this barcode.
        val itemsPicture = getOrderEditTextInfo().getBarCode() ?: ""
        val pictures = uploadPictureByOrder(
            itemsPicture,
            getExpressCompany()?.expressId ?: "",
            smsSubscribePhone,
            getExpressCompany()?.expressName ?: "",
        )
        // Only a non-blank URL is sent. A parcel without a photo leaves PhotoUrl out of the map.
        if (InputValidator.isNotBlank(pictures)) {
            parms["PhotoUrl"] = pictures
        }
        // A masked phone uses the editor's read status as SmsType. For example, "138****1234"
        // contains '*' and sends getReadStatus(), while "13800001234" or an empty phone sends "0".
        // confirmWithSms repeats this same rule against orderInfo.name.
        if (InputValidator.isNotBlank(smsSubscribePhone)) {
            if (smsSubscribePhone.contains("*")) {
                parms["SmsType"] = getOrderEditTextInfo().getReadStatus().toString()
            } else {
                parms["SmsType"] = "0"
            }
        } else {
            parms["SmsType"] = "0"
        }
        parms["ExcludeCellSn"] = ""

        parms["PhoneSource"] = getOrderEditTextInfo().getPhoneSource()
        parms["OutName"] = getOrderEditTextInfo().getReceiverName() ?: ""
        parms["IsForcedInDelivery"] = forcedInDelivery.toString()
        // Merges into the freshly cleared shared map, so no key from an earlier parcel survives.
        params.putAll(parms as Map<String, Any?>)

        // orderInfo fields are filled from the map as follows: phone holds the ExpressId, name
        // holds the receiver phone and route holds PhoneSource. The confirm, cancel and append
        // methods read these same fields back, so they must change together.
        orderInfo = DeliverOrderInfo().apply {
            code = params["ExpressNo"] as String?
            phone = params["ExpressId"] as String?
            name = params["RecvPhone"] as String?
            status = params["SmsType"].toString()
            // isConfirmed is true only when IsForce was the string "true".
            isConfirmed = params["IsForce"].toString() == "true"
            route = params["PhoneSource"].toString()
            // When no picture exists, PhotoUrl is absent and remark is left empty; confirmAppend
            // and cancelAppend send remark as it is.
            remark = params["PhotoUrl"]?.toString() ?: ""
            // address takes the company name straight from the selected company, not from the map.
            address = getExpressCompany()?.expressName ?: ""
            tag = params["OutName"].toString()
        }
    }

    /**
     * Returns the URL the photo will have and queues the local record without waiting for it. The
     * caller can put the URL in the request at once while the insert runs in viewModelScope. It
     * returns null when no picture is stored for expressNo.
     */
    fun uploadPictureByOrder(
        expressNo: String,
        expressCompanyId: String,
        receiverMobile: String,
        expressName: String
    ): String? {
        // With no photo path for this barcode, nothing is queued and the caller sends no PhotoUrl.
        val photoPath = getPictures()[expressNo] ?: return null
        // The object name is the barcode, an underscore, the current second passed through
        // formatTimeOfDay, then ".jpg". Two calls for the same barcode in different seconds give
        // different names.
        val ossPath =
            "${expressNo}_${TimeUtils.formatTimeOfDay("${System.currentTimeMillis() / 1000}")}.jpg"
        // The returned URL and the queued record share the same ossPath, which links the server
        // order to the upload.
        val url = MyApplication.getInstance().getQiniuBaseUrl(7) + ossPath
        // The insert runs asynchronously and is cancelled with the view model's scope. The URL may
        // be returned before the record is stored.
        viewModelScope.launch {
            LogUtils3.debugTagged("bindPictureByOrder", "$expressNo, $photoPath")
            PhotoUploadManager.insertPhoto(
                BoxRecord(
                    null,
                    expressNo,
                    expressCompanyId,
                    receiverMobile,
                    ossPath,
                    photoPath,
                    System.currentTimeMillis() / 1000,
                    0,
                    0,
                    2,
                    expressName,
                    "",
                    0
                )
            )
        }
        return url
    }

    /**
     * Created on first use. It carries the search, send, open and confirm calls that report
     * through OnResultCallBack.
     */
    val repository: SmartInfoApi by lazy {
        SmartInfoApi()
    }

    //多包裹信息
    val multiplePackagesLiveData: MutableLiveData<List<MultiplePackagesInfo>> by lazy {
        MutableLiveData()
    }

    //提示对方手机号码
    val reminderMobileLiveData by lazy {
        MutableLiveData<String>()
    }

    //对多投件
    fun appendOrder(boxInfo: MultiplePackagesInfo) {
        sendShowLoadingDialogMessage()
        prepareOrderInfo()

        repository.openBox(params, boxInfo, object : OnResultCallBack<AppendOrderResultBean> {
            override fun onSuccess(data: AppendOrderResultBean?) {
                sendDismissDialogMessage()
                // Null data or an explicit false is a failure; a null excuteResult counts as
                // success.
                if (data == null || data.excuteResult == false) {
                    openBoxFailed.value = data?.excuteMsg ?: "申请投递失败"
                } else {
                    // boxInfo is kept so that confirmAppend and cancelAppend can later send its
                    // cellId and boxOrderId.
                    orderInfo?.boxInfo = boxInfo
                    orderInfo?.time = boxInfo.boxOrderId
                    orderInfo?.mark = boxInfo.newCellName
                    orderInfo?.sign = boxInfo.subsidiaryCode
                    orderInfo?.pack = boxInfo.subsidiaryBoxCode
                    ResultBeanLiveData.value = orderInfo
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                // A transport error reaches the screen as the raw error text through
                // openBoxFailed.
                openBoxFailed.value = errorMsg
            }
        })
    }

    //开箱失败提示
    val openBoxFailed by lazy {
        MutableLiveData<String>()
    }

    //投柜结果
    val ResultBeanLiveData: MutableLiveData<DeliverOrderInfo> by lazy {
        MutableLiveData()
    }

    //设置参数来修改智能柜或终端
    fun setDeviceInfo(targetDeviceSn: String, mboxStationId: String) {
        this.deviceSn = targetDeviceSn
        this.stationId = mboxStationId
        LogUtils3.debugTagged(
            TAG,
            "targetDeviceSn:" + targetDeviceSn + "  , mboxStationId:" + mboxStationId
        )
    }

    fun getDeviceSn(): String {
        return deviceSn
    }

    //获取快递公司列表
    fun queryExpressCompany() {
        LogUtils3.debugTagged(TAG, "getExpressCompany targetDeviceSn:" + deviceSn)

        // This local params shadows the shared field and is only used for this request.
        val params = RequestParams.createSignedHeaders()
        params["DeviceSn"] = deviceSn
        val body = RequestBodyBuilder.build(params, MyApplication.getInstance().userInfo.getToken())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().QueryCourierExpressCompany2(body)
        ).subscribe(
            object : BaseHttpSubscriber<List<ExpressCompany>>() {
                override fun onSuccess(data: List<ExpressCompany>) {
                    getExpressCompanyLiveData().value = data
                }

                override fun onError(code: Int, errorMsg: String) {
                    LogUtils3.debugTagged(TAG, "请选择快递公司")
                    getExpressCompanyLiveData().value = emptyList()
                }
            })
    }

    /**
     * Entry point of a delivery round. It needs a barcode, a phone and a cell code, and it leaves
     * silently while the editor is still verifying or a phone check is in flight. Each missing
     * field shows its own toast and stops.
     */
    fun onclickStartDeliver() {
        LogUtils3.debugTagged(TAG, "onclickStartDeliver")
        val deliverSn = getOrderEditTextInfo().getBarCode()
        if (deliverSn.isNullOrEmpty()) {
            ToastUtils.showToast("请扫描快递单号")
            return
        }
        val phone = getOrderEditTextInfo().getPhone()
        if (phone.isNullOrEmpty()) {
            ToastUtils.showToast("请输入手机号码")
            return
        }
        val companyCode = getOrderEditTextInfo().getCellCode()
        if (companyCode.isNullOrEmpty()) {
            ToastUtils.showToast("请选择快递公司")
            return
        }
        if (getOrderEditTextInfo().isVerifying()) {
            return
        }
        // submitting blocks a second round while the phone check is pending. It is cleared at the
        // start of that check's callback, which runs on both success and error, and reset clears
        // it too.
        if (submitting) {
            return
        }
        submitting = true

        LogUtils3.debugTagged("handleOrder", "开始检测疑似外送 ${getOrderEditTextInfo().getPhone()}")
        val deliveryPhone = getOrderEditTextInfo().getPhone()
        // When the server rejects the phone or the request fails, the callback gets a null or
        // false result; the round then plays the not-put-in sound and resets the input.
        checkExpressPhone(deliveryPhone ?: "") { response: ValidMobileDeliveryBean? ->
            submitting = false
            LogUtils3.debugTagged("handleOrder", "检测疑似外送完成: ${response?.excuteMsg}")
            if (response == null ||
                response.excuteResult == false
            ) {
                //电话号码为空
                LogUtils3.debugTagged("", "检测电话号码为空,不录入")
                if (isSoundEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }
                reset()
            } else {
                // A reminder result needs a non-null message. Without one the round carries on to
                // queryMultiplePackages with reSelect false.
                if (response.isReminderMobile == true && response.excuteMsg != null) {
                    //提示手机号码接收人
                    reminderMobileLiveData.postValue(response.excuteMsg)
                } else {
                    queryMultiplePackages(false)
                }
            }
        }
    }

    // PAD 投柜页的叫法: 暂停/恢复扫码、当前投柜结果、设备号、确认投柜/追投、退出设备、按柜型查格口
    fun pauseScan() = setPendingInputFlag()
    fun resumeScan() = resetPendingFlag()
    /**
     * Reads orderInfo live, so it turns null again after reset.
     */
    val deliverResult: DeliverOrderInfo? get() = orderInfo
    val deviceNo: String get() = deviceSn
    fun confirmDeliver(mergeType: Int) = confirmWithSms(mergeType)
    fun finishAppend(mergeType: Int) = confirmAppend(mergeType)
    fun exitDevice() = exitSend()
    fun setLockerMode(isLocker: Boolean) = queryGridInfo(isLocker)

    // 开箱: 单号、手机号、快递公司齐全且就绪时提交; 手机号改过的直接查多包裹合并
    fun openBox() {
        if (getOrderEditTextInfo().getBarCode().isNullOrEmpty() || getOrderEditTextInfo().getPhone().isNullOrEmpty() || getOrderEditTextInfo().getCellCode().isNullOrEmpty()) {
            ToastUtils.showToast("数据为空,不录入")
            return
        }
        if (getOrderEditTextInfo().isReady()) {
            if (getOrderEditTextInfo().isPhoneChanged()) checkMultiplePackageMerge(false) else onclickStartDeliver()
        }
    }

    /**
     * 查询格口信息 上柜接口 或则 微信扫码
     */
    fun queryGridInfo(isWXScanCode: Boolean) { //查询格口信息
        // Local params, separate from the shared map.
        val params = RequestParams.createSignedHeaders()
        params["SmartBoxSn"] = deviceSn
        params["IsQueryOrder"] = "true"
        sendShowLoadingDialogMessage()
        params["IsMultiple"] = "true"
        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        val getGridInfo: Observable<HttpResponse<GridOutBean2>> =
            if (isWXScanCode) {
                HttpApiHelper.getInstance().getOpenApiService().GetGridInfoForWx(body)
            } else {
                HttpApiHelper.getInstance().getOpenApiService().GetGridInfo(body)
            }
        HttpApiHelper.commitHttpRequest(
            getGridInfo
        ).subscribe(object : BaseHttpSubscriber<GridOutBean2>() {
            override fun onSuccess(data: GridOutBean2?) {
                sendDismissDialogMessage()
                // A null body is treated like an error: an "init" error event plus a null grid
                // value, so the grid observer sees the failure in both cases.
                if (data != null) {
                    getGridInfoLiveData().postValue(data)
                } else {
                    errorLiveData.postValue(ErrorEvent(0, "init", "获取格口信息失败", 0))
                    getGridInfoLiveData().postValue(null)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(ErrorEvent(0, "init", errorMsg, 0))
                getGridInfoLiveData().postValue(null)
            }
        })
    }

    // 按收件电话查询可合并的多包裹
    fun requestMultiplePackages(inDelivery: Boolean) {
        val receiverMobile = getOrderEditTextInfo().getPhone() ?: ""

        if (InputValidator.isInvalid(getOrderEditTextInfo().getPhone()) || TextUtils.isEmpty(deviceSn)) {
            // 无收件电话或设备SN，直接投递,不查询多包合并
            sendOrder(inDelivery)
            return
        }

        sendShowLoadingDialogMessage()
        repository.searchOrder(
            receiverMobile,
            deviceSn,
            object : OnResultCallBack<List<MultiplePackagesInfo>> {
                override fun onSuccess(data: List<MultiplePackagesInfo>?) {
                    sendDismissDialogMessage()
                    if (data.isNullOrEmpty()) {
                        sendOrder(inDelivery)
                    } else {
                        // Copies the list so later changes to the callback's list do not reach
                        // observers.
                        multiplePackagesLiveData.value = ArrayList(data)
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    // The dialog is closed with the error text, and the parcel is still sent as a
                    // plain delivery.
                    sendDismissDialogMessage(errorMsg)
                    sendOrder(inDelivery)
                }
            })
    }

    /**
     * Uses the merge search only when the setting bean exists and has merging turned on.
     * Otherwise, or with no settings, it sends directly.
     */
    fun checkMultiplePackageMerge(inDelivery: Boolean) {
        val setting = getSettingBean()
        if (setting != null && setting.isEnableMultiplePackageMerge) {
            requestMultiplePackages(inDelivery)
        } else {
            LogUtils3.debugTagged("queryMultiplePackages", "未开启多包裹合并")
            sendOrder(inDelivery)
        }
    }

    //投件
    fun sendOrder(inDelivery: Boolean) {
        sendShowLoadingDialogMessage()
        // Must come before the request because it refills the shared params and replaces
        // orderInfo, which the success branch fills in.
        prepareOrderInfo()
        repository.sendOrder(params, object : OnResultCallBack<SendOrderBean> {
            override fun onSuccess(data: SendOrderBean?) {
                sendDismissDialogMessage()
                if (data == null) {
                    if (inDelivery) {
                        errorLiveData.postValue(ErrorEvent(0, "reselect", "重选格口失败", 0))
                    } else {
                        errorLiveData.postValue(ErrorEvent(0, "input", "投柜失败", 0))
                    }
                    val trackArgs = HashMap<String, String>()
                    trackArgs["ApplyResult"] = "false"
                    EventTracker.onEvent("BoxWxDeliverApply", trackArgs)
                    if (isSoundEnabled()) {
                        SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                    }
                } else {
                    // A body with isSendSuccess false is a refusal: it plays the not-put-in sound
                    // and shows sendMsg through orderPutInTips, with no error event.
                    if (data.isSendSuccess) {
                        //投柜成功
                        orderInfo?.time = data.orderId
                        // Server fields are stored in orderInfo's generic slots: time keeps the
                        // order id that confirmWithSms and the cancel methods send, and mark,
                        // extra, sign, pack and count keep cell name, box number, desk number,
                        // desk box number and box status.
                        orderInfo?.mark = data.newCellName
                        orderInfo?.extra = data.boxNo
                        orderInfo?.sign = data.deskNo
                        orderInfo?.pack = data.deskBoxNo
                        orderInfo?.count = data.boxStatus

                        ResultBeanLiveData.value = orderInfo
                    } else {
                        //投柜失败
                        if (isSoundEnabled()) {
                            SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                        }
                        orderPutInTips.postValue(data.sendMsg)
                    }
                }
            }

            // A transport error always uses the "input" tag, even when inDelivery is true.
            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(ErrorEvent(0, "input", errorMsg, 0))
                val trackArgs = HashMap<String, String>()
                trackArgs["ApplyResult"] = errorMsg
                EventTracker.onEvent("BoxWxDeliverApply", trackArgs)
            }
        })
    }

    /**
     * Runs in viewModelScope. A barcode starting with "JT", or express id "226", first waits for
     * ScanCodeToAliPayManager's upload. For example, barcode "JT0001" waits, and a Failed result
     * toasts, sounds, waits one second, resets and ends the round. NotFound and Success fall
     * through to the phone rule below.
     */
    fun queryMultiplePackages(reSelect: Boolean) {
        viewModelScope.launch {
            val packageNumber = getOrderEditTextInfo().getBarCode() ?: ""
            val expressId = getExpressCompany()?.expressId ?: ""

            if (packageNumber.startsWith("JT") || expressId == "226") {
                sendShowLoadingDialogMessage()

                // The name-verifying flag is held for the whole wait so other input paths can see
                // that the round is busy.
                getOrderEditTextInfo().setNameVerifying(true)
                val result = ScanCodeToAliPayManager.awaitSpyUploadSuccess(packageNumber)
                getOrderEditTextInfo().setNameVerifying(false)

                sendDismissDialogMessage()

                when (result) {
                    is ScanCodeToAliPayManager.UploadResult.NotFound -> {
                        LogUtils3.debugTagged("order", "速配易: 单号不在追踪范围, 直接继续")
                    }

                    is ScanCodeToAliPayManager.UploadResult.Success -> {
                        LogUtils2.d("order", "速配易: 上传成功")
                    }

                    is ScanCodeToAliPayManager.UploadResult.Failed -> {
                        LogUtils2.d("order", "速配易: 上传失败, ${result.errorMsg}")

                        // The toast, sound and delayed reset are run on the main thread because
                        // they touch the UI and the editor.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                MyApplication.getInstance(),
                                "极兔补到派: ${result.errorMsg}",
                                Toast.LENGTH_SHORT
                            ).show()
                            if (SoundSettings.isSoundOn()) {
                                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                            }
                            // The one-second pause keeps the failure message on screen before
                            // reset clears the input.
                            delay(1000)
                            reset()
                        }
                        return@launch
                    }
                }
            }
            // On a first pass, on a non-PDA device, and without forced delivery, a phone that is
            // not a full number only marks the phone as changed and stops. For example,
            // "138****1234" sets the flag and waits for openBox, while "13800001234" goes straight
            // to the merge check.
            if (!reSelect && !isPdaDevice() && !isForcedInDelivery() &&
                !InputValidator.isPhoneNumber(getOrderEditTextInfo().getPhone())
            ) {
                getOrderEditTextInfo().setPhoneChanged(true)
            } else {
                checkMultiplePackageMerge(reSelect)
            }
        }
    }

    //格口信息查询
    private var gridInfoLiveData = MutableLiveData<GridOutBean2?>()

    fun getGridInfoLiveData(): MutableLiveData<GridOutBean2?> {
        return gridInfoLiveData
    }

    //确认投柜
    fun confirmWithSms(mergeType: Int) {
        if (orderInfo == null) return
        val parms = RequestParams.buildAllBaseParamsObject()
        parms["SmartBoxSn"] = deviceSn
        // orderInfo.name holds the receiver phone, so this applies the same masked-phone SmsType
        // rule as prepareOrderInfo.
        val currentOrder = orderInfo!!.name
        if (currentOrder != null && currentOrder.contains("*")) {
            parms["SmsType"] = orderInfo!!.status
        } else {
            parms["SmsType"] = "0"
        }
        val phoneSource = orderInfo!!.route
        // A blank phone source is sent as "0".
        if (InputValidator.isBlank(phoneSource)) {
            parms["PhoneSource"] = "0"
        } else {
            parms["PhoneSource"] = phoneSource
        }
        // Sent as a Boolean, not a string; the map from buildAllBaseParamsObject accepts mixed
        // value types.
        parms["IsCheckStatus"] = false

        parms["OutName"] = orderInfo?.tag ?: ""
        parms["BusinessOrderId"] = orderInfo?.time ?: ""
        sendShowLoadingViewMessage()

        repository.confirmSend(parms, object : OnResultCallBack<ConfirmBean> {
            override fun onSuccess(bean: ConfirmBean?) {
                sendDismissDialogMessage()
                if (bean != null) {
                    if (bean.isConfirmSuccess) {
                        // Only a confirmed success counts toward appendCount; refusals and errors
                        // leave it unchanged.
                        appendCount++
                        resultLiveData.postValue(ConfirmEvent(mergeType, bean))
                        val trackArgs = HashMap<String, String>()
                        trackArgs["SubResult"] = "true"
                        EventTracker.onEvent("BoxWxDeliverSub", trackArgs)
                    } else {
                        errorLiveData.postValue(
                            ErrorEvent(mergeType, "confirm", bean.confirmMsg, 0)
                        )
                        val trackArgs = HashMap<String, String>()
                        trackArgs["SubResult"] = bean.confirmMsg
                        EventTracker.onEvent("BoxWxDeliverSub", trackArgs)
                    }
                } else {
                    errorLiveData.postValue(
                        ErrorEvent(mergeType, "confirm", "确认投柜失败", 0)
                    )
                    val trackArgs = HashMap<String, String>()
                    trackArgs["SubResult"] = "false"
                    EventTracker.onEvent("BoxWxDeliverSub", trackArgs)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(mergeType, "confirm", errorMsg, 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["SubResult"] = errorMsg
                EventTracker.onEvent("BoxWxDeliverSub", trackArgs)
            }
        })
    }

    //取消投件
    fun cancelSend() {
        if (orderInfo == null) return
        sendShowLoadingDialogMessage()
        val parms = RequestParams.createSignedHeaders()
        parms["SmartBoxSn"] = deviceSn
        //OrderId是业务订单
        parms["OrderId"] = orderInfo?.time ?: ""
        // Signed with the app channel, not the user token, like the other open-api calls here.
        val body = RequestBodyBuilder.build(parms, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getOpenApiService().cancelSend(body)
        ).subscribe(object : BaseHttpSubscriber<CancelBean?>() {
            override fun onSuccess(data: CancelBean?) {
                sendDismissDialogMessage()
                if (data != null) {
                    if (data.isCancelSuccess) {
                        cancelLiveData.postValue(CancelEvent(data, false))
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = "ture"
                        EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
                    } else {
                        errorLiveData.postValue(
                            ErrorEvent(0, "cancel", data.cancelMsg, 0)
                        )
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = data.cancelMsg
                        EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
                    }
                } else {
                    errorLiveData.postValue(
                        ErrorEvent(0, "cancel", "取消投柜失败", 0)
                    )
                    val trackArgs = HashMap<String, String>()
                    trackArgs["CancelResult"] = "false"
                    EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(0, "cancel", errorMsg, 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["CancelResult"] = errorMsg
                EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
            }
        })
    }

    /**
     * Sends the same cancel request with IsSetCellFault "1" added, which marks the cell as faulty.
     * A success publishes CancelEvent with true so the screen can tell it apart from a plain
     * cancel.
     */
    fun cancelSendWithError() {
        if (orderInfo == null) return
        val parms = RequestParams.createSignedHeaders()
        parms["SmartBoxSn"] = deviceSn
        //OrderId是业务订单
        parms["OrderId"] = orderInfo!!.time
        //标记格口故障
        parms["IsSetCellFault"] = "1"
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(parms, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getOpenApiService().cancelSend(body)
        ).subscribe(object : BaseHttpSubscriber<CancelBean?>() {
            override fun onSuccess(data: CancelBean?) {
                sendDismissDialogMessage()
                if (data != null) {
                    if (data.isCancelSuccess) {
                        cancelLiveData.postValue(CancelEvent(data, true))
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = "ture"
                        EventTracker.onEvent("BoxWxDeliverCancelWithError", trackArgs)
                    } else {
                        errorLiveData.postValue(
                            ErrorEvent(0, "cancel", data.cancelMsg, 0)
                        )
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = data.cancelMsg
                        EventTracker.onEvent("BoxWxDeliverCancelWithError", trackArgs)
                    }
                } else {
                    errorLiveData.postValue(
                        ErrorEvent(0, "cancel", "取消投柜失败", 0)
                    )
                    val trackArgs = HashMap<String, String>()
                    trackArgs["CancelResult"] = "false"
                    EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(0, "cancel", errorMsg, 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["CancelResult"] = errorMsg
                EventTracker.onEvent("BoxWxDeliverCancel", trackArgs)
            }
        })
    }

    //修改手机号时取消投件
    fun cancelSendWithPhone() {
        // Cancels the current order when the phone is changed. Success also publishes CancelEvent
        // with true, and a null body uses its own phone-change failure text.
        if (orderInfo == null) return
        val parms = RequestParams.createSignedHeaders()
        parms["SmartBoxSn"] = deviceSn
        parms["OrderId"] = orderInfo?.time
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(parms, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getOpenApiService().cancelSend(body)
        ).subscribe(object : BaseHttpSubscriber<CancelBean?>() {
            override fun onSuccess(data: CancelBean?) {
                sendDismissDialogMessage()
                if (data != null) {
                    if (data.isCancelSuccess) {
                        cancelLiveData.postValue(CancelEvent(data, true))
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = "ture"
                        EventTracker.onEvent("BoxWxDeliverCancelWithPhone", trackArgs)
                    } else {
                        errorLiveData.postValue(
                            ErrorEvent(0, "cancel", data.cancelMsg, 0)
                        )
                        val trackArgs = HashMap<String, String>()
                        trackArgs["CancelResult"] = data.cancelMsg
                        EventTracker.onEvent("BoxWxDeliverCancelWithPhone", trackArgs)
                    }
                } else {
                    errorLiveData.postValue(
                        ErrorEvent(0, "cancel", "修改手机号失败", 0)
                    )
                    val trackArgs = HashMap<String, String>()
                    trackArgs["CancelResult"] = "false"
                    EventTracker.onEvent("BoxWxDeliverCancelWithPhone", trackArgs)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(0, "cancel", errorMsg, 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["CancelResult"] = errorMsg
                EventTracker.onEvent("BoxWxDeliverCancelWithPhone", trackArgs)
            }
        })
    }

    /**
     * Validates the receiver phone for this device and always reports back through callabck
     * exactly once, with the body on success or null on error. Any non-empty server message is
     * shown first, so the caller does not need to show it.
     */
    fun checkExpressPhone(
        phone: String,
        callabck: (ValidMobileDeliveryBean?) -> Unit,
    ) {
        val parms = RequestParams.buildAllBaseParamsObject()
        parms["SmartBoxSn"] = deviceSn
        parms["RecvPhone"] = phone
        parms["Version"] = "1"
        sendShowLoadingDialogMessage()

        // The signed map replaces the request body used by the other calls; the app API takes it
        // as a plain map.
        val signAndChannel = ParamSigner.sign(
            parms,
            RequestParams.getAppChannel()
        )
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().checkExpressPhone2(signAndChannel as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ValidMobileDeliveryBean?>() {
            override fun onSuccess(data: ValidMobileDeliveryBean?) {
                sendDismissDialogMessage()
                val excuteMsg = data?.excuteMsg ?: ""
                if (!TextUtils.isEmpty(excuteMsg)) {
                    // Shown before the callback so the message appears even when the callback
                    // resets the round.
                    sendMessage(excuteMsg)
                }
                callabck.invoke(data)
            }

            override fun onError(code: Int, s: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(s)
                callabck.invoke(null)
            }
        })
    }

    //重置投件状态
    fun reset() {
        clearOrderInput()
        forcedInDelivery = false
        submitting = false
        orderInfo = null
    }

    /**
     * Leaves the device. exitLiveData gets true on both success and error, so the screen always
     * closes, whatever the server says.
     */
    fun exitSend() {
        sendShowLoadingDialogMessage()
        val parms = RequestParams.createSignedHeaders()
        parms["SmartBoxSn"] = deviceSn
        val body = RequestBodyBuilder.build(parms, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getOpenApiService().exitSend(body)
        ).subscribe(object : BaseHttpSubscriber<ExitBean?>() {
            override fun onSuccess(data: ExitBean?) {
                sendDismissDialogMessage()
                exitLiveData.postValue(true)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                exitLiveData.postValue(true)
            }
        })
    }

    //对多投柜
    fun confirmAppend(mergeType: Int) {
        if (orderInfo == null) return
        sendShowLoadingDialogMessage()
        val currentBox = orderInfo!!.boxInfo
        val parms = RequestParams.buildAllBaseParamsObject()
        parms["SmartBoxSn"] = deviceSn
        parms["CellId"] = "" + currentBox?.cellId
        // The order fields come from orderInfo as filled by prepareOrderInfo. phone is the express
        // id, isConfirmed becomes "true" or "false", and route is parsed as an int, so "2" becomes
        // 2 and a blank or non-numeric value becomes 0.
        val info = RequestAppendOrderInfo(
            currentBox?.boxOrderId,
            orderInfo!!.phone,
            orderInfo!!.code,
            "" + orderInfo!!.isConfirmed,
            orderInfo!!.remark,
            orderInfo!!.route?.toIntOrNull() ?: 0,
            orderInfo!!.tag ?: ""
        )
        parms["AppendOrderInfo"] = info
        val signAndChannel = ParamSigner.sign(
            parms,
            RequestParams.getAppChannel()
        )
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().appendBoxConfirm(signAndChannel as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(data: ResponseBooleanBean?) {
                sendDismissDialogMessage()
                // Success needs both a body and isExcuteResult. The published ConfirmEvent has no
                // bean, which is how observers can tell an append confirm from confirmWithSms.
                if (data != null && data.isExcuteResult) {
                    appendCount++
                    resultLiveData.postValue(ConfirmEvent(mergeType, null))
                    val trackArgs = HashMap<String, String>()
                    trackArgs["SubResult"] = "true"
                    EventTracker.onEvent("BoxDeliverAppendSub", trackArgs)
                } else {
                    errorLiveData.postValue(
                        ErrorEvent(0, "confirm", "确认投柜失败: " + data?.excuteMsg, 0)
                    )
                    val trackArgs = HashMap<String, String>()
                    trackArgs["SubResult"] = "false"
                    EventTracker.onEvent("BoxDeliverAppendSub", trackArgs)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(0, "confirm", "确认投柜失败: " + errorMsg, 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["SubResult"] = "false"
                EventTracker.onEvent("BoxDeliverAppendSub", trackArgs)
            }
        })
    }

    /**
     * CancelEvent's flag is false for cancelSend and cancelAppend and true for the fault and
     * phone-change cancels. Its bean is null only for cancelAppend.
     */
    private var cancelLiveData = MutableLiveData<CancelEvent>()

    fun getCancelLiveData(): MutableLiveData<CancelEvent> {
        return cancelLiveData
    }

    /**
     * Receives a ConfirmEvent after each successful confirm, carrying the caller's mergeType.
     */
    private var resultLiveData = MutableLiveData<ConfirmEvent?>()

    fun getResultLiveData(): MutableLiveData<ConfirmEvent?> {
        return resultLiveData
    }

    /**
     * Error events carry a tag naming the step: "init", "input", "reselect", "confirm" or
     * "cancel". mergeType is filled in only by confirmWithSms.
     */
    private var errorLiveData = MutableLiveData<ErrorEvent>()

    fun getErrorLiveData(): MutableLiveData<ErrorEvent> {
        return errorLiveData
    }

    private var exitLiveData = MutableLiveData<Boolean>()

    fun getExitLiveData(): MutableLiveData<Boolean> {
        return exitLiveData
    }

    /**
     * Cancels a merged drop using the same append info as confirmAppend. A body without a true
     * result is sent through onError so that both failures publish the same fixed message and
     * tracking value.
     */
    fun cancelAppend() {
        if (orderInfo == null) return

        sendShowLoadingDialogMessage()

        val currentBox = orderInfo!!.boxInfo
        val parms = RequestParams.buildAllBaseParamsObject()
        parms["SmartBoxSn"] = deviceSn
        parms["CellId"] = "" + currentBox?.cellId
        val info = RequestAppendOrderInfo(
            currentBox?.boxOrderId,
            orderInfo!!.phone,
            orderInfo!!.code,
            "" + orderInfo!!.isConfirmed,
            orderInfo!!.remark,
            orderInfo?.route?.toIntOrNull() ?: 0,
            orderInfo!!.tag ?: ""
        )
        parms["AppendOrderInfo"] = info

        val signAndChannel = ParamSigner.sign(
            parms,
            RequestParams.getAppChannel()
        )
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService().appendBoxCancel(signAndChannel as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(data: ResponseBooleanBean?) {
                sendDismissDialogMessage()
                if (data != null && data.isExcuteResult) {
                    cancelLiveData.postValue(CancelEvent(null, false))
                    val trackArgs = HashMap<String, String>()
                    trackArgs["CancelResult"] = "ture"
                    EventTracker.onEvent("BoxDeliverAppendCancel", trackArgs)
                } else {
                    onError(0, "")
                }
            }

            override fun onError(code: Int, s: String) {
                sendDismissDialogMessage()
                errorLiveData.postValue(
                    ErrorEvent(0, "cancel", "取消投柜失败", 0)
                )
                val trackArgs = HashMap<String, String>()
                trackArgs["CancelResult"] = "false"
                EventTracker.onEvent("BoxDeliverAppendCancel", trackArgs)
            }
        })
    }

    // 输入或扫描的单号碰库时同样带上目标柜机与站点
    override fun preHandlerExpressOrder(code: String?, detail: OcrOrderDetail?) {
        // Attaches the target device and station before the base class looks up the order, so the
        // lookup runs against the locker chosen in setDeviceInfo.
        putTargetDevice(deviceSn, stationId)
        super.preHandlerExpressOrder(code, detail)
    }

    // OCR识别结果交给订单处理链
    override fun onOcrResult(code: String?, detail: OcrOrderDetail?) {
        if (getOrderEditTextInfo().getReadStatus() != 0) {
            return
        }
        if (getCommonOrderHandler().isRunning()) {
            return
        }
        sendShowLoadingDialogMessage()
        // Parameters from the previous run are cleared first, so a blank stationId leaves no stale
        // SelectStationId behind.
        getCommonOrderHandler().clearParams()
        if (!TextUtils.isEmpty(stationId)) {
            getCommonOrderHandler().putParam("SelectStationId", stationId)
        }
        getCommonOrderHandler().putParam("MainDeviceSn", deviceSn)
        getCommonOrderHandler().putParam("ExpressInType", getWarehouseType())
        getCommonOrderHandler().putParam("ocrType", "1")
        getCommonOrderHandler().putParam("ocrOrderDetail", buildOcrOrderDetail(code, detail))
        // Runs the handler with the interceptors registered in init; the loading dialog shown
        // above is closed by code outside this method.
        getCommonOrderHandler().process(code)
    }

    companion object {
        private const val TAG = "CourierHttpDeliverViewModel"
    }

}
