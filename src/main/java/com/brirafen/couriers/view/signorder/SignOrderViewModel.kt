/*
 * Runs a courier sign-out screen: a scanned waybill number is checked locally, looked up on the
 * server to find its express company, and saved as an OrderEntity through the UploadStore dao if
 * that company is in the cooperating set. currentBarNo acts as a one-scan-at-a-time lock:
 * queryWaybill sets it, and clearCurrentBar releases it along with the cached photo and lookup
 * result. availableCompanies is filled from the server or a preferences cache, and
 * updateExpressCompanies turns it into the company list and the companyById lookup that saving
 * needs. Later, submitSignOut uploads photos for pending records and removes the ones that went
 * up. commitSignRecord applies signer details to the session before starting a new session.
 * Sign-out types come from preferences or a built-in default and are merged with the server list.
 */
package com.brirafen.couriers.view.signorder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.PhotoUploadManager
import app.db.signout.UploadStore
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.LocationInfo
import com.brirafen.couriers.bean.SignOutTypeBean
import com.brirafen.couriers.bean.WorkCodeListDataBean
import com.brirafen.couriers.db.room.DiYiDatabase
import com.brirafen.couriers.manager.OssUploaderManager
import com.brirafen.couriers.utils.BitmapUtil
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.ClipboardUtils
import com.brirafen.couriers.utils.CoordinateConverter2
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.expand.isPdaDevice
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.google.gson.reflect.TypeToken
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.launch
import request.ParamSigner
import express.ExpressCompanyHelper
import entity.BoxRecord
import entity.OrderEntity

/**
 * These fields are the state that the scan, save and submit methods pass to each other instead of
 * through arguments.
 */
class SignOrderViewModel : BaseViewModel() {
    // 基础信息
    var sessionNo: String = ""
        private set
    private val _sessionNoLiveData = MutableLiveData<String>()
    val sessionNoLiveData: LiveData<String>
        get() = _sessionNoLiveData
    /**
     * Non-null while one scan is in progress. Rejection paths and the end of saveSignData's insert
     * coroutine clear it. The manual company-selection paths leave it set so that a later
     * saveSignData can use it.
     */
    var currentBarNo: String? = null
        private set

    // 扫码列表
    val scannedBars = ArrayMap<String, Any>()
    /**
     * updateExpressCompanies fills this with the filtered companies, keyed by expressId.
     * saveLocalDb looks up the server's first company id here.
     */
    private val companyById = ArrayMap<String, ExpressCompany>()
    /**
     * Holds photo bytes stored by cachePicture and keyed by bar number. saveSignData writes out
     * the entry for currentBarNo, and clearCurrentBar drops it.
     */
    val picturesByKey = HashMap<String?, ByteArray>()

    // 合作快递公司
    val availableCompanies = ArrayMap<String, Any>()
    /**
     * Holds the server lookup result for the current bar. saveLocalDb reads the company id from it
     * and saveSignData reads the receiver mobile. clearCurrentBar resets it.
     */
    private var expressAndPhone: ExpressAndPhoneBean? = null

    val expressCompanyLiveData by lazy { MutableLiveData<List<ExpressCompany>>() }

    // 通用消息提示
    @get:JvmName("getSignMessageLiveData")
    val messageLiveData by lazy { MutableLiveData<String>() }
    /**
     * Set to true when the company cannot be settled automatically: no network, a request error,
     * no company ids returned, or a null company in saveSignData.
     */
    val selectExpressCompanyLiveData by lazy { MutableLiveData<Boolean>() }

    // 签收类型
    val signTypeLiveData: MutableLiveData<List<SignOutTypeBean>> by lazy { MutableLiveData() }
    /**
     * ensureSignTypes, loadSignOutTypes and setSignTypes all share this backing list, and the same
     * instance is posted to signTypeLiveData each time.
     */
    val signTypes = ArrayList<SignOutTypeBean>()

    // 签收信息
    var signerName: String = ""
    var signerPhone: String = ""

