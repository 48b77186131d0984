/*
 * Mutable holder for one order's delivery fields, which starts with status "0", count 0 and not
 * confirmed.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.db.bean.MultiplePackagesInfo

class OrderDeliverState() {

    var code: String? = null
    var phone: String? = null
    var name: String? = null
    var address: String? = null
    var status: String = "0"
    var remark: String? = null
    var confirmed = false
    /**
     * isConfirmed only forwards to confirmed, and renaming its setter avoids a JVM clash with
     * confirmed's own setConfirmed.
     */
    @set:JvmName("setIsConfirmed")
    var isConfirmed: Boolean
        get() = confirmed
        set(value) { confirmed = value }
    var route: String? = null
    var boxInfo: MultiplePackagesInfo? = null//格口信息
    var time: String? = null
    var tag: String? = null
    var mark: String? = null
    var count = 0
    var extra: String? = null
    var sign: String? = null
    var pack: String? = null

}
