/*
 * Plays the not-put-in sound when sound is enabled, then shows the order notice even when sound is
 * off.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.couriers.utils.SoundPlayer

/**
 * 播放未放入语音
 * */
fun CourierHttpDeliverPhoneActivityV2.playPutInNotice(orderNo: String?) {
    if (isSoundEnabled()) {
        SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
    }
    showOrderNoticeFor(orderNo)
}
