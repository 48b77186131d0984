/*
 * Waits one second, then resets the deliver page and shows the message. It also plays the
 * not-stored sound when sound is enabled, and it must be called from a coroutine.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.R
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import kotlinx.coroutines.delay

/**
 * 显示预处理返回的延时提示消息
 */
suspend fun CourierHttpDeliverPhoneActivityV2.showPreHandlerDelayedMessage(msg : String){
    delay(1000)
    resetDeliverPage()
    ToastUtils.showText(msg)
    if (isSoundEnabled()) {
        SoundPlayer.instance.playWithDelayRules(R.raw.dxf_not_put_in)
    }
}
