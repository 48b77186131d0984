/*
 * Collects barcodes from a PDA scan broadcast, or from ScanCallbackManager on emulator-type
 * devices, and passes validated waybill numbers to the subclass's abstract callbacks. An EAN-13
 * broadcast first goes through a confirmation dialog. A scan with an existing photo file has its
 * path cached and handed to DyOcrForBdManager. When the OCR mode preference is on, reporting that
 * scan is left to the OCR callback registered in onCreate, and that callback exists only for
 * deviceType 2. Listeners are registered in onResume, unregistered in onPause, and OCR resources
 * are released in onDestroy.
 */
package com.brirafen.couriers.view.base

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.brirafen.courier.R
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.isEmulator
import com.brirafen.couriers.utils.expand.isPdaModel
import com.brirafen.couriers.utils.expand.isSpecialDevice
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.ocr.baidu.v2.DyOcrForBdManager
import com.brirafen.ocr.bean.OcrOrderDetail
import scanner.ScanCallbackManager
import pda.PdaBroadcastListener
import ocr.OcrCallback
import java.io.File
import java.nio.charset.Charset

/**
 * PAD 扫码基类，统一处理广播、扫描回调以及百度 OCR 识别逻辑。
 */
abstract class NewPadScanActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    BaseManyMVVMActivity<VM, VB>(),
    PdaBroadcastListener,
    ScanCallbackManager.ScanCallback {
    /**
     * Set once in onCreate: 3 for special devices, 2 for PDA models, 1 for emulators, otherwise 0.
     * Only 2 initialises OCR, and only 1 uses ScanCallbackManager in onResume.
     */
    private var deviceType = 0

    /**
     * Read from preferences in onCreate. When true on a non-special device, scans that carry a
     * photo are not reported directly.
     */
    private var baiduOcrMode = false

    private var scanManager: ScanCallbackManager? = null

    /**
     * PDA广播接收器
     */
    private val pdaScanReceiver: PdaScanEventReceiver = PdaScanEventReceiver().also {
        it.onPdaScanListener = (object : PdaScanEventReceiver.ScanListener {
            override fun onScanData(barcode: String, phoneResult: String, photoPath: String) {
                // Empty barcodes are ignored, and every broadcast arriving while the confirm
                // dialog is showing is dropped.
                if (barcode.isEmpty()) return
                LogUtils3.debugTagged("test", "把枪收到广播: $barcode, $photoPath")
                val messageDialog: MessageDialog? = confirmDialog
                if (messageDialog != null && messageDialog.isShowing) return
                // EAN-13 codes must pass through the confirm dialog. Every other code goes
                // straight to handling.
                if (InputValidator.isEan13Barcode(barcode)) {
                    showConfirmDialog {
                        handleScanResult(
                            barcode,
                            photoPath,
                            phoneResult)
                    }
                } else {
                    handleScanResult(
                        barcode,
                        photoPath,
                        phoneResult)
                }
            }
        })
    }

    /**
     * Normalises the value, drops it unless isValidLongWaybill accepts it, and reports it without
     * OCR detail.
     */
    private fun handleRecognizedPhone(number: String?) {
        val phoneNo = InputValidator.normalizeCode(number)
        if (!InputValidator.isValidLongWaybill(this, phoneNo)) return
        onExpressNoRecognized(phoneNo, null)
    }

    /**
     * 最近扫描的单号对应的图片路径（最多保留 5 条）
     */
    private val ocrFilePaths: LinkedHashMap<String, String> =
        object : LinkedHashMap<String, String>(5, 0.75f, true) {
            // Because the map uses access order, this evicts the least recently used entry once a
            // sixth path is added. A get also counts as a use.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
                return size > 5
            }
        }

    private var confirmDialog: MessageDialog? = null

    /**
     * Reading an entry moves it to most-recently-used, which protects it from eviction.
     */
    fun getOcrFilePath(bar: String): String? {
        return ocrFilePaths.get(bar)
    }

    private fun cacheOcrFilePath(orderNo: String, path: String) {
        ocrFilePaths.put(orderNo, path)
        // The cache and the OCR manager receive the same normalised number and path.
        DyOcrForBdManager.instance.scanFile(orderNo, path)
    }

    /**
     * An empty path or a missing file is reported at once with no detail. An existing file is
     * reported at once only on special devices or with OCR mode off. In every existing-file case
     * the path is cached and uploaded, with the upload using the raw barcode rather than the
     * normalised one.
     */
    private fun handleScanResult(barcode: String, photoPath: String, phoneResult: String) {
        val orderNo = InputValidator.normalizeCode(barcode)
        if (!InputValidator.isValidLongWaybill(this, orderNo)) return
        if (photoPath.isEmpty()) {
            onExpressNoRecognized(orderNo, null)
        } else {
            val file = File(photoPath)
            if (file.exists()) {
                if (isSpecialDevice() || !this.baiduOcrMode) {
                    onExpressNoRecognized(orderNo, null)
                }
                cacheOcrFilePath(orderNo, photoPath)
                ScanCodeToAliPayManager.padPathToUpload(barcode, photoPath)
            } else {
                onExpressNoRecognized(orderNo, null)
            }
        }
    }

    /**
     * 当前单号
     */
    abstract fun getCurrentExpressNo(): String?

    /**
     * 是否开启百度 OCR 解析能力
     */
    fun isBaiduOcrEnabled(): Boolean {
        return baiduOcrMode
    }

    /**
     * Shows nothing when a current number exists, and in that case b never runs. The single dialog
     * is reused, and each call replaces its listener.
     */
    private fun showConfirmDialog(b: () -> Unit) {
        val currentExpressNo: String? = getCurrentExpressNo()
        if (!TextUtils.isEmpty(currentExpressNo)) return
        if (this.confirmDialog == null) {
            this.confirmDialog = MessageDialog(this)
        }
        val messageDialog: MessageDialog? = this.confirmDialog
        if (messageDialog != null) {
            messageDialog.show()
            messageDialog.setTitleText("提示")
            messageDialog.setContentText(getString(R.string.string_product_tips))
            messageDialog.setEnterText("取消")
            messageDialog.setCancelText("继续入库")
            // The button set through setEnterText fires onConfirm and calls onContinueStorage. The
            // one set through setCancelText fires onCancel and runs the deferred scan handling.
            messageDialog.setListener(object : MessageDialog.MessageDialogListener {
                override fun onConfirm() {
                    onContinueStorage()
                }

                override fun onCancel() {
                    b.invoke()
                }
            })
        }
    }

    abstract fun onExpressNoScanned(orderNo: String, detail: OcrOrderDetail?)

    abstract fun onExpressNoRecognized(orderNo: String, detail: OcrOrderDetail?)

    abstract fun onContinueStorage()

    /**
     * Bytes are decoded as UTF-8 and handled on the UI thread. A value equal to the current number
     * is skipped.
     */
    override fun onPdaDataReceived(data: ByteArray?) {
        if (data != null) {
            try {
                val cs = Charset.forName("UTF-8")
                val str = String(data, cs)
                runOnUiThread {
                    if (getCurrentExpressNo() != str) {
                        handleRecognizedPhone(str)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the first result is used, and it may be null, which is passed on to
     * handleRecognizedPhone.
     */
    override fun onPdaResultsReceived(result: MutableList<String?>) {
        val strings = result
        if (strings.isNotEmpty()) {
            runOnUiThread {
                if (getCurrentExpressNo() != strings[0]) {
                    handleRecognizedPhone(strings[0])
                }
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.baiduOcrMode =
            PrefsUtils.getBoolean(this, "SP_PDA_BAIDU_OCR_MODE", false)
        LogUtils3.debugTagged("test", "isPdaBaiduOcrMode: " + this.baiduOcrMode)

        // The checks run in priority order, so a device matching several categories takes the
        // first one.
        this.deviceType = 0
        if (isSpecialDevice()) {
            this.deviceType = 3
        } else if (isPdaModel()) {
            this.deviceType = 2
        } else if (isEmulator()) {
            this.deviceType = 1
        }

        // The OCR manager is initialised, and its callback registered, only on PDA-model devices.
        if (this.deviceType == 2) {
            DyOcrForBdManager.instance
                .init(this, "OCR_LICENSE_ID_PLACEHOLDER",
                    "idl_license_vis_express_form_senior01",
                    object : OcrCallback {
                        override fun onSuccess(
                            license: String?,
                            imgUrl: String?,
                            orderDetail: OcrOrderDetail?,
                        ) {
                            // Results are ignored after the activity starts finishing, and also
                            // when the license text is null or empty.
                            if (isFinishing() || isDestroyed()) return

                            if (license == null || license.isEmpty()) return

                            runOnUiThread {
                                val orderNumber = InputValidator.normalizeCode(license)
                                LogUtils3.debugTagged(
                                    "test",
                                    "百度ocr回调：OrderNo=" + orderNumber + " , " + LogUtils3.format(
                                        orderDetail))
                                if (orderNumber.isNotEmpty() &&
                                    InputValidator.isValidLongWaybill(this@NewPadScanActivity,
                                        orderNumber)
                                ) {
                                    // Special devices, or OCR mode off, report through
                                    // onExpressNoScanned. Otherwise the result is reported only
                                    // when it matches the current number or none is set. For
                                    // example, current "X" with result "Y" is dropped.
                                    if (isSpecialDevice() || !this@NewPadScanActivity.isBaiduOcrEnabled()) {
                                        onExpressNoScanned(orderNumber, orderDetail)
                                    } else {
                                        LogUtils3.debugTagged("test",
                                            "getCurrentExpressNo(): " + getCurrentExpressNo())
                                        if (orderNumber == getCurrentExpressNo() ||
                                            TextUtils.isEmpty(getCurrentExpressNo())
                                        ) {
                                            // The raw license is passed here, not the normalised
                                            // orderNumber.
                                            onExpressNoRecognized(license, orderDetail)
                                        }
                                    }
                                }
                            }
                        }

                        // vital is ignored, and every error message is toasted unless the activity
                        // is finishing.
                        override fun onError(vital: Boolean, message: String) {
                            if (isFinishing()) return
                            runOnUiThread { ToastUtils.showToast(message) }
                        }
                    },
                    false)
        }

        LogUtils3.debugTagged("test", "deviceType: " + this.deviceType)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        releaseOcrResources()
    }

    fun releaseOcrResources() {
        // The receiver is also unregistered in onPause, so this can run after it is already
        // unregistered.
        pdaScanReceiver.unregister(this)
        DyOcrForBdManager.instance.release()
        try {
            // Reflection sets the singleton's declared field "f" to null after release. Any
            // exception is swallowed.
            val field = DyOcrForBdManager::class.java.getDeclaredField("f")
            field.setAccessible(true)
            field.set(DyOcrForBdManager.instance, null)
        } catch (e: Exception) {
        }
    }

    protected override fun onPause() {
        super.onPause()
        pdaScanReceiver.unregister(this)
        val scanManager: ScanCallbackManager? = this.scanManager
        if (scanManager != null) {
            // The scan manager exists only if onResume has fetched it, which happens just for
            // deviceType 1.
            scanManager.unregister(this)
        }
    }

    protected override fun onResume() {
        super.onResume()
        // Emulator-type devices fetch the ScanCallbackManager singleton lazily and register with
        // it. Every other type registers the broadcast receiver.
        if (this.deviceType == 1) {
            if (this.scanManager == null) {
                this.scanManager = ScanCallbackManager.getInstance()
            }
            val scanManager: ScanCallbackManager? = this.scanManager
            if (scanManager != null) {
                scanManager.register(this)
            }
        } else {
            pdaScanReceiver.register(this)
        }
    }
}
