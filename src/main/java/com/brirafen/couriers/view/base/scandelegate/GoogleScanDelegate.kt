/*
 * Reads back-camera frames through CameraX, finds a CODE_128 barcode with either ML Kit or the HMS
 * scan analyzer, and hands accepted codes to a ScanCallback. initializeScanner must run before
 * onStart, because it sets the listener, executor, preview view and both engines that
 * startCameraProvider and processImageProxy use. Each analysis frame goes through
 * processImageProxy, which checks the scanEnabled flag, decodes the frame, converts it to a
 * Bitmap, may check the code against the on-screen scan region, and passes the result to
 * dispatchResult. pauseScan and resumeScan toggle scanEnabled, so frames are dropped while one
 * result is being handled.
 */
package com.brirafen.couriers.view.base.scandelegate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.ocr.baidu.v2.PredictorWrapper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.huawei.hms.ml.scan.HmsScanAnalyzer
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.huawei.hms.mlsdk.common.MLFrame
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleScanDelegate : ScanDelegate {
    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var huaweiAnalyzer: HmsScanAnalyzer
    /**
     * Read once from preferences in initializeScanner; false, the default, selects the HMS
     * analyzer and true selects ML Kit.
     */
    private var useGoogleEngine: Boolean = false

    private lateinit var cameraExecutor: ExecutorService
    private lateinit var context: FragmentActivity
    private lateinit var resultListener: ScanCallback
    private  var camera: Camera? = null
    private var previewView: PreviewView? = null
    /**
     * Checked both before a frame is decoded and again when a decode result arrives; pauseScan
     * clears it as soon as a code is found, and the rejection paths set it again.
     */
    private var scanEnabled = true

    /**
     * 将 yuv 转换为 byte array
     */
    private fun extractYuvBytes(imageProxy: ImageProxy): ByteArray {
        // Packs the three planes into one I420 array with no row padding; for a 4x4 frame the
        // result has 24 bytes, with Y at 0..15, U at 16..19 and V at 20..23.
        val planes = imageProxy.planes
        val width = imageProxy.width
        val height = imageProxy.height

        // 输出为 I420 格式：Y 平面，之后依次为 U 平面和 V 平面
        val yuvBytes = ByteArray(width * height * 3 / 2)
        var yPos = 0

        // Y 平面数据提取
        val yPlane = planes[0]
        val yBuffer = yPlane.buffer
        val rowStride = yPlane.rowStride
        val pixelStride = yPlane.pixelStride

        // Y 提取：按 rowStride 逐行复制
        for (row in 0 until height) {
            // Each row starts at row * rowStride, so padding at the end of a row is skipped; only
            // width bytes are taken per row, which assumes a Y pixelStride of 1. A buffer shorter
            // than this throws, and imageProxyToBitmap turns that into null.
            yBuffer.position(row * rowStride)
            yBuffer.get(yuvBytes, yPos, width)
            yPos += width
        }

        val uPlane = planes[1]
        val vPlane = planes[2]
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val uRowStride = uPlane.rowStride
        val vRowStride = vPlane.rowStride
        val uPixelStride = uPlane.pixelStride
        val vPixelStride = vPlane.pixelStride

        // Chroma is subsampled by two in each direction; integer division floors odd sizes.
        val uvHeight = height / 2
        val uvWidth = width / 2

        // V 平面紧跟在 U 平面之后
        var uvPos = uvWidth * uvHeight + yPos

        for (row in 0 until uvHeight) {
            for (col in 0 until uvWidth) {
                // pixelStride handles interleaved chroma planes: with a pixelStride of 2 and a
                // rowStride of 1080, row 1 column 3 reads index 1080 + 6 = 1086. Absolute gets
                // leave the buffer positions unchanged.
                val uBufferIndex = row * uRowStride + col * uPixelStride
                val vBufferIndex = row * vRowStride + col * vPixelStride

                val uValue = uBuffer.get(uBufferIndex)
                val vValue = vBuffer.get(vBufferIndex)

                // yPos now serves as the U write cursor, while uvPos fills the V plane.
                yuvBytes[yPos++] = uValue // U
                yuvBytes[uvPos++] = vValue // V
            }
        }

        return yuvBytes
    }

    private fun dispatchResult(rawValue: String, bitmap: Bitmap, rect: android.graphics.Rect?) {
        // normalizeBarcode picks the branch: a non-null result ends handling here, a non-empty one
        // is delivered through onCodeScanned, and an empty one is dropped without a callback; both
        // of these resume scanning.
        val sanitizedValue = normalizeBarcode(rawValue)

        // 已被过滤处理的结果直接回调
        if (sanitizedValue != null) {
            if (sanitizedValue != "") {
                val currentValue = sanitizedValue
                context.runOnUiThread { resultListener.onCodeScanned(currentValue) }
            }
            resumeScan()
            return
        }

        // 验证是否是合法的单据号/面单号
        val finalSanitized = InputValidator.normalizeCode(rawValue)
        if (!isValidBarcode(finalSanitized)) {
            resumeScan()
            return
        }

        // 执行 OCR 识别逻辑
        resultListener.onScanTimeout(100)
        LogUtils3.debugTagged("scan", "ocr开始识别")
        val detail = PredictorWrapper.recognize(context, bitmap)

        context.runOnUiThread {
            resultListener.onOrderScanned(finalSanitized, detail, bitmap)
        }
    }

    /**
     * Maps the code's border from image pixels to preview-view pixels and tests it against the
     * listener's scan region; a missing border or a missing region counts as inside. The border is
     * treated as coordinates of the upright image, so width and height swap for a 90 or 270 degree
     * rotation. Overlapping the region is enough, and the code need not lie fully inside it.
     */
    private fun isWithinScanArea(resultBorder: android.graphics.Rect?, imageProxy: ImageProxy): Boolean {
        if (resultBorder == null) return true

        val scanRect = resultListener.getScanRegion() ?: return true
        val rotation = imageProxy.imageInfo.rotationDegrees
        val isRotated = rotation == 90 || rotation == 270

        // 旋转后图像的宽高
        val imgW = if (isRotated) imageProxy.height else imageProxy.width
        val imgH = if (isRotated) imageProxy.width else imageProxy.height

        val vw = previewView!!.width.toFloat()
        val vh = previewView!!.height.toFloat()

        // FILL_CENTER 缩放比例
        val scale = maxOf(vw / imgW, vh / imgH)

        // 计算图像在屏幕上的总尺寸
        val scaledW = imgW * scale
        val scaledH = imgH * scale

        // 计算偏移量（居中模式）
        val dx = (vw - scaledW) / 2
        val dy = (vh - scaledH) / 2

        // 转换坐标
        val left = resultBorder.left * scale + dx
        val top = resultBorder.top * scale + dy
        val right = resultBorder.right * scale + dx
        val bottom = resultBorder.bottom * scale + dy

        val barcodeRectOnScreen = android.graphics.Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        return android.graphics.Rect.intersects(scanRect, barcodeRectOnScreen)
    }

    @androidx.camera.core.ExperimentalGetImage
    companion object {
        /** 供 ScanAnalyzerAdapter 转交一帧 */
        @JvmStatic
        fun analyzeImageProxy(delegate: GoogleScanDelegate, imageProxy: ImageProxy) {
            // Forwards to the private processImageProxy, so frames fed from outside go through the
            // same scanEnabled gate and close handling.
            delegate.processImageProxy(imageProxy)
        }
    }

    /**
     * Runs once per frame. Every path has to close imageProxy, because with KEEP_ONLY_LATEST
     * CameraX delivers no further frames until the current one is closed.
     */
    private fun processImageProxy(imageProxy: ImageProxy) {
        if (!scanEnabled) {
            imageProxy.close()
            return
        }
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            imageProxy.close()
            return
        }

        if (useGoogleEngine) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // ML Kit decodes asynchronously, and the frame is closed in the complete listener
            // instead of right away, so it stays open while the task is pending.
            barcodeScanner.process(inputImage).addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty() && scanEnabled) {
                    val barcode = barcodes[0]
                    val rawValue = barcode.rawValue
                    if (TextUtils.isEmpty(rawValue)) return@addOnSuccessListener
                    // Pausing before the slower bitmap conversion keeps later frames from
                    // producing a second result.
                    pauseScan()
                    val capturedBitmap = imageProxyToBitmap(imageProxy)
                    LogUtils3.debugTagged("scan", "google识别到面单:$rawValue, ${Thread.currentThread().name}")
                    if (capturedBitmap == null) {
                        LogUtils3.debugTagged("", "Google识别到图片为空")
                        resumeScan()
                        return@addOnSuccessListener
                    }
                    // The area check applies only when the listener reports isScanEnabled as true;
                    // otherwise a code at any position is accepted.
                    if (resultListener.isScanEnabled()) {
                        if (!isWithinScanArea(barcode.boundingBox, imageProxy)) {
                            LogUtils3.debugTagged("", "不在中间")
                            resumeScan()
                            return@addOnSuccessListener
                        }
                    }

                    // dispatchResult may run OCR, so it moves to a Default-dispatcher coroutine
                    // tied to the activity's lifecycle.
                    context.lifecycleScope.launch(Dispatchers.Default) {
                        dispatchResult(rawValue!!, capturedBitmap, barcode.boundingBox)
                    }
                }
            }.addOnCompleteListener { imageProxy.close() }
        } else {
            try {
                // HMS decodes synchronously on the camera executor, so the whole result path, OCR
                // included, blocks this thread while newer frames are dropped by the backpressure
                // strategy.
                val image = MLFrame.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                val sparse = huaweiAnalyzer.analyseFrame(image)

                if (sparse != null && sparse.size() != 0 && scanEnabled) {
                    val resultValue = sparse.valueAt(0)
                    val rawValue = resultValue?.originalValue

                    LogUtils3.debugTagged("scan", "华为识别到面单:$rawValue, ${Thread.currentThread().name}")

                    // An empty value returns before pauseScan, so scanning stays enabled.
                    if (TextUtils.isEmpty(rawValue)) {
                        imageProxy.close()
                        return
                    }
                    // 已识别到单据号
                    pauseScan()
                    val capturedBitmap = ImageProxyConverter.toBitmap(context, imageProxy)
                    LogUtils3.debugTagged("scan", "获取到图片")
                    if (capturedBitmap == null) {
                        LogUtils3.debugTagged("scan", "识别到内容图片为空")

                        imageProxy.close()
                        resumeScan()
                        return
                    }
                    if (resultListener.isScanEnabled()) {
                        if (!isWithinScanArea(resultValue.borderRect, imageProxy)) {
                            LogUtils3.debugTagged("", "不在中间")
                            resumeScan()
                            return
                        }
                    }

                    dispatchResult(rawValue!!, capturedBitmap, resultValue.borderRect)
                }
            } catch (e: Exception) {
                // Any decode or conversion failure re-enables scanning, and finally closes the
                // frame on every HMS path.
                Log.e("BaseScanning", "Frame analysis failed", e)
                resumeScan()
            } finally {
                imageProxy.close()
            }
        }
    }

    private fun startCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider future completes asynchronously; this listener runs on the main executor,
        // where the use cases are bound.
        cameraProviderFuture.addListener(Runnable {
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(previewView!!.surfaceProvider)
            }
            // KEEP_ONLY_LATEST drops frames that arrive while processImageProxy is still busy and
            // keeps only the newest one queued.
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            // The single-thread cameraExecutor means frames are analysed one at a time.
            imageAnalysis.setAnalyzer(cameraExecutor, ImageAnalysis.Analyzer { imageProxy -> processImageProxy(imageProxy) })

            // Select back camera as default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // unbindAll clears earlier bindings, so a repeated onStart does not bind the use
                // cases twice; a binding failure is only logged and camera stays null.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    context, cameraSelector, preview, imageAnalysis
                )
            } catch (e: Exception) {
                Log.e("BaseScanning", "Binding failed", e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Stops only the handling of new frames and pending results; the camera keeps streaming.
     */
    override fun pauseScan() {
        scanEnabled = false
    }
    override fun resumeScan() {
        scanEnabled = true
    }

    /**
     * 初始化扫描器
     */
    override fun initializeScanner(
        activity: FragmentActivity, container: FrameLayout, listener: ScanCallback
    ) {
        // Every lateinit field is set here, so onStart must not run before this method.
        resultListener = listener
        cameraExecutor = Executors.newSingleThreadExecutor()
        this.context = activity
        previewView = PreviewView(activity)

        container.addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        useGoogleEngine = PrefsUtils.getBoolean(this.context, "SP_SCAN_ENGINE_CONFIG", false)
        // Both engines are built whatever the preference says, and both accept only CODE_128.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_CODE_128
        ).build()
        barcodeScanner = BarcodeScanning.getClient(options)
        val options2 = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.CODE128_SCAN_TYPE).create()
        huaweiAnalyzer = HmsScanAnalyzer(options2)
        // The local copies let the destroy observer release exactly the instances created by this
        // call.
        val executor = cameraExecutor
        val scanner = barcodeScanner
        val analyzer = huaweiAnalyzer
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                executor.shutdown()
                scanner.close()
                analyzer.destroy()
            }
        })
    }

    /**
     * 将I420格式转换为Bitmap
     */
    fun convertI420ToBitmap(i420Data: ByteArray, width: Int, height: Int, rotationDegrees: Int): Bitmap {
        // Rebuilds NV21, the Y plane followed by interleaved V,U pairs, as YuvImage is given NV21
        // here; for a 4x4 frame, bytes 16..23 become V0 U0 V1 U1 V2 U2 V3 U3.
        val nv21 = ByteArray(i420Data.size)

        // Y 分量直接复制
        val ySize = width * height
        System.arraycopy(i420Data, 0, nv21, 0, ySize)

        // U 和 V 分量需要交换（I420 的 UV 排列顺序与 NV21 不同）
        val uSize = ySize / 2 / 2

        // I420 中 U 和 V 是分开的平面，需要交错排列
        val uData = i420Data.copyOfRange(ySize, ySize + uSize)
        val vData = i420Data.copyOfRange(ySize + uSize, i420Data.size)

        // NV21 格式需要 VU 交错
        var uvIndex = ySize
        for (i in 0 until uSize) {
            nv21[uvIndex++] = vData[i] // V
            nv21[uvIndex++] = uData[i] // U
        }

        val yuvImage = android.graphics.YuvImage(
            nv21, android.graphics.ImageFormat.NV21, width, height, null
        )

        val out = ByteArrayOutputStream()
        // The JPEG round trip at quality 100 turns the full frame into a Bitmap.
        yuvImage.compressToJpeg(android.graphics.Rect(0, 0, width, height), 100, out)
        val jpegBytes = out.toByteArray()
        var bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)

        // Rotating by rotationDegrees gives an upright bitmap; a 90 degree turn swaps its width
        // and height.
        if (rotationDegrees != 0) {
            val matrix = android.graphics.Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            bitmap = android.graphics.Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true
            )
        }
        return bitmap
    }

    /**
     * Converts an ImageProxy to a Bitmap by extracting its YUV data and decoding it as JPEG.
     *
     * @return The converted Bitmap, or null if conversion fails.
     *
     */
    fun imageProxyToBitmap(imageProxy: ImageProxy): Bitmap? {
        return try {
            val yuvBytes = extractYuvBytes(imageProxy)
            val bitmap = convertI420ToBitmap(
                yuvBytes, imageProxy.width, imageProxy.height, imageProxy.imageInfo.rotationDegrees
            )
            bitmap
        } catch (e: Exception) {
            Log.e("Converter", "Final YUV to Bitmap conversion failed", e)
            e.printStackTrace()
            null
        }
    }

    override fun onStart() {
        // Each call binds the camera again through startCameraProvider, using the state set by
        // initializeScanner.
        startCameraProvider()
    }

}
