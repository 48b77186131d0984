/*
 * Runs the courier's screen for putting a parcel into a locker cell: it reads the device from the
 * intent, fills the waybill and phone fields from the scanner, voice input or typing, and lets the
 * courier pick a cell size. Scanner callbacks and text watchers write into
 * viewModel.orderEditTextInfo. The enter button checks the chosen size against the free-cell
 * counts and then asks the view model to deliver or to check a multi-package merge. View-model
 * LiveData then drives the cell counts, the result panel and the dialogs. Whether
 * llDeliverOpenWaiting or llDeliverMain is visible marks whether a cell is open, and finishAllowed
 * decides whether finish() closes the page or first asks for confirmation.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import click.ViewClickBinder
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneNewBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.EditTextWatcher
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.utils.expand.launchScoped
import com.brirafen.couriers.view.base.BasicPhoneActivity
import com.brirafen.couriers.view.work.activity.CourierPackageOverdueNewActivity
import com.brirafen.couriers.view.work.activity.shelf.CommonViewHandler
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.MaskTransformationMethod
import com.brirafen.couriers.view.work.activity.deliver.DialogCallback
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import com.brirafen.couriers.widget.dialog.SimpleMessageDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Screen logic lives here, while view-model calls do the network work; the helper files reach its
 * private state only through the internal members further down.
 */
class CourierHttpPhoneDeliverActivity : BasicPhoneActivity<CourierHttpDeliverViewModel, ActivityHttpDeliverPhoneNewBinding>(), ViewClickBinder.ClickHandler {
    /**
     * Free-cell counts per size, written only by updateGridInfo. Sizes 1 to 4 are checked against
     * them before a scan or the enter button may go on, and a zero count stops the action with a
     * toast.
     */
    private var superSmallNum = 0
    private var smallNum = 0
    private var middleNum = 0
    private var largeNum = 0
    private var xLargeNum = 0
    /**
     * Shared by the overdue-parcel reminder and the finish confirmation. Each use first checks
     * isShowing, so a second request while one is open does nothing.
     */
    private var courierDialog: ConfirmDialog? = null
    /**
     * Holds the coroutine launched by startAppendCancelTimer, so a later start or stop can cancel
     * it.
     */
    private var appendCancelJob: Job? = null
    var boxMode = 0

    //是否允许关闭投递界面
    private var finishAllowed = false
    private lateinit var commonViewHandler: CommonViewHandler
    /**
     * Read from the "result_string" extra. A missing extra becomes an empty string, which ends the
     * activity in initViews.
     */
    private var deviceSn: String? = null
    /**
     * Defaults to 4. The value 3 suppresses the overdue reminder and is passed as the flag to
     * queryGridInfo.
     */
    internal var boxType = 4

    private var boxStationId: String? = null
    /**
     * Set when a waybill comes from the scanner and passed along when the waybill field loses
     * focus. It is cleared on every form reset, so typed waybills never carry stale scan details.
     */
    private var ocrOrderDetail: OcrOrderDetail? = null
    /**
     * Becomes true after the first non-null grid info, so the overdue reminder is considered at
     * most once per screen instance.
     */
    private var hasShowCourierDeliver = false
    private var lightOn = false
    /**
     * Size code sent to viewModel.setBoxType: 0 super small, 1 small, 2 mid, 3 big, 4 super big.
     * The default of 1 means small is in force before any card is tapped, even though no card is
     * highlighted yet.
     */
    private var selectedBoxSize = 1

    override fun getTitleText(): String = "包裹投柜"

