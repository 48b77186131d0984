/*
 * Wraps a Huawei scan-kit RemoteView in the ScanDelegate contract: initializeScanner builds a view
 * that scans CODE128 continuously, adds it to the container, and the other overrides forward
 * pause, resume and lifecycle calls to it. A decoded result goes on only if it has a non-empty
 * value and a returned bitmap. When it does, scanning pauses, the waybill is validated in the
 * activity's lifecycle scope, PredictorWrapper runs on the IO dispatcher, and the stored callback
 * receives the result. Each rejected result resumes scanning. initializeScanner must run first;
 * until it does, every other method does nothing because remoteView is null.
 */
package com.brirafen.couriers.view.base.scandelegate

import android.text.TextUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.ocr.baidu.v2.PredictorWrapper
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 华为 RemoteView 扫描实现
 */
class HmsRemoteViewDelegate : ScanDelegate {

    /**
     * Null until initializeScanner builds it, and still null if build() returns null, so every
     * method uses safe calls.
     */
    private var remoteView: RemoteView? = null
    /**
     * Assigned at the start of initializeScanner and read only inside the result callback, which
     * is registered after the assignment.
     */
    private lateinit var resultListener: ScanCallback

    override fun resumeScan() {
        remoteView?.resumeContinuouslyScan()

    }

    override fun initializeScanner(
        activity: FragmentActivity,
        container: FrameLayout,
        listener: ScanCallback
    ) {
        this@HmsRemoteViewDelegate.resultListener = listener

        // 创建华为 RemoteView
        remoteView = RemoteView.Builder()
            .setContext(activity)
            .enableReturnBitmap()
            .setContinuouslyScan(true)
            .setBoundingBox(listener.getScanRegion())
            .setFormat(HmsScanBase.CODE128_SCAN_TYPE)
            .build()?.also {
                // Every early exit below calls resumeScan, so a rejected frame does not leave
                // continuous scanning stopped.
                it.setOnResultCallback { scans ->
                    if (scans == null || scans.isEmpty()) {
                        resumeScan()
                        return@setOnResultCallback
                    }

                    // Only the first decoded code is used; any further entries are ignored.
                    val result = scans[0]
                    if (result == null || TextUtils.isEmpty(result.originalValue)) {
                        resumeScan()
                        return@setOnResultCallback
                    }
                    // 运单号
                    val waybillNo = InputValidator.normalizeCode(result.originalValue)

                    // 获取图片
                    val bitmap = result.originalBitmap
                    LogUtils3.debugTagged("scan","华为remoteView 识别到面单:$waybillNo, 图片返回是否为null:${bitmap==null}")
                    // The bitmap is required because the recognition step needs it;
                    // enableReturnBitmap above asks the view to supply it.
                    if (bitmap == null) {
                        resumeScan()
                        return@setOnResultCallback
                    }
                    // Notifies the listener with 100 before continuous scanning is paused.
                    listener.onScanTimeout(100)

                    // 暂停连续扫描
                    pauseScan()

                    // 启动协程做图片识别
                    activity.lifecycleScope.launch(Dispatchers.Main) {

                        // 校验运单号
                        if (!InputValidator.isValidLongWaybill(activity, waybillNo)) {
                            // A waybill that fails validation resumes scanning instead of reaching
                            // the callback.
                            LogUtils3.debugTagged("scan","快递单号不匹配,重新识别")
                            resumeScan()
                            return@launch
                        }
                        // Recognition runs on the IO dispatcher so the main thread is not blocked;
                        // the coroutine returns to Main afterwards.
                        val facePhoto = withContext(Dispatchers.IO) {
                            PredictorWrapper.recognize(activity, bitmap)
                        }

                        // 回到主线程回调结果
                        withContext(Dispatchers.Main) {
                            // Scanning stays paused after a successful result, so the caller must
                            // call resumeScan to read the next waybill.
                            resultListener.onOrderScanned(waybillNo, facePhoto, bitmap)
                        }
                    }
                }
            }

        // 添加 View 到容器
        remoteView?.onCreate(listener.getScanArguments())
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // onCreate above runs before the view is added, and MATCH_PARENT makes it fill the
        // container.
        container.addView(remoteView, params)
    }

    override fun pauseScan() {
        remoteView?.pauseContinuouslyScan()
    }

    override fun onPause() {
        remoteView?.onPause()
    }

    override fun onResume() {
        remoteView?.onResume()
    }

    override fun onStart() {
        remoteView?.onStart()
    }

    override fun onStop() {
        remoteView?.onStop()
    }

    override fun onDestroy() {
        remoteView?.onDestroy()
    }
}
