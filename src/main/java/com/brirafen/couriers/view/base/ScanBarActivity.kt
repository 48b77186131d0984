/*
 * Camera scanning needs the CAMERA permission, so initViews either starts the scanner at once or
 * asks for the permission and starts it from onRequestPermissionsResult. Both the camera path and
 * the PDA broadcast path hand raw text to dispatchBar on the UI thread. dispatchBar trims it,
 * drops empty text and URLs, and debounces it through the shared lastBar and lastScanTime before a
 * subclass sees it. The PDA receiver is registered only between onResume and onPause, while the
 * camera controller lives until onDestroy releases it.
 */
package com.brirafen.couriers.view.base

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.brirafen.courier.R
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dyscanner.ScanController
import camera.PreviewCallback
import listener.PdaBroadcastListener
import java.io.ByteArrayOutputStream

/**
 * 扫条码页面基类(MVVM): 相机模式下把摄像头扫码器挂到布局的 parentView 上, 否则接收 PDA 扫码广播;
 * 识别到的条码去抖后交给 onBarcodeResult。相机模式还提供补光灯开关和抓取一帧 JPEG 图片。
 */
abstract class ScanBarActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    BaseManyMVVMActivity<VM, VB>(), PdaBroadcastListener {

    /**
     * Null until startScanner attaches a controller, and null again after onDestroy; the preview
     * and frame methods do nothing while it is null.
     */
    private var scanner: ScanController? = null

    /**
     * Only the code of a PDA scan is used; the phone and picture values are dropped, and the code
     * is moved onto the UI thread before debouncing.
     */
    private val pdaReceiver = PdaScanEventReceiver().apply {
        onPdaScanListener = (object : PdaScanEventReceiver.ScanListener {
            override fun onScanData(code: String, phone: String, picture: String) {
                runOnUiThread { dispatchBar(code) }
            }
        })
    }

    /**
     * The last barcode passed on and the time it was passed on, in milliseconds; both change only
     * when a barcode gets through, not on every scan.
     */
    private var lastBar = ""
    private var lastScanTime = 0L

    /**
     * 是否用摄像头扫码; 默认只接收 PDA 广播
     */
    open fun isCameraMode(): Boolean = false

    /**
     * 识别到的条码
     */
    abstract fun onBarcodeResult(result: String)

    override fun initViews() {
        if (isCameraMode()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CAMERA, which
                // starts the scanner when the permission is granted.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
            } else {
                startScanner()
            }
        }
    }

    private fun startScanner() {
        // Calling this again keeps the existing controller. If the layout has no parentView,
        // nothing is attached and camera scanning stays off without any message.
        if (scanner != null) return
        val container = findViewById<ViewGroup>(R.id.parentView) ?: return
        scanner = ScanController().attachTo(container, 0, this, false, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // An empty grant array, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner()
            } else {
                onCodeScanned("相机权限被拒绝")
            }
        }
    }

    override fun onScanResult(result: List<String>) {
        // Only the first decoded value is used; an empty list is ignored.
        if (result.isNotEmpty()) {
            runOnUiThread { dispatchBar(result[0]) }
        }
    }

    /**
     * 去抖: 同一条码 2 秒内只下发一次, URL 忽略
     */
    private fun dispatchBar(raw: String) {
        val bar = raw.trim()
        if (bar.isEmpty() || InputValidator.isUrl(bar)) return
        val now = System.currentTimeMillis()
        // Example with one barcode scanned every 1000 ms: 0 ms passes, 1000 and 2000 ms are
        // dropped (2000 is not over 2000), and 3000 ms passes. A different barcode always passes
        // at once.
        if (bar != lastBar || now - lastScanTime > 2000L) {
            lastBar = bar
            lastScanTime = now
            LogUtils3.debugTagged("scan", "扫码结果: $bar")
            onBarcodeResult(bar)
        }
    }

    /**
     * 提示信息
     */
    fun onCodeScanned(message: String) {
        ToastUtils.showToast(message)
    }

    /**
     * 补光灯开关
     */
    fun setPreviewActive(active: Boolean) {
        // True resumes the scanner's preview and false stops it; nothing happens when there is no
        // scanner.
        if (active) {
            scanner?.resumePreview()
        } else {
            scanner?.stopPreview()
        }
    }

    /**
     * 抓取当前预览的一帧, 转为 JPEG 回调; 之后继续扫码
     */
    fun requestPreviewFrame(callback: PreviewCallback) {
        // Without a scanner or a camera, the callback is never called.
        val camera = scanner?.getCamera() ?: return
        try {
            // The preview restarts in finally, so scanning resumes even when the callback throws;
            // if setting the one-shot callback fails, it is restarted in the catch instead.
            camera.setOneShotPreviewCallback { data, cam ->
                try {
                    callback.onPreviewFrame(toJpeg(data, cam), cam)
                } finally {
                    scanner?.startPreview()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            scanner?.startPreview()
        }
    }

    private fun toJpeg(data: ByteArray, camera: Camera): ByteArray {
        val parameters = camera.parameters
        val size = parameters.previewSize
        // Only NV21 frames are converted. Any other format returns the raw bytes unchanged, so
        // callers can receive data that is not JPEG.
        if (parameters.previewFormat != ImageFormat.NV21) return data
        val yuvImage = YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
        val out = ByteArrayOutputStream()
        // The rectangle covers the whole frame, for example 0,0,1280,720 for a 1280x720 preview,
        // compressed at JPEG quality 90.
        yuvImage.compressToJpeg(Rect(0, 0, size.width, size.height), 90, out)
        return out.toByteArray()
    }

    override fun onResume() {
        super.onResume()
        // isCameraMode is read in both onResume and onPause, so it has to return the same value in
        // both for each register to be matched by an unregister.
        if (!isCameraMode()) {
            pdaReceiver.register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isCameraMode()) {
            pdaReceiver.unregister(this)
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy. Clearing the field turns later preview calls into
        // no-ops.
        scanner?.release()
        scanner = null
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CAMERA = 1002
    }
}
