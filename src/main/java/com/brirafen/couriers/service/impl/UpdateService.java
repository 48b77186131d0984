/*
 * Checks for, downloads and installs newer builds of the app, driven by the "type" extra of start
 * intents. Type 10 fetches version info and posts a VersionBean on EventBus when its version code
 * is higher than the installed one. Type 12 fetches the same info and downloads the APK into an
 * "update" cache folder. Type 14 installs the last validated download. Download progress appears
 * in one notification with id 3956 and is posted as UpdateBean events, where 100 means finished
 * and 101 means failed. A downloaded APK is used only if its package name matches this app and its
 * signature set equals the installed one.
 */
package com.brirafen.couriers.service.impl;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.UpdateBean;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.VersionUtils;
import com.brirafen.dynetlib.http.download.DownLoadListener;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import request.ParamSigner;

/**
 * @Description  程序更新 下载服务
 */

public class UpdateService extends Service {
    // 10: 检查更新  12: 获取链接并下载  14: 点击通知安装
    private int type;
    /**
     * Set by onStartCommand before checkUpdate and cleared in its callbacks, so type 10 intents
     * that arrive in between are ignored.
     */
    private boolean checking = false;
    /**
     * True from the start of downloadUpdate until the download succeeds, fails or is replaced by a
     * reused cached file.
     */
    private boolean downloading = false;

    private Context context;

