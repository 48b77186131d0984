/*
 * Polls every 500 ms until both the API flag and the model's MQTT exit tag are true, or about
 * three seconds pass. It then runs ExitBoxReleaseEnd on the main dispatcher.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ExitDeliverWaitAction(
    private val apiResult: Ref.BooleanRef,
    private val model: DeliverConfirmModel
) {
    suspend fun run() {
        try {
            val startTime = System.currentTimeMillis()
            while (true) {
                if (apiResult.element && model.eventMQTTExitTag.value == true) {
                    break
                }
                delay(500L)
                // The timeout is tested only after each pause, so the wait can run slightly past
                // 3000 ms.
                if (System.currentTimeMillis() - startTime > 3000L) {
                    break
                }
            }
        } catch (e: Exception) {
            // 出错时直接结束等待
        }
        // Runs even when the wait threw, because the catch above swallows the error.
        withContext(Dispatchers.Main) {
            ExitBoxReleaseEnd(model).run()
        }
    }
}
