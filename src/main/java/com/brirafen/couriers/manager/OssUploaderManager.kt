/*
 * Uploads each order's stored photos to Alibaba Cloud OSS and returns the ids of orders in which
 * no photo failed. syncUpload handles orders one at a time. Inside an order, it first uploads the
 * non-location photos concurrently and then the location photos. Each photo goes through
 * uploadSinglePicture, which fetches an STS token from the app API, builds an OSSClient and a
 * PutObjectRequest with server-callback settings, and suspends until the OSS completion callback
 * resumes it. Per-order results update photo status and error records, and they are merged into a
 * map keyed by user number. After all orders are done, a location photo is marked only if every
 * order under its user number succeeded.
 */
package com.brirafen.couriers.manager

import android.text.TextUtils
import app.data.PhotoUploadManager
import app.db.signout.UploadStore
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.SPYUploadResultBean
import com.brirafen.couriers.bean.SpyOssTokenInfo
import com.brirafen.couriers.db.room.DiYiDatabase
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.retrofit.ServerHost
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import request.RequestBodyBuilder
import okhttp3.RequestBody
import entity.BoxRecord
import entity.OrderEntity

/**
 * 阿里云OSS上传管理
 *
 * 订单逐个处理，订单内图片并发上传，结果按 userNo（户号）汇总
 */
class OssUploaderManager {

    companion object {
        /**
         * Tag passed to every log call in this class.
         */
        private const val TAG = "OssUploader"
    }

