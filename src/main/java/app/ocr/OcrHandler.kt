/*
 * Drives a DyOcrView camera scanner for an activity. startScanSafe starts OCR with the current
 * scan model, and the view then reports through the ScanListener overrides, where onResultReceived
 * throttles, validates and deduplicates express numbers and phone numbers before passing them to
 * the ResultListener. captureOneShotPreview grabs one preview frame as JPEG bytes. savePhoto
 * rotates, watermarks and writes such bytes on an IO thread, and UploadObserver then compresses
 * the file on the main thread and hands it to photoCallback. The callbacks share mutable scan
 * state: last results, vibration flag, flashlight flag, scan model and last scan time; imageUrls
 * maps each saved key to its image URL.
 */
package app.ocr

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Vibrator
import android.util.Log
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.utils.BitmapUtil
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SpannableUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.ocr.DyOcrView
import com.brirafen.ocr.ViewFinderView
import com.brirafen.ocr.ViewFinderViewV2
import com.brirafen.ocr.bean.OcrOrderDetail
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import camera.PreviewCallback as OnPreviewFrameListener

/**
 * 封装 OCR 扫描生命周期：启动 / 释放 / 拍照 / 闪光灯 / 结果回调
 */
class OcrHandler(
    private val activity: Activity,
    private val ocrView: DyOcrView?,
    private val finderView: ViewFinderView?,
    private val finderViewV2: ViewFinderViewV2?,
) : DyOcrView.ScanListener {

    companion object {
        private const val LOG_TAG = "ocrhandler"
    }

    interface ResultListener {
        /** expressNo 可能为null（仅手机号模式），phoneNum 可能不是有效手机号 */
        fun onResult(expressNo: String?, phoneNum: String, detail: OcrOrderDetail?)
    }

    interface PhotoCallback {
        /**
         * Called only after compression succeeds; bitmap is whatever BitmapFactory.decodeFile
         * returned for the saved path, so it can be null.
         */
        fun onPhotoSaved(bitmap: Bitmap?, file: File, imageName: String?)
    }

    private var resultListener: ResultListener? = null
    var photoCallback: PhotoCallback? = null

    private val vibrator: Vibrator =
        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Most recent express number and valid phone number that were forwarded; scan model 3 compares
     * against them to suppress repeated callbacks.
     */
    private var lastExpressNo: String? = null
    private var lastPhoneNum: String? = null
    /**
     * Set once a repeated result has vibrated, so further repeats stay silent until a new result
     * is forwarded.
     */
    private var vibrated = false
    /**
     * Tracks only the flashlight commands sent through this handler; toggleFlashlight decides its
     * next action from it.
     */
    private var flashlightOn = false
    /**
     * Time in ms of the last accepted scan result, used for the 200 ms throttle in
     * onResultReceived.
     */
    private var lastScanTime = 0L
    private var phoneModel: String = "ocr_phone_model_high"
    /**
     * startScan passes this to the SDK, and onResultReceived acts only for the values 3 and 4.
     */
    private var scanModel = 3
    /**
     * Drawn on every saved photo by savePhoto together with the waybill key.
     */
    private val cabinetLabel = "投柜"

    /** key=expressNo, value=imageUrl */
    val imageUrls = ConcurrentHashMap<String, String>()

    // ============ 公共方法 ============

    fun startScanSafe() {
        // Exceptions from starting the scan are only printed, so the caller gets no signal that
        // scanning failed.
        try {
            startScan()
        } catch (e: Exception) {
            e.printStackTrace()
            println("getMessage${e.message}")
        }
    }

    fun releaseOcr() {
        // Unlike releaseOcrView, this also clears the view through SpannableUtils and removes its
        // child views; it does nothing when ocrView is null.
        ocrView?.let {
            SpannableUtils.clearView(it)
            it.releaseView()
            it.removeAllViews()
        }
    }

    fun releaseOcrView() {
        ocrView?.releaseView()
    }

    fun turnOnFlashlight() {
        flashlightOn = true
        ocrView?.openFlashlight()
    }

    fun turnOffFlashlight() {
        flashlightOn = false
        ocrView?.closeFlashlight()
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun setPhoneModel(model: String) {
        phoneModel = model
    }

    /**
     * 设置扫描模型，自动同步到 OCR SDK。
     */
    fun setScanModel(model: Int) {
        // The field is stored even when ocrView is null, so a later startScan still passes the
        // chosen model to the SDK.
        scanModel = model
        ocrView?.setOcrScanModel(scanModel)
    }

    /**
     * 同 [setScanModel]。
     */
    fun applyScanModel(model: Int) {
        setScanModel(model)
    }

    /**
     * Throws NullPointerException when the handler was built without an ocrView.
     */
    fun getPreviewDegrees(): Int = ocrView!!.getPreDegrees()

    /**
     * 切换闪光灯，返回切换后的状态（true=已开启）。
     */
    fun toggleFlashlight(): Boolean {
        // Example: with flashlightOn false, this calls turnOnFlashlight and returns true.
        if (flashlightOn) turnOffFlashlight() else turnOnFlashlight()
        return flashlightOn
    }

    /**
     * 拍照：请求单张预览帧，转为 JPEG 后回调。
     * @param callback 拍照完成回调，参数依次为：JPEG 图片字节、相机对象
     */
    fun captureOneShotPreview(callback: OnPreviewFrameListener) {
        // ocrView must be non-null or the !! throws; when there is no camera the method returns
        // quietly and callback never runs.
        if (ocrView!!.getCamera() == null) return
        // Preview is intercepted while the one-shot frame is pending, and every exit path below
        // clears the flag and restarts preview.
        ocrView.isInterceptedPreview(true)
        try {
            ocrView.getCamera()!!.setOneShotPreviewCallback(Camera.PreviewCallback { bytes, camera ->
                if (bytes == null || bytes.isEmpty()) {
                    ocrView.isInterceptedPreview(false)
                    ocrView.startOnShotPreview()
                    return@PreviewCallback
                }
                try {
                    val previewSize = camera.parameters.previewSize
                    // The frame is read as NV21 at the current preview size; for example, a
                    // 1280x720 preview is compressed whole at JPEG quality 80.
                    val image = YuvImage(bytes, ImageFormat.NV21, previewSize.width, previewSize.height, null)
                    val stream = ByteArrayOutputStream()
                    image.compressToJpeg(
                        Rect(0, 0, previewSize.width, previewSize.height),
                        80,
                        stream
                    )
                    val rawData = stream.toByteArray()
                    // callback receives the JPEG bytes, not the raw frame, together with the
                    // camera.
                    callback.onPreviewFrame(rawData, camera)
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ocrView.isInterceptedPreview(false)
                    ocrView.startOnShotPreview()
                } finally {
                    // This finally block also runs after success, and when callback throws
                    // something other than IOException, so preview is always restored before the
                    // exception propagates.
                    ocrView.isInterceptedPreview(false)
                    ocrView.startOnShotPreview()
                }
            })
        } catch (e: Exception) {
            // Catches failures while registering the callback, such as the camera becoming null
            // between the check above and this call.
            e.printStackTrace()
            ocrView.isInterceptedPreview(false)
            ocrView.startOnShotPreview()
        }
    }

    /**
     * 保存图片：水印处理 → 保存到本地 → 压缩后回调
     */
    fun savePhoto(key: String, rawData: ByteArray, imageName: String?, degrees: Int) {
        Log.e("expressNo", key)
        val externalFilesDir = MyApplication.getInstance().getExternalFilesDir("deliveryPicture")
        // The file is named after key, so saving the same key again overwrites the earlier photo.
        val filePath = externalFilesDir?.path + "/" + key + ".jpg"
        // The image URL is recorded under the key before the file is written; it is removed
        // again if saving fails.
        imageUrls["" + key] = "http://resource.courier.example/appExpressIn/$imageName"
        val startTime = System.currentTimeMillis()
        // Nothing runs until the subscribe call below, and the work then happens on an IO thread.
        val watermarkObservable = Observable.create<String> { emitter ->
            var bos: BufferedOutputStream? = null
            try {
                val options = BitmapFactory.Options()
                // RGB_565 uses less memory per pixel than the default ARGB_8888 for this decode.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                val rawBitmap = BitmapFactory.decodeByteArray(rawData, 0, rawData.size, options)
                if (rawBitmap == null) {
                    // Undecodable bytes go to onError, so UploadObserver removes the image URL
                    // recorded above.
                    emitter.onError(NullPointerException("bitmap is null"))
                    return@create
                }
                // Rotation happens before watermarking, so the watermark is placed on the final
                // orientation.
                val rotatedBitmap = BitmapUtil.rotateBitmap(degrees, rawBitmap)
                val bitmap = BitmapUtil.addWatermark(rotatedBitmap!!, cabinetLabel, "单号: $key")
                val file = File(filePath)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                bos = BufferedOutputStream(FileOutputStream(file))
                // Quality 20 keeps the written file small; UploadObserver compresses it further
                // afterwards.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos)
                bos.flush()
                bos.close()
                bitmap.recycle()
                // Emits the path once and never calls onComplete, which UploadObserver ignores
                // anyway.
                emitter.onNext(filePath)
            } catch (e: Exception) {
                emitter.onError(e)
            } finally {
                if (bos != null) {
                    bos.flush()
                    bos.close()
                }
            }
        }
        // Results are observed on the main thread, so photoCallback and the failure handling run
        // there.
        watermarkObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadObserver(startTime, this, imageName, key))
    }

    // ============ OCR 扫描内部实现 ============

    private fun startScan() {
        LogUtils3.debugTagged(LOG_TAG, "初始化: ${ocrView} " + " ${finderView}" + "   ${finderViewV2}")
        if (ocrView == null) return
        // The current display rotation is passed so the SDK knows how the screen is turned
        // relative to the camera frames.
        val rotation = activity.windowManager.defaultDisplay.rotation
        ocrView.startOcrScan(
            rotation,
            this,
            1,
            activity.application,
            scanModel,
            "YOUR_OCR_AUTH_KEY",
            "idl_license_vis_express_form_senior01",
        )
        ocrView.setBarMatchesCount(1)
        ocrView.setPhoneMatchesCount(2)
        ocrView.setBarOrientation(BarOrientation.Horizontal)
        ocrView.setQRCodeEnable(true)
    }

    // ============ DyOcrView.ScanListener 回调 ============

    override fun onScanStateChanged(state: Boolean) {
        LogUtils3.debugTagged(LOG_TAG, "ocrsdk初始化结果: $state")
        if (!state) {
            // runOnUiThread keeps the toast on the main thread, whichever thread reports the
            // state.
            activity.runOnUiThread {
                ToastUtils.displayToast(activity, "sdk初始化失败")
            }
        }
    }

    override fun getTelRectArea(): Rect {
        // finderViewV2 takes precedence over finderView; an empty rect is returned when ocrView or
        // both finder views are missing.
        val telRectArea: Rect = if (ocrView != null) {
            if (finderViewV2 != null) {
                finderViewV2.getTelScanRegion(ocrView)
            } else {
                if (finderView != null) finderView.getTelScanRegion() else Rect(0, 0, 0, 0)
            }
        } else {
            Rect(0, 0, 0, 0)
        }
        LogUtils3.debugTagged(LOG_TAG, "切图区域: $telRectArea")
        return telRectArea
    }

    override fun getBarRectArea(): Rect? = null

    override fun onResultReceived(expressNo: String?, mscr: String?, detail: OcrOrderDetail?) {
        // A null phone result becomes an empty string, so listeners always get a non-null phoneNum
        // that may still fail phone validation.
        val phoneNum = mscr ?: ""
        // Example: a result at 1150 ms after one accepted at 1000 ms is dropped, and lastScanTime
        // stays 1000.
        if (System.currentTimeMillis() - lastScanTime < 200) return
        lastScanTime = System.currentTimeMillis()
        LogUtils3.debugTagged(
            LOG_TAG,
            "ocr扫描结果: scanmodel:$scanModel $expressNo, $phoneNum, ${LogUtils3.format(detail)}",
        )
        // Any other scan model value is logged but otherwise ignored.
        when (scanModel) {
            3 -> {
                // Model 3 requires a valid waybill number, so the phone check that follows only
                // matters for deduplication.
                if (!InputValidator.isValidWaybillNo10(expressNo)) return
                if (InputValidator.isValidWaybillNo10(expressNo) ||
                    InputValidator.isPhoneNumber(phoneNum)
                ) {
                    // 与上次结果相同时只振动一次，不重复回调
                    if (!InputValidator.equalsNonNull(expressNo, lastExpressNo) ||
                        (InputValidator.isPhoneNumber(phoneNum) && lastPhoneNum != phoneNum)
                    ) {
                        // Example: express A is forwarded; A again with no new valid phone
                        // vibrates once; a third A does nothing; A with a new valid phone is
                        // forwarded again.
                        vibrated = false
                        lastExpressNo = expressNo
                        // An invalid phone never overwrites the last valid one.
                        if (InputValidator.isPhoneNumber(phoneNum)) {
                            lastPhoneNum = phoneNum
                        }
                        resultListener?.onResult(expressNo, phoneNum, detail)
                    } else if (!vibrated) {
                        vibrated = true
                        vibrate()
                    }
                }
            }

            4 -> {
                // A valid phone switches the handler to model 3 before the callback, which gets a
                // null express number; lastExpressNo is left unchanged.
                if (InputValidator.isPhoneNumber(phoneNum)) {
                    lastPhoneNum = phoneNum
                    applyScanModel(3)
                    resultListener?.onResult(null, phoneNum, detail)
                }
            }
        }
    }

    fun vibrate() {
        // Vibrates for 30 ms, and only on devices that report a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(30L)
        }
    }

    // ============ 内部类 ============

    /**
     * 图片保存完成后压缩图片，成功时回调 photoCallback。
     */
    class UploadObserver(
        private val startTime: Long,
        private val handler: OcrHandler,
        private val imageName: String?,
        private val key: String,
    ) : Observer<String> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(s: String) {
            handlePhoto(s)
        }

        override fun onError(e: Throwable) {
            // A failed save is printed and its recorded image URL dropped; photoCallback is not called.
            handler.imageUrls.remove("" + key)
            println("拍照失败$key")
        }

        override fun onComplete() {}

        private fun handlePhoto(s: String) {
            // The elapsed time is measured from the start of savePhoto, covering decode, watermark
            // and write.
            LogUtils3.debugTagged("uploadphoto", "保存图片: 耗时\${${System.currentTimeMillis() - startTime}}")
            // The bitmap is decoded before compressImageToLimit runs on the same path, so it shows
            // the file as savePhoto wrote it.
            val bitmap = BitmapFactory.decodeFile(s)
            val file = File(s)
            // photoCallback fires only when compression reports success; otherwise nothing is
            // called and the image URL stays in imageUrls.
            BitmapUtils.compressImageToLimit(
                s,
                -1, 200, false,
            ).also { success ->
                if (success) {
                    handler.photoCallback?.onPhotoSaved(bitmap, file, imageName)
                }
            }
        }
    }
}
