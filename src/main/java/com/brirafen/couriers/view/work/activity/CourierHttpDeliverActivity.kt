/*
 * Runs the parcel drop-off screen of a smart locker: the courier enters or scans a waybill number
 * and recipient phone, picks a cell size and an express company, and the activity asks the
 * presenter to open a cell, then confirms, cancels or appends packages. Typed, scanned and OCR
 * input all land in orderEditInfo, and preDeliverHandler's interceptors check it and can suspend
 * on dialogs until the courier answers. Once the form is complete, the enter button runs local
 * checks, then checks the phone through the presenter and sends the order. The answer arrives in
 * getSendOrder or getAppendOrder, which swap llDeliverMain for the llDeliverOpenWaiting panel.
 * Confirm, cancel and error answers come back through the DeliverView overrides, which reset the
 * form, refresh the grid counts or exit the box, while smartBoxSn, orderId, boxNo, isBoxOpened and
 * canFinish steer finish() and the request parameter maps.
 */
package com.brirafen.couriers.view.work.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.widget.dialog.JdOutDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.control.presenter.deliver.PreDeliverOrderHandler
import com.brirafen.couriers.control.presenter.deliver.interceptor.BarRuleInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.CheckOrderCourierBalanceInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.ChosePhoneInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.FillCompanyInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.OrderServerInfoInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.ServerInerceptor
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.couriers.widget.dialog.ScanDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.ocr.bean.OcrOrderDetail
import app.callback.DeliverView
import click.ViewClickBinder
import android.view.Gravity
import com.brirafen.couriers.utils.DisplayUtils
import android.graphics.Bitmap
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.expand.isSpecialDevice
import com.brirafen.couriers.utils.expand.launchWithScope
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import java.io.File
import kotlin.coroutines.Continuation
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.utils.expand.launchInLifeScope
import android.content.Intent
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.TextWatcher
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.utils.StringUtils2
import com.brirafen.couriers.utils.VoiceInputHelper
import android.Manifest
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.utils.EventTracker
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverPhoneActivityV2
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch

