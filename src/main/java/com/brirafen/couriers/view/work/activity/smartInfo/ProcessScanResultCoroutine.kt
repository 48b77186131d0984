/*
 * Processes a scanned express number. Numbers starting with "JT", or any scan under express id
 * 226, first wait for an upload through ScanCodeToAliPayManager while a loading indicator shows. A
 * Failed result shows a toast on the main thread and stops. Success and NotFound fall through to
 * sendOrder on the activity's view model, as do all other numbers.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扫描单号后续业务处理 执行协程
 */
internal suspend fun processScanResultCoroutine(
    expressNum: String, activity: SmartBoxScanDeliverActivity
) {
    if (expressNum.startsWith("JT") || SmartBoxScanDeliverActivity.getExpressId(activity) == 226) {
        // 显示 loading
        SmartBoxScanDeliverActivity.showLoadingFor(activity)
        // Suspends until the upload outcome is known; loading is dismissed right after, whatever
        // the result.
        val result = ScanCodeToAliPayManager.awaitSpyUploadSuccess(expressNum)
        // 隐藏 loading
        SmartBoxScanDeliverActivity.dismissLoadingFor(activity)
        when (result) {
            is ScanCodeToAliPayManager.UploadResult.Success -> {
                LogUtils2.d("order", "速配易: 上传成功")
                // 继续执行 sendOrder
            }

            is ScanCodeToAliPayManager.UploadResult.Failed -> {
                LogUtils2.d("order", "速配易: 上传失败, ${result.errorMsg}")
                withContext(Dispatchers.Main) {
                    uploadFailureToastCoroutine(result, activity)
                }
                // Returning here skips sendOrder, so a failed upload never submits the order.
                return
            }

            is ScanCodeToAliPayManager.UploadResult.NotFound -> {
                LogUtils3.debugTagged("order", "速配易: 单号不在追踪范围, 直接继续")
                // 继续执行 sendOrder
            }
        }
    }
    val smartViewModel = SmartBoxScanDeliverActivity.getSmartViewModelFor(activity)
    // getDeviceSn must not be null, or !! throws; a missing cell id is sent as "0", and the photo
    // URL is looked up by this express number.
    smartViewModel.sendOrder(
        SmartBoxScanDeliverActivity.getDeviceSn(activity)!!,
        SmartBoxScanDeliverActivity.getCellId(activity) ?: "0",
        expressNum,
        SmartBoxScanDeliverActivity.getExpressId(activity),
        SmartBoxScanDeliverActivity.getSelectedPhone(activity),
        SmartBoxScanDeliverActivity.isForced(activity),
        SmartBoxScanDeliverActivity.getSmsType(activity),
        SmartBoxScanDeliverActivity.getPhotoUrls(activity)[expressNum],
        SmartBoxScanDeliverActivity.getPhoneSource(activity),
        SmartBoxScanDeliverActivity.getOutName(activity)
    )
}
