/*
 * Plays the not-stored sound when sound is enabled and resets the deliver page right away, unlike
 * showPreHandlerDelayedMessage, which waits a second first.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.couriers.utils.SoundPlayer

/**
 * 播放未入库提示音并重置入库页面
 */
fun CourierHttpDeliverPhoneActivityV2.showPreHandlerResetPage(){
    if (isSoundEnabled()) {
        SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
    }
    resetDeliverPage()
}
