package com.brirafen.couriers.weight

import android.text.TextUtils

data class BoxSize(
    var boxNo: Int,    // 格子单元编号
    var left: Int,    // 格子单元左上角 x 轴坐标
    var right: Int,    // 格子单元右下角 x 轴坐标
    var top: Int,      // 格子单元左上角 y 轴坐标
    var bottom: Int,   // 格子单元右下角 y 轴坐标
    var boxHight: Int = 0,
    var column: Int = 0, // 所属列（从左至右依次为 0、1、2...）
    var row: Int = 0,    // 所属行（从上到下依次为 0、1、2...）
    var isMain: Boolean = false,// 是否为选中单元格
    var NewCellName: String? = null // 单元格编号映射名
) {
    fun getBoxNoText(): String = boxNo.toString()

    /**
     * A null or empty name gives an empty label; otherwise the name is wrapped as "(第…号)".
     */
    fun getCellLabel(): String{
        if (TextUtils.isEmpty(NewCellName))
            return ""
        return "(第${NewCellName}号)"
    }

}
