/*
 * Wraps the legacy android.hardware.Camera for a scanner: it opens the back camera on a worker
 * thread, sets orientation, preview size and focus, and hands single NV21 preview frames and focus
 * events to listeners. The expected order is openCamera, then wait for cameraOpenCallBack(true),
 * then setRotation, setPreviewSize, setupFocusMode and startPreview, and then call
 * requestOneShotPreview once for each frame wanted. The autoFocusing flag coordinates
 * tap-to-focus, the periodic focus scheduler and onAutoFocus so that only one autoFocus is
 * outstanding. release and the opener thread lock on the helper, so a camera that finishes opening
 * after release is released at once.
 */
package com.brirafen.dyscanner

import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Build
import android.text.TextUtils
import android.view.Surface
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.abs

class ScanCameraHelper(cameraOpenCallback: CameraOpenCallback?) : Camera.PreviewCallback,
    Camera.AutoFocusCallback {

    /**
     * Set only after a successful open under the lock; together with a non-null camera it gates
     * requestOneShotPreview.
     */
    private var cameraOpened = false
    /**
     * Set by release and checked by the opener thread under the lock, so a late open is dropped.
     */
    @Volatile private var openReleased = false
    /**
     * Stored by setPreviewSize for focusOnPoint's mapping; while it is 0 the matrix cannot be
     * inverted and focusOnPoint stops after notifying its listener.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * true means focus is driven by repeated autoFocus calls from focusExecutor; false means a
     * continuous mode was set in the parameters.
     */
    private var continuousFocusSupported = false
    /**
     * true while an autoFocus call is outstanding; scheduled triggers skip, and onAutoFocus clears
     * it.
     */
    private var autoFocusing = false

    private val focusIntervalMs = 1500L

    @JvmField var previewWidth = 0
    @JvmField var previewHeight = 0
    @JvmField var displayOrientation = 0

    var camera: Camera? = null
        private set
    /**
     * -1 until openCamera picks a camera; setRotation reads it.
     */
    private var cameraId = -1
    private var previewCallback: PreviewFrameCallback? = null
    private var focusCallback: FocusCallback? = null
    private var openCallback: CameraOpenCallback? = null

    private var focusExecutor: ScheduledExecutorService? = null

    init {
        openCallback = cameraOpenCallback
    }

    fun setRotation(rotation: Int) {
        try {
            if (camera == null) return
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            val degrees = when (rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> 270
            }
            // Adding 360 keeps the result non-negative: sensor orientation 90 gives 0 at
            // ROTATION_90 and 90 at ROTATION_0.
            displayOrientation = (info.orientation - degrees + 360) % 360
            camera!!.setDisplayOrientation(displayOrientation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupFocusMode() {
        try {
            if (camera == null) return
            val parameters = camera!!.parameters
            val focusModes = parameters.supportedFocusModes
            // AUTO is the fallback; because the loop does not break, the last listed continuous
            // mode wins.
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            continuousFocusSupported = true
            for (mode in focusModes) {
                if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    continuousFocusSupported = false
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                } else if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    continuousFocusSupported = false
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                }
            }
            // Case-sensitive match on the manufacturer: these devices go back to AUTO with
            // scheduled focusing even when continuous modes exist.
            if (!continuousFocusSupported && TextUtils.equals(
                    FOCUS_MODE_SAMSUNG,
                    Build.MANUFACTURER
                )
            ) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                continuousFocusSupported = true
            }
            try {
                // If applying the parameters throws, the focus scheduler is not started.
                camera!!.parameters = parameters
                if (continuousFocusSupported) {
                    startContinuousFocus()
                }
            } catch (e: java.lang.Exception) {
                //不支持连续聚焦
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setPreviewSize(width: Int, height: Int) {
        try {
            if (camera == null) return
            viewWidth = width
            viewHeight = height
            val parameters = camera!!.parameters
            val sizes = parameters.supportedPreviewSizes
            val defaultSize = camera!!.parameters.previewSize
            // chooseBestPreviewSize falls back to the current size, so the preview size is always
            // set to something.
            val optimalSize = chooseBestPreviewSize(width, height, sizes, defaultSize)
            parameters.setPreviewSize(
                optimalSize?.width ?: parameters.previewSize.width,
                optimalSize?.height ?: parameters.previewSize.height
            )
            // Frames passed to onPreviewFrame are therefore NV21 bytes.
            parameters.previewFormat = ImageFormat.NV21
            camera!!.parameters = parameters
            // Updated only after the parameters are applied; an exception leaves the previous
            // values.
            previewWidth = optimalSize?.width ?: 0
            previewHeight = optimalSize?.height ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openCamera() {
        openReleased = false
        // cameraOpenCallBack is invoked on this worker thread. Because this thread has no Looper,
        // camera callbacks go to the main looper.
        thread {
            try {
                val cameraCount = Camera.getNumberOfCameras()
                val cameraInfo = Camera.CameraInfo()
                if (cameraCount > 0) {
                    // Takes the first back-facing camera. If none is found, cameraId keeps its old
                    // value; on first use that is -1, so the branch below records 0 and calls the
                    // no-argument open.
                    for (i in 0 until cameraCount) {
                        Camera.getCameraInfo(i, cameraInfo)
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = i
                            break
                        }
                    }
                }
                val opened = if (cameraId >= 0) {
                    Camera.open(cameraId)
                } else {
                    cameraId = 0
                    Camera.open()
                }
                // Same lock as release, so release and taking ownership of the opened camera
                // cannot interleave.
                synchronized(this@ScanCameraHelper) {
                    if (openReleased) {
                        opened.release()
                        return@thread
                    }
                    camera = opened
                    cameraOpened = true
                }

                openCallback?.cameraOpenCallBack(true)
            } catch (e: Exception) {
                e.printStackTrace()
                //打开Camera失败
                cameraOpened = false
                openCallback?.cameraOpenCallBack(false)
            }
        }
    }

    /**
     * 打开闪光灯
     */
    fun turnOnTorch() {
        try {
            if (camera != null) {
                try {
                    val parameters = camera!!.parameters
                    // Throws on devices without torch support; the error is only printed.
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera!!.parameters = parameters
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭闪光灯
     */
    fun turnOffFlash() {
        try {
            if (camera != null) {
                try {
                    val parameters = camera!!.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
                    camera!!.parameters = parameters
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPreview() {
        if (camera != null) {
            // Does not check cameraOpened; it only needs a non-null camera.
            camera!!.startPreview()
        }
    }

    fun focusOnPoint(x: Int, y: Int) {
        try {
            if (camera != null) {
                //根据坐标算出对焦区域，生成Rect对象
                val rect = Rect(x - 100, y - 100, x + 100, y + 100)
                if (focusCallback != null) {
                    focusCallback?.onFocusCallBack(0, rect)
                }
                // Maps view pixels onto the camera's -1000..1000 area space. With no rotation, a
                // 1080 px wide view with x = 540 gives left 440 → -185 and right 640 → 185.
                val matrix = Matrix()
                matrix.setRotate(displayOrientation.toFloat())
                matrix.postScale(viewWidth / 2000f, viewHeight / 2000f)
                matrix.postTranslate(viewWidth / 2f, viewHeight / 2f)
                // Inverts in place; fails when viewWidth or viewHeight is 0.
                if (!matrix.invert(matrix)) return
                val mapped = RectF(rect)
                matrix.mapRect(mapped)
                val centerX = mapped.left.toInt()
                val centerY = mapped.top.toInt()
                val right = mapped.right.toInt()
                val bottom = mapped.bottom.toInt()
                // Only left and top get a lower bound and right and bottom an upper bound: with no
                // rotation, x = 20 on a 1080 px view maps left -80 to about -1148, clamped to
                // -1000.
                var left = if (centerX < -1000) -1000 else centerX
                var top = if (centerY < -1000) -1000 else centerY
                val clampedRight = if (right > 1000) 1000 else right
                val clampedBottom = if (bottom > 1000) 1000 else bottom
                val rect1 = Rect(left, top, clampedRight, clampedBottom)
                val parameters = camera!!.parameters
                // 设置对焦模式
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                // Focus areas are set only when both metering and focus areas are supported;
                // otherwise AUTO focuses without a region.
                if (parameters.maxNumMeteringAreas > 0) {
                    val areas = ArrayList<Camera.Area>()
                    val listMetering = ArrayList<Camera.Area>()
                    //可以理解为加重对焦部分的比重
                    listMetering.add(Camera.Area(rect1, 1000))
                    areas.add(Camera.Area(rect1, 1000))
                    // Metering areas are set whenever supported; focus areas only when the device
                    // also supports them.
                    if (parameters.maxNumFocusAreas > 0) parameters.focusAreas = areas
                    parameters.meteringAreas = listMetering
                }
                // Set before the calls so the scheduler skips its trigger during a tap focus; on
                // failure it is cleared and the error is rethrown to the outer catch, where it is
                // printed.
                autoFocusing = true
                try {
                    camera!!.cancelAutoFocus()
                    camera!!.parameters = parameters
                    camera!!.autoFocus(this@ScanCameraHelper)
                } catch (e: Exception) {
                    autoFocusing = false
                    throw e
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnFocusTouchListener(mOnFocusTouchListener: FocusCallback) {
        focusCallback = mOnFocusTouchListener
    }


    fun release() {
        // Clears the one-shot callback before stopping the preview; listeners stay set until
        // clearCallbacks.
        synchronized(this) {
            openReleased = true
            camera?.setOneShotPreviewCallback(null)
            camera?.stopPreview()
            camera?.release()
            cameraOpened = false
            camera = null
        }
        stopFocusScheduler()
    }

    fun stopFocusScheduler() {
        if (focusExecutor != null) {
            // shutdown lets a running trigger finish but starts no new one.
            focusExecutor!!.shutdown()
        }
        focusExecutor = null
    }

    fun startContinuousFocus() {
        if (continuousFocusSupported) {
            // A live executor is reused, so repeated calls never stack schedulers.
            if (focusExecutor == null || focusExecutor!!.isShutdown || focusExecutor!!.isTerminated) {
                val scanExecutor = Executors.newScheduledThreadPool(1)
                focusExecutor = scanExecutor
                // Runs every 1500 ms at a fixed rate from now; triggers that fall while a focus is
                // outstanding are skipped.
                scanExecutor.scheduleAtFixedRate({
                    triggerAutoFocus()
                }, 0, focusIntervalMs, TimeUnit.MILLISECONDS)
            }
        }
    }

    private fun triggerAutoFocus() {
        if (!autoFocusing) {
            try {
                autoFocusing = true
                camera?.autoFocus(this)
            } catch (e: Exception) {
                autoFocusing = false
            }
        }
    }

    fun requestOneShotPreview() {
        if (isCameraReady()) {
            // One-shot: each call yields at most one frame, so the caller must ask again for the
            // next one.
            camera?.setOneShotPreviewCallback(this)
        }
    }

    fun isCameraReady(): Boolean {
        return camera != null && cameraOpened
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Forwards the raw bytes unchanged; they are NV21 once setPreviewSize has run.
        previewCallback?.onPreviewFrame(data)
    }

    /**
     * [Camera.AutoFocusCallback.onAutoFocus]
     */
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        // The success value is ignored; only a completion while the flag is set is handled.
        if (autoFocusing) {
            autoFocusing = false
            // When a continuous mode is available, a tap's one-time AUTO focus is followed by a
            // switch back to CONTINUOUS_PICTURE.
            if (!continuousFocusSupported) {
                try {
                    if (this.camera != null) {
                        val parameters = this.camera!!.parameters
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                        this.camera!!.parameters = parameters
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (focusCallback != null) {
                // Type 1 with a null rect signals that focusing finished.
                focusCallback?.onFocusCallBack(1, null)
            }
        }
    }

    private fun chooseBestPreviewSize(
        viewWidth: Int,
        viewHeight: Int,
        sizes: List<Camera.Size>,
        defaultSize: Camera.Size
    ): Camera.Size? {
        // Compares the view's height-to-width ratio with each size's width-to-height ratio: a 1080
        // x 1920 view gives 1.78, so 16:9 is chosen, and a size such as 1920 x 1080 would match.
        val aspect = viewHeight.toFloat() / viewWidth
        val useAspect43 = abs(aspect - 4.0f / 3) < abs(aspect - 16.0f / 9)
        // Returns the first size, in list order, within 0.1 of the target ratio and with width at
        // least the view height, not the closest one; if none matches, defaultSize is used.
        for (size in sizes) {
            if (size.width < viewHeight) continue
            val sizeAspect = size.width.toFloat() / size.height
            if (useAspect43) {
                if (abs(sizeAspect - 4.0f / 3) < 0.100) {
                    return size
                }
            } else {
                if (abs(sizeAspect - 16.0f / 9) < 0.100) {
                    return size
                }
            }
        }
        return defaultSize
    }

    /**
     * 相机预览回调
     */
    interface PreviewFrameCallback {
        fun onPreviewFrame(tmp: ByteArray?)
    }

    /**
     * 对焦回调
     */
    interface FocusCallback {
        /**
         * type is 0 with the touched rect when a tap focus starts and 1 with null when focusing
         * completes.
         */
        fun onFocusCallBack(type: Int, rect: Rect?)
    }

    interface CameraOpenCallback {
        fun cameraOpenCallBack(success: Boolean)
    }

    fun setCameraPreviewListener(mCameraPreviewListener: PreviewFrameCallback) {
        previewCallback = mCameraPreviewListener
    }

    companion object {
        /**
         * Compared case-sensitively with Build.MANUFACTURER.
         */
        private const val FOCUS_MODE_SAMSUNG = "samsung"
    }

    fun clearCallbacks() {
        // After this, frames, focus events and the result of an open still running are no longer
        // delivered.
        previewCallback = null
        focusCallback = null
        openCallback = null
    }

    fun getDisplayOrientation(): Int {
        return displayOrientation
    }

    fun getPreviewWidth(): Int {
        return previewWidth
    }

    fun getPreviewHeight(): Int {
        return previewHeight
    }
}
