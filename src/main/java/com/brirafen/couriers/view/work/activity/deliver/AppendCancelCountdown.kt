/*
 * Counts the append-cancel button down once per second, then hides it if the waiting panel still
 * shows both append buttons. The class and the extension function do the same work for two
 * activity types. Each suspends for about 29 seconds, so it must run in a coroutine, and
 * cancelling that coroutine stops it before the hide step.
 */
package com.brirafen.couriers.view.work.activity.deliver

import android.view.View
import com.brirafen.courier.databinding.ActivityHttpDeliverPhoneBinding
import kotlinx.coroutines.delay

class AppendCancelCountdown(private val activity: CourierHttpDeliverPhoneActivityV2) {
    suspend fun run() {
        // Labels run from 29s down to 1s, one second apart; 0s is never shown.
        for (remainingSec in 29 downTo 1) {
            (activity.dataBinding as ActivityHttpDeliverPhoneBinding).apply {
                btAppendCancel.text = "取消追加(${remainingSec}s)"
            }
            delay(1000)
        }
        // Once the countdown ends, hide the cancel button if the waiting screen still offers it
        val binding = activity.dataBinding as ActivityHttpDeliverPhoneBinding
        if (binding.llDeliverOpenWaiting.visibility == View.VISIBLE && binding.btAppendFilish.visibility == View.VISIBLE && binding.btAppendCancel.visibility == View.VISIBLE) {
            binding.btAppendCancel.visibility = View.GONE
        }
    }
}

/**
 * just append cancel count
 * */
suspend fun CourierHttpPhoneDeliverActivity.appendCancelCountdown() {
    var animatTime = 30
    // The pre-decrement turns 30 into 29 before the first check, so the labels also run 29s to 1s,
    // matching the class version.
    while (--animatTime > 0) {
        dataBinding.btAppendCancel.text = "取消追加($animatTime"+"s)"
        delay(1000L)
    }
    //reset append
    if (dataBinding.llDeliverOpenWaiting.visibility == View.VISIBLE && dataBinding.btAppendFilish.visibility == View.VISIBLE
            && dataBinding.btAppendCancel.visibility == View.VISIBLE) {
        dataBinding.btAppendCancel.visibility = View.GONE
    }
}
