/*
 * Makes a MutableLiveData deliver each set value once. setValue and postValue mark it pending, and
 * each observer is wrapped so it receives the value only if it clears that mark first. A
 * re-attached observer skips stale values, and with several observers only one gets each value.
 */
package com.brirafen.couriers.bean.orderdialog

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        // Observe the internal LiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun postValue(t: T?) {
        pending.set(true)
        super.postValue(t)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        value = null
    }
}
