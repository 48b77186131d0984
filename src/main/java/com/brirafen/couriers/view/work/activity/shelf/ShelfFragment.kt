/*
 * Drives shelf check-in: the operator scans a shelf number, then an express number and phone, and
 * the view model turns each scan into a pending order that the adapter lists with a countdown.
 * initView wires the keyboard adjuster, the list adapter, the input watchers and
 * CommonViewHandler. observeViewModel answers the view model's LiveData by refreshing the list,
 * opening dialogs and pausing or resuming the host activity's scanner. eventShelfScanMode is the
 * shared flag that picks the scanner prompt: true at start, when the shelf field empties or the
 * scan icon is tapped, and false once a valid shelf number is typed. The first pending order is
 * inserted to the shelf when the adapter reports time over, on pause, or when finishing is
 * confirmed.
 */
package com.brirafen.couriers.view.work.activity.shelf

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import com.brirafen.courier.databinding.FragmentShelfV2Binding
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.expand.hideKeyboard
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.utils.expand.startScan
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.view.base.mvvm.BaseMVVMFragment
import com.brirafen.couriers.view.work.activity.shelf.dialog.MultiplePackageByShelfDialog
import com.brirafen.couriers.widget.EditTextSubmitHandler
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.widget.TextSubmitListener
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog as TwoButtonDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import app.countdown.CountDownController
import app.countdown.CountDownListener
import app.keyboard.KeyboardAdjuster
import click.ViewClickBinder
import validator.ShelfNoValidator
import orderinfo.OrderInfo2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 货架入库 Fragment：扫描货架号、快递单号和手机号，并管理待上传订单列表。
 * 继承 [BaseMVVMFragment]，使用 [FragmentShelfV2Binding] 数据绑定。
 */