    /**
     * Orders run sequentially because the loop suspends on each order's coroutineScope. Example:
     * orders 1 and 2 share user number U; order 1 fully succeeds and order 2 has one failed photo.
     * The result is {1}, and U's location photos stay unmarked because U's hasFailure is true.
     */
    suspend fun syncUpload(list: List<OrderEntity>): Set<Long> {
        val orderDao = getOrderDao()
        // 按户号分组跟踪结果
        val userNoResults = mutableMapOf<String, UserNoResult>()

        // Becomes true once any order actually reaches the upload step, and only then is the
        // trailing five-second delay applied.
        var processed = false

        for (order in list) {

            // 跳过已经上传的
            val userNo = order.userNo
            // Orders without a user number are skipped before any lookup, so they never enter the
            // per-user-number map.
            if (TextUtils.isEmpty(userNo)) continue
            if (order.otherUpStatus == 1) continue

            // 读取该户号下的图片列表
            val uploads = PhotoUploadManager.listByPhone(userNo)
            // Photos are looked up by user number, so several orders sharing one user number read
            // the same list.
            if (uploads.isNullOrEmpty()) continue

            // 过滤掉无效本地文件
            val validUploads = uploads.filter {
                !it.picPath.isNullOrEmpty()
                        && File(it.picPath.orEmpty()).exists()
                        && (it.expressNo == order.expressNo  || it.expressNo.isNullOrEmpty())
            }
            if (validUploads.isEmpty()) continue

            // 订单内图片并发上传
            val results = coroutineScope {
                // Whether a photo counts as a waybill or location photo depends only on whether
                // its local path contains the substring "location".
                val waybillDeferred = validUploads
                    .filter { !it.picPath.orEmpty().contains("location") }
                    .map { box -> async { uploadSinglePicture(order, box, "WAYBILL") } }

                // Location uploads start only after every waybill upload has finished, whatever
                // the waybill results were.
                val waybillResults = waybillDeferred.awaitAll()

                val locationDeferred = validUploads
                    .filter { it.picPath.orEmpty().contains("location") }
                    .map { box -> async { uploadSinglePicture(order, box, "LOCATION") } }

                val locationResults = locationDeferred.awaitAll()

                // The combined list has the waybill results first and the location results after
                // them; it is never empty, because validUploads was non-empty.
                waybillResults + locationResults
            }
            LogUtils2.logDebug(TAG, "订单 ${order.expressNo} 的所有图片处理完毕")

            // 分离成功/失败
            val allSuccessList = results.filterIsInstance<UploadOutcome.Success>()
            val allFailedList = results.filterIsInstance<UploadOutcome.Failed>()

            // 一次性打印该订单所有上传结果
            LogUtils3.debugTagged(TAG, "========== 订单 ${order.expressNo} 上传结果 ==========")
            allSuccessList.forEach {
                LogUtils3.debugTagged(TAG, "  ✅ 成功 | 本地: ${it.localPath}")
                LogUtils3.debugTagged(TAG, "     → OSS : ${it.ossUrl}")
            }
            allFailedList.forEach {
                LogUtils3.debugTagged(TAG, "  ❌ 失败 | 本地: ${it.localPath} | 原因: ${it.errorMsg}")
            }
            LogUtils3.debugTagged(TAG, "  📊 汇总: 成功${allSuccessList.size}张 / 失败${allFailedList.size}张")
            LogUtils3.debugTagged(TAG, "=============================================")

            // 合并结果到户号级别
            val previous = userNoResults[userNo]
            userNoResults[userNo] = UserNoResult(
                orderAllSuccess = previous?.orderAllSuccess == true && allFailedList.isEmpty(),
                successPaths = (previous?.successPaths ?: emptySet()) + allSuccessList.map { it.localPath }.toSet(),
                hasFailure = previous?.hasFailure == true || allFailedList.isNotEmpty(),
                orderSuccessSet = (previous?.orderSuccessSet ?: emptySet()) +
                        (if (allFailedList.isEmpty()) setOf(order.id) else emptySet()),
            )

            // Reached when every photo of the order succeeded.
            if (allFailedList.isEmpty() && allSuccessList.isNotEmpty()) {
                // 该订单所有图片（包括位置图）全部上传成功

                LogUtils2.logDebug(TAG, "订单 ${order.expressNo} 全部上传成功，已标记 otherUpStatus=1")

                // Called with the order id only on a fully successful order, before any photo
                // status is changed.
                orderDao.deleteUploadsBefore(order.id)

                // 更新该订单下非位置图的状态
                val successLocalPaths = allSuccessList.filter { s -> !s.localPath.contains("location") }.map { s -> s.localPath }
                if (successLocalPaths.isNotEmpty()) {
                    PhotoUploadManager.updateStatus(successLocalPaths)
                }
            } else if (allFailedList.isNotEmpty()) {
                // 该订单部分失败 → 标记该订单下成功的非位置图
                val successLocalPaths = allSuccessList.filter { s -> !s.localPath.contains("location") }.map { s -> s.localPath }
                if (successLocalPaths.isNotEmpty()) {
                    PhotoUploadManager.updateStatus(successLocalPaths)
                }
                // 记录上传失败
                getOrderDao().updateUploadError(allFailedList[0].errorMsg, order.expressNo)
                PhotoUploadManager.setPhoneNo(allFailedList[0].errorMsg, order.expressNo)

                LogUtils2.logDebug(TAG, "户号 $userNo 有 ${allFailedList.size} 张上传失败,${order.expressNo}，${allFailedList[0].errorMsg}")

            }
            // Set for every order that reached the upload step, whether it succeeded or not.
            processed = true
        }

        // 户号级别判定：所有订单+位置图全部成功 → 标记位置图
        for ((userNo, result) in userNoResults) {
            // A single failed order under this user number means its successfully uploaded
            // location photos are not marked.
            if (!result.hasFailure) {
                // 从 successPaths 中找到该户号所有的 location 照片
                val locationPaths = result.successPaths.filter { it.contains("location") }
                if (locationPaths.isNotEmpty()) {
                    PhotoUploadManager.updateStatus(locationPaths)
                    LogUtils3.debugTagged(TAG, "户号 $userNo 所有订单+位置图全部上传成功，已标记 ${locationPaths.size} 张位置图")
                }
            }
        }

        // Order ids from every user number are gathered into one list; converting it to a set at
        // the return gives the final result.
        var allOrderSuccess = mutableListOf<Long>()
        for ( (userNo, result) in userNoResults) {
            allOrderSuccess.addAll(result.orderSuccessSet)
        }
        if (processed) {
            // 所有订单处理完后延迟 5 秒
            delay(5000L)
            LogUtils2.logDebug(TAG, "所有订单上传处理完毕，已延迟 5 秒")
        }

        return allOrderSuccess.toSet()
    }

    // ==================== 内部数据类 ====================

    /**
     * 单张图片上传结果
     */
    private sealed class UploadOutcome {
        /** 上传成功：记录本地路径 + OSS 地址 */
        data class Success(val localPath: String, val ossUrl: String) : UploadOutcome()
        /** 上传失败：记录本地路径 + 错误原因 */
        data class Failed(val localPath: String, val errorMsg: String) : UploadOutcome()
    }

    /**
     * 户号级别的汇总结果
     */
    private data class UserNoResult(
        val orderAllSuccess: Boolean,
        val successPaths: Set<String>,
        val hasFailure: Boolean,
        val orderSuccessSet: Set<Long>,
    )

