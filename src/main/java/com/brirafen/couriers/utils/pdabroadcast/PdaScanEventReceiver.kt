/*
 * Receives barcode broadcasts from scanner terminals of several makers and forwards the code,
 * phone and image fields to one listener. On construction it reflects over its own public methods
 * and those of a UrovoHandler, and stores every method annotated with WelroZo under its action
 * string. register builds an IntentFilter from those action keys. onReceive compares each
 * broadcast's weight with a remembered target action kept in preferences and in a field shared by
 * all instances, so the highest weight seen wins and rivals are dropped. Call register before
 * scans are expected, and set onPdaScanListener to receive results.
 */
package com.brirafen.couriers.utils.pdabroadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import androidx.annotation.Keep
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.expand.removeWhitespace
import com.brirafen.couriers.utils.pdabroadcast.pad.UrovoHandler
import com.brirafen.couriers.utils.pdabroadcast.tag.WelroZo
import welrozo.WelroZoMethod
import java.io.File

/**
 * Registration runs in init, so the constructor throws as soon as any annotated method has an
 * unsupported parameter list.
 */
class PdaScanEventReceiver @Throws(Exception::class) constructor() : BroadcastReceiver() {

    /**
     * Keyed by broadcast action; when two methods share an action, the one registered later
     * replaces the earlier one.
     */
    private val actionMap = HashMap<String, WelroZoMethod>()
    private val urovoHandler = UrovoHandler()

    init {
        // Gives the handler a reference to this receiver before its annotated methods are
        // collected.
        urovoHandler.padReceiver = this
        registerAnnotatedActions(this)
        registerAnnotatedActions(urovoHandler)
    }

    fun register(context: Context) {
        LogUtils3.debugTagged("pda_event", "注册扫码广播")
        val intentFilter = IntentFilter()
        actionMap.keys.forEach {
            LogUtils3.debugTagged("pda_event", "注册action: $it")
            intentFilter.addAction(it)
        }
        // The filter holds exactly the keys of actionMap, so only annotated actions reach
        // onReceive.
        context.registerReceiver(this, intentFilter)
        urovoHandler.regist(context)
    }

    @Throws(Exception::class)
    fun registerAnnotatedActions(obj: Any) {
        // Locks the map so that registrations running at the same time do not interleave writes
        // into the HashMap.
        synchronized(actionMap) {
            // Class.methods lists public methods only, including inherited ones, so a private
            // annotated method is never found.
            val methods = obj.javaClass.methods
            for (method in methods) {
                val padAction = method.getAnnotation(WelroZo::class.java) ?: continue
                // An annotation with an empty value is skipped silently rather than rejected.
                if (!TextUtils.isEmpty(padAction.value)) {
                    // Accepted shapes are one parameter (Bundle) or two (Context, Bundle); any
                    // other count throws.
                    when (method.parameterTypes?.size ?: 0) {
                        1 -> {
                            if (method.parameterTypes[0] != Bundle::class.java) {
                                throw Exception("巴枪广播类型指定错误, 无法注册: " + method.name)
                            }
                        }

                        2 -> {
                            if (method.parameterTypes[0] != Context::class.java && method.parameterTypes[1] != Bundle::class.java) {
                                throw Exception("巴枪广播类型指定错误, 无法注册: " + method.name)
                            }
                        }

                        else -> {
                            throw Exception("巴枪广播类型指定错误, 无法注册: " + method.name)
                        }
                    }
                    val padActionMethod = WelroZoMethod(padAction, obj, method)
                    actionMap[padActionMethod.action.value] = padActionMethod
                }
            }
        }
    }

