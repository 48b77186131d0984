/*
 * Receives scan broadcasts from a PDA handheld scanner and results from the Baidu-based OCR
 * manager, and hands waybill and phone numbers to subclasses through onOcrResult. handlePdaScan
 * stores each scanned image path under its normalized waybill number in scanFilePaths. uploadPhoto
 * later reads that path on an IO thread, watermarks the image and returns it on the main thread
 * through onPhotoSaved. onCreate calls initOcr, as does onResume on PDA devices. initOcr sets up
 * OCR unless the phone-model setting is on, then registers the receiver; onPause on PDA devices
 * and onDestroy call shutdownScanner.
 */
package com.brirafen.couriers.view.base

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.ExpandUtilKt
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.ocr.baidu.v2.DyOcrForBdManager
import com.brirafen.ocr.bean.OcrOrderDetail
import image.ImageSaver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import mvp.BasePresenter
import mvp.BaseView
import ocr.OcrCallback

abstract class BasePdaScanActivity<VB:ViewBinding ,V : BaseView, P : BasePresenter<*, *>> : BaseScanActivity<VB, V, P>() {
    /**
     * Set in onResume and cleared in onPause; dispatchOcrEvent drops every event while it is
     * false, so results arriving in the background never reach onOcrResult.
     */
    private var resumed = false
    private val tag = "BasePdaScanActivity"

    /**
     * Subclasses supply the waybill number the screen is working on; OCR callback results pass
     * only when they match it, and handlePdaScan falls back to it when the scanned number fails
     * isValidWaybillNo10.
     */
    protected open val expressNoForOcr: String
        get() = ""

    private val ocrAppKey = "YOUR_OCR_LICENSE_ID"
    private val ocrTemplateId = "idl_license_vis_express_form_senior01"
    private val scanReceiver = PdaScanEventReceiver()

    /**
     * Maps a normalized waybill number to its latest scanned image path; handlePdaScan writes it
     * on the main thread and uploadPhoto reads it on an IO thread, so both lock on the map.
     */
    private val scanFilePaths: HashMap<String, String> = HashMap<String, String>()
    /**
     * Collects every upload subscription so onDestroy can dispose them and stop onPhotoSaved from
     * running after the activity is gone.
     */
    private val uploadDisposables = CompositeDisposable()

    /**
     * Filled at the start of uploadPhoto, before the image is processed, so an entry exists even
     * when that upload fails.
     */
    protected val uploadUrls: HashMap<String, String> = HashMap<String, String>()
    val watermarkPaths: HashMap<String, String> = HashMap<String, String>()
    /**
     * Path of the last stored image; a repeat of the same path skips both the permission check and
     * the map write.
     */
    private var lastFilePath: String = ""

    init {
        // The listener is set in the initializer, so it is in place before initOcr registers the
        // receiver; each field is trimmed, and empty values become "".
        scanReceiver.onPdaScanListener = (object : PdaScanEventReceiver.ScanListener {
            override fun onScanData(scanResult: String, phoneNum: String, filePath: String) {
                LogUtils3.debugTagged(
                    "debug",
                    "收到巴枪数据:$scanResult;$filePath;$phoneNum"
                )
                handlePdaScan(
                    if (TextUtils.isEmpty(scanResult)) "" else scanResult.trim(),
                    if (TextUtils.isEmpty(filePath)) "" else filePath.trim(),
                    if (TextUtils.isEmpty(phoneNum)) "" else phoneNum.trim()
                )
            }
        })
    }

    protected fun isOcrEnabled(): Boolean {
        return true
    }

    /**
     * Left empty; scanner input reaches this class through scanReceiver and handlePdaScan.
     */
    override fun onScanResult(scanResult: String) {

    }


