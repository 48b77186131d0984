/*
 * Handles the receiver-number prompt: both buttons first dismiss the activity's tip dialog, then
 * confirm calls showPreHandlerResetPage and cancel sends the order with the force flag set.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 收件号码提示框: "暂不入库"(确定) 清空本单重新录入, "强制入库"(取消) 仍然投柜
 */
class ValidMobileOutClickListener(private val activity: CourierHttpDeliverPhoneActivityV2) :
    JdOutDialog.OutClickListener {
    override fun onConfirm() {
        activity.getTipDialog()?.dismiss()
        activity.showPreHandlerResetPage()
    }

    override fun onCancel() {
        activity.getTipDialog()?.dismiss()
        activity.sendOrderWithFlag(true)
    }
}
