/*
 * Counts down a shared seconds counter once per second until it reaches zero. Each tick posts to
 * the model's viewStatusLiveData: code 402 with the seconds left while time remains, and code 403
 * when the counter reaches zero. The caller can read the counter's remaining value while this
 * runs.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.db.bean.deliver.ViewObserStatus

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

/**
 * 倒计时：每秒递减一次并通知剩余秒数，归零时通知结束
 */
suspend fun startCancelAppendOderTimeOutTask(cancelAppendOderTimeOut: Ref.IntRef, model: DeliverConfirmModel) {
    do {
        // The decrement runs before posting. A start of 3 posts 2s and 1s, then 403. A start of 1
        // posts 403 at once.
        --cancelAppendOderTimeOut.element
        if (cancelAppendOderTimeOut.element == 0) {
            model.viewStatusLiveData.postValue(ViewObserStatus(403, "取消追加"))
        } else {
            model.viewStatusLiveData.postValue(ViewObserStatus(402, "取消追加(${cancelAppendOderTimeOut.element}s)"))
        }
        // Because of <=, the loop ends after the first pass for any start of 1 or less.
        if (cancelAppendOderTimeOut.element <= 0) {
            break
        }
        delay(1000)
    } while (true)
}
