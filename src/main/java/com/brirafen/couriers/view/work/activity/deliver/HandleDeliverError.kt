/*
 * Decides how a delivery failure is shown, and counts repeated confirm failures in boxMode.
 */
package com.brirafen.couriers.view.work.activity.deliver

/**
 * handle deliver fail state
 * */
internal fun CourierHttpPhoneDeliverActivity.handleDeliverError(errorInfo: ErrorInfoEvent) {
    if (errorInfo.type == 1 && errorInfo.method == "confirm") {
        // Starting from 0, the first two type-1 confirm failures show the dialog and block
        // finishing, and the third resets to 0, allows finishing and exits sending.
        if (boxMode < 2) {
            boxMode += 1
            setFinishAllowed(false)
            callShowErrorDialog(errorInfo.code, errorInfo.msg, errorInfo.method)
        } else {
            boxMode = 0
            setFinishAllowed(true)
            mViewModel.exitSend()
        }
    } else {
        // Any other failure shows the dialog and clears the count.
        callShowErrorDialog(errorInfo.code, errorInfo.msg, errorInfo.method)
        boxMode = 0
    }
}
