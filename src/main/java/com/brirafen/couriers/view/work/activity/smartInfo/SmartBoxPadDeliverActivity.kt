/*
 * Drives delivery of one parcel into a given cell of a smart box device, which the intent names by
 * device SN, station id and cell id; the screen closes at once if the SN or cell id is missing.
 * The waybill and phone fields push their text into viewModel.orderEditTextInfo. A scan or OCR
 * result fills the waybill field, and moving focus off that field starts order pre-handling in the
 * view model. LiveData from the view model opens dialogs through CommonViewHandler, and many
 * dialogs set the view model's pending-input flag while they are up. A successful delivery, or
 * choosing exit after a failed box opening, ends the screen with result code 400.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.view.View
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySmartBoxPadDeliverBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.FontTagHandler
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.view.base.NewPadScanActivity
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
 * Registers itself as the click listener for the voice, enter and company views, and onClick
 * routes each by view id.
 */
class SmartBoxPadDeliverActivity : NewPadScanActivity<SmartDeliverConfirmModel, ActivitySmartBoxPadDeliverBinding>(),
        View.OnClickListener {

    /**
     * Assigned in initViews, and the observers from observeViewModel call it, so they rely on
     * initViews having run first.
     */
    private lateinit var commonViewHandler: CommonViewHandler

    private var boxStationId = ""
    /**
     * Nullable because getStringExtra may return null; initViews finishes the activity when it is
     * null or empty.
     */
    private var deviceSn: String? = null
    private var cellId: String = ""

    /**
     * Holds the OCR detail from the last recognition so that a later loss of focus on the waybill
     * field can pass it to preHandlerExpressOrder; it is cleared whenever the waybill field
     * becomes empty.
     */
    private var ocrDetail: OcrOrderDetail? = null

    /**
     * Lazy, so every failure message reuses the same dialog instance, and showTipDialog can skip a
     * message while it is already showing.
     */
    private val tipDialog: JdOutDialog by lazy {
        JdOutDialog(this)
    }

    private val pageTitle = "扫描投柜"

    override fun getTitleText(): String? {
        return pageTitle
    }

    override fun initViews() {
        deviceSn = intent.getStringExtra("deviceSn")
        boxStationId = intent.getStringExtra("boxStationId") ?: ""
        cellId = intent.getStringExtra("cellId") ?: ""

        // Each guard calls finish and then returns, so no view model or view setup runs for a
        // screen that is closing.
        if (deviceSn.isNullOrEmpty()) {
            showToast("设备SN为空")
            finish()
            return
        }
        if (cellId.isEmpty()) {
            showToast("格口号为空")
            finish()
            return
        }
        viewModel.selectStationId = boxStationId
        // The non-null assertion holds because the empty check above has already returned for a
        // null SN.
        viewModel.setTargetDevice(deviceSn!!, cellId)

        val boxTypeString = intent.getStringExtra("boxTypeString")
        val boxType = intent.getIntExtra("boxType", 0)
        val deskBoxInfoTitle = intent.getStringExtra("deskBoxInfoTitle")
        deskBoxInfoTitle?.let {
            // Renders the HTML title to plain text with the custom font tag handler, then removes
            // newlines so the title stays on one line.
            setTitle(Html.fromHtml(it, null, FontTagHandler("myfont")).toString().replace("\n", ""))
        }

        boxTypeString?.let {
            setRightTextVisible(true, it)
        }

        dataBinding.lifecycleOwner = this
        dataBinding.viewModel = viewModel

        dataBinding.etInputNo.apply {
            transformationMethod = MaskTransformationMethod()
            // Appends the caps filter to the existing filters, so any filters already set on the
            // field are kept.
            filters = filters + InputFilter.AllCaps()
        }

        dataBinding.ivInputListen.setOnClickListener(this)
        dataBinding.btnInputEnter.setOnClickListener(this)
        dataBinding.tvInputCompany.setOnClickListener(this)

        // 初始化 helper
        commonViewHandler = CommonViewHandler()
        // Hands the phone and waybill fields to the shared handler so that its dialogs can read
        // and fill them.
        commonViewHandler.bind(this, this, viewModel, dataBinding.etInputPhone, dataBinding.etInputNo)

        dataBinding.etInputNo.setOnFocusChangeListener { v, hasFocus ->
            onInputNoFocusChanged(v, hasFocus)
        }

        dataBinding.etInputNo.addTextChangedListener(object : EditTextWatcher(dataBinding.etInputNo) {
            override fun afterTextChanged(s: Editable?) {
                // Every edit copies the trimmed waybill into the view model; clearing the field
                // also drops the OCR detail and resets the view model state.
                viewModel.orderEditTextInfo.setBarCode(dataBinding.etInputNo.getText().toString().trim())
                if (s == null || s.toString().isEmpty()) {
                    dataBinding.etInputNo.requestFocus()
                    ocrDetail = null
                    viewModel.resetState()
                }

            }
        })

        dataBinding.etInputNo.setOnClickClearListener {
            clearInputData()
        }

        dataBinding.etInputPhone.addTextChangedListener(object : EditTextWatcher(dataBinding.etInputPhone) {
            override fun afterTextChanged(s: Editable?) {
                // Trims every character with a code at or below space, not only whitespace.
                val phoneNumber = "${StringBuilder().append(s)}".trim { it <= ' ' }
                viewModel.orderEditTextInfo.setPhone(phoneNumber)

                // Validation runs only once exactly 11 characters are present; a number that is
                // neither a plain phone number nor a masked one shows an error toast.
                if (InputValidator.isNotBlank(phoneNumber) && phoneNumber.length == 11) {
                    if (!(InputValidator.isPhoneNumber(phoneNumber) || InputValidator.isMasked(phoneNumber))) {
                        showToast("手机号码填写错误")
                    } else {
                        // Stores the raw field text here, not the trimmed value set above.
                        viewModel.orderEditTextInfo.setPhone(dataBinding.etInputPhone.getText().toString())
                        val expressNo = dataBinding.etInputNo.getText().toString()
                        if (InputValidator.isValidWaybillNo10(expressNo)) {
                            LogUtils3.debugTagged(
                                "SmartBoxPadDeliverActiv", "开始投递：" + "expressNo=" + expressNo + ",phoneNum="
                                        + dataBinding.etInputPhone.getText()
                                        .toString() + ",company=" + dataBinding.tvInputCompany.getText().toString()
                            )

                        }
                    }
                }
                super.afterTextChanged(s)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A one-character insertion, such as typing a digit, sets the phone source to
                // "30000"; setText or a paste of longer text leaves the source unchanged.
                if (count == 1) {
                    viewModel.orderEditTextInfo.setPhoneSource("30000")
                }
                super.onTextChanged(s, start, before, count)
            }
        })

        viewModel.orderEditTextInfo.setOnPhoneChangeListener(object : OrderEditTextInfo.OnPhoneChangeListener {
            override fun onPhoneChanged(s: String?) {
                if (!s.isNullOrEmpty()) {
                    // Posted so the cursor moves to the end after the field has taken its new
                    // text.
                    dataBinding.etInputPhone.post {
                        dataBinding.etInputPhone.setSelection(dataBinding.etInputPhone.getText().length)
                    }
                }
            }
        })
    }

    override fun onExpressNoScanned(bar: String, orderDetail: OcrOrderDetail?) {
        // Scans that arrive without an order detail are ignored.
        if (orderDetail != null) {
            viewModel.preHandleBarcode(bar, orderDetail)
        }
    }


    override fun onExpressNoRecognized(bar: String, orderDetail: OcrOrderDetail?) {
        // A recognition that arrives while an order is being verified is rejected, so the fields
        // in use are not overwritten.
        if (viewModel.orderEditTextInfo.isVerifying()) {
            LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "暂不可投递")
            ToastUtils.showToast("暂不可投递")
            return
        }

        LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "收到回调:" + bar + " ," + (orderDetail == null))
        this.ocrDetail = orderDetail
        // The order matters: the waybill field gets focus and the barcode, then focus moves to the
        // phone field, and losing focus runs onInputNoFocusChanged, which pre-handles the new
        // waybill before the phone field is cleared.
        dataBinding.etInputNo.requestFocus()
        dataBinding.etInputNo.setText(bar)
        dataBinding.etInputPhone.requestFocus()
        dataBinding.etInputPhone.setText("")
        viewModel.orderEditTextInfo.setBarCodeWithOrigin(bar, OrderInfoOrigin.OCR)

        // The picture is saved only when the scan-picture setting is on, under a path built from
        // the barcode.
        if (SettingBean.getInstance(MyApplication.getInstance()).isSaveScanPic) {
            // 构建并存储图片
            val picPath = getOcrFilePath(bar)
            viewModel.savePicture(bar, picPath)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.expressCompanyLiveData.observe(this) {
            commonViewHandler.showExpressCompanySelector(it)
        }

        // The companies are queried after the observer above is registered, so the result goes
        // straight to the selector.
        viewModel.queryExpressCompanies()

        viewModel.showExpressCompanyReportLiveData.observe(this) {
            commonViewHandler.showStationDialog(it)
        }

        viewModel.expressCompanySelectorLiveData.observe(this) {
            commonViewHandler.showSelectExpressCompanyDialog()
            KeyboardUtils.showKeyboard(dataBinding.etInputPhone)
        }

        viewModel.interceptorOrderLiveData.observe(this) {
            commonViewHandler.showInterceptDialog(it)
        }

        viewModel.eventEmptyPhoneCheck.observe(this) { showEmptyHint ->
            commonViewHandler.showEmptyPhoneDialog()
        }

        viewModel.receiverMobileLiveData.observe(this) { dataSet ->
            commonViewHandler.showMobileDialog(dataSet)
        }

        viewModel.reminderMobileLiveData.observe(this) { phone ->
            commonViewHandler.showReminderMobile(phone) { isReturn ->
                if (isReturn) {
                    viewModel.setForcedInDelivery(true)
                    viewModel.queryMultiplePackages()
                } else {
                    viewModel.resetState()
                }
            }
        }

        viewModel.orderPutInTipsLiveData.observe(this) { content ->
            if (content.isNullOrEmpty()) return@observe
            val messageDialog = SimpleMessageDialog(this)
            SoundPlayer.getInstance().preload(14)
            messageDialog.show()
            messageDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok))
            messageDialog.setContent(content)
            messageDialog.setOnConfirmListener {
                viewModel.resetState()
            }
        }

        viewModel.multiplePackagesLiveData.observe(this) { packages ->
            showMultiPackageDialog(packages.toMutableList())
        }

        viewModel.resultBeanLiveData.observe(this) { bean ->
            handleDeliverResult(bean)
        }
        viewModel.openBoxFailedLiveData.observe(this) { content ->
            if (viewModel.isSoundEnabled) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
            }
            showTipDialog(content)
        }
    }

    /**
     * 输入运单号焦点改变事件
     */
    private fun onInputNoFocusChanged(view: View, hasFocus: Boolean) {
        LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "改变运单号焦点:$hasFocus")
        if (!hasFocus) {
            val expressNo = dataBinding.etInputNo.getText().toString()
            // Waybills shorter than 10 characters are never pre-handled.
            if (expressNo.length < 10) {
                return
            }
            // Only waybills starting with JD or ZY must match the full pattern, and a non-match
            // returns silently. For example, "JD0123456789AB0-1-1" matches (prefix, 12 code
            // characters, a digit, then separator, count, separator and code), while the bare
            // "JD0123456789AB0" does not. Any other prefix is pre-handled once the length check
            // passes.
            if (expressNo.startsWith("JD") || expressNo.startsWith("ZY")) {
                val pattern = Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                val matcher = pattern.matcher(expressNo)
                if (!matcher.matches()) {
                    return
                }
            }
            viewModel.preHandlerExpressOrder(expressNo, ocrDetail)
        }
    }

    /**
     * 清除输入数据
     */
    private fun clearInputData() {
        LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "清除数据")
        viewModel.resetState()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_input_listen -> {
                startVoiceInput()
            }
            R.id.tv_input_company -> {
                commonViewHandler.showSelectExpressCompanyDialog()
            }
            R.id.et_input_phone -> {
            }
            R.id.btn_input_enter -> {
                LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "点击了确认按钮")
                // The enter button does nothing until the view model reports the input as ready.
                if (viewModel.orderEditTextInfo.isReady()) {
                    viewModel.onClickStartDeliver()
                }
            }
        }
    }

    /**
     * 处理投递结果回调,成功
     */
    private fun handleDeliverResult(bean: OrderDeliverState) {
        LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "投递结果：${GsonUtils.toJson(bean)}")
        var no = bean.code
        // When sound is disabled no tone plays, and the player only preloads an entry.
        if (!viewModel.isSoundEnabled) {
            SoundPlayer.getInstance().preload(10)
        } else {
            // 播放成功提示音
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }

        // Copies the fields of the delivery state into result extras. Missing phone and route
        // values default to -1 and 30000, and the extras for the appended box order are added only
        // when boxInfo exists.
        val data = Intent()
        data.putExtra("ExpressNo", no)
        data.putExtra("ReceiverMobile", bean.name)
        data.putExtra("ExpressId", if (bean.phone != null) Integer.parseInt(bean.phone.toString()) else -1)
        data.putExtra("company", bean.address)
        data.putExtra("smsType", bean.status)
        data.putExtra("photoUrl", bean.remark ?: "")
        data.putExtra("isForce", bean.confirmed)
        data.putExtra("apiPhoneSource", if (bean.route != null) Integer.parseInt(bean.route.toString()) else 30000)
        bean.boxInfo?.let {
            data.putExtra("isAppendBoxOrder", true)
            data.putExtra("multiplePackagesInfo", bean.boxInfo)
        }
        bean.time?.let {
            data.putExtra("preSendOrderId", it)
        }
        data.putExtra("outName", bean.tag ?: "")

        // The caller receives result code 400 with these extras, and the screen closes.
        setResult(400, data)
        finish()
    }

    /**
     * 显示多包裹确认对话框
     */
    private fun showMultiPackageDialog(list: MutableList<MultiplePackagesInfo>) {
        // The pending flag stays set while the dialog is open and is cleared before submitting. A
        // null selection submits the order on its own, and a chosen package submits it merged with
        // that package.
        viewModel.setPendingInputFlag()
        val dialog = MultiPackageDialog()
        dialog.setPackages(list)
        dialog.setUserName("${viewModel.orderEditTextInfo.getPhone()}")
        dialog.setOnPackageSelectedListener { packageInfo ->
            viewModel.resetPendingFlag()
            if (packageInfo == null) {
                viewModel.submitOrder()
            } else {
                viewModel.submitMergedOrder(packageInfo)
            }
        }
        dialog.show(supportFragmentManager, "multiPackage")
    }

    /**
     * 显示投柜失败提示弹窗
     */
    private fun showTipDialog(message: String) {
        // A second failure message that arrives while the dialog is open is dropped rather than
        // replacing the one shown.
        if (tipDialog.isShowing) {
            return
        }
        viewModel.setPendingInputFlag()
        SoundPlayer.getInstance().preload(14)
        tipDialog.show()
        tipDialog.setTitle(getString(R.string.warm_prompt))
        tipDialog.setEnterText(getString(R.string.exit))
        tipDialog.setCancelText(getString(R.string.cancel))
        tipDialog.setCancelVisible(true)
        // Closing the dialog in any way clears the pending flag set above.
        tipDialog.setOnDismissListener {
            viewModel.resetPendingFlag()
        }
        tipDialog.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                // Exit returns result code 400 without data, and cancel keeps the screen open with
                // the input reset.
                setResult(400, null)
                finish()
            }

            override fun onCancel() {
                viewModel.resetState()
            }
        })
        tipDialog.setContentText(message)
    }

    override fun getCurrentExpressNo(): String {
        return dataBinding.etInputNo.getText().toString()
    }

    override fun onContinueStorage() {
        // Requests to continue are ignored during verification; otherwise the input state is reset
        // for the next parcel.
        if (viewModel.orderEditTextInfo.isVerifying()) {
            return
        }
        LogUtils3.debugTagged("SmartBoxPadDeliverActiv", "清除数据")
        viewModel.resetState()
    }

    /**
     * 开始语音识别
     */
    private fun startVoiceInput() {
        VoiceInputHelper.getInstance().start(this, object : VoiceInputHelper.VoiceCallback {
            override fun onResult(text: String) {
                if (InputValidator.isNotBlank(text)) {
                    // The recognized text goes into the phone field with source "30000" and the
                    // cursor at its end, and any exception from setting the text is only printed.
                    try {
                        viewModel.orderEditTextInfo.setPhoneSource("30000")
                        dataBinding.etInputPhone.setText(text)
                        dataBinding.etInputPhone.setSelection(text.length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(error: String) {
                showToast(error)
            }
        });
    }

    companion object {
    }
}
