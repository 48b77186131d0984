/*
 * Uploads a locally stored parcel photo to Qiniu cloud storage and then settles its local record.
 * A public entry point passes a BoxRecord and a type code to uploadPhoto. uploadPhoto first asks
 * the app server for an upload token, then pushes the file through QiniuUploadSource on an io
 * thread; in the server branches the resulting URL is also reported to an app API.
 * handleUploadResult then deletes the file and record, marks the record uploaded, or stores it
 * again as failed, and notifies the caller's UploadCallback. cacheQiniuToken separately caches a
 * per-type base URL in the application object.
 */
package com.brirafen.couriers.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.OrderComeDataUpBean;
import com.brirafen.courier.db.bean.OrderArriveFailBean;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.ParamSigner;
import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import app.data.PhotoUploadManager;

import entity.BoxRecord;
import orderinfo.OrderInfo2;

public class ExpressPhotoUploader {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ExpressPhotoUploader instance;
    private Context context;

    private ExpressPhotoUploader() {
        // Taken from the application object rather than from a caller, so every use of the
        // singleton shares one context.
        context = MyApplication.getInstance();
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ExpressPhotoUploader getInstance() {
        if (instance == null) {
            synchronized (ExpressPhotoUploader.class) {
                if (instance == null) {
                    instance = new ExpressPhotoUploader();
                }
            }
        }
        return instance;
    }

    public void uploadOutPhoto(BoxRecord dbBoxOutModel, UploadCallback callback) {
        // Type 3 is sent as the token request's Type; uploadServer false means only the Qiniu
        // upload runs, with no follow-up report to the app server.
        uploadPhoto(dbBoxOutModel, callback, false, 3);
    }

    public void uploadFailPhoto(BoxRecord dbBoxOutModel, UploadCallback callBack) {
        // Same Qiniu-only flow as uploadOutPhoto, but the token is requested with type 7.
        uploadPhoto(dbBoxOutModel, callBack, false, 7);
    }

    /**
     * Outcomes: nothing to upload, missing file, Qiniu-only upload, or Qiniu upload followed by a
     * server report chosen by qiniuType 3 or 6; with uploadServer true and any other qiniuType, no
     * request is made and no callback is called.
     */
    private void uploadPhoto(BoxRecord uploadPhoto, UploadCallback uploadCallBack, boolean uploadServer, int qiniuType) {
        // A null record or a blank path is reported as success with no request made.
        if (uploadPhoto == null || InputValidator.isBlank(uploadPhoto.getFilePath())) {
            if (uploadCallBack != null) {
                uploadCallBack.onSuccess();
            }
            return;
        }
        File file = new File(uploadPhoto.getFilePath());
        if (!file.exists()) {
            // The record points at a file that no longer exists, so the record is deleted from the
            // local store rather than kept, and only then is failure reported.
            PhotoUploadManager.deleteRecord(uploadPhoto);
            if (uploadCallBack != null)
                uploadCallBack.onFailure("no pic");
            return;
        }
        if (!uploadServer) {
            // Token fetch and upload run off the main thread, and results are delivered on the
            // main thread, so the callback runs there.
            fetchQiniuToken(uploadPhoto, qiniuType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<String>() {
                        @Override
                        public void onSuccess(String o) {
                            // The emitted string is the file path from the token response; this
                            // branch does not use it.
                            handleUploadResult(true, uploadPhoto, uploadCallBack, null);
                        }

                        @Override
                        public void onError(int code, String message) {
                            // The error text is put on the record before handleUploadResult writes
                            // the record back.
                            uploadPhoto.setErrorMessage(message);
                            handleUploadResult(false, uploadPhoto, uploadCallBack, message);
                        }
                    });
            return;
        }
        if (qiniuType == 3) {
            // Server branch for type 3: after the Qiniu upload, its URL is posted to the
            // express-out photo API on an io thread; unlike the Qiniu-only branch, no switch to
            // the main thread is added here.
            fetchQiniuToken(uploadPhoto, qiniuType).observeOn(Schedulers.io()).flatMap((Function<String, ObservableSource<ResponseBooleanBean>>) s -> uploadExpressOutPhoto(uploadPhoto, s)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
                @Override
                public void onSuccess(ResponseBooleanBean data) {
                    // Success follows the server's isExcuteResult flag, not just the absence of an
                    // error.
                    handleUploadResult(data.isExcuteResult(), uploadPhoto, uploadCallBack, null);
                }

                @Override
                public void onError(int code, String message) {
                    uploadPhoto.setErrorMessage(message);
                    handleUploadResult(false, uploadPhoto, uploadCallBack, message);
                }
            });
            return;
        }
        if (qiniuType == 6) {
            // Type 6 reports the photo URL through the arrival-failure API instead.
            fetchQiniuToken(uploadPhoto, qiniuType).observeOn(Schedulers.io()).flatMap((Function<String, ObservableSource<List<OrderArriveFailBean>>>) s -> uploadArriveFailReason(uploadPhoto, s)).subscribe(new BaseHttpSubscriber<List<OrderArriveFailBean>>() {
                @Override
                public void onSuccess(List<OrderArriveFailBean> data) {
                    // An empty returned list counts as success; a non-empty list is treated as
                    // failure and the record is stored again.
                    handleUploadResult(data.isEmpty(), uploadPhoto, uploadCallBack, null);
                }

                @Override
                public void onError(int code, String message) {
                    uploadPhoto.setErrorMessage(message);
                    handleUploadResult(false, uploadPhoto, uploadCallBack, message);
                }
            });
        }
    }

