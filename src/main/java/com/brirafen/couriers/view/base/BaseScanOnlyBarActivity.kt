/*
 * Turns barcode reads from three sources into debounced onScanBar calls: a camera ScanController
 * attached to the subclass's container, a CaptureActivity launched on demand, and a PDA broadcast
 * receiver that is registered in onResume and unregistered in onPause. Every raw string goes
 * through handleBarResult, which trims it and filters it by getScanMode, and then through
 * dispatchBar, which drops repeats using the shared lastBar and lastScanTime. setupScanner must
 * run before startScanner, because it caches the finder view and the container that startScanner
 * reads. Broadcast photo paths are held in picPath until they are deleted or handed to
 * onImagePicked.
 */
package com.brirafen.couriers.view.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.brirafen.couriers.control.presenter.deliver.interceptor.BarRuleInterceptor
import com.brirafen.couriers.control.presenter.deliver.interceptor.Chain
import com.brirafen.couriers.utils.SoundPlayer as BarcodeInputHelper
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.deletePhoto
import com.brirafen.couriers.utils.expand.initDevice
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.utils.expand.launchSafely
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.dyscanner.BarOrientation
import com.brirafen.dyscanner.ScanController
import com.brirafen.ocr.ViewFinderView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uuzuche.lib_zxing.activity.CaptureActivity

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import listener.PdaBroadcastListener
import mvp.BasePresenter
import mvp.BaseView

/**
 * 只处理条码的扫描基类。
 *
 * 扫描数据来源：
 * - 摄像头扫码（isDeviceScanMode() 为 true 时）
 * - PDA 广播扫码
 *
 * 子类通过可覆盖的方法补充扫描配置。
 */
