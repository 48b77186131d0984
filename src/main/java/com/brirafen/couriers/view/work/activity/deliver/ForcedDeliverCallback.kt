/*
 * Boolean callback: true turns on forced delivery and then rechecks package merging with false,
 * and false resets the delivery view.
 */
package com.brirafen.couriers.view.work.activity.deliver

internal class ForcedDeliverCallback(
    private val activity: CourierHttpPhoneDeliverActivity
) : (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        if (state) {
            activity.mViewModel.setForcedInDelivery(true)
            activity.mViewModel.checkMultiplePackageMerge(false)
        } else {
            activity.callResetDeliverView()
        }
    }

}
