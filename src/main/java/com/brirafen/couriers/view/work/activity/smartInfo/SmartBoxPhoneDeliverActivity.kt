/*
 * Runs the courier screen for putting one parcel into a given smart-box cell. The launching intent
 * supplies the device, station and cell. A waybill field and a phone field are filled from scans,
 * OCR, voice input or typing. Scan callbacks and text watchers write into
 * viewModel.orderEditTextInfo, and the confirm button reads it to either check for merged packages
 * or start delivery. View-model LiveData streams open the dialogs through commonViewHandler. The
 * final delivery state is packed into a result intent and returned with code 400.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.view.View.OnFocusChangeListener
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySmartBoxPhoneDeliverBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.deliver.ExpressInterceptInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.FontTagHandler
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.view.work.activity.deliver.OrderDeliverState
import com.brirafen.couriers.view.work.activity.shelf.CommonViewHandler
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import java.util.regex.Pattern

/**
 * The generic arguments make viewModel a SmartDeliverConfirmModel and dataBinding the generated
 * binding; the scan hooks below are overrides of this base activity.
 */
class SmartBoxPhoneDeliverActivity : BasicPhoneActivity<SmartDeliverConfirmModel, ActivitySmartBoxPhoneDeliverBinding>() {

    private val title = "扫描投柜"

    /**
     * Created on first use and then reused, so showExitTip can check isShowing and avoid stacking
     * a second exit prompt.
     */
    private val tipDialog: JdOutDialog by lazy { JdOutDialog(this) }

    private lateinit var commonViewHandler: CommonViewHandler

    //手电筒
    private var lightOn: Boolean = false

    /**
     * These are launch parameters: initViews finishes the screen when deviceSn is null or empty or
     * cellId is empty, while an empty boxStationId is still passed on to the view model.
     */
    private var deviceSn: String? = null
    private var boxStationId: String = ""
    private var cellId: String = ""

    // 最近一次扫描得到的OCR结果
    private var ocrOrderDetail: OcrOrderDetail? = null

    /**
     * Returns the raw text of the waybill field; the mask set in initViews only changes how the
     * text is displayed, not this value.
     */
    override fun getCurrentOrderNo(): String = "${dataBinding.etInputNo.text}"