class ShelfFragment : BaseMVVMFragment<ShelfViewModel, FragmentShelfV2Binding>(),
    ViewClickBinder.ClickHandler {

    // ========== 私有属性 ==========

    /** 键盘适配器 */
    private var panelHelper: KeyboardAdjuster? = null

    /**  订单列表适配器 */
    private lateinit var adapter: ShelfAdapterV2

    /** 公用界面处理器 */
    private lateinit var commonViewHandler: CommonViewHandler

    /** 合并包裹对话框 */
    private var multiplePackageDialog: MultiplePackageByShelfDialog? = null

    /** 倒计时控制器 */
    private var countDownTimer: CountDownController? = null

    /** 删除订单：确认后重置扫描状态 */
    private val onOrderDeleteListener = object : ShelfAdapterV2.OnOrderActionListener {
        // The adapter calls this for its remove action; the lambda goes to showDeleteOrderDialog,
        // which decides when it runs, and it resets the scan state before reloading the order list
        // from the view model.
        override fun onAction(position: Int, order: OrderInfo2) {
            commonViewHandler.showDeleteOrderDialog(position, order) {
                updateAdapterState()
                viewModel.resetScanState()
                viewModel.refreshOrderList()
            }
        }
    }

    /** 倒计时结束：将订单入架 */
    private val onTimeOverListener = object : ShelfAdapterV2.OnOrderActionListener {
        // The adapter calls this for an order whose countdown has run out, and the order is handed
        // to insertOrderToShelf.
        override fun onAction(position: Int, order: OrderInfo2) {
            updateAdapterState()
            viewModel.insertOrderToShelf(order)
        }
    }

    // ========== 伴生对象 ==========

    companion object {
        /**
         * initView reads these two argument keys back by the same literal strings, so a renamed
         * key here must also be renamed there.
         */
        fun newInstance(targetStationId: String, deviceSn: String): ShelfFragment {
            val fragment = ShelfFragment()
            val bundle = Bundle()
            bundle.putString("targetStationId", targetStationId)
            bundle.putString("targetDeviceSn", deviceSn)
            fragment.arguments = bundle
            return fragment
        }
    }

    // ========== 生命周期方法 ==========

    /**
     * 初始化视图和组件：倒计时控制器、适配器、各种监听器等
     */
    override fun initView() {

        // 倒计时控制器
        countDownTimer = CountDownController(30)
        countDownTimer?.setOnCuntDownTimerListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so 29,999 ms remaining shows as 29 in the
                // adapter.
                adapter.setCountdown((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {}
        })

        // 从 arguments 获取设备信息
        val deviceSn = arguments?.getString("targetDeviceSn") ?: ""
        // Missing arguments fall back to empty strings, so setDeviceInfo never receives null.
        val stationId = arguments?.getString("targetStationId") ?: ""
        viewModel.setDeviceInfo(stationId, deviceSn)

        // 键盘适配器：绑定按钮区域和内容区域
        panelHelper?.stop()
        panelHelper?.release()
        // The previous adjuster, if any, was stopped and released just above before this one
        // replaces it; the new one is only started later in refreshAfterLayout.
        KeyboardAdjuster(activity).also {
            panelHelper = it
            it.withButton(dataBinding.llExpressRecord)
            it.withContent(dataBinding.llContainer)
        }
        // Posting defers refreshAfterLayout to a later turn of the main-thread queue, so the
        // adjuster starts after the bound button and content views have been laid out.
        dataBinding.headerView.post {
            refreshAfterLayout()
        }

        // 快递单列表适配器 & Recycler 视图初始化
        adapter = ShelfAdapterV2().also { adapter ->
            dataBinding.recyclerView.adapter = adapter
            adapter.setOnItemRemoveListener(onOrderDeleteListener)
            adapter.setOnTimeOverListener(onTimeOverListener)
            // A tap stops the countdown while the edit dialog is open; on dismiss,
            // restartCountDown(false) calls start() without restart(). A shelf number changed in
            // the dialog goes to notifyShelfNoScanned.
            adapter.setOnItemClick { _, realPos ->
                stopCountDown()
                commonViewHandler.showEditOrderDialog(
                    realPos,
                    onShelfNoChanged = { shelfNo: String -> viewModel.notifyShelfNoScanned(shelfNo) },
                    dismissCallback = { restartCountDown(false) }
                )
            }
        }

        // 快递公司点击 -> 选择快递公司
        dataBinding.tvExpressCompany.setOnClickListener { view ->
            onExpressCompanyClick(view)
        }

        // 手机号输入框旁边图标点击 -> 启动二维码扫描以输入手机号
        dataBinding.ivPhone.setOnClickListener { view -> onPhoneIconClick(view) }

        //输入框部分
        dataBinding.etExpressNumber.apply {
            //清除输入框部分
            setOnClickClearListener {
                viewModel.resetScanState()
                clearFocusAndHideKeyboard()
            }

            // 输入框是否掩码或显示
            transformationMethod = MaskTransformationMethod()
            // Appending to the existing filters keeps any filter already set on the view while
            // upper-casing the input.
            filters = filters.plus(InputFilter.AllCaps()) // 输入框强制大写

            // 点击键盘 下一个
            EditTextSubmitHandler(this).setOnEditTextDoNextListener(object : TextSubmitListener {
                // The keyboard's next action sends the typed express number to matchBarcodeDetail.
                override fun onSubmit(input: String) {
                    viewModel.matchBarcodeDetail(input)
                }
            })
            // 监听输入框非空判断，控制扫码界面提示语变化
            addTextChangedListener(object : EditTextWatcher(this@apply) {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    updateViewFinderHint()

                    // 尚未扫描提货号时，清空输入并提示
                    val value = editable.toString()
                    // The shelf number must come first: text in this field while etShelfNumber is
                    // empty is wiped with a toast. The setText("") call fires this watcher again
                    // with an empty value, which the isEmpty check passes through without a second
                    // toast.
                    if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(dataBinding.etShelfNumber.text)) {
                        dataBinding.etExpressNumber.setText("")
                        showToast("请扫描提货号")
                    }
                }
            })
        }

        dataBinding.etPhone.apply {
            addTextChangedListener(object : EditTextWatcher(this) {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    updateViewFinderHint()

                    // 尚未扫描提货号时，清空输入并提示
                    val value = editable.toString()
                    // Same rule as the express field: a phone typed before any shelf number is
                    // cleared and the toast asks for the shelf number.
                    if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(dataBinding.etShelfNumber.text)) {
                        dataBinding.etPhone.setText("")
                        showToast("请扫描提货号")
                    }
                }
            })
        }
        // Voice prompt asking for the shelf number as soon as the view is set up, matching the
        // shelf scan mode posted below.
        SoundPlayer.getInstance().playThrottled(R.raw.please_scan_shelf_no)
        // 货架号输入
        dataBinding.etShelfNumber.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val shelfNo = dataBinding.etShelfNumber.text.toString()
                if (TextUtils.isEmpty(shelfNo)) {
                    // 文本为空：播放请扫货架号语音，并切换到货架扫描模式
                    SoundPlayer.getInstance().playThrottled(R.raw.please_scan_shelf_no)
                    // postValue delivers on the main thread later, so observers of
                    // eventShelfScanMode and updateViewFinderHint see the new mode only after this
                    // callback returns. Non-empty text leaves shelf mode only when
                    // ShelfNoValidator accepts it; invalid text leaves the mode unchanged.
                    viewModel.eventShelfScanMode.postValue(true)
                    return
                } else if (ShelfNoValidator.validate(shelfNo)) {
                    viewModel.eventShelfScanMode.postValue(false)
                }
            }
        })

        // An existing handler is kept if initView runs again, but bindWithAdapter always rebinds
        // it to the current adapter and input views.
        if (!::commonViewHandler.isInitialized) {
            commonViewHandler = CommonViewHandler()
        }
        commonViewHandler.bindWithAdapter(
            activity = activity,
            mContext = requireContext(),
            viewModel = viewModel,
            adapter = adapter,
            etPhone = dataBinding.etPhone,
            etExpressNumber = dataBinding.etExpressNumber
        )
        // 绑定 ViewModel 到 DataBinding
        dataBinding.viewModel = viewModel
        // 设置点击监听器
        ViewClickBinder.bind(this, dataBinding.ivScanShelf)
        // 初始化扫描界面提示语
        updateViewFinderHint()
        // The page always opens in shelf scan mode, so the first scan expected is the shelf
        // number.
        viewModel.eventShelfScanMode.postValue(true)

        // 完成按钮点击
        ClickUtils.setThrottledClickListener(dataBinding.btnOpenFinish) { view ->
            onFinishClick(view)
        }
        // The loaded company list for this device goes straight to the selector through the
        // callback.
        viewModel.loadExpressCompanies(deviceSn) { companies ->
            commonViewHandler.showExpressCompanySelector(companies)
        }
    }

    /**
     * Scan results from the host activity arrive here. They are dropped while CommonViewHandler
     * shows a dialog, or when the barcode equals the first pending order's express number. A null
     * barcode with no pending order compares null to null and is also dropped. isCritical is
     * passed on as isSuccess.
     */
    fun onOcrResult(
        barCode: String?,
        phone: String?,
        ocrOrderDetail: OcrOrderDetail?,
        isCritical: Boolean,
    ) {
        // 正在处理时不接收新的扫描结果
        if (commonViewHandler.hasActiveDialog) return
        // 判断重复扫描
        if (viewModel.getFirstWaitUploadOrder()?.expressNo == barCode) return

        LogUtils.debugTagged(
            "tag",
            "收到返回:bar=${barCode}  phone=${phone}  ocrOrderDetail=${ocrOrderDetail}"
        )

        viewModel.onScanResult(
            code = barCode,
            cardNum = phone,
            orderDetail = ocrOrderDetail,
            isSuccess = isCritical
        )
    }

    /**
     * With the default true, restart() runs before start(); with false only start() runs, as after
     * the edit dialog closes.
     */
    fun restartCountDown(start: Boolean = true) {
        if (start)
            countDownTimer?.restart()
        countDownTimer?.start()
    }

    /**
     * Stopping means reset() on the controller; restartCountDown brings it back.
     */
    fun stopCountDown() {
        countDownTimer?.reset()
    }

    // ========== 业务逻辑 ==========

    override fun initData() {
        // 初始化逻辑在 initView 中完成
    }

    // ========== Fragment 生命周期 ==========

    override fun onResume() {
        super.onResume()

        // The order matters: the view is reset, settings reloaded, pending orders cleared, then
        // edit-text state refreshed. onPause inserts only the first pending order, and the others
        // are cleared here.
        viewModel.onViewReset()

        viewModel.refreshSettingBean()
        viewModel.clearWaitUploadOrders()
        viewModel.refreshEditTextState()
    }

    override fun onPause() {
        super.onPause()
        // 页面暂停时，将第一个待上传订单入架
        viewModel.getFirstWaitUploadOrder()?.let {
            // Only the first pending order is inserted; the countdown is stopped afterwards.
            viewModel.insertOrderToShelf(it)
        }
        stopCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adjuster is stopped, released and nulled, so later panelHelper?. calls do nothing.
        panelHelper?.stop()
        panelHelper?.release()
        panelHelper = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.iv_scan_shelf -> {
                // Only ivScanShelf is bound through ViewClickBinder; its tap forces shelf scan
                // mode, which changes the scanner prompt.
                viewModel.eventShelfScanMode.postValue(true)
            }
        }
    }


    override fun observeViewModel() {

        super.observeViewModel()

        // 快递公司列表
        viewModel.expressCompanyListLiveData.observe(this) { }

        // 通知信息
        viewModel.noticeLiveData.observe(this) { text ->
            commonViewHandler.handleNotice(text)
        }

        // 手机号/提货码信息
        viewModel.expressAndPhoneLiveData.observe(this) {
        }

        // 待上传订单列表
        viewModel.waitUploadOrdersLiveData.observe(this) { list ->
            LogUtils.debugTagged("order", "等待上传订单: ${LogUtils.format(list)}")
            // Each list update stops the countdown, replaces the items and restarts the countdown
            // from the beginning through restart(), then moves focus to the express field and
            // hides the keyboard after a delay.
            stopCountDown()
            adapter.setItems(list)
            // 列表更新后自动重启倒计时
            restartCountDown()

            updateAdapterState()

            // 焦点回到快递单输入框
            dataBinding.etExpressNumber.requestFocus()
            hideKeyboardDelayed(dataBinding.etExpressNumber)
        }

        // 打印机状态 LiveData
        viewModel.printerStateLiveData.observe(this) { isBusy ->
            applyStateFlag(isBusy)
        }

        // 发送报错 - 恢复扫描
        viewModel.sendErrorLiveData.observe(this) {
            (requireActivity() as BasicPhoneActivity<*, *>).resumeScan()
        }

        // 暂停扫描信号
        viewModel.pauseScanLiveData.observe(this) {
            (requireActivity() as BasicPhoneActivity<*, *>).pauseScan()
        }

        // 快递公司选择
        viewModel.expressCompanySelectLiveData.observe(this) {
            LogUtils.debug("---->选择快递公司")
            commonViewHandler.showSelectExpressCompanyDialog()

            // 隐藏键盘
            hideKeyboardDelayed(dataBinding.etExpressNumber)
        }

        // 货架号输入框启用/禁用状态
        viewModel.shelfEditTextEnableLiveData.observe(this) { isEnabled ->
            dataBinding.etShelfNumber.isEnabled = isEnabled
        }

        // 添加订单成功 - 请求焦点并隐藏键盘
        viewModel.addOrderSuccessLiveData.observe(this) {
            dataBinding.etExpressNumber.requestFocus()
            requireActivity().hideKeyboard()
        }

        // 拍照 - 触发 BasicPhoneActivity 处理拍照逻辑
        viewModel.captureLiveData.observe(this) { barCode ->
            (requireActivity() as BasicPhoneActivity<*, *>).captureOneShotFor(viewModel, barCode)
        }

        // 拦截信息
        viewModel.interceptLiveData.observe(this) { interceptInfo ->
            commonViewHandler.showInterceptDialog(interceptInfo)
        }

        // 重置回调
        viewModel.resetLiveData.observe(this) {
            commonViewHandler.clearInput()
        }

        // 验证编辑订单密码成功 - 继续暂存的操作
        viewModel.checkEditOrderSuccessLiveData.observe(this) {
            commonViewHandler.pendingEditCommit?.invoke()
        }

        // OCR验证数据
        viewModel.ocrValidDataLiveData.observe(this) { ocrs ->
            commonViewHandler.showMobileDialog(ocrs)
        }

        // 弹窗选择合并包裹
        viewModel.insertStatusLiveData.observe(this) { map ->
            LogUtils.debugTagged("insertStatusLiveData", "收到回调合并包裹")
            // Each emission builds a new dialog from the map. Close commits null and merge commits
            // the chosen MultiplePackagesInfo, so the view model learns which choice was made
            // through commitMergedPackage.
            multiplePackageDialog = MultiplePackageByShelfDialog.newInstance(map)
            multiplePackageDialog?.setMergeListener(object :
                MultiplePackageByShelfDialog.MergeListener {
                override fun onClose() {
                    viewModel.commitMergedPackage(null)
                }

                override fun onMerge(mergeInfo: MultiplePackagesInfo) {
                    viewModel.commitMergedPackage(mergeInfo)
                }
            })
            multiplePackageDialog?.show(childFragmentManager, "")

            hideKeyboardDelayed(dataBinding.etExpressNumber)
        }

        // 注册一个异步拦截器：提货号重复时挂起并询问用户。
        viewModel.setCallback {
            // This suspends the view model's duplicate-shelf-number check until the dialog
            // answers: confirm resumes with false; cancel or dismiss resumes with true.
            suspendCoroutine { cont ->
                LogUtils.logWithStack("shelf", "货架号重复, 弹框")
                SoundPlayer.getInstance().playWithDelayRules(R.raw.shelfno_duplicate)
                val dialog = TwoButtonDialog(requireContext())
                dialog.show()
                dialog.setTitleText("提示")
                dialog.setContentText("提货号重复，请确认是否继续录入")
                dialog.setEnterText("确认录入")
                dialog.setCancelText("取消录入")
                // Dismiss can also fire after a button has already resumed the continuation;
                // resuming twice throws, and the catch ignores it.
                dialog.setOnDismissListener {
                    try {
                        cont.resume(true)
                    } catch (_: Exception) {
                    }
                }
                // The boolean given to resume becomes the value of the suspended callback in the
                // view model.
                dialog.setOnOutClickListener(object : TwoButtonDialog.OutClickListener {
                    override fun onConfirm() {
                        cont.resume(false)
                    }

                    override fun onCancel() {
                        cont.resume(true)
                    }
                })
            }
        }

        // 货架扫描模式切换事件 - 更新扫描提示语
        viewModel.eventShelfScanMode.observe(this) { shouldScan ->
            launchInScope(lifecycleScope) {
                // The emitted shouldScan value is not read; updateViewFinderHint reads
                // eventShelfScanMode.value itself.
                updateViewFinderHint()
            }
        }

        viewModel.orderPutInTipsLiveData.observe(this) { shelfNo ->
            if (shelfNo.isNullOrEmpty()) return@observe
            // A null or empty text was skipped above; otherwise a one-button dialog shows it, and
            // confirming resets the scan state.
            val simpleMessageDialog = SimpleMessageDialog(requireContext())
            SoundPlayer.getInstance().preload(14)
            simpleMessageDialog.show()
            simpleMessageDialog.setTitleText(getString(R.string.warm_prompt))
                .setEnterText(getString(R.string.alert_ok))
            simpleMessageDialog.setContent(shelfNo)
            simpleMessageDialog.setOnConfirmListener {
                viewModel.resetScanState()
            }
        }
        // A confirmed forced check-in marks a pending reset and queries multiple packages; a
        // declined one resets the scan state.
        viewModel.reminderMobileLiveData.observe(this) { msg ->
            commonViewHandler.showForceWarehouseDialog(msg) { confirmed ->
                if (confirmed) {
                    // Setting the pending reset before queryMultiplePackages lets the view model
                    // know the reset is due when that query completes.
                    viewModel.setPendingReset(true)
                    viewModel.queryMultiplePackages()
                } else {
                    viewModel.resetScanState()
                }
            }
        }
    }

    // ========== 公共方法 / API ==========

    fun updateViewFinderHint() {
        LogUtils.debugTagged("shelfin", "输出语音")
        // A mode that has not been posted yet counts as false, so the waybill and phone prompts
        // apply.
        val shelfNoScanning = viewModel.eventShelfScanMode.value ?: false
        if (shelfNoScanning) {
            (requireActivity() as BasicPhoneActivity<*, *>).getFinderView()?.setTopText("请将货架号条码放入屏幕内")
            return
        }

        val expWhValue = dataBinding.etExpressNumber.text.toString()
        val expNull = expWhValue.isEmpty()
        if (expNull) {
            getBasicActivity()?.getFinderView()?.setTopText("请将整张面单放入屏幕内")
            // With an empty express number the whole-waybill prompt stays only if the express
            // field is unfocused, the phone is empty and the shelf field is unfocused. Otherwise
            // the phone check below overwrites it; for example, with the express field focused and
            // phone "123", isPhoneNumber fails and the phone prompt shows.
            if (!dataBinding.etExpressNumber.hasFocus() && dataBinding.etPhone.text.isNullOrEmpty() && !dataBinding.etShelfNumber.hasFocus()) {
                return
            }
        }

        val phoneValue = dataBinding.etPhone.text.toString()
        // A phone that fails isPhoneNumber, including an empty one, asks for the phone; a valid
        // phone goes back to the waybill prompt.
        if (!InputValidator.isPhoneNumber(phoneValue)) {
            getBasicActivity()?.getFinderView()?.setTopText("请将手机号放入扫描框内")
        } else {
            getBasicActivity()?.getFinderView()?.setTopText("请将整张面单放入屏幕内")
        }
    }

    /**
     * 清除焦点并隐藏键盘
     */
    fun clearFocusAndHideKeyboard() {
        dataBinding.etExpressNumber.clearFocus()
        dataBinding.etPhone.clearFocus()
        hideKeyboardDelayed(dataBinding.etExpressNumber)
    }

    /**
     * 提交目标订单并关闭界面（用于完成按钮点击）
     */
    fun commitTargetOrderAndExit() {
        // The total adds one for a pending order, so 5 stored orders plus a pending one show 6.
        val candidateOrder = viewModel.getFirstWaitUploadOrder()
        // 总数包含第一个待上传订单
        val totalOrderCount = viewModel.getCurrentOrderCount() + if (candidateOrder != null) 1 else 0

        // The countdown is stopped right after this call, and the cancel path restarts it from the
        // beginning.
        commonViewHandler.showEndDeliveryDialog(
            count = totalOrderCount,
            cancelCallback = {
                // 用户取消退出，重新启用倒计时
                restartCountDown()
            },
            commitCallback = {
                // 用户确认退出：插入第一个待上传订单后关闭页面
                val orderToInsert = viewModel.getFirstWaitUploadOrder()
                if (orderToInsert != null) {
                    // The first pending order is read again at confirm time, because the list can
                    // change while the dialog is open; the activity closes only from the insertion
                    // callback.
                    viewModel.insertOrderToShelf(orderToInsert) {
                        requireActivity().finish()
                    }
                } else {
                    // 没有订单，直接关闭
                    requireActivity().finish()
                }
            }
        )
        // The countdown is stopped after the dialog is shown, so no pending order is inserted by
        // time-over while the user decides.
        stopCountDown()
    }

    fun getStationName(): String? {
        return viewModel.stationName
    }

    /**
     * 获取基础 Activity 引用
     * @throws IllegalStateException 如果 Fragment 不附加到 Activity
     */
    fun getBasicActivity(): BasicPhoneActivity<*, *>? {
        // requireActivity throws IllegalStateException when the fragment is detached, and a host
        // that is not a BasicPhoneActivity makes the cast throw ClassCastException.
        return requireActivity() as BasicPhoneActivity<*, *>?
    }

    // ========== 辅助方法 ==========

    /**
     * 非扫描模式时读取订单数量
     */
    private fun updateAdapterState() {
        val isScanning = viewModel.eventShelfScanMode.value ?: false

        if (!isScanning) {
            adapter.getItems().size
        }
    }

    /**
     * 隐藏软键盘并带延迟。
     *
     * @param view 虚拟键盘附着的视图
     */
    private fun hideKeyboardDelayed(view: View) {
        // If the service lookup returns null, hideSoftInput does nothing; the adjuster is reset
        // right away, before the keyboard is hidden.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        panelHelper?.reset()
        // The hide runs on the view's queue, so a view detached before 50 ms may not run it.
        view.postDelayed(
            {
                hideSoftInput(imm, view)
            },
            50 // Delay allows UI to settle before hiding keyboard
        )
    }

    private fun hideSoftInput(imm: InputMethodManager?, view: View) {
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 在布局完成后刷新UI: KeyboardAdjuster
     */
    private fun refreshAfterLayout() {
        updateAdapterState()
        // Called once from the header post in initView, after the adjuster has its button and
        // content views.
        panelHelper?.start()
    }

    // ════════════════════════════════════════
    // 按钮事件处理
    // ════════════════════════════════════════

    // 快递公司点击处理
    private fun onExpressCompanyClick(tapView: View) {
        // The tapped view is not used; the tap only opens the express company dialog.
        commonViewHandler.showSelectExpressCompanyDialog()
    }

    /** 手机号输入框旁边图标点击处理 */
    private fun onPhoneIconClick(tapView: View) {
        // 扫描二维码以输入手机号
        requireActivity().startScan(
            onSuccess = { phone ->
                viewModel.orderEditTextInfo.setPhoneWithSourceType(
                    phone,
                    OrderInfoOrigin.INPUT
                )
            },
            onFail = { message ->
                showMessage(0, message)
            }
        )
    }

    // 完成按钮点击 -> 提交第一个待处理订单，并在成功后关闭页面
    private fun onFinishClick(tapView: View) {
        // Shows the end-of-delivery dialog; the activity is only finished from that dialog's
        // confirm path.
        commitTargetOrderAndExit()
    }

    private fun applyStateFlag(isBusy: Boolean) {
    }
}
