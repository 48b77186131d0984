/*
 * Declares the state hooks an MVVM view implements. Both error hooks take ErrorData, the loading
 * dialog takes a nullable message, and showMessage takes a plain string.
 */
package app.base.mvvm.view.contract

import com.brirafen.couriers.view.base.mvvm.ErrorData

/**
 * 页面状态的视图契约: 加载/内容/错误/空 四种布局, 加载对话框和提示消息。
 */
interface BaseView {
    fun showLoadingLayout()

    fun showContentLayout()

    fun showErrorLayout(errorData: ErrorData)

    fun showEmptyLayout()

    fun showLoadingDialog(message: String?)

    fun dismissLoadingDialog()

    fun showErrorMessage(errorData: ErrorData)

    fun showMessage(message: String)
}
