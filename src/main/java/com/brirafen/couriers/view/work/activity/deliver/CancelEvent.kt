/*
 * Carries an optional cancel payload and a flag saying whether the phone should be updated.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.couriers.bean.httpDeliverBean.CancelBean

/**
 * event cancel for cancel deliver
 * */
data class CancelEvent(val cancelBean: CancelBean?,val updatePhone:Boolean) {
    /**
     * Output is labelled EventCancelBean, not the class name.
     */
    override fun toString(): String {
        return "EventCancelBean(cancelBean=$cancelBean, isUpdatePhone=$updatePhone)"
    }
}
