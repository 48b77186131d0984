/*
 * Shows a short toast with a fixed prefix and the failure message, and plays a sound cue when
 * sound mode is on. It then waits one second and resets the model's deliver state.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import android.widget.Toast
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.SoundPlayer
import kotlinx.coroutines.delay

internal class BeginDeliverFailureHandler(
    private val result: ScanCodeToAliPayManager.UploadResult,
    private val model: DeliverConfirmModel
) {
    suspend fun run() {
        Toast.makeText(
            MyApplication.getInstance(),
            "极兔补到派: " + (result as ScanCodeToAliPayManager.UploadResult.Failed).errorMsg,
            Toast.LENGTH_SHORT
        ).show()
        if (AgreementUrls.isSoundModeOn()) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
        }
        delay(1000L)
        model.resetDeliverState()
    }
}
