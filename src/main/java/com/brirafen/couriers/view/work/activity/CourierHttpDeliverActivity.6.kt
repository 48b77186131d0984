package com.brirafen.couriers.view.work.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import binder.ViewClickBinder
import app.callback.DeliverView
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.view.base.BasePdaScanActivity

class CourierHttpDeliverActivity :
    BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(), DeliverView,
    ViewClickBinder.OnViewClickListener {

    private var closeBoxState = 0

    private var appendCount = 0

    private var boxSn: String? = null

    private var forcedMode = false

    fun setForcedMode(isForce: Boolean) {
        this.forcedMode = isForce
    }

    private val orderEditInfo = OrderEditTextInfo()

    override fun getDeliverParams(forced: Boolean): MutableMap<String, String> {
        val expressOrdersNo = orderEditInfo.orderNo.toString()
        val phoneNum = orderEditInfo.phone.toString()
        val map = RequestParams.getLoginHeaders(mContext).apply {
            // boxSn must be set before parameters are built, or the !! throws here and in
            // getConfirmParams.
            put("SmartBoxSn", boxSn!!)
            put("ExpressNo", expressOrdersNo)
            put("ExpressId", orderEditInfo.position.toString())
            put("RecvPhone", phoneNum)
            put("BoxType", getBoxType().toString())
            put("IsForce", orderEditInfo.isForceSms.toString())
        }
        // A phone containing "*" is masked and sends the chosen smsType; any other number sends
        // "0".
        if (phoneNum.contains("*")) {
            map["SmsType"] = orderEditInfo.smsType
        } else {
            map["SmsType"] = "0"
        }

        // The log is written before ExcludeCellSn, SortType, PhoneSource, OutName and
        // IsForcedInDelivery are added, so those keys never appear in it.
        LogUtils.debugTagged("sms_force", "投柜:  " + LogUtils.format(map))
        if (forced) {
            // A forced request needs boxNo set by an earlier send or append result; with it still
            // null the !! throws. The value is the comma-joined list of cells used so far.
            map["ExcludeCellSn"] = boxNo!!
        }
        map["SortType"] = orderEditInfo.count.toString()
        map["PhoneSource"] = orderEditInfo.originCode.toString()
        map["OutName"] = orderEditInfo.remark.toString()
        // This flag is taken from isCancelling, not from the forced argument.
        map["IsForcedInDelivery"] = isCancelling.toString()
        return map
    }

    override fun getPageTitle(): String {
        return getString(R.string.package_delivery)
    }

    private var companyCode: String? = null

    private var orderId: String? = null

    override fun getConfirmParams(): MutableMap<String, String> {
        val map = RequestParams.getLoginHeaders(mContext)
        map["SmartBoxSn"] = (boxSn!!)
        map["BusinessOrderId"] = (orderId!!)
        // A null phone is treated like an unmasked one and sends "0".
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

    fun setPendingStatus(appendCount: Int) {
        this.appendCount = appendCount
    }

    fun setCloseBoxState(closeBoxState: Int) {
        this.closeBoxState = closeBoxState
    }

    private var canFinish: Boolean = false
    private var isCancelling = false
    /**
     * Unless canFinish is set, a back or finish request reports a status instead of closing: 2
     * while the waiting panel and the append-finish button show, 1 for the waiting panel alone, 0
     * otherwise. With mContext null nothing happens and the activity stays open.
     */
    override fun finish() {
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

    private var boxNo: String? = null

    private var deskBoxNo: String? = null

    override fun hideDialog() {
        ToastUtils.displayToast(mContext, getString(R.string.please_add_delivery_company))
        hideAll()
    }

    override fun getSendOrder(sendOrderBean: SendOrderBean) {
        lifecycleScope.launchInLifeScope {
            hideLoading()
            // A failed send or a blank orderId leaves orderId and boxNo untouched, so a retry
            // excludes the same cells as before.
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
                // For example, boxNo "A1" and deskBoxNo "B2" give "A1,B2".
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
                // Any nonzero boxStatus takes the failure branch: the cancel button becomes
                // "reselect box" and the confirm button is hidden.
                if (sendOrderBean.boxStatus == 0) {
                    // For deliver type 1 the close-box state is reset to 0 once the order is
                    // accepted.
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
     * An appended package reuses the open-waiting panel. Its cell is recorded from smartBoxSn
     * rather than a desk cell number.
     */
    override fun getAppendOrder(boxInfo: MultiplePackagesInfo, expressId: String, phone: String) {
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
            // INVISIBLE keeps the layout space of the hidden phone and cancel buttons so the panel
            // does not shift.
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
            // Showing append-finish instead of confirm also makes finish() report status 2.
            binding.btAppendFilish.visibility = View.VISIBLE
            // This runs only after the panel is fully set up, so queued work sees the new orderId
            // and boxNo.
            runPendingDeliver()
        }
    }
}
