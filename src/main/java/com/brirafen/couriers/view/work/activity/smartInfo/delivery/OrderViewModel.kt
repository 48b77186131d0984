/*
 * Holds one parcel being entered for shelf or locker storage and takes it through the pre-handling
 * chain before a subclass submits it. A scanned or OCR code goes into preHandlerExpressOrder,
 * which starts a fresh OrderInfo2, fills the chain's params and runs CommonOrderHandler. The
 * listener registered in init sends the outcome to handlePreHandlerSuccess or
 * handlePreHandlerFailure. Success fills in the company and phone, then either raises a dialog
 * through LiveData and sets a pending flag, or marks the input ready. submit refuses while any
 * pending flag is set, and resetOrderInput clears flags, company, order and fields between
 * parcels, while pictureMap keeps scan photos per waybill until bindPictureToOrder queues them
 * with PhotoUploadManager.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.PhotoUploadManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.db.bean.deliver.ExpressInterceptInfo
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.control.presenter.deliver.OrderInfoOrigin
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.work.activity.shelf.WarehouseIntoRepository
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CommonOrderHandler
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.ocr.bean.OcrOrderDetail
import entity.BoxRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import orderinfo.OrderInfo2

/**
 * 录单基类: 持有录入框信息(OrderEditTextInfo)、订单预处理拦截链(CommonOrderHandler)、当前订单、
 * 快递公司、扫描图片与待上传订单。子类(货架入库 ShelfViewModel、通用投柜 CourierHttpDeliverViewModel)
 * 决定入库类型并实现真正的提交。
 *
 * Kotlin callers use both `getOrderEditTextInfo()` and `orderEditTextInfo`, so the properties whose
 * getter is also called as a function carry a renamed JVM getter.
 */
abstract class OrderViewModel : BaseViewModel() {

    /**
     * A single instance for the whole lifetime: resets clear its fields but never replace it, so
     * screens may keep a reference to it.
     */
    private val editTextInfo = OrderEditTextInfo()

    /**
     * preHandlerExpressOrder ignores new codes while isRunning() is true, so a second scan during
     * a lookup is dropped rather than queued.
     */
    private val orderHandler = CommonOrderHandler()

    @get:JvmName("getWarehouseIntoRepositoryValue")
    private val warehouseIntoRepository by lazy { WarehouseIntoRepository() }

    //当前录入订单
    private var order = OrderInfo2()

    //当前选中快递公司
    private var company: ExpressCompany? = null

    //碰库返回的手机号/快递公司信息
    var expressAndPhone: ExpressAndPhoneBean? = null

    //扫描图片: 单号 -> 本地图片路径
    private val pictureMap = HashMap<String, String>()

    //图片类型(PhotoUploadManager 的状态值)
    var pictureType: Int = 2

    //待上传订单
    private var waitUploadOrders: ArrayList<OrderInfo2>? = ArrayList()

    //已入库数量
    private var currentOrderCount = 0

    //存在待处理的弹框(拦截/空号), 处理完才可提交
    private var pendingScan = false

    //收件号码为空待确认
    private var receiverMobileFlag = false

    //OCR号码待选择
    private var ocrPhoneFlag = false

    @get:JvmName("getOrderEditTextInfoValue")
    val orderEditTextInfo: OrderEditTextInfo
        get() = editTextInfo

    /**
     * Reads the field at call time; a caller that keeps the result holds a stale object once
     * preHandlerExpressOrder, resetOrderInput or insertNewPackageInOrder replaces order.
     */
    @get:JvmName("getCurrentOrderValue")
    val currentOrder: OrderInfo2
        get() = order

    /**
     * Calls SettingBean.getInstance on every read rather than caching the result.
     */
    @get:JvmName("getSettingBeanValue")
    val settingBean: SettingBean?
        get() = getSettingBean()

    /**
     * Reads AgreementUrls.isSoundModeOn() on every access, so a change to the sound setting
     * applies to the next prompt.
     */
    @get:JvmName("isSoundEnabledValue")
    val isSoundEnabled: Boolean
        get() = isSoundEnabled()

