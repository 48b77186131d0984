/*
 * Uploads an image to Qiniu in two steps, then submits pending data. uploadImage makes a unique
 * file key, asks the NoticeRequestApi model for an upload token under that key, and then hands the
 * file, token bean and key to the view, which does the actual upload. submitPendingData sends
 * parameters collected by the view and reports the outcome. Each request is wrapped in start() and
 * stop() on the view.
 */
package com.brirafen.couriers.control.presenter;

import android.content.Context;

import app.api.QiniuService;
import app.callback.NoticeRequestApi;
import app.callback.QiniuUploadView;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.QiniuBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.dynetlib.http.callback.OnResultCallBack;
import mvp.BasePresenter;

import java.io.File;
import java.util.Map;

public class ImageUploadPresenter extends BasePresenter {
    public ImageUploadPresenter(Context context) {
        super(context);
    }

    @Override
    public NoticeRequestApi createModel() {
        // The methods below cast the model to NoticeRequestApi, so QiniuService must implement it.
        return new QiniuService(mContext);
    }

    /**
     * Upload image. 上传操作
     *
     * @param file 待上传的图片
     */
    public void uploadImage(File file) {
        // The random part is 1..1000 and is appended as text to the millisecond timestamp, not
        // added arithmetically. For example, 1000 ms and 57 give "100057", and then the account id and ".jpg"
        // follow.
        final String fileKey = System.currentTimeMillis() + "" + ((int) (Math.random() * 1000 + 1)) + MyApplication.getInstance().getUserInfo().getAccountId() + ".jpg";
        // The same fileKey goes into the token request header and into uploadFile, so the token is
        // issued for exactly the key the view uploads under.
        Map<String, String> header = RequestParams.getLoginHeaders(mContext);
        header.put("FileKey", fileKey);
        header.put("Type", "1");

        ((QiniuUploadView) getView()).start();
        ((NoticeRequestApi) getModel()).fetchQiniuToken(header, RequestParams.getAppChannel(), new OnResultCallBack<QiniuBean>() {
            @Override
            public void onSuccess(QiniuBean bean) {
                // The presenter only obtains the token. The view uses it to send the file.
                if (isViewAttached()) {
                    ((QiniuUploadView) getView()).uploadFile(file, bean, fileKey);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // When the token request fails, progress stops, the server message is shown and
                // setSign(false) goes to the view. All of this happens only while a view is
                // attached.
                if (isViewAttached()) {
                    ((QiniuUploadView) getView()).stop();
                    ToastUtils.showTextWithContext(mContext, msg);
                    ((QiniuUploadView) getView()).setSign(false);
                }


            }
        });
    }

    /**
     * 提交
     */
    public void submitPendingData() {
        ((QiniuUploadView) getView()).start();
        ((NoticeRequestApi) getModel()).submitSuggest(((QiniuUploadView) getView()).getSubmitParams(), RequestParams.getAppChannel(), new OnResultCallBack<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (!isViewAttached()) return;
                ((QiniuUploadView) getView()).stop();
                ((QiniuUploadView) getView()).showSubmitResult(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached()) return;
                ((QiniuUploadView) getView()).stop();
                ((QiniuUploadView) getView()).showSubmitResult(new ResponseBooleanBean(false, msg));
            }
        });
    }
}
