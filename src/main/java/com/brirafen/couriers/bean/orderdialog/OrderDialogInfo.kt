package com.brirafen.couriers.bean.orderdialog

/**
 * 定义Dialog信息数据类
 */
data class OrderDialogInfo(
    val dialogType: OrderDialogType,
    val model: Any
)
