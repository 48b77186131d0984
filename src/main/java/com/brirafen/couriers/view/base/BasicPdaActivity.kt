/*
 * Base activity for courier screens that take waybill numbers from a PDA scan broadcast, a scanner
 * callback, the camera barcode screen or photo OCR, and pass each to the subclass's
 * processExpressNumber. initViews picks ocrMode from the device checks, and in mode 2 it starts
 * the OCR manager, whose results return through handleOcrResult. onResume and onPause attach and
 * detach the broadcast receiver, and in mode 1 also the scanner callback. Scan paths normalise the
 * code and drop numbers that isValidShortWaybill refuses, playing a sound when verboseMode is on.
 * EAN-13 barcodes go through a confirmation dialog, and the last scan's photo path is kept for
 * bindExpressNumber.
 */
package com.brirafen.couriers.view.base

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.brirafen.courier.R
import com.brirafen.couriers.manager.ScanCodeToAliPayManager
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.expand.deletePhoto
import com.brirafen.couriers.utils.expand.isFileExists
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.utils.expand.isPdaModel
import com.brirafen.couriers.utils.expand.isSpecialDevice
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.brirafen.ocr.baidu.v2.DyOcrForBdManager
import com.brirafen.ocr.bean.OcrOrderDetail
import com.uuzuche.lib_zxing.activity.CaptureActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import ocr.OcrCallback
import pda.PdaBroadcastListener
import scanner.ScanCallbackManager

abstract class BasicPdaActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseManyMVVMActivity<VM, VB>(), PdaBroadcastListener, ScanCallbackManager.ScanCallback {

    /**
     * Assigned in initViews. Only value 1 (read by onResume) and value 2 (read by onDestroy)
     * change behaviour later.
     */
    private var ocrMode = 0 //0,无需识别。1:普通PDA设备，需注册扫码回调。2：需要初始化PDA的拍照识别功能。3：海康威视面单机类
    /**
     * Read from preferences in onCreate. When false, broadcast scans are processed without OCR
     * detail and OCR results are only uploaded.
     */
    var baiduOcrMode = false //是否开启百度OCR模式。
        private set
    /**
     * Read in onCreate. When true, every rejected number plays the not-stocked sound.
     */
    var verboseMode = false //是否开启语音播报模式。
        private set

    private val tag = "BasicPdaActivity"
    /**
     * Broadcast scans are dropped while tipDialog is showing, so a second scan cannot stack on a
     * pending confirmation. EAN-13 codes wait for the dialog's continue button.
     */
    private val scanReceiver = PdaScanEventReceiver().apply {
        onPdaScanListener = (object : PdaScanEventReceiver.ScanListener {
            override fun onScanData(scanResult: String, phoneResult: String, picPath: String) {
                val dialog = tipDialog
                if (dialog != null && dialog.isShowing) {
                    return
                }
                if (InputValidator.isEan13Barcode(scanResult)) {
                    showStockInTipDialog {
                        handleScanResult(scanResult, phoneResult, picPath)
                    }
                } else {
                    handleScanResult(scanResult, phoneResult, picPath)
                }
            }
        })
    }

    /**
     * Obtained in onResume only when ocrMode is 1. In other modes it stays null, which the null
     * check in onPause covers.
     */
    private var scanCallbackManager: ScanCallbackManager? = null
    var tipDialog: MessageDialog? = null
        private set
    private var vibrator: Vibrator? = null
    /**
     * Set by handleScanResult before validation, so even a rejected scan replaces it. Read only
     * through resolvePicPath.
     */
    private var picPath: String? = null

    //获取当前界面的单号
    abstract val currentExpressNumber: String

    /**
     * vibrator is set in onCreate, so earlier calls do nothing. hasVibrator skips devices without
     * a motor.
     */
    fun vibrate(milliseconds: Long) {
        if (vibrator != null && vibrator!!.hasVibrator()) {
            if (vibrator != null) {
                vibrator!!.vibrate(milliseconds)
            }
        }
    }

    /**
     * Called when the dialog's first button (labelled 取消) is pressed. Also called when a valid
     * scan differs from a non-empty current number.
     */
    abstract fun onTipCancelled()

    /**
     * Receives a normalised number that isValidShortWaybill accepted. ocrContent is non-null only
     * when the number comes from handleOcrResult.
     */
    abstract fun processExpressNumber(expressNumber: String, ocrContent: OcrOrderDetail?)

