/*
 * Hosts a camera scanner and turns each scanned label into either a phone number or an order
 * number for the subclass. onCreate keeps the screen on, saves the state bundle, picks a vibrator
 * and starts OCR initialisation on a background coroutine. initViews then builds a scan delegate,
 * using the HMS or the Google implementation depending on a preference. Later lifecycle events are
 * forwarded to that delegate. Scanned results arrive in onOrderScanned, where ocrMode decides
 * which branch runs. getScanRegion gives the delegate a centred square scan window.
 */
package com.brirafen.couriers.view.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.base.scandelegate.GoogleScanDelegate
import com.brirafen.couriers.view.base.scandelegate.HmsRemoteViewDelegate
import com.brirafen.couriers.view.base.scandelegate.ScanCallback
import com.brirafen.couriers.view.base.scandelegate.ScanDelegate
import com.brirafen.ocr.baidu.v2.BaiduInit
import com.brirafen.ocr.bean.OcrOrderDetail
import com.brirafen.ocr.bean.OcrResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class NewOcrCustomBaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseManyMVVMActivity<VM, VB>(),
    ScanCallback {

    /** The subclass sets its preview container here before calling super.initViews(). */
    protected var scanContainer: FrameLayout? = null
    /**
     * Overwritten on every getScanRegion call, so they always hold the current display size.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Only the value 4 changes behaviour: it switches onOrderScanned to phone-number extraction.
     * Any other value takes the order-number branch. The subclass sets 4 while it scans for a phone.
     */
    protected var ocrMode = 0

    /**
     * Both values are passed to BaiduInit.init in onCreate.
     */
    private val ocrApiKey: String = "OCR_LICENSE_ID_PLACEHOLDER"
    private val ocrModelId: String = "idl_license_vis_express_form_senior01"

    /** 震动提示器 */
    private var vibrator: Vibrator? = null
    /**
     * Stays null until initViews runs, so lifecycle forwards made before then are no-ops through
     * the safe calls.
     */
    private var scanDelegate: ScanDelegate? = null
    /**
     * Holds the onCreate argument so the delegate can read it back through getScanArguments.
     */
    private var savedBundle: Bundle? = null

    abstract fun getCurrentOrderNo(): String?

    abstract fun onClearOrderState()

    abstract fun onOrderRecognized(orderNo: String, detail: OcrOrderDetail?,bitmap: Bitmap)

    abstract fun onPhoneRecognized(phone: String,bar : String)

    /**
     * 清除初始状态
     */
    private fun clearOrderState() {
        onClearOrderState()
    }

    override fun onCodeScanned(message: String) {
        super.onCodeScanned(message)
    }

    /**
     * Vibrates for timeout milliseconds. API 26+ uses a one-shot VibrationEffect at default
     * amplitude, and older releases use the plain duration overload.
     */
    override fun onScanTimeout(timeout: Long) {
        if (vibrator != null && vibrator!!.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(timeout, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator!!.vibrate(timeout)
            }
        }
    }

    /**
     * 重启扫描
     */
    fun restartOcrScan() {
        LogUtils3.debugTagged("", "restartOcrPhone 重置扫描，$ocrMode")
        // Does nothing if the delegate has not been created yet.
        scanDelegate?.resumeScan()
    }

    override fun onOrderScanned(bar: String, detail: OcrOrderDetail?, bitmap: Bitmap) {
        // Phone branch: nothing at all happens when detail is null, and the scan is not resumed
        // either.
        if (ocrMode == 4) {
            detail?.let {
                val phoneNumberItems: ArrayList<OcrResponse> = ArrayList()
                // RecipientPhoneNumber must be non-null here, because the !! throws otherwise.
                // Only values exactly 11 characters long are kept.
                for (ocrResponse in (detail.RecipientPhoneNumber)!!) {
                    if (ocrResponse.Value.length == 11) {
                        phoneNumberItems.add(ocrResponse)
                    }
                }
                //筛选精度最高的
                var selectedPhoneNumberItem: OcrResponse? = null
                for (ocrResponse in phoneNumberItems) {
                    // The strict comparison keeps the first of equal scores. For example,
                    // candidates scored 0.8, 0.9 and 0.9 select the first 0.9 entry.
                    if ((selectedPhoneNumberItem == null) || (selectedPhoneNumberItem.Score < ocrResponse.Score)) {
                        selectedPhoneNumberItem = ocrResponse
                    }
                }
                val phoneNo = selectedPhoneNumberItem?.Value
                LogUtils3.debugTagged("TEL_ONLY", "识别的号码：$phoneNo")
                if (phoneNo != null) {
                    // The number is checked against the scanned bar. A rejected or missing number
                    // resumes scanning so the next frame can be tried.
                    if (InputValidator.isUniquePhone(phoneNo, bar)) {
                        onPhoneRecognized(phoneNo, bar)
                    } else {
                        LogUtils3.debugTagged("TEL_ONLY" ,"号码格式不正确")
                        restartOcrScan()
                    }
                } else {
                    restartOcrScan()
                    LogUtils3.debugTagged("TEL_ONLY", "没有识别到号码")
                }
            }
        } else {
            LogUtils3.debugTagged("", "当前单号:" + getCurrentOrderNo())
            // Subclass state is cleared only when it already holds a different order. With current
            // "A1" and bar "B2" it is cleared, but an empty current value or a matching bar leaves
            // it alone.
            if (!TextUtils.isEmpty(getCurrentOrderNo()) && !TextUtils.equals(getCurrentOrderNo(), bar)) {
                LogUtils3.debugTagged("", "数据不一致清理一下 " + getCurrentOrderNo() + " , " + bar)
                clearOrderState()
            }
            // The comparison above uses the raw bar, while the subclass receives the normalised
            // code.
            val orderNo = InputValidator.normalizeCode(bar)
            onOrderRecognized(orderNo, detail,bitmap)
        }

    }

    /**
     * Null on a fresh launch, otherwise the bundle saved in onCreate.
     */
    override fun getScanArguments(): Bundle? {
        return savedBundle
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is removed again in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        savedBundle = savedInstanceState
        // 震动管理
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {               // API 31+
            val vm = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // The init result is only logged, and onCreate does not wait for it.
        lifecycleScope.launch(Dispatchers.IO) {
            LogUtils3.debugTagged("", "OCR授权," + BaiduInit.init(application, ocrApiKey, ocrModelId))
        }
    }

    protected override fun onDestroy() {
        super.onDestroy()
        scanDelegate?.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    protected override fun onPause() {
        super.onPause()
        scanDelegate?.onPause()
        LogUtils3.debugTagged("", "当前模式:$ocrMode");
    }

    protected override fun onResume() {
        super.onResume()
        scanDelegate?.onResume()
    }

    protected override fun onStart() {
        super.onStart()
        scanDelegate?.onStart()
    }

    protected override fun onStop() {
        super.onStop()
        scanDelegate?.onStop()
    }

    protected override fun initViews() {

        // -----------------扫描模块-----------------

        val useHmsScanner =
            PrefsUtils.getBoolean(this, "SP_SCAN_MODEL_CONFIG", false)

        // A missing preference defaults to false, which selects GoogleScanDelegate.
        scanDelegate = if (useHmsScanner) HmsRemoteViewDelegate() else GoogleScanDelegate()
        LogUtils3.debugTagged("", "使用模式" + useHmsScanner + ", " + scanDelegate?.javaClass?.name)
        // scanContainer!! throws if the subclass has not set it. The activity acts as both the
        // host and the ScanCallback.
        scanDelegate?.initializeScanner(this, scanContainer!!, this)
    }

    /** 扫描区域边长（dp） */
    private val scanBoxSizeDp = 250
    override fun getScanRegion(): Rect? {
        val density = getResources().getDisplayMetrics().density
        screenWidth = getResources().getDisplayMetrics().widthPixels
        screenHeight = getResources().getDisplayMetrics().heightPixels
        // With density 3.0 on a 1080×2340 screen, the side is 750 px and the rect is left 165,
        // right 915, top 795, bottom 1545. Halving with integer division can shrink odd sizes by 1
        // px (375 px gives a width of 374).
        val scanBoxSizePx = (scanBoxSizeDp * density).toInt()
        // 扫描矩形
        val rect = Rect()
        rect.left = screenWidth / 2 - scanBoxSizePx / 2
        rect.right = screenWidth / 2 + scanBoxSizePx / 2
        rect.top = screenHeight / 2 - scanBoxSizePx / 2
        rect.bottom = screenHeight / 2 + scanBoxSizePx / 2
        return rect
    }

}
