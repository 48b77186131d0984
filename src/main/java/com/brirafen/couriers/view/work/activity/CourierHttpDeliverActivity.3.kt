package com.brirafen.couriers.view.work.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.PreDeliverOrderHandler
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.ocr.bean.OcrOrderDetail
import app.callback.DeliverView
import click.ViewClickBinder
import kotlinx.coroutines.Job

class CourierHttpDeliverActivity : BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(), DeliverView,
    ViewClickBinder.ClickHandler {

    private var expressCompanyDialog: ExpressCompanyDialog? = null
    private var inputDialog: JdOutDialog? = null//二次确认弹窗
    private var tipDialog: JdOutDialog? = null//提示弹窗
    private var forceInDialog: JdOutDialog? = null//提示弹窗


    private var expressReady = false

    private var expressNo = ""

    private var isCancelling = false
    private var appendCancelJob: Job? = null

    /**
     * 是否开箱子
     */
    private var isBoxOpened = false
    private var weightDialog: ConfirmDialog? = null
    private var boxNo: String? = null
    private var companyDialog: LoadingDialog? = null
    private var expressCompanyList: List<String>? = null

    /**
     * 当前选中的格口类型
     */
    private var pageState: Int = 0

    /**
     * 取件信息
     */
    private val orderEditTextInfo: OrderEditTextInfo = OrderEditTextInfo()

    private val preDeliverHandler = PreDeliverOrderHandler()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initListener() {
        super.initListener()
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
        binding.openBoxInputNo.onFocusChangeListener =
            this.let { activity -> View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(activity, v, hasFocus) } }
        binding.openBoxInputNo.onFocusChangeListener =
            this.let { activity -> View.OnFocusChangeListener { v, hasFocus -> onInputFocusChange(activity, v, hasFocus) } }


    }


    override fun finish() {
        LogUtils3.debug("是否开箱子?$isBoxOpened")
        // While a box is open, leaving is refused with a toast and the page stays.
        if (isBoxOpened) {
            ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.please_put_in_order))
        } else {
            //退出页面初始化页面数据
            if (pageState == 3) {
                setSelectedType(2)
                setEditInfo(2, "")
                selectSizeTab(R.id.ll_mid)
            }
            super.finish()
        }
    }

    override fun setTipCount(count: Int) {
        binding.fragmentDeliverUnHandleTv.text = count.toString()
    }

    override fun onClickEvent(view: View?) {
        when (view?.id) {
            R.id.bt_append_cancel -> {
                // `it <= ' '` trims spaces and control characters at both ends, the same rule
                // String.trim uses.
                if (InputValidator.isValidOrderNo(binding.openBoxInputNo.text.toString().trim { it <= ' ' })) {
                    // On an incomplete order, orderNo is taken from the field only if still empty.
                    // The order is then either appended or pre-handled. Once complete, every press
                    // overwrites orderNo, appends it, clears the field and refocuses for the next
                    // scan.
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
                presenter.oprHelp()
            }

            R.id.fragment_deliver_open_finish -> {
                toOutOrder()
            }

            R.id.tvExpressCompany -> {
                focusPhoneInput(this@CourierHttpDeliverActivity)
                expressCompanyDialog!!.show(binding.view, 0, 0)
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
                iv_ocr.requestFocus()
                presenter.startOcr(handler)
            }
        }
    }

    /**
     * 追加订单
     */
    private fun appendCancelOrderList(orderNo: String?) {
        // Parsed as `(itemCount ?: 0) >= 100`; a missing adapter counts as 0, and 100 items is the
        // cap.
        if (binding.listviewRecyclerview.adapter?.itemCount ?: 0 >= 100) {
            ToastUtils.displayToast(this@CourierHttpDeliverActivity, "一次最多寄件100单")
            return
        }
    }


    /**
     * 开始取消单号
     */
    private fun startAppendCancel() {
        canDeliverImediate()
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
        binding.btAppendCancel.visibility = View.GONE
        // cancel() does nothing on a completed job, and the safe call skips a null one.
        appendCancelJob?.cancel()
    }

    /**
     * 清除弹出的dialog
     */
    private fun dismissPopup() {
        if (expressCompanyDialog != null && expressCompanyDialog!!.isShowing) {
            expressCompanyDialog!!.dismiss()
        }
    }

    /**
     * 重置派件界面
     */
    private fun resetDeliverView() {
        // Posted to the UI thread so it can be called from background callbacks. The order info is
        // cleared before the fields are reset.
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
    private val boxType: Int
        get() = pageState

    /**
     * 设置订单的格口类型及名称
     */
    private fun setEditInfo(type: Int, name: String) {
        orderEditTextInfo.boxSize = type
        orderEditTextInfo.boxSizeName = name
    }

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

            // An incomplete order is only pre-handled here. The send happens on a later press,
            // after the success callback has marked it complete.
            if (!orderEditTextInfo.isFillComplete) {
                preHandleExpressOrder()
            } else {

                if (TextUtils.isEmpty(binding.openBoxInputPhone.text.toString().trim { it <= ' ' })) {
                    ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.toast_deliver_phone_no_empty))
                    return
                }

                // isPhoneNumber gets the untrimmed text, while the emptiness check above uses the
                // trimmed text.
                if (InputValidator.isPhoneNumber(binding.openBoxInputPhone.text.toString())) {
                    sendOrder(false)
                } else {
                    // An invalid number clears the field and plays the error sound. The toast
                    // appears only when tvSuperSmall has text.
                    binding.openBoxInputPhone.setText("")
                    if (AgreementUrls.isSoundModeOn) {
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
        // remove both returns and deletes the entry keyed by the current order number. It returns
        // null when there is no entry, so a second send for the same order passes null.
        return (uploadUrls as MutableMap<String?, String?>).remove(orderEditTextInfo.orderNo)
    }

    private fun sendOrder(isCancel: Boolean) {
        LogUtils3.debug("开始发送订单")
        isCancelling = isCancel
        // The entry is taken out before deliverOrder is called, whatever the request's outcome.
        presenter.deliverOrder(false, removeOrderNo())
        // Clearing the flag here lets finish() leave the page again.
        isBoxOpened = false
        ToastUtils.displayToast(this@CourierHttpDeliverActivity, getString(R.string.opening_box))
    }


    /**
     * 调用预处理接口验证单号信息是否完整
     *
     * @param orderDetail 识别返回的订单详情
     */
    private fun preHandleExpressOrder(orderDetail: OcrOrderDetail? = null) {
        LogUtils3.logWithStack("", "开始请求撞库接口}")
        // Runs in lifecycleScope, so it is cancelled with the activity. Success only sets
        // isFillComplete and sends nothing, and an error message is toasted only when non-empty.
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
        // The tip dialog appears only for a non-empty phone that fails validation. An empty phone
        // goes straight to sendOcrOrder.
        if (!InputValidator.isPhoneNumber(orderDetail.phone) && !TextUtils.isEmpty(orderDetail.phone)) {
            if (tipDialog == null) {
                tipDialog = JdOutDialog(this@CourierHttpDeliverActivity)
            }
            tipDialog!!.setTitleText(getString(R.string.prompt))
            tipDialog!!.setContentText(String.format(getString(R.string.tip_mobile_invalid_with_money), orderDetail.phone))
            // The listener is replaced on every call so confirm sends the current orderDetail, not
            // one from an earlier dialog.
            tipDialog!!.setOnOutClickListener(object : JdOutDialog.OnOutClickListener {
                override fun onConfirmClick() {
                    sendOcrOrder(orderDetail)
                }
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
        // Resetting first keeps exactly one tab highlighted. pageState becomes 0 super small, 1
        // small, 2 mid, 3 big, 4 super big.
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
        // 1 paints tvSuperSmall white, 2 paints it main_color, and any other value changes
        // nothing.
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
        // Returns early while the confirm dialog is showing, so repeated callbacks do not stack
        // dialogs.
        if (inputDialog != null && inputDialog!!.isShowing) {
            return
        }

        val willShowCompanyDialog = expressCompanyDialog != null

        // The company dialog is shown whenever it exists, after expressReady is set and the input
        // state is reset.
        if (willShowCompanyDialog) {
            expressReady = true
            resetInputState()
            showExpressCompanyDialog(deliverOrderRules)
        }
        if (!isValid) {
            // isBoxOpened is set only when the field holds a well-formed number. From then on
            // finish() refuses to leave until an order is sent.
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
        presenter.validInputMobile(expressCompany, phone)
    }

    /**
     * 验证手机号的数据返回
     *
     * @param data 手机号验证信息类<br></br>
     */
    override fun onValidMobile(data: ValidMobileDeliveryBean) {
        LogUtils3.logWithStack("验证手机号的数据返回", data.toString())

        handleValidMobile(this@CourierHttpDeliverActivity, data) }

    /**
     * 开门入箱的返回结果
     *
     * @param data 开门返回的数据
     */
    override fun onPutInBox(data: Array<Any?>) {
        // The door-open sound is skipped while the selected size is 2 (the ll_mid tab).
        if (AgreementUrls.isSoundModeOn && boxType != 2) {
            SoundPlayer.instance.playWithDelayRules(R.raw.open_the_door_success)
        }
        // The result array is read by fixed position: 11 cabinet, 1 door, 5 order number. An array
        // shorter than 12 throws ArrayIndexOutOfBoundsException, and a null or non-String element
        // at these indices throws on the cast.
        val cabinetNo = data[11] as String
        val doorNo = data[1] as String
        val orderNo = data[5] as String
        presenter.onCabinetOpen(cabinetNo, doorNo, orderNo)
    }


    /**
     * Nested in the activity so a dialog button can reach the private sendOrder. The dialog keeps
     * the activity referenced while it holds this listener.
     */
    private class DialogListener(private val activity: CourierHttpDeliverActivity) : JdOutDialog.OnOutClickListener {
        override fun onCancelClick() {
            activity.sendOrder(false)
            LogUtils3.debug("MainActivity : 4718 ---> addClickMonitor [取消强制] ")
            if (AgreementUrls.isSoundModeOn) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_force)
            }
        }

        override fun onConfirmClick() {
            activity.sendOrder(true)
            LogUtils3.debug("MainActivity : 4718 ---> addClickMonitor [确认强制] ")
            if (AgreementUrls.isSoundModeOn) {
                SoundPlayer.instance.playWithDelayRules(R.raw.dxf_enter)
            }
        }
    }

    /**
     * These helpers have no outer instance, so the activity is passed in explicitly.
     */
    companion object {

        /**
         * Focus is moved before the keyboard is shown so the keyboard attaches to the phone field.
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

        private fun handleValidMobile(activity: CourierHttpDeliverActivity, data: ValidMobileDeliveryBean?) {
            // excuteResult is a nullable Boolean. `!= false` lets both true and null through, and
            // only true reaches the inner branch. So a null result falls to the else-if and plays
            // the "not put in" sound when sound mode is on. A null data or an explicit false does
            // nothing.
            if (data != null && data.excuteResult != false) {
                if (data.excuteResult == true) {
                    // Only an explicit true shows the force dialog. Null or false sends the order
                    // at once with isCancel false.
                    if (data.isReminderMobile == true) {
                        // The dialog is built once and reused. Title and button texts are set only
                        // on creation, while the content and listener are replaced on every call
                        // so the latest excuteMsg is shown.
                        if (activity.forceInDialog == null) {
                            activity.forceInDialog = JdOutDialog(activity)
                            activity.forceInDialog!!.setTitleText("提示")
                            activity.forceInDialog!!.setEnterText("强制入库")
                            activity.forceInDialog!!.setCancelText("暂不入库")
                        }
                        activity.forceInDialog!!.setContentText(data.excuteMsg)
                        // Both buttons send the order. Cancel ("暂不入库") passes isCancel false and
                        // confirm ("强制入库") passes true, and each plays its own sound.
                        activity.forceInDialog!!.setOnOutClickListener(DialogListener(activity))
                        activity.forceInDialog!!.show()
                    } else {
                        activity.sendOrder(false)
                    }
                } else if (AgreementUrls.isSoundModeOn) {
                    SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
                }
            }
        }
    }
}