    /**
     * 开始处理绑定单号
     *
     * @param viewModel
     * @param expressNumber
     */
    open fun bindExpressNumber(viewModel: OrderViewModel, expressNumber: String?) {
        resolvePicPath(if (expressNumber == null) "" else expressNumber)?.let {
            it.isFileExists(
            )
        }

        // A null number becomes an empty string. The photo path is passed only if resolvePicPath
        // ties it to this number; otherwise null is saved.
        viewModel.savePicture(
            if (expressNumber == null) "" else expressNumber,
            resolvePicPath(if (expressNumber == null) "" else expressNumber)
        )
    }

    /**
     * 当前拍照的路径
     * @param currentExpressNumber
     * @return
     */
    fun resolvePicPath(currentExpressNumber: String): String? {
        // Returns the stored photo when the number asked for is the screen's current number or the
        // screen has none. Example: current "A" and argument "B" gives null, so A's photo is never
        // saved under B.
        if (this.currentExpressNumber == currentExpressNumber
            || TextUtils.isEmpty(this.currentExpressNumber)
        ) {
            return picPath
        }
        return null
    }

    /**
     * 弹出入库提示对话框，选择继续入库时执行 mView。
     */
    private fun showStockInTipDialog(mView: () -> Unit) {
        // The dialog appears only when no number is on screen. With a number showing, the action
        // never runs and the EAN-13 scan is dropped.
        if (!TextUtils.isEmpty(currentExpressNumber)) {
            return
        }
        // One dialog is reused. Its listener is replaced on each call, so only the latest action
        // can run.
        if (tipDialog == null) {
            tipDialog = MessageDialog(this)
        }
        if (tipDialog != null) {
            tipDialog!!.show()
            tipDialog!!.setTitleText("提示")
            tipDialog!!.setContentText(getString(R.string.string_product_tips))
            // The labels are crossed with the callbacks. The enter button, labelled 取消, fires
            // onConfirm and so onTipCancelled. The cancel button, labelled 继续入库, fires onCancel
            // and runs the action.
            tipDialog!!.setEnterText("取消")
            tipDialog!!.setCancelText("继续入库")
            tipDialog!!.setListener(object : MessageDialog.MessageDialogListener {

                override fun onConfirm() {
                    onTipCancelled()
                }

                override fun onCancel() {
                    mView()
                }
            })
        }
    }

