/*
 * When the first express company id is 226, passes the express number to
 * ScanCodeToAliPayManager.uploadPendingDp; otherwise does nothing.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.couriers.manager.ScanCodeToAliPayManager

/**
 * 设置单号和手机号后执行的协程
 */
internal suspend fun setExpressAndPhoneCoroutine(
    firstExpressCompanyId: Int,
    expressNo: String
) {
    if (firstExpressCompanyId == 226) {
        ScanCodeToAliPayManager.uploadPendingDp(expressNo)
    }
}
