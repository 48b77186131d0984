/*
 * Adapts a lambda into a LiveData Observer that forwards each changed value to it. equals and
 * hashCode go through the wrapped function. Two wrappers of the same lambda therefore compare
 * equal, even when one is a different FunctionAdapter observer, which matters when an observer is
 * looked up or removed.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者
 */
class PdaFunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
