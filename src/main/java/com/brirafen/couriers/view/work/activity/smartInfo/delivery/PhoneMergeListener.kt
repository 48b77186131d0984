/*
 * Routes the phone merge dialog's choices to the activity's DeliverConfirmModel. Skipping cancels
 * the append-order timeout task. Merging queries a merge confirmation for the chosen
 * MultiplePackagesInfo. The cast fails if the viewModel is another type.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.MultiplePackageByDeliveryDialog

class PhoneMergeListener(private val activity: DeliverConfirmPhoneActivity):
    MultiplePackageByDeliveryDialog.MultiplePackageMergeListener {
    override fun onSkip() {
        (activity.viewModel as DeliverConfirmModel).cancelAppendOrderTimeOutTask()
    }

    override fun onMerge(mergeInfo: MultiplePackagesInfo) {
        (activity.viewModel as DeliverConfirmModel).queryMergeConfirm(mergeInfo)
    }


}
