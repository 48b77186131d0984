/*
 * Uploads one delivery image to object storage in two suspended steps. It first asks the app's
 * HTTP API for a temporary STS token, then puts the local file into the bucket with a server
 * callback attached. syncUpload is the public entry and calls uploadSinglePicture, which chains
 * requestOssToken and uploadWithToken. uploadWithToken builds a client and a request and passes
 * its continuation to putObjectAsync, where the SDK callback resumes it. Nothing is kept between
 * calls, and each upload creates its own OSSClient.
 */
package com.brirafen.couriers.manager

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
import com.brirafen.couriers.bean.DPUploadImageEntity
import com.brirafen.dynetlib.http.retrofit.ServerHost
import com.brirafen.couriers.bean.SPYUploadResultBean
import com.brirafen.couriers.bean.SpyOssTokenInfo
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import request.RequestBodyBuilder

/**
 * OSS 上传管理器
 */
class OssDpUploaderManager {

    /**
     * 上传结果密封类 - OSS上传专用
     */
    sealed class UploadResult {
        /**
         * ossUrl comes from buildObjectUrl and is an empty string when the token carried no bucket
         * name.
         */
        data class Success(val localPath: String, val ossUrl: String) : UploadResult()
        /**
         * errorMsg is either a fixed Chinese reason, the message mapped from the callback body, or
         * an SDK or exception message.
         */
        data class Failed(val localPath: String, val errorMsg: String) : UploadResult()
    }

    /**
     * Token 请求结果
     */
    data class TokenResult(
        val data: SpyOssTokenInfo? = null,
        val errorMsg: String? = null
    ) {
        /**
         * Only data is checked. A result whose data and errorMsg are both null also counts as
         * having no data.
         */
        fun hasData() = data != null
    }

    /**
     * OSS 上传结果
     */
    data class OssUploadResult(
        val success: Boolean,
        val message: String
    )

    /**
     * 同步上传方法
     * 复用 uploadSinglePicture 逻辑，直接返回结果
     */
    suspend fun syncUpload(entity: DPUploadImageEntity): UploadResult {
        /**
         * photoType is always "WAYBILL" here. The also block only logs, so the caller gets
         * uploadSinglePicture's result unchanged.
         */
        return uploadSinglePicture(entity, "WAYBILL").also { result ->
            when (result) {
                is UploadResult.Success -> {
                    LogUtils3.debugTagged(
                        TAG_OSS,
                        "✅ 到派上传成功 | ${entity.expressNo} → OSS: ${result.ossUrl}"
                    )
                }

                is UploadResult.Failed -> {
                    LogUtils3.debugTagged(
                        TAG_OSS,
                        "❌ 到派上传失败 | ${entity.expressNo} | 原因: ${result.errorMsg}"
                    )
                }
            }
        }
    }

