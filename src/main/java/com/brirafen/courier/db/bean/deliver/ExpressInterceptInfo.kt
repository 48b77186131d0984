/*
 * Reads an intercept result code to decide whether entry must be forced and which button label to
 * show.
 */
package com.brirafen.courier.db.bean.deliver

/**
 *  描    述：   该运单是否拦截 入库
 */
data class ExpressInterceptInfo(var interceptCode: Int, var message: String, var IsForcePushLogistics: Boolean) {

    fun isForce(): Boolean {
        // Codes 0 and 4 count as not forced; any other code, such as 2, is forced.
        return !(interceptCode == 0 || interceptCode == 4)
    }

    fun getInputButtonText(): String {
        if (isForce()) {
            return if (IsForcePushLogistics) "入库并同步物流" else "仅入库不同步物流"
        }
        return "继续录入"
    }

    override fun toString(): String {
        return "ExpressInterceptInfo(interceptCode=$interceptCode, message=$message, IsForcePushLogistics=$IsForcePushLogistics)"
    }
}
