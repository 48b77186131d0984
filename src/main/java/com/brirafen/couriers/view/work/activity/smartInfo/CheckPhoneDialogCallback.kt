/*
 * Handles the buttons of a phone-check dialog: confirming restarts scanning, while cancelling
 * marks delivery as forced on the activity's view model and then reports true to the callback.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.couriers.widget.dialog.JdOutDialog

/**
 * 校验手机号弹窗的按钮回调
 */
class CheckPhoneDialogCallback(
    private val activity: SmartBoxScanDeliverActivity,
    private val callback: (Boolean) -> Unit
) : JdOutDialog.OutClickListener {

    override fun onConfirm() {
        SmartBoxScanDeliverActivity.restartScan(activity)
    }

    override fun onCancel() {
        // The forced flag is set before the callback runs, so code that reacts to true already
        // sees it set.
        SmartBoxScanDeliverActivity.getSmartViewModelFor(activity).setForcedInDelivery(true)
        callback.invoke(true)
    }
}
