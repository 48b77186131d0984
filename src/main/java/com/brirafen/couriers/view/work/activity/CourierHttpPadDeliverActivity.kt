/*
 * Drives a tablet screen where a courier puts parcels into locker cells. A scanned or typed
 * waybill number and a phone number go to the view model, which opens a cell, and the activity
 * switches between the entry panel (llDeliverMain) and the open-cell panel (llDeliverOpenWaiting)
 * as LiveData results arrive. The chosen cell size, and the free-cell counts that updateGridInfo
 * stores, decide whether opening a cell or taking a scanned number is allowed. finish() is gated
 * by finishAllowed: until a confirm path sets it, closing shows a confirmation dialog chosen by
 * which panel is visible. Scanning is paused while a dialog is up and resumed when it is
 * confirmed, cancelled or dismissed.
 */
package com.brirafen.couriers.view.work.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpPadDeliverBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchSafely
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.view.base.NewPadScanActivity
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel
import com.brirafen.couriers.view.work.activity.deliver.OrderDeliverState
import com.brirafen.couriers.view.work.activity.deliver.ErrorInfoEvent
import com.brirafen.couriers.view.work.activity.shelf.CommonViewHandler
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.ocr.bean.OcrOrderDetail

import click.ViewClickBinder

import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Implements ClickHandler so that onViewClick receives taps from the views registered with
 * ViewClickBinder in initViews.
 */