    // 定位信息
    var location: LocationInfo? = null
        private set

    val logTag = "SignOrderViewModel"

    /**
     * Fetches the dao from the app-wide database on every call instead of keeping a reference.
     */
    fun getDao(): UploadStore {
        return DiYiDatabase.getDatabase(MyApplication.getApplication()).getOrderDao()
    }

    /**
     * Fills the list once. If anything is already loaded, that list is returned. Otherwise the
     * preference JSON is parsed or, when it is empty, a built-in list of seven types with Value 0
     * through 6.
     */
    fun ensureSignTypes(): ArrayList<SignOutTypeBean> {
        if (signTypes.isNotEmpty()) {
            return signTypes
        }
        val signTypes: String? = PrefsUtils.getString(
            MyApplication.getApplication(), "SP_SIGN_OUT_TYPE", ""
        )
        val signOutTypeList: List<SignOutTypeBean> = if (TextUtils.isEmpty(signTypes)) {
            GsonUtils.parseList(
                "[{\"Id\":0,\"Name\":\"本人\",\"Value\":0},{\"Id\":0,\"Name\":\"门口\",\"Value\":1},{\"Id\":0,\"Name\":\"家人\",\"Value\":2},{\"Id\":0,\"Name\":\"同事\",\"Value\":3},{\"Id\":0,\"Name\":\"前台\",\"Value\":4},{\"Id\":0,\"Name\":\"同学\",\"Value\":5},{\"Id\":0,\"Name\":\"朋友\",\"Value\":6}]",
                SignOutTypeBean::class.java
            ) as List<SignOutTypeBean>
        } else {
            (GsonUtils.parseList(signTypes, SignOutTypeBean::class.java) as List<SignOutTypeBean>)
        }
        // Adds to the field, not to the local string that shares its name.
        this.signTypes.addAll(signOutTypeList)
        return this.signTypes
    }

    // 扫码查询运单
    fun queryWaybill(bar: String) {
        // A scan that arrives while another is in flight is dropped without any message.
        if (currentBarNo != null) return
        currentBarNo = bar
        if (scannedBars.containsKey(bar)) {
            sendMessage("该面单已经存在列表中")
            clearCurrentBar()
            return
        }
        // Example: a 9-character bar stops here, before the format check runs.
        if (bar.length < 10) {
            sendMessage("快递单号必须大于等于10位")
            clearCurrentBar()
            return
        }
        // 运单号格式校验
        if (!InputValidator.isValidWaybillNo10(bar)) {
            sendMessage("运单号不合法")
            clearCurrentBar()
            return
        }
        // Only non-PDA devices preload the sound.
        if (!isPdaDevice()) SoundPlayer.getInstance().preload(13)
        sendShowLoadingDialogMessage("查询状态中...")
        // Copies the login headers into a new map so that the query fields added next go only into
        // this request.
        val params = RequestParams.getLoginHeaders(MyApplication.getApplication()) as HashMap<String, Any?>
        val request = HashMap<String, Any?>()
        params.map { request[it.key] = it.value }
        request["OcrType"] = "1"
        request["IsExpressOut"] = true
        request["ExpressNo"] = bar
        // The signed map, not request, is what gets sent.
        val requestNew = ParamSigner.sign(request, RequestParams.getAppChannel()) as HashMap<String, Any?>
        // With no network the lookup is skipped and the user goes straight to manual company
        // selection, with currentBarNo still set for that choice.
        if (ClipboardUtils.getNetworkState(MyApplication.getApplication()) == 0) {
            LogUtils3.debugTagged(logTag, "当前无网络")
            sendDismissDialogMessage("")
            selectExpressCompanyLiveData.value = true
        } else {
            HttpApiHelper.commitHttpRequest(
                HttpApiHelper.getInstance().appApiService.getExpressCompanyByExpressNo1(requestNew)
            ).subscribe(
                object : BaseHttpSubscriber<ExpressAndPhoneBean?>() {
                    override fun onSuccess(data: ExpressAndPhoneBean?) {
                        // A result whose orderExpressIn() is true blocks sign-out and releases the
                        // bar.
                        if (data != null && data.orderExpressIn()) {
                            sendDismissDialogMessage("")
                            clearCurrentBar()
                            messageLiveData.value = "订单目前在柜中,无法签收"
                        } else {
                            // Stored before branching so that saveLocalDb, or a later manual
                            // saveSignData, can read the company id and receiver mobile.
                            setExpressAndPhone(data)
                            val expressCompanyIds = data?.expressCompanyIds
                            if (expressCompanyIds.isNullOrEmpty()) {
                                sendDismissDialogMessage("")
                                selectExpressCompanyLiveData.value = true
                            } else {
                                saveLocalDb()
                            }
                        }
                    }

                    // Any error falls back to manual selection, keeping currentBarNo and any
                    // cached photo.
                    override fun onError(code: Int, message: String) {
                        sendDismissDialogMessage("")
                        selectExpressCompanyLiveData.value = true
                    }
                })
        }
    }

