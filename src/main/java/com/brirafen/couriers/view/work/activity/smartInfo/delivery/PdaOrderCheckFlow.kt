/*
 * Suspends while collecting the model's orderCheckFlow, and shows a PDA check dialog for each
 * request.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

suspend fun collectPdaOrderChecks(activity: DeliverConfirmPdaActivity) {
    (activity.viewModel as DeliverConfirmModel).orderCheckFlow.collect(PdaOrderCheckCollector(activity))
}
