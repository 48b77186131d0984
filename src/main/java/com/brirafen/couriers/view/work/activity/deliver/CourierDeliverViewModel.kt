/*
 * Runs a courier's parcel-delivery screen for a smart locker. Each public method builds a
 * parameter map, sends it through HttpApiHelper as an RxJava request, and reports back by posting
 * to one of the MutableLiveData fields, along with EventTracker events and loading-dialog messages
 * from BaseViewModel. The main path starts in submitSendOrder: it throttles, may wait for an
 * upload step, then either goes to requestAppendBoxInfo or straight to sendOrder, after which the
 * screen calls confirmSend or cancelSend. When the recipient already has packages in the locker,
 * the flow suspends until the packagesLiveData observer resumes it. A chosen package leads to
 * openAppendBox, which stores appendData for confirmAppend and cancelAppend to use later.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.graphics.Bitmap
import com.brirafen.couriers.bean.CompanyBean
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callback.CompanyListCallback
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.RequestAppendOrderInfo
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.control.presenter.deliver.AppendOrderData
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import request.ParamSigner
import request.RequestBodyBuilder

class CourierDeliverViewModel : BaseViewModel() {
    /**
     * Carries request failures to the screen. Each ErrorInfoEvent built here passes a kind string
     * (input, reselect, cancel, confirm, init) that tells the observer which step failed. Only
     * confirmSend puts the cell number in the first slot; every other caller passes 0.
     */
    val errorInfoLiveData = MutableLiveData<ErrorInfoEvent?>()
    /**
     * exitSend posts true whether its request succeeds or fails, so the value only signals that
     * the exit call has finished.
     */
    val exitLiveData = MutableLiveData<Boolean?>()
    /**
     * Holds a PackageListEvent that carries a suspended continuation. The observer must resume it
     * exactly once, with a chosen MultiplePackagesInfo or null, or the submit flow stays
     * suspended. A continuation from suspendCoroutine throws if it is resumed twice.
     */
    val packagesLiveData = MutableLiveData<PackageListEvent?>()
    /**
     * Receives every non-null SendOrderBean, including those whose isSendSuccess() is false, so
     * observers must check the bean themselves.
     */
    val sendOrderLiveData = MutableLiveData<SendOrderBean?>()
    val appendOpenLiveData = MutableLiveData<BoxPackageInfo?>()
    /**
     * cancelSend posts the CancelBean with flag false, and cancelSendWithError and
     * cancelSendWithPhone post it with true. cancelAppend posts a null bean with false.
     */
    val cancelLiveData = MutableLiveData<CancelEvent?>()
    val gridInfoLiveData = MutableLiveData<GridOutBean2?>()
    /**
     * confirmSend posts with the ConfirmBean and confirmAppend posts with a null bean; both pass
     * the caller's cellNum.
     */
    val confirmLiveData = MutableLiveData<ConfirmEvent?>()
    /**
     * Gets null both on a request error and when the server returns no list, so the value alone
     * cannot tell the two apart.
     */
    val expressCompanyLiveData = MutableLiveData<List<CompanyBean>?>()
    /**
     * Set only by the failed-upload path of submitSendOrder.
     */
    val appendCompleteLiveData = MutableLiveData<Boolean?>()
    /**
     * Time of the last accepted submit. It starts at 0, so the first call passes.
     */
    private var lastSendTime: Long = 0
    private val requestIntervalMillis = 1000L

    /**
     * Snapshot of an opened append. openAppendBox writes it on any server reply, even one that
     * reports the open as failed. confirmAppend and cancelAppend read it and refuse to run while
     * it is null.
     */
    var appendData: AppendOrderData? = null
    /**
     * Locker serial used by the grid, exit, company-list, phone-check and append-lookup requests.
     * requestAppendBoxInfo skips the package lookup while it is empty.
     */
    var smartBoxSn: String = ""

    /**
     * Throttle for submitSendOrder. A call passes only if more than requestIntervalMillis have
     * passed since the last passing call, and a rejected call leaves lastSendTime unchanged.
     * Example: with a call accepted at 5000 ms, a call at 5800 (gap 800) is rejected, and a call
     * at 6001 (gap 1001) passes and becomes the new reference.
     */
    private fun isRequestTooFrequent(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastSendTime > requestIntervalMillis) {
            lastSendTime = currentTime
            return false
        }
        return true
    }

    // 查询该手机号在本柜是否已有多件包裹, 有则挂起等待外部选择是否追加, 否则直接投柜
    private fun requestAppendBoxInfo(reSelect: Boolean, photoUrl: String?, requestParam: MutableMap<String, String>) {
        // Only the branch that finds packages dismisses this loading message itself. Every other
        // branch hands over to sendOrder, which shows and dismisses its own. The phone comes from
        // the order map's RecvPhone and the cell from smartBoxSn.
        LogUtils3.debugTagged("send_multi","判断是否一柜多件")
        sendShowLoadingDialogMessage()
        val phoneNum = requestParam["RecvPhone"]
        val cellNum = smartBoxSn
        if (InputValidator.isPhoneNumber(phoneNum).not() || cellNum.isNullOrEmpty()) {
            // 如果不是手机号或者没有柜号, 直接走原来的逻辑
            sendOrder(reSelect, photoUrl, requestParam)
            return
        }
        LogUtils3.debugTagged("send_multi","开始请求单格口多件接口")
        // searchOrder returns the packages already stored for this phone in this locker. An empty
        // or null list means a fresh order.
        val searchOrderObservable = HttpApiHelper.instance.apiV2.searchOrder(phoneNum, cellNum)
        HttpApiHelper.commitHttpRequest(searchOrderObservable)
            .subscribe(object : BaseHttpSubscriber<List<MultiplePackagesInfo>>(){
                override fun onSuccess(itemsResponse: List<MultiplePackagesInfo>?) {
                    // Copied into a new ArrayList so the event handed to the screen holds its own
                    // list instead of the response object.
                    val tempList = ArrayList<MultiplePackagesInfo>()
                    itemsResponse?.let {
                        tempList.addAll(it)
                    }
                    if (itemsResponse == null || itemsResponse.isEmpty()) {
                        // 如果没有多件, 直接走原来的逻辑
                        sendOrder(reSelect, photoUrl, requestParam)
                    } else {
                        // 如果有多件, 首先触发消息关闭loading弹窗
                        sendDismissDialogMessage()
                        // 然后把手机号和包裹信息发送给外部并挂起, 等待外部选择操作
                        GlobalScope.launch(Dispatchers.Main) {
                            val packageInfo: MultiplePackagesInfo? = suspendCoroutine { continuation ->
                                packagesLiveData.postValue(PackageListEvent(continuation, phoneNum, tempList))
                            }
                            // A non-null choice opens that package's cell through openAppendBox;
                            // null sends a normal order with the same parameters.
                            if (packageInfo != null) {
                                openAppendBox(reSelect, photoUrl, requestParam, packageInfo)
                            } else {
                                sendOrder(reSelect, photoUrl, requestParam)
                            }
                        }
                    }
                }

                // A failed lookup does not block delivery; the order is sent as if no packages
                // existed.
                override fun onError(errorCode: Int, errorMsg: String) {
                    sendOrder(reSelect, photoUrl, requestParam)
                }
            })

    }

    /**
     * Asks the server to open the cell of an existing package so a new parcel can be appended.
     * Express number, company id, force flag and phone come from the order map, and IsForce counts
     * as true only for the exact string "true". On any server reply appendData is rebuilt from
     * these values. excuteResult then chooses between appendOpenLiveData and an input error.
     */
    fun openAppendBox(reSelect: Boolean, photoUrl: String?, requestParam: MutableMap<String, String>, info: MultiplePackagesInfo) {
        LogUtils3.debugTagged("send_multi","格口追加开箱")
        sendShowLoadingDialogMessage()
        val cellId = smartBoxSn
        val expressNo = requestParam["ExpressNo"]
        val expressCompanyId = requestParam["ExpressId"]
        val isForce = "true" == requestParam["IsForce"]
        val recvPhone = requestParam["RecvPhone"]
        val sendParams = RequestParams.buildAllBaseParamsObject().apply {
            this["SmartBoxSn"] = cellId
            this["CellId"] = info.getCellId()
            this["AppendOrderInfo"] = RequestAppendOrderInfo(
                info.getBoxOrderId(),
                expressCompanyId,
                expressNo,
                isForce.toString() + "",
                photoUrl,
                try {
                    // PhoneSource and OutName are read from the base params map being built here,
                    // not from the order map. A missing or non-numeric PhoneSource becomes 0, and
                    // a missing OutName becomes an empty string.
                    this["PhoneSource"]?.toString()?.toInt() ?: 0
                } catch (e: Exception) {
                    0
                },
                this["OutName"]?.toString() ?: "")
            this["Source"] = "1"
        }
        // Signed with the app channel and cast to Map<String, Any>, the form onlyOpenBox takes.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.onlyOpenBox(ParamSigner.sign(sendParams, RequestParams.appChannel()) as Map<String, Any>)).subscribe(
            object : BaseHttpSubscriber<AppendOrderResultBean>() {
                override fun onSuccess(openBean: AppendOrderResultBean) {
                    appendData = AppendOrderData(
                        appendData = info,
                        boxsn = cellId,
                        expressNo = expressNo.toString(),
                        expressCompanyId = expressCompanyId.toString(),
                        isForce = isForce,
                        phone = recvPhone.toString(),
                        photoUrl = photoUrl,
                        phoneSource = try {
                            // Parsed the same way as in the request, so the stored appendData
                            // matches what was sent and can be resent unchanged by confirmAppend
                            // and cancelAppend.
                            sendParams["PhoneSource"]?.toString()?.toInt() ?: 0
                        } catch (e: Exception) {
                            0
                        },
                        outName = sendParams["OutName"]?.toString() ?: "")

                    sendDismissDialogMessage()
                    // excuteResult is compared with true, so both false and null count as a failed
                    // open.
                    if (openBean.excuteResult == true) {
                        appendOpenLiveData.postValue(BoxPackageInfo(info, expressNo, recvPhone))

                        val appendBody: MutableMap<String?, String?> = HashMap()
                        appendBody["ApplyResult"] = "true"
                        EventTracker.track("BoxDeliverAppendApply", appendBody)

                    } else {
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", "追加失败: " + openBean.excuteMsg, 0))
                    }
                }

                // Transport or server errors post the raw message as an input error. They are
                // tracked under the same event name as a successful apply, with the message as the
                // result.
                override fun onError(errorCode: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", errorMsg, 0))
                    val appendBody: MutableMap<String?, String?> = HashMap()
                    appendBody["ApplyResult"] = errorMsg
                    EventTracker.track("BoxDeliverAppendApply", appendBody)
                }

            }
        )
    }

    /**
     * Posts CancelEvent with its second argument true; cancelSend posts false. It tracks success
     * under BoxWxDeliverCancelWithError, but a null bean or an error under BoxWxDeliverCancel.
     */
    fun cancelSendWithError(requestParam: MutableMap<String, Any?>) {
        // Uses the same request body builder and cancelSend endpoint as cancelSend; only the event
        // flag and the tracking differ.
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(requestParam, RequestParams.appChannel())
        val observable: Observable<HttpResponse<CancelBean>> =  HttpApiHelper.instance.openApiService.cancelSend(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<CancelBean>(){
            override fun onSuccess(bean: CancelBean?) {
                sendDismissDialogMessage()
                val cancelBody: MutableMap<String?, String?> = HashMap()
                if (bean != null) {
                    // isCancelSuccess chooses between posting the cancel event and posting an
                    // error that carries the server's cancel message.
                    if (bean.isCancelSuccess()) {
                        cancelLiveData.postValue(CancelEvent(bean, true))
                        cancelBody["CancelResult"] = "ture"
                        EventTracker.track("BoxWxDeliverCancelWithError", cancelBody)
                    } else {
                        cancelBody["CancelResult"] = bean.getCancelMsg()
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", bean.getCancelMsg(), 0))
                        EventTracker.track("BoxWxDeliverCancelWithError", cancelBody)
                    }
                } else {
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", "取消投柜失败", 0))
                    cancelBody["CancelResult"] = "false"
                    EventTracker.track("BoxWxDeliverCancel", cancelBody)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", errorMsg, 0))
                val cancelBody: MutableMap<String?, String?> = HashMap()
                cancelBody["CancelResult"] = errorMsg
                EventTracker.track("BoxWxDeliverCancel", cancelBody)
            }
        })
    }

    /**
     * Keeps an OCR result only when it agrees with the given code. It returns null for any null
     * input, and the detail unchanged when it has no barcode list or an empty one. Otherwise it
     * returns the detail only if some barcode entry's first component equals cellCode. Example:
     * with one entry whose first value is "A1", cellCode "A1" returns the detail and "B2" returns
     * null.
     */
    fun filterOcrDetail(cellCode: String?, orderDetail: OcrOrderDetail?): OcrOrderDetail? {
        if (cellCode == null || orderDetail == null) {
            return null
        }
        if (null == orderDetail.ExpressNumbersBarcode || orderDetail.ExpressNumbersBarcode!!.size == 0) {
            return orderDetail
        }
        // Destructuring takes component1 of each entry, so only that first property is compared.
        for ((value) in orderDetail.ExpressNumbersBarcode!!) {
            if (cellCode == value) {
                return orderDetail
            }
        }
        return null
    }

    /**
     * Checks a recipient phone against this locker. callback.result gets the bean, possibly null,
     * on success and null on error, so it runs once for each reply. A non-empty excuteMsg is first
     * forwarded through sendMessage.
     */
    fun checkExpressPhone(key: String, callback: CompanyListCallback) {
        val headerParamMap = RequestParams.buildAllBaseParamsObject()
        headerParamMap["SmartBoxSn"] = smartBoxSn
        headerParamMap["RecvPhone"] = key
        headerParamMap["Version"] = "1"
        sendShowLoadingDialogMessage()
        val signRequestParamMap = ParamSigner.sign(headerParamMap, RequestParams.appChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.checkExpressPhone2(signRequestParamMap as Map<String, Any>)).subscribe(object : BaseHttpSubscriber<ValidMobileDeliveryBean?>() {
            override fun onSuccess(bean: ValidMobileDeliveryBean?) {
                sendDismissDialogMessage()
                val msg = bean?.getExcuteMsg() ?: ""
                if (!TextUtils.isEmpty(msg)) {
                    sendMessage(msg)
                }
                callback.result(bean)
            }

            override fun onError(i: Int, msg: String) {
                // The error path shows a toast directly instead of going through sendMessage.
                ToastUtils.showToast(msg)
                sendDismissDialogMessage()
                callback.result(null)
            }
        })
    }

    /**
     * Loads the express companies for this device, sending smartBoxSn under DeviceSn. No loading
     * message is shown for this request.
     */
    fun requestSendExpressCompany() {
        val headerMap = RequestParams.commonHeaders()
        headerMap["DeviceSn"] = smartBoxSn
        val requestBody = RequestBodyBuilder.build(headerMap, RequestParams.appChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.getSendExpressCompany(requestBody)).subscribe(object : BaseHttpSubscriber<List<CompanyBean>>() {
            override fun onSuccess(bean: List<CompanyBean>?) {
                expressCompanyLiveData.postValue(bean)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                expressCompanyLiveData.postValue(null)
            }

        })
    }

    /**
     * Submits the order map as given. When a photo URL is present it is written into that same
     * map, so the caller's map is changed.
     */
    fun sendOrder(reSelect: Boolean, photoUrl: String?, orderBean: MutableMap<String, String>) {
        if (photoUrl != null) {
            orderBean["PhotoUrl"] = photoUrl
        }
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(orderBean, RequestParams.appChannel())
        val observable: Observable<HttpResponse<SendOrderBean>> = HttpApiHelper.instance.openApiService.sendOrder(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<SendOrderBean>(){

            override fun onSuccess(bean: SendOrderBean?) {
                sendDismissDialogMessage()
                val deliverBody: MutableMap<String?, String?> = HashMap()
                // Any non-null bean is tracked as applied, even when isSendSuccess() is false. In
                // that case the only local sign of failure is the warning sound, and it plays only
                // when sound mode is on.
                if (bean != null) {
                    sendOrderLiveData.postValue(bean)
                    deliverBody["ApplyResult"] = "true"
                    EventTracker.track("BoxWxDeliverApply", deliverBody)
                    if (!bean.isSendSuccess() && AgreementUrls.isSoundModeOn()) {
                        SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                    }
                } else {
                    // A null bean is reported as a reselect failure when this send re-picks a
                    // cell, and otherwise as an input failure.
                    if (reSelect) {
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "reselect", "重选格口失败", 0))
                    } else {
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", "投柜失败", 0))
                    }
                    deliverBody["ApplyResult"] = "false"
                    EventTracker.track("BoxWxDeliverApply", deliverBody)
                }
            }

            // Request errors are always reported with the input kind, even when reSelect is true.
            override fun onError(i: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", errorMsg, 0))
                val deliverBody: MutableMap<String?, String?> = HashMap()
                deliverBody["ApplyResult"] = errorMsg
                EventTracker.track("BoxWxDeliverApply", deliverBody)
            }

        })
    }

    /**
     * Looks up company and phone data for an express number. It returns without calling callback
     * when userInfo is null. Otherwise callback gets (bean, null) on success or (null, message) on
     * error. Unlike most requests here it is signed with the user token and sends the user's own
     * ExpressId.
     */
    fun queryExpressCompanyByExpressNo(expressNo: String, deviceSn: String, detail: OcrOrderDetail?, callback: (ExpressAndPhoneBean?, String?) -> Unit) {
        val user = MyApplication.getInstance().userInfo ?: return
        val headerParamMap = RequestParams.buildAllBaseParamsObject()
        headerParamMap["ExpressNo"] = expressNo
        headerParamMap["ExpressInType"] = "202"
        headerParamMap["DeviceSn"] = deviceSn
        headerParamMap["IsSendSms"] = "true"
        headerParamMap["ExpressId"] = "" + user.expressId
        headerParamMap["OcrType"] = "1"
        headerParamMap["Version"] = "1"
        // Copied into a map with Any values so the OcrOrderDetail object can sit beside the string
        // fields before ParamSigner signs it with the user token.
        val searchMap: MutableMap<String?, Any?> = HashMap()
        headerParamMap.keys.forEach {
            searchMap[it as String?] = headerParamMap[it]
        }
        // OCR data is attached only when it has recipient info and filterOcrDetail accepts it for
        // this express number.
        if (InputValidator.hasRecipientInfo(detail)) {
            searchMap["OcrType"] = "1"
            if (filterOcrDetail(expressNo, detail) != null) {
                searchMap["OcrOrderDetail"] = filterOcrDetail(expressNo, detail)
            }
        }
        val signRequestParamMap = ParamSigner.sign(searchMap,user.token)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.shortApiServiceJava.QueryExpressCompanyByExpressNo1(signRequestParamMap as Map<String, Any>)).subscribe(object : BaseHttpSubscriber<ExpressAndPhoneBean>(){
            override fun onSuccess(expressAndPhoneBean: ExpressAndPhoneBean) {
                callback(expressAndPhoneBean, null)
            }

            override fun onError(i: Int, errorMsg: String) {
                callback(null, errorMsg)
            }
        })
    }

    /**
     * Does nothing if any argument is null, which includes the case where the token request
     * returned no QiniuBean. Upload results are only logged.
     */
    fun uploadToQiniu(bitmap: Bitmap?, qiniuBean: QiniuBean?, cellNo: String?) {
        if (bitmap == null) return
        if (qiniuBean == null) return
        if (cellNo == null) return

        QiniuUploader.getInstance().uploadBitmap(bitmap, qiniuBean, cellNo, object : QiniuUploader.UploadCallback {
            override fun onSuccess(filePath: String) {
                LogUtils3.debugTagged("upload_photo","上传七牛成功: $filePath")
            }
            override fun error(errorInfo: String) {
                LogUtils3.debugTagged("upload_photo","上传七牛失败: $errorInfo")
            }
        })
    }

    /**
     * Requires both a bitmap and an existing file, but only the bitmap is uploaded; the file is
     * used just for the existence check. A Qiniu token is requested first with cellNo as FileKey,
     * then uploadToQiniu runs. Failures after these checks are only logged, with no message to the
     * user.
     */
    fun uploadDeliverPhoto(bitmap: Bitmap?, cellNo: String?, pictureFile: File?) {
        if (bitmap == null) {
            LogUtils3.debugTagged("upload_photo","图片异常,重新拍照")
            ToastUtils.showText("图片异常,重新拍照")
            return
        }
        if (pictureFile == null || !pictureFile.exists()) {
            LogUtils3.debugTagged("upload_photo","图片不存在")
            ToastUtils.showText("图片不存在")
            return
        }
        val headerMap = RequestParams.commonHeaders()
        headerMap["FileKey"] = cellNo
        headerMap["Type"] = "7"
        val requestBody = RequestBodyBuilder.build(headerMap, RequestParams.appChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.getQiniuToken(requestBody)).subscribe(object : BaseHttpSubscriber<QiniuBean?>() {
            override fun onSuccess(bean: QiniuBean?) {
                LogUtils3.debugTagged("upload_photo","图片上报递易服务器成功")
                uploadToQiniu(bitmap, bean, cellNo = cellNo)
            }

            override fun onError(i: Int, msg: String) {
                LogUtils3.debugTagged("upload_photo","图片上报服务器失败: $msg")
            }
        })
    }

    /**
     * Releases an append opened by openAppendBox by resending the AppendOrderInfo stored in
     * appendData. The null check covers calls made before openAppendBox has had a reply.
     */
    fun cancelAppend() {
        if (appendData == null) {
            errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", "无订单数据, 无法取消追加", 0))
            return
        }
        sendShowLoadingDialogMessage()
        val appendInfo = appendData!!
        val data = appendInfo.appendData
        val sendParams = RequestParams.buildAllBaseParamsObject().apply {
            this["SmartBoxSn"] = appendInfo.boxsn
            this["CellId"] = ("" + appendInfo.appendData.getCellId())
            this["AppendOrderInfo"] = RequestAppendOrderInfo(
                data.getBoxOrderId(),
                appendInfo.expressCompanyId,
                appendInfo.expressNo,
                ("" + appendInfo.isForce),
                appendInfo.photoUrl,
                appendInfo.phoneSource,
                appendInfo.outName ?: "")
        }
        val signParams = ParamSigner.sign(sendParams, RequestParams.appChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.appendBoxCancel(signParams as Map<String, Any>)).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(bean: ResponseBooleanBean?) {
                sendDismissDialogMessage()
                // A null bean or an excuteResult other than true goes through onError with an
                // empty message. The user then sees the generic cancel failure, and the dismiss
                // message is sent a second time.
                if (bean == null || bean.isExcuteResult() != true) {
                    onError(0, "")
                } else {
                    // Unlike the order cancels, this CancelEvent carries no bean.
                    cancelLiveData.postValue(CancelEvent(null, false))
                    val appendBody: MutableMap<String?, String?> = HashMap()
                    appendBody["CancelResult"] = "ture"
                    EventTracker.track("BoxDeliverAppendCancel", appendBody)
                }
            }

            override fun onError(i: Int, errmsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", "取消投柜失败", 0))
                val appendBody: MutableMap<String?, String?> = HashMap()
                appendBody["CancelResult"] = "false"
                EventTracker.track("BoxDeliverAppendCancel", appendBody)
            }

        })
    }

    /**
     * Commits the append stored in appendData, playing the tip sound through playThrottled before
     * the request. cellNum is not sent to the server; it is only passed back in ConfirmEvent.
     */
    fun confirmAppend(cellNum: Int) {
        if (appendData == null) {
            errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", "无订单数据, 无法确认追加", 0))
            return
        }
        SoundPlayer.instance.playThrottled(R.raw.append_tips)
        sendShowLoadingDialogMessage()
        val appendInfo = appendData!!
        val data = appendInfo.appendData
        val sendParams = RequestParams.buildAllBaseParamsObject().apply {
            this["SmartBoxSn"] = appendInfo.boxsn
            this["CellId"] = ("" + appendInfo.appendData.getCellId())
            this["AppendOrderInfo"] = RequestAppendOrderInfo(
                data.getBoxOrderId(),
                appendInfo.expressCompanyId,
                appendInfo.expressNo,
                ("" + appendInfo.isForce),
                appendInfo.photoUrl,
                appendInfo.phoneSource,
                appendInfo.outName ?: "")
        }
        val signParams = ParamSigner.sign(sendParams, RequestParams.appChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.appendBoxConfirm(signParams as Map<String, Any>)).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(bean: ResponseBooleanBean?) {
                sendDismissDialogMessage()
                // Failure is a null bean or an excuteResult that is not exactly true; both post a
                // confirm error and track SubResult false.
                if (bean == null || bean.isExcuteResult() != true) {
                    // 确认失败
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "confirm", "确认投柜失败: ${bean?.getExcuteMsg()}", 0))
                    val appendBody: MutableMap<String?, String?> = HashMap()
                    appendBody["SubResult"] = "false"
                    EventTracker.track("BoxDeliverAppendSub", appendBody)
                } else {
                    // 确认成功
                    confirmLiveData.postValue(ConfirmEvent(cellNum, null))
                    val appendBody: MutableMap<String?, String?> = HashMap()
                    appendBody["SubResult"] = "true"
                    EventTracker.track("BoxDeliverAppendSub", appendBody)
                }
            }

            override fun onError(i: Int, errmsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "confirm", "确认投柜失败: $errmsg", 0))
                val appendBody: MutableMap<String?, String?> = HashMap()
                appendBody["SubResult"] = "false"
                EventTracker.track("BoxDeliverAppendSub", appendBody)
            }

        })
    }

    /**
     * Cancels the pending order with whatever map the caller passes, built into a body with the
     * app channel.
     */
    fun cancelSend(requestParam: MutableMap<String, Any?>) {
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(requestParam, RequestParams.appChannel())
        val observable: Observable<HttpResponse<CancelBean>> =  HttpApiHelper.instance.openApiService.cancelSend(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<CancelBean>(){
            override fun onSuccess(bean: CancelBean?) {
                sendDismissDialogMessage()
                val cancelBody: MutableMap<String?, String?> = HashMap()
                if (bean != null) {
                    if (bean.isCancelSuccess()) {
                        // Success posts the bean with flag false, while cancelSendWithError and
                        // cancelSendWithPhone pass true.
                        cancelLiveData.postValue(CancelEvent(bean, false))
                        cancelBody["CancelResult"] = "ture"
                        EventTracker.track("BoxWxDeliverCancel", cancelBody)
                    } else {
                        cancelBody["CancelResult"] = bean.getCancelMsg()
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", bean.getCancelMsg(), 0))
                        EventTracker.track("BoxWxDeliverCancel", cancelBody)
                    }
                } else {
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", "取消投柜失败", 0))
                    cancelBody["CancelResult"] = "false"
                    EventTracker.track("BoxWxDeliverCancel", cancelBody)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", errorMsg, 0))
                val cancelBody: MutableMap<String?, String?> = HashMap()
                cancelBody["CancelResult"] = errorMsg
                EventTracker.track("BoxWxDeliverCancel", cancelBody)
            }
        })
    }

    /**
     * Confirms the order for a cell. cellNum goes into the success event and into every error
     * event.
     */
    fun confirmSend(cellNum: Int, requestParam: MutableMap<String, Any?>) {
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(requestParam, RequestParams.appChannel())
        val observable: Observable<HttpResponse<ConfirmBean>> =  HttpApiHelper.instance.openApiService.confirmSend(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<ConfirmBean>(){
            override fun onSuccess(bean: ConfirmBean?) {
                sendDismissDialogMessage()
                val confirmBody: MutableMap<String?, String?> = HashMap()
                if (bean != null) {
                    // A non-null bean with isConfirmSuccess() false is reported with the server's
                    // confirm message, which is also used as the tracked result.
                    if (bean.isConfirmSuccess()) {
                        confirmLiveData.postValue(ConfirmEvent(cellNum, bean))
                        confirmBody["SubResult"] = "true"
                        EventTracker.track("BoxWxDeliverSub", confirmBody)
                    } else {
                        errorInfoLiveData.postValue(ErrorInfoEvent(cellNum, "confirm", bean.getConfirmMsg(), 0))
                        confirmBody["SubResult"] = bean.getConfirmMsg()
                        EventTracker.track("BoxWxDeliverSub", confirmBody)
                    }
                } else {
                    errorInfoLiveData.postValue(ErrorInfoEvent(cellNum, "confirm", "确认投柜失败", 0))
                    confirmBody["SubResult"] = "false"
                    EventTracker.track("BoxWxDeliverSub", confirmBody)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(cellNum, "confirm", errorMsg, 0))
                val confirmBody: MutableMap<String?, String?> = HashMap()
                confirmBody["SubResult"] = errorMsg
                EventTracker.track("BoxWxDeliverSub", confirmBody)
            }
        })
    }

    /**
     * Leaves delivery mode for smartBoxSn. exitLiveData receives true on both success and error,
     * so a failed exit request never keeps the screen open.
     */
    fun exitSend() {
        sendShowLoadingDialogMessage()
        val headerParamMap = RequestParams.commonHeaders()
        headerParamMap["SmartBoxSn"] = smartBoxSn
        val body = RequestBodyBuilder.build(headerParamMap, RequestParams.appChannel())
        val observable: Observable<HttpResponse<ExitBean?>> = HttpApiHelper.instance.openApiService.exitSend(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<ExitBean?>() {
            override fun onSuccess(bean: ExitBean?) {
                sendDismissDialogMessage()
                exitLiveData.postValue(true)
            }

            override fun onError(i: Int, errorMsg: String) {
                sendDismissDialogMessage()
                exitLiveData.postValue(true)
            }

        })
    }

    /**
     * Fetches cell states for smartBoxSn with IsQueryOrder and IsMultiple set to true.
     * isWeixinGuide selects the GetGridInfoForWx endpoint instead of GetGridInfo.
     */
    fun queryGridInfo(isWeixinGuide: Boolean) {
        val headerParamMap = RequestParams.commonHeaders()
        headerParamMap["SmartBoxSn"] = smartBoxSn
        headerParamMap["IsQueryOrder"] = "true"
        sendShowLoadingDialogMessage()
        headerParamMap["IsMultiple"] = "true"
        val requestBody = RequestBodyBuilder.build(headerParamMap, RequestParams.appChannel())
        var observable: Observable<HttpResponse<GridOutBean2?>>
        if (isWeixinGuide) {
            observable = HttpApiHelper.instance.openApiService.GetGridInfoForWx(requestBody)
        } else {
            observable = HttpApiHelper.instance.openApiService.GetGridInfo(requestBody)
        }
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<GridOutBean2?>() {
            override fun onSuccess(bean: GridOutBean2?) {
                sendDismissDialogMessage()
                if (bean != null) {
                    gridInfoLiveData.postValue(bean)
                } else {
                    // A null bean, like a request error, posts an init error and also null to
                    // gridInfoLiveData, so the grid observer must handle null.
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "init", "获取格口信息失败", 0))
                    gridInfoLiveData.postValue(null)
                }
            }

            override fun onError(i: Int, msg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "init", msg, 0))
                gridInfoLiveData.postValue(null)
            }
        })
    }

    /**
     * 提交投柜订单: 极兔单号先上传速配易, 再按设置查询一柜多件或直接投柜
     */
    fun submitSendOrder(requestParam: Map<String, String>, reSelect: Boolean, photoUrl: String?) {
        // Loading is shown before the throttle check, so the rejected path has to dismiss it.
        sendShowLoadingDialogMessage()

        if (isRequestTooFrequent()) {
            // 过于频繁
            errorInfoLiveData.postValue(ErrorInfoEvent(0, "input", "请求过于频繁", 0))
            sendDismissDialogMessage()
            return
        }

        // The multi-package preference defaults to true and is read once, before the coroutine
        // starts.
        val multiplePackage = PrefsUtils.getBoolean(MyApplication.getInstance(), "sp_deliverMultiPackage", true)

        // Runs in viewModelScope, so a pending upload wait is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val expressNo = requestParam["ExpressNo"] ?: ""
            val expressCompanyId = requestParam["ExpressId"] ?: ""

            // 极兔(226 或含 JT 的单号)必须先走上传逻辑
            if (expressCompanyId == "226" || expressNo.contains("JT")) {

                sendShowLoadingDialogMessage()
                // Suspends until the upload result is known. Success and NotFound both fall
                // through to the normal submit below.
                val result = ScanCodeToAliPayManager.awaitSpyUploadSuccess(expressNo)
                sendDismissDialogMessage()

                when(result) {
                    is ScanCodeToAliPayManager.UploadResult.Success -> {
                        LogUtils2.logTagged("order", "速配易: 上传成功")
                    }
                    is ScanCodeToAliPayManager.UploadResult.NotFound -> {
                        LogUtils3.debugTagged("order", "速配易: 单号不在追踪范围, 直接继续")
                    }
                    is ScanCodeToAliPayManager.UploadResult.Failed -> {
                        // On failure the order is never sent. The toast, the optional sound and a
                        // one-second delay run on the main thread, then appendCompleteLiveData is
                        // posted and the coroutine returns.
                        LogUtils2.logTagged("order", "速配易: 上传失败, ${result.errorMsg}")

                        withContext(Dispatchers.Main) {
                            Toast.makeText(MyApplication.getInstance(), "极兔补到派: ${result.errorMsg}", Toast.LENGTH_SHORT).show()
                            if (AgreementUrls.isSoundModeOn()) {
                                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                            }
                            delay(1000)
                            appendCompleteLiveData.postValue(true)
                        }

                        return@launch
                    }
                }
            }

            // Both branches cast requestParam and pass the caller's own map object onward.
            if (multiplePackage) {
                // 先查询一柜多件
                requestAppendBoxInfo(reSelect, photoUrl, requestParam as MutableMap<String, String>)
            } else {
                // 否则直接提交订单
                sendOrder(reSelect, photoUrl, requestParam as MutableMap<String, String>)
            }
        }
    }

    /**
     * Same request as cancelSend, but posts CancelEvent with true, reports a null bean with its
     * own message, and tracks every outcome under BoxWxDeliverCancelWithPhone.
     */
    fun cancelSendWithPhone(requestParam: MutableMap<String, Any?>) {
        // Uses the cancelSend endpoint with the caller's map, built with the app channel.
        sendShowLoadingDialogMessage()
        val body = RequestBodyBuilder.build(requestParam, RequestParams.appChannel())
        val observable: Observable<HttpResponse<CancelBean>> =  HttpApiHelper.instance.openApiService.cancelSend(body)
        HttpApiHelper.commitHttpRequest(observable).subscribe(object : BaseHttpSubscriber<CancelBean>(){
            override fun onSuccess(bean: CancelBean?) {
                sendDismissDialogMessage()
                val cancelBody: MutableMap<String?, String?> = HashMap()
                if (bean != null) {
                    if (bean.isCancelSuccess()) {
                        cancelLiveData.postValue(CancelEvent(bean, true))
                        cancelBody["CancelResult"] = "ture"
                        EventTracker.track("BoxWxDeliverCancelWithPhone", cancelBody)
                    } else {
                        cancelBody["CancelResult"] = bean.getCancelMsg()
                        errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", bean.getCancelMsg(), 0))
                        EventTracker.track("BoxWxDeliverCancelWithPhone", cancelBody)
                    }
                } else {
                    // A null bean here is reported with the phone-change failure text instead of
                    // the generic cancel text.
                    errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", "修改手机号失败", 0))
                    cancelBody["CancelResult"] = "false"
                    EventTracker.track("BoxWxDeliverCancelWithPhone", cancelBody)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorInfoLiveData.postValue(ErrorInfoEvent(0, "cancel", errorMsg, 0))
                val cancelBody: MutableMap<String?, String?> = HashMap()
                cancelBody["CancelResult"] = errorMsg
                EventTracker.track("BoxWxDeliverCancelWithPhone", cancelBody)
            }
        })
    }
}
