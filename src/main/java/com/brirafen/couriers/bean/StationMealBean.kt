/*
 * Plain nullable data holder for one station meal entry; BusinessScopes is an Array, so the
 * generated equals compares it by reference.
 */
package com.brirafen.couriers.bean

data class StationMealBean(
    var Id: Long?,
    var Name: String?,
    var Num: Long?,
    var Price: String?,
    var TotalPrice: String?,
    var ValidMonth: Int?,
    var ValidDay: Int?,
    var BusinessScope: Int?,
    var BusinessScopes: Array<Int>?,
    var BusinessScopeDescription: String?)
