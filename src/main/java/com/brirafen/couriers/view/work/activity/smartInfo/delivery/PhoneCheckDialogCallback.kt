/*
 * Handles the phone screen's check dialog buttons. Confirm moves focus to the number input, clears
 * the number and phone inputs, and resets the model's delivery state. Cancel completes the request
 * bean's response with true. Both casts require the matching binding and the DeliverConfirmModel
 * type.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.databinding.ActivityDeliverConfirmPhoneBinding
import com.brirafen.couriers.bean.DialogRequestBean
import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 检查弹窗
 */
class PhoneCheckDialogCallback(private val bean:DialogRequestBean,private val activity: DeliverConfirmPhoneActivity): JdOutDialog.OutClickListener {
    override fun onConfirm() {
        (activity.dataBinding as ActivityDeliverConfirmPhoneBinding).etInputNo.requestFocus()
        (activity.dataBinding as ActivityDeliverConfirmPhoneBinding).etInputNo.setText("")

        (activity.dataBinding as ActivityDeliverConfirmPhoneBinding).etInputPhone.setText("")
        (activity.viewModel as DeliverConfirmModel).resetDeliverState()
    }

    override fun onCancel() {
        bean.response.complete(true)
    }
}
