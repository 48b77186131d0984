package com.brirafen.couriers.view.work.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityHttpDeliverBinding
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.control.presenter.HttpDeliverPresenter
import com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.view.base.BasePdaScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ExpressCompanyDialog
import com.brirafen.couriers.widget.dialog.OutDialog
import com.brirafen.couriers.widget.dialog.SelectMobileDialog
import app.callback.DeliverView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import listener.ListenerHelper

// Dialog and popup helpers for the express company, empty phone, intercept, warm prompt and
// finish prompts. Members of this class declared elsewhere that these helpers use:
//   fun getWaitingDialog(): SimpleMessageDialog?
//   fun removeOrderNo(): String
//   fun dismissPopup()
//   fun hideAppendCancelTrack()
//   fun resetDeliverView()
class CourierHttpDeliverActivity :
    BasePdaScanActivity<ActivityHttpDeliverBinding, DeliverView, HttpDeliverPresenter>(),
    DeliverView, ListenerHelper.Callback {
    private var expressCompanyDialog: ExpressCompanyDialog? = null
    private var inputDialog: OutDialog? = null
    private var tipDialog: OutDialog? = null
    private var selectMobileDialog: SelectMobileDialog? = null
    private var selectedIndex = 0
    private var expressReady = false
    private var lastOrderNo: String? = null
    private var isSmsSent = false
    private var weightDialog: ConfirmDialog? = null
    private var boxNo: String? = null
    private var deskBoxNo: String? = null
    private var expressCompanyList: List<*>? = null
    private var companyCode: String? = null
    private var deliverMode = 0

    private val orderEditInfo: OrderEditTextInfo = OrderEditTextInfo()

    /**
     * Does nothing when the main layout is hidden. Both callbacks clear expressReady.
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

        })
    }

    /**
     * 显示快递公司弹窗
     */
    private suspend fun showCompanyDialogV2(): Boolean {
        // Resumes with false after a product is picked through onQuery, and with true after
        // onCompanyChoose, on a dismiss with no receiver name, or when the main layout is hidden.
        return suspendCoroutine<Boolean> { continuation ->
            if (binding!!.llDeliverMain.visibility != View.VISIBLE) {
                continuation.resume(true)
                return@suspendCoroutine
            }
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

            })
            // Resuming a continuation that has already resumed throws IllegalStateException, which
            // the catch below swallows. This happens when onCompanyChoose resumed with true and
            // the receiver name is still empty.
            expressCompanyDialog?.setOnDismissListener {
                // a choice may already have resumed the continuation
                try {
                    // The dismiss resumes with true only when no product was picked through
                    // onQuery. Otherwise the continuation has already resumed with false.
                    if (TextUtils.isEmpty(orderEditInfo.getReceiverName())) {
                        continuation.resume(true)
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
        // Resumes with false when the user chooses to keep entering, and with true after the view
        // is reset on cancel.
        return suspendCoroutine<Boolean> {
            // The dialog is created once and keeps its title. Content and button texts are set
            // again on every call.
            if (tipDialog == null) {
                tipDialog = OutDialog(mContext)
                tipDialog?.setTitleText("提示")
            }
            tipDialog?.setContentText("该包裹平台不支持代发，请确认扫描运单数据是否准确，建议重新扫描确认")
            tipDialog?.setEnterText("继续录入")
            tipDialog?.setCancelText("暂不录入")
            tipDialog?.setOnOutClickListener(object : OutDialog.OutClickListener {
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
        // Posted to the UI thread so callers may invoke it from any thread. Exceptions are only
        // printed.
        runOnUiThread {
            try {
                if (mContext == null) return@runOnUiThread

                // Nothing is shown if the waiting dialog is missing or already showing, or if
                // isSmsSent is false.
                if (getWaitingDialog() != null && !getWaitingDialog()!!.isShowing) {
                    if (isSmsSent) {
                        SoundPlayer.getInstance().preload(14)

                        getWaitingDialog()!!.show()
                        getWaitingDialog()!!.setTitleText(getString(R.string.warm_prompt))
                            .setEnterText(getString(R.string.alert_ok))
                        getWaitingDialog()!!.setContent(content)
                        getWaitingDialog()!!.setOnConfirmListener {
                            // Only code 408 acts on confirm. It delivers again with the flag set
                            // to true, using removeOrderNo().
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

    private var canFinish = false
    private var ocrType = 0

    /**
     * 投递完成弹窗
     */
    private fun showFinishDialog(type: Int) {
        // Does nothing while the dialog is null or already showing.
        if (weightDialog != null && !weightDialog!!.isShowing) {
            weightDialog?.show()
            // Type 0 shows ocrType in the total text and hides cancel. Every other type asks for a
            // cell check and offers cancel.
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
                    // Set on every confirm, including types with no branch below.
                    canFinish = true
                    weightDialog?.dismiss()
                    when (type) {
                        0 -> {
                            // Type 0 exits the smart box only when companyCode is not blank.
                            if (InputValidator.isNotBlank(companyCode)) {
                                presenter!!.exitSmartBox(companyCode)
                            }
                        }
                        1 -> {
                            presenter!!.confirmWxDeliver(1)
                        }
                        2 -> {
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
        // Same result as the empty phone dialog: false continues the entry, true abandons it after
        // resetting the view.
        return suspendCoroutine {
            SoundPlayer.playThrottled(R.raw.express_number_intercepted)
            LogUtils3.debug("显示拦截弹出框")
            // Focus is held while the dialog is up and released by either button.
            orderEditInfo.setHasFocus(true)
            if (inputDialog == null) {
                inputDialog = OutDialog(mContext)
                inputDialog?.setTitleText("温馨提示")
            }
            inputDialog?.setContentText(
                """
                    该订单快递公司判定为拦截件，
                    录入系统导致产生罚款需自行承担后果！
                    （具体原因：${expressInfo.msg ?: "拦截订单"}）
                    """.trimIndent()
            )

            // A forced order names the action by whether logistics are pushed. Otherwise the plain
            // continue label is used.
            inputDialog?.setEnterText(
                when {
                    expressInfo.isForce && expressInfo.isPushLogistics -> "入库并同步物流"
                    expressInfo.isForce && !expressInfo.isPushLogistics -> "仅入库不同步物流"
                    else -> "继续录入"
                }
            )
            inputDialog?.setCancelText("暂不录入")
            inputDialog?.setOnOutClickListener(object : OutDialog.OutClickListener {
                override fun onConfirm() {
                    orderEditInfo.setHasFocus(false)
                    // Records the force flag only when the user goes on with an intercepted order.
                    orderEditInfo.setForceSms(expressInfo.isForce)
                    it.resume(false)
                }

                override fun onCancel() {
                    orderEditInfo.setHasFocus(false)
                    resetDeliverView()
                    it.resume(true)
                }
            })
            // Closes any open popup so it does not stay over the intercept dialog.
            dismissPopup()
            inputDialog?.show()
        }
    }

}
