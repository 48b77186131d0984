/*
 * Runs the activity's forceFinish as a separate handler.
 */
package com.brirafen.couriers.view.work.activity.deliver

class ForceFinishHandler(
    private val activity: CourierHttpDeliverPhoneActivityV2,
) {
    fun run() {
        activity.forceFinish()
    }
}
