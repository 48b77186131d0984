package com.brirafen.couriers.widget

/**
 * 输入框提交 (回车/完成) 时回调输入的内容。
 */
interface TextSubmitListener {
    fun onSubmit(input: String)
}