    /**
     * 上传单张图片（核心上传逻辑）
     * @param entity 待上传图片
     * @param photoType 图片类型，如 WAYBILL
     * @return 上传结果
     */
    private suspend fun uploadSinglePicture(
        entity: DPUploadImageEntity,
        photoType: String
    ): UploadResult {

        // A null image path becomes "", which makes uploadWithToken fail its file-exists check
        // rather than throw.
        val localPath = entity.localImagePath ?: ""

        try {
            // 1.获取Token（使用挂起函数）
            val tokenResult = requestOssToken(
                expressId = entity.expressId,
                billCode = entity.expressNo,
                photoType = photoType,
                scanType = entity.scanType
            )

            // The token's errorMsg is not passed on; every token failure reports the same fixed
            // reason.
            if (!tokenResult.hasData()) {
                return UploadResult.Failed(localPath, "获取Token失败")
            }

            // The non-null assertion cannot fail, because hasData returned true just above.
            val tokenInfo = tokenResult.data!!
            // Returning here means no OSS client is ever built for a token that hasEmptyFields
            // rejects.
            if (tokenInfo.hasEmptyFields()) {
                return UploadResult.Failed(localPath, "Token字段为空")
            }

            //2.上传到OSS
            val ossUploadResult = uploadWithToken(entity, tokenInfo)

            if (ossUploadResult.success) {
                // ossInfo cannot be null here: success only comes from putObjectAsync, which
                // uploadWithToken reaches only after checking ossInfo.
                val ossUrl = buildObjectUrl(tokenInfo.ossInfo!!, entity.fileName)
                return UploadResult.Success(localPath, ossUrl)
            } else {
                return UploadResult.Failed(localPath, ossUploadResult.message)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being turned into a Failed
            // result by the catch below.
            throw e
        } catch (e: Exception) {
            // Any other exception from the token request or the upload becomes a Failed result
            // instead of reaching the caller.
            return UploadResult.Failed(localPath, "OSS上传失败," + e.message)
        }
    }


    /**
     * 发起 OSS 异步上传，结果通过 continuation 返回
     */
    private fun putObjectAsync(
        oss: OSSClient,
        request: PutObjectRequest,
        continuation: Continuation<OssUploadResult>
    ) {
        // The call returns at once. The continuation is resumed later from whichever SDK callback
        // fires.
        oss.asyncPutObject(
            request,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    putRequest: PutObjectRequest?,
                    result: PutObjectResult?
                ) {
                    // This is the body returned by the callbackUrl server after the storage
                    // service forwarded the callback, so it can be null.
                    val msg = result?.serverCallbackReturnBody
                    LogUtils2.debug(TAG_OSS, "OSS上传成功: ${request.objectKey} , 服务回调:$msg")
                    val callBack = try {
                        val bean = GsonUtils.fromJson<SPYUploadResultBean>(
                            msg,
                            SPYUploadResultBean::class.java
                        )
                        // Example: code 200 gives "操作成功" and success. Code 400 fails with
                        // "请求参数格式错误". Code 201 with msg "x" fails with "x". A null bean fails with
                        // "上传失败".
                        when (bean?.code) {
                            200 -> "操作成功"
                            400 -> "请求参数格式错误"
                            500 -> "服务器内部错误"
                            else -> bean?.msg ?: "上传失败"
                        }
                    } catch (e: Exception) {
                        LogUtils2.debug(TAG_OSS, "解析serverCallbackReturnBody异常," + e.message)
                        "回调结果解析失败"
                    }
                    // Success is decided by the mapped text, not the code. A non-200 bean whose
                    // msg is exactly "操作成功" therefore also counts as success, and a stored file
                    // with a bad callback counts as a failure.
                    if (callBack == "操作成功") {
                        continuation.resume(OssUploadResult(true, callBack))
                    } else {
                        LogUtils2.debug(TAG_OSS, "OSS上传服务回调失败")
                        continuation.resume(
                            OssUploadResult(
                                false,
                                callBack
                            )
                        )
                    }
                }

                override fun onFailure(
                    putRequest: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // A client-side message is preferred over a service message, and the fixed
                    // text is used when both are null.
                    val errorMsg = clientException?.message
                        ?: serviceException?.message
                        ?: "OSS上传失败"
                    LogUtils2.debug(TAG_OSS, "OSS上传失败: ${request.objectKey}," + errorMsg)
                    continuation.resume(
                        OssUploadResult(false, errorMsg)
                    )
                }
            })
    }

    /**
     * 使用 suspendCancellableCoroutine 包装 HTTP 请求
     */
    private suspend fun requestOssToken(
        expressId: String,
        billCode: String,
        photoType: String,
        scanType: String
    ): TokenResult =
        suspendCancellableCoroutine { continuation ->
            val params = RequestParams.getBaseParams(MyApplication.getApplication()).apply {
                // These four fields identify the waybill and photo for which the server issues the
                // token; they are added on top of the base request parameters.
                put("ExpressId", expressId)
                put("BillCode", billCode)
                put("PhotoType", photoType)
                put("ScanType", scanType)
            }
            val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
            val observable =
                HttpApiHelper.getInstance().getAppApiService().getSpyOssToken(body)
            // The continuation is resumed from onSuccess or onError, whichever the subscriber
            // receives.
            HttpApiHelper.commitHttpRequest(observable).subscribe(object :
                BaseHttpSubscriber<SpyOssTokenInfo>() {
                override fun onSuccess(data: SpyOssTokenInfo) {
                    continuation.resume(TokenResult(data = data))
                }

                override fun onError(code: Int, errorMsg: String) {
                    // The message is kept in errorMsg with data left null, so hasData is false.
                    continuation.resume(
                        TokenResult(errorMsg = "$errorMsg")
                    )
                }
            })
        }

    /**
     * 使用Token上传文件到OSS
     */
    private suspend fun uploadWithToken(
        entity: DPUploadImageEntity,
        tokenInfo: SpyOssTokenInfo
    ): OssUploadResult =
        suspendCancellableCoroutine { continuation ->
            val ossInfo = tokenInfo.ossInfo
            // The missing-ossInfo and missing-file cases resume synchronously inside the block,
            // without any network call.
            if (ossInfo == null) {
                LogUtils3.debugTagged(TAG_OSS, "ossInfo 为空，无法上传")
                continuation.resume(OssUploadResult(false, "ossInfo为空"))
            } else {
                val imagePath = entity.localImagePath ?: ""
                val file = File(imagePath)
                if (!file.exists()) {
                    LogUtils3.debugTagged(TAG_OSS, "本地文件不存在: $imagePath")
                    continuation.resume(OssUploadResult(false, "本地文件不存在: $imagePath"))
                } else {
                    // Exceptions from building the client or request, such as a null bucket name
                    // or file path hitting a non-null assertion, become a failed result here
                    // because they are thrown inside the suspending block.
                    try {
                        val oss = createOssClient(ossInfo)
                        val put = buildPutRequest(entity, ossInfo, tokenInfo)
                        putObjectAsync(oss, put, continuation)
                    } catch (e: Exception) {
                        LogUtils3.debugTagged(TAG_OSS, "构建OSS上传请求异常," + e.message)
                        continuation.resume(OssUploadResult(false, "构建请求异常:${e.message}"))
                    }
                }
            }
        }

    /**
     * 创建OSS客户端
     */
    private fun createOssClient(ossInfo: SpyOssTokenInfo.OssInfo): OSSClient {
        // The key id, secret and security token all come from the token response, so the client
        // can only act within that token's grant.
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossInfo.accessKeyId,
            ossInfo.accessKeySecret,
            ossInfo.securityToken
        )

        // The timeouts are in milliseconds: 15 s to connect and 30 s per socket read. The client
        // allows up to 5 concurrent requests and retries a failed request twice.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15_000
            socketTimeout = 30_000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        return OSSClient(MyApplication.getApplication(), ServerHost.resolve(ossInfo.endPoint), credentialProvider, conf) // 设置了服务器地址时传到它
    }

    /**
     * 构建PutObjectRequest
     */
    private fun buildPutRequest(
        entity: DPUploadImageEntity,
        ossInfo: SpyOssTokenInfo.OssInfo,
        tokenInfo: SpyOssTokenInfo
    ): PutObjectRequest {
        val localFilePath = entity.localImagePath ?: ""
        // The object key is the token's filePath directory plus the entity's file name. For
        // example, filePath "a/b/t.jpg" and fileName "c.jpg" give "a/b/c.jpg". buildObjectUrl uses
        // the same directory rule, so the URL points at this key.
        val objectKey = buildString {
            append(ossInfo.filePath!!.substringBeforeLast('/'))
            append("/")
            append(entity.fileName)
        }
        val put = PutObjectRequest(ossInfo.bucketName!!, objectKey, localFilePath)

        // The storage service posts OSS_CALLBACK_BODY_TEMPLATE as JSON to callbackUrl after
        // storing the object. A null callbackUrl is still placed in the map.
        val callbackParams = HashMap<String, String?>().apply {
            put("callbackUrl", tokenInfo.callback?.callbackUrl)
            put("callbackBodyType", CONTENT_TYPE_JSON)
            put("callbackBody", OSS_CALLBACK_BODY_TEMPLATE)
        }
        put.callbackParam = callbackParams
        LogUtils3.debugTagged(TAG_OSS, "callbackBody: $OSS_CALLBACK_BODY_TEMPLATE")
        LogUtils3.debugTagged(TAG_OSS, "callbackParams: ${GsonUtils.toJson(callbackParams)}")

        // These fill the x: placeholders of the callback body template. When the token gives no
        // value, the fallback is an empty string, "WAYBILL" or the express number.
        val callbackVars = HashMap<String, String>().apply {
            put("x:company", tokenInfo.callbackVar?.company ?: "")
            put("x:photoType", tokenInfo.callbackVar?.photoType ?: "WAYBILL")
            put("x:sheetNo", tokenInfo.callbackVar?.sheetNo ?: entity.expressNo.toString())
            put("x:userId", tokenInfo.callbackVar?.userId ?: "")
            put("x:wayBillNo", entity.expressNo ?: "")
            put("x:receiver", "驿站代收")
            put("x:scanType", entity.scanType ?: "")
            put("x:address", entity.address ?: "")
            // A missing coordinate is sent as "0.0", so the callback always receives a
            // number-shaped value.
            put("x:longitude", "${entity.longitude ?: 0.0}")
            put("x:latitude", "${entity.latitude ?: 0.0}")
        }
        put.callbackVars = callbackVars
        LogUtils2.debug(TAG_OSS, "callbackVars: ${GsonUtils.toJson(callbackVars)}")

        return put
    }


    /**
     * 构建对象访问URL
     */
    private fun buildObjectUrl(ossInfo: SpyOssTokenInfo.OssInfo, fileName: String): String {
        // A missing bucket gives "", which uploadSinglePicture still reports as Success.
        val bucket = ossInfo.bucketName ?: return ""
        val host = (ossInfo.endPoint ?: "").removePrefix(CONST_PREFIX_HTTPS)
            .removePrefix(CONST_PREFIX_HTTP)
        // substringBeforeLast returns the whole string when there is no '/'. A filePath "t.jpg"
        // therefore yields dir "t.jpg".
        val dir = (ossInfo.filePath ?: "").substringBeforeLast('/')
        // When the directory is already an http or https address, it is returned as is, without
        // fileName appended.
        if (dir.startsWith("http")) return dir
        return "https://$bucket.$host/$dir/$fileName"
    }

    /**
     * In the callback template, the escaped \${...} markers stay literal in Kotlin, and the
     * storage service substitutes them. The bucket, object, mimeType, size and etag markers are
     * system variables; the x: markers take their values from the callbackVars built in
     * buildPutRequest.
     */
    companion object {
        private const val TAG_OSS = "OssUploader"
        private const val CONST_PREFIX_HTTPS = "https://"
        private const val CONST_PREFIX_HTTP = "http://"
        private const val CONTENT_TYPE_JSON = "application/json"


        /**
         * OSS回调Body模板
         */
        private const val OSS_CALLBACK_BODY_TEMPLATE = "{" +
                "\"bucket\":\${bucket}," +
                "\"object\":\${object}," +
                "\"mimeType\":\${mimeType}," +
                "\"size\":\${size}," +
                "\"etag\":\${etag}," +
                "\"company\":\${x:company}," +
                "\"sheetNo\":\${x:sheetNo}," +
                "\"scanType\":\${x:scanType}," +
                "\"userId\":\${x:userId}," +
                "\"photoType\":\${x:photoType}, " +
                "\"receiver\":\${x:receiver}, " +
                "\"address\":\${x:address}, " +
                "\"longitude\":\${x:longitude}, " +
                "\"latitude\":\${x:latitude}" +

                "}"

    }
}
