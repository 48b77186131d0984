/*
 * Drives a single work-code screen: it loads the record, uploads a photo in two steps, saves the
 * record and deletes it. Results reach the UI through the LiveData fields or through the base
 * class's dialog and message helpers. The photo path runs through uploadFile. It builds an object
 * key, fetchQiniuToken asks the server for an upload token for that key, uploadToQiniu sends the
 * file, and on success the id and the server-given path are posted. The two suspend helpers turn
 * callback requests into coroutines that resume with null or false on failure instead of throwing.
 * saveWorkCode reports through loadingLiveData and errorLiveData, while query and delete use the
 * dialog helpers.
 */
package com.brirafen.couriers.view.workcode

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.WorkCodeInfo
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import request.ParamSigner
import request.RequestBodyBuilder
import java.io.File

class WorkCodeInfoViewModel : BaseViewModel() {
    /**
     * Only ever posted true, after the server confirms a save; failed saves go to errorLiveData
     * instead.
     */
    val saveResultLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    /**
     * Can receive null when the success callback delivers no body.
     */
    val infoLiveData = MutableLiveData<WorkCodeInfo?>()
    /**
     * First is the work-code id passed to uploadFile, second is the filePath from the server's
     * token bean, not the locally built key.
     */
    val uploadedPathLiveData = MutableLiveData<Pair<String, String>>()
    /**
     * Posted true only for a confirmed delete; failures surface only as the dialog-dismiss
     * message.
     */
    val deleteResultLiveData = MutableLiveData<Boolean>()