    /**
     * Registers the receiver in every case, including on phone models where OCR setup is skipped.
     */
    fun initOcr() {
        if (!SettingBean.getInstance(this).isPhoneModel) {
            LogUtils3.debugTagged(tag, "初始化百度OCR " + isOcrEnabled())
            if (isOcrEnabled()) {
                DyOcrForBdManager.instance.init(
                    this,
                    this.ocrAppKey,
                    this.ocrTemplateId,
                    object : OcrCallback {
                        // The callback may arrive off the main thread, so the toast is posted to
                        // the UI thread; messages are ignored once the activity is finishing.
                        override fun onMessage(success: Boolean, msg: String) {
                            if (isFinishing()) {
                                return
                            }

                            this@BasePdaScanActivity.runOnUiThread(Runnable {
                                Toast.makeText(
                                    this@BasePdaScanActivity,
                                    msg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            })
                        }

                        override fun onResult(
                            expressNo: String?,
                            phoneNum: String?,
                            orderInfos: OcrOrderDetail?
                        ) {
                            if (isFinishing()) {
                                return
                            }
                            LogUtils3.debugTagged(
                                "test",
                                "百度ocr返回1 ," + LogUtils3.format(orderInfos)
                            )
                            // Only a result whose normalized number equals expressNoForOcr is
                            // forwarded, with isFromPDA false and a null phone passed as "". A
                            // number read from a different parcel is dropped.
                            this@BasePdaScanActivity.runOnUiThread(Runnable {
                                val waybillNo = InputValidator.normalizeCode(expressNo)
                                if (waybillNo != null && waybillNo == this@BasePdaScanActivity.expressNoForOcr) {
                                    dispatchOcrEvent(
                                        waybillNo,
                                        phoneNum ?: "",
                                        orderInfos,
                                        false
                                    )
                                }
                            })
                        }
                    },
                    true
                )
            }
        }
        registerReceiver()
    }

    /**
     * Gate for all events; the phone number is kept only when InputValidator.isUniquePhone accepts
     * it against expressNoForOcr, otherwise the waybill is still delivered with a blank phone.
     */
    private fun dispatchOcrEvent(
        expressNo: String,
        phoneNum: String,
        orderInfos: OcrOrderDetail?,
        isFromPDA: Boolean
    ) {
        if (!resumed) {
            return
        }
        if (TextUtils.isEmpty(expressNo) && TextUtils.isEmpty(phoneNum)) {
            return
        }

        LogUtils3.debugTagged(
            "scan",
            "下发ocr事件到业务端1:  expressNo->" + expressNo + " phoneNum->" + phoneNum
        )
        val waybillNo = InputValidator.normalizeCode(expressNo)
        if (InputValidator.isUniquePhone(phoneNum, this.expressNoForOcr)) {
            onOcrResult(waybillNo, phoneNum, orderInfos, isFromPDA)
        } else {
            onOcrResult(waybillNo, "", orderInfos, isFromPDA)
        }
    }

    /**
     * Called on the IO thread from uploadPhoto; compresses the file in place, then saves a
     * watermarked copy labelled with the waybill number.
     */
    fun addWatermark(expressNo: String, filePath: String?) {
        if (filePath == null || filePath.isEmpty()) {
            return
        }
        watermarkPaths[expressNo] = filePath
        BitmapUtils.compressImageToLimit(filePath, 600, 200, true)
        ImageSaver
            .saveWatermarkedImage(filePath, "投柜", "单号:" + expressNo)

    }


    fun uploadPhoto(expressNo: String) {
        LogUtils3.debugTagged("upload_photo", "开始保存七牛云图片")

        // The current milliseconds plus a random value in [1, 1001) are truncated to a whole
        // number; for example, 5000 + 523.4 + 1 gives 5524.
        val fileName = (System.currentTimeMillis() +
                Math.random() * 1000 + 1).toLong()
        // The key is the current year-month folder, then fileName immediately followed by the
        // account id, then ".jpg".
        val objectKey = TimeUtils.getCurrentYearMonth() +
                "/" + fileName.toString() + MyApplication.getInstance()
            .userInfo.accountId + ".jpg"
        uploadUrls[expressNo] = "http://resource.lockerapp.example/appExpressIn/" + objectKey

        val startTime = System.currentTimeMillis()

        Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                try {
                    // Takes the same lock as handlePdaScan's write.
                    val filePath = synchronized(this@BasePdaScanActivity.scanFilePaths) {
                        this@BasePdaScanActivity.scanFilePaths[expressNo]
                    }
                    LogUtils3.debugTagged("upload_photo", "图片加水印:$filePath")
                    //执行加水印
                    this@BasePdaScanActivity.addWatermark(expressNo, filePath)

                    if (TextUtils.isEmpty(filePath)) {
                        throw FileNotFoundException()
                    }
                    emitter.onNext(filePath!!)
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    uploadDisposables.add(d)
                }

                // Runs on the main thread; decodeFile may yield null, which is why onPhotoSaved
                // takes a nullable bitmap.
                override fun onNext(filepath: String) {
                    val bitmap = BitmapFactory.decodeFile(filepath)
                    val file = File(filepath)
                    LogUtils3.debugTagged(
                        "upload_photo",
                        "保存七牛云图片完成," + objectKey + ", " + file + ", " + bitmap + " 耗时" +
                                (System.currentTimeMillis() - startTime)
                    )
                    onPhotoSaved(bitmap, file, objectKey)
                }

                // Failures are only logged, and the URL already stored in uploadUrls stays in
                // place.
                override fun onError(e: Throwable) {
                    LogUtils3.debugTagged("upload_photo", "保存七牛云图片错误: $e")
                }

                override fun onComplete() {
                }
            })
    }

    protected open fun onPhotoSaved(bitmap: Bitmap?, file: File?, objectKey: String?) {
    }

    /**
     * isFromPDA is true for calls from handlePdaScan and false for calls from the OCR callback.
     */
    abstract fun onOcrResult(
        expressNo: String?,
        phoneNum: String,
        orderInfos: OcrOrderDetail?,
        isFromPDA: Boolean
    )


    fun registerReceiver() {
        scanReceiver.register(this)
    }

    /**
     * Unregisters the receiver first; on phone models it stops there, since initOcr never set up
     * OCR in that case.
     */
    fun shutdownScanner() {
        scanReceiver.unregister(this)

        if (SettingBean.getInstance(this).isPhoneModel) {
            return
        }
        DyOcrForBdManager.instance.release()
        // 通过反射把 DyOcrForBdManager 的 f 字段置空
        try {
            // Any exception from the reflective access is swallowed, so shutdown continues without
            // it.
            val field = DyOcrForBdManager::class.java.getDeclaredField("f")
            field.isAccessible = true
            field.set(DyOcrForBdManager.instance, null)
        } catch (e: Exception) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOcr()
    }

    /**
     * On PDA devices onPause has usually already run shutdownScanner, so it can run a second time
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadDisposables.dispose()
        shutdownScanner()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // PDA devices release the scanner and OCR on every pause and set them up again on resume;
        // other devices keep the receiver until onDestroy.
        if (ExpandUtilKt.isPdaDevice()) {
            shutdownScanner()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (ExpandUtilKt.isPdaDevice()) {
            initOcr()
        }
    }

    /**
     * Receives trimmed values from the receiver, stores the image path, dispatches the numbers,
     * then either runs OCR on the image or deletes it.
     */
    private fun handlePdaScan(waybillNo: String, filePath: String, phoneNum: String) {
        LogUtils3.debug("收到巴枪扫描数据:$waybillNo;$filePath;$phoneNum")

        val formatWayBillNo = InputValidator.normalizeCode(waybillNo)

        //保存扫描到的文件列表
        if (!TextUtils.isEmpty(filePath) && filePath != this.lastFilePath) {
            // On Android 11 and later, lacking all-files access opens the settings screen and
            // returns, so this scan is neither stored nor dispatched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val storageDir = File(filePath)
                if (!Environment.isExternalStorageManager(storageDir)) {
                    val uri = Uri.parse("package:com.brirafen.courier")
                    startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            uri
                        )
                    )
                    return
                }
            }
            // Both the map entry and lastFilePath are written only when the normalized number is
            // non-empty.
            if (!TextUtils.isEmpty(formatWayBillNo)) {
                synchronized(this.scanFilePaths) {
                    this.scanFilePaths[formatWayBillNo] = filePath
                }
                this.lastFilePath = filePath
                LogUtils3.debug("写入文件列表:$formatWayBillNo -> $filePath")
            }
        } else {
            // Also reached when filePath is empty.
            LogUtils3.debug("相同文件;$filePath")
        }

        // A scan carrying a phone number produces two calls: first with an empty phone, then with
        // the phone number, or "" if isUniquePhone rejects it.
        if (InputValidator.isNotBlank(formatWayBillNo)) {
            dispatchOcrEvent(formatWayBillNo, "", null, true)
        }
        if (isOcrEnabled() && InputValidator.isNotBlank(phoneNum)) {
            dispatchOcrEvent(formatWayBillNo, phoneNum, null, true)
        }
        if (isOcrEnabled()) {
            // A valid scanned number runs OCR on the file under that number; otherwise
            // expressNoForOcr is tried, and the photo is deleted if that is not valid either.
            if (InputValidator.isValidWaybillNo10(formatWayBillNo)) {
                if (InputValidator.isNotBlank(filePath)) {
                    DyOcrForBdManager.instance.scanFile(formatWayBillNo, filePath)
                }
            } else {
                if (InputValidator.isNotBlank(filePath)) {
                    // 扫描单号无效时，改用当前界面的运单号识别
                    val pdaNo = this.expressNoForOcr
                    if (InputValidator.isValidWaybillNo10(pdaNo)) {
                        DyOcrForBdManager.instance.scanFile(pdaNo, filePath)
                    } else {
                        ExpandUtilKt.deletePhoto(filePath)
                    }
                }
            }
        } else {
            ExpandUtilKt.deletePhoto(filePath)
        }
    }
}
