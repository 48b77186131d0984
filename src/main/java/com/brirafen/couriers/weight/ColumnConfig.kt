/*
 * Holds one column's box configuration string, box count and unit height.
 */
package com.brirafen.couriers.weight

data class ColumnConfig(
    var boxConfig: String,    //每一列格子配置
    var boxNum: Int = 0,      //当前列格子总数
    var heightUnit: Float = 0f,  //此单元格需要的单位高度
    )
