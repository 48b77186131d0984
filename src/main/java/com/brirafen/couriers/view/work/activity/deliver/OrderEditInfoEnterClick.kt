/*
 * Clicks the open-box enter button from code and returns what performClick returns.
 */
package com.brirafen.couriers.view.work.activity.deliver

/**
 * 模拟确定键的点击动作
 */
fun CourierHttpDeliverPhoneActivityV2.performOpenBoxEnterClick() : Boolean {
    mBinding.run {
        return@performOpenBoxEnterClick openBoxInputEnter.performClick()
    }
}
