/*
 * Runs the camera scan screen for putting one parcel into a smart-box cell. A scanned or typed
 * waybill is written into the number field and the cell is checked for being empty before the
 * presenter looks the waybill up. setExpressAndPhone then either stops with a warning, settles the
 * courier company, or opens the company picker. applyExpressAndPhone and setResultData choose the
 * receiver phone, possibly through the intercept, unsupported or phone-choice dialogs, and then
 * checkPhone and processScanResultCoroutine carry on; the view model's LiveData end the screen
 * through finishWithResult with code 400. Mutable fields such as lastPhone, selectedPhone,
 * mobileNumber, phoneSource, isGetExpressPhone and expressSelected carry state between these
 * steps, so resetScan or clearInputFields must run before the next parcel.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySmartBoxScanDeliverBinding
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.baishiscan.BaseOcrScanActivity
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.utils.ClickThrottle2
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.FontTagHandler
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ParamsUtils
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.KeyboardUtils as SoftInputUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.StringUtils2
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.view.work.activity.smartInfo.viewmodel.SmartBoxViewModel
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import app.courier.contract.ExpressPhoneView
import express.ExpressCompanyHelper as ExpressCompanyDao
import app.presenter.ExpressScanPresenter
import request.RequestBodyBuilder
import camera.PreviewCallback as PreviewFrameCallback
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ExpressPhoneView so the presenter from createPresenter reports company lists, lookup
 * results and failures through the overrides below; the activity is also the click listener for
 * the buttons wired in afterViewInit, dispatched in onClick by view id.
 */
