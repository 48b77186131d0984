/*
 * Carries the order number and a lazily created key-value map between interceptors.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

class Chain {

    val map: HashMap<String, Any?> by lazy { HashMap() }

    var orderNo: String? = null

    fun put(key: String,o: Any?) {
        map.put(key, o)
    }

}
