/*
 * Handles a delivery success: type 1 exits sending, and any other type shows a toast, returns to
 * the main layout, resets the view and queries the compartments again.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.view.View
import com.brirafen.courier.R
import com.brirafen.couriers.utils.ToastUtils

/**
 * handle deliver success state
 * */
internal fun CourierHttpPhoneDeliverActivity.handleDeliverSuccess(event: ConfirmEvent) {
    // Nothing happens if the activity context is null.
    val mContext = activityContext ?: return
    if (event.type == 1) {
        mViewModel.exitSend()
    } else {
        ToastUtils.displayToast(mContext, getString(R.string.package_delivery_success))
        mBinding.llDeliverOpenWaiting.visibility = View.GONE
        mBinding.llDeliverMain.visibility = View.VISIBLE
        callResetDeliverView()
        // The query flag is true only when boxType is 3.
        mViewModel.queryGridInfo(boxType == 3)
    }
}
