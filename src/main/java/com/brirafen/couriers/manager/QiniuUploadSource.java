/*
 * Performs one Qiniu file upload each time an Observable built from it is subscribed, as the
 * upload step of ExpressPhotoUploader's token-then-upload chain. subscribe checks the token and
 * the file, then starts the upload with key subFolder/orderNo. The upload manager's completion
 * handler passes the result to onQiniuComplete, which either emits the QiniuBean's file path and
 * completes, or emits an ApiException carrying the status code.
 */
package com.brirafen.couriers.manager;

import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.couriers.utils.QiniuUploader;
import com.brirafen.courier.net.execption.ApiException;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import org.json.JSONObject;

public class QiniuUploadSource implements ObservableOnSubscribe<String> {

    private String filePath;
    private String orderNo;
    private QiniuBean qiniuBean;

    public QiniuUploadSource(String filePath, String orderNo, QiniuBean qiniuBean) {
        this.filePath = filePath;
        this.orderNo = orderNo;
        this.qiniuBean = qiniuBean;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        if (qiniuBean == null || StringUtils.isNullOrEmpty(qiniuBean.getQNToken())) {
            emitter.onError(new ApiException(400, "token获取失败"));
            return;
        }
        File uploadFile = new File(filePath);
        // Files of 7000 bytes or less are rejected with code 401 the same way as a missing file,
        // so a tiny or empty file is never uploaded.
        if (!uploadFile.exists() || uploadFile.length() <= 7 * 1000) {
            emitter.onError(new ApiException(401, "签收照片不存在,订单：" + orderNo));
            return;
        }
        // The upload is asynchronous: subscribe returns at once, and the emitter is finished later
        // from the completion callback.
        QiniuUploader.getInstance().getUploadManager().put(new File(filePath), qiniuBean.getSubFolder() + "/" + orderNo,
                qiniuBean.getQNToken(), (key, info, response) -> onQiniuComplete(emitter, key, info, response), null);
    }

    private void onQiniuComplete(ObservableEmitter<String> emitter, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            // Emits the path from the token response, not a value read from the upload response.
            emitter.onNext(qiniuBean.getFilePath());
            emitter.onComplete();
        } else if (info.error == null) {
            emitter.onError(new ApiException(info.statusCode, "上传图片失败"));
        } else {
            emitter.onError(new ApiException(info.statusCode, info.error));
        }
    }
}
