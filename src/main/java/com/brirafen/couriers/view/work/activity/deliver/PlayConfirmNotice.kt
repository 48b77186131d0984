/*
 * Plays the confirm sound through the shared player's delay rules, but only when sound is enabled.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.couriers.utils.SoundPlayer

/**
 * 完成投递任务的语音
 * */
fun CourierHttpDeliverPhoneActivityV2.playConfirmNotice() {
    if (isSoundEnabled()) {
        SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm)
    }
}
