/*
 * Wraps a non-nullable WorkCodeInfoBean together with an optional logo URL string.
 */
package com.brirafen.couriers.bean

data class WorkCodeListInfo(
    var Data: WorkCodeInfoBean,
    var LogoURL: String?
)
