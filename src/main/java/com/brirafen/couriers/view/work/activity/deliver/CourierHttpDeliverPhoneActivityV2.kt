/*
 * Runs one courier's parcel delivery into a smart locker over HTTP, on a phone screen. Scans and
 * typed input fill OrderEditInfo; onOrderScanned looks up the waybill and may submit by itself,
 * and onEnterClick checks the receiver number before sendOrderWithFlag sends the order. The
 * open-box wait layout then offers confirm, cancel, append or error actions. Every request goes
 * through the view model, and its LiveData results come back through initObservers to handler
 * classes that call this activity's public methods. orderId, excludeCellSn, tipDialog and the
 * finish flags are exposed to those handlers through setters, and resetDeliverPage returns all of
 * them to idle after each order.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneBinding
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * 手机版 v4 智能柜 HTTP 投柜页面(CourierHttpPadDeliverActivity 的手机版): 扫描或输入单号、手机号、
 * 选择快递公司和格口大小, 校验收件号码后投柜, 开箱后确认/取消/追加。请求由 CourierDeliverViewModel 发出,
 * 结果的处理分在同包的 SendOrderHandler、ErrorInfoHandler、MultiPackageTask 等中。
 */
class CourierHttpDeliverPhoneActivityV2 :
    BasicPhoneActivity<CourierDeliverViewModel, ActivityHttpDeliverPhoneBinding>() {

    /**
     * 本页录入: 单号/手机号等放在数据绑定用的 OrderEditTextInfo 中, 另记快递公司和弹框状态
     */
    class OrderEditInfo {
        /**
         * Bound to the layout in initViews, so typed and scanned values share this one object; it
         * is never replaced, only emptied by clear().
         */
        val textInfo = OrderEditTextInfo()
        /**
         * An empty string means no company has been chosen; onEnterClick and applyExpressInfo test
         * it with InputValidator.isBlank.
         */
        var expressCompanyId: String = ""
        private var expressCompanyName: String = ""
        /**
         * While true, onOrderScanned ignores new waybills; only setSelectingPackage and clear
         * change it.
         */
        var selectingPackage = false
            private set
        var needFillCompany = false
            private set

        fun getExpressCompanyName(): String = expressCompanyName

        fun setExpressCompany(id: String?, name: String?) {
            // A null id or name is stored as an empty string, so the getters never return null.
            expressCompanyId = id ?: ""
            expressCompanyName = name ?: ""
        }

        fun setSelectingPackage(selecting: Boolean) {
            selectingPackage = selecting
        }

        fun setNeedFillCompany(need: Boolean) {
            needFillCompany = need
        }

        /**
         * Called from resetDeliverPage; afterwards every field is back to its starting value.
         */
        fun clear() {
            textInfo.clear()
            expressCompanyId = ""
            expressCompanyName = ""
            selectingPackage = false
            needFillCompany = false
        }
    }

    /**
     * Public alias of the base class dataBinding.
     */
    val mBinding: ActivityHttpDeliverPhoneBinding
        get() = dataBinding

    //确认投柜失败的重试次数
    var scanType = 0

    //首单开箱成功时提示关箱
    var pendingCount = 1

    //快递公司选择框
    var companyDialog: Dialog? = null

    /**
     * The property's default JVM getter would clash with the explicit getOrderEditInfo() below, so
     * it is given a different JVM name.
     */
    @get:JvmName("getOrderEditInfoValue")
    val orderEditInfo = OrderEditInfo()

    private var tipDialog: JdOutDialog? = null
    /**
     * Created on first use and reused for every error prompt; the isShowing check in
     * showRetryDialog relies on there being only this one instance.
     */
    private val retryDialog by lazy { JdOutDialog(this) }

    /**
     * Filled from the intent in initViews and sent as SmartBoxSn with every request built on this
     * page.
     */
    private var deviceSn = ""
    private var boxStationId = ""
    /**
     * Defaults to 4, the same fallback used for the intent; only the value 3 changes the grid
     * query, through queryGridInfo(boxType == 3).
     */
    private var boxType = 4

    //格口大小: 0 超小 1 小 2 中 3 大 4 超大
    private var boxSize = 1
    /**
     * Business id of the opened box; when it is null or empty, cancelDeliver only clears the form
     * and finish closes the page directly.
     */
    private var orderId: String? = null
    private var excludeCellSn: String? = null
    /**
     * Once set, by forceFinish() or by the first finish during a wait, the next finish call closes
     * the page instead of sending another cancel.
     */
    private var forceFinish = false
    /**
     * Cleared when an order is sent or confirm is pressed, so a second tap on confirm is ignored;
     * enableFinishClick and resetDeliverPage set it again.
     */
    private var finishClickEnabled = true
    private var ocrDetail: OcrOrderDetail? = null

    fun getOrderEditInfo(): OrderEditInfo = orderEditInfo

    fun getTipDialog(): JdOutDialog? = tipDialog

    fun setTipDialog(dialog: JdOutDialog?) {
        tipDialog = dialog
    }

    fun setOrderId(id: String?) {
        orderId = id
    }

    fun getExcludeCellSn(): String? = excludeCellSn

    fun setExcludeCellSn(cellSn: String?) {
        excludeCellSn = cellSn
    }

    fun setForceFinish(force: Boolean) {
        forceFinish = force
    }

    /**
     * 投柜流程结束, 直接关闭页面
     */
    fun forceFinish() {
        // Must be set before finish() so the override skips its cancel-on-exit branch.
        forceFinish = true
        finish()
    }

    fun enableFinishClick() {
        finishClickEnabled = true
        mBinding.btConfirmFilish.isEnabled = true
    }

    fun isSoundEnabled(): Boolean = AgreementUrls.isSoundModeOn()

    override fun getTitleText(): String = getString(R.string.package_delivery)

    override fun getCurrentOrderNo(): String {
        // While the open-box wait layout is showing, the order is already under way, so the base
        // class receives an empty order number.
        if (mBinding.llDeliverOpenWaiting.visibility == View.VISIBLE) return ""
        return orderEditInfo.textInfo.getOrderNo() ?: ""
    }

    override fun initViews() {
        super.initViews()
        // Missing extras fall back to an empty string, and boxType falls back to 4.
        deviceSn = intent.getStringExtra("result_string") ?: ""
        boxStationId = intent.getStringExtra("boxStationId") ?: ""
        boxType = intent.getIntExtra("boxType", 4)
        // The view model keeps the locker serial for the queries and submits it makes later.
        viewModel.smartBoxSn = deviceSn
        mBinding.setOrderInfo(orderEditInfo.textInfo)
        mBinding.setLifecycleOwner(this)

        mBinding.openBoxInputEnter.setOnClickListener { onEnterClick() }
        mBinding.rlChooseCompany.setOnClickListener { viewModel.requestSendExpressCompany() }
        mBinding.openBoxCancel.setOnClickListener { cancelDeliver() }
        mBinding.btConfirmFilish.setOnClickListener { confirmDeliver() }
        mBinding.btAppendFilish.setOnClickListener { viewModel.confirmAppend(1) }
        mBinding.btAppendCancel.setOnClickListener { viewModel.cancelAppend() }
        mBinding.openBoxError.setOnClickListener { viewModel.cancelSendWithError(cancelParams()) }
        mBinding.btnUpdatePhone.setOnClickListener { viewModel.cancelSendWithPhone(cancelParams()) }
        mBinding.ivDeletePhone.setOnClickListener { mBinding.openBoxInputPhone.setText("") }
        mBinding.llSuperSmall.setOnClickListener { selectBoxSize(0) }
        mBinding.llSmall.setOnClickListener { selectBoxSize(1) }
        mBinding.llMid.setOnClickListener { selectBoxSize(2) }
        mBinding.llBig.setOnClickListener { selectBoxSize(3) }
        mBinding.llSuperBig.setOnClickListener { selectBoxSize(4) }
        // Highlights the default size, small (1), before the courier touches anything.
        selectBoxSize(boxSize)

        initObservers()
        // Loads cell counts and prices; a boxType of 3 is the only value that passes true.
        viewModel.queryGridInfo(boxType == 3)
    }

    private fun initObservers() {
        viewModel.gridInfoLiveData.observe(this) { updateGridInfo(it) }
        viewModel.sendOrderLiveData.observe(this) { bean ->
            if (bean != null) SendOrderHandler(this, bean).run()
        }
        viewModel.errorInfoLiveData.observe(this) { info ->
            if (info != null) ErrorInfoHandler(this, info).run()
        }
        // Each package event is handed to a new MultiPackageTask.
        viewModel.packagesLiveData.observe(this) { event -> MultiPackageTask(this, event).run() }
        viewModel.confirmLiveData.observe(this) { event ->
            if (event == null) return@observe
            // The notice sound plays for every confirm event, before the branch on its type.
            playConfirmNotice()
            // Type 1 leaves the page through exitSend; any other type shows success, clears the
            // form for the next parcel and reloads the cell counts.
            if (event.type == 1) {
                viewModel.exitSend()
            } else {
                ToastUtils.displayToast(this, getString(R.string.package_delivery_success))
                resetDeliverPage()
                viewModel.queryGridInfo(boxType == 3)
            }
        }
        viewModel.cancelLiveData.observe(this) { event ->
            if (event == null) return@observe
            // Changing the phone returns to the input layout but keeps the order number and
            // company, so only the receiver number has to be entered again.
            if (event.updatePhone) {
                mBinding.llDeliverOpenWaiting.visibility = View.GONE
                mBinding.llDeliverMain.visibility = View.VISIBLE
                orderEditInfo.textInfo.updatePhone("")
                updatePhoneInputState("").requestFocus()
            } else {
                resetDeliverPage()
            }
            // Both branches reload the cell counts after a cancel.
            viewModel.queryGridInfo(boxType == 3)
        }
        viewModel.appendCompleteLiveData.observe(this) { done ->
            if (done == true) resetDeliverPage()
        }
        viewModel.exitLiveData.observe(this) { exit ->
            if (exit == true) forceFinish()
        }
    }

    /**
     * 格口数量与价格
     */
    private fun updateGridInfo(bean: GridOutBean2?) {
        // A null bean shows 0 for every count and "0.00元/个" for every price; the super-small size
        // has no price label on this screen.
        mBinding.tvSuperSmallNumber.text = "${bean?.superSmallNum ?: 0}"
        mBinding.tvSmallNumber.text = "${bean?.smallNum ?: 0}"
        mBinding.tvMidNumber.text = "${bean?.middleNum ?: 0}"
        mBinding.tvBigNumber.text = "${bean?.largeNum ?: 0}"
        mBinding.tvSuperBigNumber.text = "${bean?.xLargeNum ?: 0}"
        mBinding.tvSmallPrice.text = "${bean?.smallCellPrice ?: "0.00"}元/个"
        mBinding.tvMidPrice.text = "${bean?.middleCellPrice ?: "0.00"}元/个"
        mBinding.tvBigPrice.text = "${bean?.largeCellPrice ?: "0.00"}元/个"
        // The extra-large and super-small options are hidden unless the bean reports such cells;
        // small, middle and large always stay visible.
        mBinding.llSuperBig.visibility = if (bean?.isHasXLargeCell == true) View.VISIBLE else View.GONE
        mBinding.llSuperSmall.visibility = if (bean?.hasSuperSmallCell == true) View.VISIBLE else View.GONE
    }

    private fun selectBoxSize(size: Int) {
        // Exactly one option ends up selected; for example, size 3 selects llBig and clears the
        // other four. The stored value is sent as BoxType by sendOrderWithFlag.
        boxSize = size
        mBinding.llSuperSmall.isSelected = size == 0
        mBinding.llSmall.isSelected = size == 1
        mBinding.llMid.isSelected = size == 2
        mBinding.llBig.isSelected = size == 3
        mBinding.llSuperBig.isSelected = size == 4
    }

    override fun onOrderScanned(normalizeWaybill: String, ocrOrderDetail: OcrOrderDetail?) {
        // Scans are ignored while a box is open or a package choice is in progress, so they cannot
        // overwrite the active order.
        if (mBinding.llDeliverOpenWaiting.visibility == View.VISIBLE || orderEditInfo.selectingPackage) return
        // Kept until resetDeliverPage clears it.
        ocrDetail = ocrOrderDetail
        orderEditInfo.textInfo.updateOrderNo(normalizeWaybill)
        mBinding.openBoxInputNo.setText(normalizeWaybill)
        selectOpenBoxInputNoEnd()
        lifecycleScope.launch {
            showLoadingDialog("")
            // Turns the callback query into a suspending call: ExpressInfoResultCallback resumes
            // the coroutine with the result, and a null result leaves the form as it is.
            val bean = suspendCoroutine { continuation ->
                viewModel.queryExpressCompanyByExpressNo(
                    normalizeWaybill, deviceSn, ocrOrderDetail,
                    ExpressInfoResultCallback(this@CourierHttpDeliverPhoneActivityV2, continuation)
                )
            }
            if (bean != null) applyExpressInfo(normalizeWaybill, bean)
        }
    }

    /**
     * 预处理结果: 回填手机号与快递公司; 已入库的单号提示后重置, 拦截件提示确认
     */
    private suspend fun applyExpressInfo(expressNo: String, bean: ExpressAndPhoneBean) {
        // A parcel that is already stored ends here with its message, or a fixed text, and nothing
        // is filled in.
        if (bean.orderExpressIn()) {
            showPreHandlerDelayedMessage(bean.msg ?: "该单号已入库")
            return
        }
        // The id is turned into text by concatenation, because expressCompanyId is a String.
        orderEditInfo.setExpressCompany("" + bean.firstExpressCompanyId, bean.firstExpressCompanyName)
        mBinding.openBoxInputCompany.text = orderEditInfo.getExpressCompanyName()
        orderEditInfo.textInfo.setForceSms(bean.isForce)
        bean.smsType?.let { orderEditInfo.textInfo.setSmsType(it) }
        bean.phoneSource?.let { orderEditInfo.textInfo.setOriginCode(it) }
        orderEditInfo.textInfo.setRemark(bean.outName)
        val mobile = bean.receiverMobile
        // A returned number is filled in; otherwise the phone field takes focus so the courier can
        // type it.
        if (!mobile.isNullOrEmpty()) {
            orderEditInfo.textInfo.updatePhone(mobile)
            updatePhoneInputState(mobile).setText(mobile)
        } else {
            updatePhoneInputState(mobile).requestFocus()
        }
        val interceptCode = bean.getIsInterceptCode()
        // Codes 1, 2 and 4 stop here with the retry dialog, before any automatic submit; other
        // codes continue.
        if (interceptCode == 1 || interceptCode == 2 || interceptCode == 4) {
            playPreHandlerConfirmSound()
            showRetryDialog(interceptCode, bean.interceptReason ?: bean.msg, "intercept")
            return
        }
        // The submit is started without a tap only when both a number and a company came back;
        // otherwise the courier completes the form.
        if (!mobile.isNullOrEmpty() && !InputValidator.isBlank(orderEditInfo.expressCompanyId)) {
            performOpenBoxEnterClick()
        }
        LogUtils3.debugTagged("newOrder", "预处理完成: $expressNo")
    }

    override fun onPhoneScanned(phoneNum: String, expressNo: String) {
        // A scanned phone fills the field only if the page is idle, the field is empty and the
        // number is valid; it never replaces a number that was typed or returned by the waybill
        // lookup.
        if (mBinding.llDeliverOpenWaiting.visibility == View.VISIBLE) return
        if (!orderEditInfo.textInfo.getPhone().isNullOrEmpty()) return
        if (!InputValidator.isPhoneNumber(phoneNum)) return
        orderEditInfo.textInfo.updatePhone(phoneNum)
        updatePhoneInputState(phoneNum).setText(phoneNum)
    }

    /**
     * 确定: 单号、手机号、快递公司齐全后校验收件号码, 通过后投柜(ValidMobileCallback)
     */
    private fun onEnterClick() {
        // Values are read from the edit texts, not from textInfo, so typed edits take priority;
        // they are trimmed and written back into textInfo before the check.
        val orderNo = mBinding.openBoxInputNo.text.toString().trim()
        val phone = mBinding.openBoxInputPhone.text.toString().trim()
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showToast("请扫描快递单号")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码")
            return
        }
        // A missing company also requests the company list so the courier can pick one.
        if (InputValidator.isBlank(orderEditInfo.expressCompanyId)) {
            ToastUtils.showToast("请选择快递公司")
            viewModel.requestSendExpressCompany()
            return
        }
        orderEditInfo.textInfo.updateOrderNo(orderNo)
        orderEditInfo.textInfo.updatePhone(phone)
        // This method sends nothing itself; the order is sent only from ValidMobileCallback after
        // the number check.
        viewModel.checkExpressPhone(phone, ValidMobileCallback(this))
    }

    /**
     * 投柜; force 为强制入库(提示收件人号码后仍投递)
     */
    fun sendOrderWithFlag(force: Boolean) {
        val info = orderEditInfo.textInfo
        val phone = info.getPhone() ?: ""
        val map: MutableMap<String, String> = HashMap()
        @Suppress("UNCHECKED_CAST")
        map.putAll(RequestParams.getLoginHeaders(this) as Map<String, String>)
        map["SmartBoxSn"] = deviceSn
        map["ExpressNo"] = info.getOrderNo() ?: ""
        map["ExpressId"] = orderEditInfo.expressCompanyId
        map["RecvPhone"] = phone
        map["BoxType"] = boxSize.toString()
        map["IsForce"] = info.isForceSms().toString()
        // A masked number, one containing '*', sends the stored SMS type; a plain number always
        // sends "0".
        map["SmsType"] = if (phone.contains("*")) info.getSmsType() else "0"
        // Sent as an empty string unless a cell was set through setExcludeCellSn.
        map["ExcludeCellSn"] = excludeCellSn ?: ""
        map["SortType"] = info.getCount().toString()
        map["PhoneSource"] = info.getOriginCode().toString()
        map["OutName"] = info.getRemark() ?: ""
        map["IsForcedInDelivery"] = force.toString()
        // The confirm button is blocked until enableFinishClick or resetDeliverPage sets the flag
        // again.
        finishClickEnabled = false
        viewModel.submitSendOrder(map, false, null)
    }

    /**
     * Confirm uses the same masked-number rule for SmsType as sendOrderWithFlag; an unset orderId
     * is sent as an empty string.
     */
    private fun confirmParams(): MutableMap<String, Any?> {
        val info = orderEditInfo.textInfo
        val phone = info.getPhone() ?: ""
        val map: MutableMap<String, Any?> = HashMap()
        @Suppress("UNCHECKED_CAST")
        map.putAll(RequestParams.getLoginHeaders(this) as Map<String, Any?>)
        map["SmartBoxSn"] = deviceSn
        map["BusinessOrderId"] = orderId ?: ""
        map["SmsType"] = if (phone.contains("*")) info.getSmsType() else "0"
        map["PhoneSource"] = info.getOriginCode().toString()
        map["OutName"] = info.getRemark() ?: ""
        return map
    }

    private fun cancelParams(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = HashMap()
        @Suppress("UNCHECKED_CAST")
        map.putAll(RequestParams.getLoginHeaders(this) as Map<String, Any?>)
        map["SmartBoxSn"] = deviceSn
        map["OrderId"] = orderId ?: ""
        return map
    }

    private fun confirmDeliver() {
        // Double taps are dropped: the flag and the disabled button block repeats until
        // enableFinishClick or resetDeliverPage runs.
        if (!finishClickEnabled) return
        finishClickEnabled = false
        mBinding.btConfirmFilish.isEnabled = false
        viewModel.confirmSend(1, confirmParams())
    }

    private fun cancelDeliver() {
        // With no opened order there is nothing to cancel on the locker, so only the form is
        // cleared.
        if (orderId.isNullOrEmpty()) {
            resetDeliverPage()
            return
        }
        viewModel.cancelSend(cancelParams())
    }

    fun finishWithSuccessSound() {
        if (isSoundEnabled()) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }
    }

    /**
     * 投柜出错的提示: 确认退出页面, 取消回到录入
     */
    fun showRetryDialog(errorCode: Int, msg: String?, method: String?) {
        // Runs on the UI thread, so callers on other threads can show the prompt.
        runOnUiThread {
            // An open prompt is never replaced; a second error that arrives while it is showing is
            // dropped, log line included.
            if (retryDialog.isShowing) return@runOnUiThread
            LogUtils3.debugTagged("deliver", "投柜错误: $errorCode $msg $method")
            retryDialog.show()
            retryDialog.setTitleText(getString(R.string.warm_prompt))
            retryDialog.setContentText(msg ?: "")
            retryDialog.setEnterText(getString(R.string.exit))
            retryDialog.setCancelText(getString(R.string.cancel))
            // A new DialogCallback is attached each time, so its buttons log the latest error
            // code.
            retryDialog.setOnOutClickListener(DialogCallback(errorCode, this))
        }
    }

    /**
     * 单号未放入提示
     */
    fun showOrderNoticeFor(orderNo: String?) {
        ToastUtils.showToast("${orderNo ?: ""} 未投递, 请重新录入")
    }

    /**
     * 回到录入界面并清空本单
     */
    fun resetDeliverPage() {
        mBinding.llDeliverOpenWaiting.visibility = View.GONE
        mBinding.llDeliverMain.visibility = View.VISIBLE
        orderEditInfo.clear()
        // Clearing orderId makes cancelDeliver and finish treat the page as idle.
        orderId = null
        ocrDetail = null
        mBinding.openBoxInputNo.setText("")
        mBinding.openBoxInputCompany.text = ""
        updatePhoneInputState("").setText("")
        // The button and the flag are both restored, so the next order starts with confirm
        // available.
        mBinding.btConfirmFilish.isEnabled = true
        finishClickEnabled = true
    }

    override fun finish() {
        // 开箱等待中退出时先取消本单
        if (!forceFinish && mBinding.llDeliverOpenWaiting.visibility == View.VISIBLE && !orderId.isNullOrEmpty()) {
            // The first exit during an open-box wait only sends the cancel and keeps the page
            // open. For example, back pressed with orderId set sends a cancel request; pressing
            // back again reaches super.finish().
            viewModel.cancelSend(cancelParams())
            forceFinish = true
            return
        }
        super.finish()
    }
}

/**
 * The view model of this screen, for callers that read it through a getter.
 */
fun CourierHttpDeliverPhoneActivityV2.getViewModel(): CourierDeliverViewModel = viewModel