    /**
     * Copies the login header map into a new map, wraps the order's express number, company,
     * phone, order id and photo URL in a single-entry OrderComeDataUpBean list under "Data", and
     * signs the whole map with ParamSigner before posting.
     */
    private static ObservableSource<List<OrderArriveFailBean>> uploadArriveFailReason(BoxRecord dbBoxOutModel, String imageUrl) {
        Map<String, Object> map = RequestParams.getLoginHeaders(MyApplication.getInstance());
        HashMap<String, Object> commitOrderParam = new HashMap<>();
        for (String key : map.keySet()) {
            commitOrderParam.put(key, map.get(key));
        }
        List<OrderComeDataUpBean> orderComeDataList = new ArrayList<>();
        OrderInfo2 orderInfo = new OrderInfo2();
        orderInfo.setExpressNo(dbBoxOutModel.getExpressNo());
        orderInfo.setExpressCompanyId(dbBoxOutModel.getExpressCompanyId());
        orderInfo.setPhone(dbBoxOutModel.getPhone());
        orderInfo.setOrderId(dbBoxOutModel.getOrderId());
        orderInfo.setPhotoUrl(imageUrl);
        OrderComeDataUpBean orderComeDataUpBean = new OrderComeDataUpBean(orderInfo);
        orderComeDataUpBean.setImageNotify(true);
        orderComeDataList.add(orderComeDataUpBean);
        commitOrderParam.put("Data", orderComeDataList);
        Map<String, Object> commitOrderL5Map = ParamSigner.sign(commitOrderParam, RequestParams.getAppChannel());
        return HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().expressArriveForFailReason(commitOrderL5Map));
    }

    /**
     * Adds the express number, company id and uploaded URL to the login header map and sends them
     * as a built request body, unlike the signed map used for arrival failures.
     */
    private ObservableSource<ResponseBooleanBean> uploadExpressOutPhoto(BoxRecord uploadPhoto, String s) {
        Map<String, Object> commitOrderParam = RequestParams.getLoginHeaders(context);
        commitOrderParam.put("ExpressNo", uploadPhoto.getExpressNo());
        commitOrderParam.put("ExpressCompanyId", uploadPhoto.getExpressCompanyId());
        commitOrderParam.put("PhotoUrl", s);
        RequestBody requestBody = RequestBodyBuilder.build(commitOrderParam, RequestParams.getAppChannel());
        return HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().addExpressOutPhoto(requestBody));
    }

    /**
     * Completion hook for callers; onFailure receives a fixed short text ("no pic" or "pic upload
     * failed"), not the server's message.
     */
    public interface UploadCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * On success, the file and record are deleted when the record lacks a Qiniu URL, box id or
     * photo id, or when it has an express number but no express photo URL; otherwise the record is
     * kept and only marked uploaded. On failure, the record is written back with the error text.
     */
    private void handleUploadResult(boolean success, BoxRecord uploadPhoto, UploadCallback callback, String message) {
        if (success) {
            if (TextUtils.isEmpty(uploadPhoto.getQiniuUrl()) || uploadPhoto.getBoxId() == null || uploadPhoto.getPhotoId() == null) {
                deleteLocalFile(uploadPhoto);
                PhotoUploadManager.deleteRecord(uploadPhoto);
            } else if (!TextUtils.isEmpty(uploadPhoto.getExpressNo()) && TextUtils.isEmpty(uploadPhoto.getExpressPhotoUrl())) {
                LogUtils3.debug("photo", "外送传七牛云完成, 删除面单图: " + uploadPhoto.getExpressNo());
                deleteLocalFile(uploadPhoto);
                PhotoUploadManager.deleteRecord(uploadPhoto);
            } else {
                LogUtils3.debug("photo", "外送传七牛云完成, 修改图片状态: " + uploadPhoto.getExpressNo());
                PhotoUploadManager.markUploaded(uploadPhoto);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (TextUtils.isEmpty(uploadPhoto.getQiniuUrl())) {
                // Status 3 is set only when no Qiniu URL is stored yet, so a record that already
                // has one keeps its status.
                uploadPhoto.setUploadStatus(3);
            }
            uploadPhoto.setErrorMessage(message);
            // Written back so that the failure state and message persist locally.
            PhotoUploadManager.insertPhoto(uploadPhoto);
            if (callback != null) {
                callback.onFailure("pic upload failed");
            }
        }
    }

    private void deleteLocalFile(BoxRecord uploadPhoto) {
        // Exceptions are swallowed and the delete result is not checked, so a failed delete never
        // changes the reported upload result.
        try {
            File file = new File(uploadPhoto.getFilePath());
            file.delete();
        } catch (Exception ignored) {
        }
    }

    /**
     * Requests a token with FileKey set to the order number and Type as a decimal string. Then, on
     * an io thread, it starts the Qiniu upload with the returned QiniuBean; the stream emits the
     * file path carried by the token response.
     */
    private Observable<String> fetchQiniuToken(BoxRecord uploadPhoto, int uploadType) {
        Map<String, Object> commitOrderParam = RequestParams.getLoginHeaders(context);
        commitOrderParam.put("FileKey", uploadPhoto.getOrderNo());
        commitOrderParam.put("Type", uploadType + "");
        RequestBody requestBody = RequestBodyBuilder.build(commitOrderParam, RequestParams.getAppChannel());
        return HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getQiniuToken(requestBody)).observeOn(Schedulers.io()).flatMap((Function<QiniuBean, ObservableSource<String>>) qiniuBean -> createQiniuUpload(uploadPhoto, qiniuBean));
    }

    private static ObservableSource<String> createQiniuUpload(BoxRecord uploadPhoto, QiniuBean qiniuBean) {
        return Observable.create(new QiniuUploadSource(uploadPhoto.getFilePath(), uploadPhoto.getOrderNo(), qiniuBean));
    }

    public void cacheQiniuToken(int type) {
        // Skips the request when a base URL for this type is already cached.
        String baseUrl = MyApplication.getInstance().getQiniuBaseUrl(type);
        if (InputValidator.isNotBlank(baseUrl))
            return;
        Map<String, Object> commitOrderParam = RequestParams.getLoginHeaders(context);
        // A fixed placeholder key is used so that the returned file path ends with a known name
        // that can be stripped off.
        commitOrderParam.put("FileKey", "OutWarehouseQiNiuToken.jpg");
        commitOrderParam.put("Type", type + "");
        RequestBody requestBody = RequestBodyBuilder.build(commitOrderParam, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().getQiniuToken(requestBody)).subscribe(new BaseHttpSubscriber<QiniuBean>() {
            @Override
            public void onSuccess(QiniuBean data) {
                String baseFilePath = data.getFilePath();
                if (InputValidator.isNotBlank(baseFilePath)) {
                    // Removing the placeholder name leaves the base prefix: for a returned path of
                    // prefix + "OutWarehouseQiNiuToken.jpg", the cached value is the prefix alone.
                    baseFilePath = baseFilePath.replace("OutWarehouseQiNiuToken.jpg", "");
                    MyApplication.getInstance().setQiniuBaseUrl(type, baseFilePath);
                }
            }

            // Failures are ignored; since nothing was cached, the next call sends the request
            // again.
            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
