/*
 * Lifecycle-aware launchers that wait until the owner reaches CREATED or RESUMED, then run the
 * block on Dispatchers.Main.
 */
package com.brirafen.couriers.utils.expand

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

inline fun LifecycleCoroutineScope.launchCreateUI(noinline block: suspend (CoroutineScope.() -> Unit)) {
    this.launchWhenCreated {
        withContext(Dispatchers.Main, block)
    }
}

inline fun LifecycleCoroutineScope.launchResumeUI(noinline block: suspend (CoroutineScope.() -> Unit)) {
    this.launchWhenResumed {
        withContext(Dispatchers.Main, block)
    }
}
