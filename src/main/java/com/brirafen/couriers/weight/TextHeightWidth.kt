/*
 * Pairs a cell number and mapped name with its text width.
 */
package com.brirafen.couriers.weight

data class TextHeightWidth(
    var boxNo: Int,    // 单元格编号
    var textWidth: Float,    // 当前单元格编号的宽度
    var NewCellName: String?, // 单元格编号映射名
)
