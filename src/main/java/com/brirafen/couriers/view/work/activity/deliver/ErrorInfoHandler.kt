/*
 * Handles an error event by re-enabling finish and then either offering a retry or giving up. Only
 * type 1 "confirm" errors count against scanType. Any other error shows the retry dialog and
 * resets the counter.
 */
package com.brirafen.couriers.view.work.activity.deliver

class ErrorInfoHandler(
    private val activity: CourierHttpDeliverPhoneActivityV2,
    private val errorInfo: ErrorInfoEvent,
) {
    fun run() {
        activity.enableFinishClick()
        if (errorInfo.type == 1 && errorInfo.method == "confirm") {
            // From 0, values 0 and 1 retry; the third failure, at 2, resets, forces finish and
            // calls exitSend.
            if (activity.scanType < 2) {
                activity.scanType++
                activity.setForceFinish(false)
                activity.showRetryDialog(errorInfo.code, errorInfo.msg, errorInfo.method)
            } else {
                activity.scanType = 0
                activity.setForceFinish(true)
                (activity.viewModel as CourierDeliverViewModel).exitSend()
            }
        } else {
            activity.showRetryDialog(errorInfo.code, errorInfo.msg, errorInfo.method)
            activity.scanType = 0
        }
    }
}