    /**
     * 更新快递公司信息
     */
    fun updateExpressCompanies() {
        // Starts from the full list returned by ExpressCompanyHelper and keeps only companies
        // whose expressId is a key of availableCompanies. Entries put into companyById here are
        // never removed, so ids from earlier calls stay in it.
        val companies: MutableList<ExpressCompany> = ExpressCompanyHelper.getExpressCompanies(0)
        val filterCompanies: MutableList<ExpressCompany> = ArrayList<ExpressCompany>()
        for (company in companies) {
            if (availableCompanies.containsKey(company.expressId)) {
                filterCompanies.add(company)
            }
        }
        expressCompanyLiveData.value = filterCompanies
        LogUtils3.debugTagged(logTag, "快递公司数量:" + filterCompanies.size)
        for (company in filterCompanies) {
            companyById.put(company.expressId, company)
        }
    }

    /**
     * 从本地缓存读取合作的快递公司
     */
    private fun loadCachedCompanies(context: Context, message: String) {
        // Restores availableCompanies from the JSON that loadArrivalCompanies saves after a
        // successful request. A parse exception leaves the map as it was. Every branch still ends
        // in updateExpressCompanies.
        val cachesList: String? = PrefsUtils.getString(context, "SP_AVAILABLE_COMPANY", "")
        LogUtils3.debugTagged(logTag, "onError: $cachesList")
        //设置已经签到的快递公司
        if (!TextUtils.isEmpty(cachesList)) {
            try {
                val type = object : TypeToken<Map<String?, Any?>?>() {
                }.getType()
                val gson = GsonUtils.getGson()
                val map: Map<String?, Any>? =
                    gson.fromJson(cachesList, type)
                if (map != null && !map.isEmpty()) {
                    for (mutableEntry in map.entries) {
                        // Keys are turned into strings so they match the string expressId lookups
                        // elsewhere.
                        availableCompanies.put(
                            mutableEntry.key.toString(),
                            mutableEntry.value
                        )
                    }
                } else {
                    messageLiveData.value = "合作的快递公司获取失败,建议稍后再试"
                }
            } catch (e: Exception) {
            }
        } else {
            sendDismissDialogMessage(message)
            messageLiveData.value = "合作的快递公司获取失败,建议稍后再试"
        }
        updateExpressCompanies()
    }

