/*
 * Invoking this object returns a new, empty MutableLiveData of ViewObserStatus values, so every
 * call yields a separate instance.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData

import com.brirafen.courier.db.bean.deliver.ViewObserStatus

object DeliverConfirmModelViewStatusLiveData : () -> MutableLiveData<ViewObserStatus> {
    override fun invoke(): MutableLiveData<ViewObserStatus> = MutableLiveData()
}
