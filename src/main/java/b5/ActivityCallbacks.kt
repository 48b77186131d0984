/*
 * Defines a page's default reactions to ViewModel status. Every method has a body, most of them
 * empty. The show methods chain into the on hooks and into showToast or showLoading, so a page
 * overrides only the pieces it draws.
 */
package b5

import com.brirafen.couriers.view.base.mvvm.StatusInfo

/**
 * 页面对 ViewModel 状态通知 (StatusObserver) 的响应。都有默认实现, 页面只覆盖需要的:
 * 默认把 show* 转成对应的 on* 钩子或 showToast / showLoading。
 */
interface ActivityCallbacks {

    fun showToast(message: String) {
    }

    fun onErrorHandled(errorData: StatusInfo) {
    }

    fun handleError(errorData: StatusInfo) {
        onErrorHandled(errorData)
    }

    fun onNetworkError() {
    }

    fun onEmptyData() {
    }

    fun onDataLoaded() {
    }

    fun onTipDismissed() {
    }

    fun showLoading(msg: String?) {
    }

    fun hideLoading() {
    }

    fun showLoadingDialog(msg: String?) {
        showLoading(msg)
    }

    /** 显示内容 (加载完成) */
    fun showContent() {
        onDataLoaded()
    }

    /** 提示文字, 空的不提示 */
    fun showMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) showToast(msg)
    }

    /** 按级别提示: 0 为普通提示 */
    fun showMessage(level: Int, msg: String?) {
        // The level is ignored; every level takes the same path to showToast.
        showMessage(msg)
    }

    /** 业务错误: 交给 handleError 并提示错误信息 */
    fun showBusinessError(statusInfo: StatusInfo) {
        hideLoading()
        handleError(statusInfo)
        showMessage(statusInfo.message)
    }

    /** 网络/未知错误 */
    fun showNetworkError(statusInfo: StatusInfo) {
        // The order matters for overrides: loading is hidden first, then onNetworkError runs, then
        // handleError, which reaches onErrorHandled, and the message toast comes last.
        hideLoading()
        onNetworkError()
        handleError(statusInfo)
        showMessage(statusInfo.message)
    }

    fun showEmptyData() {
        hideLoading()
        onEmptyData()
    }

    fun showLoadingView() {
        showLoading(null)
    }
}
