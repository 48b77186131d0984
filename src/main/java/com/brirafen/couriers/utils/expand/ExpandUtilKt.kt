/*
 * Helpers for photo file paths, text cleanup and masking, hiding the soft keyboard, device
 * classification, runtime permissions and voice input. Device classification tests substrings of
 * Build.MODEL. isPdaDevice combines isPdaModel and isEmulator, and isPdaModel also folds in
 * isSpecialDevice and isNt20Device. getDeviceInfo uses the result to choose its label prefix. Both
 * permission helpers cast the receiver Context to FragmentActivity, so they must be called on one.
 */
@file:JvmName("DeviceExpand")

package com.brirafen.couriers.utils.expand

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.VoiceInputHelper
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import java.io.File

fun String.deletePhoto(): Boolean {
    LogUtils3.logWithStack("photo_remove", "调用删除图片")
    // true means File.delete() ran without throwing; the Boolean that delete() returns is not
    // used.
    val isSuccess: Boolean = if (InputValidator.isNotEmpty(this)) {
        try {
            File(this).delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    } else {
        false
    }
    return isSuccess
}

/** 检查图片文件是否存在于磁盘 */
fun String.isFileExists(): Boolean {
    // An empty path returns false without touching the file system.
    val exists = if (TextUtils.isEmpty(this)) {
        false
    } else {
        val file = File(this)
        file.exists()
    }
    LogUtils3.logWithStack("photo_exists", "文件存在: $exists->($this) ")
    return exists
}


fun getDeviceInfo(): String {
    // For example, brand "B", model "M" and release "12" give "B_M_Android12", or
    // "PDA_B_M_Android12" when isPdaDevice is true.
    val str:String = Build.BRAND + "_" + Build.MODEL+ "_Android" + Build.VERSION.RELEASE
    return if (isPdaDevice()){
         "PDA_" + str
    }else{
        str
    }
}

//移除[]符号
fun String.removeBrackets(): String {
    // A bracket at either end removes every bracket in the string, so "[a][b]" becomes "ab"; a
    // string with brackets only inside, such as "a[b]c", comes back unchanged.
    return if (this.startsWith("[") || this.endsWith("]")) {
        this.replace("[", "").replace("]", "")
    } else {
        this
    }
}

/** 收起软键盘 */
fun Activity.hideKeyboard() {
    try {
        // peekDecorView returns null before the window has a decor view, and a view with no window
        // token is not attached; either case skips hiding.
        val view = window.peekDecorView()
        if (view != null && view.windowToken != null) {
            val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive) {
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 特殊设备
 */
fun isSpecialDevice(): Boolean {
    val model = Build.MODEL
    LogUtils3.debugTagged("debug", "系统设备:$model")
    // The double negation reduces to an OR: true when the model contains either listed id.
    return !(!model.contains("ES326-CH") && !model.contains("MV-IDP5104-332"))
}

/**
 * 是否是自定义的设备
 */
fun isCustomDevice(): Boolean {
    // Always false, so callers take the non-custom path.
    return false
}

fun isEmulator(): Boolean = isEmulatorModel()

/**
 * 是否是PDA
 */
fun isPdaDevice(): Boolean {
    // Emulator models also count as PDA, so getDeviceInfo adds the "PDA_" prefix on them too.
    return isPdaModel() || isEmulator()
}


/**
 * 是否是PDA设备
 */
fun isPdaModel(): Boolean {
    val model = Build.MODEL
    // Reduces to an OR: true if any listed substring appears, or if isSpecialDevice or
    // isNt20Device is true; matching is case-sensitive.
    return !(!model.contains("idata") && !model.contains("GP20") && !model.contains("N5S") && !model.contains(
        "95W"
    ) && !model.contains("95S") && !model.contains("ES125-CZ") && !model.contains(
        "ES226-CZ"
    ) && !model.contains("ES226-CI")
            && !model.contains("DT50") && !model.contains("RT30") && !model.contains(
        "CT58"
    ) && !model.contains("CT48")
            && !isSpecialDevice() && !isNt20Device())
}


/**
 * 是否是模拟器
 */
private fun isEmulatorModel(): Boolean {
    val model: String = Build.MODEL
    return model.contains("simphone") ||
            model.contains("N2S-80")
}

/**
 * nt20设备
 */
fun isNt20Device(): Boolean {
    val model = Build.MODEL
    // True when the model contains either substring.
    return !(!model.contains("NT20") && !model.contains("ES326-CZ"))
}

/**
 * 隐藏手机中间4位
 */
fun String.maskPhoneNumber(): String {
    // Only strings of exactly 11 characters are masked, for example "12345678901" becomes
    // "123****8901"; a number with spaces or a prefix passes through.
    return if (this.length == 11) {
        // 提取需要保留的前3位和后4位
        val prefix = this.take(3)
        val suffix = this.takeLast(4)
        // 拼接隐藏效果
        "$prefix****$suffix"
    } else {
        this // 不符合长度要求时返回原文本
    }
}

/**
 * 去除空格，换行符
 */
fun String.removeWhitespace(): String {
    // Removes spaces, tabs, carriage returns and newlines anywhere in the string, not just at the
    // ends.
    return Regex("[\r\n\t ]").replace(this, "")
}

fun Context.requestCameraPermission(success: () -> Unit) {
    RxPermissionsWithDialog(this as FragmentActivity).withPermissions(Manifest.permission.CAMERA)
        .subscribe(object : EmptyObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                // false shows a toast and success is not run.
                if (t) {
                    success()
                } else {
                    ToastUtils.displayToast(this@requestCameraPermission.applicationContext, "请打开拍照权限")
                }
            }
        })
}

fun Context.requestPermission(permission: String, success: () -> Unit) {
    // Same flow as requestCameraPermission, for any single permission string.
    RxPermissionsWithDialog(this as FragmentActivity).withPermissions(permission)
        .subscribe(object : EmptyObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                if (t) {
                    success()
                } else {
                    ToastUtils.displayToast(this@requestPermission.applicationContext, "请打开权限")
                }
            }
        })
}

fun Activity.startScan(onSuccess: ((String) -> Unit)?, onFail: ((String) -> Unit)? = null) {
    // Results go to onSuccess and errors to onFail, and a null callback drops that event; onFail
    // defaults to null.
    val voiceInputHelper = VoiceInputHelper.getInstance();
    voiceInputHelper.start(
        this,
        object : VoiceInputHelper.VoiceCallback {
            override fun onResult(result: String) {
                onSuccess?.invoke(result)
            }

            override fun onError(error: String) {
                onFail?.invoke(error)
            }

        })
}
