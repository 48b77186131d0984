/*
 * Writes each log line to logcat at once and appends it, with a time and tag, to one text file per
 * day in getLogDir. The file writes run in call order on one background daemon thread, so callers
 * never wait on the disk. Every public logging method ends in write with a level and a tag.
 * uploadLog first asks QiniuService for an upload token, sending the login headers plus a file
 * key, then passes the file to QiniuUploader and reports any failure through the same callback.
 * format turns an object into readable text, using JSON for anything that is not a string, number
 * or boolean.
 */
package com.brirafen.couriers.utils

import android.content.Context
import android.util.Log
import app.api.QiniuService
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 日志工具: 输出到 logcat, 并按天追加到日志目录 (getLogDir) 下的文件, 供"选择日志"页面上传。
 * LogUtils / LogUtils2 / LogHelper / LogUtil 都是这一个类。
 */
class LogUtils3 {
    companion object {
        private const val DEFAULT_TAG = "courier"
        /**
         * One daemon thread keeps the appends in call order, and the process can still exit while
         * lines are queued.
         */
        private val writer = Executors.newSingleThreadExecutor { r -> Thread(r, "log-writer").apply { isDaemon = true } }

        /**
         * A null or empty tag falls back to DEFAULT_TAG in both logcat and the file.
         */
        private fun tagOf(tag: String?): String = if (tag.isNullOrEmpty()) DEFAULT_TAG else tag

        private fun write(level: Int, tag: String?, msg: Any?) {
            val text = msg?.toString() ?: "null"
            Log.println(level, tagOf(tag), text)
            // The time is taken on the calling thread, so the file shows when the call happened,
            // not when the queued write ran.
            val time = Date()
            writer.execute {
                try {
                    // With no application instance the line goes to logcat only.
                    val dir = getLogDir(MyApplication.getInstance()) ?: return@execute
                    if (!dir.exists()) dir.mkdirs()
                    // The formatters are created for each write, inside the writer task. The day
                    // part names the file, so lines go to a new file once the date changes.
                    val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time)
                    val line = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(time) +
                            " " + tagOf(tag) + ": " + text + "\n"
                    // The file is opened in append mode and closed after each line, so existing
                    // content is kept and no file stays open between writes.
                    FileWriter(File(dir, "log_$day.txt"), true).use { it.write(line) }
                } catch (e: Exception) {
                    // A failed file write is only reported to logcat and never reaches the caller.
                    Log.w(DEFAULT_TAG, "write log failed: " + e.message)
                }
            }
        }

        /** 日志文件所在目录 */
        @JvmStatic
        fun getLogDir(context: Context?): File? {
            if (context == null) return null
            // Uses the app's external files directory and falls back to internal files when
            // external storage is unavailable.
            val base = context.getExternalFilesDir(null) ?: context.filesDir
            return File(base, "logs")
        }

        /** 上报日志文件: 走反馈图片的上传通道 (BasicInfo/GetQiniuToken 取凭证后传到七牛), 结果交给 callback */
        @JvmStatic
        fun uploadLog(file: File?, callback: QiniuUploader.UploadCallback) {
            write(Log.INFO, "upload_log", "上传日志: " + file?.absolutePath)
            val context = MyApplication.getInstance()
            // The millisecond time prefix keeps the keys distinct when files with the same name
            // are uploaded at different times.
            val fileKey = System.currentTimeMillis().toString() + "_" + file?.name
            val header = RequestParams.getLoginHeaders(context)
            // The file key and Type go into the header map sent for the token, and the same key is
            // used again for the upload.
            header["FileKey"] = fileKey
            header["Type"] = "1"
            QiniuService(context).fetchQiniuToken(header, RequestParams.getAppChannel(), object : OnResultCallBack<QiniuBean> {
                override fun onSuccess(result: QiniuBean) {
                    // The upload and its result are left to QiniuUploader, which gets the same
                    // callback.
                    QiniuUploader.getInstance().uploadFile(file, result, fileKey, callback)
                }

                override fun onError(code: Int, msg: String?) {
                    // A token failure passes only the message to callback.error.
                    callback.error(msg)
                }
            })
        }

        @JvmStatic
        fun format(obj: Any?): String {
            if (obj == null) return "null"
            // Plain values are printed as they are; other objects go through Gson, with toString
            // as a fallback if serialization throws.
            if (obj is CharSequence || obj is Number || obj is Boolean) return obj.toString()
            return try {
                GsonUtils.toJson(obj)
            } catch (e: Exception) {
                obj.toString()
            }
        }

        @JvmStatic
        fun toJson(obj: Any?): String = format(obj)

        @JvmStatic
        fun debugTagged(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun logDebugTagged(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun logTagged(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun logDebug(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun debug(msg: Any?) = write(Log.DEBUG, null, msg)

        @JvmStatic
        fun debug(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun d(tag: String?, msg: Any?) = write(Log.DEBUG, tag, msg)

        @JvmStatic
        fun log(msg: Any?) = write(Log.DEBUG, null, msg)

        @JvmStatic
        fun i(msg: Any?) = write(Log.INFO, null, msg)

        @JvmStatic
        fun info(tag: String?, msg: Any?) = write(Log.INFO, tag, msg)

        @JvmStatic
        fun e(tag: String?, msg: Any?) = write(Log.ERROR, tag, msg)

        /** 业务记录 (同样写入日志文件) */
        @JvmStatic
        fun record(tag: String?, msg: Any?) = write(Log.INFO, tag, msg)

        /** 带调用位置的日志 */
        @JvmStatic
        fun logWithStack(tag: String?, msg: Any?) {
            // A new Throwable captures the current stack; the first frame outside LogUtils3 and
            // its nested classes, such as the companion object, is the caller.
            val trace = Throwable().stackTrace
            val caller = trace.firstOrNull { it.className != LogUtils3::class.java.name && !it.className.startsWith(LogUtils3::class.java.name + "$") }
            // Appends the caller in the form " (File.kt:42)", or nothing if no frame qualifies.
            val where = if (caller != null) " (" + caller.fileName + ":" + caller.lineNumber + ")" else ""
            write(Log.DEBUG, tag, (msg?.toString() ?: "null") + where)
        }
    }
}
