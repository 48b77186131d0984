/*
 * Handles a confirm event: type 1 exits sending, and any other type shows a success toast, swaps
 * the open-wait panel for the main panel, resets the delivery and reloads grid info.
 */
package com.brirafen.couriers.view.work.activity

import android.view.View
import com.brirafen.courier.R
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.work.activity.deliver.ConfirmEvent

internal suspend fun handleConfirmEvent(event: ConfirmEvent, activity: CourierHttpPadDeliverActivity) {
    // Nothing happens when the activity context is null.
    activity.activityContext?.let {
        if (event.type== 1) {
            activity.viewModel.exitSend()
        } else {
            val msg = activity.getString(R.string.package_delivery_success)
            ToastUtils.displayToast(it, msg)
            activity.dataBinding.llDeliverOpenWaiting.visibility = View.GONE
            activity.dataBinding.llDeliverMain.visibility = View.VISIBLE
            activity.resetDeliver()
            // 查询快递柜信息
            activity.viewModel.queryGridInfo(activity.getBoxTypeOf()==3)
        }
    }
}
