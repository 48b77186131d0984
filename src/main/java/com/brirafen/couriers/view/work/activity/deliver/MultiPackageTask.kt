/*
 * Shows a dialog for choosing one of several packages for a phone number and hands the choice back
 * to a suspended caller through the event's continuation. The selecting flag is set before showing
 * and is cleared by PackageSelectionHandler when a choice arrives.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.widget.dialog.MultiPackageDialog
import kotlin.coroutines.resume

class MultiPackageTask(
    private val activity: CourierHttpDeliverPhoneActivityV2,
    private val data: PackageListEvent?,
) {
    fun run() {
        if (data != null && activity.isResumed) {
            val dialog = MultiPackageDialog()
            dialog.setPackages(data.boxPacks)
            dialog.setUserName("${data.phone}")
            dialog.setOnPackageSelectedListener(
                PackageSelectionHandler(
                    activity = activity,
                    data = data
                )
            )
            // Marks a selection as pending until the listener clears it.
            activity.orderEditInfo.setSelectingPackage(true)
            dialog.show(activity.supportFragmentManager, "multiPackage")
        } else {
            // No dialog can be shown: resume the waiting caller without a selection
            data?.continuation?.resume(null)
        }
    }
}
