/*
 * Routes JdOutDialog buttons to the deliver activity: confirm acts by the stored result code, and
 * cancel always resets the delivery.
 */
package com.brirafen.couriers.view.work.activity

import com.brirafen.couriers.widget.dialog.JdOutDialog

// 处理对话框点击事件
class DeliverDialogListener(
    private val resultCode: Int,
    private val activity: CourierHttpPadDeliverActivity
) :
    JdOutDialog.OutClickListener {
    override fun onConfirm() {
        // Any code other than 0 or 408 makes confirm do nothing.
        when (resultCode) {
            0 -> activity.finish()
            408 -> {
                activity.viewModel.checkMultiplePackageMerge(true)
            }
        }
    }

    override fun onCancel() {
        activity.resetDeliver()
    }
}
