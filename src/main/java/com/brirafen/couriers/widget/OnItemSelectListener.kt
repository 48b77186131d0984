package com.brirafen.couriers.widget

/**
 * 设置项选择回调 (开关: 1 开 0 关; 下拉: 所选位置)。
 */
interface OnItemSelectListener {
    fun onItemSelect(position: Int)

    /** 同 onItemSelect */
    fun onItemSelected(position: Int) {
        onItemSelect(position)
    }
}