    @WelroZo(value = "com.cainiao.scanner.image", weight = 3)
    fun idateOld(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("barcode") ?: ""
        val imageData = mBundle.getString("jpegData") ?: ""
        val phone = mBundle.getString("phoneNum") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), phone.removeWhitespace(), imageData.removeWhitespace())
    }

    @WelroZo(value = "com.android.server.scannerservice.broadcast", weight = 1)
    fun dongda(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("scannerdata") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED", weight = 1)
    fun dewo(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("data") ?: ""
        mBundle.getByteArray("source_byte")
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "com.honeywell.scan.broadcast", weight = 1)
    fun honeywell(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("data") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "android.intent.action.SCANRESULT", weight = 2)
    fun idateNew(context: Context, mBundle: Bundle) {
        val sb = StringBuilder()
        for (key in mBundle.keySet()) {
            sb.append("(${key}->${mBundle[key]}),")
        }
        LogUtils3.debugTagged("pda_event", "收到新版idate广播:$sb")
        val code = mBundle.getString("value") ?: ""
        // An empty code is contained in every name, so every file matches and the newest file
        // under the directory is returned.
        val imagePath = findLatestFile(code)
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", imagePath.removeWhitespace())
    }

    @WelroZo(value = "nlscan.action.SCANNER_RESULT", weight = 1)
    fun newland1(context: Context, mBundle: Bundle) {
        var code = mBundle.getString("SCAN_BARCODE1") ?: ""
        // Falls back to SCAN_BARCODE2 when SCAN_BARCODE1 is missing or empty.
        if (TextUtils.isEmpty(code)) {
            code = mBundle.getString("SCAN_BARCODE2") ?: ""
        }
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "android.intent.action.RECEIVE_SCANDATA_BROADCAST", weight = 1)
    fun newland2(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("android.intent.extra.SCAN_BROADCAST_DATA") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "ACTION_BAR_SCAN", weight = 1)
    fun newland3(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("EXTRA_SCAN_DATA") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "com.jb.action.GET_SCANDATA", weight = 1)
    fun jiebao(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("data") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @Keep
    @WelroZo(value = "com.android.receive_scan_action", weight = 1)
    fun kaili(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("data") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "com.yto.action.GET_SCANDATA", weight = 1)
    fun yuantong(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("data") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }

    @WelroZo(value = "com.brirafen.SCAN", weight = 3)
    fun dyBase(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("barcode") ?: ""
        val imageData = mBundle.getString("jpegData") ?: ""
        val phone = mBundle.getString("phoneNum") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), phone.removeWhitespace(), imageData.removeWhitespace())
    }

    /**
     * No weight is passed here, so the annotation's default weight applies.
     */
    @WelroZo("android.scanservice.action.UPLOAD_BARCODE_DATA")
    fun sanwu(context: Context, mBundle: Bundle) {
        val code = mBundle.getString("barcode") ?: ""
        onPdaScanListener?.onScanData(code.removeWhitespace(), "", "")
    }


    override fun onReceive(context: Context, intent: Intent?) {
        // Intents without extras are ignored entirely, even for registered actions.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                var actionMethod = actionMap[intent.action]
                if (actionMethod == null) {
                    return
                }
                // Reads the persisted target only while the shared field is empty, so preferences
                // are read once per process after a target is known.
                if (TextUtils.isEmpty(lastScanAction)) {
                    lastScanAction = PrefsUtils.getString(
                        MyApplication.getInstance(),
                        "pda_target_scanaction",
                        ""
                    )
                }
                // A stored action that is no longer registered also gives null here, so it is
                // treated like a first start.
                val targetActionMethod = actionMap[lastScanAction]
                if (targetActionMethod == null) {
                    PrefsUtils.putString(
                        MyApplication.getInstance(),
                        "pda_target_scanaction",
                        intent.action
                    )
                    lastScanAction = intent.action.toString()
                    // The first broadcast always becomes the target, but a weight-1 one is
                    // dropped. Example: honeywell (1) arrives first, is stored and dropped; the
                    // next honeywell matches the target and is handled.
                    if (actionMethod.action.weight == 1) {
                        LogUtils3.debugTagged("pda_event", "${hashCode()}首次启动, 低优先级不处理(${intent.action})")
                        return
                    }
                } else {
                    // A heavier action replaces the target and is handled. Example: target dongda
                    // (1), idateOld (3) arrives and is stored; a later dongda is then dropped
                    // because 3 > 1.
                    if (targetActionMethod.action.weight < actionMethod.action.weight) {
                        PrefsUtils.putString(
                            MyApplication.getInstance(),
                            "pda_target_scanaction",
                            intent.action
                        )
                        lastScanAction = intent.action.toString()
                    } else if (targetActionMethod.action.weight > actionMethod.action.weight) {
                        LogUtils3.debugTagged("pda_event", "${hashCode()}收到需要舍弃的扫码广播(${intent.action})")
                        return
                    } else if (targetActionMethod.action.weight == actionMethod.action.weight && targetActionMethod.action.value != actionMethod.action.value) {
                        LogUtils3.debugTagged("pda_event", "${hashCode()}收到相同优先级不同广播,需要舍弃(${intent.action})")
                        return
                    } else {
                        // Same action as the target: the stored entry is used.
                        actionMethod = targetActionMethod
                    }
                }

                val sb = StringBuilder()
                for (key in extras.keySet()) {
                    sb.append("(${key}->${extras[key]}),")
                }
                LogUtils3.debugTagged("pda_event", "收到扫码广播(${intent.action}): $sb")


                try {
                    // Always invoked with context and extras; exceptions from the handler are
                    // printed and not rethrown.
                    actionMethod.method?.invoke(actionMethod.obj, context, extras)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    fun unregister(context: Context) {
        LogUtils3.debugTagged("pda_event", "取消注册扫码广播")
        try {
            // unregisterReceiver throws if this receiver was not registered; the catch swallows
            // it, and urovoHandler.unRegist is then not reached.
            context.unregisterReceiver(this)
            urovoHandler.unRegist(context)
        } catch (e: Exception) {

        }
    }

    /**
     * With no listener set, every scan is dropped after parsing.
     */
    var onPdaScanListener: ScanListener? = null

    interface ScanListener {
        fun onScanData(code: String, phone: String, picture: String)
    }

    companion object {
        /**
         * Shared by every instance in the process, so a target chosen by one receiver applies to
         * all of them.
         */
        private var lastScanAction: String = "" //记录最近的扫码广播名字
    }


    /**
     * Returns the absolute path of the most recently modified file whose name contains code,
     * searching subdirectories recursively. Defaults to imagePath under external storage and
     * returns an empty string when nothing matches or the directory is missing.
     */
    fun findLatestFile(code: String, dir: File? = null): String {
        val directory = dir ?: File(Environment.getExternalStorageDirectory(), "imagePath")
        var path = ""
        if (directory.exists() && directory.isDirectory) {
            // listFiles returns null on an I/O error, which ends the search with the empty path.
            val childs: Array<File> = directory.listFiles { file, name ->
                acceptByCode(code, File(file, name), name)
            } ?: return path
            // Starting from 0 with a strict comparison, a file reporting lastModified 0 is never
            // chosen, and ties keep the first file listed.
            var latestTime = 0L
            for (f in childs) {
                if (f.isDirectory) {
                    val filePath = findLatestFile(code, f)
                    // The winner from a subdirectory is compared by reading its timestamp again.
                    // Example: a subfolder result at 500 beats a top-level file at 400.
                    if (!TextUtils.isEmpty(filePath) && File(filePath).lastModified() > latestTime) {
                        path = filePath
                        latestTime = File(filePath).lastModified()
                    }
                } else if (f.lastModified() > latestTime) {
                    path = f.absolutePath
                    latestTime = f.lastModified()
                }
            }
        }
        return path
    }

    /**
     * Directories are always accepted whatever their name, so the recursion can reach matching
     * files nested inside them.
     */
    private fun acceptByCode(code: String, file: File, s: String): Boolean {
        //目录继续扫描, 否则名称需包含code
        return file.isDirectory || s.contains(code)
    }
}
