/*
 * Carries one meal package record with its counts, status and business scopes, plus a pay price
 * formatted for display through NumberFormatUtils.
 */
package com.brirafen.couriers.bean

import com.brirafen.couriers.utils.NumberFormatUtils

/**
 * Generated equals and hashCode compare BusinessScopes by array identity, not by contents.
 */
data class MyMealPackageBean(
    var PackageId: String?,
    var PackageName: String?,
    var CreateTime: String?,
    var ExpireTime: String?,
    var Id: String?,
    var Num: Long?,
    var PayPrice: String,
    var RemainNum: Long?,
    var Status: String,
    var StatusDescription: String?,
    var Type: Int?,
    var TypeDescription: String?,
    var UseNum: Long?,
    var BusinessScope: Int?,
    var BusinessScopes: Array<Int?>?,
    var BusinessScopeDescription: String?
) {
    fun formatPrice(): String {
        return NumberFormatUtils.decimalMoneyNoZero(PayPrice)
    }
}
