/*
 * Runs the smart-cabinet delivery screen: it lists the cabinet's desks and boxes in a
 * RecyclerView, lets the courier pick a free box, and runs a countdown for each scanned parcel.
 * initViews reads the cabinet code from the intent, registers the DialogViewModel observers and
 * starts the loads. Box clicks query box info and show a popup. The scan button checks permissions
 * and asks the view model to check the selected box; a scan result with resultCode 400 then builds
 * the send parameters, marks that box as in delivery, starts the countdown and highlights the next
 * free box. The order is confirmed either by pressing the button again or when the countdown ends,
 * and each confirm or cancel result runs resetDeliveryState. The callbacks share pendingBox,
 * selectedBox, hasPendingOrder, hasNewOrder and remainingSeconds, and finish() is held back until
 * isCanFinish is true.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySmartBoxViewBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.bean.PackageCellStorageDetailBean
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean
import com.brirafen.couriers.bean.smartInfoBean.MessageDialogBean
import com.brirafen.couriers.service.impl.MqttFunctionService
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.work.activity.smartInfo.pop.BoxInfoPopWindow
import com.brirafen.couriers.view.work.activity.smartInfo.viewmodel.DialogViewModel
import com.brirafen.couriers.weight.BoxState
import com.brirafen.couriers.weight.DyDeskBoxView
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog as InterceptOrderDialog
import com.brirafen.couriers.widget.dialog.NewMultipleOrderDialog
import app.countdown.CountDownController
import app.countdown.CountDownListener
import dialog.ModifyPhoneDialog
import dialog.PriceTipDialog
import event.BoxCountdownEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Des:视觉页面，页面格口的列表及投递流程
 */
