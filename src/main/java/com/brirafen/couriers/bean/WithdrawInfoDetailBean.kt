/*
 * Holds the same fields as a withdrawal order, plus pay time, pay type and service fee.
 */
package com.brirafen.couriers.bean

import java.math.BigDecimal

/**
 * Amount and ServiceFee use BigDecimal so money values stay exact decimals.
 */
data class WithdrawInfoDetailBean(
    val Amount: BigDecimal,
    val CreateTime: String,
    val OrderId: String,
    val OrderStatus: Int,
    val OrderStatusName: String,
    val PayTime: String,
    val PayType: Int,
    val PayTypeName: String,
    val ServiceFee: BigDecimal
)