    // ==================== 核心上传逻辑（步骤 1-4） ====================

    private suspend fun uploadSinglePicture(
        order: OrderEntity,
        box: BoxRecord,
        photoType: String,
    ): UploadOutcome {
        /**
         * Any Exception from the token, upload or URL steps becomes a Failed outcome with the
         * "OSS上传失败," prefix, so the concurrent batch in syncUpload gets a result for every photo.
         */
        try {
            // 步骤1和2：获取STS Token（如果为空则延迟1秒重试一次）
            var tokenResult = fetchOssToken(order.expressId, order.expressNo, photoType)
            // An empty token result is retried exactly once, after one second; the second result
            // is final.
            if (!tokenResult.hasData) {
                delay(1000L)
                tokenResult = fetchOssToken(order.expressId, order.expressNo, photoType)
            }

            if (!tokenResult.hasData) {
                return UploadOutcome.Failed(
                    localPath = box.picPath.orEmpty(),
                    errorMsg = tokenResult.errorMsg ?: "获取Token失败"
                )
            }
            // hasData has just confirmed that data is non-null.
            val tokenInfo = tokenResult.data!!
            // A token whose fields hasEmptyFields reports as empty fails without contacting OSS.
            if (tokenInfo.hasEmptyFields()) {
                return UploadOutcome.Failed(
                    localPath = box.picPath.orEmpty(),
                    errorMsg = "Token字段为空"
                )
            }

            // 步骤3：使用OSS客户端上传和回调
            val ossResult = uploadWithToken(order, tokenInfo, box)

            // 步骤4：处理上传成功和失败
            if (ossResult.success) {
                // The same picUrl names the uploaded object and forms the returned URL. ossInfo is
                // non-null here because uploadWithToken reports failure when it is null.
                val picUrl = getPicUrl(box)
                val objectUrl = buildObjectUrl(tokenInfo.ossInfo!!, picUrl)
                return UploadOutcome.Success(
                    localPath = box.picPath.orEmpty(),
                    ossUrl = objectUrl
                )
            } else {
                return UploadOutcome.Failed(
                    localPath = box.picPath.orEmpty(),
                    errorMsg = ossResult.message
                )
            }
        } catch (e: Exception) {
            return UploadOutcome.Failed(
                localPath = box.picPath.orEmpty(),
                errorMsg = "OSS上传失败,${e.message}"
            )
        }
    }

    /**
     * OSS上传结果
     */
    private data class OssUploadResult(val success: Boolean, val message: String)

    /**
     * Exactly one of the two fields is set by fetchOssToken, and hasData depends only on data.
     */
    data class TokenResult(val data: SpyOssTokenInfo? = null, val errorMsg: String? = null) {
        val hasData: Boolean get() = data != null
    }

    /**
     * 获取 OSS 上传凭证
     */
    private suspend fun fetchOssToken(expressId: String, billCode: String, photoType: String): TokenResult =
        suspendCancellableCoroutine { cont ->
            val params = RequestParams.getBaseParams(MyApplication.getApplication()).apply {
                // PhotoType is "WAYBILL" or "LOCATION", so each photo requests its own token that
                // carries its type.
                put("ExpressId", expressId)
                put("BillCode", billCode)
                put("PhotoType", photoType)
            }
            val reqBody: RequestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
            val httpRequest = HttpApiHelper.commitHttpRequest(
                HttpApiHelper.getInstance().getAppApiService().getSpyOssToken(reqBody)
            )
            // Either onSuccess or onError resumes the coroutine; a request error becomes a
            // TokenResult with the error message instead of an exception.
            httpRequest.subscribe(object : BaseHttpSubscriber<SpyOssTokenInfo>() {
                override fun onSuccess(data: SpyOssTokenInfo) {
                    cont.resume(TokenResult(data = data))
                }
                override fun onError(code: Int, errorMsg: String) {
                    cont.resume(TokenResult(errorMsg = errorMsg))
                }
            })
        }

