/*
 * Ends a box release: asks the model to dismiss its dialog, then posts view status 107 with a
 * release-ended message.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.db.bean.deliver.ViewObserStatus

internal class ExitBoxReleaseEnd(private val model: DeliverConfirmModel) {
    suspend fun run() {
        model.sendDismissDialogMessage()
        model.viewStatusLiveData.postValue(ViewObserStatus(107, "格口释放结束"))
    }
}
