/*
 * Boolean callback where true turns on forced in-delivery and then runs the merge check with
 * false, and false resets the delivery.
 */
package com.brirafen.couriers.view.work.activity

class ForcedInDeliveryHandler(private val activity: CourierHttpPadDeliverActivity) : (Boolean) -> Unit {
    override fun invoke(isForcedInDelivery: Boolean) {
        if (isForcedInDelivery) {
            activity.viewModel.setForcedInDelivery(true)
            activity.viewModel.checkMultiplePackageMerge(false)
        } else {
            activity.resetDeliver()
        }
    }
}
