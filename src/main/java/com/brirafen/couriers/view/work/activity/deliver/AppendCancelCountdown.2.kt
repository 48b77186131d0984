package com.brirafen.couriers.view.work.activity.deliver

import android.view.View
import kotlinx.coroutines.delay

/**
 * just append cancel count
 * */
suspend fun CourierHttpPhoneDeliverActivity.appendCancelCountdown() {
    var animatTime = 30
    // Pre-decrement shows 29 down to 1, one per second; cancel hides only if all three views are
    // still visible.
    while (--animatTime > 0) {
        mBinding.btAppendCancel.text = "取消追加($animatTime"+"s)"
        delay(1000L)
    }
    //reset append
    if (mBinding.llDeliverOpenWaiting.visibility == View.VISIBLE && mBinding.btAppendFilish.visibility == View.VISIBLE
            && mBinding.btAppendCancel.visibility == View.VISIBLE) {
        mBinding.btAppendCancel.visibility = View.GONE
    }
}
