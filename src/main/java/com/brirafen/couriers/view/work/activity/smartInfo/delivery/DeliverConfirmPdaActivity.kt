/*
 * Drives the handheld batch locker-delivery screen, where a courier enters or scans a waybill
 * number and a receiver phone, picks a courier company, and the view model opens compartments for
 * each parcel. initView registers observers on the view model's LiveData, and those observers
 * switch the page between input (state 0), waiting for the box to close (state 1) and append-merge
 * (state 2). The same observers also raise dialogs that are keyed by integer codes. One shared
 * errorDialog carries a resultCode, so later events can dismiss the dialog tied to a particular
 * code, and each button routes back into the view model. The event bus is registered in onStart
 * and onResume and unregistered in onStop, while listening stops in onDestroy. The activity
 * finishes with result 100 or 101 and the extras deliver_count and nowdeskno.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityDeliverConfirmBinding
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.db.bean.deliver.DeliverData
import com.brirafen.courier.db.bean.deliver.ExpressInterceptInfo
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.courier.db.bean.deliver.OpenBoxModel
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox
import com.brirafen.couriers.bean.orderdialog.OrderDialogInfo
import com.brirafen.couriers.bean.orderdialog.OrderDialogType
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.service.impl.MqttFunctionService
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3 as LogHelper
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.utils.expand.isFileExists
import com.brirafen.couriers.view.base.BasicPdaActivity
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.BoxBadDialog
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.MultiplePackageByDeliveryDialog
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PhoneMaskTextWatcher
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.SelectBottomDialog
import com.brirafen.couriers.weight.OptionPicker
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import express.ExpressCompanyHelper
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.regex.Pattern

class DeliverConfirmPdaActivity :
    BasicPdaActivity<DeliverConfirmModel, ActivityDeliverConfirmBinding>(), View.OnClickListener {


    companion object

    private var errorDialog: MessageDialog?=null

    /**
     * Holds the OCR detail of the scan that last filled the waybill field. It is passed to
     * queryOrderInfo when that field loses focus, and it is cleared when the field empties or the
     * open-box model becomes null.
     */
    private var ocrDetail: OcrOrderDetail?=null

    private var pageState=0
    private var companyPicker: OptionPicker?=null
    private var orderNoDialog: BoxBadDialog?=null
    private var boxSelectDialog: SelectBottomDialog?=null
    private var expressInterceptDialog: JdOutDialog?=null
    private var proxyDialog: JdOutDialog?=null
    private var mobileDialog: SelectMobileDialog? = null
    private var multiPackageDialog: MultiplePackageByDeliveryDialog? = null
    var tipDialog2: JdOutDialog?=null

    /**
     * Runs after a company is picked. When the waybill has at least 10 characters, focus moves to
     * the phone field and the order is looked up for that company, with a null company sent as an
     * empty string. With fewer characters, focus goes back to the waybill field.
     */
    private fun searchExpress(company: String?) {
        val no = dataBinding!!.etInputNo.text.toString()
        if (no.isNotEmpty() && (no.length >= 10)) {
            dataBinding!!.etInputPhone.requestFocus()

            viewModel!!.queryByCompany(no, company ?: "")
        } else if (no.isNotEmpty() && no.length >= 10) {
            dataBinding!!.etInputPhone.requestFocus()
        } else {
            dataBinding!!.etInputNo.requestFocus()
        }
    }


    /**
     * Shared exit path for dialog codes 0, 106, 108 and 404 (confirm), 406 (cancel) and view
     * status 105. On the waiting page (state 1), code 404 exits through exitAfterOpen without
     * checking canExit. Every other case exits through exitDeliver only when canExit is true, and
     * otherwise does nothing.
     */
    private fun handleRetryOrCancel(type: Int) {
        val openStatus = viewModel!!.pageChangeStatusLiveData.value
        if (openStatus == 1 && type == 404) {
            viewModel!!.exitAfterOpen()
        } else if (viewModel!!.canExit()) {
            viewModel!!.exitDeliver()

        }
    }


    /**
     * Result 101 tells the caller another desk follows, and 100 tells it none does. nowdeskno is
     * the current value of deskNoLiveData and may be null.
     */
    private fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("deliver_count", viewModel!!.getDeliverCount())
        intent.putExtra("nowdeskno", viewModel!!.deskNoLiveData.value)
        if (viewModel!!.hasNextDesk()) {
            setResult(101, intent)
        } else {
            setResult(100, intent)
        }
        finish()
    }


    /**
     * Needs a non-empty boxList, because the title is built from the first box's subsidiary code,
     * and initView returns early when the list is empty. The picker lists the compartment codes;
     * choosing one writes it into the bad-box dialog, and submitting that dialog reports the value
     * through reportBadBox.
     */
    private fun initBoxSelectDialog(deviceId: String, boxList: List<MQTTServiceBox>) {
        val boxNos = ArrayList<String?>()
        for (item in boxList) {
            boxNos.add(item.getSubsidiaryBoxCode())
        }
        val subsNo = boxList[0].getSubsidiaryCode()
        boxSelectDialog = SelectBottomDialog(activityContext!!, boxNos, "请选择格口")
        boxSelectDialog!!.setCallback(object : SelectBottomDialog.SelectCallback {
            override fun onCancel() {
                boxSelectDialog?.dismiss()
            }

            override fun onConfirm(position: Int, value: String) {
                orderNoDialog?.updateBoxText(value)
                boxSelectDialog?.dismiss()
            }
        })
        // The dialog title is the device id joined to the subsidiary code with a hyphen. The
        // picker is built first, so onBoxClick always has a dialog to show.
        orderNoDialog = BoxBadDialog(activityContext!!, deviceId + "-" + subsNo, "")
        orderNoDialog!!.setCallback(object : BoxBadDialog.BoxBadCallback {
            override fun onSubmit(position: Int, value: String) {
                viewModel!!.reportBadBox(value)
                orderNoDialog?.dismiss()
            }

            override fun onBoxClick() {
                boxSelectDialog?.show()
            }
        })
    }

    /////////////////////////UI交互事件/////////////////////////

    override fun initListener() {
        // Every button here goes through onClick, which dispatches on the view id.
        dataBinding!!.btnBoxCancel.setOnClickListener(this)
        dataBinding!!.btnInputEnter.setOnClickListener(this)
        dataBinding!!.btnOpenFinish.setOnClickListener(this)
        dataBinding!!.btnStartScan.setOnClickListener(this)
        dataBinding!!.tvInputCompany.setOnClickListener(this)
        dataBinding!!.btnSetBad.setOnClickListener(this)
        dataBinding!!.btnPhoneEdit.setOnClickListener(this)
        dataBinding!!.ivInputListen.setOnClickListener(this)
        // The title back arrow behaves like the hardware back key. It never finishes directly:
        // when canExit is true, it clicks the finish button, which opens the exit confirmation.
        titleBinding?.ivBack?.setOnClickListener { v: View ->
            if (viewModel!!.canExit()) {
                dataBinding!!.btnOpenFinish.performClick()
            }
        }

        // Gaining focus on the phone field checks the waybill number. Fewer than 10 characters
        // sends focus back, with a toast only when the field is not empty. A failed checkExpressNo
        // clears the field. JD or ZY numbers must also match the package-number pattern, or they
        // are cleared.
        dataBinding!!.etInputPhone.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                val phone = dataBinding!!.etInputNo.text.toString()
                if (phone.length < 10) {
                    if (phone.isNotEmpty()) {
                        ToastUtils.displayToast(this, "快递单号必须大于等于10位")
                    }
                    dataBinding!!.etInputNo.requestFocus()
                    return@OnFocusChangeListener
                }
                val isOk = viewModel!!.checkExpressNo(phone)
                if (!isOk) {
                    dataBinding!!.etInputNo.setText("")
                    dataBinding!!.etInputNo.requestFocus()
                    return@OnFocusChangeListener
                }
                // 京东/众邮单号只接受包裹号格式
                if ((phone.startsWith("JD") || phone.startsWith("ZY"))) {
                    // A match needs JD or ZY plus 12 characters from a set without H, N or S, then
                    // one digit, or else ZYN000 plus 9 digits. Then come '-', ',' or N; a package
                    // index from 1 to 999999 with no leading zero; '-', ',' or S; and 1 to 6
                    // characters, with an optional H part. For example, JDAB12345678901-2-3
                    // matches, and JDAB12345678901 alone does not.
                    val p = Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                    val matcher = p.matcher(phone)
                    if (!matcher.matches()) {
                        ToastUtils.showToastSequence("无法录入京东运单号，请录入京东包裹号")
                        dataBinding!!.etInputNo.setText("")
                        dataBinding!!.etInputNo.requestFocus()
                        return@OnFocusChangeListener
                    }
                }
            }
        }


        // Losing focus on the waybill field starts the order lookup, passing the current company
        // text and the OCR detail. It returns quietly when the number is under 10 characters or
        // when a JD or ZY number fails the same pattern, so the phone-focus check above reports
        // the problem instead.
        dataBinding!!.etInputNo.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            LogHelper.debugTagged("express","改变焦点:$hasFocus")
            if (!hasFocus) {
                val phone = dataBinding!!.etInputNo.text.toString()
                val company = dataBinding!!.tvInputCompany.text.toString()
                if (phone.length < 10) {
                    return@OnFocusChangeListener
                }
                if ((phone.startsWith("JD") || phone.startsWith("ZY"))) {
                    val p = Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                    val matcher = p.matcher(phone)
                    if (!matcher.matches()) {
                        return@OnFocusChangeListener
                    }
                }
                viewModel!!.queryOrderInfo(phone, company, ocrDetail)
            }
        }
        // The keyboard action only moves focus to the phone field. That move triggers both focus
        // listeners, and returning true consumes the action.
        dataBinding!!.etInputNo.setOnEditorActionListener { v, actionId, event ->
            dataBinding!!.etInputPhone.requestFocus()
            return@setOnEditorActionListener true
        }

        // Every edit stores the trimmed phone. Once the trimmed text is exactly 11 characters, it
        // must be a valid or masked number, or a toast appears. A valid one stores the untrimmed
        // text and calls prepareDeliver when the waybill passes isValidWaybillNo10.
        dataBinding!!.etInputPhone.addTextChangedListener(object : EditTextWatcher(dataBinding!!.etInputPhone) {
            override fun afterTextChanged(editable: Editable?) {
                val phone = editable.toString().trim { it <= ' ' }
                viewModel!!.orderEditTextInfo.setPhone(phone)
                if (InputValidator.isNotBlank(phone)) {
                    if (phone.length == 11) {
                        if (!InputValidator.isPhoneNumber(phone) && !InputValidator.isMasked(phone)) {
                            ToastUtils.showToastWithContext(activityContext, "手机号码填写错误")
                        } else {
                            viewModel!!.orderEditTextInfo.setPhone(dataBinding!!.etInputPhone.text.toString())
                            val expressNo = dataBinding!!.etInputNo.text.toString()
                            if (InputValidator.isValidWaybillNo10(expressNo)) {
                                val mobile = dataBinding!!.etInputPhone.text.toString()
                                val companyName = dataBinding!!.tvInputCompany.text.toString()
                                viewModel!!.prepareDeliver(expressNo, mobile, companyName)
                            }
                        }
                    }
                }
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An edit that inserts exactly one character, as typing does, marks the phone
                // source "30000". A setText with a full 11-digit number inserts 11 characters, so
                // it leaves the source that other code set.
                if (count == 1) {
                    viewModel!!.orderEditTextInfo.setPhoneSource("30000")
                }
                super.onTextChanged(s, start, before, count)
            }
        })

        // When no compartment is open (count of 0 or less), any new waybill text is cleared before
        // it is recorded. The setText("") call re-enters this watcher with empty text, which then
        // records an empty barcode, keeps focus on the field and clears the OCR detail.
        dataBinding!!.etInputNo.addTextChangedListener(object : EditTextWatcher(dataBinding!!.etInputNo) {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (viewModel!!.openBoxNumLiveData.value != null) {
                        if (viewModel!!.openBoxNumLiveData.value!!.toInt() <= 0) {
                            ToastUtils.displayToast(
                                this@DeliverConfirmPdaActivity,
                                "当前无可用格口"
                            )
                            dataBinding!!.etInputNo.setText("")
                            return
                        }
                    }
                }
                viewModel!!.orderEditTextInfo.setBarCode(dataBinding!!.etInputNo.text.toString().trim())

                // With the field empty, the OCR detail is dropped, so the next lookup is not
                // paired with the scan that filled the field before.
                val string = s?.toString()
                if (string==null || string.isEmpty()){
                    dataBinding!!.etInputNo.requestFocus()
                    setOcrDetail(null)
                }
            }
        })
        dataBinding!!.tvMerge.setOnClickListener { v: View? ->
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel!!.appendMerge()
        }
        // After cancelling the merge, page state is forced to 1, which takes the screen back from
        // the append page to the waiting page.
        dataBinding!!.tvCancleMerge.setOnClickListener { v: View? ->
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel!!.cancelMerge()
            viewModel!!.pageChangeStatusLiveData.setValue(1)
        }
        dataBinding!!.etInputNo.requestFocus()
        // The clear icon on the waybill field resets the delivery state in the view model.
        dataBinding!!.etInputNo.setOnClickClearListener {
            viewModel!!.resetDeliverState()
        }
        // Order-check collection starts here, so it runs only after the listeners above are in
        // place.
        showOrderCheckDialog()
        // Null or empty warnings are ignored. Confirming a warning clears both fields and resets
        // the delivery state, with focus back on the waybill field.
        viewModel!!.warningLiveData.observe(this){ it ->
            if (it==null || it.isEmpty())return@observe
            val dialog = SimpleMessageDialog(this)
            SoundPlayer.getInstance().preload(14)
            dialog.show()
            dialog.setTitleText(getString(R.string.warm_prompt)).
            setEnterText(getString(R.string.alert_ok))
            dialog.setContent(it)
            dialog.setOnConfirmListener{
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText("")
                dataBinding!!.etInputPhone.setText("")
                viewModel!!.resetDeliverState()
            }


        }
    }

    override fun getTitleText(): String? =
        "批量投柜"

    /**
     * super is not called, so back never closes the screen by itself. It only opens the finish
     * confirmation when canExit is true.
     */
    override fun onBackPressed() {
        LogUtils.d("DeliverConfirmPdaActivi", "点击返回")
        if (viewModel!!.canExit()) {
            dataBinding!!.btnOpenFinish.performClick()
        }
    }

    /**
     * A cancelled tip resets the delivery state unless a verification is in progress.
     */
    override fun onTipCancelled() {
        if (viewModel!!.orderEditTextInfo.isVerifying()) return
        viewModel!!.resetDeliverState()
    }

    override val currentExpressNumber: String get() {
        return dataBinding!!.etInputNo.text.toString()
    }

    /**
     * Entry point for a scanned waybill. It is ignored when no compartment is open, the page is
     * not in input state 0, the result fails isValidWaybillNo10, or a verification is running. The
     * focus order matters: ocrDetail is set first, then the waybill text, then focus moves to the
     * phone field. That move makes the waybill lose focus and run queryOrderInfo with this scan's
     * detail.
     */
    override fun processExpressNumber(result: String, detail: OcrOrderDetail?) {
        LogUtils.d("DeliverConfirmPdaActivi", "扫描面单信息: $result ")

        if (viewModel!!.openBoxNumLiveData.value != null) {
            if (viewModel!!.openBoxNumLiveData.value!!.toInt() <= 0) {
                ToastUtils.displayToast(this, "当前无可用格口")
                return
            }
        }
        val openStatus = viewModel!!.pageChangeStatusLiveData.value
        if (openStatus == null || openStatus != 0) return
        if (InputValidator.isValidWaybillNo10(result)) {
            val openStatus2 = viewModel!!.pageChangeStatusLiveData.value
            if (openStatus2 != null && openStatus2 == 0) {
                if (viewModel!!.orderEditTextInfo.isVerifying()) return
                ocrDetail =detail
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText(result)
                dataBinding!!.etInputPhone.requestFocus()
                dataBinding!!.etInputPhone.setText("")
                // The barcode is recorded with the OCR origin after the text is set, so the origin
                // comes from this call and not from the waybill watcher's plain setBarCode.
                viewModel!!.orderEditTextInfo.setBarCodeWithOrigin(
                    result,
                    OrderInfoOrigin.OCR
                )
                // The scan picture is bound to the waybill only when saving scan pictures is
                // turned on in settings.
                if (SettingBean.getInstance(MyApplication.getInstance()).isSaveScanPic) {
                    bindExpressNumber(viewModel, result)
                }
            }
        }
    }

    /**
     * OCR content is forwarded only when a detail exists. A bare barcode is dropped.
     */
    override fun uploadOcrContent(bar: String, detail: OcrOrderDetail?) {
        if (detail != null) viewModel!!.onOcrResult(bar, detail)
    }


    fun setOcrDetail(ocrDetail: OcrOrderDetail?) {
        this.ocrDetail = ocrDetail
    }

    /**
     * The dialog is created once and its title set once. Its texts and listener are replaced on
     * every call, so only the latest handlers are active.
     */
    fun showProxyDialog() {
        if (proxyDialog == null) {
            proxyDialog = JdOutDialog(this)
            proxyDialog!!.setTitleText("提示")
        }
        proxyDialog!!.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
        proxyDialog!!.setCancelText("暂不录入")
        proxyDialog!!.setEnterText("继续录入")
        proxyDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            // 暂不录入
            override fun onConfirm() {
                viewModel!!.clearReceiverMobileFlag()
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText("")
                dataBinding!!.etInputPhone.setText("")
                viewModel!!.resetDeliverState()
            }

            // 继续录入
            override fun onCancel() {
                // Continuing clears the receiver-mobile flag and clicks enter again, so the normal
                // deliver path in onClick runs with the current field values.
                viewModel!!.clearReceiverMobileFlag()
                dataBinding!!.btnInputEnter.performClick()
            }
        })
        proxyDialog!!.show()
        // The confirm sound plays only when sound is enabled in the view model.
        if (viewModel!!.soundEnabled) SoundPlayer.getInstance().playThrottled(R.raw.dxf_confirm)
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            // The bad-box dialog exists only after initBoxSelectDialog has run, and it is not
            // shown a second time while already visible.
            R.id.btn_set_bad -> if (orderNoDialog != null && !orderNoDialog!!.isShowing) {
                orderNoDialog?.show()
            }

            R.id.iv_input_listen -> startVoiceInput()

            // The company picker exists only after companyLiveData has delivered a list. The
            // keyboard is hidden first so it does not cover the picker.
            R.id.tv_input_company -> if (companyPicker != null && !companyPicker!!.isShowing()) {
                KeyboardUtils.hideSoftInput(activityContext)
                companyPicker?.show()
            }

            R.id.btn_phone_edit -> viewModel!!.editPhone(dataBinding!!.etOutputPhone.getText().toString())
            R.id.btn_input_enter -> {
                // While a queued order dialog is pending, enter shows that dialog again instead of
                // delivering, so each queued prompt must be answered before a delivery goes out.
                if (viewModel!!.peekDialogInfo() != null) {
                    LogHelper.debug("验证其它的弹出框")
                    viewModel!!.refreshOrderDialog()
                    return
                }
                val expressNo = dataBinding!!.etInputNo.getText().toString()
                val mobile = dataBinding!!.etInputPhone.getText().toString()
                val companyName = dataBinding!!.tvInputCompany.getText().toString()
                // The picture path is used only for the log line, which records whether the file
                // exists.
                val picPath = resolvePicPath(expressNo)
                LogHelper.debugTagged(
                    "photo",
                    "开始投柜: $expressNo -> " + if (picPath != null) picPath.isFileExists() else null
                )
                viewModel!!.deliverOrder(expressNo, mobile, companyName)
            }

            R.id.btn_start_scan -> startCameraScan(0)
            R.id.btn_box_cancel -> showCancelOrderDialog()
            // The count includes a pending order. For example, 3 deliveries at this desk plus a
            // pending order shows 4. Confirming ("确认退出", confirm exit) runs code 0 through
            // handleRetryOrCancel, while "继续投递" (keep delivering) only dismisses the dialog.
            R.id.btn_open_finish -> {
                val boxCount =
                    if (viewModel!!.pendingOrder != null) viewModel!!.getDeskDeliverCount() + 1 else viewModel!!.getDeskDeliverCount()
                showErrorDialog(
                    0,
                    "当前副柜投递完毕，投递数量为$boxCount",
                    "继续投递",
                    "确认退出"
                )
            }
        }
    }

    /**
     * Listening stops when the activity is destroyed, as well as when the confirm page is shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel!!.stopListen()
    }

    /////////////////////////生命周期/////////////////////////
    override fun onResume() {
        super.onResume()
        viewModel!!.registerEventBus()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister call in onStop.
        viewModel!!.registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        viewModel!!.unregisterEventBus()
    }


    /**
     * Called when the company picker is dismissed: a queued order dialog is shown again, and
     * otherwise all order dialogs are cleared.
     */
    private fun refreshConfirmState() {
        if (viewModel!!.peekDialogInfo() != null) {
            viewModel!!.refreshOrderDialog()
        } else {
            viewModel!!.clearDialogs()
        }
    }

    ///////////////////////////////////////////////////////
    private fun startVoiceInput() {
        // Recognized speech is written into the phone field, which runs the phone watcher's
        // validation. Exceptions from setText or setSelection are caught and printed.
        val voiceInputHelper = VoiceInputHelper.getInstance()
        voiceInputHelper.start(this, object : VoiceInputHelper.VoiceCallback {
            override fun onResult(result: String) {
                // 语音识别结果
                if (InputValidator.isNotBlank(result)) {
                    try {
                        dataBinding!!.etInputPhone.setText(result)
                        dataBinding!!.etInputPhone.setSelection(result.length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(error: String) {
                // 处理错误
                ToastUtils.showToastWithContext(activityContext, error)
            }
        })
    }

    /**
     * Runs for view status 104. It clears the chosen compartment in the bad-box dialog and removes
     * that index from the picker, so the same compartment cannot be picked again.
     */
    private fun refreshBoxList(boxIndex: Int) {
        orderNoDialog?.updateBoxText("")
        boxSelectDialog?.removeItem(boxIndex)
    }

    /**
     * Shares errorDialog with showErrorDialog but sets result code 1001, so onOpenBoxChanged(null)
     * can dismiss it. The cancel button reads "确定" (OK) and calls cancelOrder. The enter button,
     * "误触，返回" (touched by mistake, go back), only dismisses.
     */
    private fun showCancelOrderDialog() {
        if (errorDialog == null) {
            errorDialog = MessageDialog(this)
        }
        if ((errorDialog != null) && !errorDialog!!.isShowing) {
            errorDialog!!.show()
        }
        errorDialog!!.setContentText(getString(R.string.string_cancel_order_tips))
        errorDialog!!.setResultCode(1001)
        errorDialog!!.setCancelText("确定")
        errorDialog!!.setCancelVisible(true)
        errorDialog!!.setEnterText("误触，返回")
        errorDialog!!.setCancelable(true)
        errorDialog!!.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                errorDialog?.dismiss()
            }

            override fun onCancel() {
                LogUtils.d("DeliverConfirmPdaActivi", "用户确认取消订单")
                errorDialog?.dismiss()
                viewModel!!.cancelOrder()
            }
        })
    }

    /**
     * One MessageDialog is reused for every code. It is shown first and then filled in, and
     * resultCode records which code is on screen. An empty cancelText hides the cancel button. An
     * empty enterText keeps the enter text from the previous use. Code 404 cannot be dismissed by
     * touching outside. The listener is replaced on every call, so buttons always act for the
     * latest code.
     */
    private fun showErrorDialog(
        code: Int,
        errorMsg: String,
        cancelText: String,
        enterText: String
    ) {
        LogUtils.d("DeliverConfirmPdaActivi", "showErrorDialog: $code, $errorMsg")
        if (errorDialog == null) {
            errorDialog = MessageDialog(activityContext!!)
        }
        if ((errorDialog != null) && !errorDialog!!.isShowing) {
            errorDialog!!.show()
        }
        errorDialog!!.setContentText(errorMsg)
        errorDialog!!.setResultCode(code)
        if (cancelText != "") {
            errorDialog!!.setCancelText(cancelText)
            errorDialog!!.setCancelVisible(true)
        } else {
            errorDialog!!.setCancelVisible(false)
        }
        if (enterText != "") {
            errorDialog!!.setEnterText(enterText)
        }
        errorDialog!!.setCancelable(code != 404)
        errorDialog!!.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                LogUtils.d("DeliverConfirmPdaActivi", "showErrorDialog 点击确认")
                errorDialog?.dismiss()
                when (code) {
                    // Codes not listed here, such as 101, only dismiss on confirm.
                    0, 106, 108, 404 -> {
                        handleRetryOrCancel(code)
                        return
                    }

                    201 -> {
                        // Confirming "重新连接" (reconnect) for code 201 starts the MQTT service
                        // again.
                        startService(Intent(activityContext, MqttFunctionService::class.java))
                        return
                    }
                    301->{
                        // The cancel confirmation runs 500 ms later, posted on the cancel button's
                        // view.
                        dataBinding!!.btnBoxCancel.postDelayed({
                            viewModel!!.confirmCancelOrder()
                        }, 500)
                        return

                    }

                    // For codes 302 and 405, confirm ("已取出", taken out) accepts and cancel
                    // ("开箱取出", open and take out) rejects. Both close the dialog for that code.
                    302 -> {
                        viewModel!!.acceptDialog()
                        viewModel!!.closeDialog(code)
                        return
                    }
                    405->{
                        viewModel!!.acceptDialog()
                        viewModel!!.closeDialog(code)
                        return
                    }
                    406->{
                        // Confirming "等待" (wait) for code 406 waits for a box again. Cancelling
                        // ("退出", exit) goes through handleRetryOrCancel.
                        viewModel!!.waitForBox(this@DeliverConfirmPdaActivity,null)
                        return
                    }
                }
            }

            override fun onCancel() {
                LogUtils.d("DeliverConfirmPdaActivi", "showErrorDialog 点击取消")
                errorDialog?.dismiss()
                when (code) {
                    // Cancelling code 108 ("暂不退出", not exiting yet) turns off keep-opening.
                    // Confirming runs the shared exit path.
                    108 -> viewModel!!.setKeepOpening(false)

                    406-> {
                        handleRetryOrCancel(code)
                    }
                    302, 405 -> {
                        viewModel!!.rejectDialog()
                        viewModel!!.closeDialog(code)
                    }
                }
            }
        })
    }

    /**
     * The sound plays before anything else. The dialog is created, shown and titled on first use
     * only, while its content, button text and listener are updated each time. Continuing copies
     * the force flag from info into the current deliver data before clicking enter, so the new
     * delivery attempt carries it.
     */
    private fun showInterceptDialog(info: ExpressInterceptInfo) {
        SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted)
        if (expressInterceptDialog == null) {
            expressInterceptDialog = JdOutDialog(activityContext!!)
            expressInterceptDialog!!.show()
            expressInterceptDialog!!.setTitleText("温馨提示")
        }
        expressInterceptDialog!!.setContentText(info.message)
        expressInterceptDialog!!.setEnterText(info.getInputButtonText())
        expressInterceptDialog!!.setCancelText("暂不录入")
        expressInterceptDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            // 暂不录入
            override fun onConfirm() {
                viewModel!!.clearPendingScan()
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText("")
                dataBinding!!.etInputPhone.setText("")
                viewModel!!.resetDeliverState()
            }

            // 继续录入
            override fun onCancel() {
                viewModel!!.clearPendingScan()
                val dliverData = viewModel!!.deliverDataLiveData.value
                dliverData?.isForce = info.isForce()
                dataBinding!!.btnInputEnter.performClick()
            }
        })
        expressInterceptDialog!!.show()
        if (viewModel!!.soundEnabled) SoundPlayer.getInstance().playThrottled(R.raw.dxf_confirm)
    }

    /**
     * repeatOnLifecycle cancels the collection when the activity stops and restarts it when the
     * activity starts again.
     */
    private fun showOrderCheckDialog() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPdaOrderChecks(this@DeliverConfirmPdaActivity)
            }
        }
    }

    /**
     * A null info clears all dialogs. The casts rely on the model type matching dialogType, and
     * types not listed are ignored.
     */
    private fun handleDialogInfo(info: OrderDialogInfo?) {
        if (info == null) {
            viewModel!!.clearDialogs()
            return
        }

        when (info.dialogType) {
            OrderDialogType.TYPE_INTERCEPTION_ORDER -> showInterceptDialog(info.model as ExpressInterceptInfo)
            OrderDialogType.TYPE_SELECT_PHONE -> showMobileDialog(info.model as List<OCRValidData>)
            OrderDialogType.TYPE_PROXY_ORDER -> showProxyDialog()
            OrderDialogType.TYPE_SELECT_COMPANY ->{
                SoundPlayer.getInstance().playWithDelayRules(R.raw.pleasechosecompany)
                dataBinding!!.tvInputCompany.performClick()
            }
            else -> {}
        }
    }


    /**
     * 显示手机号选择对话框，列表为空时关闭已显示的对话框
     *
     * @param mobiles
     */
    fun showMobileDialog(mobiles: List<OCRValidData>) {
        // An empty list closes a visible dialog. Setting deliverDataLiveData to its own value
        // notifies observers again, so onDeliverDataChanged can continue the delivery.
        if (mobiles.isEmpty()) {
            if (mobileDialog != null && mobileDialog!!.isShowing) {
                viewModel!!.clearReceiverMobileFlag()
                mobileDialog!!.dismiss()
                LogHelper.debugTagged("order", "主动关闭手机号对话框")
                viewModel!!.deliverDataLiveData.value = viewModel!!.deliverDataLiveData.value
            }
            return
        }
        // The dialog is created once; its listener and list are replaced on every call.
        if (mobileDialog == null) {
            mobileDialog = SelectMobileDialog(this)
        }
        mobileDialog!!.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener {
            override fun onViewClick(view: Any?) {
                viewModel!!.clearReceiverMobileFlag()
                // Writing the field's own text back fires the phone watcher again, which reruns
                // validation and prepareDeliver.
                dataBinding!!.etInputPhone.setText(dataBinding!!.etInputPhone.text)
            }

            override fun onItemSelected(mobileInfo: OCRValidData, which: Int) {
                // A null isOCR counts as false, so the phone is tagged as a privacy number unless
                // the item is explicitly from OCR.
                if (mobileInfo.isOCR == true) viewModel!!.orderEditTextInfo.setPhoneWithSourceType(
                    mobileInfo.phone,
                    OrderInfoOrigin.SELECT_OCR_MOBILE,
                    receiverName = mobileInfo.userName
                )
                else
                    viewModel!!.orderEditTextInfo.setPhoneWithSourceType(
                        mobileInfo.phone,
                        OrderInfoOrigin.PRIVACY,
                        receiverName = mobileInfo.userName
                    )

                viewModel!!.clearReceiverMobileFlag()
                viewModel!!.deliverDataLiveData.value?.smsType = 0

                // Setting 11 digits inserts more than one character, so the watcher does not
                // replace the source set just above with "30000".
                dataBinding!!.etInputPhone.setText(mobileInfo.phone)
            }
        })
        mobileDialog!!.setMobileInfoList(mobiles)
        mobileDialog!!.show()
    }

    /**
     * The required intent extras are force-unwrapped, and a missing one throws. An empty box list
     * shows the code 0 dialog with only "退出投柜" (exit locker delivery) and returns before initData,
     * so none of the observers below are registered.
     */
    override fun initView() {
        super.initView()
        val bundleExtra = intent.getBundleExtra("boxBundle")
        val mainDeviceSn = intent.getStringExtra("mainDeviceSn")!!
        val mainDeviceId = intent.getStringExtra("mainDeviceId")!!

        val mainDeviceName = intent.getStringExtra("mainDeviceName")!!
        val hasNextDesk = intent.getIntExtra("hasNextDesk", 0)
        val targetId = intent.getStringExtra("targetStationId")!!
        val openBoxList = bundleExtra?.getParcelableArrayList<MQTTServiceBox>("openBoxList")
        if (openBoxList == null || openBoxList.isEmpty()) {
            showErrorDialog(0, "格口数据获取失败", "","退出投柜")
            return
        }


        LogUtils.d("DeliverConfirmPdaActivi", "进入把枪投递页面,mainDeviceSn:$mainDeviceSn,mainDeviceId:$mainDeviceId")
        // The header shows the device name joined to the first box's subsidiary code with a
        // hyphen.
        dataBinding!!.openBoxName.text=mainDeviceName+"-"+openBoxList[0].getSubsidiaryCode()
        viewModel!!.initData(
            mainDeviceSn,
            mainDeviceId,
            mainDeviceName,
            targetId,
            openBoxList,
            hasNextDesk
        )
        initBoxSelectDialog(mainDeviceSn, openBoxList)
        // Box waiting starts only after initData and the compartment dialogs are set up.
        viewModel!!.waitForBox(this,null)
        viewModel!!.deskNoLiveData.observe(this) { deskNo: String? ->
            showNoticeText(
                true,
                "$deskNo" + "副柜"
            )
        }
        // Each emission updates the open-compartment label and, when the count is positive, tells
        // the view model a box has opened.
        viewModel!!.openBoxNumLiveData.observe(this) { given: Int? ->
            onOpenBoxCountChanged(
                given!!
            )
        }
        viewModel!!.confirmTimeOutLiveData.observe(this) { given: Long? ->
            onUploadTimeChanged(
                given
            )
        }

        dataBinding!!.etOutputPhone.addTextChangedListener(PhoneMaskTextWatcher(dataBinding!!.etOutputPhone))
        viewModel!!.confirmOrderLiveData.observe(this) { given: OpenBoxModel? ->
            onOpenBoxChanged(given)
        }
        viewModel!!.companyNameLiveData.observe(this) { given: String? ->
            setCompanyText(given)
        }


        // AllCaps is added to the existing filters instead of replacing them. Input therefore
        // becomes upper case, which the JD and ZY prefix checks rely on.
        dataBinding!!.etInputNo.setTransformationMethod(MaskTransformationMethod())
        //让数据信息全部变为大写
        dataBinding!!.etInputNo.filters =
            dataBinding!!.etInputNo.filters + InputFilter.AllCaps()
        // A view-model waybill update sets the text, which runs the waybill watcher and its
        // open-compartment check.
        viewModel!!.expressNoLiveData.observe(this) { given: String? ->
            setExpressNoText(
                given
            )
        }
        // A view-model phone update sets the text, which runs the phone watcher and can trigger
        // prepareDeliver.
        viewModel!!.mobileLiveData.observe(this) { given: String? ->
            setPhoneText(
                given
            )
        }


        viewModel!!.pageChangeStatusLiveData.observe(this) { given: Int? ->
            onPageStateChanged(
                given
            )
        }
        viewModel!!.confirmInfoStatusLiveData.observe(this) { given: Int? ->
            onConfirmPageChanged(
                given
            )
        }
        viewModel!!.companyLiveData.observe(this) { given: ArrayList<String>? ->
            showCompanyPicker(
                given as ArrayList<String>
            )
        }

        viewModel!!.phoneEditBtnStatus.observe(this) { given: Int? ->
            onPhoneEditStateChanged(
                given
            )
        }
        viewModel!!.deliverDataLiveData.observe(this) { given: DeliverData? ->
            onDeliverDataChanged(
                given
            )
        }
        viewModel!!.interceptorOrderLiveData.observe(this) { given: ExpressInterceptInfo? ->
            showInterceptDialog(
                given!!
            )
        }


        viewModel!!.eventEmptyPhoneCheck.observe(this) { given: Boolean? ->
            showProxyDialog()
        }
        viewModel!!.receiverMobileLiveData.observe(this) { mobiles: List<OCRValidData>? ->
            showMobileDialog(
                mobiles!!
            )
        }
        // Integer status events drive errors, toasts and page actions; the mapping is in
        // onViewStatus.
        viewModel!!.viewStatusLiveData.observe(this) { given: ViewObserStatus? ->
            onViewStatus(
                given!!
            )
        }
        // Each scan-wait signal puts focus back on the waybill field after 150 ms.
        viewModel!!.waitScanLiveData.observe(this) { given: Boolean? ->
            delayRequestFocus(150L)
        }
        viewModel!!.orderDialogLiveData.observe(this) { info: OrderDialogInfo? ->
            handleDialogInfo(
                info
            )
        }
    }


    /**
     * Posting on the view delays the focus request until that view's queued work has run.
     */
    private fun delayRequestFocus(delayMillis: Long) {
        dataBinding!!.etInputNo.postDelayed({ dataBinding!!.etInputNo.requestFocus() }, delayMillis)
    }

    private fun setCompanyText(company: String?) {
        dataBinding!!.tvInputCompany.text = company?:""
    }

    private fun setExpressNoText(expressNo: String?) {
        dataBinding!!.etInputNo.setText(expressNo ?: "")
    }

    private fun setPhoneText(phone: String?) {
        dataBinding!!.etInputPhone.setText(phone ?: "")
    }


    /**
     * Maps status codes to dialogs, and the dialog labels decide which button each code's handlers
     * run under. 1081 closes the code 108 dialog only while that dialog is on screen. 100 and 104
     * show toasts. 103 presses enter, and 102 opens the company picker. 105 exits and 107 finishes
     * with a result.
     */
    private fun onViewStatus(status: ViewObserStatus) {
        LogUtils.d("DeliverConfirmPdaActivi",
            "收到错误提示:" + status.obserType + " ," + status.obserData)
        when (status.obserType) {
            1081->{
                if (errorDialog==null || errorDialog!!.resultCode!=108)return ;
                errorDialog!!.dismiss()
            }
            // Code 201 shows "取消" (cancel) and "重新连接" (reconnect); confirming starts the MQTT
            // service.
            201 -> showErrorDialog(
                status.obserType,
                status.obserData ?: "", "取消", "重新连接"
            )

            302, 405 -> showErrorDialog(
                status.obserType, status.obserData ?: "",
                "开箱取出", "已取出"
            )

            301 -> showErrorDialog(
                status.obserType, status.obserData ?: "", "继续投递",
                "取消投递"
            )

            // Code 404 has no cancel button and cannot be dismissed by touching outside, so the
            // only way out is "退出投递" (exit delivery).
            404 -> showErrorDialog(
                status.obserType,
                status.obserData?:"",
                "","退出投递"
            )

            406->showErrorDialog(status.obserType,status.obserData?:"",
                "退出","等待")

            100 -> ToastUtils.showToastSequence(status.obserData.toString())
            // Code 101 shows one "确定" (OK) button, whose confirm has no case and only dismisses.
            101 -> showErrorDialog(
                101,
                status.obserData.toString(),
                "", "确定"
            )


            103 -> dataBinding!!.btnInputEnter.performClick()
            102->{
                SoundPlayer.getInstance().playWithDelayRules(R.raw.pleasechosecompany)
                dataBinding!!.tvInputCompany.performClick()
            }

            104 -> {
                ToastUtils.showToastSequence(status.obserData.toString())
                // When the event carries no index, compartment 0 is removed.
                val boxIndex = status.data ?: 0
                refreshBoxList(boxIndex)
            }

            105 -> handleRetryOrCancel(status.obserType)
            106 -> showErrorDialog(
                status.obserType, status.obserData.toString(),
                "继续投递", "确认退出"
            )

            107 -> finishWithResult()
            108 -> showErrorDialog(
                status.obserType, status.obserData.toString(),
                "暂不退出", "继续开箱"
            )

            // Clears the phone first, then the waybill. Clearing the waybill also drops the OCR
            // detail through the waybill watcher.
            109->{
                dataBinding!!.etInputPhone.setText("")
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText("")
            }

            // The multi-package dialog is created once. Its packages and merge listener are
            // refreshed on every event: skip cancels the merge, and choosing a package asks the
            // view model to confirm merging with it.
            401 -> {
                if (multiPackageDialog == null) {
                    multiPackageDialog = MultiplePackageByDeliveryDialog(activityContext!!)
                }
                if (multiPackageDialog != null) {
                    multiPackageDialog!!.showPackages(status.response as ArrayList<MultiplePackagesInfo>)
                }
                if (multiPackageDialog != null) {
                    multiPackageDialog!!.setMergeListener(object : MultiplePackageByDeliveryDialog.MultiplePackageMergeListener {
                        override fun onSkip() {
                            viewModel!!.cancelMerge()
                        }

                        override fun onMerge(bean: MultiplePackagesInfo) {
                            viewModel!!.queryMergeConfirm(bean)
                        }
                    })
                }
                if (multiPackageDialog != null) {
                    multiPackageDialog!!.show()
                }
            }

            402 -> {
                dataBinding!!.tvCancleMerge.setText(status.obserData)
            }

            // After this event the merge-cancel button stays disabled until page state 2 enables
            // it again.
            403 -> {
                dataBinding!!.tvCancleMerge.setEnabled(false)
                dataBinding!!.tvCancleMerge.setText(status.obserData)
            }
        }
    }



    /**
     * A null model resets both the box panel and the output panel to their empty labels, drops the
     * OCR detail and closes the cancel-order dialog (code 1001). Otherwise both panels show the
     * model's company, number and phone, and the compartment location.
     */
    private fun onOpenBoxChanged(given: OpenBoxModel?) {
        if (given == null) {
            dataBinding!!.tvBoxCompany.text = "快递公司："
            dataBinding!!.tvBoxNo.text = "快递单号："
            dataBinding!!.tvBoxPhone.text = ""
            dataBinding!!.tvBoxNumber.text = ""
            dataBinding!!.tvOutputCompany.text = "快递公司："
            dataBinding!!.tvOutputNumber.text = "快递单号："
            dataBinding!!.etOutputPhone.setText("")
            ocrDetail = null
            if (errorDialog != null && errorDialog!!.resultCode == 1001) {
                LogUtils.d("DeliverConfirmPdaActivi", "销毁当前取消订单对话框")
                errorDialog!!.dismiss()
            }
            return
        }
        dataBinding!!.tvBoxCompany.text = "快递公司：" + given.company
        dataBinding!!.tvBoxNo.text = "快递单号：" + given.nubmer
        dataBinding!!.tvBoxPhone.text = given.phone
        dataBinding!!.tvBoxNumber.text = given.location + "号格口"
        dataBinding!!.tvOutputCompany.text = "快递公司：" + given.company
        dataBinding!!.tvOutputNumber.text = "快递单号：" + given.nubmer
        dataBinding!!.etOutputPhone.setText(given.phone)



    }

    private fun onOpenBoxCountChanged(given: Int) {
        if (given > 0) {
            viewModel!!.onBoxOpened()
        }
        dataBinding!!.tvOpenBoxCount.text = "已开启格口数：$given"
    }

    /**
     * Delivers automatically only when the lookup has finished and the waybill, phone and company
     * in the fields still equal the model's values. A result for input that has since changed is
     * ignored.
     */
    private fun onDeliverDataChanged(given: DeliverData?) {
        if (given != null && !given.isSearching) {
            val expressNo = dataBinding!!.etInputNo.text.toString()
            val mobile = dataBinding!!.etInputPhone.text.toString()
            val companyName = dataBinding!!.tvInputCompany.text.toString()
            if (expressNo == given.expressNo && mobile == given.mobile && given.companyName == companyName) {
                viewModel!!.deliverOrder(expressNo, mobile, companyName)
            }
        }
    }

    /**
     * State 0 makes the output phone read-only and labels the button "修改" (edit). Any other state
     * makes it editable with the cursor at the end and the keyboard open, and labels the button
     * "确定" (confirm). Pressing that button sends the current text to editPhone.
     */
    private fun onPhoneEditStateChanged(given: Int?) {
        if (given == 0) {
            dataBinding!!.btnPhoneEdit.setText("修改")
            dataBinding!!.etOutputPhone.isFocusable = false
            KeyboardUtils.hideSoftInput(activityContext)
        } else {
            val phone = dataBinding!!.etOutputPhone.getText().toString()
            dataBinding!!.btnPhoneEdit.setText("确定")
            dataBinding!!.etOutputPhone.isFocusable = true
            dataBinding!!.etOutputPhone.isFocusableInTouchMode = true
            dataBinding!!.etOutputPhone.requestFocus()
            dataBinding!!.etOutputPhone.setSelection(phone.length)
            KeyboardUtils.showSoftInput(activityContext, dataBinding!!.etOutputPhone)
        }
    }

    /**
     * Status 405 finishes with result 100 and no extras. Status 0 hides the confirm page and
     * starts the timer and listening. Any other value, including null, shows the confirm page and
     * stops listening.
     */
    private fun onConfirmPageChanged(given: Int?) {
        if (given!=null && given==405){
            setResult(100)
            finish()
            return
        }
        if (given ==0) {
            dataBinding!!.clConfirmPage.visibility = View.GONE
            viewModel!!.startTiming()
            viewModel!!.startListen()
        } else {
            dataBinding!!.clConfirmPage.visibility = View.VISIBLE
            viewModel!!.stopListen()
        }
    }

    private fun onUploadTimeChanged(given: Long?) {
        dataBinding!!.tvUploadTime.text = "" + given + "s后无法取消"
    }

    /**
     * Values other than 0, 1 and 2 leave the page unchanged.
     */
    private fun onPageStateChanged(given: Int?) {
        when (given) {
            0 -> {
                pageState = 0
                dataBinding!!.llInputPage.visibility = View.VISIBLE
                dataBinding!!.llWaitPage.visibility = View.GONE
                dataBinding!!.tvMergeBox.visibility = View.GONE
                dataBinding!!.tvMerge.visibility = View.GONE
                dataBinding!!.tvCancleMerge.visibility = View.GONE
                setTitle("批量投柜")
                multiPackageDialog?.dismiss()
                dataBinding!!.btnSetBad.visibility = View.VISIBLE
                dataBinding!!.tvDeliverTips.text =
                    getString(R.string.please_put_package_and_close_box)
                viewModel!!.clearDialogs()
                LogUtils.d(
                    "DeliverConfirmPdaActivi", "页面切换,是有dialog:" + ((errorDialog == null)) + " , " +
                            errorDialog?.resultCode
                )
                // Returning to input closes any exit (106), cancel-confirm (301) or take-out (302)
                // dialog still open for the previous order.
                if ((errorDialog != null) &&
                    (errorDialog!!.resultCode == 106 ||
                    errorDialog!!.resultCode == 301 ||
                    errorDialog!!.resultCode == 302)
                ){
                    LogUtils.d("DeliverConfirmPdaActivi", "关闭取消订单弹出框")
                    errorDialog!!.dismiss()
                }
                orderNoDialog?.dismiss()
            }

            1 -> {
                if (companyPicker != null && companyPicker!!.isShowing()) {
                    companyPicker?.dismiss()
                }
                KeyboardUtils.hideSoftInput(activityContext)
                pageState = 1
                dataBinding!!.llInputPage.visibility = View.GONE
                dataBinding!!.llWaitPage.visibility = View.VISIBLE
                dataBinding!!.tvMergeBox.visibility = View.GONE
                dataBinding!!.tvMerge.visibility = View.GONE
                dataBinding!!.tvCancleMerge.visibility = View.GONE
                dataBinding!!.btnPhoneEdit.visibility = View.VISIBLE
                setTitle("批量投柜")
                dataBinding!!.tvDeliverTips.text =
                    getString(R.string.please_put_package_and_close_box)
                // Reaching the waiting page plays the success sound when sound is enabled.
                if (viewModel!!.soundEnabled) SoundPlayer.getInstance()
                    .playWithDelayRules(R.raw.success)
            }

            2 -> {
                val bean = viewModel!!.multiplePackagesInfo
                if (bean != null) {
                    // For example, SubsidiaryCode A, SubsidiaryBoxCode 03 and NewCellName 5 give
                    // "格口信息：A-03(第5号)". Without a cell name, the label stops at "A-03".
                    if (bean.NewCellName != null && !bean.NewCellName!!.isEmpty()) {
                        dataBinding!!.tvMergeBox.text =
                            "格口信息：" + bean.SubsidiaryCode + "-" + bean.SubsidiaryBoxCode + "(第" + bean.NewCellName + "号)"
                    } else {
                        dataBinding!!.tvMergeBox.text =
                            "格口信息：" + bean.SubsidiaryCode + "-" + bean.SubsidiaryBoxCode
                    }
                }
                dataBinding!!.btnSetBad.visibility = View.GONE
                dataBinding!!.tvMergeBox.visibility = View.VISIBLE
                dataBinding!!.tvMerge.visibility = View.VISIBLE
                dataBinding!!.tvCancleMerge.visibility = View.VISIBLE
                dataBinding!!.tvCancleMerge.setEnabled(true)
                dataBinding!!.btnPhoneEdit.visibility = View.INVISIBLE
                setTitle("投柜追加")
                val tips = getString(R.string.please_put_package_and_close_box_append)
                val builder = SpannableString(tips)
                // The text before the first newline and the text after it get separate colors, and
                // the newline itself is not colored. With no newline the text stays plain.
                val lineIndex = tips.indexOf("\n", 0, false)
                //获取换行符所在的位置
                if (lineIndex >= 0) {
                    //换行符前后两部分使用不同颜色
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#2b43a7")),
                        0,
                        lineIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#71a3f3")),
                        lineIndex + 1,
                        tips.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                dataBinding!!.tvDeliverTips.text = builder
            }
        }
    }

    /**
     * Rebuilds the picker on every company-list emission. Picking an entry sets the express
     * company from the helper's code lookup and shows the name. It also saves the name as the last
     * choice and starts searchExpress.
     */
    private fun showCompanyPicker(companies: ArrayList<String>) {
        companyPicker = OptionPicker.Builder(
            activityContext
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            viewModel!!.setExpressCompany(ExpressCompanyHelper.findByCode(ExpressCompanyHelper.getCode(companies[options1])))

            viewModel!!.orderEditTextInfo.setPhoneWithOrigin(
                companies[options1],
                OrderInfoOrigin.INPUT
            )
            dataBinding!!.tvInputCompany.text = companies[options1]
            PrefsUtils.putString(activityContext, "LAST_SELECTED_EP_COMPANY", companies[options1])
            searchExpress(companies[options1])
        }.setOutSideCancelable(false).setTitleText("快递公司选择").build()
        companyPicker!!.setPicker(companies)
        companyPicker!!.setTitleText("我的-个人资料-添加常用快递公司")
        companyPicker?.setOnDismissListener { dialogInterface: Any? ->
            val liveDeliverData = viewModel!!.deliverDataLiveData.value


            // A company name of "-1" in the current deliver data clears both fields once the
            // picker closes.
            if (liveDeliverData?.companyName == "-1") {
                dataBinding!!.etInputNo.requestFocus()
                dataBinding!!.etInputNo.setText("")
                dataBinding!!.etInputPhone.setText("")
            }
            refreshConfirmState()
        }

        // 获取保存的快递企业数据
        val lastSelectedCompany = PrefsUtils.getString(activityContext, "LAST_SELECTED_EP_COMPANY", "")

        // 设置默认显示的快递公司
        var isSetDefault = false
        for (company in companies) {
            if (company == lastSelectedCompany) {
                // 找到匹配的项目，设置为默认选中项
                dataBinding!!.tvInputCompany.text = company
                isSetDefault = true
            }
        }
        if (!isSetDefault && companies.isNotEmpty()) {
            dataBinding!!.tvInputCompany.text = companies[0]
        }
    }





}
