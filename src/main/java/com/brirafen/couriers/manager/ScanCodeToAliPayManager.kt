/*
 * Turns each newly scanned order's image into uploads. A scan entry point records a status for the
 * order, copies the image into a temp file in the cache directory, and compresses it on the IO
 * scope. A compressed image goes to the waybill multipart endpoint. JT orders, when the dispatch
 * preference is on, also go through ossUploader with converted coordinates; other orders wait for
 * uploadPendingDp. The shared uploadStatusMap carries progress flags between these coroutines and
 * awaitSpyUploadSuccess, which polls it. lastOrderNo suppresses repeated scans and is cleared on
 * failure, and every upload coroutine first joins the startup cleanup job.
 */
package com.brirafen.couriers.manager

import android.text.TextUtils
import com.brirafen.courier.MyApplication
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.DPUploadImageEntity
import com.brirafen.couriers.bean.LocationInfo
import com.brirafen.couriers.utils.CoordinateConverter2
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.ImageCompressor2
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import request.ParamSigner
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 扫已出的码支付宝快递员条码上传
 */
object ScanCodeToAliPayManager {

    private const val TAG = "ScanCodeToAliPayManager"
    /**
     * SupervisorJob keeps one failing upload coroutine from cancelling the scope and the other
     * uploads; Dispatchers.IO suits the file copies, reads and deletes done here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Compared with TextUtils.equals; setStationId and clearLastOrderNo reset it so the same order
     * can be uploaded again.
     */
    private var lastOrderNo: String? = null    //最近处理的单号，用于忽略重复扫描
    /**
     * When false, both scan entry points return before touching any state.
     */
    private var uploadEnabled: Boolean = true
    private const val MAX_STATUS_COUNT = 5
    /**
     * Keyed by order number and written from the caller's thread and from IO coroutines, so it is
     * a ConcurrentHashMap; evictOldStatuses trims it to the MAX_STATUS_COUNT newest entries after
     * each new scan.
     */
    private val uploadStatusMap = ConcurrentHashMap<String, UploadStatus2>()
    private val ossUploader = OssDpUploaderManager()

    /**
     * Read by spyDpUpload for coordinates and address; when null, both coordinates fall back to
     * 0.0.
     */
    var currentLocation: LocationInfo? = null
        private set
    /**
     * Holds the startup cleanup job; upload coroutines join it first, so the cleanup cannot delete
     * a temp file that a new scan has just written.
     */
    private var uploadJob: Job? = null
    private var stationId: String? = null

    init {
        // 恢复缓存的定位信息
        val cachedAddress = PrefsUtils.getString(MyApplication.getInstance(), "address", "")
        // The location saved under the address pref is parsed once, when the object is first
        // accessed; updateLocation later replaces it in memory only.
        if (!TextUtils.isEmpty(cachedAddress) && currentLocation == null) {
            currentLocation = GsonUtils.fromJson(cachedAddress, LocationInfo::class.java)
        }
        uploadJob = scope.launch {
            // 清理遗留的临时目录
            try {
                // Deletes the files in luban_temp, then the directory, plus any compressed_output_
                // files left in the cache. Errors are swallowed, so a failed cleanup never stops
                // uploads.
                val application = MyApplication.getInstance()
                val tempBaseDir = File(application.cacheDir, "luban_temp")
                if (tempBaseDir.exists()) {
                    tempBaseDir.listFiles()?.forEach { file ->
                        file.delete()
                    }
                    tempBaseDir.delete()
                }
                // 清理输出压缩文件
                application.cacheDir.listFiles()
                    ?.filter { it.name.startsWith("compressed_output_") }
                    ?.forEach { it.delete() }
            } catch (e: Throwable) {
                // 清理失败时忽略
            }
        }
    }

    fun setStationId(stationId: String?) {
        this.stationId = stationId
        // Clearing lastOrderNo lets the first scan at the new station upload even if it repeats
        // the previous order number.
        lastOrderNo = null
        LogUtils2.logWithStack(TAG, "boxStationId: $stationId")
    }

    fun updateLocation(locationInfo: LocationInfo) {
        currentLocation = locationInfo
    }

