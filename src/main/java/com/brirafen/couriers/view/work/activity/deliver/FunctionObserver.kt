/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers around the same function therefore compare equal, so removing one can match another.
 */
package com.brirafen.couriers.view.work.activity.deliver

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<V>(private val function: Function1<V, Unit>) : Observer<V>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
            return function
        }
    override fun onChanged(value: V) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
