/*
 * Shows a message as a Toast by passing it to ToastUtils.showText.
 */
package com.brirafen.couriers.utils

/**
 * 页面提示文字 (Toast)。
 */
object MessageUtil {
    @JvmStatic
    fun show(message: String?) {
        ToastUtils.showText(message)
    }
}
