/*
 * Uploads a held photo and submits identity details in three chained steps. uploadHoldImage asks
 * the QiniuRequest model for upload credentials under a generated key. uploadPhoto sends the
 * bitmap through QiniuUploader. submitIdCard checks the view's fields and posts the name, ID
 * number, a base64 copy of the compressed bitmap and the stored file path. Each step runs from the
 * previous step's success callback, and each callback returns early if the view is gone.
 * view.start marks the chain as busy, and the failure and completion callbacks call view.stop.
 */
package com.brirafen.couriers.control.presenter

import android.content.Context
import android.graphics.Bitmap
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import app.callback.AccountRequestApi
import app.callback.QrView
import mvp.BasePresenter
import app.api.QiniuRequest
import java.io.File

class HoldPhotoPresenter(context: Context) : BasePresenter<QrView, AccountRequestApi>(context) {
    override fun createModel(): QiniuRequest {
        return QiniuRequest(context)
    }

    fun uploadHoldImage(bitmap: Bitmap?, file: File) {
        // The early checks run before view.start, so a rejected call shows only a toast and leaves
        // no busy state to undo.
        if (view == null) {
            return
        }
        if (bitmap == null) {
            ToastUtils.showText("图片异常,重新拍照")
            return
        }
        // The file is only checked for existence; the bitmap, not the file, is what gets uploaded.
        if (!file.exists()) {
            ToastUtils.showText("图片不存在")
            return
        }
        view.start()
        // The key is millis plus a random whole number from 1 to 1000, then accountId, then
        // "hold.jpg". For example, millis 5000 plus 42 gives "5042" followed by accountId and
        // "hold.jpg".
        val name = (System.currentTimeMillis() + (Math.random() * 1000 + 1).toInt()).toString() + MyApplication.getInstance().userInfo.accountId + "hold.jpg"
        val params = RequestParams.getLoginHeaders(context)
        params["FileKey"] = name
        params["Type"] = "2"
        model.fetchA(params, object : OnResultCallBack<QiniuBean> {
            override fun onSuccess(qiniuBean: QiniuBean) {
                if (view == null) {
                    return
                }
                // The same key is reused as the object name for the upload.
                uploadPhoto(bitmap, qiniuBean, name)
            }

            override fun onError(code: Int, errorMsg: String) {
                if (view == null) {
                    return
                }
                view.stop()
                ToastUtils.showText(errorMsg)
            }
        })
    }

    private fun uploadPhoto(b: Bitmap?, c: QiniuBean, s1: String) {
        if (b == null) {
            return
        }
        QiniuUploader.getInstance().uploadBitmap(b, c, s1, object : QiniuUploader.UploadCallback {
            override fun onSuccess(filePath: String) {
                if (view == null) {
                    return
                }
                // The submitted URL comes from the credential bean's getFilePath, not from the
                // filePath the uploader reports.
                submitIdCard(b, c.getFilePath())
            }

            override fun error(errorInfo: String) {
                if (view == null) {
                    return
                }
                view.stop()
                ToastUtils.showText(errorInfo)
            }
        })
    }

    private fun submitIdCard(bitmap: Bitmap, s1: String) {
        if (view == null) {
            return
        }
        // Fields are checked in order: name from getValue, ID from getKey, then image path; the
        // first blank one stops the chain with a toast.
        if (InputValidator.isBlank(view.getValue())) {
            view.stop()
            ToastUtils.showText("请输入姓名")
            return
        }
        if (InputValidator.isBlank(view.getKey())) {
            view.stop()
            ToastUtils.showText("请输入身份证号")
            return
        }
        if (InputValidator.isBlank(s1)) {
            view.stop()
            ToastUtils.showText("图片地址获取失败")
            return
        }
        val scaleBitmap = BitmapUtils.scaleToScreen(bitmap)
        // The bitmap is scaled to the screen first, then compressed against a limit of 128 before
        // base64 encoding.
        val compressedBitmap = BitmapUtils.compressToLimit(scaleBitmap, 128)
        val base64 = BitmapUtils.bitmapToBase64(compressedBitmap)
        // This step uses createSignedHeaders instead of login headers. The map is typed to allow
        // null, so the view's getter results can be stored.
        val params: MutableMap<String, Any?> = RequestParams.createSignedHeaders() as MutableMap<String, Any?>
        params["RealName"] = view.getValue()
        params["IdCard"] = view.getKey()
        params["ImageBase64"] = base64
        params["ImageUrl"] = s1
        model.fetchB(params as Map<String, Any>, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(responseBooleanBean: ResponseBooleanBean) {
                if (view == null) {
                    return
                }
                view.stop()
                // Success shows excuteMsg via setName without checking the result flag, while
                // errors go to setValue instead.
                view.setName(responseBooleanBean.excuteMsg)
            }

            override fun onError(code: Int, errorMsg: String) {
                if (view == null) {
                    return
                }
                view.stop()
                view.setValue(errorMsg)
            }
        })
    }
}
