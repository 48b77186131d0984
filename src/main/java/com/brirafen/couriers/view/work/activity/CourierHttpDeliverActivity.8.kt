package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.control.presenter.deliver.PreDeliverOrderHandler
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.StringUtils2
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.JdOutDialog
import j6.ViewClickBinder
import app.callback.DeliverView

class CourierHttpDeliverActivity :
    BasePdaScanActivity<ActivityHttpDeliverBinding?, DeliverView?, HttpDeliverPresenter?>(),
    DeliverView,
    ViewClickBinder.ClickHandler {

    private var jdOutDialog: JdOutDialog? = null

    /**
     * Each flag is checked against the selected box type before delivery; 0 means that size is
     * disabled and the order is rejected.
     */
    private var smallBoxEnabled = 0
    private var middleBoxEnabled = 0
    private var bigBoxEnabled = 0
    private var superBigBoxEnabled = 0

    var sameCode: String? = null

    private var isSmsSent = false

    private var weightDialog: ConfirmDialog? = null

    private var ocrType = 0

    /**
     * 订单ID
     */
    var orderId = ""

    private var deliverFlag = false

    private var boxNo: String? = null
    var deskBoxNo = ""
    private val boxSn = ""

    private var companyCode = ""

    private var deliverState = 0

    private val orderEditInfo = OrderEditTextInfo()
    private val preDeliverHandler = PreDeliverOrderHandler()
    /**
     * Dispatches every bound click. The delivery path runs only from the enter button, and that
     * button is also clicked from onActivityResult.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {

            // Clears the phone and re-enables the field, which onActivityResult disables for a
            // masked number, so the phone now counts as typed input.
            R.id.iv_delete_phone -> {
                binding!!.openBoxInputPhone.setText("")
                binding!!.openBoxInputPhone.setEnabled(true)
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

            R.id.open_box_input_listen -> {
                // The first tap only focuses the phone field, and a second tap starts voice input.
                if (!binding!!.openBoxInputPhone.hasFocus()) {
                    binding!!.openBoxInputPhone.requestFocus()
                    return
                }
                // A failure to start voice input is only logged, and the screen stays usable.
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

                            override fun onError2(error: String) {
                                ToastUtils.showTextWithContext(context, error)
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.open_box_input_enter -> {
                // Submission is blocked while an edit dialog is open or still has focus.
                if (orderEditInfo.isEditable || orderEditInfo.hasFocus) {
                    LogUtils3.debugTagged(boxSn, "存在弹出框,拦截下")
                    return
                }
                val orderNo = orderEditInfo.orderNo
                // The order number is read before clear() runs, so the value survives the reset.
                // Every rejection below re-enables scanning and hides the overlay so another scan
                // can be taken.
                clear()
                if (StringUtils2.isBlank(orderNo)) {
                    ToastUtils.displayToast(context, getString(R.string.please_input_express_no))
                    enableScanViews()
                    hide()
                    return
                }
                // Accepted order numbers have no "-" and are 10 to 30 characters long, both limits
                // inclusive. For example, 9 characters is rejected and 30 is accepted.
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
                // An order whose details are not yet filled is sent for detail lookup instead of
                // being delivered. onActivityResult marks its orders complete, so they skip this
                // step.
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
                if (TextUtils.isEmpty(orderEditInfo.smsType)) {
                    ToastUtils.displayToast(context, "请输入有效手机号")
                    enableScanViews()
                    hide()
                    return
                }
                // A position of 0 or -1 means no delivery company is selected.
                if (orderEditInfo.position == 0 || orderEditInfo.position == -1) {
                    ToastUtils.displayToast(
                        context,
                        getString(R.string.please_configure_the_delivery_company)
                    )
                    enableScanViews()
                    hide()
                    return
                }
                // Box types 1 to 4 map to small, middle, big and super big.
                if (getBoxType() == 1 && smallBoxEnabled == 0) {
                    ToastUtils.displayToast(context, getString(R.string.small_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 2 && middleBoxEnabled == 0) {
                    ToastUtils.displayToast(context, getString(R.string.middle_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 3 && bigBoxEnabled == 0) {
                    ToastUtils.displayToast(context, getString(R.string.big_box_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                if (getBoxType() == 4 && superBigBoxEnabled == 0) {
                    ToastUtils.displayToast(context, getString(R.string.big_box_super_disabled))
                    enableScanViews()
                    hide()
                    return
                }
                // A different order number drops the remembered box, so the previous order's box
                // is not reused.
                if (StringUtils2.isNotBlank(deskBoxNo) && deskBoxNo != orderNo) {
                    boxNo = null
                }
                deskBoxNo = orderNo
                // The company position is passed as text together with the number to reject
                // formats that company does not accept here.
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
                LogUtils3.debug("检测手机号码是否疑似外送")
                // Delivery continues only in onValidMobile, after the presenter's phone check
                // calls back.
                presenter?.checkExpressPhone(
                    companyCode, orderEditInfo.phone ?: ""
                ) { bean ->
                    onValidMobile(
                        this,
                        bean as ValidMobileDeliveryBean
                    )
                }
            }
            R.id.rl_choose_company -> chooseCompany(true)
            R.id.open_box_cancel -> {
                // The button's current label selects the action. Trimming removes spaces and
                // control characters so the label compares equal to the string resource.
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
            R.id.bt_confirm_filish -> {
                // Confirming needs an order ID from the earlier delivery step. Without one, the
                // user is asked to deliver again.
                if (StringUtils2.isBlank(orderId)) {
                    showHint(0, "未生成订单ID，请重新投递", "confirm")
                    return
                }
                presenter!!.confirmWxDeliver(0)
            }
            R.id.fragment_deliver_open_finish -> finishWithStatus(0)
            R.id.open_box_input_scan -> openScanner()
            R.id.btn_update_phone -> presenter!!.cancelAndChangePhone()
            else -> {}
        }
    }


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
            // Scanning and finishing are made unclickable while the returned order is submitted.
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
            // A photo URL is stored only when both it and the order number are non-empty, keyed by
            // order number.
            if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(photoUrl)) {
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
            // Marking the order complete makes the enter click below go through full validation
            // instead of detail lookup.
            orderEditInfo.isFillComplete = true
            binding!!.openBoxInputPhone.setSelection(binding!!.openBoxInputPhone.length())
            isSmsSent = true
            binding!!.openBoxInputPhone.requestFocus()
            // A number containing "*" is masked, so editing is locked until the delete button is
            // pressed.
            if (phone?.contains("*") == true) {
                binding!!.openBoxInputPhone.setEnabled(false)
            }
            // Submits the filled order through the same checks as a manual entry.
            binding!!.openBoxInputEnter.performClick()
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        onEmptyReset()
        VoiceInputHelper.getInstance().release()
        // An open dialog is dismissed here so it does not outlive the activity's window.
        if (null != weightDialog) {
            if (weightDialog!!.isShowing) {
                weightDialog!!.dismiss()
            }
        }
    }

    /**
     * isSmsSent is true only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        isSmsSent = false
    }

    override fun onResume() {
        super.onResume()
        isSmsSent = true
    }

}