    // --- LiveData ---
    //快递公司列表
    @get:JvmName("getExpressCompanyLiveDataValue")
    val expressCompanyLiveData by lazy { MutableLiveData<List<ExpressCompany>>() }

    //需要用户选择快递公司
    val expressCompanySelectorLiveData by lazy { MutableLiveData<Boolean>() }

    //快递公司未报备驿站代收
    val showExpressCompanyReportLiveData by lazy { MutableLiveData<String>() }

    //碰库返回的手机号/快递公司信息
    val expressAndPhoneLiveData by lazy { MutableLiveData<ExpressAndPhoneBean?>() }

    //拦截件
    val interceptorOrderLiveData by lazy { MutableLiveData<ExpressInterceptInfo>() }

    //OCR 识别到的候选收件号码
    val receiverMobileLiveData by lazy { MutableLiveData<List<OCRValidData>>() }

    //平台不支持代发(无收件号码)
    val eventEmptyPhoneCheck by lazy { MutableLiveData<Boolean>() }

    //入库/投柜失败提示
    val orderPutInTips by lazy { MutableLiveData<String>() }

    /**
     * startBarcodeStockCheck posts a duplicate-waybill notice here with postValue, so it can be
     * called off the main thread.
     */
    val noticeLiveData by lazy { MutableLiveData<String>() }
    val errorMessageLiveData by lazy { MutableLiveData<String>() }
    /**
     * handlePreHandlerFailure sets this to true each time the chain intercepts an order.
     */
    val sendErrorLiveData by lazy { MutableLiveData<Boolean>() }
    val pauseScanLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * resetOrderInput posts true here after it clears the input.
     */
    val resetLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Carries the barcode that postScanPicture asks the screen to photograph.
     */
    val captureLiveData by lazy { MutableLiveData<String>() }
    val waitUploadOrdersLiveData by lazy { MutableLiveData<ArrayList<OrderInfo2>?>() }
    val waitScanLiveData by lazy { MutableLiveData<Boolean>() }

    //货架号无效时通知界面重新扫描
    @get:JvmName("getPicturesLiveData")
    val pictures by lazy { MutableLiveData<Boolean>() }

    // Names the shelf screen observes for the same events.
    val expressCompanyListLiveData: MutableLiveData<List<ExpressCompany>>
        get() = expressCompanyLiveData
    /**
     * Each alias returns the same MutableLiveData object, so observers of either name receive the
     * same values.
     */
    val expressCompanySelectLiveData: MutableLiveData<Boolean>
        get() = expressCompanySelectorLiveData
    val interceptLiveData: MutableLiveData<ExpressInterceptInfo>
        get() = interceptorOrderLiveData
    val ocrValidDataLiveData: MutableLiveData<List<OCRValidData>>
        get() = receiverMobileLiveData
    val orderPutInTipsLiveData: MutableLiveData<String>
        get() = orderPutInTips

    /**
     * Both outcomes dismiss the loading dialog that preHandlerExpressOrder showed before the chain
     * started, so neither path leaves it open.
     */
    init {
        orderHandler.setOnPreHandlerExpressOrderListener(object : CommonOrderHandler.OrderResultListener {
            override fun onOrderPrepared(result: PreHandlerExpressOrderResult?) {
                sendDismissDialogMessage()
                handlePreHandlerSuccess(result)
            }

            override fun onOrderIntercepted(result: PreHandlerExpressOrderResult) {
                sendDismissDialogMessage()
                handlePreHandlerFailure(result)
            }
        })
    }

    /**
     * 入库类型: 201 货架, 202 投柜
     */
    abstract fun getWarehouseType(): Int

    fun getOrderEditTextInfo(): OrderEditTextInfo = editTextInfo

    fun getCommonOrderHandler(): CommonOrderHandler = orderHandler

    fun getWarehouseIntoRepository(): WarehouseIntoRepository = warehouseIntoRepository

    fun getCurrentOrder(): OrderInfo2 = order

    fun getSettingBean(): SettingBean? = SettingBean.getInstance(MyApplication.getApplication())

    fun getExpressCompany(): ExpressCompany? = company

    fun getExpressCompanyLiveData(): MutableLiveData<List<ExpressCompany>> = expressCompanyLiveData