abstract class BaseScanOnlyBarActivity<VB : ViewBinding, V : BaseView, P : BasePresenter<*, *>> :
    BaseScanActivity<VB, V, P>(), PdaBroadcastListener {

    // ===================== 核心组件 =====================

    /** 统一 PDA 广播接收器 */
    private val pdaReceiver = PdaScanEventReceiver().apply {
        // Only scanResult and picPath are forwarded to onBroadcastScan, and phoneResult is
        // dropped.
        onPdaScanListener = (object : PdaScanEventReceiver.ScanListener {
            override fun onScanData(scanResult: String, phoneResult: String, picPath: String) {
                onBroadcastScan(scanResult, picPath)
            }
        })
    }

    /** 拍照路径 */
    private var picPath: String? = null
    /** 上次扫码时间（Debounce 防抖动） */
    private var lastScanTime = 0L
    /** 上次扫码内容 */
    private var lastBar = ""

    /** 摄像头扫码器 */
    private var scanner: ScanController? = null
    /**
     * The finder view and scan container are filled once by setupScanner, and startScanner later
     * reads them from these fields.
     */
    private var finderView: ViewFinderView? = null
    private var scanContainer: ViewGroup? = null
    // ===================== 可覆盖配置 =====================

    /** 扫码模式：1=短码单号；2=长码规则；其他=非 URL 直接下发 */
    open fun getScanMode(): Int = 1

    /**
     * 摄像头取景框的识别方向，默认横向。
     */
    open fun getBarOrientation(): BarOrientation = BarOrientation.Horizontal

    // ===================== 可覆盖钩子（用 open，不用 abstract）=====================

    /** 返回扫码窗口 View，null = 不显示取景框 */
    open fun getFinderView(): ViewFinderView? = null

    /** 扫码容器 ViewGroup（摄像头扫码时必须覆盖，返回 null = 不初始化摄像头）*/
    open fun getScanContainer(): ViewGroup? = null

    /** 返回 true 时保留广播附带的图片，不删除 */
    open fun isScanPaused(): Boolean = false

    /** 不使用摄像头扫码时回调 */
    open fun onCameraUnavailable() {}

    /** 图片结果回调（requestCode 8001）*/
    open fun onImagePicked(imagePath: String) {}

    /**
     * 是否使用摄像头扫码；false 时只接收 PDA 广播。
     *
     * 默认取 `isPdaDevice()` 的反值；子类可按需覆盖。
     */
    open fun isDeviceScanMode(): Boolean =
        !isPdaDevice()


    // ===================== BaseScanActivity 实现 =====================

    override fun setupScanner() {
        finderView = getFinderView()
        scanContainer = getScanContainer()

        // When the camera mode is off, the finder view shows a prompt to press the scan key, the
        // subclass is notified, and no ScanController is ever created.
        if (!isDeviceScanMode()) {
            // 不使用摄像头：推给取景框提示
            finderView?.setTopText("请按下扫描键，进行识别")
            onCameraUnavailable()
            return
        }

        // A null container ends setup silently, without calling onCameraUnavailable.
        if (scanContainer == null) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            // The result of this three-permission request under code 100 arrives in
            // onRequestPermissionsResult, separately from the capture activity, which also uses
            // 100 but returns through onActivityResult.
            ActivityCompat.requestPermissions(this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100)
        } else {
            startScanner()
        }
    }

    /** 手动触发相机扫码 */
    override fun requestCameraAndScan() {
        // Only a granted camera permission opens CaptureActivity, and a denial or an error is
        // ignored without feedback.
        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(any: Any) {
                    if (any as Boolean) {
                        val intent = Intent(this@BaseScanOnlyBarActivity, CaptureActivity::class.java)
                        startActivityForResult(intent, 100)
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Only the first entry of the list is used, and it is posted to the UI thread so that
     * handleBarResult and onScanBar run there.
     */
    override fun onScanResult(result: List<String>) {
        LogUtils3.logWithStack("scan_login", "得到扫码列表:$result")
        if (result.isNotEmpty()) {
            runOnUiThread { handleBarResult(result[0], fromCapture = false) }
        }
    }
    // ===================== PDA 广播（onResume 注册 / onPause 注销）=====================

    /** 注册 PDA 广播（在 onResume 调用）*/
    open fun resumeScanning() {
        // Registration and initDevice repeat on every resume, and pauseScanning undoes the
        // registration on every pause.
        pdaReceiver.register(this)
        initDevice()
    }

    /** 注销 PDA 广播（在 onPause 调用）*/
    private fun pauseScanning() {
        pdaReceiver.unregister(this)
    }

    /**
     * picPath is stored before dispatch. Unless isScanPaused returns true, a valid photo path is
     * then deleted and the field cleared, so onActivityResult for 8001 only sees a kept path.
     */
    private fun onBroadcastScan(scanResult: String, picPath: String) {
        LogUtils3.debugTagged("code", "得到广播的条码信息: $scanResult, $picPath")
        this.picPath = picPath
        handleBarResult(scanResult, fromCapture = false)
        // 不需要保留时删除广播附带的图片
        if (!isScanPaused() && InputValidator.isValidPath(picPath)) {
            copyText(picPath)
            this.picPath = null
        }
    }

    /**
     * Despite its name, copyText deletes the file at picPath. A null or empty path does nothing,
     * and any exception is printed and swallowed.
     */
    private fun copyText(picPath: String?) {
        if (picPath == null || picPath.isEmpty()) return
        try { deletePhoto(picPath) } catch (e: Exception) { e.printStackTrace() }
    }

    // ===================== 结果处理（内部实现）=====================

    private fun handleBarResult(raw: String, fromCapture: Boolean) {
        // 去掉首尾空白和控制字符
        val trimmed = raw.trim { it <= ' ' }

        // The trim drops every leading and trailing character at or below the space character, so
        // " 123\r\n" becomes "123" before the mode check.
        when (getScanMode()) {
            1 -> {
                // 短码单号：校验通过才下发
                if (InputValidator.isValidShortWaybill(this, trimmed)) {
                    dispatchBar(trimmed)
                }
            }
            2 -> {
                // 长码规则校验，通过则下发提取出的运单号
                lifecycleScope.launchSafely {
                    // Mode 2 runs inside a coroutine, so dispatch happens after handleBarResult
                    // returns. Interceptor messages appear as toasts, and a non-null result is
                    // cast back to Chain to read its orderNo.
                    val interceptor = BarRuleInterceptor { msg ->
                        ToastUtils.showToast(this@BaseScanOnlyBarActivity, msg.toString())
                    }
                    val chain = Chain().apply { orderNo = trimmed }
                    val result = interceptor.intercept(chain)
                    if (result != null) {
                        dispatchBar((result as Chain).orderNo.toString())
                    }
                }
            }
            else -> {
                // 默认：URL 直接忽略，其他回传；具体业务由子类 onScanBar 处理
                if (InputValidator.isUrl(raw)) {
                    // The URL check looks at the raw string, while the trimmed one is dispatched.
                    return
                }
                dispatchBar(trimmed)
            }
        }

        // Only results from the capture activity trigger preload(13), and this runs even when the
        // scan mode rejected the bar.
        if (fromCapture) {
            BarcodeInputHelper.getInstance().preload(13)
        }
    }

    /** 防抖下发结果 */
    protected fun dispatchBar(bar: String) {
        // A new bar passes at once, and the same bar passes only when more than 2000 ms have
        // passed since its last accepted dispatch. For example, "A" at 0 ms passes, "A" at 1500 ms
        // is dropped without moving the timer, and "A" at 2100 ms passes.
        val now = System.currentTimeMillis()
        if (bar != lastBar || now - lastScanTime > 2000L) {
            lastBar = bar
            lastScanTime = now
            onScanBar(bar)
        }
    }

    // ===================== 内部：启动扫码器 =====================

    private fun startScanner() {
        // If the container is not cached, no scanner is created.
        val container = scanContainer ?: return
        scanner = ScanController().apply {
            attachTo(container, 0, this@BaseScanOnlyBarActivity, false, 1)
            // 根据子类返回的方向设置识别范围
            setOrientation(getBarOrientation())
        }
        // 延迟上报扫码区域
        finderView?.let { fv ->
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs 1000 ms after attach with the finder view's region and size. The scanner is
                // read inside the callback, so a null scanner at that moment skips the call.
                scanner?.onPreviewSizeChanged(
                    fv.getTelScanRegion(),
                    fv.width,
                    fv.height
                )
            }, 1000)
        }
    }

    // ===================== 权限 / Activity Result =====================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image results return the stored picPath, or an empty string if it is null, when the
        // result is OK. Otherwise picPath is cleared and an empty string is passed.
        if (requestCode == 8001) {
            if (resultCode == Activity.RESULT_OK) {
                onImagePicked(picPath ?: "")
            } else {
                picPath = ""
                onImagePicked("")
            }
            return
        }
        // 相机扫码结果
        if (requestCode != 100 || data == null) return
        // A missing extras bundle or a missing "result_string" ends handling without feedback.
        val extras = data.extras ?: return
        val result = extras.getString("result_string") ?: return
        handleBarResult(result, fromCapture = true)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // All three requested permissions must be granted to start the camera scanner. Otherwise a
        // toast is shown and the activity closes.
        if (requestCode == 100) {
            val allGranted = grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
            if (allGranted) {
                startScanner()
            } else {
                Toast.makeText(this, "缺少必要权限，无法使用", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Unregistering here balances the registration done in onResume, so the receiver only listens
     * while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        pauseScanning()
    }

    override fun onResume() {
        super.onResume()
        resumeScanning()
    }

    /**
     * The scanner is released and its state cleared, but the field keeps its reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        scanner?.release()
        scanner?.clearState()
    }

    companion object
}
