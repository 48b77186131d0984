/*
 * Runs a batch locker-delivery screen for a courier terminal. It takes device and compartment data
 * from the launching intent, hands it to DeliverConfirmModel, then mirrors that model's LiveData
 * and flow output into pages 0, 1 and 2 and a set of dialogs. Scanner callbacks and the number and
 * phone fields write into the model's orderEditTextInfo. Once number, phone and company agree with
 * the model's DeliverData, submitInput passes the order to deliverOrder or submitPendingOrder.
 * Numeric codes from viewStatusLiveData pick a dialog, and the same code later chooses what its
 * buttons do. Listening follows onStart and onStop, and the model is released in onDestroy.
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
import com.brirafen.courier.databinding.ActivityDeliverConfirmPhoneBinding
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.db.bean.deliver.DeliverData
import com.brirafen.courier.db.bean.deliver.ExpressInterceptInfo
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.courier.db.bean.deliver.OpenBoxModel
import com.brirafen.courier.db.bean.deliver.ViewObserStatus
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox
import com.brirafen.couriers.bean.orderdialog.OrderDialogInfo
import com.brirafen.couriers.bean.orderdialog.OrderDialogType
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.service.impl.MqttFunctionService
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ViewHeightAnimator
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.view.user.WebVideoActivity
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.BoxBadDialog
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.EditPhoneDialog
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.MultiplePackageByDeliveryDialog
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PhoneMaskTextWatcher
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.SelectBottomDialog
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.couriers.weight.OptionPicker
import com.brirafen.ocr.bean.OcrOrderDetail
import express.ExpressCompanyHelper

import java.util.regex.Pattern

import kotlinx.coroutines.launch

/**
 * Implementing View.OnClickListener lets the one onClick dispatcher serve every button registered
 * with `this` in initListener. The dialog fields below are kept so other handlers can reuse,
 * refresh or dismiss the same instance.
 */
class DeliverConfirmPhoneActivity : BasicPhoneActivity<DeliverConfirmModel,ActivityDeliverConfirmPhoneBinding>(), View.OnClickListener {

    companion object {
        /**
         * The tag is 23 characters long, the most that older Android versions accept for a log
         * tag.
         */
        private const val TAG = "DeliverConfirmPhoneActi"
    }

    // 代发提示弹框
    private var proxyDialog: JdOutDialog? = null
    // 碰库检查提示弹框 (PhoneOrderCheckCollector)
    var infoDialog: JdOutDialog? = null
    /**
     * Shared by showErrorDialog and showCancelOrderDialog. Its result code tells which prompt is
     * open: onPageChanged checks 106, 301 and 302, and onOpenBoxModelChanged checks 1001.
     */
    private var errorDialog: MessageDialog? = null
    // 拦截单弹框
    private var interceptDialog:JdOutDialog?=null
    /**
     * Replaced on every orderCheckFlow emission; stays null while the latest message is empty.
     */
    private var orderCheckDialog: JdOutDialog? = null
    /**
     * Both box dialogs are built only in initBoxSelectDialog. When initView returns early for
     * missing compartment data they stay null, so the safe calls on them do nothing.
     */
    private var boxSelectDialog: SelectBottomDialog? = null
    private var boxNumberDialog: BoxBadDialog? = null
    // 手机号码对话框
    private var mobileDialog: SelectMobileDialog? = null
    // 多包裹弹窗
    private var multiPackageDialog: MultiplePackageByDeliveryDialog? = null

    /**
     * Assigned only when companyLiveData emits. Until then, `pickerView?.isShowing() == false`
     * evaluates to false, so tapping the company field does nothing.
     */
    private var pickerView: OptionPicker? = null

    /**
     * Records the user's collapse toggle, so onOpenStateChanged reopens the confirm panel only if
     * the user had not collapsed it.
     */
    private var confirmPageVisible = true

    /**
     * Detail from the most recent accepted order scan. It is passed to queryOrderInfo when the
     * number field loses focus and cleared when that field becomes empty.
     */
    private var ocrDetail:OcrOrderDetail? = null

    override fun getTitleText(): String = "批量投柜"

    /**
     * initListener still runs when initView returns early because compartment data is missing.
     */
    override fun initViews() { initView(); initListener() }

