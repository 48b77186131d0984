/*
 * Drives a courier's cabinet delivery by turning view-supplied parameters into calls on a
 * SendOrderApi model and routing each response back to the DeliverView, which is hidden and then
 * shown a result or an error. The main path starts in deliverOrder: a one-second throttle runs
 * first. When the multi-package preference is on, a lookup follows for packages already held for
 * the same phone and box; it can suspend on a dialog and then lead either to the append flow or to
 * submitOrder. The append flow keeps state: applyAppendBox stores an AppendOrderData in
 * pendingDeliver, and confirmAppendBox or cancelAppendBox must run after it, since both read that
 * field and stop when it is null. The remaining methods are request/response round trips (cancel,
 * confirm, grid query, exit, phone check, and a two-step photo upload), and most handlers touch
 * the view only while isViewAttached() is true. Most outcomes are also sent to EventTracker with a
 * result property.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.control.presenter.deliver.AppendOrderData
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import app.api.ExpressCompanyLookup
import app.api.SendOrderApi
import app.callback.DeliverView
import app.callback.DeliveryRequestApi
import request.ParamSigner
import request.RequestBodyBuilder
import mvp.BasePresenter
import callback.CompanyListCallback
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HttpDeliverPresenter(context: Context) : BasePresenter<DeliverView, DeliveryRequestApi>(context) {

    /**
     * Time in milliseconds of the last request isRequestThrottled let through. Starting at 0 means
     * the first call always passes, and throttled calls do not update it, so rapid taps cannot
     * keep pushing the window forward.
     */
    private var lastRequestTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted delivery requests. The comparison is a strict
     * >, so a call exactly 1000 ms after the last accepted one is still throttled.
     */
    private val REQUEST_INTERVAL: Long = 1000

    /**
     * Append-order data captured by applyAppendBox and read by confirmAppendBox and
     * cancelAppendBox. In this class it is written only by setPendingDeliver and by
     * applyAppendBox's success callback.
     */
    private var pendingDeliver: AppendOrderData? = null

    /**
     * Lets a caller replace or clear the stored append data. After null is passed,
     * confirmAppendBox and cancelAppendBox show an error and return without a request.
     */
    fun setPendingDeliver(data: AppendOrderData?) {
        pendingDeliver = data
    }

    /**
     * Model factory for the base presenter. Every model call below casts model to
     * DeliveryRequestApi and uses ?., so a null model means the request is skipped and no callback
     * runs.
     */
    override fun createModel(): DeliveryRequestApi? {
        return SendOrderApi(context)
    }

    /**
     * Wraps the lambda in ExpressQueryCallback. The lambda receives (bean, null) on success and
     * (null, message) on error, so a non-null second argument marks the failure case.
     */
    fun queryExpressAndPhone(expressNo: String, deviceSn: String, detail: OcrOrderDetail?, callback: (ExpressAndPhoneBean?, String?) -> Unit) {
        ExpressCompanyLookup.getInstance().queryExpressCompany(expressNo, deviceSn, detail, ExpressQueryCallback(callback))
    }

    /**
     * Fire-and-forget report: it always logs, but queries only when both the number and the OCR
     * detail are non-null. Its result is logged by ReportOrderCallback and never reaches the view.
     */
    fun reportNewOrder(expressNo: String?, detail: OcrOrderDetail?) {
        LogUtils3.debugTagged("newOrder_upload", "开始上报运单信息:$expressNo $detail")

        if (expressNo != null && detail != null) {
            ExpressCompanyLookup.getInstance().queryByOcrDetail(expressNo, detail, ReportOrderCallback())
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no presenter reference. The error code
     * is dropped and only the message is passed on.
     */
    class ExpressQueryCallback(private val callback: (ExpressAndPhoneBean?, String?) -> Unit) : OnResultCallBack<ExpressAndPhoneBean?> {

        override fun onSuccess(data: ExpressAndPhoneBean?) {
            callback.invoke(data, null)
        }

        override fun onError(code: Int, msg: String) {
            callback.invoke(null, msg)
        }
    }

    /**
     * Log-only callback; success and error both end in a debug log.
     */
    class ReportOrderCallback : OnResultCallBack<ExpressAndPhoneBean?> {
        override fun onSuccess(expressAndPhone: ExpressAndPhoneBean?) {
            LogUtils3.debugTagged("newOrder_upload", "收到碰库上报返回: $expressAndPhone")
        }

        override fun onError(code: Int, msg: String) {
            LogUtils3.debugTagged("newOrder_upload", "上报错误: $msg")
        }
    }

    // ================== 照片上传 ==================
    fun uploadPhoto(photo: Bitmap?, photoUrl: String?, sourceFile: File?) {
        // Upload in two steps. This method checks its inputs, asks the app server for an upload
        // token keyed by photoUrl, and on success passes the bitmap to uploadPhotoToQiniu. Either
        // guard shows a toast and returns before any network call.
        if (photo == null) {
            LogUtils3.debugTagged("upload_photo", "图片异常,重新拍照")
            ToastUtils.showText("图片异常,重新拍照")
            return
        }
        if (sourceFile == null || !sourceFile.exists()) {
            LogUtils3.debugTagged("upload_photo", "图片不存在")
            ToastUtils.showText("图片不存在")
            return
        }

        // The request body is the login headers plus FileKey and Type, built together with the app
        // channel by RequestBodyBuilder.
        val params = RequestParams.getLoginHeaders(context)
        params["FileKey"] = photoUrl
        params["Type"] = "7"

        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        // A failed token request is only logged: there is no retry, no toast and no view update.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().getQiniuToken(body))
                .subscribe(object : BaseHttpSubscriber<QiniuBean?>() {
                    // The second step runs only here, after the server returns the token bean.
                    override fun onSuccess(qiniuBean: QiniuBean?) {
                        LogUtils3.debugTagged("upload_photo", "图片上报Example服务器成功")
                        uploadPhotoToQiniu(photo, qiniuBean, photoUrl)
                    }

                    override fun onError(code: Int, msg: String) {
                        LogUtils3.debugTagged("upload_photo", "图片上报服务器失败: $msg")
                    }
                })
    }

    /**
     * Any null argument returns silently, so the photo is not uploaded and nothing is logged.
     * Upload results are only logged by QiniuUploadCallback.
     */
    private fun uploadPhotoToQiniu(bitmap: Bitmap?, qiniuBean: QiniuBean?, photoUrl: String?) {
        if (bitmap == null) {
            return
        }
        if (qiniuBean == null) {
            return
        }
        if (photoUrl == null) {
            return
        }
        QiniuUploader.getInstance().uploadBitmap(bitmap, qiniuBean, photoUrl, QiniuUploadCallback())
    }

    /**
     * Log-only callback for the bitmap upload; success logs the returned path, failure logs the
     * error text.
     */
    class QiniuUploadCallback : QiniuUploader.UploadCallback {
        override fun onSuccess(filePath: String) {
            LogUtils3.debugTagged("upload_photo", "上传七牛成功: $filePath")
        }

        override fun error(errorInfo: String) {
            LogUtils3.debugTagged("upload_photo", "上传七牛失败: $errorInfo")
        }
    }

    // ================== 投柜调用 ==================
    fun deliverOrder(isReSelect: Boolean, photoUrl: String?) {
        (view as DeliverView).clear()

        // 检查请求间隔是否过快
        if (isRequestThrottled()) {
            (view as DeliverView?)?.showErrorInfo(0, "input", "请求过于频繁", 0)
            (view as DeliverView).hide()
            // The view was cleared at entry and is hidden again before this return, the same
            // clear-then-hide pairing each response path below ends with.
            return
        }

        // 检查是否开启多件一柜功能
        val isMultiPackageEnabled = PrefsUtils.getBoolean(
                MyApplication.getInstance(), "sp_deliverMultiPackage", true
        )

        // The view is asked for parameters once here. If it returns null, an empty map is used,
        // and because submitOrder asks the view again only when it receives null, an empty map is
        // passed on as it is.
        val params = (view as DeliverView?)?.getDeliverParams(isReSelect) ?: mutableMapOf()

        // The preference defaults to true, so the multi-package lookup runs unless it has been
        // turned off explicitly.
        if (isMultiPackageEnabled) {
            requestAppendBoxInfo(isReSelect, photoUrl, params)
        } else {
            submitOrder(isReSelect, photoUrl, params)
        }
    }

    // 检查请求是否过于频繁
    private fun isRequestThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: a call at t=5000 is accepted and lastRequestTime becomes 5000. A call at t=5600
        // gives 600, not above 1000, so it is throttled and the time stays 5000. A call at t=6001
        // gives 1001 and is accepted.
        if (currentTime - lastRequestTime > REQUEST_INTERVAL) {
            lastRequestTime = currentTime
            return false
        } else {
            return true
        }
    }

    // 查询是否一柜多件
    private fun requestAppendBoxInfo(reSelect: Boolean, photoUrl: String?, param: MutableMap<String, String>) {
        // Decides between the append flow and a normal submit. Only a valid phone together with a
        // non-empty box sn triggers the server lookup; every other case submits directly.
        LogUtils3.debugTagged("send_multi", "判断是否一柜多件")
        (view as DeliverView?)?.clear()

        val phone = param["RecvPhone"]
        val title = (view as DeliverView?)?.getSmartBoxSn()

        val isPhoneValid = InputValidator.isPhoneNumber(phone)
        val isTitleValid = !TextUtils.isEmpty(title)

        if (!isPhoneValid || !isTitleValid) {
            // 手机号无效或标题为空：直接开始投柜
            submitOrder(reSelect, photoUrl, param)
            return
        }

        LogUtils3.debugTagged("send_multi", "开始请求单格口多件接口")
        // searchOrder looks for packages already stored under this phone in this box. A failure or
        // an empty result falls back to submitOrder, so the lookup never blocks a normal delivery.
        // With a null model, ?. skips the call and neither branch runs.
        val api = model as DeliveryRequestApi?
        api?.searchOrder(phone, title, object : OnResultCallBack<MutableList<MultiplePackagesInfo>?> {
            override fun onSuccess(list: MutableList<MultiplePackagesInfo>?) {
                // The result is copied into a new ArrayList, and that copy is what the dialog
                // receives.
                val packageDatas = ArrayList<MultiplePackagesInfo>()
                if (list != null) {
                    packageDatas.addAll(list)
                }

                // list不为空时弹出追加信息框
                if (list == null || list.isEmpty()) {
                    submitOrder(reSelect, photoUrl, param)
                } else {
                    (view as DeliverView?)?.hide()
                    // Launched on the main dispatcher so the dialog can be shown and awaited as a
                    // suspension while onSuccess returns at once.
                    GlobalScope.launch(Dispatchers.Main) {
                        // 显示多件列表对话框，等待选择结果
                        val selected = suspendCoroutine<MultiplePackagesInfo?> { continuation ->
                            (view as DeliverView?)?.showPackageList(continuation, phone, packageDatas)
                        }

                        // selected is whatever value the view resumes the continuation with. A
                        // package leads to applyAppendBox with the same params, and null leads to
                        // a normal submit. If the view never resumes the continuation, neither
                        // call happens.
                        selected?.let {
                            // 选中了包裹：追加开箱
                            applyAppendBox(reSelect, photoUrl, param, it)
                        } ?: run {
                            // 未选中：直接开始投柜
                            submitOrder(reSelect, photoUrl, param)
                        }
                    }
                }
            }

            // The error code and message are ignored here; the delivery proceeds as if no packages
            // were found.
            override fun onError(code: Int, msg: String) {
                // 请求失败时直接投柜
                submitOrder(reSelect, photoUrl, param)
            }
        })
    }

    // 对外暴露的投柜调用入口
    fun submitOrder(isReSelect: Boolean, photoUrl: String?, params: MutableMap<String, String>?) {
        // 如果params为空，则通过view获取
        val finalParams = params ?: (view as DeliverView?)?.getDeliverParams(isReSelect) ?: mutableMapOf()

        // When a map is passed in, finalParams is that same object, so PhotoUrl is also written
        // into the caller's map.
        if (photoUrl != null) {
            finalParams["PhotoUrl"] = photoUrl
        }

        (view as DeliverView?)?.clear()

        // sendOrder carries the whole delivery. Its result decides between showSend and an error,
        // and each outcome is tracked under BoxWxDeliverApply.
        val api = model as DeliveryRequestApi?
        api?.sendOrder(finalParams, object : OnResultCallBack<SendOrderBean?> {
            // A null body counts as a failure. The error label is "reselect" for a re-selection
            // and "input" otherwise, and ApplyResult is tracked as "false".
            override fun onSuccess(data: SendOrderBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    if (data != null) {
                        (view as DeliverView?)?.showSend(data)

                        val props = HashMap<String, String>()
                        props["ApplyResult"] = "true"
                        EventTracker.track("BoxWxDeliverApply", props)
                    } else {
                        if (isReSelect) {
                            (view as DeliverView?)?.showErrorInfo(0, "reselect", "重选格口失败", 0)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "input", "投柜失败", 0)
                        }

                        val props = HashMap<String, String>()
                        props["ApplyResult"] = "false"
                        EventTracker.track("BoxWxDeliverApply", props)
                    }
                }
            }

            // On a transport or server error the message is both shown and tracked as the
            // ApplyResult value, not as "false".
            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "input", msg, 0)

                    val props = HashMap<String, String>()
                    props["ApplyResult"] = msg
                    EventTracker.track("BoxWxDeliverApply", props)
                }
            }
        })
    }

    // ================== 多件一柜追加流程 ==================
    fun applyAppendBox(isReSelect: Boolean, photoUrl: String?, param: Map<String, String>, appendData: MultiplePackagesInfo) {
        // Requests an append for the chosen package, using the box sn from the view and the
        // express fields from param; the stored state is then confirmed or cancelled by the next
        // two methods.
        LogUtils3.debugTagged("send_multi", "格口追加开箱")
        (view as DeliverView?)?.clear()

        val smsTitle = (view as DeliverView?)?.getSmartBoxSn()
        val expressNo = param["ExpressNo"]
        val expressId = param["ExpressId"]
        val isForce = param["IsForce"]
        val phone = param["RecvPhone"]

        // PhoneSource is parsed with toIntOrNull, so a missing or non-numeric value such as "abc"
        // becomes 0, and a missing OutName becomes "". IsForce is true only for the exact text
        // "true", so "TRUE" or "1" gives false.
        val api = model as DeliveryRequestApi?
        api?.uploadPackages(smsTitle, appendData, expressNo, expressId, photoUrl,
                "true" == isForce,
                param["PhoneSource"]?.toIntOrNull() ?: 0,
                param["OutName"] ?: "",
                object : OnResultCallBack<AppendOrderResultBean> {
            override fun onSuccess(result: AppendOrderResultBean) {
                // pendingDeliver is stored before the attach check and before excuteResult is
                // read, so confirm and cancel have data even after a rejected append or with a
                // detached view. On a null value, expressNo.toString() yields the text "null",
                // while smsTitle falls back to "".
                pendingDeliver = AppendOrderData(
                    appendData,
                    smsTitle ?: "",
                    expressNo.toString(),
                    expressId.toString(),
                    "true" == isForce,
                    phone.toString(),
                    photoUrl,
                    param["PhoneSource"]?.toIntOrNull() ?: 0,
                    param["OutName"] ?: ""
                )

                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    // excuteResult is compared with == true, so a null value takes the failure
                    // branch. Only the success branch here sends a tracking event.
                    if (result.excuteResult == true) {
                        (view as DeliverView?)?.showBatch(appendData, expressNo, phone)

                        val props = HashMap<String, String>()
                        props["ApplyResult"] = "true"
                        EventTracker.track("BoxDeliverAppendApply", props)
                    } else {
                        (view as DeliverView?)?.showErrorInfo(0, "input", "追加失败: ${result.excuteMsg}", 0)
                    }
                }
            }

            // The server or transport message is shown and tracked as the ApplyResult value;
            // pendingDeliver is left as it was.
            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "input", msg, 0)

                    val props = HashMap<String, String>()
                    props["ApplyResult"] = msg
                    EventTracker.track("BoxDeliverAppendApply", props)
                }
            }
        })
    }

    // 提交追加开箱
    fun confirmAppendBox(scanState: Int) {
        // Copied to a local val because a mutable property cannot be smart-cast after the null
        // check; the request then reads one consistent object.
        val data = pendingDeliver
        if (data == null) {
            (view as DeliverView?)?.showErrorInfo(0, "input", "无订单数据, 无法确认追加", 0)
            return
        }

        (view as DeliverView?)?.clear()

        // uploadSubmit receives every stored field; scanState is not sent to the server and only
        // reaches showConfirmResult.
        val api = model as DeliveryRequestApi?
        api?.uploadSubmit(
            data.boxsn, data.appendData, data.expressNo,
            data.expressCompanyId, data.photoUrl, data.isForce,
            data.phoneSource, data.outName ?: "", object : OnResultCallBack<ResponseBooleanBean> {
                override fun onSuccess(openBean: ResponseBooleanBean) {
                    if (isViewAttached()) {
                        (view as DeliverView?)?.hide()
                        // Success passes null as the bean to showConfirmResult, because this flow
                        // has no ConfirmBean.
                        if (openBean.isExcuteResult) {
                            (view as DeliverView?)?.showConfirmResult(scanState, null)

                            val props = HashMap<String, String>()
                            props["SubResult"] = "true"
                            EventTracker.track("BoxDeliverAppendSub", props)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "confirm", "确认投柜失败: ${openBean.excuteMsg}", 0)

                            val props = HashMap<String, String>()
                            props["SubResult"] = "false"
                            EventTracker.track("BoxDeliverAppendSub", props)
                        }
                    }
                }

                // The error text is shown with a prefix, while the tracker records "false" rather
                // than the message.
                override fun onError(code: Int, msg: String) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "confirm", "确认投柜失败: $msg", 0)

                    val props = HashMap<String, String>()
                    props["SubResult"] = "false"
                    EventTracker.track("BoxDeliverAppendSub", props)
                }
            })
    }

    // 取消追加开箱
    fun cancelAppendBox() {
        // Same guard and smart-cast reason as in confirmAppendBox.
        val data = pendingDeliver
        if (data == null) {
            (view as DeliverView?)?.showErrorInfo(0, "input", "无订单数据, 无法取消追加", 0)
            return
        }

        (view as DeliverView?)?.clear()

        // uploadRetry takes exactly the same arguments as uploadSubmit; only the endpoint and the
        // view reaction differ.
        val api = model as DeliveryRequestApi?
        api?.uploadRetry(
            data.boxsn, data.appendData, data.expressNo,
            data.expressCompanyId, data.photoUrl, data.isForce,
            data.phoneSource, data.outName ?: "", object : OnResultCallBack<ResponseBooleanBean> {
                // On success showCancel gets null and false, since this flow produces no
                // CancelBean.
                override fun onSuccess(openBean: ResponseBooleanBean) {
                    if (isViewAttached()) {
                        (view as DeliverView?)?.hide()
                        if (openBean.isExcuteResult) {
                            (view as DeliverView?)?.showCancel(null, false)

                            val props = HashMap<String, String>()
                            props["CancelResult"] = "ture"
                            EventTracker.track("BoxDeliverAppendCancel", props)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "cancel", "取消投柜失败", 0)

                            val props = HashMap<String, String>()
                            props["CancelResult"] = "false"
                            EventTracker.track("BoxDeliverAppendCancel", props)
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "cancel", "取消投柜失败", 0)

                    val props = HashMap<String, String>()
                    props["CancelResult"] = "false"
                    EventTracker.track("BoxDeliverAppendCancel", props)
                }
            })
    }

    // ================== 取消微信投递 ==================
    fun cancelWxDeliver() {
        (view as DeliverView?)?.clear()

        // Cancel parameters come from the view; if it is detached, null is passed to cancelSend as
        // it is.
        val api = model as DeliveryRequestApi?
        api?.cancelSend((view as DeliverView?)?.getCancelParams(), object : OnResultCallBack<CancelBean?> {
            // Three outcomes: cancelled (showCancel with false), refused by the server (cancelMsg
            // shown and tracked), or a null body (generic failure, tracked as "false").
            override fun onSuccess(bean: CancelBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    if (bean != null) {
                        if (bean.isCancelSuccess) {
                            (view as DeliverView?)?.showCancel(bean, false)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = "ture"
                            EventTracker.track("BoxWxDeliverCancel", prop)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "cancel", bean.cancelMsg, 0)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = bean.cancelMsg
                            EventTracker.track("BoxWxDeliverCancel", prop)
                        }
                    } else {
                        (view as DeliverView?)?.showErrorInfo(0, "cancel", "取消投柜失败", 0)

                        val prop = HashMap<String, String>()
                        prop["CancelResult"] = "false"
                        EventTracker.track("BoxWxDeliverCancel", prop)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "cancel", msg, 0)

                    val prop = HashMap<String, String>()
                    prop["CancelResult"] = msg
                    EventTracker.track("BoxWxDeliverCancel", prop)
                }
            }
        })
    }

    // ================== 确认微信投递 ==================
    fun confirmWxDeliver(scanState: Int) {
        (view as DeliverView?)?.clear()

        // scanState is not sent with the request; it is only handed back to the view for each
        // outcome.
        val api = model as DeliveryRequestApi?
        api?.confirmSend((view as DeliverView?)?.getConfirmParams(), object : OnResultCallBack<ConfirmBean?> {
            // A null bean and a refusal both reach showErrorInfo under the "confirm" label; only
            // the text and the tracked value differ.
            override fun onSuccess(bean: ConfirmBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    if (bean != null) {
                        // Unlike the cancel paths, scanState is passed through to showErrorInfo on
                        // both failure branches.
                        if (bean.isConfirmSuccess) {
                            (view as DeliverView?)?.showConfirmResult(scanState, bean)

                            val prop = HashMap<String, String>()
                            prop["SubResult"] = "true"
                            EventTracker.track("BoxWxDeliverSub", prop)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(scanState, "confirm", bean.confirmMsg, 0)

                            val prop = HashMap<String, String>()
                            prop["SubResult"] = bean.confirmMsg
                            EventTracker.track("BoxWxDeliverSub", prop)
                        }
                    } else {
                        (view as DeliverView?)?.showErrorInfo(scanState, "confirm", "确认投柜失败", 0)

                        val prop = HashMap<String, String>()
                        prop["SubResult"] = "false"
                        EventTracker.track("BoxWxDeliverSub", prop)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(scanState, "confirm", msg, 0)

                    val prop = HashMap<String, String>()
                    prop["SubResult"] = msg
                    EventTracker.track("BoxWxDeliverSub", prop)
                }
            }
        })
    }

    // ================== 投柜异常取消 ==================
    fun cancelWithError() {
        (view as DeliverView?)?.clear()

        // Same three-outcome handling as cancelWxDeliver, but the parameters come from
        // getErrorCancelParams and a successful cancel calls showCancel with true.
        val api = model as DeliveryRequestApi?
        api?.cancelSend((view as DeliverView?)?.getErrorCancelParams(), object : OnResultCallBack<CancelBean?> {
            // The success and refusal branches track under BoxWxDeliverCancelWithError; the
            // null-body branch and onError track under BoxWxDeliverCancel.
            override fun onSuccess(bean: CancelBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    if (bean != null) {
                        if (bean.isCancelSuccess) {
                            (view as DeliverView?)?.showCancel(bean, true)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = "ture"
                            EventTracker.track("BoxWxDeliverCancelWithError", prop)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "cancel", bean.cancelMsg, 0)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = bean.cancelMsg
                            EventTracker.track("BoxWxDeliverCancelWithError", prop)
                        }
                    } else {
                        (view as DeliverView?)?.showErrorInfo(0, "cancel", "取消投柜失败", 0)

                        val prop = HashMap<String, String>()
                        prop["CancelResult"] = "false"
                        EventTracker.track("BoxWxDeliverCancel", prop)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "cancel", msg, 0)

                    val prop = HashMap<String, String>()
                    prop["CancelResult"] = msg
                    EventTracker.track("BoxWxDeliverCancel", prop)
                }
            }
        })
    }

    // ================== 修改手机号取消投柜 ==================
    fun cancelAndChangePhone() {
        (view as DeliverView?)?.clear()

        // Uses the same getCancelParams as cancelWxDeliver but calls showCancel with true and has
        // its own tracking event, so the view can go on to a phone change.
        val api = model as DeliveryRequestApi?
        api?.cancelSend((view as DeliverView?)?.getCancelParams(), object : OnResultCallBack<CancelBean?> {
            // A null body shows a phone-change failure message instead of the generic cancel text.
            override fun onSuccess(bean: CancelBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    if (bean != null) {
                        if (bean.isCancelSuccess) {
                            (view as DeliverView?)?.showCancel(bean, true)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = "ture"
                            EventTracker.track("BoxWxDeliverCancelWithPhone", prop)
                        } else {
                            (view as DeliverView?)?.showErrorInfo(0, "cancel", bean.cancelMsg, 0)

                            val prop = HashMap<String, String>()
                            prop["CancelResult"] = bean.cancelMsg
                            EventTracker.track("BoxWxDeliverCancelWithPhone", prop)
                        }
                    } else {
                        (view as DeliverView?)?.showErrorInfo(0, "cancel", "修改手机号失败", 0)

                        val prop = HashMap<String, String>()
                        prop["CancelResult"] = "false"
                        EventTracker.track("BoxWxDeliverCancelWithPhone", prop)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "cancel", msg, 0)

                    val prop = HashMap<String, String>()
                    prop["CancelResult"] = msg
                    EventTracker.track("BoxWxDeliverCancelWithPhone", prop)
                }
            }
        })
    }

    // ================== 查询格口信息 ==================
    fun queryGridInfo(gridNum: String?, isTestOpen: Boolean) {
        // SmartBoxSn carries gridNum, and IsQueryOrder is always "true"; isTestOpen is passed to
        // the model unchanged.
        val params = RequestParams.getLoginHeaders(context)
        params["SmartBoxSn"] = gridNum
        params["IsQueryOrder"] = "true"

        (view as DeliverView?)?.clear()

        val api = model as DeliveryRequestApi?
        api?.getGridInfo(params, isTestOpen, object : OnResultCallBack<GridOutBean2?> {
            override fun onSuccess(data: GridOutBean2?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    // On a null body the error is shown and showGridInfo(null) is still called, so
                    // the view always gets a grid update.
                    if (data != null) {
                        (view as DeliverView?)?.showGridInfo(data)
                    } else {
                        (view as DeliverView?)?.showErrorInfo(0, "init", "获取格口信息失败", 0)
                        (view as DeliverView?)?.showGridInfo(null)
                    }
                }
            }

            // As with a null body, the view also gets showGridInfo(null) after the error.
            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.showErrorInfo(0, "init", msg, 0)
                    (view as DeliverView?)?.showGridInfo(null)
                }
            }
        })
    }

    // ================== 按设备号获取列表 ==================
    fun queryDeviceGrids(deviceSn: String?) {
        // Unlike the other requests this one does not call clear() first. Success passes the list
        // to the view unchanged, even when it is null, and only the error path calls hideDialog.
        val params = RequestParams.getLoginHeaders(context)
        params["DeviceSn"] = deviceSn

        val api = model as DeliveryRequestApi?
        api?.getSendExpressCompany(params, object : OnResultCallBack<MutableList<Any?>?> {
            override fun onSuccess(data: MutableList<Any?>?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.setCompanyList(data)
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hideDialog()
                }
            }
        })
    }

    // ================== 退出柜子 ==================
    fun exitSmartBox(SmartBoxSn: String) {
        (view as DeliverView?)?.clear()

        // Only SmartBoxSn is added to the login headers.
        val params = RequestParams.getLoginHeaders(context)
        params["SmartBoxSn"] = SmartBoxSn

        val api = model as DeliveryRequestApi?
        api?.exitSend(params, object : OnResultCallBack<ExitBean?> {
            // The ExitBean is ignored; success and error both hide the view, so leaving the box
            // never waits on the server's answer.
            override fun onSuccess(data: ExitBean?) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.hideAll()
                }
            }

            override fun onError(code: Int, msg: String) {
                if (isViewAttached()) {
                    (view as DeliverView?)?.hide()
                    (view as DeliverView?)?.hideAll()
                }
            }
        })
    }

    // ================== 校验收件人手机号 ==================
    fun checkExpressPhone(smartBoxSn: String, phone: String, mOnDataResultCallBack: CompanyListCallback) {
        // Built from ordered headers rather than login headers and then signed by ParamSigner with
        // the app channel; Version is fixed at "1".
        val params = RequestParams.createOrderedHeaders()
        params["SmartBoxSn"] = smartBoxSn
        params["RecvPhone"] = phone
        params["Version"] = "1"

        (view as DeliverView?)?.clear()

        // The signed result is cast to Map<String, Any> to match the service method's parameter.
        val ksMap = ParamSigner.sign(params, RequestParams.getAppChannel())

        HttpApiHelper.commitHttpRequest(
                HttpApiHelper.getInstance().getAppApiService().checkExpressPhone2(ksMap as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ValidMobileDeliveryBean?>() {
            // A non-empty excuteMsg is shown as an error even when the bean is otherwise usable,
            // and the callback then always receives the bean, which may be null.
            override fun onSuccess(bean: ValidMobileDeliveryBean?) {
                (view as DeliverView?)?.hide()

                val excuteMsg = bean?.excuteMsg ?: ""
                if (!TextUtils.isEmpty(excuteMsg)) {
                    (view as DeliverView?)?.showErrorInfo(0, "checkPhone", excuteMsg, 0)
                }

                mOnDataResultCallBack.result(bean)
            }

            // The caller receives null here, the same value it gets for a null body on success.
            override fun onError(errorCode: Int, msg: String) {
                (view as DeliverView?)?.hide()
                mOnDataResultCallBack.result(null)
            }
        })
    }
}
