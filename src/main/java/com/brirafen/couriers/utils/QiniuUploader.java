/*
 * Uploads bitmaps and files to Qiniu storage through a lazily created singleton UploadManager.
 * getUploadManager builds the Configuration once, pointing uploads at ServerHost when one is set
 * and at a fixed default zone otherwise, and both upload methods share the result. Each upload
 * checks its inputs and stores the object under the bean's subfolder plus key, using the bean's
 * token. It then reports to UploadCallback: success passes the bean's file path rather than the
 * stored key, and failure passes the ResponseInfo text.
 */
package com.brirafen.couriers.utils;

import android.graphics.Bitmap;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.dynetlib.http.retrofit.ServerHost;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public class QiniuUploader {
    private static QiniuUploader instance;
    /**
     * volatile lets the unsynchronized null check in getUploadManager see a fully built manager
     * that was created on another thread.
     */
    private volatile UploadManager uploadManager;
    /**
     * This is built on first use and kept afterwards, so a later change to ServerHost does not
     * redirect uploads.
     */
    private Configuration configuration;

    private QiniuUploader() {
    }

    public static QiniuUploader getInstance() {
        if (instance == null) {
            synchronized (QiniuUploader.class) {
                if (instance == null) {
                    instance = new QiniuUploader();
                }
            }
        }

        return instance;
    }

    public UploadManager getUploadManager() {
        if (uploadManager == null) {
            synchronized (UploadManager.class) {
                if (uploadManager == null) {
                    if (configuration == null) {
                        HttpUrl server = ServerHost.get() == null ? null : HttpUrl.parse(ServerHost.get()); // 设置了服务器地址时上传到它
                        // Uploads use 512 KiB chunks and a 1 MiB put threshold.
                        configuration = new Configuration.Builder().chunkSize(512 * 1024)
                                .putThreshhold(1024 * 1024).connectTimeout(10)
                                .responseTimeout(30)
                                .zone(server == null ? FixedZone.zone0 : new FixedZone(new String[]{server.host() + ":" + server.port()}))
                                .useHttps(server == null || server.isHttps())
                                .build();
                    }
                    uploadManager = new UploadManager(configuration);
                }
            }
        }
        return uploadManager;
    }

    public void uploadBitmap(final Bitmap bitmap, final QiniuBean bean, final String key, final UploadCallback callback) {
        // Invalid input is reported through the callback and nothing is uploaded. With a null
        // callback, the call just returns.
        if (bitmap == null || bean == null || InputValidator.isBlank(key)) {
            if (callback != null) {
                callback.error("请求参数不正确");
            }
            return;
        }
        // The bitmap is turned into a byte array in memory before upload. The object key is
        // subfolder/key, so subfolder orders and key a.jpg give orders/a.jpg.
        getUploadManager().put(BitmapUtils.bitmapToBytes(bitmap),
                bean.getSubFolder() + "/" + key,
                bean.getQNToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String keySrc, ResponseInfo info, JSONObject response) {
                        // Only info.isOK() decides the outcome; keySrc and the response body are
                        // not read.
                        if (info.isOK()) {
                            if (callback != null) {
                                callback.onSuccess(bean.getFilePath());
                            }
                        } else {
                            if (callback != null) {
                                callback.error(info.toString());
                            }
                        }
                    }
                },
                new UploadOptions(new HashMap(), null, false,
                        (key1, percent) -> onBitmapProgress(key1, percent),
                        null));
    }

    /**
     * This follows the same flow as uploadBitmap, except that the SDK reads from the File itself
     * instead of from an in-memory byte array.
     */
    public void uploadFile(File file, final QiniuBean bean, final String key, final UploadCallback callback) {
        if (file == null || bean == null || InputValidator.isBlank(key)) {
            if (callback != null) {
                callback.error("请求参数不正确");
            }
            return;
        }

        getUploadManager().put(file, bean.getSubFolder() + "/" + key,
                bean.getQNToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String keySrc, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (callback != null) {
                                callback.onSuccess(bean.getFilePath());
                            }
                        } else {
                            if (callback != null) {
                                callback.error(info.toString());
                            }
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        (key1, percent) -> onFileProgress(key1, percent),
                        null));
    }

    private static void onBitmapProgress(String key, double percent) {
    }

    private static void onFileProgress(String key, double percent) {
    }

    /**
     * For each upload request, one of these two methods is called when a callback is supplied,
     * either from input validation or from the SDK completion handler.
     */
    public interface UploadCallback {
        void onSuccess(String seeUrl);

        void error(String error);
    }
}