    /**
     * A granted camera permission opens CaptureActivity with request code 100, which
     * onActivityResult matches. Denial and errors do nothing.
     */
    protected open fun startCameraScan(createType: Int) {
        val rxPermissionsWithDialog = RxPermissionsWithDialog(this)
        rxPermissionsWithDialog.withPermissions(Manifest.permission.CAMERA)
            .subscribe(object : Observer<Boolean> {
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Boolean) {
                    onPermissionResult(o)
                }

                private fun onPermissionResult(isGranted: Boolean) {
                    if (isGranted) {
                        val intent = Intent(activityContext, CaptureActivity::class.java)
                        startActivityForResult(intent, 100)
                    }
                }
            })
    }

    /**
     * 处理PDA扫码结果.
     * @param scanResult
     * @param phoneResult
     * @param picPath
     */
    fun handleScanResult(scanResult: String, phoneResult: String, picPath: String) {
        // Stored before validation so resolvePicPath can later pair this photo with the number.
        this.picPath = picPath
        // The raw scan and photo go to the upload manager before any filtering, including for
        // codes rejected below.
        ScanCodeToAliPayManager.padPathToUpload(scanResult, picPath)

        var filterOrderNo = InputValidator.normalizeCode(scanResult)
        val isValidNumber = InputValidator.isValidShortWaybill(this, filterOrderNo)
        if (!isValidNumber) {
            if (verboseMode) {
                //播出提示音
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }
            return
        }

        // A different valid number replaces the current one, so the subclass is told to drop the
        // pending one first.
        if (currentExpressNumber.length > 0 && filterOrderNo != currentExpressNumber) {
            onTipCancelled()
        }

        //没有照片时直接处理单号
        if (android.text.TextUtils.isEmpty(picPath)) {
            processExpressNumber(filterOrderNo, null)
            return
        }
        val file = File(picPath)
        if (!file.exists()) {
            processExpressNumber(filterOrderNo, null)
            return
        }

        // On the special device, or with OCR mode off, the number is processed right away without
        // detail. Execution still reaches the photo step below, and any OCR result from it goes to
        // uploadOcrContent in handleOcrResult.
        if (isSpecialDevice() || !baiduOcrMode) {
            LogUtils3.debugTagged("multi_photo", "海康把枪、或者是为开启OCR识别，那么我们直接返回单号数据")
            processExpressNumber(filterOrderNo, null)

        }
        // OCR uses the scanned number if it passes isValidWaybillNo10, otherwise the current
        // number if that passes. If neither passes, the photo is deleted. Example: a scan failing
        // the check while the current number passes sends the photo to OCR under the current
        // number.
        if (isPhotoOcrSupported) {
            if (InputValidator.isValidWaybillNo10(filterOrderNo)) {
                if (InputValidator.isNotBlank(picPath)) {
                    DyOcrForBdManager.instance.scanFile(filterOrderNo, picPath)
                }
            } else {
                if (InputValidator.isNotBlank(picPath)) {
                    if (InputValidator.isValidWaybillNo10(currentExpressNumber)) {
                        DyOcrForBdManager.instance
                            .scanFile(currentExpressNumber, picPath)
                    } else {
                        //单号无效的话立即删除文件。
                        deletePhoto(picPath)
                    }
                }
            }
        } else {
            deletePhoto(picPath)
        }
    }

    /**
     * 是否支持拍照
     * @return
     */
    open val isPhotoOcrSupported: Boolean
        get() = true

    /**
     * 处理扫码枪发出的单号.
     * @param orderNo
     */
    private fun handleExpressNumber(orderNo: String?) {
        // Used by the scanner callback and the camera result. Unlike the broadcast path, it
        // validates before checking the open dialog.
        var filterOrderNo = InputValidator.normalizeCode(orderNo)
        val isValidNumber = InputValidator.isValidShortWaybill(this, filterOrderNo)
        if (!isValidNumber) {
            if (verboseMode) {
                //播出提示音
                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
            }
            return
        }
        if (tipDialog != null && tipDialog!!.isShowing()) {
            return
        }
        // The EAN-13 test runs on the raw code, not on the normalised one.
        if (InputValidator.isEan13Barcode(orderNo)) {
            showStockInTipDialog {
                processExpressNumber(filterOrderNo, null)
            }
        } else {
            processExpressNumber(filterOrderNo, null)
        }
    }

    /**
     * Bytes from the scanner callback are decoded as UTF-8 and handled on the main thread, since
     * the dialog and views are touched later.
     */
    override fun onScanBytes(scanResult: ByteArray?) {
        if (scanResult != null) {
            try {
                val result = String(scanResult, Charset.forName("UTF-8"))
                runOnUiThread(Runnable { handleScanValue(result) })
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the first entry of a multi-result scan is used, and empty lists are ignored.
     */
    override fun onScanResultList(result: MutableList<String>) {
        if (result.isNotEmpty()) {
            runOnUiThread(Runnable { handleFirstScanResult(result) })
        }
    }

    /**
     * 处理扫码结果数据。
     * @param result
     */
    private fun handleScanValue(result: String) {
        // Re-scanning the number already on screen is ignored.
        if (currentExpressNumber != result) {
            handleExpressNumber(result)
        }
    }

    /**
     * 处理扫码结果第一个的数据。
     * @param result
     */
    private fun handleFirstScanResult(result: List<String>) {
        if (currentExpressNumber != result[0]) {
            handleExpressNumber(result[0])
        }
    }

    /**
     * Code 100 matches startCameraScan. Missing extras, URL results and empty strings are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data == null) {
                return
            }
            val bundle = data.extras ?: return

            val orderNo = bundle.getString("result_string") ?: ""
            if (InputValidator.isUrl(orderNo)) {
                return
            }
            if (orderNo.length > 0) {
                if (currentExpressNumber != orderNo) {
                    handleExpressNumber(orderNo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Defaults to false when the preference was never written.
        baiduOcrMode = PrefsUtils.getBoolean(this, "SP_PDA_BAIDU_OCR_MODE", false)
        verboseMode = AgreementUrls.isSoundModeOn()
        LogUtils3.debugTagged("test", "isPdaBaiduOcrMode: $baiduOcrMode")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only mode 2 initialised the OCR manager, so only mode 2 releases it. Afterwards the
        // singleton's field named f is cleared by reflection, and any failure there is swallowed.
        if (ocrMode == 2) {
            val manager = DyOcrForBdManager.instance
            manager.release()

            //释放百度OCR2.0识别的资源
            try {
                val localObj = DyOcrForBdManager::class.java.getDeclaredField("f")
                localObj.isAccessible = true
                localObj.set(DyOcrForBdManager.instance, null)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both scan sources are detached so a paused screen gets no scans. onResume attaches them
     * again.
     */
    override fun onPause() {
        super.onPause()
        scanReceiver.unregister(this)
        if (scanCallbackManager != null) {
            scanCallbackManager!!.removeCallback(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Mode 1 adds the scanner callback on top of the broadcast receiver, which is registered
        // in every mode.
        if (ocrMode == 1) {
            if (scanCallbackManager == null) {
                scanCallbackManager = ScanCallbackManager.getInstance()
            }
            if (scanCallbackManager != null) {
                scanCallbackManager!!.addCallback(this)
            }
        }
        scanReceiver.register(this)
    }

    override fun initViews() {
        // Order matters: a device passing several checks gets the first match. Example: passing
        // both isPdaModel and isPdaDevice gives 2, not 1.
        ocrMode = if (isSpecialDevice()) {
            3 //海康威视面单机
        } else if (isPdaModel()) {
            2
        } else if (isPdaDevice()) {
            1
        } else {
            0 //无需OCR识别
        }
        if (ocrMode == 2) {
            DyOcrForBdManager.instance.init(this, "YOUR_OCR_LICENSE_ID", "idl_license_vis_express_form_senior01",
                object : OcrCallback {
                    override fun onInitResult(isSuccess: Boolean, msg: String) {
                        // Callbacks arriving after the activity starts finishing are ignored, to
                        // avoid toasts or processing on a closing screen.
                        if (isFinishing()) {
                            return
                        }
                        runOnUiThread(Runnable { showToast(msg) })
                    }

                    override fun onOcrResult(orderNo: String?, imgPath: String?, detail: OcrOrderDetail?) {
                        if (isFinishing()) {
                            return
                        }
                        // Null or empty OCR numbers are dropped before posting to the main thread.
                        if (orderNo == null || orderNo.length == 0) {
                            return
                        }
                        runOnUiThread(Runnable { handleOcrResult(orderNo, this@BasicPdaActivity, detail) })
                    }

                    private fun handleOcrResult(
                        orderNo: String,
                        activity: BasicPdaActivity<*, *>,
                        detail: OcrOrderDetail?
                    ) {
                        // Same normalisation and validation as scans, with an explicit empty check
                        // in front.
                        var filterOrderNo = InputValidator.normalizeCode(orderNo)
                        if (filterOrderNo.length == 0 || !InputValidator.isValidShortWaybill(
                                activity,
                                filterOrderNo
                            )
                        ) {
                            if (activity.verboseMode) {
                                //播出提示音
                                SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
                            }
                            return
                        }
                        LogUtils3.debug("收到了百度识别的回调,filterOrderNo = $filterOrderNo")
                        // In these cases handleScanResult has already processed the scanned
                        // number. Sending it to processExpressNumber again would repeat it, so
                        // only the OCR content is uploaded.
                        if (isSpecialDevice() || !activity.baiduOcrMode) {
                            LogUtils3.debug("海康或者未开启把枪OCR仅需要上传内容")
                            activity.uploadOcrContent(filterOrderNo, detail)
                            return
                        }
                        // With OCR mode on, the number is processed here together with its OCR
                        // detail.
                        activity.processExpressNumber(filterOrderNo, detail)
                    }

                    private fun showToast(msg: String) {
                        Toast.makeText(this@BasicPdaActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                }, false
            )
        }
        // Subclass hooks run after the OCR setup above.
        initView()
        initListener()
    }

    /** 子类初始化页面(在扫码/OCR 初始化之后) */
    open fun initView() {}

    /** 子类设置点击、输入等监听 */
    open fun initListener() {}

    /** 标题栏下的提示文字(如当前副柜), show 为 false 时隐藏 */
    fun showNoticeText(show: Boolean, text: String?) {
        // When titleBinding is null, neither the visibility nor the text change.
        titleBinding?.tvSubtitle?.visibility = if (show) android.view.View.VISIBLE else android.view.View.GONE
        titleBinding?.tvSubtitle?.text = text
    }

    //仅上传OCR识别的内容。
    abstract fun uploadOcrContent(expressNo: String, detail: OcrOrderDetail?)


}