class CourierHttpPadDeliverActivity : NewPadScanActivity<CourierHttpDeliverViewModel, ActivityHttpPadDeliverBinding>(),
    ViewClickBinder.ClickHandler {

    companion object {
    }

    private var deliverType: Int = 0
    /**
     * Free-cell counts per size, copied from grid info in updateGridInfo and zeroed when the grid
     * data is null. A zero count for the selected boxSize blocks both the open button and scanner
     * input.
     */
    private var smallNum: Int = 0
    private var middleNum: Int = 0
    private var largeNum: Int = 0
    private var superSmallNum: Int = 0
    private var xLargeNum: Int = 0

    /**
     * Selected size index: 0 super small, 1 small, 2 middle, 3 large, 4 extra large, as mapped in
     * selectBoxSize. It starts at 1, which is the small size.
     */
    private var boxSize = 1
    /**
     * Assigned in initViews only after the serial check passes.
     */
    private lateinit var commonViewHandler: CommonViewHandler
    /**
     * Serial read from the "result_string" extra; when it is empty, initViews closes the screen at
     * once.
     */
    private var deviceSn: String = ""
    /**
     * A value of 3 turns on locker mode in the view model and suppresses the overdue-parcel
     * reminder.
     */
    private var boxType: Int = 4
    private var ocrType = 1
    /**
     * Must be present whenever the serial is non-empty, because initViews passes it to
     * setDeviceInfo with a non-null assertion.
     */
    private var boxStationId: String? = null
    /**
     * OCR detail for the waybill currently in the number field. onExpressNoRecognized sets it, it
     * goes to preHandlerExpressOrder when the field loses focus, and resetDeliverView clears it.
     */
    private var ocrDetail: OcrOrderDetail? = null
    /**
     * One ConfirmDialog shared by the exit confirmation and the overdue reminder. Each use
     * replaces its callback, so only the most recent setup is active.
     */
    private var courierDeliverDialog: ConfirmDialog? = null
    /**
     * Set after the first non-null grid update, whether or not the reminder was shown, so the
     * reminder is considered only once per screen.
     */
    private var hasShowCourierDeliver: Boolean = false
    /**
     * Created on first use by showErrorDialog and then reused, which lets the isShowing check
     * there block stacked error dialogs.
     */
    private val tipDialog by lazy { JdOutDialog(this) }

    /**
     * type 0 is used when the entry panel is visible and exits the device; 1 confirms the delivery
     * in the open cell; 2 finishes append mode. Only finish() calls this, and nothing happens if
     * the dialog is already showing.
     */
    private fun showDeliverFinishDialog(type: Int) {
        courierDeliverDialog?.let {
            if (!it.isShowing) {
                it.show()
                // Paired with the resumeScan calls in both callback branches, so the scanner stays
                // paused only while this dialog is up.
                viewModel.pauseScan()
                if (type == 0) {
                    it.setTitleText(getString(R.string.package_delivery_finish))
                        .setContentText(String.format(getString(R.string.current_delivery_total), viewModel.appendCount)).setCancelVisible(false)
                        .setEnterText(getString(R.string.alert_confirm))
                } else {
                    it.setTitleText(getString(R.string.package_delivery_finish))
                        .setContentText("请确认包裹已放入格口").setCancelVisible(true).setCancelText("取消")
                        .setEnterText(getString(R.string.alert_confirm))
                }
                // Installed after show() on every call, replacing whatever callback the overdue
                // reminder left on the shared dialog.
                it.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        viewModel.resumeScan()
                        // Set before the view-model call, so any finish() that follows closes the
                        // screen instead of reopening this dialog.
                        finishAllowed = true
                        courierDeliverDialog?.dismiss()
                        when (type) {
                            0 -> {
                                // With no device number there is nothing to exit, so a type-0
                                // confirm then only dismisses the dialog.
                                if (InputValidator.isNotEmpty(viewModel.deviceNo)) viewModel.exitDevice()
                            }
                            // Passes 1 here, while the confirm button in onViewClick passes 0 for
                            // the same call.
                            1 -> viewModel.confirmDeliver(1)
                            2 -> viewModel.finishAppend(1)
                        }
                    }

                    // Clears nothing and leaves finishAllowed false, so the next back press asks
                    // again.
                    override fun onCancel() {
                        viewModel.resumeScan()
                        courierDeliverDialog?.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Lets the user choose an existing package to append to, or none. A null selection sends a new
     * order (sendOrder(false)), and a chosen package is appended via appendOrder.
     */
    private fun showMultiplePackageDialog(data: List<MultiplePackagesInfo>) {
        MultiPackageDialog().apply {
            setPackages(data)
            setUserName(viewModel.orderEditTextInfo.getPhone().toString())
            setOnPackageSelectedListener {
                viewModel.resumeScan()
                if (it == null) {
                    viewModel.sendOrder(false)
                } else {
                    viewModel.appendOrder(it)
                }
            }
            // Runs inside apply before show(), so scanning is already paused when the dialog
            // appears, and the selection listener resumes it.
            viewModel.pauseScan()
        }.show(supportFragmentManager, "multiPackage")
    }

    /**
     * Gate read by finish(). It is set by confirm callbacks, by the empty-serial path, and by
     * outside callers through setFinishAllowed.
     */
    private var finishAllowed = false

    /**
     * Handle from startAppendCancelTimer, kept so a newer call or hideAppendCancel can cancel it.
     */
    private var cancelJob: Job? = null

    /**
     * Returns to the entry panel and drops the OCR detail before resetting the view model. Clear
     * actions, cancel results, tip confirms and an emptied number field all route here.
     */
    private fun resetDeliverView() {
        dataBinding.llDeliverOpenWaiting.visibility = View.GONE
        dataBinding.llDeliverMain.visibility = View.VISIBLE
        ocrDetail = null
        viewModel.reset()
    }

    private fun hideAppendCancel() {
        dataBinding.btAppendCancel.visibility = View.GONE
        cancelJob?.cancel()
    }

    /**
     * Cancels any earlier job first, so at most one is live. The launched coroutine only makes the
     * append-cancel button visible on the main dispatcher.
     */
    private fun startAppendCancelTimer() {
        cancelJob?.cancel()
        cancelJob = lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                dataBinding.btAppendCancel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A count of 0 means a cell opened. Within that case, a null boxInfo is a normal delivery with
     * cancel, change-phone, confirm and error buttons. A non-null boxInfo is an append into an
     * occupied cell that shows only the append buttons. Any other count is a failure, and the
     * shared cancel button is relabelled to reselect.
     */
    private fun showDeliverResultView(data: OrderDeliverState) {
        if (viewModel.isSoundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }
        LogUtils3.debugTagged("CourierHttpPadDeliverAc", "投递结果：${GsonUtils.toJson(data)}")
        dataBinding.llDeliverOpenWaiting.visibility = View.VISIBLE
        dataBinding.llDeliverMain.visibility = View.GONE
        dataBinding.openBoxOutputCompany.text = getString(R.string.express_company_label) + data.address
        dataBinding.openBoxOutputNumber.text = getString(R.string.express_number_label) + data.code
        when (data.count) {
            0 -> {
                // With an empty mark, the cell label uses the two-argument format; otherwise the
                // format that adds the mark.
                dataBinding.tvGekouNumber.text = if (data.mark.isNullOrEmpty()) {
                    getString(R.string.string_cellname, data.sign, data.pack)
                } else {
                    getString(R.string.string_new_cellname, data.sign, data.pack, data.mark)
                }
                // This label is state: onViewClick compares the button text with cancel_delivery
                // and reselect_box to decide what a tap does.
                dataBinding.openBoxCancel.setText(R.string.cancel_delivery)
                dataBinding.openBoxCancel.setTextColor(resources.getColor(R.color.primarytext))
                dataBinding.openBoxCancel.background = resources.getDrawable(R.drawable.deliver_open_cancel_bg)
                if (data.boxInfo == null) {
                    dataBinding.btAppendCancel.visibility = View.GONE
                    dataBinding.btAppendFilish.visibility = View.GONE
                    dataBinding.btnUpdatePhone.visibility = View.VISIBLE
                    dataBinding.openBoxCancel.visibility = View.VISIBLE
                    dataBinding.btConfirmFilish.visibility = View.VISIBLE
                    dataBinding.tvDeliverTips.text = getString(R.string.please_put_package_and_close_box)
                    dataBinding.openBoxError.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps these buttons' layout space, unlike GONE, so the surrounding
                    // views do not shift in append mode.
                    dataBinding.btnUpdatePhone.visibility = View.INVISIBLE
                    dataBinding.openBoxCancel.visibility = View.INVISIBLE
                    dataBinding.btConfirmFilish.visibility = View.GONE
                    dataBinding.btAppendFilish.visibility = View.VISIBLE
                    dataBinding.btAppendCancel.visibility = View.VISIBLE
                    dataBinding.openBoxError.visibility = View.GONE
                    startAppendCancelTimer()
                    val tips = getString(R.string.please_put_package_and_close_box_append)
                    val s = SpannableString(tips)
                    // Colours the text before the first newline dark and the rest lighter. For
                    // "AB\nCD", index is 2, so the spans cover 0..2 and 3..5. With no newline, no
                    // spans are set.
                    s.indexOf("\n").let { index ->
                        if (index >= 0) {
                            s.setSpan(ForegroundColorSpan(Color.parseColor("#2b43a7")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            s.setSpan(ForegroundColorSpan(Color.parseColor("#71a3f3")), index + 1, tips.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    dataBinding.tvDeliverTips.text = s
                }
            }
            else -> {
                dataBinding.openBoxCancel.setTextColor(resources.getColor(R.color.white))
                dataBinding.openBoxCancel.background = resources.getDrawable(R.color.tab_bar_blue)
                // Makes the next tap on this button call checkMultiplePackageMerge(true) instead
                // of cancelSend.
                dataBinding.openBoxCancel.setText(R.string.reselect_box)
                dataBinding.tvGekouNumber.setText(R.string.box_fail)
                dataBinding.btConfirmFilish.visibility = View.GONE
            }
        }
    }

    @JvmName("obtainTipDialog") private fun getTipDialog() = tipDialog

    /**
     * Listener for both the tip dialog and the overdue reminder. Any dismissal, including one from
     * a confirm button, resumes scanning.
     */
    private fun onTipDismiss(dialog: DialogInterface) {
        viewModel.resumeScan()
    }

    /**
     * Checks the waybill only when the field loses focus. Text shorter than 10 characters is
     * ignored. Numbers starting with JD or ZY must match the full pattern, and all others go to
     * preHandlerExpressOrder unchecked.
     */
    private fun onBoxNoFocusChange(v: View?, hasFocus: Boolean) {
        LogUtils3.debugTagged("CourierHttpPadDeliverAc", "改变运单号焦点:$hasFocus")
        if (!hasFocus) {
            val orderStr = dataBinding.openBoxInputNo.text.toString()
            if (orderStr.length < 10) {
                return
            }
            if (orderStr.startsWith("JD") || orderStr.startsWith("ZY")) {
                // Base number, separator from "-,N", a count 1–999999 with no leading zero,
                // separator from "-,S", a 1–6 character code, and an optional "-,H" part with up
                // to 8 word characters. The letter class leaves out H, N and S. Example:
                // "ZYN000123456789-1-1" matches.
                val orderRegex =
                    "^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?\$"
                val orderPattern = Pattern.compile(orderRegex)
                val matcher = orderPattern.matcher(orderStr)
                if (!matcher.matches()) {
                    return
                }
            }
            viewModel.preHandlerExpressOrder(orderStr, ocrDetail)
        }
    }

    /**
     * Any editor action moves focus to the phone field. That focus loss runs the waybill check
     * above, and returning true consumes the action.
     */
    private fun onBoxNoEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        dataBinding.openBoxInputPhone.requestFocus()
        return true
    }

    private fun onBoxNoClear() {
        LogUtils3.debugTagged("CourierHttpPadDeliverAc", "清除数据")
        resetDeliverView()
    }

    /**
     * Only forwards scans that carry OCR data; a bare code is ignored here.
     */
    override fun onExpressNoScanned(code: String, deliverOcrData: OcrOrderDetail?) {
        if (deliverOcrData != null) {
            viewModel.onOcrResult(code, deliverOcrData)
        }
    }

    /**
     * Voice input for the phone number. A non-empty result is written to the phone field with
     * source "30000" set before the text, and the caret is moved to the end. Exceptions are
     * printed and not rethrown.
     */
    private fun startPhoneScan() {
        VoiceInputHelper.getInstance().start(
            this,
            object : VoiceInputHelper.VoiceCallback {
                override fun onResult(result: String) {
                    if (InputValidator.isNotEmpty(result)) {
                        try {
                            viewModel.orderEditTextInfo.setPhoneSource("30000")
                            dataBinding.openBoxInputPhone.setText(result)
                            dataBinding.openBoxInputPhone.setSelection(result.length)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(error: String) {
                    showToast(error)
                }
            }
        )
    }

    override fun onContinueStorage() {
        viewModel.resumeScan()
    }

    /**
     * Returns the raw field text. The AllCaps filter added in initViews already applies to typed
     * input.
     */
    override fun getCurrentExpressNo(): String {
        return dataBinding.openBoxInputNo.text.toString()
    }

    /**
     * Accepts a scanned number only when no verification is running and the entry panel is
     * showing; otherwise it shows a toast. Sizes 0 and 1 share the small-size disabled message.
     */
    override fun onExpressNoRecognized(code: String, deliverOcrData: OcrOrderDetail?) {
        if (!viewModel.orderEditTextInfo.isVerifying() && dataBinding.llDeliverOpenWaiting.visibility != View.VISIBLE) {
            if (boxSize == 0 && superSmallNum == 0) {
                ToastUtils.showShort(activityContext, getString(R.string.small_box_disabled))
                return
            } else if (boxSize == 1 && smallNum == 0) {
                ToastUtils.showShort(activityContext, getString(R.string.small_box_disabled))
                return
            } else if (boxSize == 2 && middleNum == 0) {
                ToastUtils.showShort(activityContext, getString(R.string.middle_box_disabled))
                return
            } else if (boxSize == 3 && largeNum == 0) {
                ToastUtils.showShort(activityContext, getString(R.string.big_box_disabled))
                return
            } else if (boxSize == 4 && xLargeNum == 0) {
                ToastUtils.showShort(activityContext, getString(R.string.big_box_super_disabled))
                return
            }
            LogUtils3.debugTagged("CourierHttpPadDeliverAc", "收到把枪的回调：$code")
            // Must be assigned before focus leaves the number field below, because that focus loss
            // hands ocrDetail to preHandlerExpressOrder.
            ocrDetail = deliverOcrData
            dataBinding.openBoxInputNo.requestFocus()
            // Fires the number watcher, which stores the plain barcode; the setBarCodeWithOrigin
            // call below then records it with OCR origin.
            dataBinding.openBoxInputNo.setText(code)
            dataBinding.openBoxInputPhone.requestFocus()
            // Runs after focus moves, so the phone watcher sees length 0 and leaves the caret
            // alone.
            dataBinding.openBoxInputPhone.setText("")
            viewModel.orderEditTextInfo.setBarCodeWithOrigin(code, OrderInfoOrigin.OCR)
            viewModel.savePicture(code, getOcrFilePath(code))
        } else {
            LogUtils3.debugTagged("CourierHttpPadDeliverAc", "暂不可投递")
            ToastUtils.show("暂不可投递")
        }
    }

    /**
     * Puts all five size cards back in the unselected look; each size's divider line gets back its
     * own colour.
     */
    private fun resetSizeColors() {
        dataBinding.llSuperSmall.setCardBackgroundColor(resources.getColor(R.color.white))
        dataBinding.tvSuperSmallNumber.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvSuperSmall.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvSuperSmallPrice.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.lineSuperSmall.background = resources.getDrawable(R.color.super_small)

        dataBinding.llSmall.setCardBackgroundColor(resources.getColor(R.color.white))
        dataBinding.llMid.setCardBackgroundColor(resources.getColor(R.color.white))
        dataBinding.llBig.setCardBackgroundColor(resources.getColor(R.color.white))
        dataBinding.llSuperBig.setCardBackgroundColor(resources.getColor(R.color.white))

        dataBinding.tvSmallNumber.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvMidNumber.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvBigNumber.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvSuperBigNumber.setTextColor(resources.getColor(R.color.primarytext))

        dataBinding.tvSmall.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvMid.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvBig.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvSuperBig.setTextColor(resources.getColor(R.color.primarytext))

        dataBinding.tvSmallPrice.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvMidPrice.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvBigPrice.setTextColor(resources.getColor(R.color.primarytext))
        dataBinding.tvSuperBigPrice.setTextColor(resources.getColor(R.color.primarytext))

        dataBinding.lineSmall.background = resources.getDrawable(R.color.colorAccent)
        dataBinding.lineMid.background = resources.getDrawable(R.color.mid)
        dataBinding.lineSuperBig.background = resources.getDrawable(R.color.super_big)
        dataBinding.lineBig.background = resources.getDrawable(R.color.big)
    }

    /**
     * Maps a card id to boxSize, for example R.id.ll_mid gives 2, and highlights that card. An
     * unknown id leaves boxSize unchanged, but highlights are still cleared and the current size
     * is still sent to setBoxType.
     */
    private fun selectBoxSize(tag: Int) {
        resetSizeColors()
        when (tag) {
            R.id.ll_super_small -> {
                boxSize = 0
                dataBinding.llSuperSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSuperSmallNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSuperSmall.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSuperSmall.background = resources.getDrawable(R.color.white)
                dataBinding.tvSuperSmallPrice.setTextColor(resources.getColor(R.color.white))
            }
            R.id.ll_small -> {
                boxSize = 1
                dataBinding.llSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSmallNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSmall.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSmall.background = resources.getDrawable(R.color.white)
                dataBinding.tvSmallPrice.setTextColor(resources.getColor(R.color.white))
            }
            R.id.ll_mid -> {
                boxSize = 2
                dataBinding.llMid.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvMidNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvMid.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineMid.background = resources.getDrawable(R.color.white)
                dataBinding.tvMidPrice.setTextColor(resources.getColor(R.color.white))
            }
            R.id.ll_big -> {
                boxSize = 3
                dataBinding.llBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvBigNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvBig.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineBig.background = resources.getDrawable(R.color.white)
                dataBinding.tvBigPrice.setTextColor(resources.getColor(R.color.white))
            }
            R.id.ll_super_big -> {
                boxSize = 4
                dataBinding.llSuperBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSuperBigNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSuperBig.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSuperBig.background = resources.getDrawable(R.color.white)
                dataBinding.tvSuperBigPrice.setTextColor(resources.getColor(R.color.white))
            }
        }
        viewModel.setBoxType(boxSize)
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.open_box_input_listen -> {
                startPhoneScan()
            }
            // Same size gate as scanner input: for example, boxSize 2 with middleNum 0 shows the
            // middle-size toast and no cell is opened.
            R.id.open_box_input_enter -> {
                if (boxSize == 0 && superSmallNum == 0) {
                    ToastUtils.showShort(activityContext, getString(R.string.small_box_disabled))
                    return
                } else if (boxSize == 1 && smallNum == 0) {
                    ToastUtils.showShort(activityContext, getString(R.string.small_box_disabled))
                    return
                } else if (boxSize == 2 && middleNum == 0) {
                    ToastUtils.showShort(activityContext, getString(R.string.middle_box_disabled))
                    return
                } else if (boxSize == 3 && largeNum == 0) {
                    ToastUtils.showShort(activityContext, getString(R.string.big_box_disabled))
                    return
                } else if (boxSize == 4 && xLargeNum == 0) {
                    ToastUtils.showShort(activityContext, getString(R.string.big_box_super_disabled))
                    return
                }
                viewModel.openBox()
            }
            // With no delivery result there is nothing to cancel, so the screen is simply reset.
            // Otherwise the label set by showDeliverResultView picks the action; trim drops
            // characters up to a space, and an unmatched label does nothing.
            R.id.open_box_cancel -> {
                if (viewModel.deliverResult == null) {
                    resetDeliverView()
                    return
                }
                val text = dataBinding.openBoxCancel.text.toString().trim { it <= ' ' }
                when {
                    getString(R.string.reselect_box) == text -> {
                        viewModel.checkMultiplePackageMerge(true)
                    }
                    getString(R.string.cancel_delivery) == text -> {
                        viewModel.cancelSend()
                    }
                }
            }
            // Confirms only when the result carries a time value; otherwise a type-0 error dialog
            // reports the missing order ID.
            R.id.bt_confirm_filish -> {
                viewModel.deliverResult?.let {
                    if (it.time != null) {
                        viewModel.confirmDeliver(0)
                        return
                    }
                }
                showErrorDialog(0, "未生成订单ID，请重新投递", "confirm")
            }
            R.id.rl_choose_company -> {
                commonViewHandler.showSelectExpressCompanyDialog()
            }
            R.id.btn_update_phone -> {
                if (viewModel.deliverResult == null) {
                    resetDeliverView()
                    return
                }
                viewModel.cancelSendWithPhone()
            }
            // Cancels the pending cancel-button job before cancelling the append, so the button
            // cannot reappear afterwards.
            R.id.bt_append_cancel -> {
                if (viewModel.deliverResult == null) {
                    resetDeliverView()
                    return
                }
                hideAppendCancel()
                SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
                viewModel.cancelAppend()
            }
            R.id.bt_append_filish -> {
                if (viewModel.deliverResult == null) {
                    resetDeliverView()
                    return
                }
                hideAppendCancel()
                SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
                // Passes 0 here, while the exit dialog's type-2 confirm calls finishAppend(1).
                viewModel.finishAppend(0)
            }
            R.id.ll_super_small, R.id.ll_small, R.id.ll_mid, R.id.ll_big, R.id.ll_super_big -> {
                // v cannot be null inside this branch because its id matched; the 0 fallback only
                // satisfies the type.
                selectBoxSize(v?.id ?: 0)
            }
            R.id.open_box_error -> viewModel.cancelSendWithError()
        }
    }

    /**
     * Safe to call off the main thread because the body runs on the UI thread. If a tip is already
     * showing, the new message is dropped, so the first error wins.
     */
    private fun showErrorDialog(type: Int, msg: String, op: String) {
        runOnUiThread {
            val dialog = getTipDialog()
            if (dialog.isShowing) {
                return@runOnUiThread
            }
            SoundPlayer.getInstance().preload(14)

            // The title, buttons and listeners are set after show() on the lazily created dialog.
            // The dismiss listener resumes the scanning paused here.
            dialog.show()
            viewModel.pauseScan()
            dialog.setTitle(getString(R.string.warm_prompt))
            dialog.setEnterText(getString(R.string.exit))
            dialog.setCancelText(getString(R.string.cancel))
            dialog.setCancelVisible(true)
            dialog.setOnDismissListener { onTipDismiss(it) }
            dialog.setOnOutClickListener(DeliverDialogListener(type, this))
            dialog.setContentText(msg)
        }
    }

    override fun initViews() {
        // Created before the serial check, so it exists even on the early return below.
        courierDeliverDialog = ConfirmDialog(this)
        // Intent extras read here: serial, box type (default 4), OCR type (default 1) and station
        // id.
        deviceSn = intent.getStringExtra("result_string") ?: ""
        boxType = intent.getIntExtra("boxType", 4)
        ocrType = intent.getIntExtra("ocrType", 1)
        boxStationId = intent.getStringExtra("boxStationId")
        LogUtils3.debugTagged("CourierHttpPadDeliverAc", "把枪在线投柜,deviceSn:$deviceSn,boxType:$boxType,ocrType:$ocrType,mboxStationId:$boxStationId")
        // A missing serial ends setup before anything is bound. The screen closes without the
        // confirm dialog.
        if (deviceSn.isEmpty()) {
            finishAllowed = true
            finish()
            return
        }
        // Throws if the "boxStationId" extra is missing while a serial is present.
        viewModel.setDeviceInfo(deviceSn, boxStationId!!)
        dataBinding.lifecycleOwner = this

        dataBinding.viewModel = viewModel

        // Hands the phone and number fields to the shared handler, which the LiveData observers
        // use to show company, intercept and phone dialogs.
        commonViewHandler = CommonViewHandler().apply {
            bind(this@CourierHttpPadDeliverActivity, this@CourierHttpPadDeliverActivity, viewModel, dataBinding.openBoxInputPhone, dataBinding.openBoxInputNo)
        }

        // 点击事件
        ViewClickBinder.bind(
            this, dataBinding.llSuperSmall, dataBinding.llSmall, dataBinding.llMid, dataBinding.llBig, dataBinding.llSuperBig,
            dataBinding.openBoxInputListen, dataBinding.openBoxInputEnter,
            dataBinding.openBoxCancel, dataBinding.fragmentDeliverOpenFinish,
            dataBinding.btConfirmFilish, dataBinding.rlChooseCompany, dataBinding.btnUpdatePhone,
            dataBinding.btAppendCancel, dataBinding.btAppendFilish, dataBinding.openBoxError
        )
        // 输入框相关监听
        dataBinding.openBoxInputNo.transformationMethod = MaskTransformationMethod()
        // Appends AllCaps to the existing filters instead of replacing them, so filters already
        // set on the field stay. With one existing filter, the new array holds two, with AllCaps
        // last.
        dataBinding.openBoxInputNo.filters = dataBinding.openBoxInputNo.filters.run {
            val newArrays = arrayOfNulls<InputFilter>(this.size + 1)
            System.arraycopy(this, 0, newArrays, 0, size)
            newArrays[size] = InputFilter.AllCaps()
            newArrays
        }
        dataBinding.openBoxInputNo.setOnFocusChangeListener { v, hasFocus -> onBoxNoFocusChange(v, hasFocus) }
        dataBinding.openBoxInputNo.setOnEditorActionListener { v, actionId, event -> onBoxNoEditorAction(v, actionId, event) }
        // Every edit pushes the trimmed text to the view model. Emptying the field refocuses it
        // and resets the whole delivery.
        dataBinding.openBoxInputNo.addTextChangedListener(object : EditTextWatcher(dataBinding.openBoxInputNo) {
            override fun afterTextChanged(s: Editable?) {
                viewModel.orderEditTextInfo.setBarCode(dataBinding.openBoxInputNo.text.toString().trim())
                if (s.isNullOrEmpty()) {
                    dataBinding.openBoxInputNo.requestFocus()
                    ocrDetail = null
                    resetDeliverView()
                }
            }
        })
        dataBinding.openBoxInputNo.setOnClickClearListener { onBoxNoClear() }
        dataBinding.openBoxInputPhone.addTextChangedListener(object : EditTextWatcher(dataBinding.openBoxInputPhone) {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count 1 means a single character was inserted, as when typing, so that edit
                // marks the phone source "30000". Longer insertions leave the source alone.
                if (count == 1) {
                    viewModel.orderEditTextInfo.setPhoneSource("30000")
                }
                super.onTextChanged(s, start, before, count)
            }

            // Keeps the caret at the end after each non-empty change, including text set from
            // voice input or the view model.
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val curSelPosition =dataBinding.openBoxInputPhone.selectionStart
                val sLength = s?.length?:0
                if (sLength == 0) return
                if (curSelPosition != sLength) {
                    dataBinding.openBoxInputPhone.setSelection(sLength)
                }
            }
        })

        // Locker mode follows boxType 3. The cancel observer applies it again after resetting.
        viewModel.setLockerMode(boxType == 3)
    }

    override fun getTitleText(): String {
        return "包裹投柜"
    }

    /**
     * Runs instead of closing until finishAllowed is true. The open-cell panel with the
     * append-finish button visible gives dialog type 2, the open-cell panel without it gives 1,
     * and the entry panel gives 0. With a null activityContext, nothing happens.
     */
    override fun finish() {
        if (finishAllowed) {
            super.finish()
        } else if (activityContext != null) {
            if (dataBinding.llDeliverOpenWaiting.visibility == View.VISIBLE) {
                if (dataBinding.btAppendFilish.visibility == View.VISIBLE) {
                    showDeliverFinishDialog(2)
                } else {
                    showDeliverFinishDialog(1)
                }
            } else {
                showDeliverFinishDialog(0)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.expressCompanyLiveData.observe(this) { obj ->
            commonViewHandler.showExpressCompanySelector(obj)
        }

        // The query is issued after the observer for its result is registered.
        viewModel.queryExpressCompany()
        viewModel.showExpressCompanyReportLiveData.observe(this) { obj ->
            commonViewHandler.showStationDialog(obj)
        }

        viewModel.expressCompanySelectorLiveData.observe(this) {
            commonViewHandler.showSelectExpressCompanyDialog()
            // Hides the keyboard after showing the selector so the dialog is not covered.
            KeyboardUtils.hideKeyboard(dataBinding.openBoxInputNo)
        }

        viewModel.interceptorOrderLiveData.observe(this) { obj ->
            commonViewHandler.showInterceptDialog(obj)
        }
        viewModel.eventEmptyPhoneCheck.observe(this) {
            commonViewHandler.showEmptyPhoneDialog()
        }

        viewModel.receiverMobileLiveData.observe(this) { data ->
            commonViewHandler.showMobileDialog(data)
        }

        viewModel.reminderMobileLiveData.observe(this) { data ->
            commonViewHandler.showReminderMobile(data, ForcedInDeliveryHandler(this))
        }

        // Only non-empty tips open a dialog, and confirming it resets the screen for the next
        // parcel.
        viewModel.orderPutInTipsLiveData.observe(this) { tips: String? ->
            if (!tips.isNullOrEmpty()) {
                SimpleMessageDialog(this).apply {
                    SoundPlayer.getInstance().preload(14)
                    show()
                    setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok))
                    setContent(tips)
                    setOnConfirmListener { this@CourierHttpPadDeliverActivity.resetDeliverView() }
                }
            }
        }

        viewModel.multiplePackagesLiveData.observe(this) { data ->
            this.showMultiplePackageDialog(data)
        }

        viewModel.ResultBeanLiveData.observe(this) { data ->
            this.showDeliverResultView(data)
        }
        // Copies the event's fields into an ErrorInfoEvent and handles it in a coroutine started
        // through launchSafely on the lifecycle scope.
        viewModel.getErrorLiveData().observe(this) { event ->
            launchSafely(lifecycleScope) {
                handleErrorInfo(ErrorInfoEvent(event.mergeType, event.type, event.message, event.code), this@CourierHttpPadDeliverActivity)
            }
        }

        // Goes through the finish() gate, so unless finishAllowed was set it shows the exit
        // confirmation instead of closing.
        viewModel.getExitLiveData().observe(this) { flag ->
            if (flag) finish()
        }

        // A null event is ignored. Otherwise the entry panel returns, and updatePhone decides
        // between clearing only the phone (refocused after 400 ms) and a full reset.
        viewModel.getCancelLiveData().observe(this) { obj ->
            obj ?: return@observe
            dataBinding.llDeliverMain.visibility = View.VISIBLE
            dataBinding.llDeliverOpenWaiting.visibility = View.GONE
            if (obj.updatePhone) {
                viewModel.orderEditTextInfo.setPhoneWithSource("", OrderInfoOrigin.INPUT, 30000)
                dataBinding.openBoxInputPhone.postDelayed({
                    dataBinding.openBoxInputPhone.requestFocus()
                }, 400)
            } else {
                resetDeliverView()
            }
            // Reapplied after either branch, including after the view-model reset done by
            // resetDeliverView.
            viewModel.setLockerMode(boxType == 3)
        }

        viewModel.getGridInfoLiveData().observe(this) { data ->
            updateGridInfo(data)
        }
        // A null result is ignored; any other is handled in a lifecycle-scoped coroutine.
        viewModel.getResultLiveData().observe(this) { info ->
            info ?: return@observe
            launchSafely(lifecycleScope) {
                handleConfirmEvent(info, this@CourierHttpPadDeliverActivity)
            }
        }
    }

    /**
     * Null data zeroes every count, so every size gate blocks, shows zero labels and hides the
     * extra-large card. Non-null data copies the counts, may show the overdue reminder once, and
     * fills the labels.
     */
    fun updateGridInfo(data: GridOutBean2?) {
        if (data == null) {
            superSmallNum = 0
            smallNum = 0
            middleNum = 0
            largeNum = 0
            xLargeNum = 0
            dataBinding.tvSmallNumber.text = "0"
            dataBinding.tvMidNumber.text = "0"
            dataBinding.tvBigNumber.text = "0"

            dataBinding.tvSmallPrice.text = "0.00元/个"
            dataBinding.tvMidPrice.text = "0.00元/个"
            dataBinding.tvBigPrice.text = "0.00元/个"

            dataBinding.tvSmallCellCount?.text = "租用剩余0个"
            dataBinding.tvMidCellCount?.text = "租用剩余0个"
            dataBinding.tvBigCellCount?.text = "租用剩余0个"

            dataBinding.llSuperBig.visibility = View.GONE
            dataBinding.tvSuperBigCellCount.visibility = View.GONE
            return
        }
        superSmallNum = data.superSmallNum
        smallNum = data.smallNum
        middleNum = data.middleNum
        largeNum = data.largeNum
        xLargeNum = data.xLargeNum
        val timeOutNum = data.lingerOrderCount

        LogUtils3.debugTagged("CourierHttpPadDeliverAc", "timeOutNum: $timeOutNum  , hasShowCourierDeliver: $hasShowCourierDeliver  ,boxType=$boxType , courierDeliverDialog=${courierDeliverDialog==null}")
        // Shown only for a positive overdue count on the first non-null update when not in locker
        // mode. For example, lingerOrderCount 2 with boxType 4 shows it, and a later update with
        // count 5 does not, because the flag is already set.
        if (timeOutNum > 0 && !hasShowCourierDeliver && boxType != 3) {
            courierDeliverDialog?.let {
                if (!it.isShowing) {
                    it.show()
                    viewModel.pauseScan()
                    it.setTitleText(getString(R.string.reminders_for_pending_packages))
                        .setContentText(String.format(getString(R.string.recycle_package_Tip), timeOutNum)).setCancelVisible(false).setCloseVisible(false)
                        .setEnterText(getString(R.string.recycler_package))
                    // Replaces the shared dialog's dismiss listener so that closing the reminder
                    // resumes scanning.
                    courierDeliverDialog?.setOnDismissListener { onTipDismiss(it) }
                    courierDeliverDialog?.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                        // Allows closing, exits the device, and opens the overdue screen with type
                        // 2 and the device number. Cancel is hidden, so the reminder offers only
                        // this path.
                        override fun onConfirm() {
                            finishAllowed = true
                            courierDeliverDialog?.dismiss()
                            viewModel.exitDevice()
                            startActivity(
                                Intent(
                                    this@CourierHttpPadDeliverActivity,
                                    CourierPackageOverdueNewActivity::class.java
                                ).putExtra("type", 2).putExtra("deviceNo", viewModel.deviceNo)
                            )
                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
        }
        // Set even when nothing was shown, for example when the count was 0, which ends the
        // one-time check.
        hasShowCourierDeliver = true

        viewModel.setSortType(data.sortType)

        dataBinding.tvSmallNumber.text = data.smallNum.toString()
        dataBinding.tvMidNumber.text = data.middleNum.toString()
        dataBinding.tvBigNumber.text = data.largeNum.toString()

        dataBinding.tvSmallPrice.text = data.smallCellPrice
        dataBinding.tvMidPrice.text = data.middleCellPrice
        dataBinding.tvBigPrice.text = data.largeCellPrice

        dataBinding.tvSmallCellCount.text = data.smallCellRentSurplusCount
        dataBinding.tvMidCellCount.text = data.middleCellRentSurplusCount
        dataBinding.tvBigCellCount.text = data.largeCellRentSurplusCount


        // Shown only when the flag is set, and not hidden again here when a later update lacks it.
        // Only null data hides the extra-large card.
        if (data.isHasXLargeCell) {
            dataBinding.llSuperBig.visibility = View.VISIBLE
            dataBinding.tvSuperBigNumber.text = data.xLargeNum.toString()
            dataBinding.tvSuperBigPrice.text = data.xLargeCellPrice
            dataBinding.tvSuperBigCellCount.visibility = View.VISIBLE
            dataBinding.tvSuperBigCellCount.text = data.xLargeCellRentSurplusCount
        }
        // Like the extra-large card, the super-small card is only ever made visible here and keeps
        // that state across later updates.
        if (data.hasSuperSmallCell) {
            dataBinding.llSuperSmall.visibility = View.VISIBLE
            dataBinding.tvSuperSmallNumber.text = data.superSmallNum.toString()
            dataBinding.tvSuperSmallPrice.text = data.superSmallCellPrice
            dataBinding.tvSuperSmallCellCount.visibility = View.VISIBLE
            dataBinding.tvSuperSmallCellCount.text = data.superSmallCellRentSurplusCount
        }
    }

    fun getDeliverType() = deliverType

    fun setDeliverType(deliverType: Int) {
        this.deliverType = deliverType
    }

    fun resetDeliver() = resetDeliverView()

    /**
     * Lets outside handlers decide whether the next finish() closes the screen or shows the
     * confirmation.
     */
    fun setFinishAllowed(allowed: Boolean) {
        finishAllowed = allowed
    }

    /**
     * Null message or op becomes an empty string before the dialog is shown.
     */
    fun showErrorDialogFor(type: Int, msg: String?, op: String?) = showErrorDialog(type, msg ?: "", op ?: "")

    fun getBoxTypeOf() = boxType
}