    fun getPictures(): MutableMap<String, String> = pictureMap

    fun getWaitUploadOrders(): ArrayList<OrderInfo2>? = waitUploadOrders

    fun setWaitUploadOrders(orders: ArrayList<OrderInfo2>?) {
        waitUploadOrders = orders
    }

    fun getCurrentOrderCount(): Int = currentOrderCount

    fun setCurrentOrderCount(count: Int) {
        currentOrderCount = count
    }

    fun isSoundEnabled(): Boolean = AgreementUrls.isSoundModeOn()

    fun isPdaDevice(): Boolean = com.brirafen.couriers.utils.expand.isPdaDevice()

    /**
     * 选择快递公司, 同步到录入框的 cellCode(快递公司名)
     */
    fun setExpressCompany(expressCompany: ExpressCompany?) {
        // Passing null clears company, expressId, expressName and cellCode together, so the order
        // and the input field stay in step.
        company = expressCompany
        order.expressId = expressCompany?.expressId
        order.expressName = expressCompany?.expressName
        editTextInfo.setCellCode(expressCompany?.expressName)
    }

    /**
     * 快递公司是否可用(列表中找到且已停用视为没余额)
     */
    fun checkExpressCompany(companyName: String?): Boolean {
        // Cases: no list loaded gives true; a name not in the list gives true; a listed company
        // with isEnable false gives false. Only a listed, disabled company is refused.
        val list = expressCompanyLiveData.value ?: return true
        val found = list.firstOrNull { it.expressName == companyName } ?: return true
        return found.isEnable
    }

    // ----- 订单预处理(碰库) -----

    /**
     * 把单号交给拦截链: 规则校验、余额、重复入库、碰库查询手机号与快递公司
     */
    open fun preHandlerExpressOrder(code: String?, detail: OcrOrderDetail? = null) {
        // A null or empty code returns before any state is touched.
        if (code.isNullOrEmpty()) return
        // While a lookup runs, the current order is not replaced underneath it.
        if (orderHandler.isRunning()) return
        // A fresh order for each code, so a previous parcel's force flag or intercept code cannot
        // carry over.
        order = OrderInfo2()
        order.expressNo = code
        // Readiness stays false until handlePreHandlerSuccess decides whether a dialog is needed
        // first.
        editTextInfo.setReady(false)
        // putTargetDevice adds to the same param set, so its values reach the chain only if it is
        // called before process runs.
        orderHandler.putParam("ExpressInType", getWarehouseType())
        orderHandler.putParam("ocrType", "1")
        orderHandler.putParam("ocrOrderDetail", buildOcrOrderDetail(code, detail))
        // Null when no picture has been saved for this waybill.
        orderHandler.putParam("photoFilePath", pictureMap[code])
        sendShowLoadingDialogMessage()
        orderHandler.process(code)
    }

    /**
     * 投柜的碰库请求带上目标柜机, 选了站点时也带上站点
     */
    protected fun putTargetDevice(deviceSn: String, selectStationId: String) {
        // An empty station id leaves SelectStationId unset, while MainDeviceSn is put on every
        // call.
        if (selectStationId.isNotEmpty()) {
            orderHandler.putParam("SelectStationId", selectStationId)
        }
        orderHandler.putParam("MainDeviceSn", deviceSn)
    }

    /**
     * OCR 结果直接进入预处理
     */
    open fun onOcrResult(code: String?, detail: OcrOrderDetail?) {
        preHandlerExpressOrder(code, detail)
    }

    /**
     * OCR 明细只在识别到收件信息时随碰库请求提交
     */
    fun buildOcrOrderDetail(code: String?, detail: OcrOrderDetail?): OcrOrderDetail? {
        // Returns detail unchanged, or null when there is no detail or no code.
        if (detail == null || code.isNullOrEmpty()) return null
        return detail
    }