    private VersionBean versionBean;
    /**
     * Last percentage shown, so onProgress renotifies only when the whole-number percent changes.
     */
    private int lastProgress = 0;
    /**
     * Set only after a file passes isApkValid. Type 14 installs whatever this holds and does
     * nothing while it is null.
     */
    private File downloadedFile;
    /**
     * When true, checkUpdate shows a toast if the app is already current; it is reset after each
     * non-null response.
     */
    private boolean show = false;
    /**
     * Copied from the start intent's "page" extra and carried in every UpdateBean.
     */
    private int page;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    // 检查更新
    @SuppressLint("CheckResult")
    private void checkUpdate() {
        // The version-check headers drop PdaSn and TenantID and add SystemType "1". The map is
        // then signed with an empty body and encoded into the request body.
        Map headers = RequestParams.getHeaders(context);
        headers.remove("PdaSn");
        headers.remove("TenantID");
        headers.put("SystemType", "1");
        Map content = ParamSigner.sign(headers, "");

        RequestBody requestBody = RequestBodyBuilder.toRequestBody(RequestBodyBuilder.encode(content));
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getAppVersion(requestBody))
                .subscribe(new BaseHttpSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean baseReturn) {
                        checking = false;
                        if (baseReturn != null) {
                            // The version info is cached as JSON under "download_url" before the
                            // versions are compared, whatever the result.
                            PrefsUtils.putString(context, "download_url", new Gson().toJson(baseReturn));
                            try {
                                int versionCode = VersionUtils.getVersionCode(context);
                                // Example: installed code 41 against server code 42 posts the
                                // bean. Code 42 against 42 only shows a toast, and only when show
                                // is set.
                                if (versionCode < baseReturn.getVersionCode()) {
                                    postVersion(baseReturn);
                                } else {
                                    if (show) ToastUtils.showTextWithContext(context, "当前已是最新版本");
                                }
                            } catch (Exception e) {

                            } finally {
                                // Runs after either branch, and also when reading the installed
                                // version throws, so a later check is not blocked.
                                checking = false;
                                show = false;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        checking = false;
                        Log.e("TGA", code + "-checkUpdate-" + message);
                    }
                });
    }

    private void showProgressNotification() {
        // Runs at each download start. onProgress and the download callbacks reuse
        // notificationManager and notificationBuilder, so this must run before them.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a notification channel for the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("update", "updateAPk", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(context, "update");
        } else notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(R.mipmap.diguanjia)
                .setOnlyAlertOnce(true)
                .setContentTitle("安装包正在下载...")
                .setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // Tapping the notification restarts this service with type 14, which installs the
        // downloaded file.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("type", 14);
        PendingIntent contentIntent;
        // Android 12 and later require a mutability flag on PendingIntents. FLAG_CANCEL_CURRENT
        // replaces any earlier service intent with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0x7b, intent, PendingIntent.FLAG_IMMUTABLE);
            contentIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        notificationBuilder.setContentIntent(contentIntent);
        notificationManager.notify(3956, notificationBuilder.build());
    }

    // 获取更新链接
    @SuppressLint("CheckResult")
    private void requestDownloadLink() {

        Map headers = RequestParams.getHeaders(context);
        headers.remove("PdaSn");
        headers.remove("TenantID");
        headers.put("SystemType", "1");
        String content = "";

        // Calls the same getAppVersion endpoint as checkUpdate, but the body is built by
        // RequestBodyBuilder.build instead of ParamSigner.sign plus encode.
        RequestBody requestBody = RequestBodyBuilder.build(headers, content);
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getAppVersion(requestBody))
                .subscribe(new BaseHttpSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean baseReturn) {
                        if (baseReturn != null) {
                            // Stored for downloadUpdate, which reads the version code and download
                            // URL from it. This path makes no version comparison.
                            versionBean = baseReturn;
                            PrefsUtils.putString(context, "download_url", new Gson().toJson(versionBean));
                            downloadUpdate();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e("TGA", code + "---getAppUpdateLink-->" + message);
                    }
                });
    }

    private boolean isEs226Device() {
        // Matches on the device model string; installApk installs on such devices through a
        // broadcast.
        return Build.MODEL.contains("ES226-CI");
    }

    private void onProgress(long progress, long total, boolean done) {
        // A zero or unknown total is skipped, which also avoids dividing by zero.
        if (total <= 0) return;
        // Example: 512 of 2048 bytes gives 25. A later call at 520 bytes still gives 25 and
        // produces no update.
        int jd = (int) (progress * 100 / total);
        if (jd != lastProgress) {
            lastProgress = jd;
            notificationBuilder.setContentText(jd + "%")
                    .setProgress(100, jd, false);
            notificationManager.notify(3956, notificationBuilder.build());
            postUpdate(jd,0);
        }
    }

    // 显示最新信息
    private void postVersion(VersionBean bean) {
        EventBus.getDefault().post(bean);
    }

    //  更新下载进度
    private void postUpdate(int progress,int end) {
        EventBus.getDefault().post(new UpdateBean(progress,end,page));
    }

    /**
     * Replaces the service's cache directory with an "update" folder under external cache, falling
     * back to internal cache when external cache is unavailable. Every getCacheDir call on this
     * service returns that folder.
     */
    @Override
    public File getCacheDir() {
        File rootDir = context.getExternalCacheDir();
        if (rootDir == null) {
            rootDir = super.getCacheDir();
        }
        return new File(rootDir, "update");
    }

    @SuppressLint("CheckResult")
    private void downloadUpdate() {
        LogUtils3.debugTagged("update", "开始下载新版本:" + LogUtils3.format(versionBean));
        // A repeated type 12 request during a download only logs.
        if (downloading) {
            LogUtils3.debugTagged("update", "已经在下载:" + LogUtils3.format(versionBean));
            return;
        }
        downloading = true;
        showProgressNotification();
        // The file name includes the version code, so an existing valid file for the same version
        // is reused without downloading it again.
        File apkFile = new File(getCacheDir().getAbsolutePath(),
                "dgj_kdy_" + versionBean.getVersionCode() + ".apk");
        if (apkFile.exists() && isApkValid(apkFile.getAbsolutePath())) {
            downloadedFile = apkFile;
            notificationBuilder.setContentTitle("下载已完成，点击安装");
            notificationManager.notify(3956, notificationBuilder.build());
            postUpdate(100,0);
            downloading = false;
            return;
        }
        // Progress reaches onProgress through the download service, and the file is saved in the
        // same cache folder under apkFile's name.
        HttpApiHelper.Companion.commitDownloadRequest(HttpApiHelper.Companion.getInstance().createDownLoadApiService(this::onProgress).downLoadFile(versionBean.getDownloadUrl()), getCacheDir().getAbsolutePath(), apkFile.getName(), new DownLoadListener<File>() {
            @Override
            public void onDownLoadFail(Throwable throwable) {
                Toast.makeText(context, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                notificationBuilder.setContentTitle("下载失败，请检查网络");
                notificationManager.notify(3956, notificationBuilder.build());
                // 101 reports failure to subscribers and lies outside the 0–100 progress range.
                postUpdate(101,0);
                downloading = false;
            }

            @Override
            public int onDownLoadSuccess(File file) {
                // A file that fails validation is kept out of downloadedFile, so tapping the
                // notification installs nothing. No UpdateBean is posted in that case.
                if (isApkValid(file.getAbsolutePath())) {
                    downloadedFile = file;
                    notificationBuilder.setContentTitle("下载已完成，点击安装");
                    notificationManager.notify(3956, notificationBuilder.build());
                    postUpdate(100,0);
                } else {
                    Toast.makeText(context, "安装文件不完整，请重新下载", Toast.LENGTH_SHORT).show();
                }
                downloading = false;
                return 0;
            }
        });
    }

    public boolean isApkValid(String path) {
        try {
            PackageManager pm = context.getPackageManager();

            // Reads package info straight from the archive. A null result gives false, and any
            // exception is logged and also gives false.
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info != null && hasSameSignature(pm, info)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean hasSameSignature(PackageManager pm, PackageInfo archiveInfo) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        // A different package name rejects the archive before any signatures are read.
        if (!packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        Signature[] expected = installed.signatures;
        Signature[] actual = archiveInfo.signatures;
        // A missing or empty signature list on either side counts as a mismatch.
        if (expected == null || actual == null || expected.length == 0 || actual.length == 0) {
            return false;
        }
        // Compares the signatures as sets, so order and duplicates do not matter, but both sides
        // must contain the same signatures.
        return new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Arrays.asList(actual)));
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // context is set only here, and every other method relies on it.
        context = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as in a sticky restart, stops the service.
        if (intent == null) {
            stopSelf();
        } else {
            if (intent.hasExtra("type")) {
                // The default 10 is not used, since the extra is known to exist at this point.
                type = intent.getIntExtra("type", 10);
                page=intent.getIntExtra("page",0);
                if (type == 10) {
                    if (!checking) {
                        checking = true;
                        checkUpdate();
                    }
                } else if (type == 12) {
                    // Type 12 has no guard of its own. The downloading flag drops duplicates only
                    // after the version request returns.
                    requestDownloadLink();
                } else if (type == 14) {
                    if (notificationManager != null) {
                        notificationManager.cancel(3956);
                    }
                    installApk(downloadedFile);
                }
            }
            if (intent.hasExtra("show")) {
                // Stored after the type is dispatched; checkUpdate reads it only inside its
                // success callback.
                show = intent.getBooleanExtra("show", true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void installApk(File file) {
        if (file == null) return;
        // On these devices installation is requested by a broadcast carrying the file path rather
        // than by an install activity.
        if (isEs226Device()) {
            Intent es226Intent = new Intent("extra.mdm.request");
            es226Intent.putExtra("Timestamp", System.currentTimeMillis());
            es226Intent.putExtra("Cmd", 22);
            es226Intent.putExtra("Mode", 0);
            es226Intent.putExtra("Option", 1);
            es226Intent.putExtra("Path",file.getPath());
            sendBroadcast(es226Intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //判读版本是否在7.0以上
                // setFlags replaces the flags with the same NEW_TASK flag, and the read grant is
                // added afterwards.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Android 7.0 and later block file URIs passed to other apps, so a content URI
                // from this FileProvider authority is used.
                Uri apkUri = FileProvider.getUriForFile(context, "com.brirafen.courier.fileprovider", file);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }
}