    /**
     * 根据 Token 上传单张图片（异步）
     * suspendCancellableCoroutine + asyncPutObject 回调，无需阻塞线程
     */
    private suspend fun uploadWithToken(
        order: OrderEntity,
        data: SpyOssTokenInfo,
        box: BoxRecord,
    ): OssUploadResult = suspendCancellableCoroutine { cont ->
        val ossInfo = data.ossInfo
        // Each early exit resumes the continuation before returning from the lambda; otherwise the
        // caller would stay suspended.
        if (ossInfo == null) {
            LogUtils3.debugTagged(TAG, "ossInfo 为空，无法上传")
            cont.resume(OssUploadResult(false, "ossInfo为空"))
            return@suspendCancellableCoroutine
        }

        val picPath = box.picPath.orEmpty()
        // The file is checked again because this step runs later than the filter in syncUpload.
        if (!File(picPath).exists()) {
            LogUtils3.debugTagged(TAG, "本地文件不存在: $picPath")
            cont.resume(OssUploadResult(false, "本地文件不存在: $picPath"))
            return@suspendCancellableCoroutine
        }

        // Exceptions while building the client or request, including a null bucketName or filePath
        // hitting !!, resume with a failure. Once sendPutObject is called, the OSS callback does
        // the resuming.
        try {
            val ossClient = createOssClient(ossInfo)
            val putObjectRequest = createPutRequest(order, ossInfo, data, box)
            sendPutObject(ossClient, putObjectRequest, cont)
        } catch (e: Exception) {
            LogUtils3.debugTagged(TAG, "构建OSS上传请求异常," + e.message)
            cont.resume(OssUploadResult(false, "构建请求异常:${e.message}"))
        }
    }

