/*
 * Records one failed outbound order by express number, reason, photo and time; only ErrorMessage
 * has a default.
 */
package com.brirafen.couriers.bean

data class OrderOutFailBean(
    val ErrorMessage: String? = "",
    val ExpressCompanyId: Int?,
    val ExpressNo: String,
    val PhotoUrl: String?,
    val ReasonType: String?,
    val Remark: String?,
    val SendOrderId: String,
    val Time: String,
    val Type: Int
)
