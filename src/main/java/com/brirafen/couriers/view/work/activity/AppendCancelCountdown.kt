/*
 * Counts down the cancel-append button label once per second, then hides that button only if the
 * open-wait panel and both append buttons are still showing.
 */
package com.brirafen.couriers.view.work.activity

import android.view.View
import com.brirafen.courier.databinding.ActivityHttpPadDeliverBinding
import kotlinx.coroutines.delay

/**
 * 取消追加按钮的倒计时，结束时若等待开箱界面与追加按钮仍显示，则隐藏取消追加按钮
 */
private suspend fun CourierHttpPadDeliverActivity.appendCancelCountdown() {
    var time = 30
    while (true) {
        // The pre-decrement makes the label run from 29s down to 1s, and the loop exits at 0
        // without ever showing 0s.
        if (--time <= 0) {
            break
        }
        (dataBinding as ActivityHttpPadDeliverBinding).btAppendCancel.text =
            "取消追加(${time}s)"
        delay(1000)
    }

    if ((dataBinding as ActivityHttpPadDeliverBinding).llDeliverOpenWaiting.visibility == View.VISIBLE
        && (dataBinding as ActivityHttpPadDeliverBinding).btAppendFilish.visibility == View.VISIBLE
        && (dataBinding as ActivityHttpPadDeliverBinding).btAppendCancel.visibility == View.VISIBLE
    ) {
        (dataBinding as ActivityHttpPadDeliverBinding).btAppendCancel.visibility = View.GONE
    }
}
