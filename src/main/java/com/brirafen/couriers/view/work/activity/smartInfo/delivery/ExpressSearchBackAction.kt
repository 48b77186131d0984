/*
 * Only for company id 226, uploads the pending record keyed by the order's bar code, which is
 * empty when no code is set; other ids do nothing.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.couriers.manager.ScanCodeToAliPayManager

internal class ExpressSearchBackAction(
    private val firstExpressCompanyId: Int,
    private val model: DeliverConfirmModel
) {
    suspend fun run() {
        if (firstExpressCompanyId == 226) {
            val expressBatchCode = model.orderEditTextInfo.getBarCode() ?: ""
            ScanCodeToAliPayManager.uploadPendingDp(expressBatchCode)
        }
    }
}