    /**
     * 拦截链执行完成: 回填手机号、快递公司; 拦截件/OCR号码/空号交给界面确认, 否则标记就绪,
     * 录入齐全时由 OrderEditTextInfo 回调 onOrderRead 进入提交
     */
    open fun handlePreHandlerSuccess(result: PreHandlerExpressOrderResult?) {
        // A null result, or data that is not an ExpressAndPhoneBean, returns here with readiness
        // still false and no flag raised.
        val bean = result?.data as? ExpressAndPhoneBean ?: return
        expressAndPhone = bean
        expressAndPhoneLiveData.value = bean
        order.setForce(bean.isForce)
        order.phoneSource = bean.phoneSource?.toString()
        order.outName = bean.outName
        order.setInterceptCode(bean.isInterceptCode)

        // 快递公司: 取第一个, 没有或有多个时让用户选择
        val ids = bean.expressCompanyIds
        // Example: ids [3] sets company 3 with no selector; ids [3,5] sets the first company and
        // still shows the selector; null or empty ids set no company and show the selector.
        if (!ids.isNullOrEmpty()) {
            val expressCompany = ExpressCompany()
            expressCompany.expressId = "" + bean.firstExpressCompanyId
            expressCompany.expressName = bean.firstExpressCompanyName
            setExpressCompany(expressCompany)
        }
        if (ids.isNullOrEmpty() || ids.size > 1) {
            expressCompanySelectorLiveData.value = true
        }

        val mobile = bean.receiverMobile
        // Only a non-empty phone from the lookup overwrites the field; otherwise any phone already
        // typed is kept.
        if (!mobile.isNullOrEmpty()) {
            editTextInfo.setPhoneWithSource(mobile, OrderInfoOrigin.API, bean.phoneSource, bean.outName)
        }

        val interceptCode = bean.isInterceptCode
        // Intercept codes 1, 2 and 4 set pendingScan and stop before the phone checks and before
        // readiness. Any other value falls through.
        if (interceptCode == 1 || interceptCode == 2 || interceptCode == 4) {
            pendingScan = true
            interceptorOrderLiveData.value = ExpressInterceptInfo(interceptCode, bean.msg ?: "拦截订单", bean.isPushLogistics)
            return
        }
        // Reached only when neither the lookup nor the field has a phone. OCR candidates take
        // priority over the empty-phone prompt.
        if (mobile.isNullOrEmpty() && editTextInfo.getPhone().isNullOrEmpty()) {
            val ocrs = bean.ocrValidDatas
            if (!ocrs.isNullOrEmpty()) {
                ocrPhoneFlag = true
                receiverMobileLiveData.value = ocrs
                return
            }
            // The prompt depends on the "sp_phone_check" preference, which defaults to true. When
            // it is false, the order becomes ready with no phone.
            if (PrefsUtils.getBoolean(MyApplication.getApplication(), "sp_phone_check", true)) {
                receiverMobileFlag = true
                eventEmptyPhoneCheck.value = true
                return
            }
        }
        // Reached only when no dialog was raised above.
        editTextInfo.setReady(true)
    }