class SmartBoxViewActivity : BaseManyMVVMActivity<DialogViewModel, ActivitySmartBoxViewBinding>(),
    SmartInfoAdapter.OnCurrentDeskClickListener, View.OnClickListener, CountDownListener {
    // 当前选中的包裹详情
    private var selectedPackage: BoxInfoBean.PackageDetail? = null

    //投递倒计时，倒计时结束时发起请求
    private var countDownTimer: CountDownController? = null
    /**标记：是否有待投递订单（用于按钮/倒计时/投递流程控制）*/
    private var hasPendingOrder = false
    // 标记：是否需要在下单成功后自动打开箱门
    private var pendingOpenBox = false
    // 标记：是否已经完成数据加载
    private var deskDataReady = false

    // 倒计时剩余秒数
    private var remainingSeconds = 0L
    /**
     * Keeps the latest multi-package dialog so that a visible one can be dismissed before a new
     * one is created, and so that the phone and company edit callbacks can update its rows.
     */
    private var multipleOrderDialog: NewMultipleOrderDialog? = null
    /**
     * Rises by one for each scan result that has a pendingBox and falls by one (never below 0)
     * when a send or append order is cancelled; it is added to multiDividerHandler.deliverCount
     * for the exit confirmation.
     */
    private var deliveredCount = 0
    /**
     * Set when a scan result arrives; resetDeliveryState only rewrites the pending box and clears
     * pendingBox while this is true.
     */
    private var hasNewOrder = false
    // 当前选中的格口
    private var selectedBox: BoxState? = null
    // 当前点击的箱格
    private var clickedBox: BoxState? = null

    // 待操作的箱格（临时保存，用于倒计时操作）
    private var pendingBox: BoxState? = null
    /**是否需要在加载数据后显示快递公司对话框*/
    private var showCompanyOnLoad = false
    /**外层传入的编码*/
    private var resultString = ""
    /**
     * Taken from the "boxStationId" intent extra and only passed on to requestCameraForDelivery.
     */
    private var boxStationId = ""
    // 盒子类型
    private var boxType = 4
    // 多格口投递管理
    private var multiDividerHandler: MultiDividerVHandler = MultiDividerVHandler(this)
    /**
     * 快递公司
     */
    private val companyList: MutableList<CompanyBean> = arrayListOf()
    //ocr的编码
    private var ocrType = 1
    /**
     * 快递单号对应的照片地址
     */
    private var expressPhotoMap: HashMap<String, String> = HashMap()
    /*-------------------对话框的区域------------*/
    // 1.确定派件的对话框
    private val courierDeliverDialog: ConfirmDialog by lazy { ConfirmDialog(this) }

    // 2.选择快递公司对话框
    private val expressCompanyDialog: ExpressCompanyDialog by lazy { ExpressCompanyDialog(this) }

    // 3.拦截箱子的原因弹框
    private val interceptOrderDialog: InterceptOrderDialog by lazy { InterceptOrderDialog(this) }

    // 4.格口点击，显示的详情
    private val popWindowBoxInfoTip: BoxInfoPopWindow by lazy { BoxInfoPopWindow(this) }

    // 5.价格/步骤提示弹窗
    private val priceTipDialog: PriceTipDialog by lazy { PriceTipDialog(this) }

    // 6.点击快递信息，修改手机号的弹窗
    private val modifyPhoneDialog: ModifyPhoneDialog by lazy { ModifyPhoneDialog(this) }

    /**------------------格口的ADAPTER区域----------------------------*/
    val smartInfoAdapter: SmartInfoAdapter by lazy { SmartInfoAdapter(activityContext, viewModel.deskList) }


    /**
     * Title click and right-text click share priceTipDialog; the title opens the step guide with
     * the last flag true, the price view passes false.
     */
    override fun getTitleText() = getString(R.string.package_delivery)

    /**
     * Shows the delivery-steps text from string resources; this needs no network data.
     */
    override fun onTitleClick() {
        super.onTitleClick()
        viewModel.showPriceTipDialog(
            priceTipDialog,
            getString(R.string.deliverStep),
            getString(R.string.stepTip),
            true
        )
    }

    /**
     * Both objects are single reused instances: onActivityResult overwrites packageDetail and
     * makes it the only entry of boxInfo.packageDetails, and onDeliveryBoxClick shows boxInfo, so
     * that popup always shows the most recently scanned parcel with statusType 4 (normal) or 5
     * (append).
     */
    private val boxInfo = BoxInfoBean()
    private val packageDetail = BoxInfoBean.PackageDetail()
    /**
     * Copies the remaining time into the pending box so that the adapter can draw it. Desk and box
     * addresses are 1-based, so desk 3 box 2 is deskList[2].boxState[1]; with l = 25000 the box
     * shows 25.
     */
    override fun onCountDownTick(l: Long) {
        val targetBox = pendingBox ?: return
        if (viewModel.deskList.size <= 0) {
            return
        }
        // Indexing by address assumes deskList holds every desk in address order; if deskAdress is
        // larger than the list, this throws.
        val boxState = viewModel.deskList[(targetBox.deskAdress - 1)].boxState
        boxState?.let {
            // 将剩余的时间（毫秒）换算为秒数
            val secondsLeft = l / 1000
            remainingSeconds = secondsLeft
            // delivery = 1 is what keeps this box out of the next-box search in onActivityResult,
            // because that search requires delivery == 0.
            it[targetBox.deskBoxAdress - 1].delivery = 1
            it[targetBox.deskBoxAdress - 1].timerCount = secondsLeft
            // Posted on the default EventBus so that other subscribers, such as open box popups,
            // can show the same remaining seconds.
            EventBus.getDefault().post(BoxCountdownEvent(secondsLeft, targetBox.deskAdress, targetBox.deskBoxAdress))
            smartInfoAdapter.refreshBoxCountdown(targetBox.deskAdress, it)
        }
    }

    /**
     * Stores the clicked box first, because the queryBoxInfo observer shows its popup for
     * clickedBox; a second click before the result arrives replaces it.
     */
    override fun onRentOrContractBoxClick(
        deskIndex: Int, boxIndex: Int, boxView: DyDeskBoxView, box: BoxState
    ) {
        // 1. 存下临时箱格对象（覆盖上一次点击）
        clickedBox = box
        // 2. 调用 ViewModel 查询格口信息
        viewModel.queryBoxInfo(box)
    }

    // 自营格口
    override fun onSelfOrderBoxClick(
        deskIndex: Int, boxIndex: Int, boxView: DyDeskBoxView, box: BoxState
    ) {
        // Self-operated boxes take the same query-then-popup path as rented or contracted boxes.
        clickedBox = box
        viewModel.queryBoxInfo(box)
    }

    // 显示自营格口的信息
    override fun onDeliveryBoxClick(
        deskIndex: Int, boxIndex: Int, boxView: DyDeskBoxView, box: BoxState
    ) {
        clickedBox = box
        // Unlike the other box clicks this makes no query; it shows the shared boxInfo filled by
        // the last scan result.
        viewModel.showBoxInfoPopup(dataBinding.constraintLayout, popWindowBoxInfoTip, box, boxInfo)
    }

    // 格口投递状态下的点击事件
    override fun onBoxStateClick(
        selected: Boolean, deskIndex: Int, boxIndex: Int, boxView: DyDeskBoxView?, state: BoxState?
    ) {
        // In delivery mode a selected box is only recorded; the scan button and onActivityResult
        // read selectedBox later.
        if (selected) {
            selectedBox = state
        } else {
            clickedBox = state
            // An unselected box gets a fresh bean with statusType 0 instead of the shared boxInfo,
            // so no scanned parcel data appears for it.
            val bean = BoxInfoBean()
            bean.statusType = 0
            viewModel.showBoxInfoPopup(
                dataBinding.constraintLayout,
                popWindowBoxInfoTip,
                state,
                bean
            )
        }
    }


    /**
     * Closing is blocked while isCanFinish is null or false: the courier instead gets the delivery
     * confirmation with hasTimer 1 if a countdown is still running (remainingSeconds > 0),
     * otherwise 0, plus the total delivered count from both single and multi-box delivery. The
     * countdown is reset on both paths.
     */
    override fun finish() {
        // 判断是否可以正常退出
        if (viewModel.isCanFinish.getValue() == null || !viewModel.isCanFinish.getValue()!!) {
            // 根据是否仍在倒计时弹出投递确认
            if (remainingSeconds > 0) {
                viewModel.showDeliveryConfirmDialog(/* hasTimer = */1, resultString, deliveredCount + multiDividerHandler.deliverCount, courierDeliverDialog)
            } else {
                viewModel.showDeliveryConfirmDialog(/* hasTimer = */0, resultString, deliveredCount + multiDividerHandler.deliverCount, courierDeliverDialog)
            }
            countDownTimer?.reset()
        } else {
            countDownTimer?.reset()
            super.finish()
        }
    }

    /**
     * Runs on lifecycleScope after scrolling stops: it takes the first visible adapter position,
     * asks the adapter which desk numbers that position covers, and reloads only those desks.
     */
    fun refreshNowDesk() {
        launchInScope(lifecycleScope) {
            var layoutManager = dataBinding.recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            // NO_POSITION is returned when no item is visible, for example while the list is still
            // empty.
            if (position == RecyclerView.NO_POSITION) {// 如果没有可见元素，提前返回
                return@launchInScope
            }
            val desks = smartInfoAdapter.getDeskNos(position)
            LogUtils3.debugTagged("scroll", "开始查询格口:$position -> $desks")
            // 调用查询格口事件
            if (!TextUtils.isEmpty(desks)) {
                viewModel.loadDeskList(desks)
            }
        }
    }


    /**
     * resultCode 400 carries the parcel data from the scan screen; every other result goes to the
     * multi-box delivery handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // 400：投递下单完成的回调，其余交给多格口投递处理
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == 400 && intent != null) {
            val expressNo = intent.getStringExtra("ExpressNo") ?: ""
            val receiverMobile = intent.getStringExtra("ReceiverMobile") ?: ""
            val company = intent.getStringExtra("company") ?: ""
            // Missing extras fall back to defaults: ExpressId -1, smsType "0", apiPhoneSource 0,
            // and "" for the strings.
            val expressId = intent.getIntExtra("ExpressId", -1)
            val smsType = intent.getStringExtra("smsType") ?: "0"
            val photoUrl = intent.getStringExtra("photoUrl") ?: ""
            val isForce = intent.getBooleanExtra("isForce", false)
            val apiPhoneSource = intent.getIntExtra("apiPhoneSource", 0)
            val outName = intent.getStringExtra("outName") ?: ""

            // 读取追加箱格标识
            val isAppendBoxOrder = intent.getBooleanExtra("isAppendBoxOrder", false)



            LogUtils3.debugTagged(
                "",
                "expressNo=" + expressNo + " ,receiverMobile=" + receiverMobile + ",company=" + company + ",expressId=" + expressId + ",smsType=" + smsType
                        + ",photoUrl=" + photoUrl + ",isForce=" + isForce + ",phoneSource=" + apiPhoneSource + ",outName=" + outName + ",isAppendBoxOrder=" + isAppendBoxOrder
            )
            // Marks the selected box with order type 1; on the normal path this same object
            // becomes pendingBox just below.
            selectedBox?.orderType = 1
            LogUtils3.debugTagged("", "mBoxState=" + selectedBox?.orderType)

            // The append flag is kept in LiveData so that the button, the countdown end and the
            // bad-box handler later choose confirmAppendBox/cancelAppendBox instead of
            // confirmSend/cancelSend.
            viewModel.appendBoxOrderLiveData.setValue(isAppendBoxOrder)
            if (viewModel.appendBoxOrderLiveData.getValue() == true) {
                //读取追加订单返回的多快递信息，同时下面做Boxstate来存值
                val serializableExtra = intent.getSerializableExtra("multiplePackagesInfo")
                // Stored only when present; if the extra is missing, appendOpenBoxSuccess keeps
                // its previous value.
                if (serializableExtra != null) {
                    viewModel.appendOpenBoxSuccess.setValue(serializableExtra as MultiplePackagesInfo)
                }
                //默认值为0
                val appendBean = viewModel.appendOpenBoxSuccess.getValue()
                if (appendBean != null) {
                    // Desk and box codes are parsed with toInt, and null becomes 0. They are used
                    // as both number and 1-based address, so subsidiaryCode "2" with
                    // subsidiaryBoxCode "5" points at deskList[1].boxState[4]. If appendBean is
                    // null, pendingBox keeps what it held before.
                    val deskCode = appendBean.subsidiaryCode?.toInt() ?: 0
                    val boxCode = appendBean.subsidiaryBoxCode?.toInt() ?: 0
                    val sId = appendBean.cellId ?: "0"
                    pendingBox = BoxState(deskNo = deskCode, deskBoxNo = boxCode, deskAdress = deskCode, deskBoxAdress = boxCode, cellId = sId)
                }
                // Status 5 marks the shared popup bean as an appended-box order, and status 4
                // marks a normal order.
                boxInfo.statusType = 5
            } else {
                pendingBox = selectedBox
                //保存预下单ID
                intent.getStringExtra("preSendOrderId")?.let {
                    viewModel.preSendOrderId.setValue(it)
                }
                boxInfo.statusType = 4
            }


            // 记录当前快递单号的快递图片
            if (InputValidator.isNotBlank(expressNo) && InputValidator.isNotBlank(photoUrl)) {
                expressPhotoMap[expressNo] = photoUrl
            }
            // hasNewOrder lets resetDeliveryState complete this box later; hasPendingOrder turns
            // the scan button into an immediate confirm and makes the countdown end confirm
            // automatically.
            hasNewOrder = true
            hasPendingOrder = true
            packageDetail.expressNumber = expressNo
            packageDetail.receiverPhone = receiverMobile
            packageDetail.expressId = expressId.toString()
            packageDetail.expressName = company
            boxInfo.packageDetails.clear()
            boxInfo.packageDetails.add(packageDetail)

            // When there is no pending box, cellId "0" is sent to buildSendParams.
            val cellId = pendingBox?.cellId ?: "0"
            viewModel.buildSendParams(resultString, cellId, expressNo, expressId, receiverMobile, isForce, smsType, photoUrl, apiPhoneSource, outName)

            /*******************下单后开启倒计时，并选中下一个可用格口*****************/
            pendingBox?.let {
                // The count goes up before the deskList check, so it also rises when the desk list
                // is empty.
                deliveredCount++
                if (viewModel.deskList.size <= 0) {
                    return
                }
                // Uses the same 1-based desk address as the countdown callbacks.
                val deskNo = viewModel.deskList[it.deskAdress - 1]
                // The controller is restarted and then started, so each new order begins a full
                // countdown.
                countDownTimer?.restart()
                countDownTimer?.start()//开启定时器
                val boxDeal = deskNo.boxState
                boxDeal?.let { boxes ->
                    with(boxes) {
                        // Searches the pending box's desk in order. The pending box itself is
                        // marked in delivery and unselected. A later box on the same desk that is
                        // unlocked, unoccupied, not failed, not in delivery and has statusType 0–2
                        // becomes the new selection. When the current box is the desk's last box,
                        // or the pending box is the last one, later desks are searched instead.
                        // Example: on a 4-box desk with box 2 pending, box 3 occupied and box 4
                        // free, box 4 gets selected.
                        for (box in this) {
                            if (it.deskBoxAdress == box.deskBoxAdress) {// 直接取当前成功开箱的格口
                                box.delivery = 1
                                box.isSelect = false
                                // The pending box is the last box of the last desk, so no later
                                // box can follow and the selection is cleared.
                                if (it.deskAdress >= viewModel.deskList.size && box.deskBoxAdress >= boxDeal.size) {
                                    selectedBox = null
                                    return
                                }
                                continue
                            }
                            // 同一格口后面的可用柜子
                            if (box.locked == 0 && box.occupy == 0 && box.failed == 0 && box.delivery == 0
                                && (box.statusType == 0 || box.statusType == 1 || box.statusType == 2)
                                && box.deskBoxAdress > it.deskBoxAdress
                            ) {
                                if (box.deskBoxAdress <= boxDeal.size) {
                                    selectedBox = box
                                    smartInfoAdapter.selectBox(box)
                                    return
                                }
                            }
                            // 是否需要切换到下一个格口
                            if (viewModel.deskList.size > it.deskAdress && (box.deskBoxAdress >= boxDeal.size || it.deskBoxAdress == boxDeal.size)) {
                                for (deskIndex in viewModel.deskList.indices) {
                                    val nextDesk = viewModel.deskList[deskIndex]
                                    if (nextDesk.deskAddress > it.deskAdress) { // 检查是否是后面的格口
                                        if (nextDesk.boxState != null) {
                                            for (nextDeskBox in nextDesk.boxState!!) {
                                                if (nextDeskBox.locked == 0 && nextDeskBox.occupy == 0 && nextDeskBox.failed == 0 && nextDeskBox.delivery == 0) {
                                                    if (nextDeskBox.statusType == 0 || nextDeskBox.statusType == 1 || nextDeskBox.statusType == 2) {// 符合条件的格口，只高亮
                                                        selectedBox = nextDeskBox
                                                        // Positions are 0-based while desk addresses are
                                                        // 1-based, so desk 3 scrolls to position 2.
                                                        dataBinding.recyclerView.smoothScrollToPosition(nextDesk.deskAddress - 1)
                                                        smartInfoAdapter.selectBox(selectedBox!!)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // No later desk had a free box; the loop goes on with the
                                // remaining boxes of the current desk.
                                continue
                            }
                            // 没有可用的格口
                            if (it.deskAdress >= viewModel.deskList.size && box.deskBoxAdress >= boxDeal.size) {
                                selectedBox = null
                                return
                            }
                        }
                    }
                }
            }

        } else {
            // 其他结果委托给 MultiDividerVHandler 处理
            multiDividerHandler.onActivityResult(requestCode, resultCode, intent)
            // After a multi-box result, reloads the desk range around the selected box so that the
            // boxes it used show their new state.
            selectedBox?.let { box ->
                viewModel.loadDeskList(viewModel.buildDeskRange(box.deskAdress.toString()))
            }
        }
    }

    /**
     * The price text is cached in gridInfo: when it is empty it is requested again, otherwise it
     * is shown at once with the step flag false.
     */
    override fun onRightTextClick() {
        super.onRightTextClick()
        if (TextUtils.isEmpty(viewModel.gridInfo.getValue())) {
            //从接口获取
            viewModel.loadGridInfo()
        } else {
            //使用接口数据
            viewModel.showPriceTipDialog(
                priceTipDialog,
                getString(R.string.courierPrice),
                viewModel.gridInfo.getValue().toString(),
                false
            )
        }
    }

    /**
     * The scan button has two modes. When an order is pending it confirms that order now and sets
     * pendingOpenBox, so resetDeliveryState goes on with the next selected box. Otherwise it needs
     * a selected box and the camera and storage permissions before the box is checked.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.open_box_input_scan -> {
                if (hasPendingOrder) {
                    pendingOpenBox = true
                    // Append orders and normal orders are confirmed through different view-model
                    // calls, chosen by the flag stored in onActivityResult.
                    if (viewModel.appendBoxOrderLiveData.getValue() == true) {
                        viewModel.confirmAppendBox()
                    } else {
                        viewModel.confirmSend()
                    }
                } else {
                    // 判空提示
                    if (selectedBox == null) {
                        ToastUtils.showToast("请先选择需要投递的绿色格口")
                        return
                    }

                    // Asks for the permissions through a dialog wrapper; the box is checked only
                    // when the permissions are granted.
                    RxPermissionsWithDialog(this@SmartBoxViewActivity).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(object : io.reactivex.Observer<Boolean> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(value: Boolean) {
                                // When the permissions are refused nothing happens and no message
                                // is shown.
                                if (value) {
                                    // Passes true as the second argument, unlike the plain box
                                    // clicks, which call queryBoxInfo(box) alone.
                                    viewModel.queryBoxInfo(selectedBox, true)
                                }
                            }

                            // Errors from the permission stream are ignored.
                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
                }
            }

        }
    }

    /**
     * Stops the countdown, closes the box popup and unregisters it, closes the confirm dialog and
     * stops MqttFunctionService. Calling isShowing on a lazy property creates that popup or dialog
     * if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The reset stops further ticks and onFinish calls reaching this activity after it is
        // destroyed.
        countDownTimer?.reset()
        if (popWindowBoxInfoTip.isShowing()) {
            popWindowBoxInfoTip.dismiss()
        }
        popWindowBoxInfoTip.unregister()
        if (courierDeliverDialog.isShowing) {
            courierDeliverDialog.dismiss()
        }
        stopService(Intent(MyApplication.getInstance(), MqttFunctionService::class.java))
    }


    /**
     * When the countdown ends, the pending box becomes occupied by a self-operated order and
     * leaves the delivery state. If an order is still pending it is confirmed automatically,
     * without checking the next box afterwards.
     */
    override fun onFinish() {
        remainingSeconds = 0
        pendingBox?.let {
            if (viewModel.deskList.size <= 0) {
                return
            }
            val deskNo = viewModel.deskList[it.deskAdress - 1]
            val boxDeal = deskNo.boxState
            boxDeal?.let { boxes ->
                with(boxes) {
                    // Uses the same 1-based address lookup as onCountDownTick; the adapter then
                    // redraws only that desk.
                    this[it.deskBoxAdress - 1].occupy = 1
                    this[it.deskBoxAdress - 1].delivery = 0
                    this[it.deskBoxAdress - 1].occupyIsSelfOrder = true
                    // 更新完数据后，刷新当前对应的格口
                    smartInfoAdapter.refreshBoxCountdown(it.deskAdress, boxes)
                }
            }
        }
        // 有待投订单且倒计时结束 → 自动下单
        if (hasPendingOrder) {
            //下单成功后不自动打开箱门
            pendingOpenBox = false
            // The append flag set in onActivityResult chooses which confirm call is made.
            if (viewModel.appendBoxOrderLiveData.getValue() == true) {
                viewModel.confirmAppendBox()
            } else {
                viewModel.confirmSend()
            }
        }
    }

    /**
     * Closes the dialogs that may be open when the screen goes into the background; the lazy
     * properties are created here if they were never shown.
     */
    override fun onPause() {
        super.onPause()
        if (priceTipDialog.isShowing) {
            priceTipDialog.dismiss()
        }
        if (expressCompanyDialog.isShowing) {
            expressCompanyDialog.dismiss()
        }
        if (interceptOrderDialog.isShowing) {
            interceptOrderDialog.dismiss()
        }
        if (modifyPhoneDialog.isShowing) {
            modifyPhoneDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The view-model handler resumes on every start and pauses on every stop, and the multi-box
     * handler gets onResume and onDestroy at the same points, so this pair runs each time the
     * screen is shown again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handler().resume()
        multiDividerHandler.onResume()
    }

    override fun onStop() {
        super.onStop()
        viewModel.handler().pause()
        multiDividerHandler.onDestroy()
    }

    /**
     * Reads the intent extras, creates the countdown, registers the observers, and then starts the
     * handler and the smart-info, company and price loads, followed by the list setup.
     */
    override fun initViews() {
        initErrorObserver()
        setRightTextVisible(true, "格口价格")
        setTitleIcon(R.drawable.icon_help)
        //接收外层传入的编码
        resultString = intent.getStringExtra("result_string") ?: ""
        // boxType defaults to 4 and ocrType to 1 when the extras are missing; boxType 3 turns off
        // the lingering-parcel dialog.
        boxType = intent.getIntExtra("boxType", 4)
        ocrType = intent.getIntExtra("ocrType", 1)
        boxStationId = intent.getStringExtra("boxStationId") ?: ""
        dataBinding.openBoxInputScan.setOnClickListener(this)

        // 初始化定时器
        countDownTimer = CountDownController(30).apply {
            setOnCuntDownTimerListener(this@SmartBoxViewActivity)
        }
        //数据观察
        observeDialogViewModel()
        // The cabinet code from the intent drives the handler, smartBoxSn and every initial load;
        // an empty code is passed on as it is.
        viewModel.handler().start(resultString)
        viewModel.smartBoxSn.setValue(resultString)
        // 加载格口信息
        viewModel.loadSmartInfo(resultString)
        // 加载快递公司
        viewModel.loadExpressCompanies(resultString)
        viewModel.loadGridInfo() // 获取格口价格

        setupRecyclerView()
        // 初始化多格口投递监听
        multiDividerHandler.initView()


    }

    /**
     * 数据观察：多快递，多箱格，外观监听
     */
    private fun observeDialogViewModel() {
        // 观察退出结果，关闭界面
        viewModel.exitLoginResult.observe(this, Observer {
            finish()
        })

        // 观察滞留件数量
        viewModel.lingerOrderCount.observe(this) { count ->
            // 非boxType 3时，数量>0则弹窗提示
            if (boxType != 3) {
                // Lingering parcels are reported only when boxType is not 3 and the count is above
                // 0.
                if (count > 0) {
                    viewModel.showRecycleDialog(activityContext, courierDeliverDialog, resultString, count)
                }
            }
            // 无论数据加载成功与否，都标记为准备就绪（避免异常时一直等待）
            deskDataReady = true
        }

        // 观察当前格口数据
        viewModel.deskDataListLiveDate.observe(this) { desks ->
            viewModel.deskList.clear()
            // deskList is the same list the adapter was built with, so replacing its contents in
            // place and notifying keeps the adapter and the index lookups in line.
            viewModel.deskList.addAll(desks)
            smartInfoAdapter.notifyDataSetChanged()
        }

        // 监听当前格口列表
        viewModel.currentDesk.observe(this) { desks ->
            if (desks != null) {
                // Partial updates for the reloaded desks go through updateDeskBoxes instead of a
                // full refresh.
                smartInfoAdapter.updateDeskBoxes(desks)
            }
        }

        // 观察查询箱格信息结果
        viewModel.queryBoxInfo.observe(this, Observer {
            // Shows the queried info for clickedBox, the box stored by the click handlers.
            viewModel.showBoxInfoPopup(dataBinding.constraintLayout, popWindowBoxInfoTip, clickedBox, it)
        })

        // 观察获取快递公司列表结果
        viewModel.sendExpressCompany.observe(this, Observer {
            // The list is refilled in place; a company dialog that was put off because the list
            // was empty opens now, and only once.
            companyList.clear()
            companyList.addAll(it)
            // 如果需要显示弹窗，则显示
            if (showCompanyOnLoad && companyList.size > 0) {
                viewModel.showExpressCompanyDialog(this, dataBinding.constraintLayout, expressCompanyDialog, companyList, selectedPackage, viewModel.boxInfoBeanLiveData.getValue())
                showCompanyOnLoad = false
            }
        })

        // 观察修改收件人手机号结果
        viewModel.modifyReceivePhoneLiveData.observe(this, Observer {
            if (it == null) return@Observer
            selectedPackage = it
            viewModel.showModifyPhoneDialog(modifyPhoneDialog, it, viewModel.boxInfoBeanLiveData.getValue())
        })

        // 观察修改快递公司结果
        viewModel.modifyCompanyLiveData.observe(this, Observer {
            // With no companies loaded yet, the package is remembered and the dialog waits for the
            // sendExpressCompany observer.
            if (it == null) return@Observer
            if (companyList.size <= 0) {
                // 快递公司列表为空时先加载，加载完成后再弹窗
                showCompanyOnLoad = true
                selectedPackage = it
                viewModel.loadExpressCompanies(resultString)
            } else {
                selectedPackage = it
                viewModel.showExpressCompanyDialog(this, dataBinding.constraintLayout, expressCompanyDialog, companyList, it, viewModel.boxInfoBeanLiveData.getValue())
            }
        })

        // 观察更新手机号结果
        viewModel.updateOutMobile.observe(this, Observer {
            // The dialog is closed even on a null result; a non-null result refreshes the clicked
            // box's popup.
            modifyPhoneDialog.dismiss()
            it ?: return@Observer
            viewModel.showBoxInfoPopup(dataBinding.constraintLayout, popWindowBoxInfoTip, clickedBox, it)
        })

        // 观察更新快递信息结果
        viewModel.updateExpressId.observe(this, Observer {
            // Same as the phone update: close first, then refresh the popup only when data came
            // back.
            expressCompanyDialog.dismiss()
            it ?: return@Observer
            viewModel.showBoxInfoPopup(dataBinding.constraintLayout, popWindowBoxInfoTip, clickedBox, it)
        })

        // 观察操作失败通知结果
        viewModel.errorNotify.observe(this, Observer {
            if (it == null) return@Observer
            // The intercept dialog is closed before it is shown again, so that it shows the new
            // message.
            interceptOrderDialog.dismiss()
            viewModel.showInterceptOrderDialog(interceptOrderDialog, it)
        })

        // 取消智能主机单号结果
        viewModel.cancelCabinetResult.observe(this, Observer<CancelBean?> {
            // A cancelled order lowers the delivered count, never below 0, then closes the box
            // popup and resets the delivery state.
            if (deliveredCount <= 0) {
                deliveredCount = 0
            } else {
                deliveredCount--
            }
            popWindowBoxInfoTip.dismiss()
            resetDeliveryState()
        })

        // 投递快递结果的
        viewModel.confirmCabinet.observe(this, Observer<ConfirmBean?> {
            // A confirmed delivery resets the page so that the pending box shows as occupied.
            resetDeliveryState()
        })

        // 取消追加箱格订单结果
        viewModel.cancelAppendBoxResult.observe(this, Observer<Boolean?> {
            if (deliveredCount <= 0) {
                deliveredCount = 0
            } else {
                deliveredCount--
            }
            popWindowBoxInfoTip.dismiss()
            resetDeliveryState()
        })

        // 追加箱格订单投递完成
        viewModel.appendBoxConfirmResult.observe(this, Observer<String?> {
            resetDeliveryState()
        })

        // 箱格设为故障结果
        viewModel.setBadBoxSuccess.observe(this, Observer {
            // A value other than 1 only shows a toast; a value of 1 cancels the current order
            // instead, through the append or normal cancel chosen by the stored flag.
            if (it != 1) {
                ToastUtils.showToast("设为故障成功")
            } else if (viewModel.appendBoxOrderLiveData.getValue() == true) {
                viewModel.cancelAppendBox()
            } else {
                viewModel.cancelSend()
            }
        })

        // 当前格口是否可用观察结果
        viewModel.currentSelectBoxIsUse.observe(this, Observer {
            // A usable box leads to the camera scan for the selected box; otherwise a message with
            // code 8 and the desk range of the selected box is shown.
            if (it) {
                // 格口可用，跳转到扫描界面
                viewModel.requestCameraForDelivery(this@SmartBoxViewActivity, resultString, ocrType, companyList, selectedBox, boxStationId)
            } else {
                // 格口不可用（故障或被占），弹框提示
                val messageDialogBean =
                    MessageDialogBean("当前格口不可用故障或被占用，请选择其他绿色格口进行投递", 8, viewModel.buildDeskRange(selectedBox?.deskAdress.toString()))
                viewModel.showInterceptOrderDialog(interceptOrderDialog, messageDialogBean)

            }
        })

        // 根据是否开启批量柜显示多格口按钮
        viewModel.nowSmartDevice.observe(this) { device ->
            if (device?.isOpenBatchCabinet == true) {
                // The multi-box button is shown only when the current device has batch cabinets
                // turned on; a null device hides it.
                dataBinding.btnMultidivider.visibility = View.VISIBLE
            } else {
                dataBinding.btnMultidivider.visibility = View.GONE
            }
        }

        // 多快递查询数据观察
        viewModel.boxNewInfoResult.observe(this) { detail ->
            detail?.let {
                // 正确处理弹窗显示逻辑，避免重复显示
                if (multipleOrderDialog != null && !(multipleOrderDialog?.isHidden ?: true)) {
                    // 如果已经处于显示状态，则先关闭
                    multipleOrderDialog?.dismiss()
                }
                // 创建新的弹窗实例
                multipleOrderDialog = NewMultipleOrderDialog.create(it.dataList, it.boxState, object : NewMultipleOrderDialog.PackageActionListener {
                    // Reuses the shared phone dialog and sets a new listener each time, so a
                    // confirm updates the row that was clicked (position) both on the server and
                    // in the dialog.
                    override fun onItemClick(position: Int, data: PackageCellStorageDetailBean) {
                        if (modifyPhoneDialog.isShowing) {
                            modifyPhoneDialog.dismiss()
                        }
                        modifyPhoneDialog.setPhone(data.receiverPhone)

                        modifyPhoneDialog.setOnClickModifyPhoneListener(object : ModifyPhoneDialog.OnClickModifyPhoneListener {
                            override fun onPhoneConfirmed(phone: String) {
                                // 更新手机号
                                viewModel.updateReceiverMobile(phone, data) {
                                    // 本地手机号更新
                                    multipleOrderDialog?.updatePhone(phone, position)
                                }
                            }

                        })
                        modifyPhoneDialog.show()
                    }

                    override fun onOpenBoxCheck(boxState: BoxState?, data: PackageCellStorageDetailBean) {
                        // Box actions from the dialog are handed to the view model together with
                        // the row's box.
                        viewModel.handleBoxDelivery(boxState)
                    }

                    override fun onSendMessage(boxState: BoxState?, data: PackageCellStorageDetailBean) {
                        // Sends the parcel message with the row's own order data.
                        viewModel.sendExpressMessage(data.expressNumber, data.expressId.toString(), data.expressName, data.orderId, data.receiverPhone)
                    }

                    // 反馈格口故障
                    override fun onReportFailure(boxState: BoxState) {
                        // Reports a box failure.
                        viewModel.handleBoxState(boxState)
                    }

                    // Opens the company picker at the bottom of the clicked view; its listener is
                    // replaced on each click so that a choice applies to this row's order.
                    override fun onItemChildClick(view: View, position: Int, data: PackageCellStorageDetailBean) {
                        if (expressCompanyDialog.isShowing) {
                            expressCompanyDialog.dismiss()
                        }
                        var pdialog = expressCompanyDialog
                        pdialog.setCompanies(companyList)
                        pdialog.isClippingEnabled = false
                        pdialog.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                        // 始终更新监听器，避免复用旧实例
                        pdialog.setOnQueryLinsenter(object : ExpressCompanyDialog.QueryListener {
                            override fun onCompanyChoose() {
                            }

                            override fun cancel() {}

                            override fun onQuery(id: Int, name: String) {
                                // 修改本地快递公司信息
                                viewModel.updateExpressCompanyForOrder(data.orderId, id.toString()) {
                                    multipleOrderDialog?.updateExpressCompany(name, id, position)
                                }
                            }

                        })

                    }

                    override fun onPickUp(boxState: BoxState?, data: PackageCellStorageDetailBean) {
                        // Picking up needs a box; without one a toast is shown and no request is
                        // made.
                        if (boxState == null) {
                            ToastUtils.showToast("获取格口异常")
                            return
                        }
                        // 取件逻辑
                        viewModel.handleDeskDelivery(boxState, data.orderId)
                    }
                })
                multipleOrderDialog?.show(supportFragmentManager, "multipleOrderDialog")
            }
        }

    }

    /**
     * 新包裹投递结果返回后的页面复位
     */
    private fun resetDeliveryState() {
        smartInfoAdapter.notifyDataSetChanged()
        resetCountDown()
        if (hasNewOrder) {
            hasNewOrder = false
            remainingSeconds = 0
            pendingBox?.let {
                if (viewModel.deskList.size <= 0) {
                    return
                }
                // Uses the same 1-based lookup as the countdown; an empty desk list leaves
                // pendingBox and pendingOpenBox as they are.
                val deskNo = viewModel.deskList[it.deskAdress - 1]
                val boxDeal = deskNo.boxState
                boxDeal?.let { boxes ->
                    with(boxes) {
                        // Clearing delivery and timerCount stops the countdown drawing on this
                        // box, and occupy = 1 keeps it out of the next-box search.
                        this[it.deskBoxAdress - 1].occupy = 1
                        this[it.deskBoxAdress - 1].delivery = 0
                        this[it.deskBoxAdress - 1].timerCount = 0
                        this[it.deskBoxAdress - 1].occupyIsSelfOrder = true
                    }
                }
            }
            // 重新刷新下已被占用的格口数据
            viewModel.loadDeskList(pendingBox?.deskAdress.toString())
            // 检查选中格口的信息
            if (pendingOpenBox) {
                // 判空提示
                if (selectedBox == null) {
                    // Reached when no later free box was found, so the follow-up check is dropped
                    // together with the pending box.
                    ToastUtils.showToast("请先选择需要投递的绿色格口")
                    pendingOpenBox = false
                    pendingBox = null
                    return
                }
                // Uses the same true flag as the button press, so the next box is checked as if
                // the courier had pressed the button again.
                viewModel.queryBoxInfo(selectedBox, true)
                pendingOpenBox = false
            }
            pendingBox = null
        }
    }

    /**
     * 配置RecyclerView（适配器、滚动监听）
     */
    private fun setupRecyclerView() {
        // 设置智能格口适配器
        smartInfoAdapter.setOnCurrentDeskOnClickListener(this)
        // The adapter reports box clicks back to this activity through the listener set above.
        dataBinding.recyclerView.adapter = smartInfoAdapter
        // 设置RecyclerView滚动监听
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state triggers a reload, so one fling loads the visible desks once
                // and not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，查询可见格口数据
                    refreshNowDesk()
                }
            }
        })
    }

    /**
     * 重置倒计时状态
     */
    private fun resetCountDown() {
        // Clears the pending-order flag and the seconds, so the scan button goes back to scanning
        // and finish() shows the no-timer confirmation.
        hasPendingOrder = false
        remainingSeconds = 0
        countDownTimer?.reset()
    }

    companion object
}