// Dialog and popup helpers for the express company, empty phone, intercept, warm prompt and
// finish prompts. Members of this class declared elsewhere that these helpers use:
//   fun getWaitingDialog(): SimpleMessageDialog?
//   fun removeOrderNo(): String
//   fun dismissPopup()
//   fun hideAppendCancelTrack()
//   fun resetDeliverView()
//
// One class made of the pieces CourierHttpDeliverActivity.kt and .2.kt to .9.kt. Members declared in
// several pieces are declared once here. The pieces named other supertypes as well: HttpDeliverView and
// DeliverHelper.Callback (.2), ListenerHelper.Callback (.4), ViewClickBinder.OnViewClickListener (.6); the header
// below is the one most pieces share.
class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(), DeliverView,
    ViewClickBinder.ClickHandler {
    /**
     * Created in initData and reused for the whole screen. It is shown as a drop-down under
     * binding.view from the tvExpressCompany click, and as a bottom popup by
     * showExpressCompanyPopup and showCompanyDialogV2. Those callers dereference it with !!, so
     * they rely on initData having run first.
     */
    private var expressCompanyDialog: ExpressCompanyDialog? = null
    private var jdOutDialog: JdOutDialog? = null
    private var otherJdOutDialog: JdOutDialog? = null
    /**
     * Created lazily by loadingDialog(), which shows it not cancelable, and closed by
     * dismissDialog(). Both post their work through launchWithScope on lifecycleScope. It is the
     * spinner behind the DeliverView clear() and hide() calls and behind getExpressInfo.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Created on the first call to showMobileDialog and reused afterwards. Each call to
     * showMobileDialog sets its listeners and list again.
     */
    private var selectMobileDialog: SelectMobileDialog? = null
    /**
     * Built once by handleValidMobile with a fixed title and the force-in and not-now button
     * texts. Its content text and its DialogListener are set again on each use.
     */
    private var forceInDialog: JdOutDialog? = null
    /**
     * Written only through setForcedMode. When it is true, showGridInfo opens the scanner after
     * every grid answer that is not null.
     */
    private var forcedMode: Boolean = false
    /**
     * 当前选中的格口类型
     */
    private var pageState: Int = 1
    private var orderCountI: Int = 0
    private var orderCountJ: Int = 0
    /**
     * Retry counter for failed confirm calls, read and written by getErrorInfo through
     * getMiddleBoxEnabled and setMiddleBoxEnabled. It is set back to 0 after the third failure and
     * after any other kind of error.
     */
    private var middleBoxEnabled: Int = 0
    private var orderCountM: Int = 0
    /**
     * The last grid answer from showGridInfo, or null when that answer was null.
     */
    private var gridOutBean: GridOutBean2? = null
    /**
     * Passed by value to FillCompanyInterceptor while preDeliverHandler is built in the
     * initializer, so changing it later does not reach the interceptor.
     */
    private var isAutoFill: Boolean = true
    /**
     * Read from the "boxType" extra in initData, with 4 when the extra is absent. A value of 3
     * makes every queryGridInfo call pass true and skips the pending-package reminder in
     * showGridInfo. A value of 2 silences the door-open sound in onPutInBox.
     */
    private var boxType: Int = 4
    /**
     * Set to true when showPhoneCheck opens the company popup, and back to false as soon as a
     * company or product is chosen in that popup.
     */
    private var expressReady: Boolean = false
    /**
     * Set to true in onResume and after a scan result is applied, and to false in onPause. It
     * therefore gates showWarmPrompt and the multi-package dialog of showPackageList, so neither
     * shows while the activity is paused.
     */
    private var isSmsSent: Boolean = false
    /**
     * Set after the first non-null grid answer, so the pending-package reminder in showGridInfo is
     * offered only once per screen.
     */
    private var hasLoadedGrid: Boolean = false
    /**
     * Taken from the "ocrType" extra in initData, with 1 when the extra is absent. The ocrType
     * field itself is not filled from that extra.
     */
    private var inputMode: Int = 1
    /**
     * Holds the form state: order number, phone, company position and name, sms type, origin and
     * the flags the dialogs set. The layout's orderInfo variable is bound to it. Each of its three
     * listeners posts its handler onto lifecycleScope through launchLifeScope instead of calling
     * it inside the change callback.
     */
    private val orderEditInfo: OrderEditTextInfo = OrderEditTextInfo(
        onBarChangedListener = { _, _ ->
            launchLifeScope(lifecycleScope) { onOrderEditChanged() }
        },
        onPhoneChangedListener = { _, text ->
            launchLifeScope(lifecycleScope) { onOrderEditTextChanged(text) }
        },
        onCompleteListener = {
            launchLifeScope(lifecycleScope) { onOrderEditCompleted() }
        }
    )
    /**
     * Built once during construction, with the interceptors added in the order written below.
     * preHandleExpressOrder starts this handler for the current order number. Several callbacks
     * are suspend functions that wait on a dialog, and their Boolean results are read by the
     * interceptors.
     */
    private val preDeliverHandler: PreDeliverOrderHandler = PreDeliverOrderHandler.Builder().apply {
       // The string handed back is passed to onBarChecked and shown as the toast text of
       // showPreHandleError, which also clears the form.
       addInterceptor(BarRuleInterceptor{ orderCode ->
           launchLifeScope(lifecycleScope) {
               onBarChecked(orderCode)
           }
       })
       // The callback only hides the loading indicator, through onBalanceChecked.
       addInterceptor(CheckOrderCourierBalanceInterceptor {
           // 快递员余额校验
           launchLifeScope(lifecycleScope) {
               onBalanceChecked()
           }
       })
       // Calls the two-argument member getExpressInfo, which shows progressDialog and suspends
       // until the presenter's queryExpressAndPhone answers. The bean it returns, or null, goes
       // back to the interceptor.
       addInterceptor(OrderServerInfoInterceptor { orderCode, ocr ->
           // 后台接口查询订单信息
           getExpressInfo(orderCode, ocr)
       })
       // The first callback shows the intercepted-parcel dialog and returns true when the courier
       // declines. The second shows the message tagged "haveIn" and resets the pending style. The
       // third shows the unsupported-parcel prompt, again returning true on decline.
       addInterceptor(ServerInerceptor(
           {
               processExpressAndPhone(it)
               },{
           resetDeliverViewFrom(0, it, "haveIn")
           resetPendingState()
       },{
               handleServerFallback()
           }
       ))
       // On a result, the company id and name are written into orderEditInfo. Otherwise the second
       // callback lets the courier choose from the company popup and returns its Boolean.
       addInterceptor(FillCompanyInterceptor(
           isAutoFill,
           { company, unit ->
               onFillResult(company, unit)
           }, {
               fillExpressCompany()
           },
       )
       )
       // The first callback writes the phone returned by the server with origin API. The second
       // offers a list of candidate phones through showMobileDialog.
       addInterceptor(ChosePhoneInterceptor(
           { newPhone, smsType, sendFlag, isMiddleApi ->
               LogUtils3.debug("撞库返回的手机号:$newPhone")
               // sendFlag is parsed with toIntOrNull: "1" gives 1, while null or "x" gives null,
               // so a non-numeric flag is passed on as null instead of throwing.
               orderEditInfo.updateOrder(newPhone, OrderInfoOrigin.API, smsType, sendFlag?.toIntOrNull(), isMiddleApi)
           },
           { shortNo, list ->
               LogUtils3.debug("显示选择手机号码弹出框,并且返回了手机号码："+shortNo)
               showMobileDialog(shortNo,list)
           })
       )
    }.build()
    /**
     * Stored by sendOrder and sent as IsForcedInDelivery by getDeliverParams. DialogListener
     * passes true from its confirm button and false from its cancel button.
     */
    private var isCancelling: Boolean = false
    /**
     * The countdown started by startAppendCancel. It is cancelled before a new one starts and by
     * hideAppendCancel, so at most one countdown writes the button text.
     */
    private var appendCancelJob: Job? = null
    /**
     * 是否开箱子
     */
    private var isBoxOpened: Boolean = false
    private var appendCount: Int = 0
    /**
     * The SimpleMessageDialog created in initViews, which showWarmPrompt reaches through
     * getWaitingDialog. It shares its name with the function loadingDialog(), which shows
     * progressDialog instead; Kotlin tells them apart by the call parentheses.
     */
    private var loadingDialog: SimpleMessageDialog? = null
    private var closeBoxState: Int = 0
    /**
     * The ConfirmDialog created in initViews, reused for the pending-package reminder and for the
     * finish dialog, each of which sets its own texts and callback. While it is showing, OCR
     * results, barcodes and expressNoForOcr are ignored.
     */
    private var weightDialog: ConfirmDialog? = null
    /**
     * Starts at 0 and grows by one in showConfirmResult for each successful confirm. The type-0
     * finish dialog shows it as the delivery total, and openScanner passes it to the preview
     * screen.
     */
    private var ocrType: Int = 0
    /**
     * Set by getSendOrder and getAppendOrder. The cancel maps send orderId.toString(), so an unset
     * id goes out as the text "null". getConfirmParams uses !! and needs it set.
     */
    private var orderId: String? = null
    private var canFinish: Boolean = false
    /**
     * Comma-separated list of the cells used so far for the current order; getDeliverParams sends
     * it as ExcludeCellSn on a forced request. The enter button sets it to null when a different
     * order number is submitted.
     */
    private var boxNo: String? = null
    /**
     * Holds the order number that last got past the local checks of the enter button. When the
     * next number differs, boxNo is dropped.
     */
    private var deskBoxNo: String? = null
    private var scanDialog: ScanDialog? = null
    /**
     * Filled by setCompanyList. openScanner sends it to the preview screen and refuses to start
     * that screen while the list is empty.
     */
    private var expressCompanyList: MutableList<CompanyBean?>? = null
    /**
     * The box serial from the "result_string" extra, or empty when the extra is absent. It is sent
     * in every request map and in the grid, phone-check and exit calls.
     */
    private var smartBoxSn: String = ""
    private val boxSn: String = "deliverPad"
    private var expressNumber: String? = null

    // The pieces were written against a base with mContext/mBinding/mPresenter and the hooks initView/initListener/
    // initViews/bindListeners/loadData/createViewBinding/getPageTitle; these map them onto BaseManyActivity.
    @get:JvmName("deliverContext") private val mContext: Context get() = this
    private val context: Context get() = this
    /**
     * Casts the base's contentBinding, which createContentBinding supplies through
     * createViewBinding.
     */
    private val binding: ActivityHttpDeliverBinding get() = contentBinding as ActivityHttpDeliverBinding
    private val mBinding: ActivityHttpDeliverBinding? get() = contentBinding as ActivityHttpDeliverBinding?
    override fun getPresenter(): HttpDeliverPresenter? = super.getPresenter() as HttpDeliverPresenter?
    private val mPresenter: HttpDeliverPresenter? get() = getPresenter()
    /**
     * Throws a NullPointerException when the base has no presenter; mPresenter is the nullable
     * form of it.
     */
    @get:JvmName("requirePresenter") private val presenter: HttpDeliverPresenter get() = getPresenter()!!
    override fun getTitleText(): String = getPageTitle()
    override fun createContentBinding(): ActivityHttpDeliverBinding = createViewBinding()
    override fun initExtras() {}
    /**
     * initListener runs before bindListeners. Because of that, bindListeners' focus listener on
     * openBoxInputNo replaces the one set in initListener.
     */
    override fun initListeners() { initListener(); bindListeners() }
    /**
     * The base setup runs first, then initViews creates the dialogs and queries the grid, and then
     * loadData runs.
     */
    override fun initAll(savedInstanceState: Bundle?) { super.initAll(savedInstanceState); initViews(); loadData() }
    // DeliverView members, each handed to the method of this class that does that job.
    override fun getCancelParams(): MutableMap<String, String> = getCancelDeliverParams()
    override fun getErrorCancelParams(): MutableMap<String, String> = getCellFaultCancelParams()
    override fun showBatch(data: MultiplePackagesInfo, cabinetIDRrom: String, cabinetIDTo: String) = getAppendOrder(data, cabinetIDRrom, cabinetIDTo)
    override fun showSend(data: SendOrderBean) = getSendOrder(data)
    override fun showErrorInfo(type: Int, method: String, msg: String, code: Int) = getErrorInfo(type, method, msg, code)
    /**
     * exitSmartBoxSuccess sets canFinish and calls finish(), so this closes the screen without the
     * finish dialog.
     */
    override fun hideAll() = exitSmartBoxSuccess()
    override fun hide() = dismissDialog()
    /**
     * Shows progressDialog. onViewClick's enter branch relies on this: it calls clear() first, and
     * each early return calls hide().
     */
    override fun clear() = loadingDialog()
    // Members the pieces call that no piece declares, each handed to the member of this class or its base doing that job.
    override fun showLoading() = showLoading("")
    override fun hideLoading() = dismissLoadingDialog()
    private fun dismissProgressDialog() = dismissDialog()
    private fun getWaitingDialog(): SimpleMessageDialog? = loadingDialog
    private fun finishWithStatus(status: Int) = showFinishDialog(status)
    private fun hideAppendCancelTrack() = hideAppendCancel()
    /**
     * canDeliverImediate returns true unconditionally, so the progress dialog and photo uploads
     * are never held back by this check.
     */
    private fun canDeliver(): Boolean = canDeliverImediate()
    private fun getDeliverType(): Int = deliverMode
    /**
     * Per-order photo URLs kept by the base, keyed by order number. onActivityResult fills it, and
     * removeOrderNo takes entries out of it.
     */
    private val photoMap: HashMap<String, String> get() = uploadUrls
    private fun pauseScan() = shutdownScanner()
    private fun resumeScan() = registerReceiver()
    /**
     * Style 1 of setPendingStatus, which sets tvSuperSmall's text to white.
     */
    private fun resetPendingState() = setPendingStatus(1)
    private fun resetInputState() = hideKeyboard()
    private fun showExpressCompanyDialog(expressInfo: ExpressAndPhoneBean) = showExpressCompanyPopup(expressInfo)
    /**
     * Opens the company popup only when show is true; the Boolean the popup resumes with is not
     * used here.
     */
    private fun chooseCompany(show: Boolean) { if (show) lifecycleScope.launchInScope { showCompanyDialogV2() } }
    private fun getMiddleBoxEnabled(): Int = middleBoxEnabled
    private fun setMiddleBoxEnabled(count: Int) { middleBoxEnabled = count }
    private fun enableMiddleBoxEnabledButton(enabled: Boolean) { binding.btConfirmFilish.isEnabled = enabled }
    /**
     * This and the next two helpers only toast msg; code and method are not read.
     */
    private fun showResultSimple(code: Int, msg: String?, method: String) = ToastUtils.displayToast(this, msg)
    private fun showErrorTip(code: Int, msg: String?, method: String) = ToastUtils.displayToast(this, msg)
    private fun showHint(code: Int, msg: String?, method: String) = ToastUtils.displayToast(this, msg)
    private fun focusOrderInput(activity: CourierHttpDeliverActivity) = activity.binding.openBoxInputNo.requestFocus()
    /**
     * true shows the text plain through HideReturnsTransformationMethod; false applies
     * MaskTransformationMethod.
     */
    private fun updateTransformationMethod(editText: EditText, plain: Boolean) { editText.transformationMethod = if (plain) HideReturnsTransformationMethod.getInstance() else MaskTransformationMethod() }
    private fun fillOrderDetail(detail: OcrOrderDetail?) { if (detail != null) handleOcrDetail(detail) }
    private fun sendOrderDetail() = preHandleExpressOrder()
    private var permissionGetFlag = false
    private fun setPermissionGetFlag(flag: Boolean) { permissionGetFlag = flag }
    // Once getAppendOrder has set up the append panel: offer the 29 s cancel of the appended package.
    private fun runPendingDeliver() = startAppendCancel()
    /**
     * Starts the login screen and sets canFinish first, so the overridden finish() closes this
     * screen instead of opening the finish dialog.
     */
    private fun relogin() { startActivity(Intent(this, com.brirafen.entrance.login.LoginActivity::class.java)); canFinish = true; finish() }
    // Callbacks of orderEditInfo and of the pre-delivery interceptors, on the helpers of this class that do each job.
    private fun onOrderEditChanged() = placeCursorAtEndOfOpenBoxInputNo()
    private fun onOrderEditTextChanged(phone: String?) = updatePhoneEditState(phone)
    private fun onOrderEditCompleted() = clickOpenBoxInputEnter()
    private fun onBarChecked(msg: String) = showPreHandleError(msg)
    private fun onBalanceChecked() = hideLoading()
    /**
     * Resumes with true when the courier declines the intercepted parcel, and with false when they
     * go on.
     */
    private suspend fun processExpressAndPhone(expressInfo: ExpressAndPhoneBean): Boolean = showInterceptExpressDialogV2(expressInfo)
    private fun resetDeliverViewFrom(code: Int, msg: String, method: String) = showPreHandleError(msg)
    private suspend fun handleServerFallback(): Boolean = showEmptyPhoneDialog()
    /**
     * Despite their names, the parameters receive the interceptor's company and unit values, which
     * are stored as the company position and the company name.
     */
    private fun onFillResult(expressId: Int, expressName: String) { orderEditInfo.setPosition(expressId); orderEditInfo.setReceiverName(expressName) }
    private suspend fun fillExpressCompany(): Boolean = showCompanyDialogV2()
    // The layout's two-way binding of orderInfo is what carries these fields' text into orderEditInfo.
    private fun addTextChangedListener(vararg editTexts: EditText) { mBinding?.orderInfo = orderEditInfo }
    /**
     * Looks up each id with findViewById and hands the views, together with this activity, to
     * ViewClickBinder.bind.
     */
    private fun addClickMonitor(vararg ids: Int) = ViewClickBinder.bind(this, *ids.map { findViewById<View>(it) }.toTypedArray())

    /**
     * 开始取消单号
     */
    // 显示取消追投按钮
    private fun startAppendCancel() {
        canDeliverImediate()
        // openBoxCancel is made INVISIBLE rather than GONE, so it keeps its place in the layout
        // while the append-cancel button counts down.
        binding!!.btAppendCancel.visibility = View.VISIBLE
        binding!!.openBoxCancel.visibility = View.INVISIBLE
        // Cancelling the previous job first keeps two countdowns from writing the button text at
        // the same time.
        appendCancelJob?.cancel()
        // lifecycleScope cancels the job when the activity is destroyed, so the countdown does not
        // outlive the screen.
        appendCancelJob = lifecycleScope.launch {
            // appendCancelBtnStart is run on the main thread because it works with views.
            withContext(Dispatchers.Main) {
                appendCancelBtnStart()
            }
        }
    }

    /**
     * The label counts 29s down to 1s: step 0 shows 29s and step 28 shows 1s. Each delay(1000) is
     * a point where cancellation takes effect, so hideAppendCancel stops the countdown at the next
     * second.
     */
    private suspend fun CourierHttpDeliverActivity.appendCancelBtnStart() {
        // Counts down from 29s to 1s, one second per step
        repeat(29) {
            binding!!.apply {
                btAppendCancel.text = "取消追加(${29 - it}s)"
            }
            delay(1000)
        }
        // After the 29 seconds, the button is hidden only if the append panel is still up, meaning
        // the waiting panel, the append-finish button and the cancel button are all visible.
        if (binding!!.llDeliverOpenWaiting.visibility == View.VISIBLE
            && binding!!.btAppendFilish.visibility == View.VISIBLE
            && binding!!.btAppendCancel.visibility == View.VISIBLE
        )
            binding!!.btAppendCancel.visibility = View.GONE
    }


    /**
     * Moves the caret of the order field to the end of its current text.
     */
    private fun CourierHttpDeliverActivity.placeCursorAtEndOfOpenBoxInputNo() = binding?.openBoxInputNo?.apply {
        setSelection(length())
    }

    /**
     * An empty phone re-enables the field, and a phone containing * disables it so a masked number
     * cannot be edited. Any other value leaves the enabled state alone; in every case the caret
     * moves to the end.
     */
    private fun CourierHttpDeliverActivity.updatePhoneEditState(phone: String?) = binding?.openBoxInputPhone.apply {
        if (TextUtils.isEmpty(phone)) {
            this?.isEnabled = true
        } else if (phone?.contains("*") == true) {
            this?.isEnabled = false
        }
        this?.let { it.setSelection(it.length()) }
    }

    /**
     * Clicking openBoxInputEnter runs the enter branch of onViewClick, so a finished form is
     * submitted right away.
     */
    private fun clickOpenBoxInputEnter() = binding?.openBoxInputEnter?.performClick()

    /************************************************** 单号处理 */

    private suspend fun CourierHttpDeliverActivity.getExpressInfo(expressNo: String): ExpressAndPhoneBean? {
        // Shows the base loading indicator, then suspends until ExpressInfoCallback resumes with
        // the presenter's bean or null. The pre-handler calls the two-argument member instead.
        LogUtils3.debugTagged("newOrder", "开始预处理")
        showLoading()
        return suspendCoroutine { cont ->
            getPresenter()!!.queryExpressAndPhone(
                expressNo,
                smartBoxSn,
                null,
                ExpressInfoCallback(this@getExpressInfo, cont)
            )
        }
    }

    /**
     * The UI work is posted onto lifecycleScope, but the continuation is resumed straight after
     * posting, so the suspended caller may go on before the toast or the clear has run. A second
     * invoke would resume twice, which throws IllegalStateException.
     */
    private inner class ExpressInfoCallback(
        private val activity: CourierHttpDeliverActivity,
        private val continuation: kotlin.coroutines.Continuation<ExpressAndPhoneBean?>
    ) : (ExpressAndPhoneBean?, String?) -> Unit {
        override fun invoke(bean: ExpressAndPhoneBean?, s: String?) {
            LogUtils3.debugTagged("newOrder", "预处理结果:$bean, $s")
            activity.lifecycleScope.launchInScope {
                //关闭加载框，
                activity.hideLoading()
                // A null bean means the lookup failed: the message, when there is one, is toasted
                // and the whole form is cleared.
                if (bean == null) {
                    //失败提示
                    if (s != null) {
                        ToastUtils.displayToast(activity, s)
                    }
                    //清除列表
                    activity.orderEditInfo.clear()
                }
            }
            //恢复协程，返回预处理结果
            continuation.resume(bean)
        }
    }

    /************************************************** 选择科目 */

    private suspend fun CourierHttpDeliverActivity.showPackageList(
    ): MultiplePackagesInfo? {
        //使用协程封装列表选择
        return suspendCoroutine { cont ->
            showPackageList(
                cont as Continuation<Any?>,
                orderEditInfo.getPhone().orEmpty(),
                emptyList<MultiplePackagesInfo>()
            )
        }
    }

    /**
     * Resumes the waiting coroutine with the chosen package, or with null when none was chosen.
     */
    private class PackageChoiceCallback(
        private val continuation: kotlin.coroutines.Continuation<MultiplePackagesInfo?>
    ) : (MultiplePackagesInfo?) -> Unit {
        override fun invoke(info: MultiplePackagesInfo?) {
            LogUtils3.debugTagged("send_multi_chose", "选择了项目: $info")
            continuation.resume(info)
        }
    }

    /************************************************** 重置页面的代码 */

    private fun CourierHttpDeliverActivity.showPreHandleError(msg: String) {
        // resetDeliverView posts its work to the UI thread, so the toast may appear before the
        // fields are cleared.
        resetDeliverView()
        ToastUtils.showText(msg)
    }

    private fun CourierHttpDeliverActivity.resetDeliverViewAfterCancel() {
        resetDeliverView()
    }

    /**
     * Shared by the intercepted-parcel dialog and the guard in showPhoneCheck, which does nothing
     * while this dialog is showing.
     */
    private var inputDialog: JdOutDialog? = null//二次确认弹窗
    /**
     * Shared by handleOcrDetail's invalid-phone prompt and showEmptyPhoneDialog; each use
     * overwrites its texts and listener.
     */
    private var tipDialog: JdOutDialog? = null//提示弹窗


    private var expressNo = ""


    private var companyDialog: LoadingDialog? = null


    /**
     * 取件信息
     */
    private val orderEditTextInfo: OrderEditTextInfo get() = orderEditInfo


    override fun initActivity(savedInstanceState: Bundle?) {
        super.initActivity(savedInstanceState)
    }

    /**
     * Registers the listed ids with the click handler, binds the form to the layout and sets focus
     * listeners. It runs from initListeners, just before bindListeners.
     */
    fun initListener() {
        super.initListeners()
        addClickMonitor(
            R.id.bt_append_cancel,
            R.id.iv_back,
            R.id.iv_logo,
            R.id.tvExpressCompany,
            R.id.ll_super_big,
            R.id.ll_big,
            R.id.ll_mid,
            R.id.ll_small,
            R.id.ll_super_small,
            R.id.ivOcrDeliver,
            R.id.fragment_deliver_open_finish
        )
        addTextChangedListener(binding.openBoxInputPhone, binding.openBoxInputNo)

        binding.openBoxInputPhone.onFocusChangeListener =
            this.let { activity -> View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(activity, v, hasFocus) } }
        // bindListeners, which initListeners calls after this method, sets a new focus listener on
        // openBoxInputNo, so only the phone field keeps onInputFocusChange.
        binding.openBoxInputNo.onFocusChangeListener =
            this.let { activity -> View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(activity, v, hasFocus) } }
        binding.openBoxInputNo.onFocusChangeListener =
            this.let { activity -> View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(activity, v, hasFocus) } }


    }


    /**
     * Back presses and every finish() call pass through here. With a cell open, it only shows a
     * toast. Otherwise, unless canFinish has been set, it opens the finish dialog: type 2 when the
     * waiting panel shows the append-finish button, type 1 when the waiting panel is up without
     * it, and type 0 on the main form.
     */
    override fun finish() {
        LogUtils3.debug("是否开箱子?$isBoxOpened")
        if (isBoxOpened) {
            ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.please_put_in_order))
        } else {
            //退出页面初始化页面数据
            if (pageState == 3) {
                setSelectedType(2)
                setEditInfo(2, "")
                selectSizeTab(R.id.ll_mid)
            }
            // canFinish is set by relogin, exitSmartBoxSuccess and the confirm buttons of the
            // finish and reminder dialogs; only then does the real finish run.
            if (canFinish) {
                super.finish()
            } else {
                if (mContext != null) {
                    if (binding.llDeliverOpenWaiting.visibility == View.VISIBLE) {
                        if (binding.btAppendFilish.visibility == View.VISIBLE) {
                            finishWithStatus(2)
                        } else {
                            finishWithStatus(1)
                        }
                    } else {
                        finishWithStatus(0)
                    }
                }
            }
        }
    }

    /**
     * Shows count as plain text in fragmentDeliverUnHandleTv.
     */
    fun setTipCount(count: Int) {
        binding.fragmentDeliverUnHandleTv.text = count.toString()
    }

    /**
     * onViewClick hands over only the ids that its own when has no branch for, such as iv_back,
     * iv_logo, tvExpressCompany and ivOcrDeliver.
     */
    private fun onClickEvent(view: View?) {
        when (view?.id) {
            R.id.bt_append_cancel -> {
                if (InputValidator.isValidOrderNo(binding.openBoxInputNo.text.toString().trim { it <= ' ' })) {
                    if (!orderEditTextInfo.isFillComplete) {
                        if (TextUtils.isEmpty(orderEditTextInfo.orderNo)) {
                            orderEditTextInfo.orderNo = binding.openBoxInputNo.text.toString().trim { it <= ' ' }
                        }
                        if (orderEditTextInfo.isFillComplete) {
                            startAppendCancel()
                        } else {
                            preHandleExpressOrder()
                        }
                    } else {
                        orderEditTextInfo.orderNo = binding.openBoxInputNo.text.toString().trim { it <= ' ' }
                        appendCancelOrderList(orderEditTextInfo.orderNo)
                        binding.openBoxInputNo.setText("")
                        focusOrderInput(this@CourierHttpDeliverActivity)
                    }
                } else {
                    ToastUtils.displayToast(this@CourierHttpDeliverActivity, "单号格式有误")
                }
            }
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_logo -> {
                startActivity(Intent(this, OnlineHelpActivity::class.java))
            }

            R.id.fragment_deliver_open_finish -> {
                toOutOrder()
            }

            R.id.tvExpressCompany -> {
                focusPhoneInput(this@CourierHttpDeliverActivity)
                // Focuses the phone field and opens the soft keyboard first, then shows the
                // company list under binding.view; expressCompanyDialog must have been created in
                // initData.
                expressCompanyDialog!!.showAsDropDown(binding.view, 0, 0)
            }

            R.id.ll_super_big -> {
                selectSizeTab(R.id.ll_super_big)
                setEditInfo(4, getString(R.string.super_big))
            }

            R.id.ll_big -> {
                selectSizeTab(R.id.ll_big)
                setEditInfo(3, getString(R.string.big))

            }

            R.id.ll_mid -> {
                selectSizeTab(R.id.ll_mid)
                setEditInfo(2, getString(R.string.middle))

            }

            R.id.ll_small -> {
                selectSizeTab(R.id.ll_small)
                setEditInfo(1, getString(R.string.little))

            }

            R.id.ll_super_small -> {
                selectSizeTab(R.id.ll_super_small)
                setEditInfo(0, getString(R.string.super_little))

            }


            R.id.ivOcrDeliver -> {
                binding.ivOcrDeliver.requestFocus()
                // Focus moves to the OCR button first, then the base's initOcr starts recognition.
                initOcr()
            }
        }
    }

    /**
     * 追加订单
     */
    private fun appendCancelOrderList(orderNo: String?) {
        if (binding.listviewRecyclerview.adapter?.itemCount ?: 0 >= 100) {
            ToastUtils.displayToast(this@CourierHttpDeliverActivity, "一次最多寄件100单")
            return
        }
    }


    /**
     * 是否可以立即派件/取消
     */
    private fun canDeliverImediate(): Boolean {
        return true
    }

    /**
     * 隐藏追加取消按钮并取消对应的任务
     */
    private fun hideAppendCancel() {
        // Hides the append-cancel button and stops the countdown, so the countdown's final check
        // cannot run afterwards.
        binding.btAppendCancel.visibility = View.GONE
        appendCancelJob?.cancel()
    }

    /**
     * 清除弹出的dialog
     */
    private fun dismissPopup() {
        // Closes only the company popup; other dialogs are left as they are.
        if (expressCompanyDialog != null && expressCompanyDialog!!.isShowing) {
            expressCompanyDialog!!.dismiss()
        }
    }

    /**
     * 重置派件界面
     */
    private fun resetDeliverView() {
        // Posted with runOnUiThread because interceptor callbacks may call this off the main
        // thread; on the main thread it runs at once. It clears the form, shows the main panel,
        // re-enables the phone field and focuses the order field.
        runOnUiThread {
            orderEditTextInfo.clear()
            binding.llDeliverOpenWaiting.visibility = View.GONE
            binding.llDeliverMain.visibility = View.VISIBLE
            binding.openBoxInputPhone.setText("")
            binding.openBoxInputNo.setText("")
            binding.openBoxInputPhone.isEnabled = true
            binding.openBoxInputNo.requestFocus()
        }

    }

    /**
     * 获取当前选中的格口类型
     */
    private fun getBoxType(): Int =
        pageState

    /**
     * 设置订单的格口类型及名称
     */
    private fun setEditInfo(type: Int, name: String) {
        // Stores the size code and its display name in the form only. pageState, which becomes
        // BoxType, changes only through selectSizeTab or setSelectedType.
        orderEditTextInfo.boxSize = type
        orderEditTextInfo.boxSizeName = name
    }

    /**
     * Writes pageState directly, without changing any tab's look.
     */
    private fun setSelectedType(type: Int) {
        pageState = type
    }

    /**
     * 寄件
     */
    private fun toOutOrder() {
        if (!InputValidator.isValidOrderNo(binding.openBoxInputNo.text.toString().trim { it <= ' ' })) {
            //请输入正确的单号
            ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.toast_deliver_order_no_vaild))
        } else {
            orderEditTextInfo.orderNo = binding.openBoxInputNo.text.toString().trim { it <= ' ' }

            if (!orderEditTextInfo.isFillComplete) {
                preHandleExpressOrder()
            } else {

                if (TextUtils.isEmpty(binding.openBoxInputPhone.text.toString().trim { it <= ' ' })) {
                    ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.toast_deliver_phone_no_empty))
                    return
                }

                if (InputValidator.isPhoneNumber(binding.openBoxInputPhone.text.toString())) {
                    sendOrder(false)
                } else {
                    binding.openBoxInputPhone.setText("")
                    if (AgreementUrls.isSoundModeOn()) {
                        SoundPlayer.instance.playWithDelayRules(R.raw.number_error)
                    }
                    if (!TextUtils.isEmpty(binding.tvSuperSmall.text.toString().trim { it <= ' ' })) {
                        ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.toast_deliver_phone_empty))
                    }
                }
            }
        }

    }

    private fun removeOrderNo(): String? {
        // Takes the photo URL recorded for the current order out of uploadUrls and returns it, or
        // null when none was stored. Removing it means each URL goes out with a single deliver
        // request.
        return (uploadUrls as MutableMap<String?, String?>).remove(orderEditTextInfo.orderNo)
    }

    /**
     * isCancel is kept in isCancelling and sent as IsForcedInDelivery. The request always passes
     * false as the first deliverOrder argument, together with the order's photo URL; isBoxOpened
     * is cleared and an opening toast is shown.
     */
    private fun sendOrder(isCancel: Boolean) {
        LogUtils3.debug("开始发送订单")
        isCancelling = isCancel
        presenter.deliverOrder(false, removeOrderNo())
        isBoxOpened = false
        ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.opening_box))
    }


    /**
     * 调用预处理接口验证单号信息是否完整
     *
     * @param orderDetail 识别返回的订单详情
     */
    private fun preHandleExpressOrder(orderDetail: OcrOrderDetail? = null) {
        // Starts the interceptor chain for the current order number and OCR detail. The first
        // callback marks the form complete, and the second toasts its message when that message is
        // not empty.
        LogUtils3.logWithStack("", "开始请求撞库接口}")
        preDeliverHandler.preHandlerExpressOrder(lifecycleScope, orderEditTextInfo.orderNo, expressNo, orderDetail, {
            orderEditTextInfo.isFillComplete = true
        }, {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.displayToast(this@CourierHttpDeliverActivity, it)
            }
        })
    }

    /**
     * 处理ocr识别结果
     *
     * @param orderDetail  视频识别返回的订单详情
     */
    private fun handleOcrDetail(orderDetail: OcrOrderDetail) {
        binding.tvSuperSmall.performClick()
        // The warning shows only when OCR returned a non-empty phone that is not a valid number;
        // an empty phone goes straight to sendOcrOrder.
        if (!InputValidator.isPhoneNumber(orderDetail.phone) && !TextUtils.isEmpty(orderDetail.phone)) {
            if (tipDialog == null) {
                tipDialog = JdOutDialog(this@CourierHttpDeliverActivity)
            }
            tipDialog!!.setTitleText(getString(R.string.prompt))
            // The invalid phone is formatted into the tip_mobile_invalid_with_money template.
            tipDialog!!.setContentText(String.format(getString(R.string.tip_mobile_invalid_with_money), orderDetail.phone))
            tipDialog!!.setOnOutClickListener(object : JdOutDialog.OutClickListener {
                override fun onConfirm() {
                    sendOcrOrder(orderDetail)
                }
                override fun onCancel() {}
            })
            tipDialog!!.show()
        } else {
            sendOcrOrder(orderDetail)
        }
    }

    private fun sendOcrOrder(orderDetail: OcrOrderDetail) {
    }

    /**
     * 恢复所有格口选项的默认样式
     */
    private fun resetSizeTabs() {
        // Returns every size tab to a white card with primary-colored text and its own line color.
        // selectSizeTab calls this first, so only the tab it picks stays highlighted.
        binding.llSuperSmall.setCardBackgroundColor(resources.getColor(R.color.white))
        binding.tvSuperSmallNumber.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSuperSmall.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSuperSmallPrice.setTextColor(resources.getColor(R.color.primarytext))
        binding.lineSuperSmall.background = resources.getDrawable(R.color.super_small)
        binding.llSmall.setCardBackgroundColor(resources.getColor(R.color.white))
        binding.llMid.setCardBackgroundColor(resources.getColor(R.color.white))
        binding.llBig.setCardBackgroundColor(resources.getColor(R.color.white))
        binding.llSuperBig.setCardBackgroundColor(resources.getColor(R.color.white))
        binding.tvSmallNumber.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvMidNumber.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvBigNumber.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSuperBigNumber.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSmall.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvMid.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvBig.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSuperBig.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSmallPrice.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvMidPrice.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvBigPrice.setTextColor(resources.getColor(R.color.primarytext))
        binding.tvSuperBigPrice.setTextColor(resources.getColor(R.color.primarytext))
        binding.lineSmall.background = resources.getDrawable(R.color.colorAccent)
        binding.lineMid.background = resources.getDrawable(R.color.mid)
        binding.lineSuperBig.background = resources.getDrawable(R.color.super_big)
        binding.lineBig.background = resources.getDrawable(R.color.big)
    }

    /**
     * 选中格口类型并高亮对应的选项
     */
    private fun selectSizeTab(viewId: Int) {
        // Also sets pageState: big 3, middle 2, small 1, super big 4, super small 0. Any other id
        // only clears the highlight and leaves pageState as it was.
        resetSizeTabs()
        when (viewId) {
            R.id.ll_big -> {
                setSelectedType(3)
                binding.llBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                binding.tvBigNumber.setTextColor(resources.getColor(R.color.white))
                binding.tvBig.setTextColor(resources.getColor(R.color.white))
                binding.lineBig.background = resources.getDrawable(R.color.white)
                binding.tvBigPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_mid -> {
                setSelectedType(2)
                binding.llMid.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                binding.tvMidNumber.setTextColor(resources.getColor(R.color.white))
                binding.tvMid.setTextColor(resources.getColor(R.color.white))
                binding.lineMid.background = resources.getDrawable(R.color.white)
                binding.tvMidPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_small -> {
                setSelectedType(1)
                binding.llSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                binding.tvSmallNumber.setTextColor(resources.getColor(R.color.white))
                binding.tvSmall.setTextColor(resources.getColor(R.color.white))
                binding.lineSmall.background = resources.getDrawable(R.color.white)
                binding.tvSmallPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_super_big -> {
                setSelectedType(4)
                binding.llSuperBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                binding.tvSuperBigNumber.setTextColor(resources.getColor(R.color.white))
                binding.tvSuperBig.setTextColor(resources.getColor(R.color.white))
                binding.lineSuperBig.background = resources.getDrawable(R.color.white)
                binding.tvSuperBigPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_super_small -> {
                setSelectedType(0)
                binding.llSuperSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                binding.tvSuperSmallNumber.setTextColor(resources.getColor(R.color.white))
                binding.tvSuperSmall.setTextColor(resources.getColor(R.color.white))
                binding.lineSuperSmall.background = resources.getDrawable(R.color.white)
                binding.tvSuperSmallPrice.setTextColor(resources.getColor(R.color.white))
            }

            else -> {
            }
        }
    }


    /**
     * 设置箱子的状态，用来设置其小箱子的比例
     *
     * @param type 1:正常情况下使用的普通格口；2：在本地不存在其单号的默认使用的格口
     */
    private fun setPendingStatus(type: Int) {
        // Type 1 turns tvSuperSmall's text white and type 2 turns it main_color; any other type
        // changes nothing. Both run through runOnUiThread.
        if (type == 1) {

            runOnUiThread {
                binding.tvSuperSmall.setTextColor(ContextCompat.getColor(this as Context, R.color.white))
            }
        } else if (type == 2) {
            runOnUiThread {
                    binding.tvSuperSmall.setTextColor(
                        ContextCompat.getColor(
                            this as Context,
                            R.color.main_color
                        )
                    )

            }
        }
    }

    /**
     * 启用所有扫描界面，避免扫码界面禁用
     */
    private fun enableScanViews() {
        // Re-enables the three scan views that onActivityResult disables while it submits a scan
        // result. The enter branch calls this on each early return.
        binding.openBoxInputScan.isClickable = true
        binding.openBoxInputScanImg.isClickable = true
        binding.fragmentDeliverOpenFinish.isClickable = true
    }

    /**
     * 核对手机号后的回调
     *
     * @param isValid 手机号是否有效
     */
    private fun showPhoneCheck(isValid: Boolean, deliverOrderRules: ExpressAndPhoneBean) {
        // Returns at once while inputDialog is showing, so the company popup is not opened on top
        // of the intercepted-parcel prompt.
        if (inputDialog != null && inputDialog!!.isShowing) {
            return
        }

        val willShowCompanyDialog = expressCompanyDialog != null

        if (willShowCompanyDialog) {
            expressReady = true
            resetInputState()
            showExpressCompanyDialog(deliverOrderRules)
        }
        // For an invalid result, a phone field that still holds a well-formed number marks the box
        // as opened; either way focus goes back to the phone field.
        if (!isValid) {
            if (InputValidator.isPhoneNumber(binding.openBoxInputPhone.text.toString())) {
                isBoxOpened = true
            }

            binding.openBoxInputPhone.requestFocus()
        }


    }


    /**
     * 去验证手机号码是否有效
     */
    private fun validMobile(expressCompany: String, phone: String) {
        // The presenter's answer is cast to ValidMobileDeliveryBean, so any other type throws
        // ClassCastException before onValidMobile runs.
        presenter.checkExpressPhone(smartBoxSn, phone) { onValidMobile(it as ValidMobileDeliveryBean) }
    }

    /**
     * 验证手机号的数据返回
     *
     * @param data 手机号验证信息类<br></br>
     */
    fun onValidMobile(data: ValidMobileDeliveryBean) {
        LogUtils3.logWithStack("验证手机号的数据返回", data.toString())

        handleValidMobile(this@CourierHttpDeliverActivity, data) }

    /**
     * 开门入箱的返回结果
     *
     * @param data 开门返回的数据
     */
    fun onPutInBox(data: Array<Any?>) {
        // The door-open sound plays only with sound mode on and when boxType is not 2.
        if (AgreementUrls.isSoundModeOn() && boxType != 2) {
            SoundPlayer.instance.playWithDelayRules(R.raw.open_the_door_success)
        }
        // Reads fixed positions of the array as strings: index 11 is shown as the cabinet and
        // index 1 as the door. An array shorter than 12 entries throws.
        val cabinetNo = data[11] as String
        val doorNo = data[1] as String
        val orderNo = data[5] as String
        binding.tvGekouNumber.text = getString(R.string.string_cellname, cabinetNo, doorNo)
    }


    /**
     * Both buttons send the order. Cancel sends it with isCancelling false and confirm with true,
     * which becomes IsForcedInDelivery; each plays its own sound when sound mode is on.
     */
    private class DialogListener(private val activity: CourierHttpDeliverActivity) : JdOutDialog.OutClickListener {
        override fun onCancel() {
            activity.sendOrder(false)
            LogUtils3.debug("MainActivity : 4718 ---> addClickMonitor [取消强制] ")
            if (AgreementUrls.isSoundModeOn()) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_force)
            }
        }

        override fun onConfirm() {
            activity.sendOrder(true)
            LogUtils3.debug("MainActivity : 4718 ---> addClickMonitor [确认强制] ")
            if (AgreementUrls.isSoundModeOn()) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_enter)
            }
        }
    }

    companion object {

        /**
         * Picks the phone layout (CourierHttpDeliverPhoneActivityV2) when the device is not a PDA
         * and the phone-model setting is on, otherwise the pad activity. Neither branch starts
         * this class. The extras carry boxType 4, the OCR type, the station id and the box serial
         * as "result_string".
         */
        fun start(context: Context, ocrType: Int, boxSn: String, boxStationId: String) {
            val intent = Intent()
            if (!isPdaDevice() && SettingBean.getInstance(context).isPhoneModel) {
                intent.setClass(context, CourierHttpDeliverPhoneActivityV2::class.java)
            } else {
                intent.setClass(context, CourierHttpPadDeliverActivity::class.java)
            }
            intent.putExtra("boxType", 4)
            intent.putExtra("ocrType", ocrType)
            intent.putExtra("boxStationId", boxStationId)
            intent.putExtra("result_string", boxSn)
            context.startActivity(intent)
        }

        /**
         * Focuses the phone field and opens the soft keyboard on it.
         */
        private fun focusPhoneInput(cpDeliverActivity: CourierHttpDeliverActivity) {
            cpDeliverActivity.binding.openBoxInputPhone.requestFocus()
            KeyboardUtils.showSoftKeyboard(cpDeliverActivity, cpDeliverActivity.binding.openBoxInputPhone)
        }

        private fun onInputFocusChange(activity: CourierHttpDeliverActivity, view: View?, hasFocus: Boolean) {
            if (!hasFocus && !activity.isBoxOpened && !activity.orderEditTextInfo.isFillComplete) {
                TextUtils.isEmpty(activity.orderEditTextInfo.orderNo)
            }
        }

        /**
         * Nothing happens when data is null or excuteResult is false. When it is true, a reminder
         * flag opens forceInDialog, and no reminder sends the order unforced at once. When
         * excuteResult is null, neither branch sends, and only the not-put-in sound plays if sound
         * mode is on.
         */
        private fun handleValidMobile(activity: CourierHttpDeliverActivity, data: ValidMobileDeliveryBean?) {
            if (data != null && data.excuteResult != false) {
                if (data.excuteResult == true) {
                    if (data.isReminderMobile == true) {
                        if (activity.forceInDialog == null) {
                            activity.forceInDialog = JdOutDialog(activity)
                            activity.forceInDialog!!.setTitleText("提示")
                            activity.forceInDialog!!.setEnterText("强制入库")
                            activity.forceInDialog!!.setCancelText("暂不入库")
                        }
                        activity.forceInDialog!!.setContentText(data.excuteMsg)
                        activity.forceInDialog!!.setOnOutClickListener(DialogListener(activity))
                        activity.forceInDialog!!.show()
                    } else {
                        activity.sendOrder(false)
                    }
                } else if (AgreementUrls.isSoundModeOn()) {
                    SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                }
            }
        }
    }

    private var selectedIndex = 0
    private var lastOrderNo: String? = null
    private var deliverMode = 0


    /**
     * Shown only while the main panel is visible, at the bottom and lifted by the navigation bar
     * height. Choosing a product writes its position and name into the form; unlike
     * showCompanyDialogV2, no coroutine waits on it.
     */
    private fun showExpressCompanyPopup(expressInfo: ExpressAndPhoneBean) {
        if (binding!!.llDeliverMain.visibility != View.VISIBLE) return
        expressCompanyDialog!!.isClippingEnabled = false
        expressCompanyDialog!!.showAtLocation(
            binding!!.root, Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this)
        )
        expressCompanyDialog!!.setOnQueryLinsenter(object :
            ExpressCompanyDialog.QueryListener {
            override fun onQuery(position: Int, product: String) {
                orderEditInfo.setPosition(position)
                orderEditInfo.setReceiverName(product)
                expressReady = false
            }

            override fun onCompanyChoose() {
                expressReady = false
            }

            override fun cancel() {
            }

        })
    }

    /**
     * 显示快递公司弹窗
     */
    private suspend fun showCompanyDialogV2(): Boolean {
        // Resumes with false after a product is picked through onQuery or on a dismiss with a
        // receiver name set, and with true after onCompanyChoose, on a dismiss with no receiver
        // name, or when the main layout is hidden.
        return suspendCoroutine<Boolean> { continuation ->
            if (binding!!.llDeliverMain.visibility != View.VISIBLE) {
                continuation.resume(true)
                return@suspendCoroutine
            }
            // Clipping is turned off so the popup may be placed at the bottom above the navigation
            // bar without being clipped to the screen area.
            expressCompanyDialog!!.isClippingEnabled = false
            expressCompanyDialog!!.showAtLocation(
                binding!!.root, Gravity.BOTTOM, 0, DisplayUtils.getNavigationBarHeight(this)
            )
            expressCompanyDialog!!.setOnQueryLinsenter(object :
                ExpressCompanyDialog.QueryListener {
                override fun onQuery(position: Int, product: String) {
                    orderEditInfo.setPosition(position)
                    orderEditInfo.setReceiverName(product)
                    expressReady = false
                    continuation.resume(false)
                }

                override fun onCompanyChoose() {
                    expressReady = false
                    continuation.resume(true)
                }

                // A cancel closes the dialog; its dismiss listener below resumes the continuation.
                override fun cancel() {
                }

            })
            // Resuming a continuation that has already resumed throws IllegalStateException, which
            // the catch below swallows. This happens when a choice has already resumed it.
            expressCompanyDialog?.setOnDismissListener {
                // a choice may already have resumed the continuation
                try {
                    // The dismiss resumes with true when no receiver name is set and with false
                    // otherwise. After a choice the continuation has already resumed.
                    if (TextUtils.isEmpty(orderEditInfo.getReceiverName())) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 空手机号弹窗
     */
    private suspend fun showEmptyPhoneDialog(): Boolean {
        // Resumes with false when the courier chooses to go on, and with true after resetting the
        // form when they decline. The title is set only when this method creates tipDialog; if
        // handleOcrDetail created it first, the title that method set stays.
        return suspendCoroutine<Boolean> {
            if (tipDialog == null) {
                tipDialog = JdOutDialog(mContext)
                tipDialog?.setTitleText("提示")
            }
            tipDialog?.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
            tipDialog?.setEnterText("继续录入")
            tipDialog?.setCancelText("暂不录入")
            tipDialog?.setOnOutClickListener(object : JdOutDialog.OutClickListener {
                override fun onConfirm() {
                    it.resume(false)
                }

                override fun onCancel() {
                    resetDeliverView()
                    it.resume(true)
                }
            })
            tipDialog?.show()
        }
    }

    /**
     * 温馨提示弹窗
     */
    private fun showWarmPrompt(code: Int, content: String, mobile: String) {
        // Runs on the UI thread and shows the waiting dialog only when it exists, is not already
        // showing, and the activity is resumed (isSmsSent). On confirm, code 408 sends the order
        // again with true as the first deliverOrder argument; any other code only closes the
        // dialog.
        runOnUiThread {
            try {
                if (mContext == null) return@runOnUiThread

                if (getWaitingDialog() != null && !getWaitingDialog()!!.isShowing) {
                    if (isSmsSent) {
                        SoundPlayer.getInstance().preload(14)

                        getWaitingDialog()!!.show()
                        getWaitingDialog()!!.setTitleText(getString(R.string.warm_prompt))
                            .setEnterText(getString(R.string.alert_ok))
                        getWaitingDialog()!!.setContent(content)
                        getWaitingDialog()!!.setOnConfirmListener {
                            if (code == 408) {
                                presenter!!.deliverOrder(true, removeOrderNo())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 投递完成弹窗
     */
    private fun showFinishDialog(type: Int) {
        // Does nothing while weightDialog is missing or already showing, so a second finish
        // request does not stack a dialog. Type 0 reports the delivery total with no cancel
        // button; types 1 and 2 ask the courier to confirm the package is in the cell.
        if (weightDialog != null && !weightDialog!!.isShowing) {
            weightDialog?.show()
            if (type == 0) {
                weightDialog?.setTitleText(getString(R.string.package_delivery_finish))
                    ?.setContentText(String.format(getString(R.string.current_delivery_total), ocrType))
                    ?.setCancelVisible(false)
                    ?.setEnterText(getString(R.string.alert_confirm))
            } else {
                weightDialog?.setTitleText(getString(R.string.package_delivery_finish))
                    ?.setContentText("请确认包裹已放入格口")
                    ?.setCancelVisible(true)
                    ?.setCancelText("取消")
                    ?.setEnterText(getString(R.string.alert_confirm))
            }
            weightDialog?.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                override fun onConfirm() {
                    // canFinish is set before the presenter call, so the finish() that follows the
                    // presenter's answer closes the screen instead of reopening this dialog.
                    canFinish = true
                    weightDialog?.dismiss()
                    when (type) {
                        0 -> {
                            // Type 0 exits the smart box only when smartBoxSn is not blank.
                            if (InputValidator.isNotBlank(smartBoxSn)) {
                                presenter!!.exitSmartBox(smartBoxSn)
                            }
                        }
                        1 -> {
                            presenter!!.confirmWxDeliver(1)
                        }
                        2 -> {
                            // Type 2 stops the append countdown before confirming the append box,
                            // so its final check cannot hide the button afterwards.
                            hideAppendCancelTrack()
                            presenter!!.confirmAppendBox(1)
                        }
                    }
                }

                override fun onCancel() {
                    weightDialog?.dismiss()
                }
            })
        }

    }

    /**
     * 拦截件快递提示
     */
    private suspend fun showInterceptExpressDialogV2(expressInfo: ExpressAndPhoneBean): Boolean {
        // Plays the intercepted sound and sets the form's focus flag. While that flag is set,
        // handleBarcodeOrder and the enter button ignore input. Confirm clears the flag, stores
        // expressInfo.isForce as the form's IsForce value and resumes with false so the chain goes
        // on. Cancel clears the flag, resets the form and resumes with true.
        return suspendCoroutine {
            SoundPlayer.getInstance().playThrottled(R.raw.express_number_intercepted)
            LogUtils3.debug("显示拦截弹出框")
            orderEditInfo.setHasFocus(true)
            if (inputDialog == null) {
                inputDialog = JdOutDialog(mContext)
                inputDialog?.setTitleText("温馨提示")
            }
            inputDialog?.setContentText(
                """
                    该订单快递公司判定为拦截件，
                    录入系统导致产生罚款需自行承担后果！
                    （具体原因：${expressInfo.msg ?: "拦截订单"}）
                    """.trimIndent()
            )

            // Force with logistics push gives the store-and-sync button, force alone gives
            // store-only, and anything else gives continue.
            inputDialog?.setEnterText(
                when {
                    expressInfo.isForce && expressInfo.isPushLogistics -> "入库并同步物流"
                    expressInfo.isForce && !expressInfo.isPushLogistics -> "仅入库不同步物流"
                    else -> "继续录入"
                }
            )
            inputDialog?.setCancelText("暂不录入")
            inputDialog?.setOnOutClickListener(object : JdOutDialog.OutClickListener {
                override fun onConfirm() {
                    orderEditInfo.setHasFocus(false)
                    orderEditInfo.setForceSms(expressInfo.isForce)
                    it.resume(false)
                }

                override fun onCancel() {
                    orderEditInfo.setHasFocus(false)
                    resetDeliverView()
                    it.resume(true)
                }
            })
            // The company popup is closed first so it does not stay over the prompt.
            dismissPopup()
            inputDialog?.show()
        }
    }

    /**
     * While it is showing, OCR results, barcodes and expressNoForOcr are ignored.
     */
    var messageDialog: SimpleMessageDialog? = null
        private set


    /**
     * The scan dialog used on devices without the phone-model setting. handleBarcodeOrder closes
     * it when a barcode arrives.
     */
    private var boxInputDialog: ScanDialog? = null


    private fun clearPendingState() {
        pauseScan()
    }

    private fun restartScan() {
        resumeScan()
    }

    private fun onEmptyReset() {
    }

    private fun playPromptSound() {
        SoundPlayer.getInstance().play(17, false, 0)
        lifecycleScope
    }

    /**
     * The dialog shows only while the activity is resumed; otherwise the continuation resumes with
     * null at once. The chosen package resumes it through the dialog's listener.
     */
    override fun showPackageList(continuation: Continuation<Any?>, phone: String, boxPacks: List<*>) {
        if (isSmsSent) {
            val dialog = MultiPackageDialog()
            dialog.setPackages(boxPacks.filterIsInstance<MultiplePackagesInfo>())
            dialog.setUserName(phone.toString())
            dialog.setOnPackageSelectedListener { continuation.resume(it) }
            dialog.show(supportFragmentManager, "multiPackage")
        } else {
            continuation.resume(null)
        }
    }

    /**
     * Returns empty while the message dialog or weightDialog is showing or the waiting panel is
     * up; otherwise it returns the current order number, or empty when there is none.
     */
    override val expressNoForOcr: String
        get() {
            if ((messageDialog != null && messageDialog!!.isShowing) || weightDialog != null && weightDialog!!.isShowing || binding!!.llDeliverOpenWaiting.visibility == View.VISIBLE) {
                return ""
            }
            return orderEditInfo.getOrderNo() ?: ""
        }

    override fun createPresenter(): HttpDeliverPresenter {
        return HttpDeliverPresenter(mContext)
    }

    /**
     * Adds SmartBoxSn and OrderId to the map from getLoginHeaders. An unset orderId is sent as the
     * text "null", because toString on a null String? gives that.
     */
    fun getCancelDeliverParams(): HashMap<String, String> {
        val map: HashMap<String, String> = RequestParams.getLoginHeaders(mContext) as HashMap<String, String>
        map["SmartBoxSn"] = smartBoxSn.toString()
        map["OrderId"] = orderId.toString()
        LogUtils3.debugTagged("sms_force", "取消投柜:  ${LogUtils3.format(map)}")
        return map
    }

    /**
     * On the special device, a batch result (isSingle false) goes straight to the presenter.
     * Otherwise the barcode is handled first and its photo uploaded once per number; the phone is
     * applied only when the current order number contains the scanned one, so a phone read with
     * another parcel's number is dropped.
     */
    override fun onOcrResult(
        expressNumber: String?,
        mobile: String,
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
            if (!photoMap.containsKey(expressNumber)) {
                uploadPhoto(expressNumber!!)
            }
        }
        if (!TextUtils.isEmpty(mobile)) {
            if (!TextUtils.isEmpty(expressNumber)) {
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
        // The spinner is shown on the main thread because the interceptor chain may call this from
        // another dispatcher.
        withContext(Dispatchers.Main) {
            loadingDialog()
        }
        // The presenter's message is dropped here; a null bean is handed back as it is, and the
        // spinner is closed in either case.
        val result = suspendCoroutine<ExpressAndPhoneBean?> { continuation ->
            getPresenter()!!.queryExpressAndPhone(expressNo.toString(), smartBoxSn, detail) { bean, _ ->
                dismissDialog()
                continuation.resume(bean)
            }
        }
        return result
    }

    /**
     * The upload goes to the presenter with the bitmap, path and file; canDeliver always returns
     * true, so the early return is never taken.
     */
    override fun onPhotoSaved(bitmap: Bitmap?, file: File?, path: String?) {
        if (!canDeliver()) {
            return
        }
        getPresenter()?.uploadPhoto(bitmap, path, file)
    }

    fun createViewBinding() =
        ActivityHttpDeliverBinding.inflate(layoutInflater)

    /**
     * Returns to the main form. With isCancelAndContinue, the phone is cleared through the delete
     * button and the order number kept, and the phone field gets focus after 400 ms. Otherwise the
     * whole form is cleared with sms type "0". Both ways re-enable the phone field, clear
     * isBoxOpened and refresh the grid.
     */
    override fun showCancel(bean: CancelBean?, isCancelAndContinue: Boolean) {
        onEmptyReset()
        clearPendingState()
        binding!!.llDeliverMain.setVisibility(View.VISIBLE)
        binding!!.llDeliverOpenWaiting.setVisibility(View.GONE)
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
        getPresenter()!!.queryGridInfo(
            smartBoxSn, if (boxType == 3) true else false
        )
    }

    /**
     * Creates progressDialog on first use and shows it not cancelable, but only when it is not
     * already showing; the work is posted through launchWithScope.
     */
    fun loadingDialog() {
        lifecycleScope.launchWithScope {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(mContext)
            }
            if (!progressDialog!!.isShowing && canDeliver()) {
                progressDialog!!.show()
                progressDialog!!.setCancelable(false)
            }
        }
    }

    /**
     * Builds the same map as getCancelDeliverParams and adds IsSetCellFault set to "1", which
     * marks the cell as faulty in the cancel request.
     */
    fun getCellFaultCancelParams(): HashMap<String, String> {
        val map: HashMap<String, String> = RequestParams.getLoginHeaders(mContext) as HashMap<String, String>
        map["SmartBoxSn"] = smartBoxSn.toString()
        map["OrderId"] = orderId.toString()
        map["IsSetCellFault"] = "1"
        LogUtils3.debugTagged("sms_force", "格口错误, 取消投柜:  ${LogUtils3.format(map)}")
        return map
    }

    /**
     * On a non-special device, a missing order number or detail only writes the number into the
     * form. Otherwise the scan dialog closes, and the barcode is ignored while a blocking dialog
     * or the waiting panel is up, while the phone choice or intercepted-parcel prompt is open, or
     * when the same number arrives again without a detail.
     */
    fun handleBarcodeOrder(orderNo: String?, detail: OcrOrderDetail?) {
        //非海康疑似扫描枪
        if (!isSpecialDevice() && (orderNo == null || detail == null)) {
            orderEditInfo.updateOrderNo(orderNo)
            LogUtils3.debug("非海康把枪,缺少信息")
            //非海康扫描枪,没有识别结果, 仅显示
            return
        }
        LogUtils3.debugTagged("test", "收到巴枪扫描的订单号:$orderNo")
        boxInputDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        //正在输入  或者 订单号已有  忽略
        if ((messageDialog?.isShowing == true) || (expressCompanyDialog?.isShowing == true) || (weightDialog?.isShowing == true)) return
        if (binding!!.llDeliverOpenWaiting.getVisibility() == View.VISIBLE) return
        // mobileEditable maps to isEditable, which showMobileDialog sets to true while the phone
        // list is open.
        if (orderEditInfo.mobileEditable) return
        if (orderEditInfo.hasFocus()) return

        if (orderEditInfo.getOrderNo() == orderNo) {
            if (detail == null) {
                return
            }
        }
        isBoxOpened = false
        orderEditInfo.updateOrderNo(orderNo)
        //订单号完成  下一个焦点
        binding!!.openBoxInputPhone.requestFocus()
        // The OCR detail is applied only when the form is not yet complete; checkFinish maps to
        // isFillComplete.
        if (!orderEditInfo.checkFinish()) {
            fillOrderDetail(detail)
        }

    }

    /**
     * Ignored while the message dialog or weightDialog shows, while the waiting panel is up, or
     * while the phone list is open; otherwise the phone is written with origin OCR.
     */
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

    /**
     * Closes progressDialog only when it exists and is showing; the work is posted through
     * launchWithScope.
     */
    fun dismissDialog() {
        lifecycleScope.launchWithScope {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    fun setForcedMode(isForce: Boolean) {
        this.forcedMode = isForce
    }


    /**
     * Builds the deliver request from the login headers and the form. SmsType takes the form's sms
     * type only for a masked phone: "138****5678" sends it, while "13812345678" sends "0". A
     * forced request also adds ExcludeCellSn from boxNo, for example "A1,B2", and uses !!, so it
     * needs a cell collected earlier.
     */
    override fun getDeliverParams(forced: Boolean): MutableMap<String, String> {
        val expressOrdersNo = orderEditInfo.orderNo.toString()
        val phoneNum = orderEditInfo.phone.toString()
        val map = (RequestParams.getLoginHeaders(mContext) as HashMap<String, String>).apply {
            // The box serial is the smartBoxSn passed in, as in the cancel and confirm
            // parameters.
            put("SmartBoxSn", smartBoxSn)
            put("ExpressNo", expressOrdersNo)
            put("ExpressId", orderEditInfo.position.toString())
            put("RecvPhone", phoneNum)
            put("BoxType", getBoxType().toString())
            put("IsForce", orderEditInfo.isForceSms.toString())
        }
        if (phoneNum.contains("*")) {
            map["SmsType"] = orderEditInfo.smsType
        } else {
            map["SmsType"] = "0"
        }

        // The log is written before ExcludeCellSn, SortType, PhoneSource, OutName and
        // IsForcedInDelivery are added, so it shows only the earlier keys.
        LogUtils.debugTagged("sms_force", "投柜:  " + LogUtils.format(map))
        if (forced) {
            map["ExcludeCellSn"] = boxNo!!
        }
        // count is the sort type that showGridInfo copied from the grid answer.
        map["SortType"] = orderEditInfo.count.toString()
        map["PhoneSource"] = orderEditInfo.originCode.toString()
        map["OutName"] = orderEditInfo.remark.toString()
        map["IsForcedInDelivery"] = isCancelling.toString()
        return map
    }

    fun getPageTitle(): String {
        return getString(R.string.package_delivery)
    }


    /**
     * Needs orderId set, because of !!. SmsType follows the same masked-phone rule as
     * getDeliverParams, and a null remark is sent as an empty OutName.
     */
    override fun getConfirmParams(): MutableMap<String, String> {
        val map = RequestParams.getLoginHeaders(mContext) as HashMap<String, String>
        map["SmartBoxSn"] = smartBoxSn
        map["BusinessOrderId"] = (orderId!!)
        if (orderEditInfo.phone != null && orderEditInfo.phone!!.contains("*")) {
            map["SmsType"] = orderEditInfo.smsType
        } else {
            map["SmsType"] = "0"
        }
        map["PhoneSource"] = orderEditInfo.originCode.toString()
        map["OutName"] = orderEditInfo.remark ?: ""
        LogUtils.debugTagged(
            "sms_force", "确认订单: " + LogUtils.format
                (map)
        )
        return map
    }

    fun setAppendCount(appendCount: Int) {
        this.appendCount = appendCount
    }

    fun setCloseBoxState(closeBoxState: Int) {
        this.closeBoxState = closeBoxState
    }


    /**
     * Shows the add-company toast, then hideAll closes the screen through exitSmartBoxSuccess.
     */
    override fun hideDialog() {
        ToastUtils.displayToast(mContext, getString(R.string.please_add_delivery_company))
        hideAll()
    }

    fun getSendOrder(sendOrderBean: SendOrderBean) {
        lifecycleScope.launchInLifeScope {
            hideLoading()
            // A failed send or a blank order id shows the server message and keeps the main form,
            // so orderId and boxNo stay as they were.
            if (!sendOrderBean.isSendSuccess || InputValidator.isBlank
                    (sendOrderBean.orderId)
            ) {
                showErrorTip(
                    0, sendOrderBean.sendMsg,
                    "input"
                )
                return@launchInLifeScope
            }
            orderId = sendOrderBean.orderId
            // Collect the cells used so far; they are sent as ExcludeCellSn
            boxNo = if (InputValidator.isNotBlank(boxNo)) {
                boxNo + "," + sendOrderBean.deskBoxNo
            } else {
                sendOrderBean.deskBoxNo
            }
            if (sendOrderBean.isSendSuccess) {
                restartScan()
                resetPendingState()
                binding.llDeliverMain.visibility = View.GONE
                binding.llDeliverOpenWaiting.visibility = View.VISIBLE
                binding.openBoxOutputCompany.text =
                    getString(R.string.express_company_label) +
                            orderEditInfo.receiverName

                binding.openBoxOutputNumber.text =
                    String.format(getString(R.string.express_no), sendOrderBean.expressNo)

                binding.openBoxOutputPhone.text = sendOrderBean.recvPhone

                binding.btAppendCancel.visibility = View.GONE
                binding.btAppendFilish.visibility = View.GONE
                binding.btnUpdatePhone.visibility = View.VISIBLE
                binding.openBoxCancel.visibility = View.VISIBLE
                // boxStatus 0 means a cell was given: the desk and cell numbers and the confirm
                // button are shown, and the cancel button reads cancel_delivery. Any other status
                // shows box_fail and the reselect_box label. onViewClick later reads that label to
                // pick between a forced resend and a cancel.
                if (sendOrderBean.boxStatus == 0) {
                    if (getDeliverType() == 1) {
                        ToastUtils.displayToast(mContext, getString(R.string.order_finish_and_close_box))
                        setCloseBoxState(0)
                    }
                    binding.openBoxCancel.setText(R.string.cancel_delivery)
                    binding.openBoxCancel.setTextColor(resources.getColor(R.color.primarytext))
                    binding.openBoxCancel.background = resources.getDrawable(R.drawable.deliver_open_cancel_bg)

                    binding.tvGekouNumber.text = ((sendOrderBean.deskNo + getString(R.string.desk_no) +
                            sendOrderBean.deskBoxNo + getString(R.string.box_no)))
                    binding.btConfirmFilish.visibility = View.VISIBLE
                } else {
                    binding.openBoxCancel.setTextColor(resources.getColor(R.color.white))
                    binding.openBoxCancel.background = resources.getDrawable(R.color.tab_bar_blue)
                    binding.openBoxCancel.setText(R.string.reselect_box)
                    binding.tvGekouNumber.setText(R.string.box_fail)
                    binding.btConfirmFilish.visibility = View.GONE
                }
                if (companyDialog != null && companyDialog!!.isShowing) {
                    companyDialog!!.dismiss()
                }
            } else {
                showErrorTip(
                    0, sendOrderBean.sendMsg,
                    "input"
                )
            }
        }
    }

    /**
     * Sets up the append panel. The second and third arguments are shown as the express number and
     * phone texts. The box's smartBoxSn is added to boxNo, and the countdown for cancelling the
     * append starts at the end.
     */
    fun getAppendOrder(boxInfo: MultiplePackagesInfo, expressId: String, phone: String) {
        lifecycleScope.launchInLifeScope {
            hideLoading()
            orderId = boxInfo.boxOrderId
            // Collect the cells used so far; they are sent as ExcludeCellSn
            boxNo = if (InputValidator.isNotBlank(boxNo)) {
                boxNo + "," + boxInfo.smartBoxSn
            } else {
                boxInfo.smartBoxSn
            }

            restartScan()
            resetPendingState()
            binding.llDeliverMain.visibility = View.GONE
            binding.llDeliverOpenWaiting.visibility = View.VISIBLE
            // The phone-change and cancel buttons become INVISIBLE, so during an append only the
            // append buttons can be used.
            binding.btnUpdatePhone.visibility = View.INVISIBLE
            binding.openBoxCancel.visibility = View.INVISIBLE
            binding.openBoxOutputCompany.text =
                getString(R.string.express_company_label) + orderEditInfo.receiverName
            binding.openBoxOutputNumber.text = String.format(getString(R.string.express_no), expressId)
            binding.openBoxOutputPhone.text = phone
            if (getDeliverType() == 1) {
                ToastUtils.displayToast(
                    mContext, getString(R.string.order_finish_and_close_box)
                )
                setCloseBoxState(0)
            }
            binding.openBoxCancel.setText(R.string.cancel_delivery)
            binding.openBoxCancel.setTextColor(resources.getColor(R.color.primarytext))
            binding.openBoxCancel.background = resources.getDrawable(R.drawable.deliver_open_cancel_bg)
            binding.tvGekouNumber.text = ((boxInfo.subsidiaryCode +
                    getString(R.string.desk_no) + boxInfo.subsidiaryBoxCode +
                    getString(R.string.box_no)))
            binding.btConfirmFilish.visibility = View.GONE
            binding.btAppendFilish.visibility = View.VISIBLE
            runPendingDeliver()
        }
    }

    // 各种尺寸箱子数量
    private var superSmallNum = 0
    /**
     * These counts come from the last grid answer. The enter button refuses size codes 1 to 4
     * while the matching count is 0; super small (code 0) has no such check.
     */
    private var smallNum = 0
    private var middleNum = 0
    private var largeNum = 0
    private var xLargeNum = 0


    private var expressCompanyDetailDialog: JdOutDialog? = null
    private var isCon = false
    private var boxStationId: String? = null

    /**
     * Reads the extras and creates the company list and popup before the grid query. The ! ! uses
     * elsewhere on expressCompanyDialog and expressCompanyList rely on this having run.
     */
    override fun initData() {
        super.initData()
        expressCompanyList = ArrayList()
        expressCompanyDialog = ExpressCompanyDialog(mContext)
        smartBoxSn = intent.getStringExtra("result_string") ?: ""
        boxType = intent.getIntExtra("boxType", 4)
        inputMode = intent.getIntExtra("ocrType", 1)
        boxStationId = intent.getStringExtra("boxStationId")
        LogUtils3.debug("包裹投柜把枪")
        mPresenter!!.queryDeviceGrids(smartBoxSn)
    }

    /**
     * Binds the form to the layout and creates weightDialog and the waiting dialog before the
     * first grid query, because showGridInfo may show weightDialog.
     */
    fun initViews() {
        mBinding?.orderInfo = orderEditInfo
        weightDialog = ConfirmDialog(mContext)
        loadingDialog = SimpleMessageDialog(mContext)
        mPresenter!!.queryGridInfo(smartBoxSn, boxType == 3)
        mBinding!!.tvInputType.text = "New"
        mBinding!!.openBoxOutputNumber.text = String.format(getString(R.string.express_no), "")
    }

    /**
     * A null answer clears the form, sets every count and price to zero and hides the super-big
     * tab, so the enter button then refuses sizes 1 to 4. A real answer copies counts, prices and
     * remaining rentals, and shows the super-big and super-small tabs only when the box has them.
     */
    override fun showGridInfo(bean: GridOutBean2?) {
        gridOutBean = bean
        if (bean == null) {
            orderEditInfo.clear()
            superSmallNum = 0
            smallNum = 0
            middleNum = 0
            largeNum = 0
            xLargeNum = 0
            mBinding!!.tvSmallNumber.text = "0"
            mBinding!!.tvMidNumber.text = "0"
            mBinding!!.tvBigNumber.text = "0"
            mBinding!!.tvSmallPrice.text = "0.00元/个"
            mBinding!!.tvMidPrice.text = "0.00元/个"
            mBinding!!.tvBigPrice.text = "0.00元/个"
            mBinding?.tvSmallCellCount?.text = "租用剩余0个"
            mBinding?.tvMidCellCount?.text = "租用剩余0个"
            mBinding?.tvBigCellCount?.text = "租用剩余0个"
            mBinding!!.llSuperBig.visibility = View.GONE
            mBinding!!.tvSuperBigCellCount.visibility = View.GONE
            return
        } else {
            // The reminder shows only on the first grid answer, when pending packages exist and
            // boxType is not 3. It has no cancel or close button; confirming exits the box and
            // opens the overdue list with type 2 for this device.
            if (bean.lingerOrderCount > 0 && !hasLoadedGrid && boxType != 3) {
                if (weightDialog?.isShowing == false) {
                    weightDialog!!.show()
                    weightDialog!!.setTitleText(getString(R.string.reminders_for_pending_packages))
                        .setContentText(String.format(getString(R.string.recycle_package_Tip), bean.lingerOrderCount))
                        .setCancelVisible(false).setCloseVisible(false).setEnterText(getString(R.string.recycler_package))
                    weightDialog!!.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                        override fun onConfirm() {
                            canFinish = true
                            weightDialog!!.dismiss()
                            mPresenter!!.exitSmartBox(smartBoxSn)
                            startActivity(
                                Intent(
                                    this@CourierHttpDeliverActivity,
                                    CourierPackageOverdueNewActivity::class.java
                                ).putExtra("type", 2).putExtra("deviceNo", smartBoxSn)
                            )
                        }

                        override fun onCancel() {}
                    })
                }
            }
            hasLoadedGrid = true
            // The sort type is kept in the form and later sent as SortType.
            orderEditInfo.setCount(bean.sortType)
            superSmallNum = bean.superSmallNum
            smallNum = bean.smallNum
            middleNum = bean.middleNum
            largeNum = bean.largeNum
            xLargeNum = bean.xLargeNum
            mBinding!!.tvSmallNumber.text = smallNum.toString()
            mBinding!!.tvMidNumber.text = middleNum.toString()
            mBinding!!.tvBigNumber.text = largeNum.toString()
            mBinding!!.tvSmallPrice.text = bean.smallCellPrice
            mBinding!!.tvMidPrice.text = bean.middleCellPrice
            mBinding!!.tvBigPrice.text = bean.largeCellPrice
            mBinding!!.tvSmallCellCount.text = bean.smallCellRentSurplusCount
            mBinding!!.tvMidCellCount.text = bean.middleCellRentSurplusCount
            mBinding!!.tvBigCellCount.text = bean.largeCellRentSurplusCount
            if (bean.isHasXLargeCell()) {
                mBinding!!.llSuperBig.visibility = View.VISIBLE
                mBinding!!.tvSuperBigNumber.text = xLargeNum.toString()
                mBinding!!.tvSuperBigPrice.text = bean.xLargeCellPrice
                mBinding!!.tvSuperBigCellCount.visibility = View.VISIBLE
                mBinding!!.tvSuperBigCellCount.text = bean.xLargeCellRentSurplusCount
            }
            if (bean.hasSuperSmallCell) {
                mBinding!!.llSuperSmall.visibility = View.VISIBLE
                mBinding!!.tvSuperSmallNumber.text = superSmallNum.toString()
                mBinding!!.tvSuperSmallPrice.text = bean.superSmallCellPrice
                mBinding!!.tvSuperSmallCellCount.visibility = View.VISIBLE
                mBinding!!.tvSuperSmallCellCount.text = bean.superSmallCellRentSurplusCount
            }
        }
        if (forcedMode) {
            openScanner()
        }
    }

    /**
     * validType 1 exits the box. Any other value counts one more delivery in ocrType, shows
     * success, returns to an empty main form with force cleared and refreshes the grid.
     */
    override fun showConfirmResult(validType: Int, bean: ConfirmBean?) {
        onEmptyReset()
        orderEditInfo.setSmsType("0")
        if (mContext == null) {
            return
        }
        if (validType == 1) {
            mPresenter!!.exitSmartBox(smartBoxSn)
        } else {
            clearPendingState()
            ocrType++
            ToastUtils.displayToast(mContext, getString(R.string.package_delivery_success))
            mBinding!!.llDeliverOpenWaiting.visibility = View.GONE
            mBinding!!.llDeliverMain.visibility = View.VISIBLE
            orderEditInfo.clear()
            mBinding!!.openBoxInputPhone.isEnabled = true
            orderEditInfo.setForceSms(false)
            mPresenter!!.queryGridInfo(smartBoxSn, boxType == 3)
        }
    }

    /**
     * canFinish must be set before finish(); otherwise the override would open the finish dialog.
     */
    fun exitSmartBoxSuccess() {
        canFinish = true
        finish()
    }

    /**
     * Adds the text watchers, the masking focus listener and the click binding on top of what
     * initListener set.
     */
    fun bindListeners() {
        super.initListeners()

        mBinding!!.openBoxInputNo.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Typing into the focused order field clears the phone, so a phone from an earlier
            // order is not paired with a new number. Text set from code while the field has no
            // focus leaves the phone alone.
            override fun afterTextChanged(s: Editable?) {
                if (mBinding!!.openBoxInputNo.hasFocus()) {
                    mBinding!!.openBoxInputPhone.setText("")
                }
            }

        })
        mBinding!!.openBoxInputNo.transformationMethod = MaskTransformationMethod()
        // The order number is shown plain while focused and masked once focus leaves; this
        // replaces initListener's listener on this field.
        mBinding!!.openBoxInputNo.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (v is EditText) {
                    val openText: EditText = v

                    if (hasFocus) {
                        openText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        updateTransformationMethod(openText, false)
                    }
                }
            }
        mBinding!!.openBoxInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Looks at the character just before the cursor. A single-character insert of a
                // digit preloads the sound with that digit's number, so typing "5" calls
                // preload(5). A non-digit makes toInt throw, which is caught.
                val index = mBinding!!.openBoxInputPhone.selectionStart - 1
                if (index < 0) {
                    return
                }
                val keyNum = s?.get(index)?.toString()
                if (count == 1 && !TextUtils.isEmpty(keyNum)) {
                    try {
                        SoundPlayer.getInstance().preload(keyNum!!.toInt())
                    } catch (e: Exception) {
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                // A phone without * re-enables the field that a masked phone disabled.
                if (!s.toString().trim { it <= ' ' }.contains("*")) {
                    mBinding!!.openBoxInputPhone.isEnabled = true
                }
                if (s.isNotEmpty()) mBinding!!.ivDeletePhone.visibility =View.VISIBLE
                else mBinding!!.ivDeletePhone.visibility =View.INVISIBLE
            }
        })
        ViewClickBinder.bind(
            this,
            mBinding!!.llSuperSmall,
            mBinding!!.llSmall,
            mBinding!!.llMid,
            mBinding!!.llBig,
            mBinding!!.llSuperBig,
            mBinding!!.openBoxInputScanImg,
            mBinding!!.openBoxInputListen,
            mBinding!!.openBoxInputEnter,
            mBinding!!.openBoxCancel,
            mBinding!!.fragmentDeliverOpenFinish,
            mBinding!!.btConfirmFilish,
            mBinding!!.openBoxInputScan,
            mBinding!!.ivDeletePhone,
            mBinding!!.rlChooseCompany,
            mBinding!!.btnUpdatePhone,
            mBinding!!.btAppendCancel,
            mBinding!!.btAppendFilish,
            mBinding!!.openBoxError
        )
    }

    var sameCode: String? = null


    private var deliverFlag = false


    private var deliverState = 0

    /**
     * The main click dispatcher for the views bound in bindListeners and initListener; ids without
     * a branch here fall through to onClickEvent.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {

            R.id.iv_delete_phone -> {
                binding!!.openBoxInputPhone.setText("")
                binding!!.openBoxInputPhone.setEnabled(true)
                // A manual delete marks the phone origin as typed input.
                orderEditInfo.origin = OrderInfoOrigin.INPUT.origin
            }

            R.id.ll_super_small,
            R.id.ll_small,
            R.id.ll_mid,
            R.id.ll_big,
            R.id.ll_super_big,
                -> this.selectSizeTab(view!!.id)
            //投递界面
            R.id.open_box_input_scan_img -> openScanner()

            // The first tap only focuses the phone field; voice input starts on a tap made while
            // the field already has focus. The recognized text is written to the form with origin
            // INPUT.
            R.id.open_box_input_listen -> {
                if (!binding!!.openBoxInputPhone.hasFocus()) {
                    binding!!.openBoxInputPhone.requestFocus()
                    return
                }
                try {
                    VoiceInputHelper.getInstance().start(
                        this,
                        object : VoiceInputHelper.VoiceCallback {
                            override fun onResult(result: String) {
                                orderEditInfo.updateOrder(
                                    result,
                                    OrderInfoOrigin.INPUT
                                )
                            }

                            override fun onError(error: String) {
                                ToastUtils.showTextWithContext(context, error)
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Ignored while the phone list or the intercepted-parcel prompt is open. clear() shows
            // the spinner, and each failed check toasts, re-enables the scan views and hides the
            // spinner. The order number must be non-blank, contain no "-" and have 10 to 30
            // characters, so "SF12345" (7) is refused. An incomplete form runs the pre-handle
            // chain instead.
            R.id.open_box_input_enter -> {
                if (orderEditInfo.isEditable || orderEditInfo.hasFocus) {
                    LogUtils3.debugTagged(boxSn, "存在弹出框,拦截下")
                    return
                }
                val orderNo = orderEditInfo.orderNo
                clear()
                if (StringUtils2.isBlank(orderNo)) {
                    ToastUtils.displayToast(context, getString(R.string.please_input_express_no))
                    enableScanViews()
                    hide()
                    return
                }
                if (orderNo!!.contains("-")) {
                    ToastUtils.displayToast(context, "运单号不合法")
                    enableScanViews()
                    hide()
                    return
                }
                if (orderNo.length < 10) {
                    ToastUtils.displayToast(context, "快递单号必须大于等于10位")
                    enableScanViews()
                    hide()
                    return
                }
                if (orderNo.length > 30) {
                    ToastUtils.displayToast(
                        context,
                        getString(R.string.express_no_length_not_limit_30)
                    )
                    enableScanViews()
                    hide()
                    return
                }
                if (!orderEditInfo.isFillComplete) {
                    hide()
                    sendOrderDetail()
                    return
                }
                if (StringUtils2.isBlank(orderEditInfo.phone)) {
                    ToastUtils.displayToast(
                        context,
                        getString(R.string.please_input_phone_number)
                    )
                    enableScanViews()
                    hide()
                    return
                }
                // An empty sms type is reported as an invalid phone.
                if (TextUtils.isEmpty(orderEditInfo.smsType)) {
                    ToastUtils.displayToast(context, "请输入有效手机号")
                    enableScanViews()
                    hide()
                    return
                }
                // Position 0 or -1 means no express company has been chosen.
                if (orderEditInfo.position == 0 || orderEditInfo.position == -1) {
                    ToastUtils.displayToast(
                        context,
                        getString(R.string.please_configure_the_delivery_company)
                    )
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 1 && smallNum == 0) {
                    ToastUtils.displayToast(context, getString(R.string.small_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 2 && middleNum == 0) {
                    ToastUtils.displayToast(context, getString(R.string.middle_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 3 && largeNum == 0) {
                    ToastUtils.displayToast(context, getString(R.string.big_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 4 && xLargeNum == 0) {
                    ToastUtils.displayToast(context, getString(R.string.big_box_super_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                // A different order number from the last one drops the collected cells, so the
                // cells excluded for one parcel are not sent with the next.
                if (StringUtils2.isNotBlank(deskBoxNo) && deskBoxNo != orderNo) {
                    boxNo = null
                }
                deskBoxNo = orderNo
                if (StringUtils2.isBadPackageFormat(
                        orderEditInfo.position.toString() + "",
                        orderNo
                    )
                ) {
                    ToastUtils.displayToast(context, "无法录入京东运单号，请录入京东包裹号")
                    enableScanViews()
                    hide()
                    return
                }
                // The last step: the presenter checks the phone, and handleValidMobile decides
                // whether to send, ask about forcing or refuse.
                LogUtils3.debug("检测手机号码是否疑似外送")
                presenter?.checkExpressPhone(
                    smartBoxSn, orderEditInfo.phone ?: ""
                ) { bean ->
                    handleValidMobile(
                        this,
                        bean as ValidMobileDeliveryBean
                    )
                }
            }
            R.id.rl_choose_company -> chooseCompany(true)
            // The button's current label, set by getSendOrder, decides the action: reselect_box
            // resends the order with true as the first deliverOrder argument, and cancel_delivery
            // cancels the delivery.
            R.id.open_box_cancel -> {
                val attribute = binding!!.openBoxCancel.text.toString().trim { it <= ' ' }
                if (attribute == getString(R.string.reselect_box)) {
                    presenter!!.deliverOrder(true, removeOrderNo())
                } else if (attribute == getString(R.string.cancel_delivery)) {
                    presenter!!.cancelWxDeliver()
                }
            }
            //追加箱
            R.id.bt_append_filish -> {
                hideAppendCancel()
                presenter!!.confirmAppendBox(0)
            }
            R.id.bt_append_cancel -> {
                hideAppendCancel()
                presenter!!.cancelAppendBox()
            }
            //投递失败
            R.id.open_box_error -> presenter!!.cancelWithError()
            // Confirming needs the order id that getSendOrder stored.
            R.id.bt_confirm_filish -> {
                if (StringUtils2.isBlank(orderId)) {
                    showHint(0, "未生成订单ID，请重新投递", "confirm")
                    return
                }
                presenter!!.confirmWxDeliver(0)
            }
            R.id.fragment_deliver_open_finish -> finishWithStatus(0)
            R.id.open_box_input_scan -> openScanner()
            R.id.btn_update_phone -> presenter!!.cancelAndChangePhone()
            else -> onClickEvent(view)
        }
    }


    /**
     * Only result code 400 is handled. The scan views are disabled, the form is filled from the
     * extras, the photo URL is stored under the order number, the form is marked complete and the
     * enter button is clicked, so the scan result is submitted straight away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 400: fill the order from the returned extras and submit it
        if (resultCode == 400 && data != null) {
            clear()
            val b = data.extras
            var resultString = ""
            for (key in b!!.keySet()) {
                resultString += key + ":" + data.extras!!.getString(key) + "  "
            }
            binding!!.openBoxInputScan.setClickable(false)
            binding!!.openBoxInputScanImg.setClickable(false)
            binding!!.fragmentDeliverOpenFinish.setClickable(false)
            val orderNo = data.getStringExtra("ExpressNo")
            val phone = data.getStringExtra("ReceiverMobile")
            val receiver = data.getStringExtra("company")
            val source = data.getIntExtra("phoneSource", 0)
            val outName = data.getStringExtra("outName")
            orderEditInfo.orderNo = orderNo
            orderEditInfo.position = data.getIntExtra("ExpressId", 0)
            orderEditInfo.smsType = "" + data.getStringExtra("smsType")
            val photoUrl = data.getStringExtra("photoUrl")
            if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(photoUrl)) {
                // Stored under the order number so that removeOrderNo can attach it to the deliver
                // request.
                uploadUrls[orderNo!!] = photoUrl!!
            }
            orderEditInfo.isForceSms = data.getBooleanExtra("isForce", false)
            orderEditInfo.receiverName = receiver
            orderEditInfo.originCode = source
            orderEditInfo.remark = if (outName != null) outName else ""
            orderEditInfo.phone = phone
            LogUtils3.debugTagged(
                "newOrder_result",
                "返回的数据:" + orderEditInfo.position + " " + orderEditInfo.receiverName + " " + orderEditInfo.originCode
            )
            orderEditInfo.isFillComplete = true
            binding!!.openBoxInputPhone.setSelection(binding!!.openBoxInputPhone.length())
            isSmsSent = true
            binding!!.openBoxInputPhone.requestFocus()
            // A masked phone from the scan disables the field, as updatePhoneEditState does for
            // typed input.
            if (phone?.contains("*") == true) {
                binding!!.openBoxInputPhone.setEnabled(false)
            }
            binding!!.openBoxInputEnter.performClick()
        }
    }


    /**
     * Stops voice input and closes weightDialog if it is still showing when the activity goes
     * away.
     */
    override fun onDestroy() {
        super.onDestroy()
        onEmptyReset()
        VoiceInputHelper.getInstance().stop()
        if (null != weightDialog) {
            if (weightDialog!!.isShowing) {
                weightDialog!!.dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here keeps showWarmPrompt and the package dialog from opening while
        // paused.
        isSmsSent = false
    }

    override fun onResume() {
        super.onResume()
        isSmsSent = true
    }

    private var pendingText: String? = null


    override fun getSmartBoxSn(): String {
        return smartBoxSn.toString()
    }

    /**
     * 显示选择号码弹出框
     */
    suspend fun showMobileDialog(inputPhone: String?, list: List<OCRValidData?>): Boolean {
        // Returns false without a dialog when the list is empty, or when the current phone is
        // valid and has the same suffix as inputPhone. Off the main panel it returns true.
        // Otherwise the list shows and the form is marked editable, which blocks barcodes and the
        // enter button; a click, a selection or a dismiss resumes with false.
        if (list.isNullOrEmpty()) {
            selectMobileDialog?.hideWithEvent()
            return false
        } else {
            if (InputValidator.isPhoneNumber(orderEditInfo.getPhone()) && InputValidator.isSamePhoneSuffix(orderEditInfo.getPhone(), inputPhone)) {
                //手机号码有效，且输入号码和已填写号码 相同
                return false
            } else {
                return suspendCancellableCoroutine {
                    if (binding!!.llDeliverMain.visibility != View.VISIBLE) {
                        //非主页的情况 不弹出
                        it.resume(true)
                    } else {
                        if (selectMobileDialog == null) {
                            selectMobileDialog = SelectMobileDialog(this)
                        }
                        LogUtils3.debug("显示选择号码弹出框")
                        orderEditInfo.setEditable(true)
                        selectMobileDialog!!.setOnClickSelectListener(object : SelectMobileDialog.OnClickSelectListener {
                            override fun onViewClick(o: Any?) {
                                orderEditInfo.setEditable(false)
                                // A selection followed by the dismiss would resume twice; the
                                // second resume throws and is caught here and in the other
                                // listeners.
                                try {
                                    it.resume(false)
                                } catch (e: Exception) {
                                }
                            }

                            override fun onItemSelected(mobileInfo: OCRValidData, position: Int) {
                                orderEditInfo.setEditable(false)
                                if (mobileInfo.isOCR == true) {
                                    // An OCR candidate is written with origin SELECT_OCR_MOBILE,
                                    // any other candidate with PRIVACY; both use sms type "0" and
                                    // the candidate's user name as the remark.
                                    orderEditInfo.updateOrder(mobileInfo.phone, OrderInfoOrigin.SELECT_OCR_MOBILE, "0", remark = mobileInfo.userName)
                                } else {
                                    orderEditInfo.updateOrder(mobileInfo.phone, OrderInfoOrigin.PRIVACY, "0", remark = mobileInfo.userName)
                                }
                                try {
                                    it.resume(false)
                                } catch (e: Exception) {
                                }
                            }
                        })
                        selectMobileDialog!!.setOnDismissListener { _ ->
                            //隐藏
                            orderEditInfo.setEditable(false)
                            try {
                                it.resume(false)
                            } catch (e: Exception) {
                            }
                        }
                        selectMobileDialog!!.setMobileInfoList(list.filterNotNull())
                        selectMobileDialog!!.show()
                    }
                }
            }
        }
    }

    /**
     * Clears the form first. With the phone-model setting, the camera permission is requested, and
     * the preview screen is started for result 400 only when the company list is not empty. Other
     * devices open the scan dialog.
     */
    fun openScanner() {
        orderEditInfo.clear()
        binding!!.openBoxInputPhone.isEnabled = true
        binding!!.openBoxInputNo.clearFocus()

        EventTracker.TrackerHelper.onEvent("BoxWxDeliverScan")

        if (SettingBean.getInstance(this).isPhoneModel) {
            //手机版
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(object : EmptyObserver<Boolean>() {

                override fun onNext(aBoolean: Boolean) {
                    if (aBoolean) {
                        val intent = Intent(activityContext, PreviewDeliverActivity::class.java)
                        intent.putExtra("Entrance", 202)
                        intent.putExtra("deviceSn", smartBoxSn)
                        intent.putExtra("ExpressId", orderEditInfo.position)
                        intent.putExtra("ExpressName", orderEditInfo.receiverName)
                        intent.putExtra("ocrType", ocrType)
                        if (expressCompanyList!!.size == 0) {
                            ToastUtils.displayToast(activityContext, getString(R.string.express_company_is_null))
                        } else if (expressCompanyList!!.size > 0) {
                            intent.putParcelableArrayListExtra("company", expressCompanyList as ArrayList<CompanyBean?>)
                            setPermissionGetFlag(true)
                            startActivityForResult(intent, 400)
                        }
                    } else {
                        ToastUtils.displayToast(activityContext, getString(R.string.no_have_camera_permission))
                    }
                }
            })
        } else {
            if (boxInputDialog == null) {
                boxInputDialog = ScanDialog(this)
                boxInputDialog!!.setCancelable(true)
            }
            boxInputDialog!!.show()
        }
    }

    /**
     * Runs from initAll after initViews, and asks the presenter to cancel the delivery through
     * cancelWxDeliver.
     */
    fun loadData() {
        super.initData()
        presenter!!.cancelWxDeliver()
    }

    /**
     * An empty or null list sends the courier to login. Otherwise the companies are added, the
     * first one becomes the form's default and the popup gets the whole list; the first entry must
     * not be null.
     */
    override fun setCompanyList(data: MutableList<Any?>?) {
        @Suppress("UNCHECKED_CAST") val companyBeans = data as MutableList<CompanyBean>?
        if (companyBeans.isNullOrEmpty()) {
            relogin()
        } else {
            expressCompanyList!!.addAll(companyBeans)
            orderEditInfo.receiverName = expressCompanyList!![0]!!.ExpressName
            orderEditInfo.position = expressCompanyList!![0]!!.ExpressId
            expressCompanyDialog!!.setCompanies(expressCompanyList)
        }
    }

    /**
     * Confirm failures of type 1 are retried: with the counter at 0 or 1, it goes up by one,
     * btConfirmFilish is disabled and the message shown. At 2, it goes back to 0, the button is
     * enabled again and the box is exited. Any other error shows its message and resets the
     * counter.
     */
    fun getErrorInfo(type: Int, method: String, msg: String, code: Int) {
        lifecycleScope.launchInScope {
            dismissProgressDialog()
            if (type == 1 && method == "confirm") {
                // 开箱同步接口，加重试机制
                if (getMiddleBoxEnabled() < 2) {
                    setMiddleBoxEnabled(getMiddleBoxEnabled() + 1)
                    enableMiddleBoxEnabledButton(false)
                    showResultSimple(code, msg, method)
                } else {
                    setMiddleBoxEnabled(0)
                    enableMiddleBoxEnabledButton(true)
                    presenter!!.exitSmartBox(smartBoxSn)
                }
            } else {
                showResultSimple(code, msg, method)
                setMiddleBoxEnabled(0)
            }
        }
    }
}

// OrderEditTextInfo keeps its fields private behind Java-style accessors; these give it the property names used above.
private var OrderEditTextInfo.orderNo: String? get() = getOrderNo(); set(v) = updateOrderNo(v)
/**
 * updatePhone writes the phone; reading goes through getPhone.
 */
private var OrderEditTextInfo.phone: String? get() = getPhone(); set(v) = updatePhone(v)
private var OrderEditTextInfo.position: Int get() = getPosition(); set(v) = setPosition(v)
private var OrderEditTextInfo.receiverName: String? get() = getReceiverName(); set(v) = setReceiverName(v)
private var OrderEditTextInfo.smsType: String get() = getSmsType(); set(v) = setSmsType(v)
private var OrderEditTextInfo.originCode: Int get() = getOriginCode(); set(v) = setOriginCode(v)
private var OrderEditTextInfo.remark: String? get() = getRemark(); set(v) = setRemark(v)
private var OrderEditTextInfo.origin: Int get() = getOrigin(); set(v) = setOrigin(v)
private val OrderEditTextInfo.count: Int get() = getCount()
private val OrderEditTextInfo.hasFocus: Boolean get() = isHasFocus()
private fun OrderEditTextInfo.hasFocus(): Boolean = isHasFocus()
private val OrderEditTextInfo.isEditable: Boolean get() = isEditable()
/**
 * The same isEditable flag as isEditable, under the name that handleBarcodeOrder and
 * handleOcrPhone use.
 */
private val OrderEditTextInfo.mobileEditable: Boolean get() = isEditable()
private var OrderEditTextInfo.isFillComplete: Boolean get() = isFillComplete(); set(v) = setFillComplete(v)
private var OrderEditTextInfo.isForceSms: Boolean get() = isForceSms(); set(v) = setForceSms(v)
private fun OrderEditTextInfo.checkFinish(): Boolean = isFillComplete()
/**
 * Writes the phone through updateOrder with the given origin.
 */
private fun OrderEditTextInfo.updateMobile(mobile: String?, origin: OrderInfoOrigin) = updateOrder(mobile, origin)
private fun OrderEditTextInfo.getMobile(): String? = getPhone()
// The recipient phone read by OCR: the first candidate found.
private val OcrOrderDetail.phone: String? get() = RecipientPhoneNumber?.firstOrNull()?.Value
