/*
 * Invoking this object returns a new, empty MutableLiveData<Int>, so every call yields a separate
 * instance.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData

object DeliverConfirmModelPhoneEditBtnStatus : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