    /**
     * Order matters here: the intent is read and checked first, so that no binding or query runs
     * when there is no device.
     */
    override fun initViews() {
        super.initViews()

        courierDialog = ConfirmDialog(this@CourierHttpPhoneDeliverActivity)


        deviceSn = intent.getStringExtra("result_string") ?: ""
        boxType = intent.getIntExtra("boxType", 4)

        // The scan mode comes from the "ocrType" extra and defaults to 1.
        this.setScanMode(intent.getIntExtra("ocrType", 1))
        boxStationId = intent.getStringExtra("boxStationId")

        LogUtils3.debugTagged(
            "CourierHttpPhoneDeliver",
            "把柜在线投柜," + "deviceSn:" + deviceSn + ",boxType:" + boxType + ",ocrType:" + getScanMode() + ",mboxStationId:" + boxStationId
        )


        // finishAllowed must be true before this finish, or the override would show a confirmation
        // dialog instead of closing an unusable page.
        if (deviceSn.isNullOrEmpty()) {
            finishAllowed = true
            finish()
            return
        }
        viewModel.setDeviceInfo(deviceSn!!, boxStationId!!)


        // The layout binds to the view model, so the lifecycle owner must be set for
        // LiveData-backed views to update.
        dataBinding.setLifecycleOwner(this)
        dataBinding.setViewModel(viewModel)

        commonViewHandler = CommonViewHandler()
        commonViewHandler.bind(this, this, viewModel, dataBinding.openBoxInputPhone, dataBinding.openBoxInputNo)


        // Every listed view sends its clicks to onViewClick, which dispatches on the view id.
        ViewClickBinder.bindClick(
            this,
            dataBinding.llSuperSmall,
            dataBinding.llSmall,
            dataBinding.llMid,
            dataBinding.llBig,
            dataBinding.llSuperBig,
            dataBinding.openBoxInputListen,
            dataBinding.openBoxInputEnter,
            dataBinding.openBoxCancel,
            dataBinding.fragmentDeliverOpenFinish,
            dataBinding.btConfirmFilish,
            dataBinding.rlChooseCompany,
            dataBinding.btnUpdatePhone,
            dataBinding.btAppendCancel,
            dataBinding.btAppendFilish,
            dataBinding.openBoxError
        )
        //单号输入框
        dataBinding.openBoxInputNo.transformationMethod = MaskTransformationMethod()
        //支持自动大写英文字母
        val oldFilters = dataBinding.openBoxInputNo.getFilters()
        // Appending AllCaps keeps any filters already on the field. Typed letters become
        // uppercase, which the JD/ZY pattern below requires.
        dataBinding.openBoxInputNo.setFilters(oldFilters + InputFilter.AllCaps())
        dataBinding.openBoxInputNo.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                LogUtils3.debugTagged(
                    "CourierHttpPhoneDeliver",
                    "改变运单号焦点:$hasFocus"
                )
                // The waybill is validated and queried only when the field loses focus. Both the
                // editor action and a scan move focus to the phone field to trigger this.
                if (!hasFocus) {
                    //失去焦点时校验并查询单号
                    val barCode: String = dataBinding.openBoxInputNo.text.toString()
                    // Anything shorter than 10 characters is ignored, so partial input is never
                    // queried.
                    if (barCode.length < 10) {
                        return@OnFocusChangeListener
                    }
                    // A code containing JD or ZY anywhere must match the full pattern. Other codes
                    // of 10 or more characters go straight to the query.
                    if (barCode.contains("JD") || barCode.contains("ZY")) {
                        // The pattern accepts JD or ZY, then 12 characters from digits and letters
                        // other than H, N and S, then a digit, or else ZYN000 followed by 9
                        // digits. After that come a '-', ',' or 'N' separator, a number from 1 to
                        // 999999, a '-', ',' or 'S' separator, 1 to 6 characters from the same
                        // set, and an optional '-', ',' or 'H' tail of up to 8 word characters.
                        // For example, JD0123456789AB1-2-3 matches, but JD0123456789AB1 on its own
                        // does not.
                        val matcher = Pattern.compile("^((JD|ZY)[0-9A-GI-MO-RT-Z]{12}\\d|ZYN000[0-9]{9})([-,N])([1-9][0-9]{0,5})([-,S])([0-9A-GI-MO-RT-Z]{1,6})([-,H]\\w{0,8})?$").matcher(
                            barCode
                        )
                        if (!matcher.matches()) {
                            return@OnFocusChangeListener
                        }
                    }

                    // The scan details stored by onOrderScanned travel with the waybill. They are
                    // null when the waybill was typed.
                    viewModel.preHandlerExpressOrder(barCode, ocrOrderDetail)
                }
            }
        // The editor action only moves focus to the phone field. That fires the focus-loss query
        // above, and returning true consumes the action.
        dataBinding.openBoxInputNo.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            dataBinding.openBoxInputPhone.requestFocus()
            true
        }
        dataBinding.openBoxInputNo.addTextChangedListener(object : EditTextWatcher(dataBinding.openBoxInputNo) {
            override fun afterTextChanged(s: Editable?) {
                // The trimmed text is copied into the view model on every edit, so the model
                // always holds what is shown.
                viewModel.orderEditTextInfo.setBarCode(dataBinding.openBoxInputNo.text.toString().trim())
                val text = s?.toString()
                // Emptying the field, by deleting or clearing, resets the whole form and puts the
                // cursor back in the waybill field.
                if (text.isNullOrEmpty()) {
                    dataBinding.openBoxInputNo.requestFocus()
                    ocrOrderDetail = null
                    resetDeliverView()
                }
            }
        })
        dataBinding.openBoxInputNo.setOnClickClearListener {
            LogUtils3.debugTagged("CourierHttpPhoneDeliver", "清除数据")
            resetDeliverView()
        }

        dataBinding.openBoxInputPhone.addTextChangedListener(object : EditTextWatcher(dataBinding.openBoxInputPhone) {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A change that inserts exactly one character, as typing does, marks the phone
                // source with the same code the voice path uses. A paste of several characters
                // leaves the source as it was.
                if (count == 1) {
                    viewModel.orderEditTextInfo.setPhoneSource("30000")
                }
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // This keeps the cursor at the end after every change, including text set by scans
                // or voice input. An empty field is left alone.
                val selectionEnd = s?.length ?: 0
                if (selectionEnd != 0) {
                    if (dataBinding.openBoxInputPhone.selectionStart != selectionEnd) {
                        dataBinding.openBoxInputPhone.setSelection(selectionEnd)
                    }

                }
            }
        })


        // Toggles the flashlight, with lightOn tracking the state so that the icon and the torch
        // stay in step.
        dataBinding.ivLight.setOnClickListener {
            if (lightOn) {
                lightOn = false
                dataBinding.ivLight.setImageResource(R.drawable.light_off_1)
                this.disableFlashlight()
            } else {
                lightOn = true
                dataBinding.ivLight.setImageResource(R.drawable.light_on_1)
                this.enableFlashlight()
            }

        }
        // Requests the first cell counts; the answer comes back through getGridInfoLiveData into
        // updateGridInfo.
        viewModel.queryGridInfo(boxType == 3)
    }

    /**
     * Returns the raw field text, untrimmed, unlike the value stored at 158.
     */
    override fun getCurrentOrderNo(): String
        = dataBinding.openBoxInputNo.text.toString()

    override fun getTelRectArea(): Rect? = super.getTelRectArea()

    // Members the helper files (HandleDeliverError/Success, ForcedDeliverCallback, CourierDeliverOutClickListener) call.
    internal val mViewModel: CourierHttpDeliverViewModel get() = viewModel
    internal val mBinding: ActivityHttpDeliverPhoneNewBinding get() = dataBinding
    internal fun callResetDeliverView() = resetDeliverView()
    /**
     * Null message or method arguments become empty strings before the dialog is shown.
     */
    internal fun callShowErrorDialog(code: Int, msg: String?, method: String?) = showErrorDialog(code, msg ?: "", method ?: "")
    /**
     * Lets the helpers make the next finish() actually close the page.
     */
    internal fun setFinishAllowed(allowed: Boolean) { finishAllowed = allowed }

    /**
     * Shows the main input panel again and clears the scan details and the view-model state. The
     * helpers and the cancel observers call this after a delivery ends.
     */
    private fun resetDeliverView() {
        dataBinding.llDeliverOpenWaiting.visibility = View.GONE
        dataBinding.llDeliverMain.visibility = View.VISIBLE
        ocrOrderDetail = null
        viewModel.reset()
    }


    /**
     * A null bean zeroes every count, so all size checks fail, sets the small, mid and big labels
     * to zero, and hides the super-big row. A non-null bean copies its counts and texts, and may
     * show the overdue reminder once.
     */
    fun updateGridInfo(bean: GridOutBean2?) {
        if (bean == null) {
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
            dataBinding?.tvSmallCellCount?.text = "租用剩余0个"
            dataBinding?.tvMidCellCount?.text = "租用剩余0个"
            dataBinding?.tvBigCellCount?.text = "租用剩余0个"

            dataBinding.llSuperBig.visibility = View.GONE
            dataBinding.tvSuperBigCellCount.visibility = View.GONE
        } else {
            superSmallNum = bean.superSmallNum
            smallNum = bean.smallNum
            middleNum = bean.middleNum
            largeNum = bean.largeNum
            xLargeNum = bean.xLargeNum
            // The number of parcels still lingering in the cabinet; any value above zero can
            // trigger the reminder.
            val timeOutNum = bean.getLingerOrderCount()
            LogUtils3.debugTagged(
                "CourierHttpPhoneDeliver",
                "timeOutNum: " + timeOutNum + "  , hasShowCourierDeliver: " + hasShowCourierDeliver + "  ,boxType=" + boxType + " , courierDeliverDialog=" + (courierDialog == null)
            )
            // The reminder appears only when overdue parcels exist, it has not been considered
            // before, and the box type is not 3. For example, a count of 3 is formatted into the
            // message text.
            if (timeOutNum > 0 && !hasShowCourierDeliver && boxType != 3) {
                if (courierDialog != null) {
                    if (!courierDialog!!.isShowing) {
                        courierDialog!!.show()
                        // The pending flag stays set while the reminder is open; the dismiss
                        // listener below clears it however the dialog closes.
                        viewModel.setPendingInputFlag()
                        courierDialog!!.setTitleText(getString(R.string.reminders_for_pending_packages))
                            .setContentText(String.format(getString(R.string.recycle_package_Tip), timeOutNum))
                            .setCancelVisible(false).setCloseVisible(false).setEnterText(getString(R.string.recycler_package))
                        courierDialog!!.setOnDismissListener { dialog: DialogInterface? -> viewModel.resetPendingFlag() }
                        courierDialog!!.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                            override fun onConfirm() {
                                // This must be set before exitSend, so a finish triggered by the
                                // exit result closes the page instead of opening another dialog.
                                finishAllowed = true //允许关闭投递页面
                                courierDialog!!.dismiss()
                                viewModel.exitSend()
                                // Opens the overdue-parcel screen with type 2 and the device
                                // number from the view model.
                                startActivity(
                                    Intent(
                                        this@CourierHttpPhoneDeliverActivity, CourierPackageOverdueNewActivity::class.java
                                    ).putExtra("type", 2).putExtra("deviceNo", viewModel.getDeviceSn())
                                )
                            }

                            override fun onCancel() {}
                        })
                    }
                }
            }

            // This is set even when no reminder was shown, for example with a count of 0, so later
            // refreshes never show it.
            hasShowCourierDeliver = true


            // The sort type from the grid info is handed to the view model.
            viewModel.setSortType(bean.sortType)
            dataBinding.tvSmallNumber.text = bean.smallNum.toString()
            dataBinding.tvMidNumber.text = bean.middleNum.toString()
            dataBinding.tvBigNumber.text = bean.largeNum.toString()
            dataBinding.tvSmallPrice.text = bean.smallCellPrice
            dataBinding.tvMidPrice.text = bean.middleCellPrice
            dataBinding.tvBigPrice.text = bean.largeCellPrice

            dataBinding.tvSmallCellCount.text = bean.smallCellRentSurplusCount
            dataBinding.tvMidCellCount.text = bean.middleCellRentSurplusCount
            dataBinding.tvBigCellCount.text = bean.largeCellRentSurplusCount
            // The super-big row is only ever made visible here. A later bean without that cell
            // leaves the row as it was.
            if (bean.isHasXLargeCell) {
                dataBinding.llSuperBig.visibility = View.VISIBLE
                dataBinding.tvSuperBigNumber.text = bean.xLargeNum.toString()
                dataBinding.tvSuperBigPrice.text = bean.xLargeCellPrice
                dataBinding.tvSuperBigCellCount.visibility = View.VISIBLE
                dataBinding.tvSuperBigCellCount.text = bean.xLargeCellRentSurplusCount
            }
            // The super-small row follows the same rule: shown when the bean has that cell and
            // left unchanged otherwise.
            val hasSuperSmallCell: Boolean = bean.getHasSuperSmallCell()
            if (hasSuperSmallCell) {
                dataBinding.llSuperSmall.visibility = View.VISIBLE
                dataBinding.tvSuperSmallNumber.text = bean.superSmallNum.toString()
                dataBinding.tvSuperSmallPrice.text = bean.getSuperSmallCellPrice()
                dataBinding.tvSuperSmallCellCount.visibility = View.VISIBLE
                dataBinding.tvSuperSmallCellCount.text = bean.getSuperSmallCellRentSurplusCount()
            }
        }
    }


    /**
     * Switches to the waiting panel and fills it from the result. A count of 0 shows the opened
     * cell and the normal or append controls. Any other count shows the box_fail text with a
     * re-select button.
     */
    private fun showDeliverResult(resultBean: OrderDeliverState) {
        if (viewModel.isSoundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }
        LogUtils3.debugTagged("CourierHttpPhoneDeliver", "投递结果：" + GsonUtils.toJson(resultBean))
        dataBinding.llDeliverOpenWaiting.visibility = View.VISIBLE
        dataBinding.llDeliverMain.visibility = View.GONE

        dataBinding.openBoxOutputCompany.text = getString(R.string.express_company_label) + resultBean.address
        dataBinding.openBoxOutputNumber.text = getString(R.string.express_number_label) + resultBean.code
        if (resultBean.count == 0) {
            // With an empty mark the cell label uses the two-argument format; otherwise the mark
            // is added as a third argument.
            if (resultBean.mark.isNullOrEmpty()) {
                dataBinding.tvGekouNumber.text = getString(R.string.string_cellname, resultBean.sign, resultBean.pack)
            } else {
                dataBinding.tvGekouNumber.text =
                    getString(R.string.string_new_cellname, resultBean.sign, resultBean.pack, resultBean.mark)
            }
            // onViewClick compares this button's text with the cancel_delivery and reselect_box
            // strings to choose an action, so the labels set here and the click logic must stay in
            // sync.
            dataBinding.openBoxCancel.text = getString(R.string.cancel_delivery)
            dataBinding.openBoxCancel.setTextColor(resources.getColor(R.color.primarytext))
            dataBinding.openBoxCancel.background = resources.getDrawable(R.drawable.deliver_open_cancel_bg)
            // A null boxInfo means a normal delivery. Otherwise the parcel is being added to an
            // existing cell, and the append finish and cancel buttons replace the confirm button.
            if (resultBean.boxInfo == null) {
                dataBinding.btAppendCancel.visibility = View.GONE
                dataBinding.btAppendFilish.visibility = View.GONE
                dataBinding.btnUpdatePhone.visibility = View.VISIBLE
                dataBinding.openBoxCancel.visibility = View.VISIBLE
                dataBinding.btConfirmFilish.visibility = View.VISIBLE
                dataBinding.tvDeliverTips.text = getString(R.string.please_put_package_and_close_box)

                //显示打不开柜子按钮
                dataBinding.openBoxError.visibility = View.VISIBLE
            } else {
                //追投
                dataBinding.btnUpdatePhone.visibility = View.INVISIBLE
                // INVISIBLE keeps these buttons' space in the layout, so the append buttons do not
                // shift position.
                dataBinding.openBoxCancel.visibility = View.INVISIBLE
                dataBinding.btConfirmFilish.visibility = View.GONE
                dataBinding.btAppendFilish.visibility = View.VISIBLE
                dataBinding.btAppendCancel.visibility = View.VISIBLE

                //隐藏打不开柜子按钮
                dataBinding.openBoxError.visibility = View.GONE
                //开始计时
                this.startAppendCancelTimer()

                // 文本提示，颜色区别
                val text = getString(R.string.please_put_package_and_close_box_append)
                val spannableString = SpannableString(text)
                // The tip is split at its first line break: the first line is coloured dark and
                // the rest lighter. Without a line break the text stays uncoloured.
                val index = text.indexOf("\n")
                if (index >= 0) {

                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#2b43a7")), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#71a3f3")), index + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                dataBinding.tvDeliverTips.text = spannableString
            }
        } else {
            // In the failure branch the cancel button becomes the re-select button, and the
            // confirm button is hidden because no cell is open.
            dataBinding.openBoxCancel.setTextColor(resources.getColor(R.color.white))
            dataBinding.openBoxCancel.background = resources.getDrawable(R.color.tab_bar_blue)
            dataBinding.openBoxCancel.text = getString(R.string.reselect_box)
            dataBinding.tvGekouNumber.setText(R.string.box_fail)
            dataBinding.btConfirmFilish.visibility = View.GONE
        }
    }


    /**
     * Type 0 is leaving from the main panel and shows appendCount. Type 1 confirms a normal
     * delivery and type 2 confirms an append. Confirming sets finishAllowed, so the exit result
     * can close the page.
     */
    private fun showFinishDialog(type: Int) {
        if (courierDialog != null) {
            if (!courierDialog!!.isShowing) {
                courierDialog!!.show()
                // The pending flag is cleared in both the confirm and cancel callbacks below.
                viewModel.setPendingInputFlag()
                if (type == 0) {
                    courierDialog!!.setTitleText(getString(R.string.package_delivery_finish))
                        .setContentText(String.format(getString(R.string.current_delivery_total), viewModel.appendCount))
                        .setCancelVisible(false).setEnterText(getString(R.string.alert_confirm))
                } else {

                    courierDialog!!.setTitleText(getString(R.string.package_delivery_finish)).setContentText("请确认包裹已放入格口").setCancelVisible(true)
                        .setCancelText("取消").setEnterText(getString(R.string.alert_confirm))
                }

                courierDialog!!.setCallback(object : ConfirmDialog.OnConfirmClickListener {
                    override fun onConfirm() {
                        viewModel.resetPendingFlag()
                        // This is set before the view-model call, so a finish triggered by its
                        // result closes the page instead of opening this dialog again.
                        finishAllowed = true
                        courierDialog!!.dismiss()
                        when (type) {
                            // With a blank device number nothing is sent. The page stays open, but
                            // the next finish() closes it because finishAllowed is now true.
                            0 -> if (InputValidator.isNotBlank(viewModel.getDeviceSn())) {
                                viewModel.exitSend()
                            }

                            // The dialog paths pass 1, while the confirm and append-finish buttons
                            // in onViewClick pass 0 to the same methods.
                            1 -> viewModel.confirmWithSms(1)

                            2 -> viewModel.confirmAppend(1)
                        }
                    }

                    override fun onCancel() {
                        viewModel.resetPendingFlag()
                        courierDialog!!.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Maps a card's view id to a size code and highlights only that card. All colours are reset
     * first, and an unknown id leaves the previous size in place.
     */
    private fun selectBoxSize(type: Int) {
        resetBoxSizeColors()
        when (type) {
            R.id.ll_big -> {
                selectedBoxSize = 3
                dataBinding.llBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvBigNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvBig.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineBig.background = resources.getDrawable(R.color.white)
                dataBinding.tvBigPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_mid -> {
                selectedBoxSize = 2
                dataBinding.llMid.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvMidNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvMid.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineMid.background = resources.getDrawable(R.color.white)
                dataBinding.tvMidPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_small -> {
                selectedBoxSize = 1
                dataBinding.llSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSmallNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSmall.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSmall.background = resources.getDrawable(R.color.white)
                dataBinding.tvSmallPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_super_big -> {
                selectedBoxSize = 4
                dataBinding.llSuperBig.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSuperBigNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSuperBig.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSuperBig.background = resources.getDrawable(R.color.white)
                dataBinding.tvSuperBigPrice.setTextColor(resources.getColor(R.color.white))
            }

            R.id.ll_super_small -> {
                selectedBoxSize = 0
                dataBinding.llSuperSmall.setCardBackgroundColor(resources.getColor(R.color.tab_bar_blue))
                dataBinding.tvSuperSmallNumber.setTextColor(resources.getColor(R.color.white))
                dataBinding.tvSuperSmall.setTextColor(resources.getColor(R.color.white))
                dataBinding.lineSuperSmall.background = resources.getDrawable(R.color.white)
                dataBinding.tvSuperSmallPrice.setTextColor(resources.getColor(R.color.white))
            }
        }
        // Even an unknown id resends the current size to the view model.
        viewModel.setBoxType(selectedBoxSize)
    }

    /**
     * Restores the default look of every size card; each size's underline has its own colour.
     */
    private fun resetBoxSizeColors() {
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
     * Any earlier job is cancelled first, so only one exists. The job itself only makes the
     * append-cancel button visible on the main thread.
     */
    private fun startAppendCancelTimer() {
        if (appendCancelJob != null) {
            appendCancelJob!!.cancel()
        }
        appendCancelJob = lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                dataBinding.btAppendCancel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the append-cancel button and cancels the job, so a job still pending cannot show it
     * again.
     */
    private fun stopAppendCancelTimer() {
        dataBinding.btAppendCancel.visibility = View.GONE
        if (appendCancelJob != null) {
            appendCancelJob!!.cancel()
        }
    }


    /**
     * All finish calls, including those from the exit observer, come here. Unless closing is
     * allowed, the dialog is chosen by panel: an open cell with the append buttons showing gets
     * type 2, an open cell without them gets type 1, and the main panel gets type 0. Nothing
     * happens when activityContext is null.
     */
    override fun finish() {
        if (finishAllowed) {
            super.finish()
        } else {
            if (activityContext != null) {
                if (dataBinding.llDeliverOpenWaiting.visibility == View.VISIBLE) {
                    if (dataBinding.btAppendFilish.visibility == View.VISIBLE) {
                        showFinishDialog(2)
                    } else {
                        showFinishDialog(1)
                    }
                } else {
                    showFinishDialog(0)
                }
            }
        }
    }

    /**
     * A non-blank voice result replaces the phone text with the source marked and the cursor at
     * the end. Any exception while setting it is printed, and the field keeps its old value.
     */
    private fun startPhoneScan() {
        VoiceInputHelper.getInstance().start(this, object : VoiceInputHelper.VoiceCallback {
            override fun onError(error: String) {
                showToast(error)
            }

            override fun onResult(result: String) {

                if (InputValidator.isNotBlank(result)) {
                    try {
                        viewModel.orderEditTextInfo.setPhoneSource("30000")
                        dataBinding.openBoxInputPhone.setText(result)
                        dataBinding.openBoxInputPhone.setSelection(result.length)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * The dialog is built on the UI thread because errors can arrive from callbacks. While it is
     * showing, any new error is dropped, so the first message stays.
     */
    private fun showErrorDialog(resultCode: Int, result: String, type: String) {
        runOnUiThread {
            if (tipDialog.isShowing) return@runOnUiThread
            SoundPlayer.getInstance().preload(14)
            tipDialog.show()
            viewModel.setPendingInputFlag()
            tipDialog.setTitle(getString(R.string.warm_prompt))
            tipDialog.setEnterText(getString(R.string.exit))
            tipDialog.setCancelText(getString(R.string.cancel))
            tipDialog.setCancelVisible(true)

            tipDialog.setOnDismissListener { dialog: DialogInterface? ->
                viewModel.resetPendingFlag()
            }

            // Button clicks go to DialogCallback together with the result code and this activity.
            tipDialog.setOnOutClickListener(DialogCallback(resultCode, this))
            tipDialog.setContentText(result)
        }

    }

    /**
     * Created on first use, so the first error builds the dialog and later errors reuse it.
     */
    private val tipDialog: JdOutDialog by lazy { JdOutDialog(this) }

    /**
     * A scan is ignored while verification runs or a cell is open. An invalid waybill plays the
     * not-put-in sound and stops. A valid code that is not EAN-13 plays the success sound, and an
     * EAN-13 code continues silently.
     */
    override fun onOrderScanned(orderNo: String, ocrOrder: OcrOrderDetail?) {
        //如果正在核验中，不处理按钮扫码结果
        if (viewModel.orderEditTextInfo.isVerifying()) {
            LogUtils3.debugTagged("CourierHttpPhoneDeliver", "暂不可投递")
            return
        }
        // 如果是待投递状态
        if (dataBinding.llDeliverOpenWaiting.visibility == View.VISIBLE) {
            LogUtils3.debugTagged("CourierHttpPhoneDeliver", "暂不可投递")
            return
        }
        if (!InputValidator.isValidWaybillNo10(orderNo)) {
            if (viewModel.isSoundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }

            return
        }
        if (!InputValidator.isEan13Barcode(orderNo)) {
            if (viewModel.isSoundEnabled) {
                SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
            }
        }


        // The same capacity checks as the enter button: a size with no free cells stops the scan
        // with a toast.
        if (selectedBoxSize == 1 && smallNum == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.small_box_disabled))
            return
        }
        if (selectedBoxSize == 2 && middleNum == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.middle_box_disabled))
            return
        }
        if (selectedBoxSize == 3 && largeNum == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.big_box_disabled))
            return
        }
        if (selectedBoxSize == 4 && xLargeNum == 0) {
            ToastUtils.displayToast(
                activityContext, getString(R.string.big_box_super_disabled)
            )
            return
        }

        commonViewHandler.clearWaitingDialogs()
        LogUtils3.debugTagged("CourierHttpPhoneDeliver", "收到把枪的回调：$orderNo")
        // The scan details must be stored before focus leaves the waybill field at 644, because
        // that focus change runs the query which reads them.
        ocrOrderDetail = ocrOrder

        dataBinding.openBoxInputNo.requestFocus()
        dataBinding.openBoxInputNo.setText(orderNo)

        dataBinding.openBoxInputPhone.requestFocus()

        // Clearing the phone after the waybill makes the phone field ready for a fresh scan or
        // input.
        dataBinding.openBoxInputPhone.setText("")

        // This runs after the text watcher stored the barcode, so it is the last write and records
        // the OCR origin.
        viewModel.orderEditTextInfo.setBarCodeWithOrigin(orderNo, OrderInfoOrigin.OCR)
        captureOneShotFor(viewModel, orderNo)

    }

    /**
     * Empty phones, invalid phones, and any phone arriving once one is already set are ignored, so
     * a scanned number never overwrites an existing one.
     */
    override fun onPhoneScanned(phone: String, hint: String) {
        LogUtils3.debugTagged(
            "CourierHttpPhoneDeliver", "onScanPhoneResult:$phone ,$hint"
        )
        if (phone.isEmpty()) {
            return
        }

        if (!InputValidator.isPhoneNumber(phone)) {
            return
        }

        //如果已存在号码，不再进入
        if (!viewModel.orderEditTextInfo.getPhone().isNullOrEmpty()) {
            return
        }
        viewModel.orderEditTextInfo.setPhoneWithSourceType(phone, OrderInfoOrigin.OCR)

        if (viewModel.isSoundEnabled) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }

    }

    /**
     * Links view-model events to dialogs and panels. The express-company query is issued once its
     * observer is registered.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.expressCompanyLiveData.observe(this) {
            commonViewHandler.showExpressCompanySelector(it)
        }
        viewModel.queryExpressCompany()

        viewModel.showExpressCompanyReportLiveData.observe(this) {
            commonViewHandler.showStationDialog(it)
        }

        viewModel.expressCompanySelectorLiveData.observe(this) {
            commonViewHandler.showSelectExpressCompanyDialog()
            KeyboardUtils.hideKeyboard(dataBinding.openBoxInputNo)
        }

        viewModel.interceptorOrderLiveData.observe(this) {
            commonViewHandler.showInterceptDialog(it)
        }

        viewModel.eventEmptyPhoneCheck.observe(this) {
            commonViewHandler.showEmptyPhoneDialog()
        }

        viewModel.receiverMobileLiveData.observe(this) {
            commonViewHandler.showMobileDialog(it)
        }

        viewModel.reminderMobileLiveData.observe(this) {
            // When the reminder supplies a waybill it is placed in the field first. Clicking enter
            // then reruns the normal enter checks.
            commonViewHandler.showReminderMobile(it, object : boxNoCallback {
                override fun boxNoChange(string: String?) {
                    if (!string.isNullOrEmpty()) {
                        dataBinding.openBoxInputNo.setText(string)
                    }

                    dataBinding.openBoxInputEnter.performClick()
                }

                override fun reset() {
                    resetDeliverView()

                }
            })
        }

        // An empty tip is ignored. Each tip opens a new dialog, and confirming it resets the form.
        viewModel.orderPutInTipsLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            val showPickFilledDialog = SimpleMessageDialog(this)
            SoundPlayer.getInstance().preload(14)
            showPickFilledDialog.show()
            showPickFilledDialog.setTitleText(getString(R.string.warm_prompt)).setEnterText(getString(R.string.alert_ok))
            showPickFilledDialog.setContent(it)
            showPickFilledDialog.setOnConfirmListener {
                resetDeliverView()
            }
        }

        viewModel.multiplePackagesLiveData.observe(this) {
            showMultiPackageDialog(it)
        }

        viewModel.ResultBeanLiveData.observe(this) {
            showDeliverResult(it)
        }

        // Errors from the view model always use result code 0 and go through the same
        // single-dialog rule.
        viewModel.getErrorLiveData().observe(this) {
            lifecycleScope.launchScoped {
                showErrorDialog(0, it?.message ?: "", it?.type ?: "")
            }
        }

        // This finish closes the page only if a confirm path set finishAllowed earlier; otherwise
        // it shows the matching confirmation dialog.
        viewModel.getExitLiveData().observe(this) {
            if (it) {
                finish()
            }
        }

        // A cancel returns to the main panel. For a phone update only the phone is cleared and
        // refocused after 400 ms; otherwise the whole form resets. Either way the cell counts are
        // fetched again.
        viewModel.getCancelLiveData().observe(this) {
            if (it == null) return@observe
            dataBinding.llDeliverMain.visibility = View.VISIBLE
            dataBinding.llDeliverOpenWaiting.visibility = View.GONE
            if (it.updatePhone) { //是更新手机号
                viewModel.orderEditTextInfo.setPhoneWithSource("", OrderInfoOrigin.INPUT, 30000)
                dataBinding.openBoxInputPhone.postDelayed({ dataBinding.openBoxInputPhone.requestFocus() }, 400)
            } else { //不是更新手机号, 整个UI重置
                resetDeliverView()
            }
            viewModel.queryGridInfo(boxType == 3)
        }

        viewModel.getGridInfoLiveData().observe(this) {
            updateGridInfo(it)
        }
        // Success handling lives in a helper file and reaches back through the internal accessors.
        viewModel.getResultLiveData().observe(this) {
            if (it == null) return@observe
            lifecycleScope.launchScoped {
                handleDeliverSuccess(it)
            }
        }
    }

    /**
     * A null selection means a new package is sent, while a chosen package is appended to. The
     * pending flag is set before showing and cleared when a choice is made.
     */
    private fun showMultiPackageDialog(packages: List<MultiplePackagesInfo>?) {
        val dialog = MultiPackageDialog()
        dialog.setPackages(packages)
        dialog.setUserName(viewModel.orderEditTextInfo.getPhone().toString())
        dialog.setOnPackageSelectedListener { selectedPackage ->
            viewModel.resetPendingFlag()
            if (selectedPackage == null) {
                //新包裹
                viewModel.sendOrder(false)
            } else {
                viewModel.appendOrder(selectedPackage)
            }
        }
        viewModel.setPendingInputFlag()
        dialog.show(
            supportFragmentManager,
            "multiPackage"
        )
    }


    /**
     * Dispatches on the view id; a null view matches no branch.
     */
    override fun onViewClick(v: View?) {
        if (v?.id == R.id.ll_super_small || v?.id == R.id.ll_small || v?.id == R.id.ll_mid || v?.id == R.id.ll_big || v?.id == R.id.ll_super_big) {
            selectBoxSize(v!!.id)
        } else if (v?.id == R.id.open_box_input_listen) {
            startPhoneScan()
        } else if (v?.id == R.id.rl_choose_company) {
            commonViewHandler.showSelectExpressCompanyDialog()
        } else if (v?.id == R.id.open_box_input_enter) {
            // The same capacity checks as a scan, by size code.
            if (selectedBoxSize == 1 && smallNum == 0) {
                ToastUtils.displayToast(activityContext, getString(R.string.small_box_disabled))
                return
            }
            if (selectedBoxSize == 2 && middleNum == 0) {
                ToastUtils.displayToast(activityContext, getString(R.string.middle_box_disabled))
                return
            }
            if (selectedBoxSize == 3 && largeNum == 0) {
                ToastUtils.displayToast(activityContext, getString(R.string.big_box_disabled))
                return
            }
            if (selectedBoxSize == 4 && xLargeNum == 0) {
                ToastUtils.displayToast(activityContext, getString(R.string.big_box_super_disabled))
                return
            }
            // Waybill, phone and cell code must all be present before anything is sent.
            if (viewModel.orderEditTextInfo.getBarCode().isNullOrEmpty() || viewModel.orderEditTextInfo.getPhone().isNullOrEmpty() || viewModel.orderEditTextInfo.getCellCode().isNullOrEmpty()) {
                ToastUtils.showToast("数据为空,不录入")
                return
            }

            // If the data is not ready, nothing happens. A changed phone goes through the
            // multi-package merge check first; otherwise delivery starts at once.
            if (viewModel.orderEditTextInfo.isReady()) {
                if (viewModel.orderEditTextInfo.isPhoneChanged()) {
                    viewModel.checkMultiplePackageMerge(false)
                } else {
                    viewModel.onclickStartDeliver()
                }
            }

        } else if (v?.id == R.id.bt_confirm_filish) {
            // Without an order time, the confirm step is refused with an error dialog of type
            // "confirm".
            if (viewModel.orderInfo?.time == null) {
                showErrorDialog(0, "未生成订单ID，请重新投递", "confirm")
            } else {
                //确认放入包裹
                viewModel.confirmWithSms(0)
            }
        } else if (v?.id == R.id.bt_append_cancel) {
            // With no order info left there is nothing to cancel, so the form is reset instead.
            if (viewModel.orderInfo == null) {
                resetDeliverView()
                return
            }
            stopAppendCancelTimer()
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel.cancelAppend()
        } else if (v?.id == R.id.bt_append_filish) {
            if (viewModel.orderInfo == null) {
                resetDeliverView()
                return
            }
            // Stops the append-cancel button before confirming, so it cannot be pressed in the
            // meantime.
            stopAppendCancelTimer()
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            viewModel.confirmAppend(0)
        } else if (v?.id == R.id.open_box_cancel) {
            if (viewModel.orderInfo == null) {
                resetDeliverView()
                return
            }
            // The action depends on the label set in showDeliverResult: re-select runs the merge
            // check with true, and cancel delivery cancels the send.
            val text: String = dataBinding.openBoxCancel.text.toString().trim { it <= ' ' }
            if (getString(R.string.reselect_box) == text) {
                viewModel.checkMultiplePackageMerge(true)
            } else if (getString(R.string.cancel_delivery) == text) {
                viewModel.cancelSend()
            }
        } else if (v?.id == R.id.btn_update_phone) {
            // Updating the phone needs an existing order; otherwise the form resets.
            if (viewModel.orderInfo == null) {
                resetDeliverView()
                return
            }
            viewModel.cancelSendWithPhone()
        } else if (v?.id == R.id.open_box_error) {  //打不开
            // Reports that the cell could not be opened; this button is shown only for normal
            // deliveries.
            viewModel.cancelSendWithError()
        }
    }

    companion object
}
