package com.brirafen.couriers.bean

/**
 * 功能列表项
 */
sealed class FunctionListItem {
    /**
     * 分类标题项
     */
    data class CategoryHeader(val title: String) : FunctionListItem()

    /**
     * 功能项
     */
    data class MenuItem(val menu: HomeMenuBean) : FunctionListItem()
}