    override fun onOrderScanned(data: String, details: OcrOrderDetail?) {
        LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "onScanExpressResult:$data ," + details)
        // While the current order is being verified a new scan is refused, so a second waybill
        // cannot replace the one under check.
        if (viewModel.orderEditTextInfo.isVerifying()) {
            LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "暂不可投递")
            ToastUtils.showToast("暂不可投递")
            return
        }

        // A number failing the waybill check is dropped with only the error sound, and nothing in
        // the form changes.
        if (!InputValidator.isValidWaybillNo10(data)) {
            if (viewModel.isSoundEnabled) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
            }
            return
        }

        // EAN-13 barcodes pass without a sound; other accepted numbers get the success tone when
        // sound is enabled.
        if (!InputValidator.isEan13Barcode(data) && viewModel.isSoundEnabled) {
            SoundPlayer.instance.playWithDelayRules(R.raw.success)
        }
        // 暂存本次扫描的OCR结果
        this.ocrOrderDetail = details

        // Setting the waybill text fires its afterTextChanged watcher, which stores the trimmed
        // text as the bar code; the call on the line after the phone field is cleared then records
        // it again with the OCR origin. Clearing the phone keeps a number from the previous parcel
        // from being reused.
        dataBinding.etInputNo.requestFocus()
        dataBinding.etInputNo.setText(data)
        dataBinding.etPhoneNumber.requestFocus()
        dataBinding.etPhoneNumber.setText("")
        viewModel.orderEditTextInfo.setBarCodeWithOrigin(data, OrderInfoOrigin.OCR)
        captureOneShotFor(viewModel, data)
    }

    override fun onPhoneScanned(data: String, path: String) {
        LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "onScanPhoneResult:$data ," + path)
        // A recognized phone is applied only when it is non-empty, passes the phone check and no
        // phone is held yet, so a typed or earlier number is not overwritten by a later scan.
        if (data.isEmpty()) {
            return
        }
        if (!InputValidator.isPhoneNumber(data)) {
            return
        }
        // 已有手机号时不再覆盖
        if (!viewModel.orderEditTextInfo.getPhone().isNullOrEmpty()) {
            return
        }
        viewModel.orderEditTextInfo.setOcrPhone(data)
        if (viewModel.isSoundEnabled) {
            SoundPlayer.instance.playWithDelayRules(R.raw.success)
        }
    }

    override fun getTitleText(): String {
        return title
    }

    override fun initViews() {
        super.initViews()

        deviceSn = intent.getStringExtra("deviceSn")
        boxStationId = intent.getStringExtra("boxStationId") ?: ""
        cellId = intent.getStringExtra("cellId") ?: ""
        // A missing device SN or cell ends the screen with a toast, and the return keeps the rest
        // of setup from running on a finishing activity.
        if (deviceSn.isNullOrEmpty()) {
            showToast("设备SN为空")
            finish()
            return
        } else if (cellId.isEmpty()) {
            showToast("格口号为空")
            finish()
            return
        }
        viewModel.setSelectStationId(boxStationId)
        // The !! holds because the check above returns when deviceSn is null.
        viewModel.setTargetDevice(deviceSn!!, cellId)

        val boxTypeString = intent.getStringExtra("boxTypeString")
        intent.getIntExtra("boxType", 0)
        val deskBoxInfoTitle = intent.getStringExtra("deskBoxInfoTitle")
        if (deskBoxInfoTitle != null) {
            // The title extra is parsed as HTML with the custom font tag handler, and its newlines
            // are removed before it becomes the title.
            val spanned = Html.fromHtml(deskBoxInfoTitle, null, FontTagHandler("myfont"))
            val replace = spanned.toString().replace("\n", "")
            setTitle(replace)
        }
        if (boxTypeString != null) {
            setRightTextVisible(true, boxTypeString)
        }

        dataBinding.setLifecycleOwner(this)
        dataBinding.setViewModel(viewModel)
        //单号输入框设置隐藏密文
        dataBinding.etInputNo.transformationMethod = MaskTransformationMethod()
        val etInputNo = dataBinding.etInputNo
        // AllCaps is appended to the existing filters rather than replacing them, so typed letters
        // become upper case, which the upper-case-only pattern below relies on.
        etInputNo.filters = etInputNo.getFilters() + InputFilter.AllCaps()
        //电话输入框
        val etPhoneNumber = dataBinding.etPhoneNumber

        // commonViewHandler is lateinit and the observers in observeViewModel call it, so it has
        // to be bound here before any of those streams emit.
        commonViewHandler = CommonViewHandler()
        commonViewHandler.bind(
            this,
            this,
            viewModel,
            etPhoneNumber,
            etInputNo
        )
        etInputNo.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "改变运单号焦点:$hasFocus")
                // Pre-handling runs only when the waybill field loses focus holding at least 10
                // characters; a 9-character entry is ignored.
                if (!hasFocus) {
                    val trim = "${dataBinding.etInputNo.text}"
                    if (trim.length < 10) {
                        return@OnFocusChangeListener
                    }
                    // 含 JD / ZY 的单号必须符合标签单号格式
                    if (trim.contains("JD") || trim.contains("ZY")) {
                        // Accepted shape: either the two-letter prefix plus 12 code characters and
                        // a digit, or ZYN000 plus 9 digits. Then come a separator of - , or N, a
                        // piece number from 1 to 999999 with no leading zero, a separator of - ,
                        // or S, and 1 to 6 code characters. Code characters are digits and letters
                        // other than H, N and S. An optional - , or H plus up to 8 word characters
                        // may end it. matches() needs the whole string, so ZYABCDEFG123456-1-1
                        // passes but ZYABCDEFG123456 does not.
                        val TX_REGEX =
                            "^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$"
                        val TX_PATTERN: Pattern = Pattern.compile(TX_REGEX)
                        val matcher = TX_PATTERN.matcher(trim)
                        if (!matcher.matches()) {
                            return@OnFocusChangeListener
                        }
                    }
                    // Sends the last OCR result with the number; it is null only after the field
                    // has been emptied or before any scan.
                    viewModel.preHandlerExpressOrder(trim, ocrOrderDetail)
                }
            }
        etInputNo.addTextChangedListener(object : EditTextWatcher(etInputNo) {
            override fun afterTextChanged(s: Editable?) {
                // Every edit stores the trimmed text as the bar code. Emptying the field also
                // drops the saved OCR result and resets the view-model state, so the next parcel
                // starts clean.
                viewModel.orderEditTextInfo.setBarCode("${dataBinding.etInputNo.text}".trim())
                //清空数据
                if (s.isNullOrEmpty()) {
                    dataBinding.etInputNo.requestFocus()
                    //清空数据
                    ocrOrderDetail = null
                    viewModel.resetState()
                }
            }
        })
        dataBinding.etInputNo.setOnClickClearListener {
            LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "清除数据")
            viewModel.resetState()
        }
        etPhoneNumber.addTextChangedListener(object : EditTextWatcher(etPhoneNumber) {
            override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // In TextWatcher.onTextChanged the fourth argument is the count of characters just
                // inserted. A one-character insert, as from typing, therefore marks the phone
                // source with the fixed code 30000, while a setText of a whole number does not.
                if (after == 1) {
                    viewModel.orderEditTextInfo.setPhoneSource("30000")
                }
                //编辑电话号码
                super.onTextChanged(text, start, count, after)
            }

            override fun afterTextChanged(s: Editable?) {
                //编辑电话号码
                val phoneNumber = "$s"
                // Trimming with it <= ' ' strips spaces and control characters at both ends. The
                // phone is saved on every change, but only an 11-character non-blank value goes on
                // to validation; ten digits return early without a toast.
                val phone = phoneNumber.trim { it <= ' ' }

                viewModel.orderEditTextInfo.setPhone(phone)
                if (!InputValidator.isNotBlank(phone) || phone.length != 11) {
                    super.afterTextChanged(s)
                    return
                }
                // A valid or masked number is accepted and any other 11-character value raises a
                // toast. The waybill check here only decides whether a log line is written;
                // delivery itself starts from the confirm button.
                if (InputValidator.isPhoneNumber(phone) || InputValidator.isMasked(phone)) {
                    viewModel.orderEditTextInfo.setPhone(
                        dataBinding.etPhoneNumber.text.toString())
                    val expressNo = "${dataBinding.etInputNo.text}"
                    if (InputValidator.isValidWaybillNo10(expressNo)) {
                        LogUtils3.debugTagged(
                            "SmartBoxPhoneDeliverActiv",
                            "开始投递：expressNo=${expressNo},phoneNum=${dataBinding.etPhoneNumber.text.toString()},company=${dataBinding.tvExpressName.text.toString()}"
                        )
                    }
                } else {
                    showToast("手机号码填写错误")
                }
                super.afterTextChanged(s)
            }
        })

        // 手机号改变后将光标移到末尾
        viewModel.orderEditTextInfo.setOnPhoneChangeListener(object :
            OrderEditTextInfo.OnPhoneChangeListener {
            override fun onPhoneChanged(phone: String?) {
                if (!phone.isNullOrEmpty()) {
                    // post defers moving the cursor to the end until a later pass of the UI
                    // thread, after the current text change has been applied.
                    etPhoneNumber.post { etPhoneNumber.setSelection(etPhoneNumber.text.length) }
                }
            }
        })
        //底部的手电筒
        dataBinding.ivLight.setOnClickListener {
            // lightOn, the icon and the torch are switched together so the three stay in step.
            if (lightOn) {
                lightOn = false
                dataBinding.ivLight.setImageResource(R.drawable.light_off_1)
                disableFlashlight()
            } else {
                lightOn = true
                dataBinding.ivLight.setImageResource(R.drawable.light_on_1)
                enableFlashlight()
            }
        }

        //底部处理音频、选择快递公司
        ClickUtils.setThrottledClickListener(dataBinding.ivAudio) {
            scanPhoneNumber()
        }
        ClickUtils.setThrottledClickListener(dataBinding.tvExpressName) { v: View? ->
            commonViewHandler.showSelectExpressCompanyDialog()
        }

        //底部确认按钮
        ClickUtils.setThrottledClickListener(dataBinding.confirm) { v: View? ->
            LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "点击了确认按钮")
            //必须满足单号、手机号、格口号都不为空才可以
            val editTextInfo: OrderEditTextInfo = viewModel.orderEditTextInfo
            // Bar code, phone and cell code must all be non-empty, otherwise nothing is sent.
            if (editTextInfo.getBarCode().isNullOrEmpty() || editTextInfo.getPhone().isNullOrEmpty() || editTextInfo.getCellCode().isNullOrEmpty()) {
                ToastUtils.showToast("数据为空,不录入")
                return@setThrottledClickListener
            }
            //可以投递
            if (editTextInfo.isReady()) {
                //手机号有改变时先检查合包，否则直接投递
                if (editTextInfo.isPhoneChanged()) {
                    viewModel.checkMultiplePackageEnabled()
                } else {
                    viewModel.onClickStartDeliver()
                }
            }
        }
    }

    /**
     * The voice result goes through setText, so the phone watcher still validates and stores it.
     * The source code is set first because a whole-string insert does not meet the one-character
     * rule.
     */
    private fun scanPhoneNumber() {
        VoiceInputHelper.getInstance()
            .start(this, object : VoiceInputHelper.VoiceCallback {
                override fun onResult(data: String) {
                    if (InputValidator.isNotBlank(data)) {
                        try {
                            viewModel.orderEditTextInfo.setPhoneSource("30000")
                            dataBinding.etPhoneNumber.setText(data)
                            dataBinding.etPhoneNumber.setSelection(data.length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(error: String) {
                    showToast(error)
                }
            })

    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.expressCompanyLiveData.observe(this) { data ->
            commonViewHandler.showExpressCompanySelector(data!!)
        }
        viewModel.queryExpressCompanies()

        viewModel.showExpressCompanyReportLiveData.observe(this) { data ->
            commonViewHandler.showStationDialog(data)
        }

        viewModel.expressCompanySelectorLiveData.observe(
            this
        ) { v: Boolean? ->
            commonViewHandler.showSelectExpressCompanyDialog()
            KeyboardUtils.hideKeyboard(dataBinding.etPhoneNumber)
        }
        viewModel.interceptorOrderLiveData.observe(
            this
        ) { interceptInfo: ExpressInterceptInfo? ->
            commonViewHandler.showInterceptDialog(interceptInfo!!)
        }
        viewModel.eventEmptyPhoneCheck.observe(this) { it: Boolean? ->
            commonViewHandler.showEmptyPhoneDialog()
        }
        viewModel.receiverMobileLiveData.observe(
            this
        ) { data ->
            commonViewHandler.showMobileDialog(data!!)
        }

        // Accepting the reminder forces delivery and moves on to the merged-package query;
        // declining clears the state.
        viewModel.reminderMobileLiveData.observe(this) { phone ->
            commonViewHandler.showReminderMobile(phone) { result ->
                if (result) {
                    //强制投递
                    viewModel.setForcedInDelivery(true)
                    viewModel.queryMultiplePackages()
                } else {
                    viewModel.resetState()
                }
            }
        }

        viewModel.orderPutInTipsLiveData.observe(this) { tips ->
            if (!tips.isNullOrEmpty()) {
                // The pending flag holds input back while the tips dialog is open, and confirming
                // resets the state.
                viewModel.setPendingInputFlag()
                val msgDialog = SimpleMessageDialog(this)
                SoundPlayer.instance.preload(14)
                msgDialog.show()
                msgDialog.setTitleText(getString(R.string.warm_prompt))
                    .setEnterText(getString(R.string.alert_ok))
                msgDialog.setContent(tips)
                msgDialog.setOnConfirmListener { viewModel.resetState() }
            }
        }

        viewModel.multiplePackagesLiveData.observe(this) { packageList ->
            //展示多个合包弹窗
            showMultiplePackageDialog(packageList!!)
        }

        viewModel.resultBeanLiveData.observe(this) { bean ->
            finishWithDeliverResult(bean!!)
        }
        // A box-open failure plays the error sound when enabled and offers to leave the screen.
        viewModel.openBoxFailedLiveData.observe(this) { message ->
            if (viewModel.isSoundEnabled) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
            }
            showExitTip(message!!)
        }
    }

    /**
     * 显示异常弹窗展示退出
     */
    private fun showExitTip(message: String) {
        // Returns early if the prompt is already up, so repeated failures neither show it again
        // nor register the listeners again.
        if (tipDialog.isShowing) return
        viewModel.setPendingInputFlag()
        SoundPlayer.instance.preload(14)
        tipDialog.show()
        tipDialog.setTitle(getString(R.string.warm_prompt))
        tipDialog.setEnterText(getString(R.string.exit))
        tipDialog.setCancelText(getString(R.string.cancel))
        tipDialog.setCancelVisible(true)
        // Any way of dismissing the dialog clears the pending-input flag set above.
        tipDialog.setOnDismissListener { viewModel.resetPendingFlag() }

        tipDialog.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                //确认退出
                setResult(400, null)
                finish()
            }

            override fun onCancel() {
                //取消
                viewModel.resetState()
            }
        })
        tipDialog.setContentText(message)
    }

    /**
     * 显示多个合包弹窗
     */
    private fun showMultiplePackageDialog(packageList: List<MultiplePackagesInfo>) {
        //展示多个合包弹窗
        viewModel.setPendingInputFlag()
        // Input stays held until a choice is made. A null selection submits the order on its own;
        // otherwise it is submitted merged with the chosen package.
        val packageDialog = MultiPackageDialog()
        packageDialog.setPackages(packageList)
        packageDialog.setUserName("${viewModel.orderEditTextInfo.getPhone()}")
        packageDialog.setOnPackageSelectedListener { selectedPackage ->
            viewModel.resetPendingFlag()
            if (selectedPackage == null) {
                //没有选择合包列表
                viewModel.submitOrder()
            } else {
                //如果有选中合包
                viewModel.submitMergedOrder(selectedPackage)
            }
        }
        packageDialog.show(supportFragmentManager, "multiPackage")
    }

    private fun finishWithDeliverResult(bean: OrderDeliverState) {
        LogUtils3.debugTagged("SmartBoxPhoneDeliverActiv", "投递结果：" + GsonUtils.toJson(bean))
        // Fields are copied under the keys shown: code becomes ExpressNo and name becomes
        // ReceiverMobile. phone is parsed to Int as ExpressId, giving -1 when null, and route
        // becomes apiPhoneSource, giving 30000 when null. toInt throws on non-numeric text.
        val expressNo = bean.code
        // With sound enabled the success tone plays; otherwise only a preload is issued.
        if (!viewModel.isSoundEnabled) {
            SoundPlayer.instance.preload(10)
        } else {
            SoundPlayer.instance.playWithDelayRules(R.raw.success)
        }
        val resultIntent = Intent()
        resultIntent.putExtra("ExpressNo", expressNo)
        resultIntent.putExtra("ReceiverMobile", bean.name)
        resultIntent.putExtra("ExpressId", bean.phone?.toInt() ?: -1)
        resultIntent.putExtra("company", bean.address)
        resultIntent.putExtra("smsType", bean.status)
        resultIntent.putExtra("photoUrl", bean.remark ?: "")
        resultIntent.putExtra("isForce", bean.isConfirmed)
        resultIntent.putExtra("apiPhoneSource", bean.route?.toInt() ?: 30000)
        // Merged-package data and preSendOrderId are added only when present, so isAppendBoxOrder
        // appears only for merged deliveries.
        if (bean.boxInfo != null) {
            // 合包返回，需要补充合包信息
            resultIntent.putExtra("isAppendBoxOrder", true)
            resultIntent.putExtra("multiplePackagesInfo", bean.boxInfo)
        }
        if (bean.time != null) {
            resultIntent.putExtra("preSendOrderId", bean.time)
        }
        resultIntent.putExtra("outName", bean.tag ?: "")
        setResult(400, resultIntent)
        finish()

    }

}