    private fun initView() {
        // The base setup runs here rather than in the override above, so it happens before the
        // title icon, the intent reads and the observers.
        super.initViews()
        setTitleIcon(R.drawable.icon_help)
        val boxBundle = intent.getBundleExtra("boxBundle")
        // The `!!` on these extras throws if the launcher did not supply them, so mainDeviceSn,
        // mainDeviceId, mainDeviceName and targetStationId are required. hasNextDesk defaults to
        // 0.
        val mainDeviceSn = intent.getStringExtra("mainDeviceSn")!!
        val mainDeviceId = intent.getStringExtra("mainDeviceId")!!
        val mainDeviceName = intent.getStringExtra("mainDeviceName")!!
        val hasNextDesk = intent.getIntExtra("hasNextDesk",0)
        val targetStationId = intent.getStringExtra("targetStationId")!!
        // Null when the "boxBundle" extra is absent. That case falls into the empty check below.
        val deskList: ArrayList<MQTTServiceBox>? = boxBundle?.getParcelableArrayList("openBoxList")
        // 格口消息和副柜消息
        if(deskList.isNullOrEmpty()){
            // Type 0 with an empty left label hides the cancel button. Confirming routes through
            // dealMessageDialogConfirm to handleExit(0).
            showErrorDialog(0, "格口数据获取失败", "", "退出投柜")
            return
        }
        LogUtils2.d(TAG,"进入手机的批量页面,mainDeviceSn=$mainDeviceSn,mainDeviceId=$mainDeviceId")
        // Seeded before any observer is attached, so the first values the observers receive
        // already reflect this device and desk list.
        viewModel.initData(
            mainDeviceSn,
            mainDeviceId,
            mainDeviceName,
            targetStationId,
            deskList,
            hasNextDesk
        )
        // The empty check above guarantees deskList[0] exists for the dialog title built there.
        initBoxSelectDialog(mainDeviceSn, deskList)
        viewModel.waitForBox(this,"等待开箱")
        viewModel.deskNoLiveData.observe(this) {
            // The right title text shows the desk number followed by the suffix "副柜".
            setRightTextVisible(true, it + "副柜")
        }
        viewModel.openBoxNumLiveData.observe(this) {
            onOpenBoxNumChanged(it)
        }
        viewModel.confirmTimeOutLiveData.observe(this) {
            onUploadTimeChanged(it)
        }
        // Only the confirm-page phone field gets the mask watcher; etInputPhone uses the
        // EditTextWatcher set in initListener.
        dataBinding.etOutputPhone.addTextChangedListener(PhoneMaskTextWatcher(dataBinding.etOutputPhone))
        dataBinding.openLight.setOnClickListener { onLightClick(it) }
        // A null OpenBoxModel clears both info panels, and a non-null one fills them (see
        // onOpenBoxModelChanged).
        viewModel.confirmOrderLiveData.observe(
            this
        ) {
            onOpenBoxModelChanged(it)
        }
        // 公司显示
        viewModel.companyNameLiveData.observe(this) {
            onCompanyTextChanged(it)
        }
        viewModel.expressNoLiveData.observe(this) {
            onInputNoChanged(it)
        }
        viewModel.mobileLiveData.observe(this) {
            onInputPhoneChanged(it)
        }
        viewModel.pageChangeStatusLiveData.observe(this) {
            onPageChanged(it)
        }
        viewModel.confirmInfoStatusLiveData.observe(this) {
            onOpenStateChanged(it)
        }
        viewModel.companyLiveData.observe(this) {
            showCompanyPicker(it)
        }
        viewModel.phoneEditBtnStatus.observe(this){
            onPhoneEditStateChanged(it)
        }
        viewModel.deliverDataLiveData.observe(this) {
            onDeliverDataChanged(it)
        }

        viewModel.interceptorOrderLiveData.observe(this){
            showInterceptDialog(it)
        }

        // The emitted value is ignored; any emission opens the proxy prompt.
        viewModel.eventEmptyPhoneCheck.observe(this) {
            showProxyDialog()
        }
        viewModel.receiverMobileLiveData.observe(this) {
            showSelectMobileDialog(it)
        }
        viewModel.viewStatusLiveData.observe(this) {
            onErrorStatusChanged(it)
        }

        viewModel.waitScanLiveData.observe(this){
            // 投柜会延时
            doWaitScan(150L)
        }

        viewModel.orderDialogLiveData.observe(this){ it->
            showOrderDialog(it)
        }

        // Null or empty messages are skipped. Otherwise a new SimpleMessageDialog is created and
        // shown on each emission, and confirming discards the current parcel input.
        viewModel.getWarningMessage().observe(this){
            if(it.isNullOrEmpty()){
                return@observe
            }
            val dialog = SimpleMessageDialog(this)
            SoundPlayer.getInstance().playTone(14)
            dialog.show()
            dialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok))
            dialog.setContent(it)
            dialog.setOnConfirmListener {
                dataBinding.etInputNo.requestFocus()
                // Clearing the number field fires its watcher, which blanks the stored barcode and
                // drops ocrDetail before the phone is cleared and the deliver state is reset.
                dataBinding.etInputNo.setText("")
                dataBinding.etInputPhone.setText("")
                viewModel.resetDeliverState()
            }
        }
    }

    private fun initListener() {
        dataBinding.btnBoxCancel.setOnClickListener(this)
        dataBinding.btnOpenFinish.setOnClickListener(this)
        dataBinding.tvInputCompany.setOnClickListener(this)
        dataBinding.btnSetBad.setOnClickListener(this)
        dataBinding.btnPhoneEdit.setOnClickListener(this)
        dataBinding.ivOpenGone.setOnClickListener(this)
        dataBinding.ivInputListen.setOnClickListener(this)
        // The title back arrow goes through the same canGoBack gate as the system back key.
        titleBinding?.ivBack?.setOnClickListener { onBackClick(it) }
        dataBinding.etInputPhone.setOnFocusChangeListener { v, hasFocus -> onInputPhoneFocusChanged(v, hasFocus) }
        dataBinding.etInputNo.setOnFocusChangeListener { v, hasFocus -> onInputNoFocusChanged(v, hasFocus) }
        dataBinding.etInputNo.setOnClickClearListener { onInputNoCleared() }
        // Every edit stores the trimmed phone. Validation starts only at exactly 11 digits. For
        // example, with "13800000000" typed and a number field that passes isExpressNo, the
        // watcher calls prepareDeliver with the number, the phone and the company label.
        dataBinding.etInputPhone.addTextChangedListener(object : EditTextWatcher(dataBinding.etInputPhone) {
            override fun afterTextChanged(editable: Editable?) {
                val phone = editable.toString().trim()
                viewModel.orderEditTextInfo.setPhone(phone)
                if (InputValidator.isDigits(phone) && phone.length == 11) {
                    if (!InputValidator.isMobile(phone) && !InputValidator.isMaskedMobile(phone)) {
                        ToastUtils.showToast(activityContext, "手机号码填写错误")
                    } else {
                        // Stores the untrimmed field text again, replacing the trimmed value set
                        // at the top of this method.
                        viewModel.orderEditTextInfo.setPhone(dataBinding.etInputPhone.text.toString())
                        val no = dataBinding.etInputNo.text.toString()
                        if (InputValidator.isExpressNo(no)) {
                            val inputPhone = dataBinding.etInputPhone.text.toString()
                            val company = dataBinding.tvInputCompany.text.toString()
                            viewModel.prepareDeliver(no, inputPhone, company)
                        }
                    }
                }
            }

            // count is the number of characters this change inserted. A single keystroke gives 1
            // and marks the phone source as "30000". A setText of a full number inserts more
            // characters, so the source set elsewhere, such as OCR, is kept.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1) {
                    viewModel.orderEditTextInfo.setPhoneSource("30000")
                }
                super.onTextChanged(s, start, before, count)
            }
        })
        // Stores the trimmed number on every edit. When the field empties, it takes focus back and
        // forgets the OCR detail, so a later manual number is not paired with an old scan.
        dataBinding.etInputNo.addTextChangedListener(object : EditTextWatcher(dataBinding.etInputNo) {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.orderEditTextInfo.setBarCode(dataBinding.etInputNo.text.toString().trim())
                if (editable?.toString().isNullOrEmpty()) {
                    dataBinding.etInputNo.requestFocus()
                    ocrDetail = null
                }
            }
        })
        // A TransformationMethod changes only what is drawn. The field's text still holds the
        // entered characters read by the watchers and by getCurrentOrderNo.
        dataBinding.etInputNo.transformationMethod = MaskTransformationMethod()
        // Appends AllCaps to the filters already on the field instead of replacing them, so any
        // filter declared in the layout stays in place.
        dataBinding.etInputNo.filters = dataBinding.etInputNo.filters + InputFilter.AllCaps()
        dataBinding.tvMerge.setOnClickListener {
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel.appendMerge()
        }
        dataBinding.tvCancleMerge.setOnClickListener {
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel.cancelMerge()
            // Setting the page to 1 directly makes onPageChanged switch back to the waiting page
            // without waiting for the model.
            viewModel.pageChangeStatusLiveData.value = 1
        }
        // Starts the order-check collector once, during listener setup.
        showOrderCheckDialog()
    }

    private fun showOrderCheckDialog() {
        // repeatOnLifecycle cancels collection when the activity stops and restarts it on start.
        // Each emission first dismisses the previous dialog, so a null or empty message simply
        // closes whatever was shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.orderCheckFlow.collect { request -> val message = request.message
                    orderCheckDialog?.dismiss()
                    orderCheckDialog = null
                    if (message.isNullOrEmpty()) {
                        return@collect
                    }
                    val dialog = JdOutDialog(this@DeliverConfirmPhoneActivity)
                    orderCheckDialog = dialog
                    dialog.show()
                    dialog.setContentText(message)
                }
            }
        }
    }

    /**
     * Only all-digit recognition results are written into the phone field, with the cursor moved
     * to the end. Other results are dropped without feedback, and errors appear as a toast.
     */
    private fun startVoiceInput(){
        VoiceInputHelper.getInstance().startListening(this, object : VoiceInputHelper.Callback {
            override fun onError(error: String) {
                ToastUtils.showToast(activityContext, error)
            }

            override fun onResult(result: String) {
                if (InputValidator.isDigits(result)) {
                    dataBinding.etInputPhone.setText(result)
                    try {
                        dataBinding.etInputPhone.setSelection(result.length)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun onTitleClick() {
        super.onTitleClick()
        WebVideoActivity.start(
            this,
            "批量投柜",
            "https://static.example/courier/batchhelper.mp4",
            1003,
            "开始投递"
        )
    }

    override fun showLoading(s: String?) {
        LogUtils3.d("multi", "显示加载对话框")
        super.showLoading(s)
    }

    /**
     * Returns the raw, untrimmed text of the number field.
     */
    override fun getCurrentOrderNo(): String {
        return dataBinding.etInputNo.text.toString()
    }

    /**
     * super is not called, so the back key never finishes the activity directly. When canGoBack
     * allows it, the key acts like the finish button, which opens the exit confirmation. Otherwise
     * the key is ignored.
     */
    override fun onBackPressed() {
        LogUtils2.d(TAG, "点击返回")
        if(viewModel.canGoBack()){
            dataBinding.btnOpenFinish.performClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopListen in onStop, so listening runs only while the activity is started.
        viewModel.startListen()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopListen()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    /**
     * Reuses one MessageDialog and rewrites its text, code and listener on each call. Because the
     * instance is reused, an empty right label keeps the previous enter text. For example, type
     * 106 with "继续投递"/"确认退出": confirm leads to handleExit(106), while cancel matches no branch and
     * only closes.
     */
    private fun showErrorDialog(type:Int,content:String,left:String, right:String){
        LogUtils2.d(TAG, "showErrorDialog: $type, $content")
        if(errorDialog == null){
            errorDialog = MessageDialog(activityContext!!)
        }
        if(errorDialog?.isShowing == false){
            errorDialog?.show()
        }
        errorDialog?.setContentText(content)
        errorDialog?.setResultCode(type)
        if(left != ""){
            errorDialog?.setCancelText(left)
            errorDialog?.setCancelVisible(true)
        }else{
            errorDialog?.setCancelVisible(false)
        }
        if(right != ""){
            errorDialog?.setEnterText(right)
        }
        // Only types 404 and 405 block dismissal by back or outside tap; every other type can be
        // dismissed that way.
        if(type != 404 && type != 405){
            errorDialog?.setCancelable(true)
        }else{
            errorDialog?.setCancelable(false)
        }
        errorDialog?.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                LogUtils2.d(TAG, "showErrorDialog 点击确认")
                errorDialog?.dismiss()
                // The field is nulled before dispatching, so a handler that opens another prompt
                // gets a fresh MessageDialog.
                errorDialog = null
                dealMessageDialogConfirm(type)
            }

            override fun onCancel() {
                LogUtils2.d(TAG, "showErrorDialog 点击取消")
                errorDialog?.dismiss()
                errorDialog = null
                dealMessageDialogCancel(type)
            }

        })
    }

    /**
     * Codes 0, 106, 108 and 404 lead to the exit path. Code 201 restarts the MQTT service. Code
     * 301 confirms the cancel after a 500 ms post on the cancel button's handler. Codes 302 and
     * 405 accept and then close. Code 406 resumes waiting with no message.
     */
    private fun dealMessageDialogConfirm(type: Int){
        when(type){
            0, 106, 108, 404->{
                handleExit(type)
            }
            201->{
                startService(Intent(activityContext, MqttFunctionService::class.java))
            }
            301->{
                dataBinding.btnBoxCancel.postDelayed({ viewModel.confirmCancelOrder() }, 500L)
            }
            302, 405->{
                viewModel.acceptDialog()
                viewModel.closeDialog(type)
            }
            406->{
                viewModel.waitForBox(this, null)
            }
        }
    }

    /**
     * Any code without a branch here, such as 0 or 106, only closes the dialog. For 406, cancel
     * exits while confirm keeps waiting.
     */
    private fun dealMessageDialogCancel(type: Int){
        when(type){
            // 暂不退出
            108->{
                viewModel.setKeepOpening(false)
            }
            302, 405->{
                viewModel.rejectDialog()
                viewModel.closeDialog(type)
            }
            406->{
                handleExit(type)
            }
        }
    }

    /**
     * The button roles are swapped: the cancel button, labelled "确定", actually cancels the order,
     * and the enter button only dismisses. errorDialog is not nulled afterwards, so the next
     * showErrorDialog reuses this instance and replaces its listener. Code 1001 lets
     * onOpenBoxModelChanged close it once the order clears.
     */
    private fun showCancelOrderDialog(){
        if(errorDialog == null){
            errorDialog = MessageDialog(this)
        }
        if(errorDialog?.isShowing == false){
            errorDialog?.show()
        }
        errorDialog?.setContentText(getString(R.string.string_cancel_order_tips))
        errorDialog?.setResultCode(1001)
        errorDialog?.setCancelText("确定")
        errorDialog?.setCancelVisible(true)
        errorDialog?.setEnterText("误触，返回")
        errorDialog?.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                errorDialog?.dismiss()
            }

            override fun onCancel() {
                LogUtils2.d(TAG, "用户确认取消订单")
                errorDialog?.dismiss()
                viewModel.cancelOrder()
            }
        })
    }

    /**
     * The intercept tone plays on every call. The dialog is created and shown once and then kept,
     * and each later call refreshes its texts and listener and shows it again. A second tone plays
     * only when voice is enabled.
     */
    private fun showInterceptDialog(info: ExpressInterceptInfo){
        // 提示拦截原因
        SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted)
        if(interceptDialog==null){
            val dialog = JdOutDialog(activityContext!!)
            dialog.show()
            dialog.setTitleText("温馨提示")
            interceptDialog = dialog
        }
        interceptDialog?.setContentText(info.message)
        interceptDialog?.setCancelText(info.getInputButtonText())
        interceptDialog?.setEnterText("暂不录入")
        interceptDialog?.setOnOutClickListener(object : JdOutDialog.OutClickListener{
            override fun onConfirm() {
                dealInterceptConfirm()
            }

            override fun onCancel() {
                dealInterceptCancel(info)
            }

        })
        interceptDialog?.show()
        if(viewModel.isVoiceEnabled()) {
            SoundPlayer.getInstance().playThrottled(R.raw.dxf_confirm)
        }
    }

    /**
     * The enter button ("暂不录入") discards the scanned parcel: the number field regains focus, both
     * fields clear and the deliver state resets.
     */
    private fun dealInterceptConfirm(){
        viewModel.onInterceptHandled()
        dataBinding.etInputNo.requestFocus()
        dataBinding.etInputNo.setText("")
        dataBinding.etInputPhone.setText("")
        viewModel.resetDeliverState()
    }

    /**
     * The cancel button takes the intercept's input path. It copies isForce onto the current
     * DeliverData and resubmits, and does nothing to that data if it is null.
     */
    private fun dealInterceptCancel(info: ExpressInterceptInfo){
        viewModel.onInterceptHandled()
        viewModel.deliverDataLiveData.value?.apply {
            isForce = info.isForce()
        }
        submitInput()
    }

    /**
     * Follows the same layout as the intercept dialog. The enter button ("暂不录入") discards the
     * parcel; the cancel button ("继续录入") resubmits through submitInput.
     */
    fun showProxyDialog(){
        if (proxyDialog == null) {
            proxyDialog = JdOutDialog(this)
            proxyDialog!!.setTitleText("提示")
        }
        proxyDialog!!.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
        proxyDialog!!.setEnterText("暂不录入")
        proxyDialog!!.setCancelText("继续录入")
        proxyDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                viewModel.onProxyHandled()
                dataBinding.etInputNo.requestFocus()
                dataBinding.etInputNo.setText("")
                dataBinding.etInputPhone.setText("")
                viewModel.resetDeliverState()
            }

            override fun onCancel() {
                viewModel.onProxyHandled()
                submitInput()
            }

        })
        proxyDialog!!.show()
        if(viewModel.isVoiceEnabled()) {
            SoundPlayer.getInstance().playThrottled(R.raw.dxf_confirm)
        }
    }


    private fun onBackClick(v : View) {
        if(viewModel.canGoBack()){
            dataBinding.btnOpenFinish.performClick()
        }
    }

    /**
     * An empty list closes the chooser only if it is showing. It then re-emits DeliverData, since
     * assigning the value to itself notifies observers and lets onDeliverDataChanged resubmit, and
     * refreshes the order dialog. A non-empty list first clears a phone that came from OCR, so the
     * operator's choice replaces it.
     */
    fun showSelectMobileDialog(mobiles: List<OCRValidData>){
        if(mobiles.isEmpty()){
            if(mobileDialog?.isShowing == true){
                // 主动关闭
                viewModel.onMobileSelectHandled()
                mobileDialog?.dismiss()
                LogUtils3.record("multiorder", "主动关闭手机号对话框")
                viewModel.deliverDataLiveData.value = viewModel.deliverDataLiveData.value
                viewModel.refreshOrderDialog()
            }
            return
        }

        if (viewModel.orderEditTextInfo.getPhoneOrigin() == OrderInfoOrigin.OCR.origin){
            viewModel.orderEditTextInfo.setPhone("")
            dataBinding.etInputPhone.setText("")
        }

        if(mobileDialog == null){
            mobileDialog = SelectMobileDialog(this)
        }
        mobileDialog?.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener{
            override fun onViewClick(t: Any?) {
                viewModel.onMobileSelectHandled()
                // Setting the field to its own text re-runs afterTextChanged, which revalidates
                // the current phone and may call prepareDeliver.
                dataBinding.etInputPhone.setText(dataBinding.etInputPhone.text)
            }
            override fun onItemSelected(mobileInfo: OCRValidData, pos: Int) {
                if(mobileInfo.isOCR == true){
                    // The source recorded for the picked number depends on its isOCR flag. smsType
                    // is reset and the phone written to the field, and that write fires the
                    // watcher that can start prepareDeliver.
                    viewModel.orderEditTextInfo.setPhoneWithSourceType(mobileInfo.phone,OrderInfoOrigin.SELECT_OCR_MOBILE,receiverName = mobileInfo.userName)
                }else{
                    viewModel.orderEditTextInfo.setPhoneWithSourceType(mobileInfo.phone,OrderInfoOrigin.PRIVACY,receiverName = mobileInfo.userName)
                }
                viewModel.onMobileSelectHandled()
                viewModel.deliverDataLiveData.value?.apply {
                    smsType = 0
                }
                dataBinding.etInputPhone.setText(mobileInfo.phone)
            }

        })
        mobileDialog?.setMobileInfoList(mobiles)
        mobileDialog?.show()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_open_finish->{
                // The finish button uses type 0. Its left button, "继续投递", matches no cancel branch
                // and only closes; its right button leads to handleExit(0).
                showErrorDialog(0, "当前副柜投递完毕，投递数量为:" + viewModel.getDeskDeliverCount(), "继续投递", "确认退出")
            }
            R.id.tv_input_company->{
                if(pickerView?.isShowing() == false) {
                    KeyboardUtils.hideKeyboard(activityContext)
                    pickerView?.show()
                }
            }
            R.id.btn_set_bad->{
                if(boxNumberDialog?.isShowing == false) {
                    boxNumberDialog?.show()
                }
            }
            R.id.btn_phone_edit->{
                val odtm1 = viewModel.confirmOrderLiveData.value
                val odtm = viewModel.confirmOrderLiveData.value
                val odtm2 = viewModel.confirmOrderLiveData.value
                val v: EditPhoneDialog = EditPhoneDialog(
                    this,
                    odtm1?.getCompany()+"",
                    odtm?.getNubmer()+"",
                    odtm2?.getPhone()+"",
                )
                v.setOnPhoneEnteredListener(object : EditPhoneDialog.OnPhoneEnteredListener{
                    override fun onPhoneEntered(phone: String) {
                        // The code 30000 passed here is the same value the phone watcher records
                        // for single-character edits.
                        viewModel.updatePhone(phone, 30000)
                        dataBinding.etOutputPhone.setText(phone)
                    }
                })
                v.show()
            }
            R.id.iv_open_gone ->{
                // The flag flips first, so toggleWithAnimation and the arrow icon both use the new
                // state.
                confirmPageVisible = if(confirmPageVisible){
                    dataBinding.clConfirmPage.visibility = View.GONE
                    false
                }else{
                    dataBinding.clConfirmPage.visibility = View.VISIBLE
                    true
                }
                ViewHeightAnimator.toggleWithAnimation(this,dataBinding.clConfirmPage, confirmPageVisible, 250L)
                if(confirmPageVisible){
                    dataBinding.ivOpenGone.setImageResource(R.drawable.arrow_bottom)
                } else{
                    dataBinding.ivOpenGone.setImageResource(R.drawable.arrow_top)
                }
            }
            R.id.btn_box_cancel ->{
                LogUtils2.d(TAG,"取消订单")
                showCancelOrderDialog()
            }
            R.id.iv_input_listen->{
                startVoiceInput()
            }
        }
    }


    /**
     * A pending order in the model takes priority and skips all field checks. Otherwise the order
     * dialog is refreshed, and the call stops while verification is running or when the phone is
     * empty. Both checks below cover an empty phone; the first returns without logging.
     */
    private fun submitInput(){
        if(viewModel.pendingOrder != null){
            viewModel.submitPendingOrder()
            return
        }
        viewModel.refreshOrderDialog()
        val no = dataBinding.etInputNo.text.toString()
        val phone = dataBinding.etInputPhone.text.toString()
        val company = dataBinding.tvInputCompany.text.toString()

        LogUtils3.record("multiexpresserror","btnInputEnter开始投柜: "+no)
        if(viewModel.orderEditTextInfo.isVerifying()){
            return
        }

        if(no.isNotEmpty() && phone.isEmpty()) return
        if(TextUtils.isEmpty(phone)) {
            LogUtils3.record("","手机号码为空")
            return
        }
        viewModel.deliverOrder(no, phone, company)
    }

    /**
     * With a number of 10 or more characters, focus moves to the phone field and the model is
     * queried by company. A shorter or empty number sends focus back to the number field.
     */
    private fun onCompanySelected(company: String){
        val no = dataBinding.etInputNo.text.toString()
        if(no.isNotEmpty() && no.length >= 10){
            dataBinding.etInputPhone.requestFocus()
            viewModel.queryByCompany(no, company)
        }else if(no.isNotEmpty() && no.length >= 10){
            dataBinding.etInputPhone.requestFocus()
        }else{
            dataBinding.etInputNo.requestFocus()
        }
    }

    /**
     * A null info only asks the model to refresh. For TYPE_SELECT_COMPANY, the company picker is
     * opened by clicking the label.
     */
    private fun showOrderDialog(info: OrderDialogInfo?){
        if(info == null){
            viewModel.refreshOrderDialog()
            return
        }
        when(info.dialogType){
            OrderDialogType.TYPE_INTERCEPTION_ORDER -> {
                // 错误拦截单号
                showInterceptDialog(info.model as ExpressInterceptInfo)
            }
            OrderDialogType.TYPE_PROXY_ORDER -> {
                showProxyDialog()
            }
            OrderDialogType.TYPE_SELECT_COMPANY -> {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.pleasechosecompany)
                dataBinding.tvInputCompany.performClick()
            }
            OrderDialogType.TYPE_SELECT_PHONE -> {
                // The model is cast to a list of OCRValidData without checking.
                showSelectMobileDialog(info.model as List<OCRValidData>)
            }
            else ->{
            }
        }
    }

    /**
     * Gate on entering the phone field. A number under 10 characters sends focus back, with a
     * toast only if the number is not empty. A number rejected by checkExpressNo is cleared.
     * Numbers starting with "JD" or "ZY" must match the barcode pattern below.
     */
    private fun onInputPhoneFocusChanged(v: View, hasFocus:Boolean){
        if(hasFocus){
            val no = dataBinding.etInputNo.text.toString()
            if(no.length<10){
                // 判断快递单号是否正确
                if(no.isNotEmpty())
                    ToastUtils.displayToast(this, "快递单号必须大于等于10位")
                dataBinding.etInputNo.requestFocus()
                return
            }
            if(!viewModel.checkExpressNo(no)){
                dataBinding.etInputNo.setText("")
                dataBinding.etInputNo.requestFocus()
                return
            }
            // The pattern needs a base part, either the prefix plus 12 characters from an alphabet
            // without H, N and S and then one digit, or "ZYN000" plus 9 digits. Then come a
            // separator from "-,N", a count from 1 to 999999 with no leading zero, a separator
            // from "-,S" and 1 to 6 characters, with an optional "-,H" tail. For example,
            // "JD0123456789AB1-1-1" passes, while "JD0123456789AB1" alone fails.
            if (no.startsWith("JD") || no.startsWith("ZY")) {
                // JD或ZY条码，含分隔符
                val pt =
                    Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                val ma = pt.matcher(no)
                // 运单
                if (!ma.matches()) {
                    ToastUtils.showToastSequence("无法录入京东运单号，请录入京东包裹号")
                    dataBinding.etInputNo.setText("")
                    dataBinding.etInputNo.requestFocus()
                    return
                }
            }
            // Scan mode 4 is set while the phone field has focus, and onInputNoFocusChanged sets
            // mode 3 while the number field has it.
            setScanModel(4)
        }
    }
    /**
     * On losing focus, a number under 10 characters, or a "JD"/"ZY" number that fails the pattern,
     * is left untouched without a query or a message. Only a passing number reaches
     * queryOrderInfo, together with the stored OCR detail.
     */
    private fun onInputNoFocusChanged(v: View, hasFocus:Boolean){
        if(!hasFocus){
            // 失去焦点
            val no = dataBinding.etInputNo.text.toString()
            val company = dataBinding.tvInputCompany.text.toString()
            if(no.length<10){
                return
            }
            if (no.startsWith("JD") || no.startsWith("ZY")) {
                // JD或ZY条码，含分隔符
                val pt =
                    Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$")
                val ma = pt.matcher(no)
                // 运单
                if (!ma.matches()) {
                    return
                }
            }
            viewModel.queryOrderInfo(no, company, ocrDetail)
        }else{
            setScanModel(3)
        }
    }

    /**
     * The clear button on the number field also clears the phone and resets the deliver state.
     */
    private fun onInputNoCleared(){
        dataBinding.etInputPhone.setText("")
        viewModel.resetDeliverState()
    }

    /**
     * Code 404 while on page 1 takes exitAfterOpen. Every other combination has to pass canExit
     * before exitDeliver runs.
     */
    private fun handleExit(i: Int){
        val page = viewModel.pageChangeStatusLiveData.value
        if(page == 1 && i == 404){
            viewModel.exitAfterOpen()
        }else{
            if(!viewModel.canExit()){
                return
            }
            viewModel.exitDeliver()
        }
    }

    /**
     * Returns 101 when another desk follows and 100 otherwise, with the delivered count and
     * current desk number as extras.
     */
    private fun finishWithResult(){
        val intent = Intent()
        intent.putExtra("deliver_count", viewModel.getDeliverCount())
        intent.putExtra("nowdeskno", viewModel.deskNoLiveData.value)
        if(viewModel.hasNextDesk()){
            setResult(101, intent)
        }else{
            setResult(100, intent)
        }
        finish()
    }

    // 开始扫描
    override fun onOrderScanned(result: String,detail: OcrOrderDetail?) {
        LogUtils2.d(TAG, "扫描面单信息: $result  撞库数据是否为空:${detail==null}")
        // A null open-box count skips the check. A count of 0 or less rejects the scan with a
        // message.
        if(viewModel.openBoxNumLiveData.value!=null) {
            if(viewModel.openBoxNumLiveData.value!! <= 0) {
                showMessage(0, "当前无可用格口")
                return
            }
        }

        // 流水码不识别
        if(viewModel.orderEditTextInfo.isVerifying()||multiPackageDialog?.isShowing == true){
            // While verification runs or the multi-package dialog is open, the scanned text goes
            // to replaceOcrMobile with an empty first argument instead of into the number field.
            viewModel.replaceOcrMobile("", result)
        }else if (viewModel.pageChangeStatusLiveData.value == 0 &&
            InputValidator.isExpressNo(result)) {
            if(viewModel.pageChangeStatusLiveData.value == 0) {
                if(viewModel.orderEditTextInfo.isVerifying()) {
                    return
                }

                // The OCR detail is kept only when the scan is taken as the new number.
                ocrDetail = detail

                if (!InputValidator.isSilentExpressNo(result) && !viewModel.isVoiceEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
                }
                // Order matters. Focus moves to the number field, the number is written, then
                // focus moves to the phone field. That focus loss runs
                // onInputNoFocusChanged(false), which queries the order with the new number and
                // ocrDetail before the phone is cleared.
                dataBinding.etInputNo.requestFocus()
                dataBinding.etInputNo.setText(result)
                dataBinding.etInputPhone.requestFocus()
                dataBinding.etInputPhone.setText("")
                // The watcher has already stored the barcode; this call stores it again with OCR
                // as its origin.
                viewModel.orderEditTextInfo.setBarCodeWithOrigin(
                    result,
                    OrderInfoOrigin.OCR
                )
                val setting = SettingBean.getInstance(MyApplication.getInstance())
                if(setting.isSaveScanPic){
                    captureOneShotFor(viewModel,result)
                }
            }
        }
    }

    // 识别手机号码
    override fun onPhoneScanned(result: String, bar: String) {
        LogUtils2.d(TAG, "ocr得到新手机号: $result   bar=$bar")
        // On the input page, phone scans are ignored until the number exceeds 10 characters, so a
        // 10-character number still blocks them.
        if(viewModel.pageChangeStatusLiveData.value == 0&&dataBinding.etInputNo.text.toString().length<=10) return
        if(multiPackageDialog?.isShowing==true) return
        LogUtils3.record("multiexpresserror", "ocr得到新手机号1: $result")
        if(!InputValidator.isMobile(result)) return
        // On pages other than 0, a scan that differs from a non-empty confirm-page phone only
        // changes the scan mode. A matching scan, or any scan when that field is empty, overwrites
        // the phone with code 10000 and can trigger the multi-package lookup.
        if(viewModel.pageChangeStatusLiveData.value != 0){
            if(!InputValidator.mobileMatches(result,dataBinding.etOutputPhone.text.toString()) && dataBinding.etOutputPhone.text.toString().isNotEmpty()) {
                setScanModel(4)
            }else {
                // 开柜页面修改手机号码
                LogUtils3.record("multiexpresserror", "ocr得到新手机号2: $result")
                viewModel.orderEditTextInfo.setPhoneWithSourceType(result, OrderInfoOrigin.OCR)
                dataBinding.etOutputPhone.setText(result)
                viewModel.updatePhone(result,10000)
                val setting = SettingBean.getInstance(MyApplication.getInstance())
                if (setting != null && setting.isEnableMultiplePackageMerge) {
                    viewModel.queryMultiplePackages(dataBinding.tvOutputNumber.text.toString().trim(), result)
                }
            }
            return
        }
        // 投柜页面
        LogUtils3.record("multiexpresserror","ocr得到新手机号3: $result")
        // Scans equal to the field text or to the current DeliverData mobile are dropped, so
        // repeated frames of the same phone do nothing.
        val oldPhone = dataBinding.etInputPhone.text.toString()
        if(result == oldPhone) return
        LogUtils3.record("multiexpresserror","ocr得到新手机号3.1: $result"+" old:"+"$oldPhone")
        if(viewModel.deliverDataLiveData.value?.mobile == result) return
        LogUtils3.record("multiexpresserror","ocr得到新手机号3.2: $result")
        // When a barcode is known but no phone is yet stored, a scan tied to a different barcode
        // is rejected. One that mobileMatchesBarCode accepts is taken directly as the OCR phone.
        if(!viewModel.orderEditTextInfo.getBarCode().isNullOrEmpty() && viewModel.orderEditTextInfo.getPhone().isNullOrEmpty()){
            if(!bar.isNullOrEmpty() && viewModel.orderEditTextInfo.getBarCode() != bar){
                return
            }
            if(InputValidator.mobileMatchesBarCode(result,viewModel.orderEditTextInfo.getBarCode())) {
                viewModel.orderEditTextInfo.setPhoneWithSourceType(result,OrderInfoOrigin.OCR)
                if (!viewModel.isVoiceEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
                }
                dataBinding.etInputPhone.setText(result)
                return
            }
        }
        // Otherwise replaceOcrMobile decides. The field and the tone are updated only if the
        // model's stored phone actually changed.
        val old = viewModel.orderEditTextInfo.getPhone()?:""
        LogUtils3.record("multiexpresserror","ocr得到新手机号4:$old -> $result")
        viewModel.replaceOcrMobile("", result)
        if(old != viewModel.orderEditTextInfo.getPhone()) {
            LogUtils3.record("multiexpresserror","ocr得到新手机号5: $result")
            if (!viewModel.isVoiceEnabled()) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
            }
            dataBinding.etInputPhone.setText(result)
        }
    }


    // 切换页面
    private fun onPageChanged(integer: Int?) {
        LogUtils2.d(TAG, "页面切换,当前页面:$integer")
        // Page 0 is number and phone entry, page 1 waits for the opened box, and page 2 is the
        // append (merge) view.
        when(integer) {
            0 -> {
                val ov = dataBinding.finderView
                setFinderView(ov)
                setScanModel(3)
                dataBinding.llInputPage.visibility = View.VISIBLE
                dataBinding.llWaitPage.visibility = View.GONE
                dataBinding.tvMergeBox.visibility = View.GONE
                dataBinding.tvMerge.visibility = View.GONE
                dataBinding.tvCancleMerge.visibility = View.GONE
                dataBinding.btnSetBad.visibility = View.VISIBLE
                setTitle("批量投柜")
                multiPackageDialog?.dismiss()
                viewModel.refreshOrderDialog()
                dataBinding.tvDeliverTips.text = getString(R.string.please_put_package_and_close_box)

                // Returning to page 0 dismisses an open errorDialog with code 106, 301 or 302. The
                // field is not nulled, so the next showErrorDialog reuses and shows that instance
                // again.
                val dialog = errorDialog
                LogUtils2.d(
                    TAG,
                    "页面切换,是有dialog:" + (dialog == null) + " , " + dialog?.getResultCode()
                )
                if (dialog!=null&&(dialog.getResultCode() == 106||dialog.getResultCode() == 301||dialog.getResultCode() == 302)) {
                    LogUtils2.d(TAG, "关闭取消订单弹出框")
                    dialog.dismiss()
                }

                boxNumberDialog?.dismiss()
            }
            1 -> {
                val odtm = viewModel.deliverDataLiveData.value
                val mobile = odtm?.mobile

                // A masked mobile shows the second finder view and sets scan mode 4 so the real
                // number can be scanned on this page.
                if(InputValidator.isMaskedMobile(mobile)) {
                    setScanModel(4)
                    dataBinding.finderView2.visibility = View.VISIBLE
                    setFinderView(dataBinding.finderView2)
                }else{
                    dataBinding.finderView2.visibility = View.GONE
                }

                if(pickerView?.isShowing()==true) {
                    pickerView?.dismiss()
                }

                KeyboardUtils.hideKeyboard(activityContext)

                dataBinding.llInputPage.visibility = View.GONE
                dataBinding.llWaitPage.visibility = View.VISIBLE
                dataBinding.tvMergeBox.visibility = View.GONE
                dataBinding.tvMerge.visibility = View.GONE
                dataBinding.tvCancleMerge.visibility = View.GONE
                dataBinding.btnPhoneEdit.visibility = View.VISIBLE
                setTitle("批量投柜")
                dataBinding.tvDeliverTips.text = getString(R.string.please_put_package_and_close_box)
                if(viewModel.isVoiceEnabled()) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
                }
            }
            2->{
                // Builds the compartment label from the merge info. For example, codes "A" and "3"
                // with NewCellName "5" give "格口信息：A-3(第5号)". Without NewCellName the label ends at
                // "A-3".
                val dto = viewModel.multiplePackagesInfo
                if(dto != null) {
                    if(dto.NewCellName.isNullOrEmpty()) {
                        dataBinding.tvMergeBox.text = "格口信息：" + dto.SubsidiaryCode + "-" +
                                dto.SubsidiaryBoxCode
                    }else{
                        dataBinding.tvMergeBox.text = "格口信息：" + dto.SubsidiaryCode + "-" +
                                dto.SubsidiaryBoxCode + "(第" + dto.NewCellName + "号)"
                    }
                }
                dataBinding.btnSetBad.visibility = View.GONE
                dataBinding.tvMergeBox.visibility = View.VISIBLE
                dataBinding.tvMerge.visibility = View.VISIBLE
                dataBinding.tvCancleMerge.visibility = View.VISIBLE
                dataBinding.tvCancleMerge.isEnabled = true
                dataBinding.btnPhoneEdit.visibility = View.INVISIBLE
                dataBinding.finderView2.visibility = View.GONE
                setTitle("投柜追加")
                val str = getString(R.string.please_put_package_and_close_box_append)
                // 换行前后两段文字分别着色
                val span = SpannableString(str)
                // The two lines around the first newline are colored differently. If the string
                // has no newline, it is shown without colors.
                val w = str.indexOf("\n")
                if(w >= 0){
                    span.setSpan(
                        ForegroundColorSpan(Color.parseColor("#2b43a7")),
                        0,
                        w,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        ForegroundColorSpan(Color.parseColor("#71a3f3")),
                        w+1,
                        str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                dataBinding.tvDeliverTips.text = span
            }
        }
    }

    private fun onErrorStatusChanged(b: ViewObserStatus){
        LogUtils2.d(TAG,"收到错误提示:${b.obserType} ,${b.obserData}")
        // Codes 100 and 104 are toasts. Code 104 also preselects compartment index data,
        // defaulting to 0. Code 105 exits through the canExit path because it is not 404. Code 107
        // finishes with a result. The remaining codes open showErrorDialog with that code, so the
        // buttons map back through dealMessageDialogConfirm and dealMessageDialogCancel.
        when(b.obserType){
            100->{
                ToastUtils.showToastSequence(b.obserData.toString())
            }
            101->{
                showErrorDialog(101, b.obserData.toString(),"","确定")
            }
            // 提示选择快递公司
            102->{
                SoundPlayer.getInstance().playWithDelayRules(R.raw.pleasechosecompany)
                dataBinding.tvInputCompany.performClick()
            }
            // 重新点击投柜
            103->{
                submitInput()
            }
            104->{
                ToastUtils.showToastSequence(b.obserData.toString())
                handleRetryResult(b.data ?: 0)
            }
            105->{
                handleExit(b.obserType)
            }
            // 确认退出箱子
            106->{
                showErrorDialog(106, b.obserData.toString(),"继续投递","确认退出")
            }
            // 完成投递
            107->{
                finishWithResult()
            }
            108->{
                showErrorDialog(108, b.obserData.toString(),"暂不退出","继续开箱")
            }
            404->{
                showErrorDialog(404, b.obserData ?: "","","退出投递")
            }
            405->{
                showErrorDialog(405, b.obserData ?: "","是","否")
            }
            406->{
                showErrorDialog(406, b.obserData ?: "","退出","等待")
            }
            201->{
                showErrorDialog(201, b.obserData ?: "","取消","重新连接")
            }
            301->{
                showErrorDialog(b.obserType, b.obserData ?: "","取消","确认")
            }
            302->{
                showErrorDialog(b.obserType, b.obserData ?: "","是","否")
            }
            401->{
                // The dialog is created once. Its package list and merge listener are replaced on
                // each 401, and skipping closes with code 0.
                if(multiPackageDialog == null){
                    multiPackageDialog = MultiplePackageByDeliveryDialog(activityContext!!)
                }
                multiPackageDialog?.showPackages(b.response as ArrayList<MultiplePackagesInfo>)
                multiPackageDialog?.setMergeListener(object : MultiplePackageByDeliveryDialog.MultiplePackageMergeListener{
                    override fun onSkip() {
                        viewModel.closeDialog(0)
                    }

                    override fun onMerge(info:MultiplePackagesInfo) {
                        viewModel.queryMergeConfirm(info)
                    }
                })
                multiPackageDialog?.show()
            }
            402->{
                dataBinding.tvCancleMerge.text = b.obserData
            }
            403->{
                // Code 403 disables the cancel-merge button and code 402 only updates its label.
                dataBinding.tvCancleMerge.isEnabled = false
                dataBinding.tvCancleMerge.text = b.obserData
            }
        }
    }

    /**
     * Clears the bad-box dialog's box text and moves the selector to the given compartment index.
     */
    private fun handleRetryResult(index: Int){
        boxNumberDialog?.updateBoxText("")
        boxSelectDialog?.selectIndex(index)
    }

    /**
     * Writing the field fires the phone watcher. For example, with a null phone and a 12-character
     * number, the length check sees something other than 11 and the number length is over 10, so
     * scan mode 4 is chosen.
     */
    private fun onInputPhoneChanged(s:String?){
        dataBinding.etInputPhone.setText(s?:"")
        if (s?.length != 11 && (viewModel.expressNoLiveData.value?.length ?: 0) > 10){
            setScanModel(4)
        }
    }

    private fun onInputNoChanged(s:String?){
        dataBinding.etInputNo.setText(s?:"")
        // A null number counts as length 0 and returns scanning to mode 3.
        if((s?.length ?: 0)<10){
            setScanModel(3)
        }
    }

    private fun onCompanyTextChanged(s:String?){
        dataBinding.tvInputCompany.text = s ?: ""
    }

    private fun onLightClick(v: View){
        // The button's selected state tracks the torch, so each tap flips it.
        if(dataBinding.openLight.isSelected) {
            dataBinding.openLight.isSelected = false
            setFlashOff()
        } else{
            dataBinding.openLight.isSelected = true
            setFlashTorch()
        }
    }

    /**
     * Selector labels come from each box's subsidiary box code, and the bad-box title combines the
     * device serial passed as `ip` with the first box's subsidiary code. For example, "S1" and "B"
     * give "S1-B". A selection is written into the bad-box dialog, and submitting reports the
     * location.
     */
    private fun initBoxSelectDialog(ip: String,boxs: List<MQTTServiceBox>){
        val sList = ArrayList<String>()
        for(b in boxs){
            sList.add(b.getSubsidiaryBoxCode())
        }
        val name = boxs[0].getSubsidiaryCode()
        boxSelectDialog = SelectBottomDialog(activityContext!!, sList, "请选择格口")
        boxSelectDialog?.setCallback(object : SelectBottomDialog.SelectCallback{
            override fun onConfirm(index: Int, value: String) {
                // 设置箱号
                boxNumberDialog?.updateBoxText(value)
                boxSelectDialog?.dismiss()
            }

            override fun onCancel() {
                boxSelectDialog?.dismiss()
            }

        })
        boxNumberDialog = BoxBadDialog(activityContext!!, "$ip-$name", "")
        boxNumberDialog?.setCallback(object : BoxBadDialog.BoxBadCallback{
            override fun onBoxClick() {
                boxSelectDialog?.show()
            }

            override fun onSubmit(index: Int, location: String) {
                viewModel.reportBadBox(location)
                boxNumberDialog?.dismiss()
            }
        })
    }

    private fun onDeliverDataChanged(v : DeliverData?){
        // Null data, a search still in progress, or running verification all skip auto-submit.
        if(v == null || v.isSearching) return
        val no = dataBinding.etInputNo.text.toString()
        val phone = dataBinding.etInputPhone.text.toString()
        val company = dataBinding.tvInputCompany.text.toString()
        if(viewModel.orderEditTextInfo.isVerifying()) return
        // 简单判断是否符合结果
        if(no == v.expressNo && phone == (v.mobile?:"") && v.companyName == company)
            submitInput()
    }

    private fun onOpenStateChanged(v : Int?){
        // State 0 hides the toggle and panel and starts timing. State 405 stops keep-opening and
        // finishes. Any other value, including null, shows the toggle, reopens the panel only if
        // the user left it expanded, and clears the delivering flag.
        if(v == 0){
            dataBinding.ivOpenGone.visibility = View.GONE
            dataBinding.clConfirmPage.visibility = View.GONE
            // 用于计时
            viewModel.startTiming()
            // 表示当前正在投柜
            viewModel.setDelivering(true)
        }else if(v == 405){
            viewModel.setKeepOpening(false)
            finishWithResult()
        }
        else {
            dataBinding.ivOpenGone.visibility = View.VISIBLE
            if(confirmPageVisible) dataBinding.clConfirmPage.visibility = View.VISIBLE
            viewModel.setDelivering(false)
        }
    }

    private fun onOpenBoxNumChanged(v : Int){
        // onBoxOpened runs on every positive emission, not just the first. The label is updated
        // for any value, including 0.
        if(v > 0){
            viewModel.onBoxOpened()
        }
        dataBinding.tvOpenboxNum.text = "已开启格口数："+v
    }

    private fun onUploadTimeChanged(v : Long?){
        dataBinding.tvUploadTime.text = v.toString()+"秒后不能取消"
    }

    private fun onPhoneEditStateChanged(v: Int?){
        // Clearing isFocusable also clears touch-mode focusability on a View, which is why the
        // editable branch sets both flags again before requesting focus.
        if(v == 0){
            dataBinding.btnPhoneEdit.text = "修改"
            dataBinding.etOutputPhone.isFocusable = false
            KeyboardUtils.hideKeyboard(activityContext)
        }else{
            val phone = dataBinding.etOutputPhone.text.toString()
            dataBinding.btnPhoneEdit.text = "确定"
            dataBinding.etOutputPhone.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                try {
                    setSelection(phone.length)
                }catch (e: Exception){

                }
            }

            KeyboardUtils.showKeyboard(activityContext, dataBinding.etOutputPhone)
        }
    }

    private fun onOpenBoxModelChanged(v: OpenBoxModel?){
        // A null model resets the labels to their bare prefixes. It also closes the cancel-order
        // prompt (code 1001), since there is no longer an order to cancel.
        if(v == null) {
            LogUtils2.d(TAG,"订单处理完成清空数据")
            dataBinding.tvBoxCompany.text = "快递公司："
            dataBinding.tvBoxNo.text = "快递单号："
            dataBinding.tvBoxPhone.text = ""
            dataBinding.tvBoxNumber.text = ""
            dataBinding.tvOutputCompany.text = "快递公司："
            dataBinding.tvOutputNumber.text = "快递单号："
            dataBinding.etOutputPhone.setText("")
            if(errorDialog?.getResultCode() == 1001){
                LogUtils2.d(TAG,"销毁当前取消订单对话框")
                errorDialog?.dismiss()
            }
            return
        }
        dataBinding.tvBoxCompany.text = "快递公司："+v.getCompany()
        dataBinding.tvBoxNo.text = "快递单号："+v.getNubmer()
        dataBinding.tvBoxPhone.text = v.getPhone()
        dataBinding.tvBoxNumber.text = v.getLocation()+"号格口"
        dataBinding.tvOutputCompany.text = "快递公司："+v.getCompany()
        dataBinding.tvOutputNumber.text = "快递单号："+v.getNubmer()
        // Writing the confirm phone passes through PhoneMaskTextWatcher attached in initView.
        dataBinding.etOutputPhone.setText(v.getPhone())
    }

    private fun showCompanyPicker(list : ArrayList<String>){
        // A new picker is built on each companyLiveData emission and replaces pickerView. A choice
        // sets the company with its code and records the name in orderEditTextInfo with INPUT
        // origin. It then updates the label, stores it as the last choice and continues in
        // onCompanySelected.
        val picker = OptionPicker.Builder(activityContext) { options1, _, _, _ ->
            viewModel.setExpressCompany(ExpressCompany().apply { expressName = list[options1]; expressId = ExpressCompanyHelper.getCompanyCode(list[options1]) })
            viewModel.orderEditTextInfo.setPhoneWithOrigin(
                list[options1],
                OrderInfoOrigin.INPUT
            )
            dataBinding.tvInputCompany.text = list[options1]
            PrefsUtils.putString(activityContext, "LAST_SELECTED_EP_COMPANY", list[options1])
            onCompanySelected(list[options1])
        }
            .setCyclic(false)
            .setTitleText("快递公司选择")
            .build()
        pickerView = picker

        picker!!.setPicker(list)
        picker.setLabel("我的-个人资料-添加常用快递公司")
        pickerView?.setOnCloseListener {
            onCompanyPickerDismiss()
        }
        val recentlyUsed = PrefsUtils.getString(
            activityContext,
            "LAST_SELECTED_EP_COMPANY",
            ""
        )
        // The label defaults to the last stored choice if it is still in the list, otherwise to
        // the first entry. An empty list leaves the label as it was.
        var hasUsed = false
        for (company in list) {
            if (company == recentlyUsed) {
                dataBinding.tvInputCompany.text = company
                hasUsed = true
            }
        }
        if (!hasUsed && list.isNotEmpty()) {
            dataBinding.tvInputCompany.text = list[0]
        }
    }

    private fun onCompanyPickerDismiss(){
        val od = viewModel.deliverDataLiveData.value
        // When the picker closes while the current DeliverData has companyName "-1", the parcel
        // input is discarded and the deliver state resets.
        if(od?.companyName == "-1"){
            dataBinding.etInputNo.requestFocus()
            dataBinding.etInputNo.setText("")
            dataBinding.etInputPhone.setText("")
            viewModel.resetDeliverState()
        }
    }

}
