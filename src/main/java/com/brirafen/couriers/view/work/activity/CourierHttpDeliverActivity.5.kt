package com.brirafen.couriers.view.work.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.control.presenter.deliver.PreDeliverOrderHandler
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.expand.isSpecialDevice
import com.brirafen.couriers.utils.expand.launchWithScope
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import com.brirafen.couriers.widget.dialog.ScanDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.ocr.bean.OcrOrderDetail

import binder.ViewClickBinder

import app.callback.DeliverView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding,
        DeliverView, HttpDeliverPresenter>(), DeliverView, ViewClickBinder.ClickHandler {
    private val orderEditInfo =
        OrderEditTextInfo(this)

    private val preDeliverOrderHandler = PreDeliverOrderHandler(this)

    private var isSmsSent = false
    private var isBoxOpened = false

    var messageDialog: SimpleMessageDialog? = null
        private set

    private var progressDialog: LoadingDialog? = null

    private var boxInputDialog: ScanDialog? = null

    private var expressCompanyDialog: ExpressCompanyDialog? = null

    private var selectMobileDialog: SelectMobileDialog? = null

    var appendCount = 0
        private set

    var closeBoxState = 0
        private set

    private var orderId: String? = null

    private var boxNo: String? = null

    private var isAutoFill = false

    private var companyCode: String? = null

    private var boxType = 0

    private var weightDialog: ConfirmDialog? = null


    private fun clearPendingState() {
        pauseScan()
    }

    private fun restartScan() {
        resumeScan()
    }

    private fun onEmptyReset() {
    }

    private fun playPromptSound() {
        SoundPlayer.getInstance().playSound(17)
        lifecycleScope
    }

    /**
     * Resumes the continuation exactly once on each path: with null right away when no SMS has
     * been sent, otherwise with whatever the package dialog reports as selected.
     */
    override fun showPackageList(continuation: Continuation<Any?>, phone: String, boxPacks: List<*>) {
        if (isSmsSent) {
            val dialog = MultiPackageDialog()
            dialog.setBoxPacks(boxPacks)
            dialog.setPhone(phone.toString())
            dialog.setOnSelectListener { continuation.resume(it) }
            dialog.show(supportFragmentManager, "multiPackage")
        } else {
            continuation.resume(null)
        }
    }

    /**
     * Returns null while a message or weight dialog is showing or the open-waiting panel is
     * visible, so OCR has no order number to attach results to during those states.
     */
    override val expressNoForOcr: String?
        get() {
            if ((messageDialog != null && messageDialog!!.isShowing) || weightDialog != null && weightDialog!!.isShowing || binding!!.llDeliverOpenWaiting.visibility == View.VISIBLE) {
                return null
            }
            return orderEditInfo.getOrderNo()
        }

    override fun createPresenter(): HttpDeliverPresenter {
        return HttpDeliverPresenter(mContext)
    }

    override fun getCancelDeliverParams(): HashMap<String, String> {
        val map: HashMap<String, String> = RequestParams.getLoginHeaders(mContext)
        map["SmartBoxSn"] = companyCode.toString()
        map["OrderId"] = orderId.toString()
        LogUtils3.debugTagged("sms_force", "取消投柜:  ${LogUtils3.format(map)}")
        return map
    }

    override fun onOcrResult(
        expressNumber: String?,
        mobile: String?,
        detail: OcrOrderDetail?,
        isSingle: Boolean,
    ) {
        LogUtils3.debugTagged("newOrder", "UI收到ocr事件: $expressNumber $mobile ${LogUtils3.format(detail)} $isSingle")
        // the special device hands batch results straight to the presenter
        if (isSpecialDevice() && !isSingle) {
            getPresenter()?.reportNewOrder(expressNumber, detail)
            return
        }
        if (!TextUtils.isEmpty(expressNumber)) {
            handleBarcodeOrder(expressNumber, detail)
            // photoMap prevents uploading a second photo for an express number it already holds.
            if (!photoMap.containsKey(expressNumber)) {
                uploadPhoto(expressNumber!!)
            }
        }
        if (!TextUtils.isEmpty(mobile)) {
            if (!TextUtils.isEmpty(expressNumber)) {
                // A phone number that comes with an express number is applied only when the
                // current order number contains that express number. This keeps a phone read from
                // another parcel off this order.
                if (!orderEditInfo.getOrderNo().orEmpty().contains(expressNumber.orEmpty())) {
                    return
                }
            }
            handleOcrPhone(mobile)
        }
        if (detail != null) {
            handleOcrDetail(detail)
        }
    }

    /**
     * Shows the loading dialog on the main thread, then waits for the presenter's express info callback.
     */
    suspend fun getExpressInfo(expressNo: String?, detail: OcrOrderDetail?): ExpressAndPhoneBean? {
        // The loading dialog is shown on Main before suspending. The presenter callback dismisses
        // it and then resumes, so that callback must fire exactly once.
        withContext(Dispatchers.Main) {
            loadingDialog()
        }
        val result = suspendCoroutine<ExpressAndPhoneBean?> { continuation ->
            getPresenter()!!.queryExpressInfo(expressNo.toString(), companyCode, detail) { bean ->
                dismissDialog()
                continuation.resume(bean)
            }
        }
        return result
    }

    override fun onPhotoSaved(bitmap: Bitmap?, file: File?, path: String?) {
        // Photos saved while delivery is not allowed are dropped.
        if (!canDeliver()) {
            return
        }
        getPresenter()?.uploadPhoto(bitmap, path, file)
    }

    override fun createViewBinding() =
        ActivityHttpDeliverBinding.inflate(layoutInflater)

    override fun showCancel(bean: CancelBean?, isCancelAndContinue: Boolean) {
        onEmptyReset()
        clearPendingState()
        binding!!.llDeliverMain.setVisibility(View.VISIBLE)
        binding!!.llDeliverOpenWaiting.setVisibility(View.GONE)
        // Cancel-and-continue keeps the order and clears only the phone, then refocuses the phone
        // field after 400 ms. A plain cancel resets the SMS type to "0" and clears everything.
        if (isCancelAndContinue) {
            binding!!.ivDeletePhone.performClick()
            binding!!.openBoxInputPhone.postDelayed(
                { binding!!.openBoxInputPhone.requestFocus() }, 400
            )
        } else {
            orderEditInfo.setSmsType("0")
            orderEditInfo.clear()
        }
        binding!!.openBoxInputPhone.setEnabled(true)
        isBoxOpened = false
        // The second argument is true only when boxType is 3.
        getPresenter()!!.queryGridInfo(
            companyCode, if (boxType == 3) true else false
        )
    }

    override fun loadingDialog() {
        lifecycleScope.launchWithScope {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(mContext)
            }
            // The dialog is shown only while delivery is allowed, and it cannot be dismissed by
            // the user.
            if (!progressDialog!!.isShowing && canDeliver()) {
                progressDialog!!.show()
                progressDialog!!.setCancelable(false)
            }
        }
    }

    override fun getCellFaultCancelParams(): HashMap<String, String> {
        val map: HashMap<String, String> = RequestParams.getLoginHeaders(mContext)
        map["SmartBoxSn"] = companyCode.toString()
        map["OrderId"] = orderId.toString()
        // This matches the cancel params, with IsSetCellFault set to "1".
        map["IsSetCellFault"] = "1"
        LogUtils3.debugTagged("sms_force", "格口错误, 取消投柜:  ${LogUtils3.format(map)}")
        return map
    }

    fun handleBarcodeOrder(orderNo: String?, detail: OcrOrderDetail?) {
        //非海康疑似扫描枪
        if (!isSpecialDevice() && (orderNo == null || detail == null)) {
            orderEditInfo.updateOrderNo(orderNo)
            LogUtils3.debug("非海康把枪,缺少信息")
            //非海康扫描枪,没有识别结果, 仅显示
            return
        }
        LogUtils3.debugTagged("test", "收到巴枪扫描的订单号:$orderNo")
        // Any open box input dialog is closed first, even when the scan is then ignored.
        boxInputDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        //正在输入  或者 订单号已有  忽略
        if ((messageDialog?.isShowing == true) || (expressCompanyDialog?.isShowing == true) || (weightDialog?.isShowing == true)) return
        if (binding!!.llDeliverOpenWaiting.getVisibility() == View.VISIBLE) return
        if (orderEditInfo.mobileEditable) return
        if (orderEditInfo.hasFocus()) return

        // Repeating the same order number is ignored unless it brings detail. With detail it is
        // processed again.
        if (orderEditInfo.getOrderNo() == orderNo) {
            if (detail == null) {
                return
            }
        }
        isBoxOpened = false
        orderEditInfo.updateOrderNo(orderNo)
        //订单号完成  下一个焦点
        binding!!.openBoxInputPhone.requestFocus()
        // Detail is filled in only when the order info is not already complete.
        if (!orderEditInfo.checkFinish()) {
            fillOrderDetail(detail)
        }

    }

    fun handleOcrPhone(mobile: String?) {
        LogUtils3.debugTagged("test", "收到ocr手机号:$mobile")
        //正在输入  或者 手机号已有  忽略
        if ((messageDialog?.isShowing == true) || (weightDialog?.isShowing == true)) return
        if (binding!!.llDeliverOpenWaiting.getVisibility() == View.VISIBLE) return
        if (orderEditInfo.mobileEditable) return
        isBoxOpened = false
        orderEditInfo.updateMobile(mobile, OrderInfoOrigin.OCR)
        orderEditInfo.getMobile() == mobile
    }

    override fun dismissDialog() {
        lifecycleScope.launchWithScope {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

}
