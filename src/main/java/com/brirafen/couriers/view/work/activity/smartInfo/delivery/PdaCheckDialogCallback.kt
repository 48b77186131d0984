/*
 * Handles the PDA check dialog's buttons. Confirm resets the model's delivery state. Cancel
 * completes the request bean's response with true. Both require the activity's viewModel to be a
 * DeliverConfirmModel.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.couriers.bean.DialogRequestBean
import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 检查弹窗
 */
class PdaCheckDialogCallback(private val bean:DialogRequestBean,private val activity: DeliverConfirmPdaActivity): JdOutDialog.OutClickListener {
    override fun onConfirm() {
        (activity.viewModel as DeliverConfirmModel).resetDeliverState()
    }

    override fun onCancel() {
        bean.response.complete(true)
    }
}