class SmartBoxScanDeliverActivity :
    BaseOcrScanActivity<ActivitySmartBoxScanDeliverBinding, ExpressPhoneView, ExpressScanPresenter>(),
    ExpressPhoneView, View.OnClickListener {
    override fun createPresenter(): ExpressScanPresenter = ExpressScanPresenter(mContext)
    override fun createContentBinding(): ActivitySmartBoxScanDeliverBinding =
        ActivitySmartBoxScanDeliverBinding.inflate(layoutInflater)
    /**
     * Casts the base class's contentBinding on every access, so it is usable only once the base
     * holds the result of createContentBinding.
     */
    private val viewBinding get() = contentBinding as ActivitySmartBoxScanDeliverBinding

    /**
     * Static accessors that take the activity as an argument, giving code outside the instance
     * read access to private fields and calls into private methods such as resetScan and
     * clearInputFields.
     */
    companion object {
        private val companyExtraKey = "company"
        const val photoUrlsExtra = "photoUrls"
        /**
         * tag yields the same "company" key that initData uses to read the company list extra;
         * finishWithResult writes the chosen company name under that same key.
         */
        val tag
            get() = companyExtraKey

        // 协程与弹窗回调 (ProcessScanResultCoroutine, UploadFailureToastCoroutine, CheckPhoneDialogCallback) 读取界面状态
        fun getExpressId(activity: SmartBoxScanDeliverActivity) = activity.expressId
        fun showLoadingFor(activity: SmartBoxScanDeliverActivity) = activity.showLoading()
        fun dismissLoadingFor(activity: SmartBoxScanDeliverActivity) = activity.dismissLoading()
        /**
         * Returns the lazily built view model, so the first call creates it through
         * ViewModelProvider if nothing else has touched viewModel yet.
         */
        fun getSmartViewModelFor(activity: SmartBoxScanDeliverActivity) = activity.viewModel
        fun getDeviceSn(activity: SmartBoxScanDeliverActivity) = activity.deviceSn
        fun getCellId(activity: SmartBoxScanDeliverActivity) = activity.cellId
        // 提交的收件手机号即输入框确认后的号码
        fun getSelectedPhone(activity: SmartBoxScanDeliverActivity) = activity.mobileNumber
        /**
         * forceEntry only becomes true when the intercept dialog is passed for a lookup whose
         * isForce is true, and goes back to false in resetScan and clearInputFields.
         */
        fun isForced(activity: SmartBoxScanDeliverActivity) = activity.forceEntry
        fun getSmsType(activity: SmartBoxScanDeliverActivity) = activity.smsType
        /**
         * Returns the activity's own HashMap rather than a copy, so entries added later by
         * handleOcrResult show through the returned reference.
         */
        fun getPhotoUrls(activity: SmartBoxScanDeliverActivity) = activity.photoUrlMap
        fun getPhoneSource(activity: SmartBoxScanDeliverActivity) = activity.phoneSource
        fun getOutName(activity: SmartBoxScanDeliverActivity) = activity.outName
        /**
         * resetScan works through runOnUiThread, so when this is called from a background thread
         * the reset may still be pending when it returns.
         */
        fun restartScan(activity: SmartBoxScanDeliverActivity) = activity.resetScan()
        /**
         * Unlike restartScan, clears synchronously on the caller's thread and leaves scanning as
         * it is.
         */
        fun clearInputs(activity: SmartBoxScanDeliverActivity) = activity.clearInputFields()
    }

    /**
     * Companies given to expressCompanyDialog; onExpressListLoaded appends to this list, which is
     * why initData clears it before reading the intent extra.
     */
    private val companyList = ArrayList<CompanyBean>()
    /**
     * -1 means no company is chosen; finishWithResult refuses to finish while it is -1, and
     * resetScan puts it back to -1.
     */
    private var expressId = -1

    /**
     * Exit prompt shown by showExitDialog after a failed box opening; while it is showing it
     * blocks scan results through isBlockingDialogShowing, and onPause closes it.
     */
    private val tipDialog by lazy {
        JdOutDialog(this)
    }

    // 快递公司
    private val expressCompanyDialog by lazy {
        // The picker is handled as a PopupWindow (onPause assigns it to one); it is built on first
        // use and then reused, with its query listener replaced each time showCompanyPopup runs.
        ExpressCompanyDialog(this)
    }

    /**
     * Reused for every phone choice; showSelectMobileDialog replaces its listener each time, and
     * while it is showing handleOcrResult accepts a scanned phone that matches lastPhone instead
     * of dropping the result.
     */
    private val selectMobileDialog by lazy {
        SelectMobileDialog(this)
    }

    /**
     * Scoped to this activity through ViewModelProvider; the LiveData observed in afterViewInit
     * and initData finish the screen, raise dialogs and drive the loading indicator.
     */
    private val viewModel: SmartBoxViewModel by lazy {
        ViewModelProvider(this).get(SmartBoxViewModel::class.java)
    }

    /**
     * 是否开启音频
     */
    private var soundEnabled = false

    /**
     * Set once, on the first OCR result that reaches handleOcrResult while the screen is in the
     * foreground.
     */
    private var startTime = 0L

    /**
     * Device serial from the launching intent; it goes with submitOcrOrder and loadExpressList,
     * and checkPhone sends an empty string when it is null.
     */
    private var deviceSn: String? = null
    private var boxType = 0
    /**
     * When present, shown as the right-hand title text.
     */
    private var boxTypeString: String? = null
    /**
     * Parsed as HTML with FontTagHandler and put into the title, whose compound drawables are then
     * removed.
     */
    private var deskBoxInfoTitle: String? = null
    /**
     * Cell queried by checkBoxStatus before each waybill lookup; null is sent as an empty string.
     */
    private var cellId: String? = null
    /**
     * Defaults to 1 when the intent lacks it; startScan chooses its barcode matching settings from
     * this value.
     */
    private var ocrType = 0
    private var isFirst = true

    // 扫描时生成的图片地址，按快递单号保存
    private val photoUrlMap = HashMap<String, String>()
    /**
     * Created on the first showLoading and reused; showLoading does nothing in the background and
     * dismissLoading only acts while it is showing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Single-button warning used by showInterceptWarning for already-delivered, over-limit and
     * intercepted waybills; its OK button restarts the scan.
     */
    private var simpleMessageDialog: SimpleMessageDialog? = null
    /**
     * Product-barcode warning; while it is showing onBarcodeRecognized drops every result before
     * any other check.
     */
    private var productTipDialog: MessageDialog? = null
    /**
     * Intercept, unsupported-platform and reminder dialogs are built on first use and reused, with
     * content and listeners set again on each show.
     */
    private var interceptDialog: JdOutDialog? = null
    private var unsupportedDialog: JdOutDialog? = null
    private var reminderDialog: JdOutDialog? = null

    /**
     * Wires the input watchers, the focus-triggered lookup, the click handlers and the view
     * model's result LiveData; the rest of the flow depends on these listeners being in place.
     */
    override fun afterViewInit() {
        super.afterViewInit()
        // The mask changes only what is drawn; text reads here and elsewhere still get the real
        // characters.
        viewBinding.etExpressNumber.transformationMethod = MaskTransformationMethod()
        // AllCaps is appended so filters already on the field stay active; EditText filters also
        // run on text set from code, such as the number written by handleOcrResult.
        viewBinding.etExpressNumber.filters =
            viewBinding.etExpressNumber.filters.plus(InputFilter.AllCaps())
        viewBinding.etExpressNumber.addTextChangedListener(object :
            EditTextWatcher(viewBinding.etExpressNumber) {
            // Any change to the waybill decides whether a phone may be entered: a non-empty number
            // enables the phone field and shows the phone hint (state 4) unless the phone already
            // looks valid, while an empty one disables it and returns to the whole-sheet hint
            // (state 3).
            override fun afterTextChanged(editable: Editable) {
                if (editable.isNotEmpty()) {
                    viewBinding.ivDelete.visibility = View.VISIBLE
                    viewBinding.etPhoneNumber.isEnabled = true
                    if (!StringUtils2.isPhone(viewBinding.etPhoneNumber.text.toString().trim())) {
                        setPhoneTipState(4)
                    }
                    // Editing the number means an earlier lookup no longer applies, so the flag is
                    // dropped and the next focus on the phone field looks the number up again.
                    if (isGetExpressPhone) {
                        isGetExpressPhone = false
                    }
                } else {
                    setPhoneTipState(3)
                    viewBinding.ivDelete.visibility = View.INVISIBLE
                    viewBinding.etPhoneNumber.isEnabled = false
                    isGetExpressPhone = false
                }
            }
        })

        viewBinding.etPhoneNumber.addTextChangedListener(object :
            EditTextWatcher(viewBinding.etPhoneNumber) {
            override fun afterTextChanged(s: Editable) {
                // Hint state 4 asks for the phone only while a waybill is present and the phone is
                // not valid; every other case shows state 3.
                val nNumber = StringUtils2.isNotEmpty(viewBinding.etExpressNumber.text.toString().trim())
                if (nNumber) {
                    if (!StringUtils2.isPhone(s.toString().trim { it <= ' ' })) {
                        setPhoneTipState(4)
                    } else {
                        setPhoneTipState(3)
                    }
                } else {
                    setPhoneTipState(3)
                }
                if (s.isNotEmpty()) {
                    viewBinding.ivDeletePhone.visibility = View.VISIBLE
                } else {
                    viewBinding.ivDeletePhone.visibility = View.INVISIBLE
                }

                val receiverMobile = s.toString().trim()
                val expNum = viewBinding.etExpressNumber.text.toString().trim()
                // Auto-submits a phone with no lookup or scan behind it: neither lastPhone nor
                // selectedPhone set, a waybill present and exactly 11 characters. For example,
                // typing the eleventh digit of 13800005678 calls submitInputs(false, ...), which
                // takes setResultData's manual branch and sets phoneSource to 30000. Paths that
                // set lastPhone or selectedPhone before setText never trigger this.
                if (StringUtils2.isEmpty(lastPhone) && StringUtils2.isEmpty(selectedPhone) && StringUtils2.isNotEmpty(expNum) && receiverMobile.length == 11) {
                    submitInputs(false, expNum, receiverMobile)
                }
            }
        })

        // Focusing the phone field is what starts the lookup for a typed waybill.
        viewBinding.etPhoneNumber.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val expressNo = viewBinding.etExpressNumber.text?.toString()
                    if (expressNo.isNullOrEmpty()) {
                        return@OnFocusChangeListener
                    }
                    // Numbers shorter than 10 characters are rejected: with "12345" a toast
                    // appears and focus goes back to the waybill field, so no lookup starts.
                    if (expressNo.length < 10) {
                        if (expressNo.isNotEmpty()) {
                            ToastUtils.displayToast(this, "快递单号必须大于等于10位")
                        }
                        viewBinding.etExpressNumber.requestFocus()
                        return@OnFocusChangeListener
                    }
                    LogUtils3.debug("isGetExpressPhone=: $isGetExpressPhone")
                    // Looks up once per number: isGetExpressPhone becomes true when a lookup
                    // answers and is dropped by edits to the waybill. An empty OcrOrderDetail is
                    // sent because nothing was scanned, and "202" is the same value the scan path
                    // passes.
                    if (StringUtils2.isValidWaybillNo(this, expressNo) && !isGetExpressPhone) {
                        showLoading()
                        // The cell must be empty first; if it already holds packages the loading
                        // indicator closes and the whole screen is reset.
                        checkBoxStatus {
                            if (it) {
                                presenter.submitOcrOrder(expressNo, deviceSn, "202", OcrOrderDetail())
                            } else {
                                dismissLoading()
                                resetScan()
                            }
                        }
                    }
                }
            }

        viewBinding.ivDelete.setOnClickListener(this)
        viewBinding.ivDeletePhone.setOnClickListener(this)
        viewBinding.ivAudio.setOnClickListener(this)
        viewBinding.ivLight.setOnClickListener(this)
        backButton.setOnClickListener(this)
        viewBinding.tvExpressName.setOnClickListener(this)
        viewBinding.confirm.setOnClickListener(this)
        // The view model hands over a suspended Continuation when a phone has several packages;
        // showPackageListDialog resumes it with the chosen package, or with null when no dialog
        // can be shown.
        viewModel.setOnShowPackageListListener(object : SmartBoxViewModel.SearchListener {
            override fun onSearchPackage(
                continuation: Continuation<MultiplePackagesInfo?>,
                phone: String,
                boxPacks: List<MultiplePackagesInfo>
            ) {
                showPackageListDialog(continuation, phone, boxPacks)
            }
        })

        // The three outcomes of opening a box: appending to an existing box order finishes with
        // the selected package info, a new cabinet order finishes with its orderId after a toast,
        // and a failure plays the not-put-in clip when sound is on and offers to leave.
        viewModel.appendOpenBoxSuccess.observe(this) {
            finishWithResult(true, null, it)
        }
        viewModel.putCabinetResult.observe(this) {
            ToastUtils.showToast("开箱成功")
            finishWithResult(false, it?.orderId, null)
        }
        viewModel.openBoxFailed.observe(this) {
            if (soundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }
            showExitDialog(it)
        }
    }

    /**
     * Reads the launch extras before the company list is needed; soundEnabled is read once here
     * and not refreshed while the screen stays open.
     */
    override fun initData() {
        companyList.clear()
        soundEnabled = KeyboardUtils.isSoundModeOn()
        ocrType = intent.getIntExtra("ocrType", 1)
        deviceSn = intent.getStringExtra("deviceSn")
        boxTypeString = intent.getStringExtra("boxTypeString")
        boxType = intent.getIntExtra("boxType", 0)
        cellId = intent.getStringExtra("cellId")
        deskBoxInfoTitle = intent.getStringExtra("deskBoxInfoTitle")
        deskBoxInfoTitle?.apply {
            titleText.text = Html.fromHtml(deskBoxInfoTitle, null, FontTagHandler("myfont"))
            titleText.setCompoundDrawables(null, null, null, null)
        }
        boxTypeString?.apply {
            rightText.visibility = View.VISIBLE
            rightText.text = this
        }

        // A company list passed by the caller is used directly; only when none came, or it was
        // empty, is the presenter asked to load one for this device.
        val extraData = intent.getParcelableArrayListExtra<CompanyBean>(companyExtraKey)
        if (!extraData.isNullOrEmpty()) onExpressListLoaded(extraData)

        if (companyList.isEmpty()) {
            presenter.loadExpressList(true, deviceSn)
        }
        // Maps the view model's status codes onto the loading indicator and messages; any other
        // code is ignored.
        viewModel.messageLiveData.observe(this) { status ->
            when (status.code) {
                "TYPE_ACTION_LOADED" -> dismissLoading()
                "TYPE_ACTION_LOADING_VIEW", "TYPE_ACTION_LOADING_DIALOG" -> showLoading()
                "TYPE_ACTION_MESSAGE" -> showMessage(status.message.toString())
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_delete -> {
                resetScan()
            }

            R.id.iv_delete_phone -> {//删除电话号码
                // Clears every record of where the phone came from, so the next number counts as
                // manually entered and can auto-submit through the phone watcher.
                phoneSource = 0
                outName = ""
                viewBinding.etPhoneNumber.setText("")
                viewBinding.etPhoneNumber.isEnabled = true
                lastPhone = ""
                selectedPhone = ""
                mobileNumber = ""
            }

            R.id.iv_audio -> {
                presenter.startScan()
            }

            R.id.iv_light -> {
                // scanFlag comes from the base class and tracks the torch; onPause also turns the
                // torch off and resets the icon while it is on.
                if (scanFlag) {
                    scanFlag = false
                    viewBinding.ivLight.setImageResource(R.drawable.light_off_1)
                    turnOffFlashlight()
                } else {
                    scanFlag = true
                    viewBinding.ivLight.setImageResource(R.drawable.light_on_1)
                    turnOnFlashlight()
                }
            }

            R.id.iv_back_in -> {
                // Uses the same result code 400 as finishWithResult; only the null Intent
                // distinguishes this exit from a completed delivery.
                setResult(400, null)
                finish()
            }

            R.id.tv_express_name, R.id.tv_title_company -> {
                // isClick true suppresses the prompt tone that showCompanyDialog plays for
                // automatic openings.
                showCompanyDialog(true)
            }

            R.id.confirm -> {
                // Taps within 200 ms of the previous one are ignored.
                if (ClickThrottle2.instance.isRapidRepeat(200L)) {
                    return
                }
                val phone = viewBinding.etPhoneNumber.text.toString().trim()
                val expressNumber = viewBinding.etExpressNumber.text.toString().trim()
                // Setting isGetExpressPhone lets setResultData's lookup branch run even when no
                // lookup has answered, and force=true lets a masked number (one containing '*') go
                // ahead.
                isGetExpressPhone = true
                submitInputs(true, expressNumber, phone)
            }
        }
    }

    /**
     * Appends the loaded companies, then shows the name from the "ExpressName" extra and uses the
     * "ExpressId" extra, taking the first company in the list for whichever is absent. For
     * example, with no "ExpressId" extra (read as -1) expressId becomes companyList[0].ExpressId.
     * expressSelected stays as it was, so setResultData still opens the picker. A null or empty
     * list ends the screen through hideExpressDialog.
     */
    override fun onExpressListLoaded(list: List<*>?) {
        if (list != null && list.size > 0) {
            companyList.addAll(list as List<CompanyBean>)

            val expressNum = intent.getStringExtra("ExpressName")
            val expressName = if (StringUtils2.isEmpty(expressNum)) {
                val companyBean = companyList[0]
                companyBean.ExpressName
            } else {
                expressNum
            }
            viewBinding.tvExpressName.text = expressName

            val intExtra = intent.getIntExtra("ExpressId", -1)
            expressId = if (intExtra == -1) {
                val companyBean = companyList[0]
                companyBean.ExpressId
            } else {
                intExtra
            }
            if (expressCompanyDialog != null) {
                expressCompanyDialog.setCompanies(companyList)
            }
        } else {
            hideExpressDialog()
        }
    }

    override fun showExpressMessage(msg: String?) {
        // Only a phone-shaped message is written into the phone field, where the watcher may then
        // auto-submit it.
        if (StringUtils2.isPhone(msg)) {
            viewBinding.etPhoneNumber.setText(msg)
        }
    }

    /**
     * EAN-13 codes are treated as product barcodes: a tone and a warning come first, and the
     * result goes on only if the user continues. showProductTipDialog shows nothing when the
     * waybill field already has text, so in that case the EAN-13 result is dropped.
     */
    override fun onBarcodeRecognized(
        barNo: String?,
        phone: String?,
        ocrOrderDetail: OcrOrderDetail?
    ) {
        if (productTipDialog?.isShowing == true) {
            return
        }
        if (StringUtils2.isEan13Barcode(barNo)) {
            SoundPlayer.getInstance().playTone(13)
            showProductTipDialog {
                handleOcrResult(barNo, phone, ocrOrderDetail)
            }
        } else {
            handleOcrResult(barNo, phone, ocrOrderDetail)
        }
    }

    /**
     * 显示商品提示弹窗
     */
    private fun showProductTipDialog(callback: () -> Unit) {
        // Warns only when no waybill is in progress; otherwise nothing is shown and callback is
        // never invoked.
        if (!TextUtils.isEmpty(viewBinding.etExpressNumber.text.toString())) {
            return
        }
        if (productTipDialog == null) {
            productTipDialog = MessageDialog(this)
        }
        productTipDialog?.apply {
            show()
            setTitleText("提示")
            setContentText(getString(R.string.string_product_tips))
            setCancelText("取消")
            setEnterText("继续入库")
            setListener(object : MessageDialog.MessageDialogListener {
                // Declining resets the screen; confirming hands the result back to handleOcrResult
                // through callback.
                override fun onCancel() {
                    resetScan()
                }

                override fun onConfirm() {
                    callback.invoke()
                }
            })
        }
    }

    /**
     * Main path for a scan result: it completes a pending phone choice, starts a lookup for a
     * newly scanned waybill, or attaches a scanned phone to the waybill in progress. When barNo
     * and phone both arrive, the waybill and phone steps can both run in one call.
     */
    private fun handleOcrResult(
        barNo: String?,
        phone: String?,
        ocrOrderDetail: OcrOrderDetail?
    ) {
        if (!isForeground) {
            return
        }
        if (startTime <= 0L) {
            startTime = System.currentTimeMillis()
        }
        LogUtils3.debug("ocrResult $barNo , $phone , $scanExpressNo  是否显示:${selectMobileDialog.isShowing}")
        // 选择手机号弹窗显示时，识别到匹配的手机号直接确认
        if (selectMobileDialog.isShowing && StringUtils2.isPhone(phone) && StringUtils2.mobileMatches(phone, lastPhone)) {
            selectMobileDialog.dismiss()
            lastPhone = phone
            viewBinding.etPhoneNumber.setText(phone)
            smsType = "0"
            viewBinding.confirm.performClick()
            return
        }
        // Any other open dialog means the user is still deciding something, so the result is
        // dropped.
        if (isBlockingDialogShowing()) {
            return
        }
        // A different waybill than the one in progress clears the previous parcel's phone state
        // first; clearInputFields keeps expressId and the company name on screen but clears
        // expressSelected.
        if (!TextUtils.isEmpty(barNo) && !TextUtils.isEmpty(scanExpressNo)) {
            if (!TextUtils.equals(barNo ?: "", scanExpressNo ?: "")) {
                LogUtils3.info("", "清理缓存")
                clearInputFields()
            }
        }
        if (StringUtils2.isNotEmpty(barNo)) {
            // scanExpressNo keeps the raw barcode while the field gets the normalizeCode form; a
            // repeat of the same raw number only restarts scanning.
            if (!StringUtils2.equalsNonNull(barNo, scanExpressNo)) {
                scanExpressNo = barNo
                val formattedNo = StringUtils2.normalizeCode(barNo)
                viewBinding.etExpressNumber.setText(formattedNo)
                // The beep for a new waybill plays only when voice mode is off; EAN-13 codes
                // already got tone 13 in onBarcodeRecognized.
                if (!StringUtils2.isEan13Barcode(barNo) && !soundEnabled) {
                    SoundPlayer.getInstance().playTone(13)
                }
                if (canTakePhoto()) {
                    // The file name combines today's date folder, a number and the account id. The
                    // number is the current time in ms plus a random value in [1, 1001),
                    // truncated: at 5000 ms with Math.random() giving 0.25 it is 5000 + 250 + 1 =
                    // 5251.
                    val random = (System.currentTimeMillis() + Math.random() * 1000 + 1).toLong()
                    val fileName = TimeUtils.getTodayDate() + "/" + random +
                            MyApplication.getInstance().getUserInfo().accountId + ".jpg"
                    // The URL is stored under the waybill number as the field holds it (normalized,
                    // upper-cased) before any frame is saved or uploaded. It is recorded even if the
                    // upload later fails.
                    photoUrlMap[viewBinding.etExpressNumber.text.toString().trim()] = "http://resource.cabinet.example/appExpressIn/$fileName"
                    // Preview frames are passed to savePhoto along with the normalized number,
                    // this file name and the preview rotation.
                    setPreviewCallback(object : PreviewFrameCallback {
                        override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                            savePhoto(formattedNo, data, fileName, getPreviewDegrees())
                        }
                    })
                }
                // The lookup for the new number runs only after checkBoxStatus finds the cell
                // empty.
                showLoading()
                checkBoxStatus {
                    if (it) {
                        presenter.submitOcrOrder(formattedNo, deviceSn, "202", ocrOrderDetail)
                    } else {
                        dismissLoading()
                        resetScan()
                    }
                }
            } else {
                startScan()
            }
        }
        // When a scan yields a phone and order detail but no barcode, the first barcode in the
        // detail is used as the order number, so a phone read from the label can still be tied to
        // the waybill in progress.
        val orderNo = if (barNo == null && phone != null && ocrOrderDetail != null) {
            viewModel.getFirstBarcodeValue(ocrOrderDetail)
        } else {
            barNo
        }
        // selectedPhone is set before setText so the phone watcher does not auto-submit it;
        // submitInputs then gets past setResultData's isGetExpressPhone check only once the lookup
        // for this number has answered.
        if (StringUtils2.isPhone(phone) && TextUtils.equals(orderNo, scanExpressNo)) {
            selectedPhone = phone
            viewBinding.etPhoneNumber.setText(phone)
            submitInputs(
                false,
                viewBinding.etExpressNumber.text.toString().trim(),
                viewBinding.etPhoneNumber.text.toString().trim()
            )
        }
    }

    /**
     * Reached when no courier companies are available; the screen closes without setting a result.
     */
    override fun hideExpressDialog() {
        LogUtils3.log("快递公司错误")
        val message = getString(R.string.please_add_delivery_company)
        ToastUtils.displayToast(this, message)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // isForeground is set before startScan because results, dialogs and the loading indicator
        // are ignored while it is false.
        isForeground = true
        startScan()
    }

    override fun startScan() {
        super.startScan()
        // An ocrType of 1 or more uses a match count of 1 and turns setResultBarcodeRightNow off;
        // lower values use 2 and turn it on. The default extra value 1 takes the first branch.
        if (ocrType >= 1) {
            ocrView.setBarMatchesCount(1)
            ocrView.setResultBarcodeRightNow(false)
        } else {
            ocrView.setBarMatchesCount(2)
            ocrView.setResultBarcodeRightNow(true)
        }
    }

    /**
     * Closes the dialogs that would otherwise make isBlockingDialogShowing drop results after the
     * screen returns, closes the loading indicator and turns the torch off.
     */
    override fun onPause() {
        super.onPause()
        isForeground = false
        val window: PopupWindow = expressCompanyDialog
        if (window.isShowing) {
            window.dismiss()
        }
        if (interceptDialog?.isShowing == true) {
            interceptDialog?.dismiss()
        }
        if (unsupportedDialog?.isShowing == true) {
            unsupportedDialog?.dismiss()
        }
        if (selectMobileDialog.isShowing) {
            selectMobileDialog.dismiss()
        }
        if (tipDialog.isShowing) {
            tipDialog.dismiss()
        }
        dismissLoading()
        if (scanFlag) {
            scanFlag = false
            viewBinding.ivLight.setImageResource(R.drawable.light_off_1)
            turnOffFlashlight()
        }
    }

    /**
     * 3 shows the whole-sheet hint and 4 the phone hint; any other value leaves the text as it is.
     * The value is passed on to setOcrScanModel in every case.
     */
    fun setPhoneTipState(finalState: Int) {
        if (finalState == 3) {
            viewBinding.tvTip.setText(R.string.please_put_the_whole_sheet_in_the_scan_box)
        } else if (finalState == 4) {
            viewBinding.tvTip.setText(R.string.please_put_the_phone_number_in_the_scan_box)
        }
        setOcrScanModel(finalState)
    }

    // ========================================================= ocr识别后流程
    private var lastPhone: String? = null
    /**
     * Copied from the lookup's isForce when the user continues past the intercept dialog, and
     * returned as "isForce".
     */
    private var forceEntry = false
    /**
     * True once a lookup has answered, a company has been picked or confirm was pressed; it gates
     * setResultData's lookup branch and the focus-triggered lookup, and edits to the waybill clear
     * it.
     */
    private var isGetExpressPhone = false

    /**
     * Phone read by the scanner for the current waybill; setResultData prefers it over a masked or
     * matching lastPhone.
     */
    private var selectedPhone: String? = null
    /**
     * Set in onResume and cleared in onPause; scan results, dialogs and the loading indicator are
     * ignored while it is false.
     */
    private var isForeground = false
    /**
     * Raw barcode of the parcel in progress, compared with each new scan to detect a new parcel;
     * both resets set it to "".
     */
    private var scanExpressNo: String? = ""
    /**
     * The phone settled by setResultData or the choice list; checkPhone checks it and
     * finishWithResult returns it as "ReceiverMobile".
     */
    private var mobileNumber: String? = null
    /**
     * Numeric origin code of the phone, set by each path that chooses one, 0 after a reset, and
     * returned as "apiPhoneSource".
     */
    private var phoneSource = 0
    /**
     * Receiver name from the lookup or the chosen candidate, returned as "outName" with "" for
     * null.
     */
    private var outName: String? = ""
    /**
     * "0" by default; a lookup may override it, and choosing an unmasked number sets it back to
     * "0".
     */
    private var smsType = "0"

    /**
     * 是否已选择快递公司
     */
    private var expressSelected = false

    override fun onExpressPhoneLoaded(expressAndPhone: ExpressAndPhoneBean?) {
        // This screen takes lookup results through setExpressAndPhone.
        setExpressAndPhone(expressAndPhone)
    }

    /**
     * Handles the waybill lookup. Already-delivered, over-limit and intercept flags are checked in
     * that order, each showing a warning and stopping. An answer for a number that no longer
     * matches the field is ignored. Otherwise a known company is applied and the phone flow
     * continues, while an unknown one opens the picker holding this result.
     */
    fun setExpressAndPhone(expressAndPhone: ExpressAndPhoneBean?) {
        // Closed before any check, so every early return leaves no spinner behind.
        dismissLoading()
        if (!isForeground) {
            return
        }
        // Set even when the result stops the flow, so refocusing the phone field does not look the
        // same number up again.
        isGetExpressPhone = true
        var expressCompany: ExpressCompany? = null
        if (expressAndPhone != null) {
            if (expressAndPhone.orderExpressIn()) {
                showInterceptWarning("该运单号已投递成功, 请勿重复投递! 如您需要重新投递, 请在【派件订单列表】查看该订单并操作退柜重新投递")
                if (soundEnabled) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }
                return
            }
            if (expressAndPhone.isOverReInCounts) {
                showInterceptWarning("该单号投柜次数已超过站点限制，无法继续投柜，请联系站点管理员")
                if (soundEnabled) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }
                return
            }
            if (expressAndPhone.isShouldIntercept) {
                val interceptReason = expressAndPhone.interceptReason
                showInterceptWarning(interceptReason)
                if (soundEnabled) {
                    SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                }
                return
            }

            val expressNo = viewBinding.etExpressNumber.text.toString()
            // Compared with the untrimmed field text; if the field changed while the lookup ran,
            // this answer is dropped.
            if (expressAndPhone.expressNo != expressNo) {
                return
            }

            val firstExpressCompanyId = expressAndPhone.firstExpressCompanyId
            // Saved in lifecycleScope without waiting, and before the company is resolved.
            lifecycleScope.launch {
                ExpressCompanyDao.saveRecentCompany(firstExpressCompanyId, expressNo)
            }

            val firstExpressCompanyName = expressAndPhone.firstExpressCompanyName
            // An id of 0 counts as no company. Example: id 5 with an empty name is resolved
            // through getCompanyById("5"), while id 0 goes straight to the picker.
            if (firstExpressCompanyId != 0 && !firstExpressCompanyName.isNullOrEmpty()) {
                expressCompany = ExpressCompany()
                expressCompany.expressId = firstExpressCompanyId.toString()
                expressCompany.expressName = firstExpressCompanyName
            } else if (firstExpressCompanyId != 0) {
                // 只有id时根据id重新获取快递公司
                expressCompany = ExpressCompanyDao.getCompanyById(firstExpressCompanyId.toString())
            }
            // setExpressAndPhoneDefault marks the company as chosen, so setResultData moves on to
            // the phone check instead of the picker.
            if (expressCompany != null && !expressCompany.expressName.isNullOrEmpty()) {
                SoundPlayer.getInstance().playCompanyVoice(expressCompany.expressName)
                val expressId = expressCompany.expressId
                setExpressAndPhoneDefault(expressId.toInt(), expressCompany.expressName)
                applyExpressAndPhone(expressAndPhone)
                return
            }
            showCompanyDialog(false, expressAndPhone)
        } else {
            // With no lookup data, choosing a company in the picker resubmits the field values.
            showCompanyDialog(false)
        }
    }

    /**
     * Lookup failure: both fields are emptied at once, which disables the phone field through the
     * watcher, the message is shown, and the screen resets one second later in lifecycleScope.
     */
    override fun onExpressStatus(status: Boolean, msg: String?) {
        if (soundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
        }
        dismissLoading()
        viewBinding.etExpressNumber.setText("")
        viewBinding.etPhoneNumber.setText("")
        ToastUtils.displayToast(this, "" + msg)

        launchLifeScope(lifecycleScope) {
            delay(1000L)
            resetScan()
        }
    }

    /**
     * Tone 14 plays whether or not sound mode is on; the only button resets the screen.
     */
    private fun showInterceptWarning(contentText: String) {
        if (simpleMessageDialog == null) {
            simpleMessageDialog = SimpleMessageDialog(this)
        }
        SoundPlayer.getInstance().playTone(14)
        simpleMessageDialog?.show()
        simpleMessageDialog?.setTitleText(getString(R.string.warm_prompt))
        simpleMessageDialog?.setEnterText(getString(R.string.alert_ok))
        simpleMessageDialog?.setContent(contentText)
        simpleMessageDialog?.setOnConfirmListener {
            resetScan()
        }
    }

    /**
     * 有弹窗显示时拦截识别结果
     */
    private fun isBlockingDialogShowing(): Boolean {
        // Checked in handleOcrResult and setResultData; productTipDialog and reminderDialog are
        // not among these, the former being handled in onBarcodeRecognized.
        if (interceptDialog?.isShowing == true) {
            LogUtils3.info("ocr扫描", "拦截中")
            return true
        }
        if (unsupportedDialog?.isShowing == true) {
            LogUtils3.info("ocr扫描", "拦截中")
            return true
        }
        if (selectMobileDialog.isShowing) {
            LogUtils3.info("ocr扫描", "选择手机号中")
            return true
        }
        if (expressCompanyDialog.isShowing) {
            LogUtils3.info("ocr扫描", "选择快递公司中")
            return true
        }
        if (tipDialog.isShowing) {
            LogUtils3.info("ocr扫描", "存在提示对话框")
            return true
        }
        if (simpleMessageDialog?.isShowing == true) {
            LogUtils3.info("ocr扫描", "存在提示对话框")
            return true
        }
        return false
    }

    /**
     * Asks the view model whether mobileNumber raises a reminder for this device. callback(false)
     * follows a normal answer and callback(true) follows forcing entry from the reminder;
     * setResultData's callback ignores the flag, so both continue the same way. A null answer or
     * excuteResult false only plays the clip when sound is on, and the flow stops with the fields
     * still filled.
     */
    fun checkPhone(callback: (Boolean) -> Unit) {
        LogUtils3.debug("检测疑似外送的号码:$mobileNumber")
        viewModel.checkExpressPhone(deviceSn ?: "", mobileNumber ?: "") { bean: ValidMobileDeliveryBean? ->
            LogUtils3.debug("检测疑似外送的号码结束")
            if (bean != null && bean.excuteResult != false) {
                if (bean.getIsReminderMobile() == true) {
                    // Built once with fixed title and button texts; the message and listener are
                    // set again for each check. "暂不入库" resets the screen and "强制入库" continues.
                    if (reminderDialog == null) {
                        reminderDialog = JdOutDialog(this)
                        reminderDialog!!.setTitleText("提示")
                        reminderDialog!!.setEnterText("暂不入库")
                        reminderDialog!!.setCancelText("强制入库")
                    }
                    reminderDialog!!.setContentText(bean.excuteMsg)
                    reminderDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
                        override fun onConfirm() {
                            resetScan()
                        }

                        override fun onCancel() {
                            callback.invoke(true)
                        }
                    })
                    reminderDialog!!.show()
                } else {
                    callback.invoke(false)
                }
                return@checkExpressPhone
            }
            if (soundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }
        }
    }

    /**
     * The URL already went into photoUrlMap in handleOcrResult, so the outcome of this upload does
     * not change what finishWithResult returns.
     */
    override fun onPhotoSaved(bitmap: Bitmap?, file: File?, key: String?) {
        if (canTakePhoto()) {
            uploadPhoto(bitmap, key, file)
        }
    }

    private fun canTakePhoto(): Boolean {
        return true
    }

    /**
     * Needs bitmap, key and an existing file; it requests an upload token with FileKey set to the
     * key and Type "7", builds the body with ParamsUtils.getSecret(), and passes the token to
     * saveQiniuImage. A token error is not acted on.
     */
    private fun uploadPhoto(bitmap: Bitmap?, key: String?, file: File?) {
        if (bitmap != null && key != null && file != null) {
            if (!file.exists()) {
                return
            }
            val params = ParamsUtils.getBaseParams(mContext)
            params["FileKey"] = key
            params["Type"] = "7"
            val body = RequestBodyBuilder.create(params, ParamsUtils.getSecret())
            HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().getQiniuToken(body))
                .subscribe(object : BaseHttpSubscriber<QiniuBean>() {
                    override fun onSuccess(bean: QiniuBean?) {
                        saveQiniuImage(bitmap, bean, key)
                    }

                    override fun onError(code: Int, errorMessage: String) {
                    }
                })
        }
    }

    /**
     * Bitmap, token and key must all be present; the bitmap is then uploaded under the key and
     * neither outcome is acted on.
     */
    private fun saveQiniuImage(bitmap: Bitmap?, qiniuBean: QiniuBean?, key: String?) {
        if (bitmap == null) {
            return
        }
        if (qiniuBean == null) {
            return
        }
        if (key == null) {
            return
        }
        QiniuUploader.getInstance().uploadBitmap(bitmap, qiniuBean, key, object : QiniuUploader.UploadCallback {
            override fun onSuccess(url: String?) {
            }

            override fun error(message: String?) {
            }
        })
    }

    /**
     * 查询前确认格口仍可用: 格口内已有包裹则不可用; 查询失败按可用处理 (与 SmartBoxViewModel.queryBoxInfo 相同)
     */
    private fun checkBoxStatus(callback: (Boolean) -> Unit) {
        viewModel.repository.queryCellPackages(cellId ?: "", object : com.brirafen.dynetlib.http.callback.OnResultCallBack<com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean> {
            override fun onSuccess(t: com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean) {
                // Example: two entries in packageDetails give false, so the caller closes the
                // loading indicator and resets; an empty list or any error gives true.
                callback(t.packageDetails.isEmpty())
            }

            override fun onError(code: Int, errorMsg: String) {
                callback(true)
            }
        })
    }

    /**
     * force becomes setResultData's isConfirm, and no OCR candidate list is passed.
     */
    private fun submitInputs(force: Boolean, num: String, phone: String) {
        setResultData(force, num, phone, null)
    }

    /**
     * Settles mobileNumber for the waybill, then starts the phone check or asks for a company. The
     * phone can come from a manually entered number, from lastPhone set by a lookup or the choice
     * list, or from selectedPhone set by a scan.
     */
    private fun setResultData(
        isConfirm: Boolean,
        expressNum: String,
        phone: String,
        ocrValidDatas: List<OCRValidData>?
    ) {
        LogUtils3.info("order", "获取到碰库数据: " + LogUtils3.toJson(ocrValidDatas))
        // Stops with a toast when the number fails isExpressNo, before any state changes.
        if (!StringUtils2.isExpressNo(expressNum)) {
            ToastUtils.showToast(getString(R.string.please_input_legitimate_express_no))
            return
        }
        // Manual branch: nothing recorded from a lookup or scan and the field holds a valid phone.
        // It runs even before a lookup has answered, which is what makes the watcher's auto-submit
        // work.
        if (StringUtils2.isEmpty(lastPhone) && StringUtils2.isEmpty(selectedPhone) && StringUtils2.isNotEmpty(expressNum) && StringUtils2.isPhone(phone)) {
            mobileNumber = phone
            phoneSource = 30000
        } else {
            // The lookup branch needs isGetExpressPhone; a scanned phone that arrives before the
            // lookup answers returns here.
            if (!isGetExpressPhone) {
                return
            }
            if (StringUtils2.isNotEmpty(lastPhone) && StringUtils2.isNotEmpty(selectedPhone)) {
                val apiPhone = lastPhone
                // A masked lookup number is replaced by the scanned one when their last four
                // characters agree: lastPhone "138****5678" and selectedPhone "13800005678" both
                // end in "5678", so the scanned number is used with phoneSource 10000.
                mobileNumber = if (apiPhone != null && apiPhone.contains("*")) {
                    // 脱敏号码后四位与识别号码一致时使用识别号码
                    val apiTail = lastPhone?.let { it.substring(it.length - 4) }
                    val ocrTail = selectedPhone?.let { it.substring(it.length - 4) }
                    if (apiTail == ocrTail) {
                        phoneSource = 10000
                        selectedPhone
                    } else {
                        lastPhone
                    }
                } else {
                    lastPhone
                }
            }
            // These rules run in order and later ones win; a scanned phone that mobileMatches
            // lastPhone is applied last and so takes precedence.
            if (StringUtils2.isNotEmpty(lastPhone) && StringUtils2.isEmpty(selectedPhone)) {
                mobileNumber = lastPhone
            }
            if (StringUtils2.isEmpty(lastPhone) && StringUtils2.isNotEmpty(selectedPhone)) {
                mobileNumber = selectedPhone
                phoneSource = 10000
            }
            if (StringUtils2.isPhone(selectedPhone) && StringUtils2.mobileMatches(selectedPhone, lastPhone)) {
                mobileNumber = selectedPhone
                phoneSource = 10000
            }
            // Only the first candidate is examined: a score of exactly 100 is taken without
            // asking, anything else opens the choice list, whose pick then clicks confirm.
            if (!ocrValidDatas.isNullOrEmpty()) {
                val data = ocrValidDatas[0]
                if (data.score == 100) {
                    mobileNumber = data.phone
                    smsType = "0"
                } else {
                    showSelectMobileDialog(ocrValidDatas)
                }
            }
            // Writing the number back fires the phone watcher as well.
            viewBinding.etPhoneNumber.setText(mobileNumber)
        }
        if (!StringUtils2.isEmpty(mobileNumber)) {
            // A masked number goes ahead only on an explicit confirm: "138****5678" from a lookup
            // stops here on an automatic submit but passes when confirm is pressed. An unmasked
            // number resets smsType to "0", while a masked one keeps the lookup's smsType.
            if (!mobileNumber!!.contains("*") || isConfirm) {
                if (!mobileNumber!!.contains("*")) {
                    smsType = "0"
                }
                // isBadPackageFormat checks the company id and number together, and a match blocks
                // entry with a toast.
                if (StringUtils2.isBadPackageFormat("" + expressId, expressNum)) {
                    ToastUtils.displayToast(mContext, "无法录入京东运单号，请录入京东包裹号")
                    return
                }
                // The forced-delivery flag is cleared before each attempt.
                viewModel.setForcedInDelivery(false)
                // If showSelectMobileDialog has just opened above, this returns and the dialog's
                // pick continues the flow.
                if (isBlockingDialogShowing()) {
                    return
                }
                // Without a chosen company the picker opens, unless it is already showing; its
                // choice then resubmits or applies the lookup.
                if (expressSelected) {
                    checkPhone {
                        // Launched in lifecycleScope, so the coroutine is cancelled if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            // 速配易上传检查后提交订单 (ProcessScanResultCoroutine)
                            processScanResultCoroutine(expressNum, this@SmartBoxScanDeliverActivity)
                        }
                    }
                } else {
                    if (expressCompanyDialog.isShowing) {
                        return
                    }
                    showCompanyDialog(false)
                }
            }
        }
    }

    /**
     * Closes any open picker, hides the keyboard and shows it again with the given lookup result;
     * tone 12 marks an automatic opening.
     */
    private fun showCompanyDialog(isClick: Boolean, expressAndPhone: ExpressAndPhoneBean? = null) {
        if (!isForeground) {
            return
        }
        if (expressCompanyDialog != null) {
            if (expressCompanyDialog.isShowing) {
                expressCompanyDialog.dismiss()
            }
            SoftInputUtils.hideSoftInput(mContext)
            showCompanyPopup(expressAndPhone)
        }
        if (!isClick) {
            SoundPlayer.getInstance().playTone(12)
        }
    }

    private fun showCompanyPopup(expressAndPhone: ExpressAndPhoneBean?) {
        if (!isForeground) {
            return
        }
        val dialog = expressCompanyDialog
        // Drawn at the bottom, offset by the navigation bar height, with clipping off so it may
        // extend past the window edge.
        dialog.isClippingEnabled = false
        dialog.showAtLocation(viewBinding.root, Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this))
        dialog.setOnQueryLinsenter(object : ExpressCompanyDialog.QueryListener {
            override fun onCompanyChoose() {
            }

            // Choosing a company sets both expressSelected and isGetExpressPhone, so the following
            // setResultData call passes its gates; the lookup result captured when the picker
            // opened is applied if there is one.
            override fun onQuery(id: Int, product: String) {
                viewBinding.tvExpressName.text = product
                expressId = id
                expressSelected = true
                isGetExpressPhone = true
                dialog.dismiss()
                if (expressAndPhone != null) {
                    applyExpressAndPhone(expressAndPhone)
                } else {
                    submitInputs(
                        false,
                        viewBinding.etExpressNumber.text.toString(),
                        viewBinding.etPhoneNumber.text.toString()
                    )
                }
            }

            // Dismissing the picker without a choice resets the whole screen.
            override fun cancel() {
                resetScan()
            }
        })
    }

    /**
     * Shown when phone checking is on and there is neither a receiver phone nor an OCR candidate.
     * "暂不录入" resets; "继续录入" has an empty handler, so nothing is submitted and the entered data
     * stays for the user to complete.
     */
    private fun showUnsupportedDialog() {
        if (unsupportedDialog == null) {
            unsupportedDialog = JdOutDialog(mContext)
            unsupportedDialog!!.setTitleText("提示")
        }
        unsupportedDialog!!.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
        unsupportedDialog!!.setCancelText("继续录入")
        unsupportedDialog!!.setEnterText("暂不录入")
        unsupportedDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                resetScan()
            }

            override fun onCancel() {
            }
        })
        unsupportedDialog!!.show()
        if (soundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm)
        }
    }

    /**
     * Offers to leave after a failed box opening; shown only in the foreground and not again while
     * it is already open. Leaving returns code 400 with no data, staying resets the screen.
     */
    private fun showExitDialog(message: String) {
        val dialog = tipDialog
        if (!dialog.isShowing && isForeground) {
            SoundPlayer.getInstance().playTone(14)
            dialog.show()
            dialog.setTitle(getString(R.string.warm_prompt))
            dialog.setEnterText(getString(R.string.exit))
            dialog.setCancelText(getString(R.string.cancel))
            dialog.setCanceledOnTouchOutside(true)
            dialog.setOnOutClickListener(object : JdOutDialog.OutClickListener {
                override fun onConfirm() {
                    setResult(400, null)
                    finish()
                }

                override fun onCancel() {
                    resetScan()
                }
            })
            dialog.setContentText(message)
        }
    }

    /**
     * 根据查询到的运单信息设置手机号并继续流程
     */
    private fun applyExpressAndPhone(expressAndPhone: ExpressAndPhoneBean) {
        // Copies the source, name and sms type from the lookup and locks the phone field with the
        // returned receiver number, then either continues to setResultData with the OCR candidates
        // or, for intercept codes 1, 2 and 4, asks the user first.
        phoneSource = expressAndPhone.phoneSource
        outName = expressAndPhone.outName
        if (StringUtils2.isNotEmpty(expressAndPhone.smsType)) {
            smsType = expressAndPhone.smsType
        }
        if (StringUtils2.isNotEmpty(expressAndPhone.receiverMobile)) {
            // lastPhone is set before setText so the phone watcher does not auto-submit the
            // returned number.
            viewBinding.etPhoneNumber.isEnabled = false
            lastPhone = expressAndPhone.receiverMobile
            viewBinding.etPhoneNumber.setText(expressAndPhone.receiverMobile)
        }
        val interceptCode = expressAndPhone.getIsInterceptCode()
        // Example: code 0 or 3 continues at once, while codes 1, 2 and 4 go through
        // showInterceptDialog.
        if (interceptCode != 1 && interceptCode != 2 && interceptCode != 4) {
            // With the "sp_phone_check" preference on (its default), a result with neither a
            // receiver phone nor OCR candidates cannot continue.
            if (PrefsUtils.getBoolean(this, "sp_phone_check", true) && TextUtils.isEmpty(expressAndPhone.receiverMobile)
                && expressAndPhone.getOCRValidDatas().isEmpty()
            ) {
                showUnsupportedDialog()
                return
            }
            setResultData(
                false,
                viewBinding.etExpressNumber.text.toString().trim(),
                viewBinding.etPhoneNumber.text.toString().trim(),
                expressAndPhone.getOCRValidDatas()
            )
            return
        }
        // trimIndent drops the trailing whitespace-only line, so the text ends at the closing
        // bracket; a null msg is replaced by a fixed reason.
        val message = ("该订单快递公司判定为拦截件，录入系统导致产生罚款需自行承担后果！（具体原因："
                + (expressAndPhone.msg ?: "拦截订单") + "）\n                    ").trimIndent()
        val ocrValidDatas = expressAndPhone.getOCRValidDatas()
        showInterceptDialog(
            expressAndPhone,
            expressAndPhone.getIsInterceptCode(),
            message,
            ocrValidDatas.isNullOrEmpty()
        )
    }

    private fun showInterceptDialog(
        expressAndPhone: ExpressAndPhoneBean,
        interceptCode: Int,
        message: String,
        noOcrData: Boolean
    ) {
        // The confirm clip follows the sound setting, but the intercepted clip plays in every
        // case.
        if (soundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm)
        }
        SoundPlayer.getInstance().playWithDelayRules(R.raw.express_number_intercepted)
        if (interceptDialog == null) {
            interceptDialog = JdOutDialog(mContext)
            interceptDialog!!.setTitleText("温馨提示")
        }
        interceptDialog?.setContentText(message)
        // The continue button's label reflects the lookup: forced with logistics push, forced
        // without it, or plain continue. For example, isForce true and isPushLogistics false gives
        // "仅入库不同步物流".
        interceptDialog?.setCancelText(
            if (expressAndPhone.isForce) {
                if (expressAndPhone.isPushLogistics) "入库并同步物流" else "仅入库不同步物流"
            } else {
                "继续录入"
            }
        )
        interceptDialog?.setEnterText("暂不录入")
        interceptDialog?.setOnOutClickListener(object : JdOutDialog.OutClickListener {
            override fun onConfirm() {
                resetScan()
            }

            // Continuing records isForce in forceEntry, then repeats the phone-check rule using
            // lastPhone rather than the returned receiver number before handing the candidates to
            // setResultData.
            override fun onCancel() {
                forceEntry = expressAndPhone.isForce
                interceptDialog?.dismiss()
                if (PrefsUtils.getBoolean(mContext, "sp_phone_check", true)
                    && TextUtils.isEmpty(lastPhone) && noOcrData
                ) {
                    showUnsupportedDialog()
                    return
                }
                setResultData(
                    false,
                    viewBinding.etExpressNumber.text.toString().trim(),
                    viewBinding.etPhoneNumber.text.toString().trim(),
                    expressAndPhone.getOCRValidDatas()
                )
            }
        })
        interceptDialog?.show()
    }

    /**
     * Lists phone candidates for the user. A pick becomes both mobileNumber and lastPhone, with
     * phoneSource 20003 for OCR-marked entries and 20001 otherwise, and clicks confirm;
     * setResultData then runs again without candidates and may still replace the number and source
     * by its own rules.
     */
    private fun showSelectMobileDialog(ocrValidDatas: List<OCRValidData>?) {
        if (!isForeground) {
            return
        }
        // A scanned number (phoneSource 10000) is removed from the field while the user chooses.
        if (phoneSource == 10000) {
            viewBinding.etPhoneNumber.setText("")
        }
        val dialog = selectMobileDialog
        dialog.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener {
            override fun onViewClick(o: Any?) {
            }

            override fun onItemSelected(mobileInfo: OCRValidData, position: Int) {
                mobileNumber = mobileInfo.phone
                lastPhone = mobileNumber
                if (mobileInfo.getIsOCR() == true) {
                    phoneSource = 20003
                } else {
                    phoneSource = 20001
                }
                outName = mobileInfo.userName
                viewBinding.etPhoneNumber.setText(mobileNumber)
                smsType = "0"
                dialog.dismiss()
                viewBinding.confirm.performClick()
            }
        })
        if (ocrValidDatas != null) {
            dialog.setMobileInfoList(ocrValidDatas)
        }
        dialog.show()
    }

    /**
     * Connects the view model's suspended package search to a dialog: the selection resumes the
     * Continuation, and when the screen is in the background, finishing or destroyed it resumes
     * with null at once so the suspended call does not wait.
     */
    private fun showPackageListDialog(continuation: Continuation<MultiplePackagesInfo?>, phone: String, boxPacks: List<MultiplePackagesInfo>) {
        if (isForeground && !isFinishing && !isDestroyed) {
            if (isForeground) {
                val newDialog = MultiPackageDialog().apply {
                    setPackages(boxPacks)
                    setUserName(phone.toString())
                    setOnPackageSelectedListener {
                        continuation.resume(it)
                    }
                }
                newDialog.show(supportFragmentManager, "multiPackage")
            } else {
                continuation.resume(null)
            }
            return
        }
        continuation.resume(null)
    }

    /**
     * Ignored in the background; the dialog cannot be cancelled by back or an outside touch, so it
     * stays until dismissLoading.
     */
    override fun showLoading() {
        if (!isForeground) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(mContext)
        }
        loadingDialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    private fun dismissLoading() {
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Used when the lookup already names the company; setting expressSelected lets setResultData
     * skip the picker.
     */
    private fun setExpressAndPhoneDefault(expId: Int, expName: String) {
        expressId = expId
        // 设置快递公司名字
        viewBinding.tvExpressName.text = expName
        expressSelected = true
    }

    /**
     * Builds the result Intent and closes the screen with code 400. The success sound plays before
     * the company check, so with expressId -1 the sound plays, a toast appears and the screen
     * stays open.
     */
    private fun finishWithResult(
        isAppendBoxOrder: Boolean,
        preSendOrderId: String?,
        info: MultiplePackagesInfo?
    ) {
        val expressNo = viewBinding.etExpressNumber.text.toString().trim()
        if (!soundEnabled) {
            SoundPlayer.getInstance().playTone(10)
        } else {
            SoundPlayer.getInstance().play(R.raw.success, false, 1)
        }
        val intent = Intent()
        intent.putExtra("ExpressNo", expressNo)
        intent.putExtra("ReceiverMobile", mobileNumber)
        val id = expressId
        if (id == -1) {
            ToastUtils.displayToast(mContext, getString(R.string.please_choose_the_right_courier_company))
            return
        }
        intent.putExtra("ExpressId", id)
        intent.putExtra("company", viewBinding.tvExpressName.text.toString().trim())
        intent.putExtra("smsType", smsType)
        // The photo URL is looked up by the trimmed field text; a number with no entry gives an
        // empty string.
        if (photoUrlMap.size > 0) {
            intent.putExtra("photoUrl", photoUrlMap[expressNo] ?: "")
        } else {
            intent.putExtra("photoUrl", "")
        }
        intent.putExtra("isForce", forceEntry)
        intent.putExtra("apiPhoneSource", phoneSource)
        intent.putExtra("isAppendBoxOrder", isAppendBoxOrder)
        if (info != null) {
            intent.putExtra("multiplePackagesInfo", info)
        }
        if (preSendOrderId != null) {
            intent.putExtra("preSendOrderId", preSendOrderId)
        }
        intent.putExtra("outName", outName ?: "")
        // The per-parcel flags are cleared only after the extras are written.
        expressSelected = false
        isGetExpressPhone = false
        smsType = "0"
        setResult(400, intent)
        finish()
    }

    /**
     * 重置状态后开始扫描
     */
    private fun resetScan() {
        // Callbacks such as checkBoxStatus call this, so view updates are posted to the main
        // thread. Unlike clearInputFields, this keeps smsType but clears the company selection,
        // id and name, and it restarts scanning.
        runOnUiThread {
            expressSelected = false
            scanExpressNo = ""
            lastPhone = ""
            phoneSource = 0
            outName = ""
            selectedPhone = ""
            mobileNumber = ""
            isGetExpressPhone = false
            forceEntry = false
            viewBinding.etExpressNumber.setText("")
            viewBinding.etPhoneNumber.setText("")
            expressId = -1
            // The company name is cleared too, so the next parcel shows none until a lookup or the
            // picker sets one.
            viewBinding.tvExpressName.text = null
            viewModel.setForcedInDelivery(false)
            // In the background scanning is not restarted here; onResume restarts it.
            if (isForeground) {
                startScan()
            }
        }
    }

    /**
     * Runs on the caller's thread and does not restart scanning, so handleOcrResult can fill in
     * the new number in the same call.
     */
    private fun clearInputFields() {
        scanExpressNo = ""
        lastPhone = ""
        phoneSource = 0
        outName = ""
        selectedPhone = ""
        mobileNumber = ""
        isGetExpressPhone = false
        forceEntry = false
        expressSelected = false
        smsType = "0"
        // Emptying the waybill field runs its watcher, which disables the phone field and restores
        // hint state 3.
        viewBinding.etExpressNumber.setText("")
        viewBinding.etPhoneNumber.setText("")
        viewModel.setForcedInDelivery(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel
    }

}
