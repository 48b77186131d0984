/*
 * Pairs each barcode read from scanner broadcasts with the image the scanner captures for it,
 * saves that image as a JPEG and passes both to the listener on padReceiver. regist registers this
 * receiver for the image-result action, then broadcasts a setting that turns image sending on.
 * youboxun and youboxun2 record the barcode and time in targetBarcode and lastBarTime, then
 * broadcast a capture request. The image returns through onReceive or youboxun3, and handlerBitmap
 * saves it, calls the listener and clears targetBarcode. Those two fields carry state from request
 * to result, so regist must run first and unRegist ends delivery.
 */
package com.brirafen.couriers.utils.pdabroadcast.pad

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.utils.FileUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.removeWhitespace
import com.brirafen.couriers.utils.pdabroadcast.PdaScanEventReceiver
import com.brirafen.couriers.utils.pdabroadcast.tag.WelroZo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class UrovoHandler() : BroadcastReceiver() {
    var padReceiver: PdaScanEventReceiver? = null

    //图片缓存地址
    init {
        val deliveryPicturePath = MyApplication.getInstance().getExternalFilesDir("deliveryPicture")
        // Passes 3 as the expiry limit to FileUtils.deleteExpiredFiles, so old images under
        // urovoscan are cleaned up each time an instance is created.
        FileUtils.deleteExpiredFiles(deliveryPicturePath?.path + "/urovoscan/", 3)
    }

    companion object {
        val TAG = "pda_urovo"
        private const val UROVO_IMAGE_ACTION = "scanner_capture_image_result"
        private const val UROVO_IMAGE_ACTION_REQUEST = "action.scanner_capture_image"
        private const val UROVO_IMAGE_CONFIG = "com.ubx.scanner_capture_image_result"
        /**
         * In milliseconds, and used only by the throttle checks: a scan within this long of the
         * last accepted one is always dropped.
         */
        private const val MAX_BAR_TIME = 500
    }

    /**
     * 开启图片直传
     * @param enabled 是否开启图片直传
     */
    private fun enableAutoSaveImage(context: Context, enabled: Boolean) {
        try {
            val intent = Intent()
            intent.action = "com.ubx.barcode.broadcast_image"
            intent.putExtra("imageAction", UROVO_IMAGE_CONFIG)
            intent.putExtra("enableSendImage", enabled)
            //设置返回图片格式和尺寸
            intent.putExtra("outputImageMode", 0)
            //是否返回画框图片
            intent.putExtra("outputBounds", true)

            context.sendBroadcast(intent)
            LogUtils3.debugTagged(TAG, "发送开启图片直传配置: $enabled")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getCacheFilePath(): String {
        val deliveryPicturePath = MyApplication.getInstance().getExternalFilesDir("deliveryPicture")
        // Builds one folder per day under urovoscan, named by getNowDateShort in yyyy-MM-dd form.
        return deliveryPicturePath?.path + "/urovoscan/" + getNowDateShort()
    }
    @SuppressLint("SimpleDateFormat")
    fun getNowDateShort(): String {
        val date = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    private fun imageFileName(barcode: String?, time: Long): String {
        // Slashes become underscores so a barcode cannot add subfolders: "A/B" with time 1700
        // gives "A_B_1700.jpg", and a null barcode gives "null_1700.jpg".
        val name = "$barcode".replace('/', '_').replace('\\', '_')
        return "${name}_${time}.jpg"
    }

    var targetBarcode: String? = null
    var targetContext: Context? = null
    var lastBarTime = 0L
    /**
     * Saving runs on the IO dispatcher, and arrays of size 0 or 1 are only logged. The file name
     * reads targetBarcode and lastBarTime when the coroutine runs, not when it is called.
     */
    fun handlerBitmap(byteArray: ByteArray?) {
        //处理图片
        GlobalScope.launch(Dispatchers.IO) {
            if (byteArray != null && byteArray.size > 1) {
                val bitmap =
                    BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which makes the
                // saved bitmap smaller.
                val bitmapNew = bitmap.copy(Bitmap.Config.RGB_565, true)
                val fileDir = File(getCacheFilePath())
                if (!fileDir.isDirectory) {
                    fileDir.mkdirs()
                }
                val imageFile = File(fileDir, imageFileName(targetBarcode, lastBarTime))
                FileUtils.saveBitmap(imageFile.absolutePath, bitmapNew)
                LogUtils3.debugTagged(TAG, "优博讯图片广播: $targetBarcode:$imageFile")
                withContext(Dispatchers.Main) {
                    padReceiver?.onPdaScanListener?.onScanData(targetBarcode?.removeWhitespace() ?: "", "", imageFile.absolutePath)
                    // Clearing the barcode on the main thread reopens the throttle in youboxun and
                    // youboxun2 for the next scan.
                    targetBarcode = ""
                }
            } else {
                LogUtils3.debugTagged(TAG, "获取图片失败 ")
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action.equals(UROVO_IMAGE_ACTION)) {
            val byteArray = intent.getByteArrayExtra("bitmapBytes")
            handlerBitmap(byteArray)
        }
    }

    fun regist(context: Context) {
        //注册图片广播
        LogUtils3.debugTagged(TAG, "注册ubx扫码广播")
        val targetIntent = IntentFilter()
        targetIntent.addAction(UROVO_IMAGE_ACTION)
        // Registration comes before enabling image sending so the receiver is already in place
        // when images start arriving.
        context.registerReceiver(this, targetIntent)
        enableAutoSaveImage(context, true)
    }

    fun unRegist(context: Context) {
        LogUtils3.debugTagged(TAG, "取消注册ubx扫码广播")
        try {
            // Exceptions are ignored, for example when this receiver was never registered.
            context.unregisterReceiver(this)
        } catch (e: Exception) {
        }
    }

    @WelroZo("com.barcode.sendBroadcast", weight = 2)
    fun youboxun(
        context: Context?,
        mBundle: Bundle
    ) {
        var barcode = mBundle.getString("BARCODE")
        if (barcode == null) {
            barcode = ""
        }
        LogUtils3.debugTagged(TAG, "优博讯广播: $barcode")
        val scanerImg = Intent(UROVO_IMAGE_ACTION_REQUEST) //发送获取图片的广播

        // Example: a scan is accepted at 0 ms. If its image is still pending, a scan at 1000 ms is
        // dropped. If the image has arrived, a scan at 300 ms is dropped and one at 600 ms is
        // accepted. From 3000 ms on, every scan is accepted.
        if (System.currentTimeMillis() - lastBarTime < 3000) {
            if (!TextUtils.isEmpty(targetBarcode) || System.currentTimeMillis() - lastBarTime < MAX_BAR_TIME) {
                LogUtils3.debugTagged(TAG, "优博讯广播: 频繁按键舍弃")
                return
            }
        }
        lastBarTime = System.currentTimeMillis()
        targetBarcode = barcode.removeWhitespace()
        // The !! throws if no context was passed.
        context!!.sendBroadcast(scanerImg)
        LogUtils3.debugTagged(TAG, "发送获取图片广播")


    }

    @WelroZo("android.intent.ACTION_DECODE_DATA", weight = 2)
    fun youboxun2(
        context: Context?,
        mBundle: Bundle
    ) {
        var barcode = mBundle.getString("barcode_string")
        if (barcode == null) {
            barcode = ""
        }
        LogUtils3.debugTagged(TAG, "优博讯广播2: $barcode")
        // Same throttle as youboxun; only the extra key that holds the barcode differs.
        if (System.currentTimeMillis() - lastBarTime < 3000) {
           if (!TextUtils.isEmpty(targetBarcode) || System.currentTimeMillis() - lastBarTime < MAX_BAR_TIME) {
                LogUtils3.debugTagged(TAG, "优博讯广播: 频繁按键舍弃")
                return
            }
        }
        lastBarTime = System.currentTimeMillis()
        targetBarcode = barcode.removeWhitespace()
        val scanerImg = Intent(UROVO_IMAGE_ACTION_REQUEST) //发送获取图片的广播
        context!!.sendBroadcast(scanerImg)
        LogUtils3.debugTagged(TAG, "发送获取图片广播")


    }

    /**
     * The image comes inside this bundle, so no capture request or throttle check is made. The
     * barcode is stored without removing whitespace, but handlerBitmap strips it before calling
     * the listener.
     */
    @WelroZo("com.ubx.scanner_capture_image_result", weight = 3)
    fun youboxun3(
        context: Context?,
        mBundle: Bundle
    ) {
        var barcode = mBundle.getString("barcode")
        if (barcode == null) {
            barcode = ""
        }
        LogUtils3.debugTagged(TAG, "优博讯广播3: $barcode")
        val byteArray = mBundle.getByteArray("bitmapBytes")
        if (byteArray != null && byteArray.size > 1) {
            lastBarTime = System.currentTimeMillis()
            targetBarcode = barcode
            handlerBitmap(byteArray)
        }
    }
}