    /** 在收到扫描结果后、启动图片保存任务前调用，通过对比单号
     * 判断是否可以进行图片上传操作*/
    @JvmStatic
    fun padPathToUpload(orderNo: String, originPath: String) {
        if (!uploadEnabled) {
            return
        }
        // Only the last order is compared, so scanning A, B, A uploads A twice.
        if (TextUtils.equals(orderNo, lastOrderNo)) {
            LogUtils3.debugTagged(TAG, "同一单号忽略")
            return
        }
        lastOrderNo = orderNo
        // A fresh status replaces any older one for the same order, resetting all flags with
        // imgCompress true.
        uploadStatusMap[orderNo] = UploadStatus2()

        // The new entry has the latest createTime, so eviction never removes it.
        evictOldStatuses()
        scope.launch {
            uploadJob?.join()
            val application = MyApplication.getInstance()
            val tempDir = File(application.cacheDir, "luban_temp")
            // The millisecond timestamp keeps file names distinct when one order is scanned more
            // than once.
            val tempFile = File(tempDir, "scan_${orderNo}_${System.currentTimeMillis()}.jpg")
            val copyResult = runCatching {
                tempDir.mkdirs()
                // Reads the whole image into memory and writes a copy that compression then works
                // on instead of originPath.
                tempFile.writeBytes(File(originPath).readBytes())
            }
            copyResult.onSuccess {
                uploadScanImage(orderNo, tempFile.absolutePath, 0)
            }.onFailure {
                // Setting a reason and clearing imgCompress makes awaitSpyUploadSuccess report
                // this failure on its first check.
                uploadStatusMap[orderNo]?.failedReason = "图片保存失败"
                uploadStatusMap[orderNo]?.imgCompress = false
                LogUtils2.logWithStack(TAG, "Luban 副本创建失败: ${it.message}")
            }
        }
    }

    /**
     * 单号解析成功，处理held照片,上传后台
     */
    @JvmStatic
    fun phoneBitmapArrayToUpload(orderNo: String, data: ByteArray, preDegrees: Int) {
        if (!uploadEnabled) {
            return
        }
        if (TextUtils.equals(orderNo, lastOrderNo)) {
            LogUtils3.debugTagged(TAG, "同一单号忽略")
            return
        }
        lastOrderNo = orderNo
        uploadStatusMap[orderNo] = UploadStatus2()
        evictOldStatuses()
        scope.launch {
            uploadJob?.join()
            // copyOf hands the coroutine its own array, so later changes to the caller's buffer do
            // not reach the upload.
            uploadScanImageBytes(orderNo, data.copyOf(), preDegrees)
        }
    }

    private fun clearLastOrderNo(orderNo: String) {
        // Only clears when no newer order has been scanned since, so the newer order's duplicate
        // check stays in place.
        if (lastOrderNo == orderNo)
            lastOrderNo = null
    }

    private fun evictOldStatuses() {
        // Example: with six entries, sorting newest first and dropping five leaves the single
        // oldest key, which is removed.
        if (uploadStatusMap.size > MAX_STATUS_COUNT) {
            val oldestKeys = uploadStatusMap.entries
                .sortedWith(CreateTimeComparator())
                .drop(MAX_STATUS_COUNT)
                .map { it.key }
            oldestKeys.forEach { uploadStatusMap.remove(it) }
        }
    }

    /**
     * 校验图片路径后压缩并上传。
     */
    private suspend fun uploadScanImage(orderNo: String, path: String?, preDegrees: Int) {
        // An empty path records a failure reason; a missing file below only logs and leaves the
        // status flags unchanged.
        if (path.isNullOrEmpty()) {
            uploadStatusMap[orderNo]?.failedReason = "图片保存失败"
            LogUtils2.logWithStack(TAG, "uploadScanImage 文件路径为空")
            return
        }
        val file = File(path)
        if (!file.exists()) {
            LogUtils2.logWithStack(TAG, "uploadScanImage 文件不存在: $path")
            return
        }
        doCompressAndUpload(orderNo, file, preDegrees, true)
    }

    /**
     * 将图片数据写入临时文件后压缩并上传。
     */
    private suspend fun uploadScanImageBytes(orderNo: String, bytes: ByteArray, preDegrees: Int) {
        // Uses the same luban_temp directory and naming as padPathToUpload, so startup cleanup
        // removes leftovers.
        val tempDir = File(MyApplication.getInstance().cacheDir, "luban_temp")
        val tempFile = File(tempDir, "scan_${orderNo}_${System.currentTimeMillis()}.jpg")
        val wroteFile = runCatching {
            tempDir.mkdirs()
            tempFile.writeBytes(bytes)
        }.isSuccess
        if (!wroteFile) {
            uploadStatusMap[orderNo]?.failedReason = "图片保存失败"
            uploadStatusMap[orderNo]?.imgCompress = false
            LogUtils2.logWithStack(TAG, "uploadScanImage 写入临时文件失败: ${tempFile.absolutePath}")
            return
        }
        doCompressAndUpload(orderNo, tempFile, preDegrees, true)
    }