    /** 构建 OSSClient */
    private fun createOssClient(ossInfo: SpyOssTokenInfo.OssInfo): OSSClient {
        // Uses the temporary STS key, secret and security token returned with this photo's token.
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossInfo.accessKeyId,
            ossInfo.accessKeySecret,
            ossInfo.securityToken
        )
        // Connection timeout is 15 s and socket timeout is 30 s, with at most 5 concurrent
        // requests and 2 retries per request; a new client is built for every photo.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 30 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        // The token's endPoint goes through ServerHost.resolve before it reaches the client.
        return OSSClient(MyApplication.getApplication(), ServerHost.resolve(ossInfo.endPoint), credentialProvider, conf) // 设置了服务器地址时传到它
    }

    /** 构建上传请求 */
    private fun createPutRequest(
        order: OrderEntity,
        ossInfo: SpyOssTokenInfo.OssInfo,
        data: SpyOssTokenInfo,
        box: BoxRecord,
    ): PutObjectRequest {
        val picPath = box.picPath.orEmpty()

        // 上传的图片名称
        val picUrl = getPicUrl(box)

        // 上传的图片路径
        val objectKeyPath = ossInfo.filePath!!.trimEnd('/') + "/" + picUrl
        val put = PutObjectRequest(ossInfo.bucketName!!, objectKeyPath, picPath).apply {
            val callbackMap = HashMap<String, String?>()
            // callbackUrl comes from the token and may be null, which is why the map allows null
            // values.
            callbackMap["callbackUrl"] = data.callback?.callbackUrl
            callbackMap["callbackBodyType"] = "application/json"
            // The backslashes keep Kotlin from interpolating, so OSS receives literal ${...}
            // placeholders. OSS fills system variables and the x: custom variables into this JSON
            // when it calls the callback URL.
            callbackMap["callbackBody"] = "{\"bucket\":\${bucket},\"object\":\${object},\"mimeType\":\${mimeType},\"size\":\${size},\"etag\":\${etag},\"company\":\${x:company},\"sheetNo\":\${x:sheetNo},\"scanType\":\${x:scanType},\"userId\":\${x:userId},\"photoType\":\${x:photoType}, \"receiver\":\${x:receiver}, \"address\":\${x:address}, \"longitude\":\${x:longitude}, \"latitude\":\${x:latitude}}"

            // This copy of the template is used only for the log line below.
            val callbackBody = "{\"bucket\":\${bucket},\"object\":\${object},\"mimeType\":\${mimeType},\"size\":\${size},\"etag\":\${etag},\"company\":\${x:company},\"sheetNo\":\${x:sheetNo},\"scanType\":\${x:scanType},\"userId\":\${x:userId},\"photoType\":\${x:photoType}, \"receiver\":\${x:receiver}, \"address\":\${x:address}, \"longitude\":\${x:longitude}, \"latitude\":\${x:latitude}}"
            LogUtils3.debugTagged(TAG, "callbackBody: $callbackBody")
            LogUtils3.debugTagged(TAG, "callbackParams: ${GsonUtils.toJson(callbackMap)}")
            callbackParam = callbackMap

            // Custom callback variables must carry the x: prefix so the callbackBody placeholders
            // can find them. Token-supplied values take precedence, and fixed or order-derived
            // fallbacks fill the gaps.
            val paramsMap = HashMap<String, String>()
            paramsMap["x:company"] = data.callbackVar?.company ?: "STO"
            paramsMap["x:photoType"] = data.callbackVar?.photoType ?: "WAYBILL"
            paramsMap["x:sheetNo"] = data.callbackVar?.sheetNo ?: order.expressNo.toString()
            paramsMap["x:userId"] = data.callbackVar?.userId ?: ""
            paramsMap["x:wayBillNo"] = order.expressNo ?: ""
            paramsMap["x:receiver"] = order.receiver ?: ""
            paramsMap["x:address"] = order.address ?: ""
            paramsMap["x:scanType"] = "QS"
            // A missing coordinate is sent as "0.0" rather than left out.
            paramsMap["x:longitude"] = (order.longitude ?: 0.0).toString()
            paramsMap["x:latitude"] = (order.latitude ?: 0.0).toString()
            callbackVars = paramsMap

            LogUtils3.debugTagged(TAG, "callbackVars: ${GsonUtils.toJson(paramsMap)}")
        }
        return put
    }

    /** 异步上传并等待回调结果 */
    private fun sendPutObject(
        ossClient: OSSClient,
        putObjectRequest: PutObjectRequest,
        continuation: Continuation<OssUploadResult>,
    ) {
        // The SDK runs the upload asynchronously, and one of these two callbacks resumes the
        // suspended uploadWithToken.
        ossClient.asyncPutObject(putObjectRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                val serverCallbackReturnBody: String? = result?.serverCallbackReturnBody
                LogUtils2.logDebug(TAG, "OSS上传成功: ${putObjectRequest.objectKey} , 服务回调:$serverCallbackReturnBody")

                // An upload the storage service accepted can still fail here. Only a callback body
                // whose code is 200 counts as success; for example, code 400 yields "请求参数格式错误" and
                // a failed upload. If no bean is parsed, the message falls back to "上传失败".
                val resultInfo: String = try {
                    val resultBean: SPYUploadResultBean? = GsonUtils.fromJson(
                        serverCallbackReturnBody, SPYUploadResultBean::class.java
                    )
                    when (resultBean?.code) {
                        200 -> "操作成功"
                        400 -> "请求参数格式错误"
                        500 -> "服务器内部错误"
                        else -> resultBean?.msg ?: "上传失败"
                    }
                } catch (e: Exception) {
                    LogUtils2.logDebug(TAG, "解析serverCallbackReturnBody异常,${e.message}")
                    "回调结果解析失败"
                }

                // Success is decided by comparing this message string, so the text in the 200
                // branch and the text here must stay identical.
                if (resultInfo == "操作成功") {
                    continuation.resume(OssUploadResult(true, resultInfo))
                } else {
                    LogUtils2.logDebug(TAG, "OSS上传服务回调失败")
                    continuation.resume(OssUploadResult(false, resultInfo))
                }
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                // The client exception's message is preferred over the service exception's
                // message, and a fixed text is used when both are absent.
                val errorMsg = clientException?.message ?: serviceException?.message ?: "OSS上传失败"
                LogUtils2.logDebug(TAG, "OSS上传失败: ${putObjectRequest.objectKey},$errorMsg")
                continuation.resume(OssUploadResult(false, errorMsg))
            }
        })
    }

    // ==================== 通用组装函数 ====================

    /**
     * 构建完整 OSS 对象地址
     */
    private fun buildObjectUrl(ossInfo: SpyOssTokenInfo.OssInfo, picUrl: String): String {
        // A missing bucket name yields an empty URL, which the caller still reports as a
        // successful upload.
        val bucketName = ossInfo.bucketName ?: return ""
        val endPoint = (ossInfo.endPoint ?: "").removePrefix("https://").removePrefix("http://")
        val filePath = (ossInfo.filePath ?: "").trimEnd('/')

        return if (filePath.startsWith("http")) {
            filePath
        } else {
            "https://$bucketName.$endPoint/$filePath/$picUrl"
        }
    }

    /**
     * Used both for the object key and for the returned URL, so the two always name the same
     * object.
     */
    private fun getPicUrl(box: BoxRecord): String {
        return box.picUrl
    }

    // ==================== 数据访问 ====================

    fun getOrderDao(): UploadStore {
        // The database and DAO are looked up again on every call; syncUpload calls this again when
        // it records a failure.
        return DiYiDatabase.getDatabase(MyApplication.getApplication()).getOrderDao()
    }
}
