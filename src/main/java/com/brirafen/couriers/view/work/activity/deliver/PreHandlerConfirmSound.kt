/*
 * Plays the confirm sound through SoundPlayer's delay rules, but only when the activity has sound
 * enabled.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.couriers.utils.SoundPlayer

/**
 * 播放确认提示音
 */
fun CourierHttpDeliverPhoneActivityV2.playPreHandlerConfirmSound(){
    if (isSoundEnabled()) {
        SoundPlayer.instance.playWithDelayRules(R.raw.dxf_confirm)
    }
}
