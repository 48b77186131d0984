/*
 * Checks a remote endpoint for a newer app version, downloads the APK, reports download progress
 * in a notification, and opens the installer once the archive passes package, version and
 * signature checks. Callers share one singleton, so state set by one call is read by later ones.
 * init must run first, because it records the appId, package name, version name and code, and the
 * Application that later calls use. createNotification must come before the notify methods, whose
 * safe calls do nothing while the manager or builder is null. startDownloadApkFile sets
 * apkFilePath, which getInstallPendingIntent and installApk read afterwards.
 */
package com.brirafen.dynetlib.appupdate

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import com.brirafen.couriers.service.impl.NotificationHelper
import com.brirafen.dynetlib.R
import com.brirafen.dynetlib.bean.request.AppUpdateBean
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.download.DownLoadListener
import com.brirafen.dynetlib.http.download.DownloadInterceptor
import com.brirafen.dynetlib.http.download.DownloadProgressListener
import com.brirafen.dynetlib.http.subscriber.BaseSubscriber
import com.brirafen.dynetlib.params.CreateRequest
import com.brirafen.dynetlib.params.DiyiSignUtils
import com.brirafen.dynetlib.tool.ProviderUtil

import java.io.File
import java.util.LinkedHashMap

class UpdateManager {
    private var appId: String? = null
    private var downUrl: String? = null
    private var packageName: String? = null
    private var versionName: String? = null
    private var versionCode: Int = 0
    private var mContext: Application? = null
    /**
     * Set by startDownloadApkFile to "<filePath>/<packageName>.apk"; the install intent and the
     * archive checks both read this path.
     */
    private var apkFilePath = ""

    /**
     * 用来显示操作进度
     */
    private var notificationManager: NotificationManager? = null

    /**
     * 用来显示信息
     */
    private var notifyBuilder: Notification.Builder? = null

