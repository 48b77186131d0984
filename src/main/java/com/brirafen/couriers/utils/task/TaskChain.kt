/*
 * Carries data between chained tasks: a lazily created key-value map plus an optional stopping
 * tip.
 */
package com.brirafen.couriers.utils.task

class TaskChain {
    var hasTip = false
    var tip = ""
    val map: HashMap<String, Any> by lazy { return@lazy hashMapOf<String, Any>() }

    fun withTip(tip: String): TaskChain {
        this.hasTip = true
        this.tip = tip
        return this
    }
}
