/*
 * Reports a failed upload: shows a short toast with the error message, plays a sound when sound
 * mode is on, then clears the activity's inputs one second later.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import android.widget.Toast
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.SoundPlayer as BarcodeInputHelper
import kotlinx.coroutines.delay

/**
 * 上传显示toast的协程
 */
internal suspend fun uploadFailureToastCoroutine(
    result: ScanCodeToAliPayManager.UploadResult,
    activity: SmartBoxScanDeliverActivity
) {
    // Callers must pass a Failed result; any other subtype makes this cast throw
    // ClassCastException.
    val failed = result as ScanCodeToAliPayManager.UploadResult.Failed
    Toast.makeText(
        MyApplication.getInstance(),
        "极兔补到派: ${failed.errorMsg}",
        Toast.LENGTH_SHORT
    ).show()

    if (AgreementUrls.isSoundModeOn()) {
        BarcodeInputHelper.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
    }

    // Suspends without blocking the thread, so the inputs are cleared one second after the toast
    // and sound.
    delay(1000L)
    SmartBoxScanDeliverActivity.clearInputs(activity)
}