    /**
     * Callers must test for null, since both server errors and failed requests resume with null
     * rather than throwing.
     */
    suspend fun fetchQiniuToken(fileKey: String): QiniuBean? {
        return suspendCancellableCoroutine { cont ->
            val params = RequestParams.getLoginHeaders(MyApplication.getInstance())
            params["FileKey"] = fileKey
            params["Type"] = "8"
            val signedRequestBody = RequestBodyBuilder.buildRequestBody(params, RequestParams.getAppChannel())
            HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().appApiService.getQiniuToken(signedRequestBody))
                .subscribe(object : BaseHttpSubscriber<QiniuBean>() {
                    override fun onSuccess(o: QiniuBean?) {
                        LogUtils3.debugTagged("upload_photo", "获取图片token成功")
                        // Each callback resumes exactly once, so the suspended caller continues
                        // with either the bean or null.
                        cont.resume(o)
                    }

                    override fun onError(code: Int, msg: String) {
                        LogUtils3.debugTagged("upload_photo", "图片上报服务器失败: $msg")
                        cont.resume(null)
                    }
                })
        }
    }

    fun queryWorkCodeInfo(id: String) {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.queryArrivalExpress(id, 1))
            .subscribe(object : BaseHttpSubscriber<WorkCodeInfo>() {
                override fun onSuccess(o: WorkCodeInfo?) {
                    sendDismissDialogMessage()
                    infoLiveData.postValue(o)
                }

                override fun onError(code: Int, errorMsg: String) {
                    LogUtils3.debugTagged("test", "请求失败:$errorMsg")
                    // The error text is passed both to the dismissing dialog and as a separate
                    // message.
                    sendDismissDialogMessage(errorMsg)
                    sendMessage(errorMsg)
                }
            })
    }

    /**
     * Every exit path, early returns included, dismisses the loading dialog opened here.
     */
    suspend fun uploadFile(workCodeId: String, localPath: String) {
        sendShowLoadingDialogMessage("正在上传")
        val file = File(localPath)
        // A missing path or a directory ends the upload silently, with no message shown.
        if (!file.isFile) {
            sendDismissDialogMessage("")
            return
        }
        LogUtils3.debugTagged("photo", "需要传图")
        // Object key made unique by time, a random offset and the account id
        val randomByDate = (System.currentTimeMillis() + (Math.random() * 1000) + 1).toLong()
        // The number and the accountId are joined with no separator, so the key reads year-month,
        // a slash, then 5251 followed directly by the account id and .jpg.
        val filePath: String = TimeUtils.getCurrentYearMonth() + "/" + randomByDate +
                MyApplication.getInstance().userInfo.accountId + ".jpg"
        val qiniuBean = fetchQiniuToken(filePath)
        LogUtils3.debugTagged("photo", "七牛文件路径: $filePath, 七牛bean:" + LogUtils3.format(qiniuBean))
        // When no token comes back, run shows a message, dismisses the dialog and returns Unit, so
        // the upload is skipped.
        qiniuBean ?: return run {
            sendMessage("获取图片传输路径错误")
            sendDismissDialogMessage("")
        }
        val uploadResult = uploadToQiniu(file, filePath, qiniuBean)
        LogUtils3.debugTagged("photo", "上传结果: $uploadResult, 七牛bean:" + LogUtils3.format(qiniuBean))
        if (uploadResult) {
            // The posted path is the one the server returned with the token, which may differ from
            // the key sent up.
            uploadedPathLiveData.postValue(Pair(workCodeId, qiniuBean.filePath))
        } else {
            sendMessage("无法上传图片")
        }
        sendDismissDialogMessage("")
    }

    /**
     * Resolves true on the uploader's onSuccess and false on its error callback.
     */
    suspend fun uploadToQiniu(file: File, fileKey: String, qiniuBean: QiniuBean): Boolean {
        return suspendCancellableCoroutine { cont ->
            QiniuUploader.getInstance().uploadFile(file, qiniuBean, fileKey, object : QiniuUploader.UploadCallback {
                override fun onSuccess(filePath: String) {
                    LogUtils3.debugTagged("upload_photo", "上传七牛成功: $filePath")
                    cont.resume(true)
                }

                override fun error(errorInfo: String) {
                    if ("$errorInfo".contains("Permission")) {
                    }
                    LogUtils3.debugTagged("upload_photo", "上传七牛失败: $errorInfo")
                    cont.resume(false)
                }
            })
        }
    }

    /**
     * Caller keys are added after the base parameters, so on a clash the caller's value wins. The
     * casts need the helpers to return HashMaps at runtime, or a ClassCastException is thrown.
     */
    suspend fun saveWorkCode(map: HashMap<String, Any?>) {
        loadingLiveData.postValue(true)
        val params = RequestParams.buildAllBaseParamsObject() as HashMap<String, Any?>
        params.putAll(map)
        val signedRequestBody = ParamSigner.sign(params, RequestParams.getAppChannel()) as HashMap<String, Any>
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().appApiService.addOrUpdateWorkCode(signedRequestBody))
            .subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
                override fun onSuccess(o: ResponseBooleanBean?) {
                    LogUtils3.debugTagged("csl_error2", "d: $o")
                    // A null body or a false result goes to onError with code 0. A null body gives
                    // the text "null", since the template renders null that way.
                    if (o?.isExcuteResult == true) {
                        loadingLiveData.postValue(false)
                        saveResultLiveData.postValue(true)
                    } else {
                        onError(0, "${o?.excuteMsg}")
                    }
                }

                override fun onError(code: Int, s: String) {
                    LogUtils3.debugTagged("csl_error3", "d: $s")
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue("$s")
                }
            })
    }

    /**
     * A refused delete is sent to onError(0, message), which dismisses the dialog with the
     * server's text.
     */
    fun deleteWorkCode(id: String) {
        sendShowLoadingDialogMessage()
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.deleteArrivalExpress(id))
            .subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
                override fun onSuccess(result: ResponseBooleanBean) {
                    if (result.isExcuteResult) {
                        sendDismissDialogMessage()
                        deleteResultLiveData.postValue(true)
                    } else {
                        onError(0, "${result.excuteMsg}")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage(errorMsg)
                }
            })
    }
}