    /**
     * 当前的进度
     */
    private var downloadPro = 0

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers get the same object.
         */
        val instance: UpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateManager() }
        /**
         * 更新通知id
         */
        const val notificationID = 3988

        @SuppressLint("SDCardPath")
        fun getApkCacheDir(mContext: Context): String {
            // externalCacheDir is null when shared storage is unavailable, so the "update" folder
            // then falls back to the internal cache directory.
            val newFile = File(mContext.externalCacheDir ?: mContext.cacheDir, "update")
            return newFile.absolutePath
        }

    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun init(mContext: Application, appId: String): UpdateManager {
        this.appId = appId
        this.packageName = mContext.packageName
        this.versionName = getAppVersionName(mContext)
        this.versionCode = getAppVersionCode(mContext)
        this.mContext = mContext
        return this
    }

    /**
     * 检测app的版本状态
     * @param url 目标检测地址
     */
    fun getOnlineAppVersionStatus(url: String, listener: VersionCheckListener<AppUpdateBean>?) {
        // The insertion order of these six fields is kept, and the signature is computed over them
        // before "Sign" is added to the same map.
        val tmpNotifyInfo: LinkedHashMap<String, Any> = LinkedHashMap()
        // 1.请求时间
        tmpNotifyInfo["ReqTime"] = System.currentTimeMillis().toString()
        // 2.appId
        tmpNotifyInfo["AppID"] = appId.toString()
        // 3.终端类型
        tmpNotifyInfo["TerminalType"] = "Android"
        // 4.手机软件版本
        tmpNotifyInfo["TerminalVersion"] = versionName.toString()
        // 5.终端系统(默认请设置1)
        tmpNotifyInfo["SystemType"] = "1"
        // 6.随机字符串
        tmpNotifyInfo["Nonce"] = DiyiSignUtils.getRandomStringByLength(20)
        //api签名字符串
        var apiSign = DiyiSignUtils.addSignMD5(tmpNotifyInfo, "")

        // 基础地址为url最后一个"/"之前的部分
        val mSubBaseApi = DyRequestApi.INSTANCE.create(
            AppVersionCheckService::class.java, url.substring(0, url.lastIndexOf("/") + 1)
        )

        val observable = (mSubBaseApi as AppVersionCheckService)
            .getAppVersionStatus(url, CreateRequest.createRequestBody(CreateRequest.createRequest(tmpNotifyInfo.apply { put("Sign", apiSign) })))

        // A null result from commitHttpRequest means nothing is subscribed and the listener is
        // never called.
        DyRequestApi.commitHttpRequest(observable)?.subscribe(object : BaseSubscriber<AppUpdateBean>() {
            override fun onError(e: Throwable) {
                listener?.onFailed(e.message ?: "检测更新失败")
            }

            override fun onSuccess(t: AppUpdateBean) {
                // Only a strictly newer server versionCode reaches the listener. For example,
                // server 12 against installed 12 triggers neither onSuccess nor onFailed.
                if (t.versionCode > versionCode) {
                    if (t.downloadUrl.isNullOrEmpty()) {
                        listener?.onFailed("apk资源地址为空")
                    } else {
                        downUrl = t.downloadUrl
                        listener?.onSuccess(t)
                    }
                }
            }
        })
    }


    @Suppress("DEPRECATION")
    fun notifyDownloadStatus(titleName: String) {
        // An empty title leaves the previously set title in place.
        if (titleName.isNotEmpty()) notifyBuilder?.setContentTitle(titleName)
        notificationManager?.notify(notificationID, notifyBuilder?.build())
    }

    /**
     * 通知栏更新进度
     * @param downloadPro 下载进度
     */
    fun notifyDownloadProgress(downloadPro: Int) {
        // Repeated values and values above 100 are dropped, so a notification is posted only on
        // change. A second call with 42 after 42 is ignored, and because downloadPro starts at 0,
        // an initial call with 0 is ignored too.
        if (downloadPro == this.downloadPro || downloadPro > 100) return
        this.downloadPro = downloadPro
        notifyBuilder?.setContentText("$downloadPro%")?.setProgress(100, downloadPro, false)
        // On reaching 100, tapping the notification opens the installer for apkFilePath.
        if (downloadPro == 100) {
            //点击安装
            notifyBuilder?.setContentIntent(getInstallPendingIntent(mContext))
        }
        notificationManager?.notify(notificationID, notifyBuilder?.build())
    }

    /**
     * 点击安装
     */
    private fun getInstallPendingIntent(context: Context?): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ProviderUtil.setIntentDataAndType(context?.applicationContext, intent, "application/vnd.android.package-archive", File(apkFilePath), false)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier install PendingIntent
        // rather than reusing it.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * 安装apk
     */
    fun installApk(mContext: Context) {
        // If any check fails, the method returns without starting an activity or notifying the
        // caller.
        if (!checkApkFileForml(mContext, apkFilePath)) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ProviderUtil.setIntentDataAndType(mContext, intent, "application/vnd.android.package-archive", File(apkFilePath), false)
        mContext.startActivity(intent)
    }

    /**
     * 检查apk文件的包名和版本号
     */
    private fun checkApkFileForml(context: Context, path: String): Boolean {
        val pi = context.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
        // When the archive cannot be parsed, pi is null, its package name reads as null, and the
        // check fails against the recorded package name.
        if (packageName != pi?.packageName) {
            return false
        }
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The archive must be strictly newer. A file with versionCode equal to the installed
            // one is rejected.
            if (versionCode >= (pi?.longVersionCode ?: 0L)) {
                return false
            }
        } else {
            if (versionCode >= (pi?.versionCode ?: 0)) {
                return false
            }
        }
        return hasSameSignature(context, path)
    }

    /**
     * 检查apk文件的签名与当前App一致
     */
    @Suppress("DEPRECATION")
    private fun hasSameSignature(context: Context, path: String): Boolean {
        val archive = context.packageManager.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES)?.signatures
        val installed = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        if (archive.isNullOrEmpty() || installed.isNullOrEmpty()) {
            return false
        }
        // Comparing sets ignores order and duplicates, so both sides must hold exactly the same
        // distinct signatures.
        return archive.toSet() == installed.toSet()
    }

    /**
     *
     *  创建一个用来显示进度的通知
     */
    fun createNotification(mContext: Context) {
        // Reusing notificationID means this call and later progress updates replace a single
        // notification.
        this.notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /*渠道ID*/
        val chanelId = "update"
        /*安卓8.0以上的通知渠道*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and above, notifications need a channel; creating a channel that
            // already exists only updates it.
            @SuppressLint("WrongConstant") val channel = NotificationChannel(chanelId, "updateAPk", NotificationManager.IMPORTANCE_DEFAULT)
            this.notificationManager?.createNotificationChannel(channel)
            notifyBuilder = NotificationHelper.createNotificationBuilder(mContext, chanelId)
        } else {
            notifyBuilder = Notification.Builder(mContext)
        }
        notifyBuilder?.setSmallIcon(R.drawable.logo)
        // Later notify calls with the same id update the progress silently instead of alerting
        // again.
        notifyBuilder?.setOnlyAlertOnce(true)
        notifyBuilder?.setContentTitle("安装包正在下载...")?.setContentText("0%")
        notifyBuilder?.setProgress(100, 0, false)
        notifyBuilder?.setAutoCancel(true)
        notificationManager?.notify(notificationID, notifyBuilder?.build())
    }


    /**
     * 下载apk
     */
    fun startDownloadApkFile(url: String, filePath: String, listener: ApkDownListener?) {
        // The directory and file name passed at the download call must match this path, or the
        // install steps will look for the wrong file.
        this.apkFilePath = "$filePath/$packageName.apk"
        val service =
            DyRequestApi.INSTANCE.create(
                AppDownloadService::class.java, url.substring(0, url.lastIndexOf("/") + 1), 60_000L, DownloadInterceptor(object :
                    DownloadProgressListener {
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        // A non-positive length means the size is unknown, so no progress is
                        // reported and division by zero is avoided. For example, 512 of 2048 bytes
                        // gives 25.
                        if (contentLength <= 0) return
                        val progress = (100 * bytesRead / contentLength).toInt()
                        listener?.onProgress(progress)
                    }

                })
            )

        // The value returned from onDownLoadSuccess is 0; the listener receives the absolute path
        // of the saved file.
        DyRequestApi.commitDownloadRequest((service as AppDownloadService).downLoadFile(url), filePath, "$packageName.apk", object : DownLoadListener<File>() {
            override fun onDownLoadSuccess(t: File): Int {
                listener?.onSuccess(t.absolutePath)
                return 0
            }

            override fun onDownLoadFail(throwable: Throwable) {
                listener?.onFailed(throwable)
            }
        })
    }


    /**
     * 拿到当前App的版本名
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppVersionName(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // versionName is declared nullable in the platform API, so a package without one fails
        // here instead of returning null.
        return packageInfo.versionName
    }


    @Throws(PackageManager.NameNotFoundException::class)
    private fun getAppVersionCode(context: Context): Int {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            // Converting to Int keeps the low 32 bits of longVersionCode, which is the classic
            // versionCode when no major version is set.
            packageInfo.longVersionCode.toInt()
        else
            packageInfo.versionCode
    }

}
