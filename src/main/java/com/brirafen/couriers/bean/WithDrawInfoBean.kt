/*
 * Read-only record of one withdrawal order, with its amount held as a BigDecimal.
 */
package com.brirafen.couriers.bean

import java.math.BigDecimal

data class WithDrawInfoBean(
    val Amount: BigDecimal,
    val CreateTime: String,
    val OrderId: String,
    val OrderStatus: Int,
    val OrderStatusName: String
)
