package com.brirafen.couriers.view.work.activity.deliver

/**
 * 收件号码提醒框的回调: boxNoChange 带新的单号 (null 为不变) 继续投递, reset 重置投递页面
 */
interface boxNoCallback {
    fun boxNoChange(string: String?)

    fun reset()
}
