/*
 * Runs offline OCR on courier labels through one process-wide manager that wraps a licensed
 * recognizer and a single worker thread. Callers call init first: it builds the executor and
 * checks the license on a separate thread, and the result arrives through the callback's
 * onInitResult. After that, scanFile queues a ScanTask for an image file and submitPreview queues
 * a PreviewTask for a raw NV21 camera frame. Both tasks check the initialized flag, take the
 * shared lock without waiting, call PredictorWrapper.recognize, and report the first phone number
 * and first barcode back through the same callback. release stops the worker and clears the
 * callback and flag, so init must be called again before more work is accepted.
 */
package com.brirafen.ocr.baidu.v2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.text.TextUtils
import android.util.Log
import com.brirafen.ocr.bean.OcrOrderDetail
import com.brirafen.ocr.bean.PreviewInfo
import ocr.OcrCallback as OcrResultCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * 百度遍历ocr识别管理
 */
class DyOcrForBdManager {
    companion object {
        /**
         * Lazy singleton: the SYNCHRONIZED mode makes concurrent first callers get the same
         * manager.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DyOcrForBdManager()
        }


        /**
         * Runs on the thread started by init, so it blocks only that thread. BaiduInit.init
         * returns an error message on failure, and an empty or null result means success.
         */
        private fun runLicenseCheck(
                mContext: Context,
                licenseKey: String,
                licenseName: String,
                instance: DyOcrForBdManager,
                callback: OcrResultCallback?
        ) {
            try {
                val result = BaiduInit.init(mContext.applicationContext, licenseKey, licenseName)
                if (!TextUtils.isEmpty(result)) {
                    instance.setInitialized(false)
                    callback?.onInitResult(false, result)
                } else {
                    instance.setInitialized(true)
                    callback?.onInitResult(true, "模型初始化成功")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onInitResult(false, "ocr初始化异常")
            }
        }
    }

    /**
     * Read in each task's finally block. When true, ScanTask deletes the source image file after
     * recognition, whether or not recognition succeeded.
     */
    private var deleteTempFiles: Boolean = true
    private var logEnabled: Boolean = true

    /**
     * 是否初始化
     */
    private var initialized = false

    /**
     * 识别回调
     */
    private var callback: OcrResultCallback? = null

    /**
     * 资源锁
     */
    private val lock = ReentrantLock()

    private var executor: ExecutorService? = null

    /**
     * Capacity 1 is created once and reused by every executor that init builds. With one task
     * running and one waiting, a further submit is rejected by ThreadPoolExecutor's default abort
     * policy with RejectedExecutionException.
     */
    private var taskQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue(1)

    private var context: Context? = null

    /**
     * Returns true only when a previous license check already succeeded. Otherwise it returns
     * false right away, and success or failure comes later through callback.onInitResult. The
     * executor is rebuilt before that check, so calling init after release restores task
     * submission.
     */
    fun init(
            mContext: Context,
            licenseKey: String,
            licenseName: String,
            callback: OcrResultCallback?,
            deleteTempFiles: Boolean = true
    ): Boolean {
        this.deleteTempFiles = deleteTempFiles
        this.callback = callback
        if (executor == null || executor!!.isShutdown) {
            // 当任务提交到executor后,如果当前线程量小于corePoolSize,则新建线程,否则交给blockingQueue排队
            // blockingQueue规定为1
            executor = ThreadPoolExecutor(
                    1, // 核心线程量
                    1, // 最大线程数量
                    0, // 存活时间
                    TimeUnit.MILLISECONDS,
                    taskQueue,
                    Executors.defaultThreadFactory()
            )
        }
        if (initialized) {
            return true
        }
        // Context is stored only on the first path, so a repeat call after success keeps the
        // earlier context.
        context = mContext
        Thread {
            runLicenseCheck(mContext, licenseKey, licenseName, this, callback)
        }.start()
        return false
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * shutdownNow interrupts a task that is still running. Clearing the callback means any task
     * that finishes later reports to nobody. Resetting initialized makes the next init run the
     * license check again.
     */
    fun release() {
        if (executor != null) {
            executor!!.shutdown()
            executor!!.shutdownNow()
            executor = null
        }
        callback = null
        initialized = false
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * 识别文件
     * @param trackingNumber 运单号
     * @param filePath 文件路径
     */
    fun scanFile(trackingNumber: String?, filePath: String) {
        // An empty path is dropped without any callback, unlike the other failure paths.
        if (filePath.isEmpty()) {
            return
        }
        try {
            // Rejection from the full one-slot queue, or a null executor after release, drops the
            // request silently.
            executor?.submit(ScanTask(trackingNumber, filePath))
        } catch (e: Exception) {
        }


    }

    fun submitPreview(data: ByteArray?, mPreviewInfo: PreviewInfo): Boolean {
        if (data == null) {
            // A null frame is the only case reported as a failure synchronously, on the caller's
            // thread.
            callback?.onRecognizeFailed("", "")
            return false
        } else {
            try {
                // True is returned once data is non-null, even if the executor rejected the task
                // above.
                executor?.submit(PreviewTask(data, mPreviewInfo))
            } catch (e: Exception) {
            }
            return true
        }

    }


    inner class ScanTask(
            private var trackingNumber: String?,
            private var filePath: String?
    ) : Runnable {

        private var bitmap: Bitmap? = null
        private var frameData: ByteArray? = null
        private var previewInfo: PreviewInfo? = null

        //占位
        private val placeholderRect = Rect(-1, -1, -1, 1)

        /**
         * Each early return before the try releases or never takes the lock. Only the try's
         * finally handles cleanup after the lock is held.
         */
        override fun run() {
            if (!isInitialized()) {
                Log.i("DyOcrForBdManager", "未初始化！")
                if (bitmap != null && !bitmap!!.isRecycled) {
                    bitmap?.recycle()
                }
                callback?.onRecognizeFailed(trackingNumber, "")
                return
            }
            CsLogger.logStackTrace("scan_baidu", "开始处理百度一帧")
            // tryLock does not wait: if the lock is already held, this request fails at once
            // instead of queueing behind the recognition that holds it.
            if (!lock.tryLock()) {

                Log.i("DyOcrForBdManager", "识别中")
                callback?.onRecognizeFailed(trackingNumber, "")
                return
            }
            if (bitmap == null && frameData == null) {
                if (filePath.isNullOrEmpty()) {
                    callback?.onRecognizeFailed(trackingNumber, "")
                    lock.unlock()
                    return
                }
            }

            // Keeps only the first entry of each result list. The caller's tracking number wins,
            // and the recognized barcode is used only when none was passed in.
            fun handleResult(ocrResult: OcrOrderDetail?) {
                val arrPhone = ocrResult?.RecipientPhoneNumber
                var phone = ""
                arrPhone?.let {
                    if (it.isNotEmpty()) {
                        phone = it[0].Value
                    }
                }
                var order = ""
                val arrOrder = ocrResult?.ExpressNumbersBarcode
                arrOrder?.let {
                    if (it.isNotEmpty()) {
                        order = it[0].Value
                    }
                }
                if (TextUtils.isEmpty(trackingNumber)) {
                    trackingNumber = order
                }
                callback?.onRecognized(trackingNumber, phone, ocrResult)
            }

            var file: File? = null
            try {
                when {
                    // 识别单张图片
                    bitmap == null && frameData == null -> {
                        // When the file is missing, file is still assigned, so the finally block
                        // can log its path.
                        file = File(filePath ?: "")
                        if (file.exists()) {
                            bitmap = BitmapFactory.decodeFile(filePath)
                            // decodeFile returns null for an unreadable image, and that null
                            // bitmap is passed to recognize unchanged.
                            handleResult(PredictorWrapper.recognize(context, bitmap))
                        } else {
                            callback?.onRecognizeFailed(trackingNumber, "")
                        }
                    }
                    // 识别已有的图片
                    bitmap != null -> {
                        handleResult(PredictorWrapper.recognize(context, bitmap))
                    }
                    // 识别预览图片
                    previewInfo != null -> {
                        val ocrResult = if (bitmap != null) {
                            val rect = previewInfo!!.findViewRect
                            val desBitmap = Bitmap.createBitmap(
                                    bitmap!!, rect.x, rect.y, rect.width, rect.height
                            )
                            val result = PredictorWrapper.recognize(context, desBitmap)
                            desBitmap.recycle()
                            result!!
                        } else {
                            OcrOrderDetail()
                        }
                        handleResult(ocrResult)
                    }
                    else -> {
                        callback?.onRecognizeFailed(trackingNumber, "")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onRecognizeFailed(trackingNumber, "")
            } finally {
                // Recycles the decoded image so native pixel memory is freed as soon as the task
                // ends, not when the task object is collected.
                if (bitmap != null && !bitmap!!.isRecycled) {
                    bitmap?.recycle()
                }
                bitmap = null
                frameData = null
                // 删除
                if (deleteTempFiles) {
                    CsLogger.log("scan_baidu", "百度一帧处理完成,删除文件: $trackingNumber -> ${file?.absolutePath}")
                    file?.delete()
                }
                // Unlocking only here, after cleanup, keeps the next task from starting until this
                // bitmap and file are released.
                lock.unlock()
            }
        }
    }

    /**
     * Converts NV21 to a bitmap by compressing to JPEG at quality 80 and decoding it again. Any
     * exception returns null, which the caller's bitmap!! turns into a reported failure.
     */
    private fun yuvToBitmap(data: ByteArray, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
            val outputStream = ByteArrayOutputStream()
            val rect = Rect(0, 0, width, height)
            yuvImage.compressToJpeg(rect, 80, outputStream)
            val jpegData = outputStream.toByteArray()
            bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
            outputStream.close()
        } catch (e: Exception) {

        }
        return bitmap
    }

    inner class PreviewTask(
            private var frameData: ByteArray?, mPreviewInfo: PreviewInfo
    ) : Runnable {
        private var croppedBitmap: Bitmap? = null

        /**
         * Starts empty, so the check below always replaces it with the recognized barcode, or with
         * an empty string when none is found.
         */
        private var trackingNumber: String = ""

        private var previewInfo: PreviewInfo = mPreviewInfo

        override fun run() {
            if (!isInitialized()) {
                Log.i("DyOcrForBdManager", "未初始化！")
                callback?.onRecognizeFailed(trackingNumber, "")
                return
            }
            if (!lock.tryLock()) {

                Log.i("DyOcrForBdManager", "识别中")
                callback?.onRecognizeFailed(trackingNumber, "")
                return
            }
            if (frameData == null) {
                callback?.onRecognizeFailed(trackingNumber, "")
                lock.unlock()
                return
            }
            try {
                CsLogger.logWithElapsed(
                        "scan_baidu",
                        "(2.2)开始预处理图片:  (${previewInfo.preWidth},${previewInfo.preHeight})",
                        true
                )

                // The frame is decoded at preview size, before any rotation.
                val bitmap = yuvToBitmap(frameData!!, previewInfo.preWidth, previewInfo.preHeight)

                // 按预览角度旋转；setRotate 会重置之前的 postScale
                val matrix = Matrix()
                matrix.postScale(-1F, 1F)
                matrix.setRotate(previewInfo.preDegrees.toFloat())
                // With a 90 or 270 degree rotation the output swaps dimensions, for example
                // 1920x1080 becomes 1080x1920. The crop rectangle below is therefore in rotated
                // coordinates.
                val rotatedBitmap = Bitmap.createBitmap(
                        bitmap!!,
                        0,
                        0,
                        previewInfo.preWidth,
                        previewInfo.preHeight,
                        matrix,
                        true
                )
                // createBitmap can return the source instance itself, for example at 0 degrees.
                // Recycling it would then destroy the rotated image.
                if (rotatedBitmap !== bitmap) {
                    bitmap.recycle()
                }
                // 裁剪

                val rect = previewInfo.findViewRect
                // The rect must fit inside the rotated bitmap, or createBitmap throws and the
                // catch reports failure.
                croppedBitmap =
                        Bitmap.createBitmap(rotatedBitmap, rect.x, rect.y, rect.width, rect.height)
                rotatedBitmap.recycle()
                CsLogger.log(
                        "scan_baidu",
                        "开始识别图片(2.2):  (${croppedBitmap?.width},${croppedBitmap?.height})"
                )
                // The lock is still held during recognition, so concurrent requests fail at
                // tryLock instead of competing for the recognizer.
                val ocrResult = PredictorWrapper.recognize(context, croppedBitmap)

                val arrPhone = ocrResult?.RecipientPhoneNumber
                var phone = ""
                arrPhone?.let {
                    if (it.isNotEmpty()) {
                        phone = it[0].Value
                    }
                }
                var order = ""
                val arrOrder = ocrResult?.ExpressNumbersBarcode
                arrOrder?.let {
                    if (it.isNotEmpty()) {
                        order = it[0].Value
                    }
                }
                if (TextUtils.isEmpty(trackingNumber)) {
                    trackingNumber = order
                }
                CsLogger.log("scan_baidu", "百度一帧处理完成: $trackingNumber")
                callback?.onRecognized(trackingNumber, phone, ocrResult)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onRecognizeFailed(trackingNumber, "")
            } finally {
                // Only the cropped bitmap is left to free here. The decoded and rotated bitmaps
                // were recycled in the try block.
                if (croppedBitmap != null && !croppedBitmap!!.isRecycled) {
                    croppedBitmap?.recycle()
                }
                croppedBitmap = null
                frameData = null
                if (deleteTempFiles) {
                    // Preview frames have no file behind them, so nothing is deleted and the log
                    // shows a null path.
                    CsLogger.log("scan_baidu", "百度一帧处理完成,删除文件: $trackingNumber -> ${null}")
                }
                lock.unlock()
            }
        }
    }

}