    /**
     * 压缩扫码图片并上传到快递员柜扫码接口。
     */
    private fun doCompressAndUpload(
        orderNo: String,
        file: File,
        preDegrees: Int,
        isRetry: Boolean = true,
    ) {
        // Launches a separate coroutine, so callers return before compression or uploads finish;
        // exceptions inside are caught and end in spyDpUpload with the original file.
        scope.launch {
            try {
                val context = MyApplication.getInstance()
                // Scales toward a 600-pixel width and applies preDegrees as a forced rotation; the
                // order number tags the compression's logs.
                val compressedResult = ImageCompressor2.compress(file, context) {
                    targetWidth = 600
                    saveDebugImage = false
                    forceRotateDegree = preDegrees
                    debugTag = orderNo
                }
                // Success needs both the flag and a non-empty output path; otherwise the
                // uncompressed source is used instead.
                if (compressedResult.success && !compressedResult.compressedFilePath.isNullOrEmpty()) {
                    val compressedFilePath = compressedResult.compressedFilePath ?: ""
                    LogUtils2.logWithStack(
                        TAG, "uploadWaybill 上传: 单号=$orderNo " +
                                "${compressedResult.sourceSizeKB}kb -> ${compressedResult.finalSizeKB}kb"
                    )
                    val compressedFile = File(compressedFilePath)
                    if (compressedFile.exists()) {
                        // The waybill request is fire-and-forget, and its outcome only reaches
                        // UploadWaybillCallback, never the status map; the compressed file then
                        // goes to spyDpUpload.
                        uploadWaybillWithFile(compressedFilePath, orderNo, compressedFile)
                        spyDpUpload(orderNo, compressedFile, false)
                    } else {
                        LogUtils3.debugTagged(
                            TAG,
                            "压缩失败,文件不存在: 单号=$orderNo ,使用原始图片上传速配易"
                        )
                        // Falling back to the original file still lets spyDpUpload clear
                        // imgCompress, so waiters stop waiting on compression.
                        spyDpUpload(orderNo, file, false)
                    }
                } else {
                    LogUtils2.logWithStack(TAG, "压缩失败: 单号=$orderNo")
                    spyDpUpload(orderNo, file, false)
                }
            } catch (e: Exception) {
                LogUtils2.logWithStack(TAG, "图片上传失败: 单号=$orderNo, 错误=${e.message}")
                spyDpUpload(orderNo, file, false)
            }
        }
    }

    /**
     * Records that compression has finished and stores the file before any early return, so
     * uploadPendingDp can reuse imageFile for orders skipped here. Only JT orders, or calls with
     * isFromPad true, reach the upload itself.
     */
    private suspend fun spyDpUpload(orderNo: String, networkFile: File, isFromPad: Boolean = false) {
        uploadStatusMap[orderNo]?.imgCompress = false
        uploadStatusMap[orderNo]?.imageFile = networkFile
        // 非JT开头的订单等到后面拿到快递公司,再根据是否补到派决策
        if (!orderNo.startsWith("JT") && !isFromPad) {
            LogUtils2.logWithStack(TAG, "非JT开头的订单,等待后面返回快递公司后,通知同步")
            return
        }
        // When the preference is off, nothing is uploaded and the order is marked completed and
        // successful.
        val isOpenSuppleToDispatchGun = PrefsUtils.getBoolean(
            MyApplication.getInstance(),
            "SP_IS_OPEN_ARRIVAL_INFO",
            false
        )
        if (!isOpenSuppleToDispatchGun) {
            LogUtils2.logWithStack(TAG, "用户没有开通补到派，不做上传，默认成功")
            uploadStatusMap[orderNo]?.spyUploadCompleted = true
            uploadStatusMap[orderNo]?.spyUploadSuccess=true
            return
        }
        val longitude = currentLocation?.lng ?: 0.0
        val latitude = currentLocation?.lat ?: 0.0
        // Converts the stored WGS-84 fix to GCJ-02; the pair's first value is used as longitude
        // and the second as latitude.
        val coordinate = CoordinateConverter2.INSTANCE
            .wgs84ToGcj02(longitude, latitude)
        val expressId = "226"

        // Marked before uploading, so uploadPendingDp and awaitSpyUploadSuccess won't start a
        // second upload for this order.
        uploadStatusMap[orderNo]?.spyUploadStarted = true
        val entity = DPUploadImageEntity().apply {
            this.expressId = expressId
            this.expressNo = orderNo
            this.localImagePath = networkFile.absolutePath
            this.fileName = networkFile.name
            this.longitude = coordinate.first.toString()
            this.latitude = coordinate.second.toString()
            this.address = currentLocation?.address
        }
        LogUtils2.logWithStack(TAG, "补到派,上传速配易$orderNo")
        // syncUpload suspends until it has a result. completed is set for every result; any other
        // result type leaves success false with no reason, which the waiter reports as 上传失败.
        val result = ossUploader.syncUpload(entity)
        uploadStatusMap[orderNo]?.spyUploadCompleted=true
        when (result) {
            is OssDpUploaderManager.UploadResult.Success -> {
                uploadStatusMap[orderNo]?.spyUploadSuccess=true
            }

            is OssDpUploaderManager.UploadResult.Failed -> {
                uploadStatusMap[orderNo]?.failedReason = result.errorMsg
                uploadStatusMap[orderNo]?.spyUploadSuccess = false
            }

            else -> {}
        }
    }