    /**
     * 订单被拦截: 提示并清空本次录入
     */
    open fun handlePreHandlerFailure(result: PreHandlerExpressOrderResult) {
        LogUtils3.debugTagged("order", "订单被拦截: ${result.errorMessage}")
        if (isSoundEnabled()) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_not_put_in)
        }
        sendMessage(result.errorMessage)
        sendErrorLiveData.value = true
        // Readiness is dropped before the reset, which also clears all pending flags and posts
        // resetLiveData.
        editTextInfo.setReady(false)
        resetOrderInput()
    }

    /**
     * 一轮录入完成后进入提交
     */
    open fun processOrderRound(boxTag: String? = null) {
        // The base version only logs; subclasses override it to do the real submission.
        LogUtils3.debugTagged("order", "processOrderRound $boxTag")
    }

    /**
     * 子类提交当前订单
     */
    open fun handleOrder(url: String? = null) {
        LogUtils3.debugTagged("order", "handleOrder $url")
        // The base version passes url on as the boxTag.
        processOrderRound(url)
    }

    /**
     * 用户确认弹框后继续提交; 仍有待确认的弹框时不提交
     */
    fun submit() {
        // Each dialog handler must first clear its own flag (clearPendingScan, clearOcrPhoneFlag,
        // clearReceiverMobileFlag); otherwise this returns silently and nothing is submitted.
        if (pendingScan || ocrPhoneFlag || receiverMobileFlag) {
            return
        }
        // Forces readiness even if handlePreHandlerSuccess returned early because of a dialog.
        editTextInfo.setReady(true)
        handleOrder(null)
    }

    fun clearPendingScan() {
        pendingScan = false
    }

    /** 弹框等待用户处理期间不提交 (submit 直接返回) */
    open fun setPendingInputFlag() {
        pendingScan = true
    }

    /**
     * Open for subclasses; the base version clears only pendingScan.
     */
    open fun resetPendingFlag() = clearPendingScan()

    fun clearReceiverMobileFlag() {
        receiverMobileFlag = false
    }

    fun clearOcrPhoneFlag() {
        ocrPhoneFlag = false
    }

    /**
     * 选择快递公司后, 手机号已清空时重新等待录入
     */
    fun refreshAfterPhoneClear() {
        // Acts only when the phone is empty; when a phone is present the flags are left as they
        // are.
        if (editTextInfo.getPhone().isNullOrEmpty()) {
            editTextInfo.setPhoneChanged(false)
            receiverMobileFlag = false
        }
    }

    /**
     * 清空本单录入(单号、手机号、快递公司), 保留货架号
     */
    fun resetOrderInput() {
        // All three flags are cleared, so submit is not blocked for the next parcel.
        pendingScan = false
        receiverMobileFlag = false
        ocrPhoneFlag = false
        expressAndPhone = null
        company = null
        order = OrderInfo2()
        editTextInfo.setBarCode(null)
        editTextInfo.setPhone(null)
        editTextInfo.setCellCode(null)
        editTextInfo.setPhoneFromOcr(false)
        editTextInfo.setPhoneChanged(false)
        // Posted, so observers see the reset asynchronously, and the method may run off the main
        // thread.
        resetLiveData.postValue(true)
    }

    /**
     * 清空全部录入(含单号)
     */
    fun clearOrderInput() {
        resetOrderInput()
        editTextInfo.setBarCode(null)
    }

    open fun onOrderDelete(code: Int, order: OrderInfo2) {
        // Removes by equality and is skipped when the list is null; the code parameter is not
        // consulted.
        waitUploadOrders?.remove(order)
        deleteOrderByExpressNo(order.expressNo)
    }

    fun deleteOrderByExpressNo(expressNo: String?) {
        if (expressNo.isNullOrEmpty()) return
        pictureMap.remove(expressNo)
        // Also deletes the photo records PhotoUploadManager holds for this waybill, so a deleted
        // order leaves no pending upload.
        PhotoUploadManager.deletePhotosByWaybill(expressNo)
    }

    // ----- 扫描图片 -----

    fun savePicture(expressNo: String, path: String?) {
        // A null or empty path removes the mapping instead of storing it.
        if (path.isNullOrEmpty()) {
            pictureMap.remove(expressNo)
        } else {
            pictureMap[expressNo] = path
        }
    }

    /**
     * 保存相机拍到的一帧(JPEG)到 deliveryPicture 目录, 按预览角度旋转后记为该单号的图片
     */
    fun savePictureData(expressNo: String, jpegData: ByteArray, degrees: Int) {
        if (expressNo.isEmpty()) return
        // Decoding, rotating and writing run on the IO dispatcher, and it switches back to Main
        // before it touches pictureMap.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Without an external files directory, it returns silently and saves nothing.
                val dir = MyApplication.getApplication().getExternalFilesDir("deliveryPicture") ?: return@launch
                if (!dir.exists()) dir.mkdirs()
                // Named by waybill plus milliseconds, so repeated shots of one waybill do not
                // overwrite each other.
                val file = File(dir, "${expressNo}_${System.currentTimeMillis()}.jpg")
                var bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
                // Bytes that cannot be decoded are written as they are, without rotation.
                if (bitmap == null) {
                    file.writeBytes(jpegData)
                } else {
                    // Zero degrees skips rotation; 90 turns a 4000x3000 frame into 3000x4000
                    // before encoding.
                    if (degrees != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(degrees.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    }
                    // The rotated bitmap is encoded again as JPEG at quality 80.
                    FileOutputStream(file).use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                }
                withContext(Dispatchers.Main) {
                    pictureMap[expressNo] = file.absolutePath
                }
            } catch (e: Exception) {
                LogUtils3.debugTagged("multi_photo", "保存图片失败: $e")
            }
        }
    }

    /**
     * A null waybill is checked as the key "", so it is true only if a picture was stored under
     * "".
     */
    fun shouldSaveScanPic(): Boolean = pictureMap.containsKey(order.expressNo ?: "")

    /**
     * 把本单扫描图片写入上传表(入库成功后由上传任务上传)
     */
    fun bindPictureToOrder(orderInfo: OrderInfo2) {
        // Nothing is queued when the order has no waybill or no picture is mapped for it.
        val expressNo = orderInfo.expressNo ?: return
        val path = pictureMap[expressNo] ?: return
        // Uses whole seconds, unlike the millisecond-based local file name.
        val ossPath = "${expressNo}_${System.currentTimeMillis() / 1000}.jpg"
        viewModelScope.launch {
            PhotoUploadManager.insertPhoto(
                BoxRecord(
                    null, expressNo, orderInfo.expressId, orderInfo.phone, ossPath, path,
                    System.currentTimeMillis() / 1000, 0, 0, pictureType, orderInfo.expressName, "", 0
                )
            )
        }
    }

    /**
     * 请求界面为当前单号拍一张图
     */
    fun postScanPicture() {
        // When there is no barcode in the field, nothing is posted.
        val bar = editTextInfo.getBarCode() ?: return
        captureLiveData.postValue(bar)
    }

    fun insertNewPackageInOrder(orderInfo: OrderInfo2) {
        // Copies the read status, and the phone source only when the order has none, before the
        // current order is replaced below.
        orderInfo.smsType = editTextInfo.getReadStatus()
        if (orderInfo.phoneSource.isNullOrEmpty()) {
            orderInfo.phoneSource = editTextInfo.getPhoneSource()
        }
        // The passed order is detached from this view model; later input goes into a new object.
        order = OrderInfo2()
    }

    fun playPackageInputedSound() {
        if (isSoundEnabled()) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.success)
        }
    }

    /**
     * 一单录入完成后, 仓库请求回到初始状态(下一单重新点亮货架)
     */
    fun initRepository(repository: WarehouseIntoRepository, info: OrderEditTextInfo) {
        // The repository resets using the cell type name taken from the input.
        repository.reset(info.getCellTypeName())
    }

    /**
     * OCR 号码: 识别到手机号且录入框为空时回填
     */
    fun replaceOcrMobile(code: String?, cardNum: String?) {
        // Fills in only a non-empty OCR number, and only while the phone field is empty.
        if (cardNum.isNullOrEmpty() || !editTextInfo.getPhone().isNullOrEmpty()) return
        // A number equal to the waybill code is skipped, for example when OCR reads the waybill
        // digits as a phone.
        if (cardNum == code) return
        editTextInfo.setOcrPhone(cardNum)
    }

    /**
     * 特殊设备识别失败时, 用 OCR 明细中的运单号/手机号补全
     */
    fun matchBarcodeDetail(code: String?, detail: OcrOrderDetail? = null) {
        if (code.isNullOrEmpty()) return
        // The field shows the code before pre-handling starts on it.
        editTextInfo.setBarCode(code)
        preHandlerExpressOrder(code, detail)
    }

    /**
     * 与待上传首单同号的扫描不再处理
     */
    fun isCodeFiltered(code: String): Boolean {
        // Compares only with the first waiting order; a null or empty list gives false.
        val first = waitUploadOrders?.firstOrNull() ?: return false
        return first.expressNo == code
    }

    /**
     * 已在待上传列表中的单号提示重复
     */
    fun startBarcodeStockCheck(code: String?, detail: OcrOrderDetail?) {
        if (code.isNullOrEmpty()) return
        // Only posts the notice; this method does not stop pre-handling of the code.
        if (waitUploadOrders?.any { it.expressNo == code } == true) {
            noticeLiveData.postValue("运单号已录入: $code")
        }
    }
}
