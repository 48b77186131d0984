/*
 * Type 1 confirm errors use the deliver type as a counter: below 2 it rises, finishing is blocked
 * and a dialog shows; otherwise it is cleared, finishing is allowed and sending exits.
 */
package com.brirafen.couriers.view.work.activity

import com.brirafen.couriers.view.work.activity.deliver.ErrorInfoEvent

internal suspend fun handleErrorInfo(errorInfo: ErrorInfoEvent, activity: CourierHttpPadDeliverActivity){
    if (errorInfo.type == 1 && errorInfo.method == "confirm") {
        // Starting from 0, the first two such errors raise it to 1 and then 2, each with a dialog,
        // and the third exits.
        if (activity.getDeliverType() < 2) {
            activity.apply {
                setDeliverType(getDeliverType() + 1)
                setFinishAllowed(false)
                showErrorDialogFor(errorInfo.code, errorInfo.msg, errorInfo.method)
            }
        } else {
            activity.apply {
                setDeliverType(0)
                setFinishAllowed(true)
                viewModel.exitSend()
            }
        }
    } else {
        // Other errors also clear the counter after showing their dialog.
        activity.showErrorDialogFor(errorInfo.code, errorInfo.msg, errorInfo.method)
        activity.setDeliverType(0)
    }
}