    /**
     * 通过 multipart 上传运单图片及签名后的请求参数。
     */
    private fun uploadWaybillWithFile(
        path: String,
        orderNo: String,
        networkFile: File,
    ) {
        // Copies the login headers into a new HashMap, so adding StationId does not change the map
        // returned by getLoginHeaders.
        val paramsMap = HashMap(RequestParams.getLoginHeaders(MyApplication.getInstance()))
        val stationId = ScanCodeToAliPayManager.stationId
        if (stationId != null) {
            // Added before signing, so the signer receives StationId with the other parameters.
            paramsMap.put("StationId", stationId)
        }
        val requestMap = ParamSigner.sign(paramsMap, RequestParams.getAppChannel()) as HashMap<String, Any?>
        val requestBodyMap = linkedMapOf<String, RequestBody>()
        // Null values are dropped; every other value becomes a text/plain part through toString.
        requestMap.forEach { (key, value) ->
            if (value != null) {
                requestBodyMap[key] = RequestBody.create(MediaType.parse("text/plain"), value.toString())
            }
        }

        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), networkFile)
        // The image is sent as the ImageFile form part under the file's own name.
        val body = MultipartBody.Part.createFormData("ImageFile", networkFile.name, requestFile)
        val apiService = HttpApiHelper.instance.getOtherThreeApiService()
        HttpApiHelper.commitHttpRequest(apiService.uploadWaybillWithFile(requestBodyMap, body))
            .subscribe(UploadWaybillCallback())
    }

    /** A recorded failure frees the order for rescanning; a token failure is reported as Success. */
    private fun failedResult(orderNo: String, failedReason: String): UploadResult {
        clearLastOrderNo(orderNo)
        return if (failedReason == "获取Token失败") UploadResult.Success else UploadResult.Failed(failedReason)
    }

    /**
     * Waits 1200 ms, then decides from the order's status. Phase one polls every 200 ms for up to
     * timeoutMs while imgCompress is true. If nothing has started, it triggers uploadPendingDp.
     * Phase two polls every 200 ms for up to timeoutMs for completion. With the default 5000, a
     * wait can last about 11.2 s plus the time uploadPendingDp spends uploading inline. Failures
     * and timeouts clear lastOrderNo through failedResult or directly.
     */
    suspend fun awaitSpyUploadSuccess(
        orderNo: String,
        timeoutMs: Long = 5000L
    ): UploadResult {
        return try {
            LogUtils2.logWithStack(TAG, "awaitSpyUploadSuccess 开始获取结果")
            delay(1200)
            // Returns NotFound when the order was never scanned or its status has been evicted.
            val status = uploadStatusMap[orderNo] ?: return UploadResult.NotFound
            if (status.spyUploadSuccess) {
                return UploadResult.Success
            }
            val failedReason = status.failedReason
            // Failure already recorded and compression finished.
            if (failedReason!=null&& status.imgCompress==false){
                failedResult(orderNo, failedReason)
            } else {
                //这里可能是后台上传的速度比较慢，需要等待压缩完成
                if (status.imgCompress){
                    // If compression is still running after timeoutMs, the method moves on to the
                    // result loop anyway.
                    val waitImgCompress = System.currentTimeMillis() + timeoutMs
                    while (System.currentTimeMillis() < waitImgCompress) {
                        val now = uploadStatusMap[orderNo] ?: return UploadResult.NotFound
                        if (!now.imgCompress) break
                        delay(200)
                    }
                }
                LogUtils3.debugTagged(TAG, "awaitSpyUploadSuccess 图片压缩完成，开始轮询检查结果")

                // Reads the snapshot taken before phase one; for non-JT orders, uploadPendingDp
                // uploads inline or records 到派图片保存失败 when no image was stored.
                if (status.spyUploadStarted==false)uploadPendingDp(orderNo, true)

                val deadline = System.currentTimeMillis() + timeoutMs
                while (System.currentTimeMillis() < deadline) {
                    val current = uploadStatusMap[orderNo] ?: return UploadResult.NotFound
                    // A recorded reason ends the wait as a failure before completion is even
                    // checked.
                    if (current.failedReason != null) {
                        return failedResult(orderNo, current.failedReason!!)
                    }
                    if (current.spyUploadCompleted) {
                        return if (current.spyUploadSuccess) {
                            UploadResult.Success
                        } else {
                            failedResult(orderNo, current.failedReason ?: "上传失败")
                        }
                    }
                    delay(200)
                }
                // After the deadline, the order is freed for rescanning and reported as 上传失败.
                clearLastOrderNo(orderNo)
                LogUtils2.logWithStack(TAG, "awaitSpyUploadSuccess 超时: orderNo=$orderNo")
                UploadResult.Failed("上传失败")
            }
        } catch (e: Exception) {
            // Any exception while waiting frees the order and yields 上传异常.
            clearLastOrderNo(orderNo)
            UploadResult.Failed("上传异常")
        }
    }

    suspend fun uploadPendingDp(orderNo: String, isFromStienet: Boolean = false) {
        // Returns when no status exists, or when an upload has already started or finished for
        // this order.
        val status = uploadStatusMap[orderNo] ?: return
        if (status.spyUploadCompleted || status.spyUploadStarted) {
            LogUtils2.logWithStack(TAG, "补到派，${orderNo},已上传过")
            return
        }
        val imageFile = status.imageFile
        // With isFromStienet false, a missing image just returns so a later call can retry. With
        // true, a failure reason is recorded so awaitSpyUploadSuccess stops polling.
        if (imageFile == null){
            if (!isFromStienet){
                LogUtils2.logWithStack(
                    TAG,
                    "补到派，${orderNo},图片为空, 不进行上传 等待后续"
                )
                return
            }else{
                status.failedReason = "到派图片保存失败"
                return
            }
        }

        // JT orders are uploaded by spyDpUpload on the scan path, so only non-JT orders are sent
        // from here, with isFromPad true to pass its JT gate.
        if (orderNo.startsWith("JT")) {
            LogUtils2.logWithStack(TAG, "JT开头单号，由正常流程触发上传，跳过 dpUploadForJT")
        } else {
            LogUtils3.debugTagged(TAG, "补到派,非JT开头单号，触发 dpUploadForJT")
            spyDpUpload(orderNo, imageFile, true)
        }
    }
    /**
     * Per-order progress shared between the upload coroutines and awaitSpyUploadSuccess.
     * createTime drives eviction order, and imgCompress starts true until spyDpUpload or a save
     * failure clears it.
     */
    data class UploadStatus2(
        var createTime: Long = System.currentTimeMillis(),
        var spyUploadStarted: Boolean = false,
        var spyUploadCompleted: Boolean = false,
        var spyUploadSuccess: Boolean = false,
        var imageFile: File? = null,
        var failedReason: String? = null,
        var imgCompress: Boolean = true,// 图片是否仍在压缩中
    ){
        override fun toString(): String {
            return "ScanUploadStatus(createTime=$createTime, spyUploadStarted=$spyUploadStarted, spyUploadCompleted=$spyUploadCompleted, spyUploadSuccess=$spyUploadSuccess, imageFile=$imageFile, failedReason=$failedReason, imgCompress=$imgCompress)"
        }
    }


    /**
     * NotFound means no status exists for the order; Failed carries the recorded or default
     * reason.
     */
    sealed class UploadResult {
        /** 上传成功 */
        object Success : UploadResult()

        /** 上传失败 */
        data class Failed(val errorMsg: String) : UploadResult() {
            override fun toString(): String {
                return "FAILED(errorMsg=$errorMsg)"
            }
        }

        /** 未找到**/
        object NotFound : UploadResult()
    }


}
