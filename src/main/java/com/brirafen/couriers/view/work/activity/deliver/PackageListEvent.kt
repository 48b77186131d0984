/*
 * Carries the packages for one phone together with a suspended continuation, which takes a
 * MultiplePackagesInfo or null so the waiting coroutine gets one package or none.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.db.bean.MultiplePackagesInfo
import kotlin.coroutines.Continuation

/**
 * 同一个电话号码的多个包裹
 * */
data class PackageListEvent(val continuation:Continuation<MultiplePackagesInfo?>,val phone:String?,val boxPacks:List<MultiplePackagesInfo>) {
    override fun toString(): String {
        return "EventShowPackageList(continuation=$continuation, phone=$phone, boxPacks=$boxPacks)"
    }
}
