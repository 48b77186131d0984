/*
 * An abstract base activity that hosts a DyOcrView camera scanner, filters the waybill and phone
 * numbers it recognizes, and passes them to subclasses through onOrderScanned and onPhoneScanned.
 * initViews finds the OCR and finder views and starts scanning, after which the view calls
 * onResultReceived, which sends waybills through handleScanResult and phone numbers through
 * InputValidator. While the shared scanPaused flag is set, results are dropped. doWaitScan,
 * pauseScan and the product-tip flow set it, and a posted runnable or resumeScan clears it. A
 * one-shot capture intercepts the live preview, turns one NV21 frame into JPEG for a callback,
 * then restarts the preview, while onCreate and onDestroy pair EventBus registration with OCR view
 * release.
 */
package com.brirafen.couriers.view.base

import android.content.pm.ActivityInfo
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.hardware.Camera.Parameters
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.bean.event.OCRWaitEvent
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.SpannableUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.ocr.DyOcrView
import com.brirafen.ocr.ViewFinderView
import com.brirafen.ocr.bean.OcrOrderDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import camera.PreviewCallback
import java.io.ByteArrayOutputStream

/**
 * Subclasses supply the current order number and the two scan handlers. The layout must contain
 * dy_ocr_view and finderView, otherwise both fields stay null and most methods here do nothing.
 */
abstract class BasicPhoneActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    BaseManyMVVMActivity<VM, VB>(), DyOcrView.ScanListener {

    private var ocrView: DyOcrView? = null
    private var finderView: ViewFinderView? = null
    private var scanMode = 0
    private var vibrator: Vibrator? = null
    /**
     * Read only when initOcrScan passes it to startOcrScan, and initOcrScan sets it to 3 just
     * before, so a value stored through setOcrFrameCount is not sent to the view by the code here.
     */
    private var ocrFrameCount = 3
    private var scanPaused = false
    private var productTipDialog: MessageDialog? = null
    abstract fun getCurrentOrderNo(): String
    private var waitingForPlacement = false
    /**
     * Kept as a single field instance so removeCallbacks can find and cancel the runnable posted
     * earlier before a new one is posted.
     */
    private val clearPauseRunnable = Runnable { clearScanPause(this) }

    private val isScanPaused: Boolean
        get() = scanPaused

