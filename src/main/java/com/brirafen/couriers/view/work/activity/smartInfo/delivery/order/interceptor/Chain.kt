/*
 * Mutable carrier handed between interceptors. bar holds the scanned number, map holds named
 * inputs such as ExpressInType, and data receives a lookup result. clear resets all three so the
 * object can be reused.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor

import com.brirafen.couriers.utils.LogUtils3

/**
 * Description: 不是线程安全的
 */
class Chain {
    var bar: String? = null
    //使用默认构造函数初始化一个HashMap，然后我们可以通过键值对的方式来存储和获取数据了。
    val map: HashMap<String, Any?> by lazy { HashMap() }
    var data: Any? = null

    fun putValue(key: String, value: Any?) {
        map[key] = value
    }

    fun clear() {
        bar = null
        data = null
        map.clear()
    }


    override fun toString(): String {
        return "Chain(bar=$bar, map=${LogUtils3.format(map)}, data=$data)"
    }


}
