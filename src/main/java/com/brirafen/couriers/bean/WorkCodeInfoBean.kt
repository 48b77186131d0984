/*
 * Record of one express entry; every field is nullable, including the integer Status.
 */
package com.brirafen.couriers.bean

data class WorkCodeInfoBean(
    var ID: String?,
    var ExpressId: String?,
    var ExpressNameExt: String?,
    var Status: Int?,
)
