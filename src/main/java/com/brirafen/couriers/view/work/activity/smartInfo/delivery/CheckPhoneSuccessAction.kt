/*
 * Has the model check the bean's excuteMsg, with null taken as empty, and invokes the callback
 * with true only if the check passes; otherwise nothing is called.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.db.bean.ValidMobileDeliveryBean

internal class CheckPhoneSuccessAction(
    private val model: DeliverConfirmModel,
    private val bean: ValidMobileDeliveryBean,
    private val callback: (Boolean) -> Unit
) {
    suspend fun run() {
        val excuteMsg = bean.excuteMsg ?: ""
        val result = model.checkExcuteMsg(excuteMsg)
        if (result) {
            callback.invoke(true)
        }
    }
}