    /**
     * 查询合作的快递公司
     */
    fun loadArrivalCompanies(context: Context) {
        // Reads the cache first when the map is empty, so the list can show before the request
        // returns. A successful response then replaces the map completely.
        if (availableCompanies.isEmpty()) {
            loadCachedCompanies(context, "")
        }
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().apiV2.requestArrivalList2(1)).subscribe(
            object : BaseHttpSubscriber<WorkCodeListDataBean?>() {
                override fun onSuccess(data: WorkCodeListDataBean?) {
                    // Cleared before the loop, so a null or empty response leaves no cooperating
                    // companies, and that empty map is what gets persisted as the cache.
                    availableCompanies.clear()
                    if (data != null && data.Data != null) {
                        for (info in data.Data) {
                            if (info.Data.Status != null && info.Data.Status == 1) {
                                availableCompanies.put(
                                    info.Data.ExpressId.toString(),
                                    info.Data.Status
                                )
                            }
                        }
                    }
                    if (availableCompanies.isEmpty()) {
                        messageLiveData.value = "目前暂无合作的快递公司,请在工号管理去添加"
                    }
                    PrefsUtils.putString(
                        context,
                        "SP_AVAILABLE_COMPANY",
                        GsonUtils.toJson(availableCompanies)
                    )
                    updateExpressCompanies()
                }

                // The cache is read again only if the map is still empty, which means the earlier
                // cache read found nothing usable. This time the error message is passed along for
                // the dialog dismissal.
                override fun onError(code: Int, message: String) {
                    if (availableCompanies.isEmpty()) {
                        loadCachedCompanies(context, message)
                    }
                }
            })
    }

    /**
     * 提交签收
     */
    fun submitSignOut(userNos: List<String>?, status: Int) {
        // Checked before launching, so no dao query runs while offline.
        if (ClipboardUtils.getNetworkState(MyApplication.getApplication()) == 0) {
            sendMessage("请检查当前的网络是否正常")
            return
        }
        viewModelScope.launch {
            val waitOutUploads = ArrayList<OrderEntity>()
            // When userNos are given, only those records are used. Otherwise every pending upload
            // is submitted.
            if (!userNos.isNullOrEmpty()) {
                waitOutUploads.addAll(getDao().getUploadsByIds(userNos) as List<OrderEntity>)
            } else {
                waitOutUploads.addAll(getDao().getPendingUploads() as List<OrderEntity>)
            }
            if (waitOutUploads.isNullOrEmpty()) {
                messageLiveData.value = "没有可出库的订单"
                return@launch
            }
            val uploaded = OssUploaderManager().syncUpload(waitOutUploads) // 上传签收照片, 得到照片全部上传成功的订单 id
            // Collects the userNo of each order whose id is in the uploaded set. Orders whose
            // photos failed are left out of the removal below and keep their records for a retry.
            val uIds: MutableList<String> = ArrayList<String>()
            for (item in waitOutUploads) {
                if (item.id in uploaded) uIds.add(item.userNo)
            }
            // The sessions whose photos were all uploaded are marked synced (the ext column). Duplicate
            // sessions collapse into one through the set.
            getDao().deleteUploads(uIds.toSet())
            // Example: 5 pending orders with 4 uploaded gives 4 < 5 and the partial-failure
            // message. status only chooses the wording when every upload succeeded: 0 means a
            // first submission, any other value a resubmission.
            if (uIds.size < waitOutUploads.size) {
                messageLiveData.value = "部分签收照片上传失败,请重新提交"
            } else if (status == 0) {
                messageLiveData.value = "提交上传签收成功"
            } else {
                messageLiveData.value = "重新提交上传签收成功"
            }
        }
    }

    /**
     * 设置快递单号和其他电话码对应关系
     */
    fun setExpressAndPhone(expressAndPhone: ExpressAndPhoneBean?) {
        this.expressAndPhone = expressAndPhone
    }

    /**
     * 检查快递公司是否开通签收
     */
    private fun saveLocalDb() {
        // Needs both a lookup result and an active bar. The first company id from the result is
        // checked as a string key against availableCompanies.
        if (expressAndPhone != null && this.currentBarNo != null) {
            val key: String = expressAndPhone!!.firstExpressCompanyId.toString()
            // 在availableCompanies中查找,查看是否开通签收
            if (!availableCompanies.containsKey(key)) {
                val namePair: String? = expressAndPhone!!.firstExpressCompanyName
                messageLiveData.value =
                    ("该快递暂不支持签收" + (if (namePair != null) namePair else "") + ",请前往工号管理中添加该快递公司...")
                clearCurrentBar()
                sendDismissDialogMessage("")
                return
            }
            // companyById can lack the key even when availableCompanies has it, for example before
            // updateExpressCompanies has run or when the helper's list has no such id. The
            // resulting null sends saveSignData to manual selection.
            saveSignData(companyById.get(key))
        } else {
            LogUtils3.debugTagged(logTag, "saveLocalDb数据为空")
            clearCurrentBar()
            sendDismissDialogMessage("")
        }
    }

    /**
     * 保存签收的数据
     */
    fun saveSignData(company: ExpressCompany?) {
        // Reached from the automatic path and from a manual choice. A null company keeps the
        // current bar and reopens selection instead of saving.
        if (company == null) {
            sendDismissDialogMessage("")
            LogUtils3.debugTagged(logTag, "saveDaTa快递公司信息为空")
            selectExpressCompanyLiveData.value = true
            return
        }
        // Repeats the cooperation check because a manually chosen company never went through
        // saveLocalDb.
        if (!availableCompanies.containsKey(company.expressId)) {
            clearCurrentBar()
            sendDismissDialogMessage("")
            messageLiveData.value =
                "该快递暂不支持签收" + company.expressName + ",请前往工号管理中添加该快递公司..."
            return
        }
        // The entity is filled from the current state before the coroutine starts, so location and
        // expressAndPhone are captured at this moment.
        val createOrderSignOut = OrderEntity()
        createOrderSignOut.waybillNo = currentBarNo
        // 设置基础参数
        createOrderSignOut.companyId = company.expressId
        createOrderSignOut.logoUrl = company.logoUrl
        createOrderSignOut.companyName = company.expressName
        createOrderSignOut.signTime = System.currentTimeMillis()
        createOrderSignOut.sessionNo = sessionNo
        location?.let {
            createOrderSignOut.latitude = it.lat.toString()
            createOrderSignOut.longitude = it.lng.toString()
            createOrderSignOut.address = it.address
        }
        // 增加接收手机号
        expressAndPhone?.let {
            if (!TextUtils.isEmpty(it.receiverMobile)) {
                createOrderSignOut.receiverMobile = it.receiverMobile
            }
        }

        // The insert returns the row id, which is set on the entity before the photo is saved.
        // currentBarNo is read again inside the coroutine and cleared only at its end, so
        // queryWaybill stays locked until the insert completes.
        viewModelScope.launch {
            val id = getDao().insertUpload(createOrderSignOut)
            createOrderSignOut.id = id
            if (picturesByKey.containsKey(currentBarNo)) {
                // Scanned photos get a fixed 90-degree rotation and no completion message.
                saveBarPicture(createOrderSignOut, picturesByKey[currentBarNo]!!, 90, false)
            }
            sendDismissDialogMessage("")
            LogUtils3.debugTagged(logTag, "saveDaTa 数据插入完成 $id")
            clearCurrentBar()
        }
    }

    /**
     * 保存图片
     */
    fun saveBarPicture(
        orderSignOut: OrderEntity,
        data: ByteArray,
        preDegrees: Int,
        isShowMessage: Boolean
    ) {
        // The file name is the waybill number plus a random suffix from 1000 to 9998, for example
        // 1234567890_4821.jpg, placed in the app's deliveryPicture external files directory.
        val random = kotlin.random.Random.nextInt(1000, 9999)
        val photoSerial = "${orderSignOut.waybillNo}_$random.jpg"
        val photoPath = "${
            MyApplication.getApplication().getExternalFilesDir("deliveryPicture")?.path
        }/$photoSerial"
        val waybillNo = orderSignOut.waybillNo
        LogUtils3.debugTagged(logTag, "开始保存图片  $preDegrees")
        val startTime = System.currentTimeMillis()
        viewModelScope.launch {
            var fileOutputStream: OutputStream? = null
            try {
                val options = BitmapFactory.Options().apply {
                    // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha, which
                    // JPEG does not store anyway.
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                val bitmap = data.let {
                    BitmapFactory.decodeByteArray(it, 0, it.size, options)
                }
                if (bitmap == null) {
                    LogUtils3.debugTagged(logTag, "保存图片失败")
                    sendMessage("图片保存失败")
                    return@launch
                }
                // The image is rotated by preDegrees, written as JPEG at quality 100, and then
                // passed by path to compressImageToLimit.
                val imageBitmap = BitmapUtil.rotate(bitmap, preDegrees.toFloat())
                val file = File(photoPath)
                if (file.parentFile == null || !file.parentFile.exists()) {
                    file.parentFile?.mkdirs()
                }

                fileOutputStream = BufferedOutputStream(FileOutputStream(file))
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                imageBitmap.recycle()
                // 图片质量压缩
                BitmapUtils.compressImageToLimit(photoPath, -1, 200, false)
                LogUtils3.debugTagged(logTag, "保存图片耗时" + (System.currentTimeMillis() - startTime))
                // The upload record is written only after compression, so its path points to the
                // final file.
                saveOrderRecord(orderSignOut, File(photoPath))
                if (isShowMessage) {
                    sendMessage("图片保存完成")
                }
            } catch (e: Exception) {
                LogUtils3.debugTagged(logTag, "保存图片失败 ${e.message}")
                sendMessage("图片保存失败")
            } finally {
                fileOutputStream?.close()
            }
        }
    }

    /**
     * 定位通知
     */
    fun updateLocation(info: LocationInfo?) {
        // Converts the incoming WGS-84 coordinates to GCJ-02 and writes them back into the same
        // LocationInfo object the caller passed. A null argument keeps the previous location.
        info?.let { location ->
            val gcj02 = CoordinateConverter2.INSTANCE.wgs84ToGcj02(location.lng, location.lat) as Pair<Double, Double>
            val lng = gcj02.first
            val lat = gcj02.second

            location.lng = lng
            location.lat = lat
            this.location = location
            LogUtils3.debugTagged(
                logTag, "修改," + "$lng,$lat,${location.address},${sessionNo}"
            )
            // Also sends the converted position to stored upload rows through the dao, writing an
            // empty string when there is no address.
            getDao().updateUploadResult(lng.toString(), lat.toString(), location.address ?: "")
        }
    }

    /**
     * 删除运单数据及图片
     */
    fun deleteDataByBarNo(barNo: String, path: String, userNo: String) {
        // Deletes the waybill row and its local file first. Then it removes photo records: all of
        // the userNo's records if no uploads remain under that tag, otherwise only those for this
        // waybill.
        viewModelScope.launch {
            getDao().deleteUpload(barNo)
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
            if (getDao().getUploadsByTag(userNo).isEmpty()) {
                PhotoUploadManager.deletePhotosByPhone(userNo)
            } else {
                PhotoUploadManager.deletePhotosByWaybill(barNo)
            }
        }
    }

    /**
     * 提交签收数据
     */
    fun commitSignRecord() {
        // Signer details go onto the rows of the current session before refreshSessionNo replaces
        // it. Reversing the two calls would stamp an empty new session instead.
        getDao().updateUploadStatus(signerName, signerPhone, sessionNo)
        refreshSessionNo()
    }

    fun cachePicture(result: String, data: ByteArray) {
        // Keyed by the scan result so that saveSignData can find the photo under currentBarNo.
        picturesByKey.put(result, data)
    }

    fun updateSessionNo(no: String) {
        this.sessionNo = no
        this._sessionNoLiveData.value = no
    }

    fun clearCurrentBar() {
        // Drops the photo cached for this bar so that a later scan of the same number starts
        // without it.
        if (currentBarNo != null && picturesByKey.containsKey(currentBarNo)) {
            picturesByKey.remove(currentBarNo)
        }
        currentBarNo = null
        expressAndPhone = null
    }

    /**
     * 保存图片上传记录
     */
    private fun saveOrderRecord(order: OrderEntity?, photoFile: File) {
        // Builds a BoxRecord for the photo. The remote URL is getQiniuBaseUrl(3) plus the file
        // name, and the time is in seconds. A null order, as used for location photos, gives an
        // empty waybill, mobile and remark.
        val photoPath = photoFile.absolutePath
        val qNiuUrl = MyApplication.getApplication().getQiniuBaseUrl(3) + photoFile.name
        val waybillNo = order?.waybillNo ?: ""
        val receiverMobile = order?.phone ?: ""
        val remark = order?.other ?: ""
        val imageSerialNo = ""
        var boxRecord = BoxRecord(
            null,
            waybillNo,
            receiverMobile,
            imageSerialNo,
            photoFile.name,
            photoPath,
            System.currentTimeMillis() / 1000,
            -1,
            0,
            0,
            remark,
            "",
            0
        )
        boxRecord.sessionNo = sessionNo
        boxRecord.picUrl = qNiuUrl
        PhotoUploadManager.insertRecord(boxRecord)
    }

    /**
     * 保存定位相关信息
     */
    fun saveLocalPicture(data: ByteArray) {
        // Saves a location photo for the session. It is always rotated 90 degrees, named
        // location_<sessionNo>_<random>.jpg, compressed, and then recorded with no order. A failed
        // decode only logs.
        viewModelScope.launch {
            var fileOutputStream: OutputStream? = null
            try {
                val random = kotlin.random.Random.nextInt(1000, 9999)
                val photoSerial = "location_${sessionNo}_$random.jpg"
                val dirPath = MyApplication.getApplication()
                    .getExternalFilesDir("deliveryPicture")?.path
                val photoPath = "${dirPath}/${photoSerial}"
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                val bitmap = data.let {
                    BitmapFactory.decodeByteArray(it, 0, it.size, options)
                }
                if (bitmap == null) {
                    LogUtils3.debugTagged(logTag, "保存图片失败")
                    return@launch
                }
                val imageBitmap = BitmapUtil.rotate(bitmap, 90f)
                val file = File(photoPath)
                fileOutputStream = BufferedOutputStream(FileOutputStream(file))
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                imageBitmap.recycle()
                // 图片质量压缩
                BitmapUtils.compressImageToLimit(photoPath, -1, 200, false)
                saveOrderRecord(null, File(photoPath))
            } finally {
                fileOutputStream?.close()
            }
        }
    }

    /**
     * 删除定位相关信息
     */
    fun deleteLocationImage(imagePath: String, urlPath: String, userNo: String) {
        // Removes the upload record, using the file path as its serial, and then deletes the file
        // itself.
        viewModelScope.launch {
            PhotoUploadManager.deleteBySerial(imagePath)
            val file = File(imagePath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Copies params into a new mutable map, signs it and posts the edit. The callback gets true on
     * success, or false after the server message has been shown.
     */
    fun submitOutTypeEdit(params: Map<String, Any?>, callback: (Boolean) -> Unit) {
        sendShowLoadingViewMessage("")
        val request = params.entries.fold<Map.Entry<String, Any?>, MutableMap<String, Any?>>(HashMap()) { map, entry ->
            map[entry.key] = entry.value
            map
        }
        val requestNew = ParamSigner.sign(request, RequestParams.getAppChannel()) as HashMap<String, Any?>
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().shortApiService.editOnlyOutType(requestNew)
        ).subscribe(
            object : BaseHttpSubscriber<Any>() {
                override fun onSuccess(data: Any) {
                    sendDismissDialogMessage("")
                    callback(true)
                }

                override fun onError(code: Int, message: String) {
                    sendDismissDialogMessage("")
                    sendMessage(message)
                    callback(false)
                }
            })
    }

    /**
     * When nothing is loaded yet, local types are shown at once before asking the server. On
     * success, the server list is saved to preferences if no local copy exists. Otherwise it is
     * merged with the stored one, and the merged list updates memory and LiveData while
     * preferences keep the earlier JSON.
     */
    fun loadSignOutTypes(context: Context) {
        val params = RequestParams.getLoginHeaders(MyApplication.getApplication()) as HashMap<String, Any?>
        val request = HashMap<String, Any?>()
        params.map { request[it.key] = it.value }
        val requestNew = ParamSigner.sign(request, RequestParams.getAppChannel()) as HashMap<String, Any?>
        if (signTypes.isEmpty()) {
            ensureSignTypes()
            signTypeLiveData.postValue(signTypes)
        }
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().appApiService.getOnlyOutTypeList(requestNew)
        ).subscribe(
            object : BaseHttpSubscriber<List<SignOutTypeBean>>() {
                override fun onSuccess(serverList: List<SignOutTypeBean>) {
                    // 检查本地存储
                    val localSignTypes = PrefsUtils.getString(
                        MyApplication.getApplication(), "SP_SIGN_OUT_TYPE", ""
                    )

                    if (TextUtils.isEmpty(localSignTypes)) {
                        // 本地不存在，直接保存服务器数据
                        PrefsUtils.putString(context, "SP_SIGN_OUT_TYPE", GsonUtils.toJson(serverList))
                        setSignTypes(serverList)
                    } else {
                        // 本地存在，进行合并操作
                        val localList = (GsonUtils.parseList(localSignTypes, SignOutTypeBean::class.java) as MutableList<SignOutTypeBean>)
                        val mergedList = mergeSignTypes(localList, serverList)

                        // 更新到LiveData
                        setSignTypes(mergedList)
                    }
                }

                // On failure the stored list is used only if signTypes is still empty, which
                // happens only when ensureSignTypes above produced nothing.
                override fun onError(code: Int, message: String) {
                    if (signTypes.isEmpty()) {
                        val localSignTypes = PrefsUtils.getString(
                            context, "SP_SIGN_OUT_TYPE", ""
                        )

                        if (!TextUtils.isEmpty(localSignTypes)) {
                            // 网络请求失败时，使用本地数据
                            val localList = (GsonUtils.parseList(localSignTypes, SignOutTypeBean::class.java) as List<SignOutTypeBean>)
                            signTypes.addAll(localList)
                            signTypeLiveData.postValue(signTypes)
                        }
                    }
                }
            })
    }

    /**
     * Replaces the contents in place, so the list object posted earlier stays the same instance.
     */
    fun setSignTypes(list: List<SignOutTypeBean>) {
        this.signTypes.clear()
        this.signTypes.addAll(list)
        signTypeLiveData.postValue(this.signTypes)
    }

    // 合并算法
    fun mergeSignTypes(localList: MutableList<SignOutTypeBean>, serverList: List<SignOutTypeBean>): List<SignOutTypeBean> {
        if (localList.isEmpty()) {
            return serverList
        }

        // 将本地列表转换为Map，便于查找
        val localMap = localList.associateBy { it.getUID() }.toMutableMap()

        // 服务器数据转换为Map
        val serverMap = serverList.associateBy { it.getUID() }

        // 处理重复的UID：新数据直接覆盖本地数据
        serverMap.forEach { (uid, serverBean) ->
            val localBean = localMap[uid]
            if (localBean != null && localBean != serverBean) {
                // UID存在但内容不同，新数据覆盖本地
                localMap[uid] = serverBean
            }
        }

        // 找出服务器有但本地没有的新数据
        val newDataFromServer = serverMap.filterNot { localMap.containsKey(it.key) }.values.toList()

        // 转换为列表并返回
        localList.clear()
        localList.addAll(localMap.values)
        localList.addAll(newDataFromServer)

        return localList
    }

    /**
     * Uses the current time in milliseconds as the session number, so two refreshes within the
     * same millisecond produce the same value.
     */
    fun refreshSessionNo() {
        val newSessionNo = System.currentTimeMillis().toString()
        sessionNo = newSessionNo
        _sessionNoLiveData.value = newSessionNo
    }

}