    companion object {
        private const val ocrTag = "YOUR_OCR_LICENSE_ID"
        private const val ocrTemplateId = "idl_license_vis_express_form_senior01"
        private fun clearScanPause(activity: BasicPhoneActivity<*, *>) {
            activity.scanPaused = false
        }

        /**
         * A failed start shows a toast. A successful start is silent.
         */
        private fun showSdkInitResult(initSuccess: Boolean, activity: BasicPhoneActivity<*, *>) {
            if (!initSuccess) {
                Toast.makeText(activity, "sdk初始化失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showProductTipDialog(callback: () -> Unit) {
        // When an order number is already set, this returns without calling the callback, so the
        // EAN-13 result is dropped.
        if (!TextUtils.isEmpty(getCurrentOrderNo())) return
        // The dialog is created once and reused. Each call replaces its listener, so the latest
        // callback is the one that runs.
        if (productTipDialog == null) {
            productTipDialog = MessageDialog(this)
        }
        val messageDialog = productTipDialog ?: return
        messageDialog.show()
        messageDialog.setTitleText("提示")
        messageDialog.setContentText(getString(R.string.string_product_tips))
        messageDialog.setEnterText("取消")
        messageDialog.setCancelText("继续入库")
        // The button labelled with the enter text triggers onConfirm, which pauses scanning. The
        // button labelled with the cancel text triggers onCancel, which runs the callback that
        // reports the order.
        messageDialog.setListener(
            object : MessageDialog.MessageDialogListener {
                override fun onConfirm() {
                    doWaitScan()
                }

                override fun onCancel() {
                    callback.invoke()
                }
            }
        )
    }

    private fun handleScanResult(scanResult: String, ocrOrderDetail: OcrOrderDetail?) {
        // Results are ignored while paused or while the product-tip dialog is on screen, so one
        // code seen over many frames does not stack up dialogs.
        if (isScanPaused) return
        if (productTipDialog != null && productTipDialog?.isShowing == true) return
        // A valid EAN-13 code goes through the confirmation dialog, and any other valid waybill is
        // normalized and reported at once.
        if (InputValidator.isValidShortWaybill(this, scanResult)) {
            if (InputValidator.isEan13Barcode(scanResult)) {
                if (!waitingForPlacement) SoundPlayer.getInstance().preload(13)
                showProductTipDialog {
                    val normalizeWaybill = InputValidator.normalizeCode(scanResult)
                    onOrderScanned(normalizeWaybill, ocrOrderDetail)
                }
            } else {
                val normalizeWaybill = InputValidator.normalizeCode(scanResult)
                onOrderScanned(normalizeWaybill, ocrOrderDetail)
            }
        } else if (waitingForPlacement) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            doWaitScan(1000)
        }
    }

    // Converts the NV21 preview frame to JPEG, then resumes the OCR preview
    private fun processPreviewFrame(
        callback: PreviewCallback,
        activity: BasicPhoneActivity<*, *>,
        frameData: ByteArray,
        camera: Camera
    ) {
        // The finally block resumes the OCR preview even if the conversion or the callback throws.
        // The exception still propagates to the one-shot callback.
        try {
            val parameters = camera.parameters
            val previewSize = parameters.previewSize

            val yuvImage = YuvImage(
                frameData,
                ImageFormat.NV21,
                previewSize.width,
                previewSize.height,
                null
            )

            val outputStream = ByteArrayOutputStream()
            // JPEG quality is 90 when the flag is enabled and 80 otherwise.
            val quality = if (FeatureFlags.isEnabled()) 90 else 80
            yuvImage.compressToJpeg(
                Rect(0, 0, previewSize.width, previewSize.height),
                quality,
                outputStream
            )

            val jpegBytes = outputStream.toByteArray()
            callback.onPreviewFrame(jpegBytes, camera)

            outputStream.close()
        } finally {
            activity.ocrView?.isInterceptedPreview(false)
            activity.ocrView?.startOnShotPreview()
        }
    }

    open fun doWaitScan(delay: Long = 2000) {
        // Does nothing without an OCR view, because the clearing runnable is posted on that view.
        if (ocrView == null) return
        scanPaused = true

        // Reposting restarts the window from the latest call. For example, doWaitScan(2000) at t=0
        // followed by doWaitScan(1000) at t=1500 clears the pause at t=2500.
        ocrView?.removeCallbacks(clearPauseRunnable)
        ocrView?.postDelayed(clearPauseRunnable, delay)
    }

    /** 暂停/恢复处理扫描结果 (handleScanResult 在暂停时丢弃结果) */
    fun pauseScan() {
        // Cancelling the pending runnable keeps an earlier doWaitScan from ending this manual
        // pause.
        ocrView?.removeCallbacks(clearPauseRunnable)
        scanPaused = true
    }

    fun resumeScan() {
        scanPaused = false
    }

    fun vibrate(durationMs: Long = 30L) {
        // Logs null when the vibrator service is unavailable.
        LogUtils3.debugTagged("multi", "震动:" + (vibrator?.hasVibrator()).toString())
        if (vibrator?.hasVibrator() == true) {
            vibrator?.vibrate(durationMs)
        }
    }

    abstract fun onPhoneScanned(phoneNum: String, expressNo: String)
    abstract fun onOrderScanned(normalizeWaybill: String, ocrOrderDetail: OcrOrderDetail?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so a missing service leaves vibrator null and vibrate does nothing.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The OCR view is released before the superclass teardown. Unregistering is guarded
        // because unregistering an object that is not registered is not a no-op in EventBus.
        releaseOcrView()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN thread mode makes doWaitScan post on the view from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOCRWaitEvent(ocrWaitEvent: OCRWaitEvent) {
        doWaitScan(ocrWaitEvent.waitingTime)
    }
    override fun getBarRectArea(): Rect? = null
    /**
     * Converts the finder's phone region from finder-local coordinates to parent coordinates. For
     * example, region (20,100,300,160) with the finder at (0,50) gives (20,150,300,210). The
     * fallback Rect(10,10,10,10) has zero size.
     */
    override fun getTelRectArea(): Rect? {
        val x = (finderView?.x?.toInt() ?: 0)
        val y = (finderView?.y?.toInt() ?: 0)

        val telScanRegion = finderView?.getTelScanRegion() ?: Rect(10, 10, 10, 10)

        val left = telScanRegion.left + x
        val top = telScanRegion.top + y
        val right = telScanRegion.right + x
        val bottom = telScanRegion.bottom + y
        return Rect(left, top, right, bottom)
    }

    override fun initViews() {
        // initOcrScan overwrites this intent value right away with the stored setting, or 0 when
        // none is available.
        scanMode = intent.getIntExtra("ocrType", 1)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ocrView = findViewById(R.id.dy_ocr_view)
        finderView = findViewById(R.id.finderView)
        initOcrScan()
    }

    private fun initOcrScan() {
        scanMode = SettingBean.getInstance(applicationContext)?.getScanMode() ?: 0
        ocrFrameCount = 3
        ocrView?.startOcrScan(
            windowManager.defaultDisplay.rotation,
            this,
            1,
            application,
            ocrFrameCount,
            ocrTag,
            ocrTemplateId
        )
        ocrView?.setPhoneMatchesCount(2)
        ocrView?.setBarOrientation(getBarOrientation())
    }

    open fun getBarOrientation(): BarOrientation {
        return BarOrientation.Horizontal
    }


    /**
     * A waybill equal to the current order is not handled again, and a null waybill reaches
     * handleScanResult as an empty string. The phone is reported only if the validator accepts it
     * for the current order, so one event can fire both handlers.
     */
    override fun onResultReceived(expressNo: String?, phoneNum: String?, ocrOrderDetail: OcrOrderDetail?) {
        LogUtils3.debugTagged("scan", "原始ocr事件: " + expressNo + " -> " + phoneNum + "   ," + getCurrentOrderNo())
        if (getCurrentOrderNo() != expressNo) {
            handleScanResult(expressNo ?: "", ocrOrderDetail)
        }
        if (InputValidator.isValidPhoneForOrder(phoneNum, getCurrentOrderNo())) {
            onPhoneScanned(phoneNum ?: "", expressNo ?: "")
        }
    }
    override fun onScanStateChanged(success: Boolean) {
        // Switches to the UI thread before showing the toast, because the scanner may report from
        // another thread.
        runOnUiThread { showSdkInitResult(success, this) }
    }

    fun disableFlashlight() {
        ocrView?.closeFlashlight()
    }

    fun enableFlashlight() {
        ocrView?.openFlashlight()
    }

    /**
     * Detaches, releases and empties the view. The ocrView reference itself stays set.
     */
    fun releaseOcrView() {
        ocrView?.let {
            SpannableUtils.detachView(it)
            it.releaseView()
            it.removeAllViews()
        }
    }

    fun getOcrView(): DyOcrView? = ocrView

    // Flash control through the Camera1 parameters
    fun setFlashTorch() {
        try {
            val camera = ocrView?.getCamera()
            if (camera != null) {
                val parameters = camera.getParameters()
                parameters?.setFlashMode(Parameters.FLASH_MODE_TORCH)
                camera.setParameters(parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFlashOff() {
        try {
            val camera = ocrView?.getCamera()
            if (camera != null) {
                val parameters = camera.getParameters()
                parameters?.setFlashMode(Parameters.FLASH_MODE_OFF)
                camera.setParameters(parameters)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFinderView(view: ViewFinderView) {
        finderView = view
    }

    fun getFinderView(): ViewFinderView? = finderView

    fun setOcrFrameCount(count: Int) {
        ocrFrameCount = count
    }

    fun getOcrFrameCount(): Int = ocrFrameCount

    /**
     * Forwards the model to the view. setScanMode below only stores the field, which the code here
     * reads only through getScanMode.
     */
    fun setScanModel(model: Int) {
        ocrView?.setOcrScanModel(model)
    }

    fun setScanMode(mode: Int) {
        scanMode = mode
    }

    fun getScanMode(): Int = scanMode

    /**
     * The buffer the callback receives is JPEG produced by processPreviewFrame. The view model and
     * the upload manager both get it with the preview rotation, and a null order number becomes an
     * empty string.
     */
    fun captureOneShotFor(viewModel: OrderViewModel, orderNo: String?) {
        requestOneShotPreview(orderNo ?: "", object : PreviewCallback {
            override fun onPreviewFrame(previewFrameBuffer: ByteArray, camera: Camera) {
                val no = orderNo ?: ""
                val degrees = getOcrView()?.getPreDegrees() ?: 0
                viewModel.savePictureData(no, previewFrameBuffer, degrees)
                ScanCodeToAliPayManager.phoneBitmapArrayToUpload(
                    no,
                    previewFrameBuffer,
                    getOcrView()?.getPreDegrees() ?: 0
                )
            }
        })
    }

    fun requestOneShotPreview(currentExpressNumber: String, callback: PreviewCallback) {
        // Interception starts before the callback is registered so the live OCR does not consume
        // the captured frame. After a successful capture, processPreviewFrame's finally block
        // undoes the interception.
        if (ocrView?.getCamera() == null) return
        ocrView?.isInterceptedPreview(true)
        try {
            ocrView?.getCamera()?.setOneShotPreviewCallback { frameData, camera ->
                processPreviewFrame(callback, this, frameData, camera)
            }
        } catch (e: Exception) {
            // If registering fails, the interception is undone here, because processPreviewFrame
            // will never run to restart the preview.
            e.printStackTrace()
            ocrView?.isInterceptedPreview(false)
            ocrView?.startOnShotPreview()
        }
    }
}
