/*
 * Carries a delivery success type and an optional confirm payload; handleDeliverSuccess exits
 * sending when type is 1.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean

/**
 * 投递成功事件
 * */
data class ConfirmEvent(val type:Int,val confirmBean:ConfirmBean?) {
    override fun toString(): String {
        return "EventConfirmBean(type=$type, confirmBean=$confirmBean)"
    }
}
