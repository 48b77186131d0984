/*
 * Same shape as WorkCodeListBean, except that each item is a typed WorkCodeListInfo.
 */
package com.brirafen.couriers.bean

data class WorkCodeListDataBean(
    var Data: List<WorkCodeListInfo>?,
    var ServicePhone: String?
)
