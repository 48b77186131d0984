/*
 * Drives a courier's work at a smart parcel locker. It loads the locker and its cells, opens
 * cells, sends, confirms or cancels a delivery order, runs an "append" delivery into a cell that
 * already holds a package for the same phone, and edits a stored package's phone or express
 * company. Every outcome reaches the UI through the MutableLiveData fields, and most calls show a
 * loading dialog and dismiss it in both callbacks. sendOrder fills the shared params map, and
 * every later step reads it. It also reads smartBoxSn and preSendOrderId, which must be set first.
 * The usual order is sendOrder, then searchOrder with an optional package choice through
 * SearchListener, then requestSendOrder or appendBox, then confirmSend/cancelSend or
 * confirmAppendBox/cancelAppendBox.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.MessageBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.CompanyBean
import com.brirafen.couriers.bean.PackageCellStorageDetailBean
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean
import com.brirafen.couriers.bean.smartInfoBean.DeskData
import com.brirafen.couriers.bean.smartInfoBean.MessageDialogBean
import com.brirafen.couriers.bean.smartInfoBean.SmartInfoBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.utils.StringUtils2
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.work.activity.smartInfo.SmartInfoApi
import com.brirafen.couriers.weight.BoxState
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import request.ParamSigner
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * The class is open, and sendSelectedSms and setBoxFault are protected, so those two can only be
 * called from subclasses.
 */
open class SmartBoxViewModel: BaseViewModel() {
    /**
     * The repository is created on first use. CellDetailCallback reaches it through
     * viewModel.repository, so it cannot be private.
     */
    val repository by lazy { SmartInfoApi() }
    /**
     * Only buildDeskRange uses this builder and clears it on each call. The returned String is a
     * separate copy, so a later call does not change earlier results.
     */
    private val builder: StringBuilder = java.lang.StringBuilder()
    //格口数据列表
    val deskList = ArrayList<DeskData>()

    /**
     * 是否是强制投柜
     */
    private var isForcedInDelivery = false
    /**
     * 是否可结束页面
     */
    val isCanFinish: MutableLiveData<Boolean> by lazy {
        // This class only reads this flag. When it is true, a successful confirmSend or
        // confirmAppendBox calls queryDeviceOnline instead of posting its own result, and
        // confirmSend then drops its errors.
        MutableLiveData<Boolean>()
    }

    /**
     * 退出登录是否成功
     */
    val exitLoginResult: MutableLiveData<Boolean> by lazy {
        // Set by queryDeviceOnline. It is false when the serial is null or the request fails.
        MutableLiveData<Boolean>()
    }

    /**
     * 格口价格信息
     */
    val gridInfo: MutableLiveData<String> by lazy {
        // Holds the multi-line price text that loadGridInfo builds.
        MutableLiveData<String>()
    }

    /**
     * 滞留件个数
     */
    val lingerOrderCount: MutableLiveData<Int> by lazy {
        // Set together with gridInfo from the same GridOutBean2 response.
        MutableLiveData<Int>()
    }

    /**
     * Filled by loadSmartInfo from repository.buildDeskData. Filling it does not touch deskList.
     */
    val deskDataListLiveDate: MutableLiveData<List<DeskData>> by lazy {
        MutableLiveData<List<DeskData>>()
    }

    /**
     * Holds the cells that CellDetailCallback filters around one desk number after loadDeskList.
     */
    val currentDesk: MutableLiveData<List<DeskData>> by lazy {
        MutableLiveData<List<DeskData>>()
    }

    /**
     * 错误通知
     */
    val errorNotify: MutableLiveData<MessageDialogBean> by lazy {
        // The second MessageDialogBean argument is the caller's code: 1 is loadSmartInfo, 2
        // cancelSend, 3 confirmSend, 4 confirmAppendBox, 5 cancelAppendBox, 6 remote pickup, 7
        // setBoxFault. openBox, loadGridInfo and fault errors pass no code.
        MutableLiveData<MessageDialogBean>()
    }

    /**
     * 取消追投柜结果
     */
    val cancelAppendBoxResult: MutableLiveData<Boolean> by lazy {
        // Posted as true only when the server returns isExcuteResult for the cancel.
        MutableLiveData<Boolean>()
    }

    /**
     * 追投柜确认结果
     */
    val appendBoxConfirmResult: MutableLiveData<String> by lazy {
        // Carries a success text built from the server message, not a flag.
        MutableLiveData<String>()
    }
    
    /**
     * 柜格口信息
     */
    val queryBoxInfo: MutableLiveData<BoxInfoBean> by lazy {
        // Posted only in queryBoxInfo's detail mode, with a rebuilt bean and not the raw response.
        MutableLiveData<BoxInfoBean>()
    }

    /**
     * Shared send parameters. buildSendParams clears and refills this map. requestSendOrder,
     * appendBox, confirmSend and both append calls read it. It stays empty until sendOrder first
     * runs, which is why the confirm and append paths check isNotEmpty.
     */
    private val params = HashMap<String, Any?>()

    /**
     * 投柜结果
     */
    val putCabinetResult: MutableLiveData<SendOrderBean?> by lazy {
        // Posted only when the send response has isSendSuccess. Every other outcome goes to
        // openBoxFailed.
        MutableLiveData<SendOrderBean?>()
    }

    /**
     * 取消投柜结果
     */
    val cancelCabinetResult: MutableLiveData<CancelBean?> by lazy {
        // Posted only when isCancelSuccess is true. A refused cancel goes to errorNotify with code
        // 2.
        MutableLiveData<CancelBean?>()
    }

    /**
     * 确认投柜结果
     */
    val confirmCabinet: MutableLiveData<ConfirmBean?> by lazy {
        // Posted only when isConfirmSuccess is true and isCanFinish is not true.
        MutableLiveData<ConfirmBean?>()
    }

    /**
     * 获取的快递公司
     */
    val sendExpressCompany: MutableLiveData<MutableList<CompanyBean>> by lazy {
        // Set only on success. loadExpressCompanies ignores errors, so a failed load leaves the
        // old list.
        MutableLiveData<MutableList<CompanyBean>>()
    }

    /**
     * 修改放件人手机号结果
     */
    val updateOutMobile: MutableLiveData<BoxInfoBean?> by lazy {
        // On success this holds the caller's BoxInfoBean, changed in place. On failure it holds
        // null.
        MutableLiveData<BoxInfoBean?>()
    }

    /**
     * 修改快递公司结果
     */
    val updateExpressId: MutableLiveData<BoxInfoBean?> by lazy {
        // Same pattern as updateOutMobile: the changed bean on success, null on failure.
        MutableLiveData<BoxInfoBean?>()
    }
    
    /**
     * The locker serial that loadGridInfo, loadDeskList, confirmSend, cancelSend and
     * confirmAppendBox's finish path read. The append calls use the SmartBoxSn inside params
     * instead.
     */
    val smartBoxSn: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    /**
     * Uses postValue, unlike the other fields in this class, so it can be set from a background
     * thread.
     */
    val nowSmartDevice: MutableLiveData<SmartInfoBean?> by lazy {
        MutableLiveData<SmartInfoBean?>()
    }

    //当前订单的单号
    val preSendOrderId: MutableLiveData<String?> by lazy {
        // confirmSend and cancelSend require this. Both edit methods also use it as the order id
        // for statusType 4 or 5.
        MutableLiveData<String?>()
    }

    //设置故障格口成功
    val setBadBoxSuccess: MutableLiveData<Int?> by lazy {
        // Only faultType 1 posts here. Other fault types show a dialog instead.
        MutableLiveData<Int?>()
    }

    //追加开柜操作成功
    val appendOpenBoxSuccess: MutableLiveData<MultiplePackagesInfo?> by lazy {
        // Holds the package chosen for an append delivery after the cell opens. cancelAppendBox
        // and confirmAppendBox refuse to run while it is null.
        MutableLiveData<MultiplePackagesInfo?>()
    }

    //开箱失败错误
    val openBoxFailed: MutableLiveData<String>  by  lazy {
        // Collects every failure of requestSendOrder and appendBox: a server message, an error
        // text or a fixed default.
        MutableLiveData<String>()
    }

    //当前选中的格口是否被使用
    val currentSelectBoxIsUse: MutableLiveData<Boolean> by lazy {
        // In status-check mode this is true only for an empty cell that is neither failed nor
        // locked. Every other result, including a null cell or a request error, posts false.
        MutableLiveData<Boolean>()
    }

    /**
     * 设置是否强制投柜
     */
    fun setForcedInDelivery(isForced: Boolean) {
        // The stored flag is read only when buildSendParams runs, so it must be set before
        // sendOrder to affect that order.
        isForcedInDelivery = isForced
    }

    /**
     * 查询指定格口的包裹信息
     */
    fun queryBoxInfo(cellInfo: BoxState?, isCheckBoxStatus : Boolean = false) {
        // A null cell counts as not usable in both modes, and no request is sent.
        if (cellInfo == null) {
            currentSelectBoxIsUse.value = false
            return
        } else {
            // Only detail mode can switch to the new endpoint, which answers through
            // boxNewInfoResult instead of queryBoxInfo. Status-check mode always uses
            // queryCellPackages.
            if(cellInfo.isRequestNewInfo() && !isCheckBoxStatus){
                loadNewBoxInfo(cellInfo)
                return
            }
            sendShowLoadingDialogMessage()
            repository.queryCellPackages(cellInfo.cellId, object : OnResultCallBack<BoxInfoBean> {
                override fun onSuccess(t: BoxInfoBean) {
                    sendDismissDialogMessage()

                    // Status-check mode answers only "can a package go in". Detail mode builds a
                    // summary for display.
                    if(isCheckBoxStatus){
                        // 用于判断 开箱前 或 投柜前的格口状态
                        if (t.packageDetails.size <= 0) {
                            // A cell with no packages is still refused when its failed or locked
                            // flag equals 1.
                            if (cellInfo.failed == 1 || cellInfo.locked == 1) {
                                //当前格口禁用或锁定,直接返回不可用
                                println("-----------")
                                currentSelectBoxIsUse.value = false
                            } else {
                                currentSelectBoxIsUse.value = true
                            }
                        } else {
                            currentSelectBoxIsUse.value = false
                        }
                    }else{
                        //用于 查看格口详细信息
                        val mBean = BoxInfoBean()
                        //开始时间
                        mBean.beginTime = t.beginTime
                         //结束时间
                        mBean.finishTime = t.finishTime
                        // An empty cell gets statusType 1 when pactStatus is 1 and 2 when
                        // rentStatus is 1. With neither flag it keeps BoxInfoBean's default. A
                        // cell with packages gets 3.
                        if (t.packageDetails.size <= 0) {
                            //判定空箱原因(客户无约/站点续租)
                            if (cellInfo.pactStatus == 1) {
                                //1 客户无约 2 站点续租
                                mBean.statusType = 1
                            }
                            // This check runs second, so a cell with both pactStatus 1 and
                            // rentStatus 1 ends up with statusType 2.
                            if (cellInfo.rentStatus == 1) {
                                mBean.statusType = 2
                            }
                        } else {
                            mBean.statusType = 3
                            //包裹信息
                            mBean.packageDetails = t.packageDetails
                        }
                        // Only the two times, statusType and packageDetails are copied. Any other
                        // field of the response is dropped.
                        queryBoxInfo.value = mBean
                    }
                }

                // On a failed query this always posts false, in both modes. In the detail-view
                // mode, queryBoxInfo is not updated.
                override fun onError(code: Int, errorMsg: String) {
                    //异常数据直接返回不可用
                    sendDismissDialogMessage()
                    currentSelectBoxIsUse.value = false
                }
            })
        }
    }


    /**
     * Like queryBoxInfo, a null state posts false to currentSelectBoxIsUse and sends no request.
     */
    fun loadNewBoxInfo(state: BoxState?) {
        if (state == null) {
            currentSelectBoxIsUse.value = false
            return
        }
        sendShowLoadingDialogMessage()
        repository.queryCellPackagesNew(state.cellId, object : OnResultCallBack<List<PackageCellStorageDetailBean>> {
            override fun onSuccess(t: List<PackageCellStorageDetailBean>) {
                sendDismissDialogMessage()
                // An empty list posts nothing, and neither does an error. Observers get no update
                // in those cases.
                if (t.isNotEmpty()){
                    boxNewInfoResult.value = BoxNewInfoData(state, t)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
            }
        })
    }

    /**
     * Declared after its first use, which works because the lazy delegate is created with the
     * object, before any method runs.
     */
    val boxNewInfoResult: MutableLiveData<BoxNewInfoData?> by lazy { MutableLiveData() }

    /**
     * Keeps the queried BoxState with its package list, so the observer knows which cell the data
     * belongs to.
     */
    data class BoxNewInfoData(val boxState: BoxState, val dataList: List<PackageCellStorageDetailBean>)

    /**
     * 从OCR订单数据中获取第一个条形码值
     */
    fun getFirstBarcodeValue(data: OcrOrderDetail): String {
        /**
         * Returns "" when the barcode list is null or empty, or when the first entry has a null
         * Value.
         */
        return data.ExpressNumbersBarcode?.firstOrNull()?.Value ?: ""
    }

    /**
     * 重新发送短信
     */
    protected fun sendSelectedSms(selectSms: List<MessageBean>) {
        // The outcome, good or bad, is shown only as a toast. No LiveData is updated.
        sendShowLoadingDialogMessage()
        repository.resendSms(selectSms, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                ToastUtils.showToast(t.excuteMsg)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * 发送订单到柜
     *
     * @param deviceSn  柜子设备编号
     * @param cellId      格口ID
     * @param expressNo   运单号
     * @param expressCompanyId 快递公司ID
     * @param recvPhone      收件人手机号
     * @param isForce        是否强制投递
     * @param smsType      短信发送方式
     * @param deliveryPhoto 放件图片
     * @param phoneSource 接受手机号来源
     * @param fuzzyName 模糊收件人姓名
     */
    fun sendOrder(
        deviceSn: String,
        cellId: String,
        expressNo: String?,
        expressCompanyId: Int,
        recvPhone: String?,
        isForce: Boolean,
        smsType: String,
        deliveryPhoto: String?,
        phoneSource :Int,
        fuzzyName: String?) {
        // Either path ends in a server send that reads the params built below. No path returns a
        // result directly.
        LogUtils3.debug("开始发送订单")

        // 防抖处理
        if (isRequestTooFrequent()) {
            // A rejected call returns before buildSendParams, so params keeps the previous order's
            // values.
            ToastUtils.showToast("请求过于频繁")
            return
        }

        // 设置请求参数
        buildSendParams(deviceSn, cellId, expressNo, expressCompanyId, recvPhone, isForce, smsType, deliveryPhoto, phoneSource, fuzzyName)

        // With the multi-package option on, which is the default, a null recvPhone is passed as
        // "" and the order is sent directly. buildSendParams has already run, so both branches
        // send the same params.
        if (PrefsUtils.getBoolean(MyApplication.getInstance(), "sp_deliverMultiPackage", true)) {
            searchOrder(recvPhone ?: "", deviceSn)
        } else {
            requestSendOrder()
        }
    }

    /**
     * 加载副柜格口信息
     */
    fun loadSmartInfo(deviceSn: String?) {
        // A null serial only shows a toast. No dialog is shown and errorNotify is not set.
        if (deviceSn == null) {
            ToastUtils.showToast("获取副柜格口信息异常，请退出重新登录")
            return
        }
        sendShowLoadingDialogMessage()
        repository.queryCellDetail(deviceSn, null, object : OnResultCallBack<SmartInfoBean?> {
            override fun onSuccess(smartBean: SmartInfoBean?) {
                sendDismissDialogMessage()
                // A null bean, and a bean with a null cellDetail, each post a code-1 error. The
                // device is posted before the cellDetail check, so nowSmartDevice updates even
                // when there is no cell data.
                if(smartBean == null){
                    errorNotify.value = MessageDialogBean("未查到副柜数据,请重试",1)
                }else{
                    nowSmartDevice.postValue(smartBean)
                    val cellDeatil = smartBean.cellDetail
                    if (cellDeatil == null){
                        errorNotify.value = MessageDialogBean("无格口信息,请重试",1)
                    }else{
                        // The main device id is passed as a string. The built list goes only to
                        // deskDataListLiveDate.
                        val list = repository.buildDeskData(cellDeatil , smartBean.mainDeviceId.toString())
                        deskDataListLiveDate.value = list
                    }
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorNotify.value = MessageDialogBean(errorMsg,1)
            }
        })
    }

    /**
     * 对指定箱门开箱操作
     */
    fun openBox(smartBoxSn: String?, cellId: String?) {
        // The blank check guards the two !! unwraps below. cellId must also be a decimal number,
        // because toLong throws otherwise.
        if (StringUtils2.isBlank(smartBoxSn) || StringUtils2.isBlank(cellId)){
            ToastUtils.showToast("打开个口失败，获取格口数据异常")
            return
        }
        sendShowLoadingDialogMessage()
        val cellId1 = cellId!!.toLong()
        repository.openBoxNew(smartBoxSn!!, cellId1, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                // The success message is posted through errorNotify with no code, the same channel
                // that failures use.
                errorNotify.value = MessageDialogBean(t.excuteMsg)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                if (StringUtils2.isNotBlank(errorMsg)) {
                    errorNotify.value = MessageDialogBean(errorMsg)
                } else {
                    errorNotify.value = MessageDialogBean("远程开箱失败，请重试")
                }
            }
        })
    }

    /**
     * 获取柜子实时详细信息
     */
    fun loadGridInfo() {
        // loadGridInfo needs smartBoxSn to be set beforehand. It does not take a serial as a
        // parameter.
        if (smartBoxSn.value == null) {
            ToastUtils.showToast("获取设备异常，请重新登录")
            return
        }
        sendShowLoadingDialogMessage()
        repository.queryCellPrice(smartBoxSn.value, object : OnResultCallBack<GridOutBean2?> {
            //当网络请求成功的时候触发,返回结果可以转换为业务Bean
            override fun onSuccess(gridOutBean: GridOutBean2?) {
                sendDismissDialogMessage()
                // A null response dismisses the dialog and posts nothing.
                if (gridOutBean != null) {
                    // Each price that is present adds its label resource and the price. Every
                    // entry except xLarge ends with two newlines. For example, with only small "2"
                    // and xLarge "5" present, the text is small_box + "2\n\n" + large_box + "5".
                    val builder1 = StringBuilder()
                    //格口价格信息
                    if (gridOutBean.superSmallCellPrice != null) {
                        builder1.append(MyApplication.getInstance().getString(R.string.super_small_box))
                        builder1.append(gridOutBean.superSmallCellPrice + "\n\n")
                    }
                    if (gridOutBean.smallCellPrice != null) {
                        builder1.append(MyApplication.getInstance().getString(R.string.small_box))
                        builder1.append(gridOutBean.smallCellPrice + "\n\n")
                    }
                    if (gridOutBean.middleCellPrice != null) {
                        builder1.append(MyApplication.getInstance().getString(R.string.middle_box))
                        builder1.append(gridOutBean.middleCellPrice + "\n\n")
                    }
                    if (gridOutBean.largeCellPrice != null) {
                        builder1.append(MyApplication.getInstance().getString(R.string.big_box))
                        builder1.append(gridOutBean.largeCellPrice + "\n\n")
                    }
                    if (gridOutBean.xLargeCellPrice != null) {
                        builder1.append(MyApplication.getInstance().getString(R.string.large_box))
                        builder1.append(gridOutBean.xLargeCellPrice)
                    }
                    gridInfo.value = builder1.toString()
                    lingerOrderCount.value = gridOutBean.lingerOrderCount
                }
            }

            //当网络请求失败的时候触发
            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                errorNotify.value = MessageDialogBean(errorMsg)
            }
        })
    }

    /**
     * 获取对应的快递公司信息
     */
    fun loadExpressCompanies(deviceSn: String) {
        // No loading dialog is shown, and a failure changes nothing.
        repository.queryExpressCompanies(deviceSn, object : OnResultCallBack<MutableList<CompanyBean>> {
            override fun onSuccess(t: MutableList<CompanyBean>) {
                sendExpressCompany.value = t
            }

            override fun onError(code: Int, errorMsg: String) {
            }
        })
    }


    /**
     * 构建发送订单的请求参数
     */
    fun buildSendParams(
        deviceSn: String,
        cellId: String,
        expressNo: String?,
        expressCompanyId: Int,
        recvPhone: String?,
        isForce: Boolean,
        smsType: String,
        deliveryPhoto: String?,
        phoneSource : Int,
        fuzzyName: String?
    ) {
        // The map is cleared first because PhotoUrl is added only when a photo is present. Without
        // clearing, an earlier order's photo would carry over into the next one.
        params.clear()
        // The base map comes from RequestParams. The business keys are added to it, and the whole
        // map is copied into params at the end.
        val requestParams: MutableMap<String, Any?>? = RequestParams.createSignedHeaders() as MutableMap<String, Any?>?
        requestParams?.put("SmartBoxSn", deviceSn)
        requestParams?.put("CellId", cellId)
        requestParams?.put("ExpressNo", expressNo)
        requestParams?.put("ExpressId", expressCompanyId.toString())
        requestParams?.put("RecvPhone", recvPhone)
        requestParams?.put("IsForce", isForce.toString())
        // When PhotoUrl is missing, the append calls fall back to "".
        if (StringUtils2.isNotBlank(deliveryPhoto)) {
            requestParams?.put("PhotoUrl", deliveryPhoto)
        }

        // The caller's smsType is used only when the phone contains "*". A masked "138****1234"
        // keeps smsType, while "13812341234", a blank value or null all give "0".
        if(StringUtils2.isNotBlank(recvPhone)){
            if(recvPhone!!.contains("*")){
                requestParams?.put("SmsType", smsType)
            }else{
                requestParams?.put("SmsType", "0")
            }
        }else{
            requestParams?.put("SmsType", "0")
        }
        // These three keys always get the same values here.
        requestParams?.put("BoxType", "0")
        requestParams?.put("ExcludeCellSn", "")
        requestParams?.put("SortType", "0")
        // Stored as a String. The confirm and append calls read it back as String and convert it
        // with toInt.
        requestParams?.put("PhoneSource", phoneSource.toString())
        requestParams?.put("OutName" , fuzzyName ?: "")

        // 强制投递参数
        requestParams?.put("IsForcedInDelivery", isForcedInDelivery.toString())
        // Copies the signed base entries and all business keys into the shared map that the later
        // steps read.
        params.putAll(requestParams!!)
    }

    /**
     * Calls repository.exitSend and posts its Boolean to exitLoginResult. A null serial or an
     * error posts false.
     */
    fun queryDeviceOnline(deviceSn: String?) {
        if (deviceSn == null) {
            exitLoginResult.value = false
            return
        }
        sendShowLoadingDialogMessage()
        repository.exitSend(deviceSn, object : OnResultCallBack<Boolean> {
            override fun onSuccess(t: Boolean) {
                sendDismissDialogMessage()
                exitLoginResult.value = t
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                exitLoginResult.value = false
            }
        })
    }

    /**
     * 根据格口号匹配并筛选可用和不可用的格口列表
     *
     * @param deskAddress 要匹配的格口号
     */
    fun loadDeskList(deskAddress: String?) {
        // Returns silently when there is no locker serial, when the address is null, or when it is
        // the literal text "null".
        if (smartBoxSn.value == null || deskAddress == null || deskAddress == "null") {
            return
        }
        val currentDeskAddress = deskAddress
        // A named callback carries the desk number and this view model into the response handler.
        repository.queryCellDetail(smartBoxSn.value!!, currentDeskAddress, CellDetailCallback(currentDeskAddress, this))
    }

    /**
     * 格口详情回调
     */
    class CellDetailCallback(
        private val deskNo: String,
        private val viewModel: SmartBoxViewModel
    ) : OnResultCallBack<SmartInfoBean?> {
        /**
         * Success is the only path that can update currentDesk.
         */
        override fun onSuccess(netResponse: SmartInfoBean?) {
            handleCellDetail(netResponse)
        }

        override fun onError(code: Int, errorMsg: String) {
            // 不是实时副柜，错误直接忽略
        }

        private fun handleCellDetail(netResponse: SmartInfoBean?) {
            // A blank desk number, a null response or a null cellDetail each end without posting
            // anything.
            if (StringUtils2.isBlank(deskNo)) return

            val detail = netResponse?.cellDetail ?: return
            // deskList is passed as it stands. This class does not fill it, so the filter sees
            // whatever callers have put there.
            val desks = viewModel.repository.filterDesksWithStates(
                deskNo,
                viewModel.deskList,
                detail
            )
            viewModel.currentDesk.value = desks
        }
    }

    /**
     * 根据中心格口号构建范围描述
     * @param deskAdress 中心格口号
     * @return 格口范围字符串
     */
    fun buildDeskRange(deskAdress: String): String {
        // deskAdress must parse as an Int, because toInt throws otherwise. With 10 entries in
        // deskList, "5" gives "4,5,6", "1" gives "1,2" and "10" gives "9,10". The neighbour above
        // is added only while deskList.size is greater than the number.
        builder.clear()
        val currentAddress = deskAdress.toInt()

        // 添加前一个格口
        if (currentAddress > 1) {
            builder.append("${currentAddress - 1},")
        }

        // 添加当前格口
        builder.append(deskAdress)

        // 添加后一个格口
        if (deskList.size > currentAddress) {
            builder.append(",${currentAddress + 1}")
        }

        return builder.toString()
    }

    /**
     * 检查请求是否过于频繁（防抖动）
     * @return true:请求过于频繁，false:请求正常
     */
    private fun isRequestTooFrequent(): Boolean {
        // The first call always passes because lastRequestTime starts at 0. A call at T passes and
        // stores T. A call at T+500 is refused and leaves T in place, and a call at T+1001 passes.
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastRequestTime > timeoutMillis) {
            lastRequestTime = currentTime
            false
        } else {
            true
        }
    }

    // 防抖相关变量
    private var lastRequestTime = 0L
    /**
     * The check is strictly greater than, so a call exactly 1000 ms after the last accepted one is
     * still refused.
     */
    private val timeoutMillis = 1000L // 1秒内的请求防抖

    /**
     *  远程取件业务逻辑
     */
    fun openRemotePickup(deskNo: String, deskAdress: String, couriersOrderId: String?) {
        // A blank order id only shows a toast, with no dialog and no errorNotify.
        if (StringUtils2.isBlank(couriersOrderId)){
            ToastUtils.showToast("获取订单异常")
        }else{
            sendShowLoadingDialogMessage()
            repository.recoverCourierOrder(couriersOrderId!!, object : OnResultCallBack<ResponseBooleanBean> {
                override fun onSuccess(t: ResponseBooleanBean) {
                    sendDismissDialogMessage()
                    //重新获取格口数据
                    loadDeskList(deskNo)
                    // Success and both failure branches post code 6 with the range around
                    // deskAdress, so the UI shows the same kind of dialog in every case.
                    errorNotify.value = MessageDialogBean(t.excuteMsg,6, buildDeskRange(deskAdress))
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    if (StringUtils2.isNotBlank(errorMsg)){
                        errorNotify.value = MessageDialogBean(errorMsg,6, buildDeskRange(deskAdress))
                    }else{
                        errorNotify.value = MessageDialogBean("远程取件失败，请稍后重试",6, buildDeskRange(deskAdress))
                    }
                }
            })
        }
    }


    /**
     * 确认投柜
     */
    fun confirmSend(){
        // The base map is built with buildAllBaseParamsObject here, while cancelSend uses
        // createSignedHeaders.
        val requestParams = RequestParams.buildAllBaseParamsObject()
        // Runs only after sendOrder has filled params and the serial and order id are set. No
        // loading dialog is shown here.
        if (smartBoxSn.value != null && preSendOrderId.value != null && params.isNotEmpty()){
            requestParams["SmartBoxSn"] = smartBoxSn.value
            requestParams["BusinessOrderId"] = preSendOrderId.value
            // Reuses the SmsType chosen in buildSendParams, so the confirm follows the same
            // masked-number rule as the send.
            requestParams["SmsType"] = params["SmsType"]
            // PhoneSource is stored as a String. A blank or missing value is sent as "0".
            if (StringUtils2.isBlank(params["PhoneSource"] as String?)){
                requestParams["PhoneSource"] = "0" // 没有来源时传0
            }else{
                requestParams["PhoneSource"] = params["PhoneSource"]
            }
            requestParams["IsCheckStatus"] = false //判断是否需要检查状态
            requestParams["OutName"] = params["OutName"] as String? ?: ""
            repository.confirmSend(requestParams, object : OnResultCallBack<ConfirmBean?> {
                override fun onSuccess(mBean: ConfirmBean?) {
                    // isCanFinish is checked before the response itself, so even a failed confirm
                    // goes to queryDeviceOnline while finishing.
                    if (isCanFinish.value == true) {
                        queryDeviceOnline(smartBoxSn.value)
                    } else if (mBean != null && mBean.isConfirmSuccess) {
                        confirmCabinet.value = mBean
                    } else {
                        // A failed confirm with a blank message posts nothing.
                        if (StringUtils2.isNotBlank(mBean?.confirmMsg)) {
                            errorNotify.value = MessageDialogBean(mBean?.confirmMsg,3)
                        }
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    // While the page is finishing, confirm errors are dropped.
                    if (isCanFinish.value != true) {
                        errorNotify.value = MessageDialogBean(errorMsg,3)
                    }
                }
            })
        }else{
            ToastUtils.showToast("确认投柜失败，获取订单异常退出重投")
        }
    }


    /**
     * faultType is not sent to the server. It only decides how success is reported, and deskAdress
     * is used only for fault types other than 1.
     */
    protected fun setBoxFault(faultType : Int,deskAdress: String,cellId: String?) {
        if (StringUtils2.isBlank(cellId)){
            ToastUtils.showToast("设置故障失败，获取格口异常")
        }else{
            sendShowLoadingDialogMessage()
            repository.markBadStatus(cellId!!, object : OnResultCallBack<ResponseBooleanBean> {
                override fun onSuccess(t: ResponseBooleanBean) {
                    sendDismissDialogMessage()
                    // Type 1 posts only setBadBoxSuccess. Any other type shows a toast and a
                    // code-7 dialog with the nearby-cell range.
                    if(faultType == 1){
                        setBadBoxSuccess.value = faultType
                    }else{
                        ToastUtils.showToast(t.excuteMsg)
                        errorNotify.value = MessageDialogBean(t.excuteMsg,7, buildDeskRange(deskAdress))
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    if (StringUtils2.isNotBlank(errorMsg)) {
                        errorNotify.value = MessageDialogBean(errorMsg)
                    } else {
                        errorNotify.value = MessageDialogBean("设置故障失败，请重试")
                    }
                }
            })
        }
    }


    /**
     * 取消追投柜
     */
    fun cancelAppendBox() {
        // Needs a chosen package from appendBox and the params from sendOrder. No loading dialog
        // is shown here.
        if (appendOpenBoxSuccess.value == null || params.isEmpty()){
            errorNotify.value = MessageDialogBean("取消追投柜失败数据获取异常请重试")
        }else{
            // The sound plays before the request is sent, whatever the outcome.
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)

            // The arguments are rebuilt from the String values in params, with "" or "false" as
            // defaults. A blank PhoneSource becomes 0, and any other value goes through toInt.
            repository.cancelAppendOrder(params["SmartBoxSn"] as String? ?: "" , appendOpenBoxSuccess.value!! , params["ExpressNo"] as String? ?: "" , params["ExpressId"] as String? ?: ""
            , params["PhotoUrl"] as String? ?: "" , params["IsForce"] as String? ?: "false" , if (StringUtils2.isBlank(params["PhoneSource"] as String?)) 0 else (params["PhoneSource"] as String?)!!.toInt(),
                params["OutName"] as String? ?: "",
            object : OnResultCallBack<ResponseBooleanBean> {
                override fun onSuccess(t: ResponseBooleanBean) {
                    // A response that is not isExcuteResult is a failure and posts code 5 with the
                    // server message.
                    if (t.isExcuteResult) {
                        cancelAppendBoxResult.value = true
                    } else {
                        errorNotify.value = MessageDialogBean("取消追加投柜失败: ${t.excuteMsg}",5)
                    }

                }

                override fun onError(code: Int, errorMsg: String) {
                    errorNotify.value = MessageDialogBean("取消投柜失败: $errorMsg",5)
                }
            })
        }
    }

    /**
     * 确认追投柜
     */
    fun confirmAppendBox() {
        // Has the same preconditions as cancelAppendBox, and also shows a loading dialog.
        if (appendOpenBoxSuccess.value == null  || params.isEmpty()){
            errorNotify.value = MessageDialogBean("确认追投柜失败数据获取异常")
        }else{
            SoundPlayer.getInstance().playThrottled(R.raw.append_tips)
            sendShowLoadingDialogMessage()
            repository.confirmAppendOrder(params["SmartBoxSn"] as String? ?: "" , appendOpenBoxSuccess.value!! , params["ExpressNo"] as String? ?: "" , params["ExpressId"] as String? ?: ""
                , params["PhotoUrl"] as String? ?: "" , params["IsForce"] as String? ?: "false" , if (StringUtils2.isBlank(params["PhoneSource"] as String?)) 0 else (params["PhoneSource"] as String?)!!.toInt(),
                params["OutName"] as String? ?: "",
                object : OnResultCallBack<ResponseBooleanBean?> {
                override fun onSuccess(bean: ResponseBooleanBean?) {
                    sendDismissDialogMessage()
                    if(bean != null){
                        // On success the page either closes through queryDeviceOnline or posts the
                        // message to appendBoxConfirmResult, never both.
                        if (bean.isExcuteResult) {
                            // 检查是否可以结束页面
                            if (isCanFinish.value == true) {
                                queryDeviceOnline(smartBoxSn.value)
                            } else {
                                appendBoxConfirmResult.value = ("确认追投柜成功：${bean.excuteMsg}")
                            }
                        } else {
                            errorNotify.value = MessageDialogBean("确认追投柜失败： ${bean.excuteMsg}",4)
                            }
                    }else{
                        // A null response posts a code-4 failure with no server text.
                        errorNotify.value = MessageDialogBean("确认追投柜失败",4)
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    errorNotify.value = MessageDialogBean("确认追投柜失败: $errorMsg",4)
                }
            })

        }
    }

    /**
     * 取消投递
     */
    fun cancelSend() {
        // Needs the serial and preSendOrderId, but not params. The id is sent under OrderId,
        // whereas confirmSend sends BusinessOrderId.
        if(smartBoxSn.value != null && preSendOrderId.value != null){
            sendShowLoadingDialogMessage()
            val requestParams = RequestParams.createSignedHeaders()
            requestParams["SmartBoxSn"] = smartBoxSn.value
            requestParams["OrderId"] = preSendOrderId.value
            repository.cancelSend(requestParams, object : OnResultCallBack<CancelBean?> {
                override fun onSuccess(mBean: CancelBean?) {
                    sendDismissDialogMessage()
                    if (null != mBean) {
                        // A response that is not isCancelSuccess is a failure and shows the
                        // server's cancelMsg with code 2.
                        if (mBean.isCancelSuccess){
                            cancelCabinetResult.value = mBean
                        }else{
                            errorNotify.value = MessageDialogBean(mBean.cancelMsg,2)
                        }
                    } else {
                        errorNotify.value = MessageDialogBean("取消投递失败",2)
                    }
                }

                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    errorNotify.value = MessageDialogBean(errorMsg,2)
                }
            })
        }else{
            ToastUtils.showToast("取消失败，获取订单异常退出重投")
        }
    }

    /**
     * 修改放件人手机号码
     *
     * @param mobile       手机号码
     */
    fun updateReceiverPhone(mBean: BoxInfoBean?,bean: BoxInfoBean.PackageDetail, mobile: String?) {
        // A null mobile only shows a toast and sends no request.
        if (mobile == null) {
            ToastUtils.showToast("修改手机号失败")
            return
        }
        // statusType 4 or 5 uses the order in progress, preSendOrderId. Any other status, or a
        // null mBean, uses the package's sendOrderId. For example, statusType 3 uses
        // bean.sendOrderId. queryBoxInfo itself only produces 1, 2 or 3.
        val orderId = if (mBean != null) {
            if (mBean.statusType == 4 || mBean.statusType == 5) {
                preSendOrderId.value
            } else {
                bean.sendOrderId
            }
        } else {
            bean.sendOrderId
        }

        sendShowLoadingDialogMessage()
        repository.updateOutMobile(orderId, mobile, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                // Every package with the same express number gets the new phone, in place on
                // mBean.
                mBean?.let { boxDetailBean ->
                    for (detail in boxDetailBean.packageDetails) {

                        if (detail.expressNumber == bean.expressNumber) {
                            detail.receiverPhone = mobile
                        }
                    }
                }
                // The same bean instance is posted again, and it is posted even when mBean is
                // null.
                updateOutMobile.value = mBean
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(errorMsg)
                // null tells observers the edit failed.
                updateOutMobile.value = null
            }
        })
    }

    /**
     * 修改放件人手机号码
     */
     fun updateReceiverMobile(mobile: String?,pkg: PackageCellStorageDetailBean,call: (Boolean) -> Unit){
        // The phone change is sent as a single resendSms entry with isEditMobile set, not through
        // updateOutMobile.
        if (mobile == null) {
            ToastUtils.showToast("修改手机号失败")
            return
        }
        val resendInfo : MutableList<MessageBean> = ArrayList<MessageBean>()
        val bean = MessageBean()
        bean.expressNo = pkg.expressNumber
        bean.expressCompanyName = pkg.expressName
        bean.sendOrderId = pkg.orderId
        val userInfo = MyApplication.getInstance().userInfo
        // stationId is filled only when a user with a first station is logged in. Otherwise it
        // stays at MessageBean's default.
        if (userInfo != null && userInfo.stationFirst != null) {
            bean.stationId = userInfo.stationFirst.stationId
        }
        bean.expressCompanyId = pkg.expressId.toString()
        bean.receiverMobile = mobile
        bean.isEditMobile = true
        resendInfo.add(bean)

        sendShowLoadingDialogMessage()
        repository.resendSms(resendInfo, object :OnResultCallBack<ResponseBooleanBean>{
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                // The callback runs before the toast, with the server's result flag. Errors call
                // it with false.
                call(t.isExcuteResult)
                ToastUtils.showToast(t.excuteMsg)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(errorMsg)
                call(false)
            }

        })
    }

    /**
     * 校验手机号码
     */
    fun checkExpressPhone(deviceSn : String , phone: String , callabck: (ValidMobileDeliveryBean?) -> Unit){
        // Skips the repository and calls the API service directly, with parameters signed by
        // ParamSigner using the app channel.
        val requestParams = RequestParams.buildAllBaseParamsObject()
        requestParams["SmartBoxSn"] = deviceSn
        requestParams["RecvPhone"] = phone
        requestParams["Version"] = "1"
        sendShowLoadingDialogMessage()
        val signContent = ParamSigner.sign(requestParams, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().checkExpressPhone2(signContent as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ValidMobileDeliveryBean?>() {
            override fun onSuccess(data: ValidMobileDeliveryBean?) {
                sendDismissDialogMessage()
                val msg = data?.excuteMsg ?: ""
                // Any server message is shown, on success as well. The callback then gets the
                // bean, which may be null.
                if (!TextUtils.isEmpty(msg)) ToastUtils.showToast(msg) // 显示服务端提示信息
                callabck(data)
            }
            override fun onError(code: Int, s: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(s)
                // null tells the caller the check failed.
                callabck(null)
            }
        })
    }

    /**
     * 修改快递公司
     *
     * @param expressCompany     快递公司名称
     * @param expressCompanyId   快递公司ID
     */
    fun updateExpressCompany(mBean: BoxInfoBean,packageDetail: BoxInfoBean.PackageDetail?,expressCompany : String ,expressCompanyId: String?) {
        // A null id only shows a toast. The order id is chosen the same way as in
        // updateReceiverPhone.
        if (expressCompanyId == null) {
            ToastUtils.showToast("修改快递公司失败")
        }else{
            sendShowLoadingDialogMessage()
            val orderId = if (mBean.statusType == 4 || mBean.statusType == 5) {
                preSendOrderId.value
            } else {
                packageDetail?.sendOrderId
            }
            repository.updateExpressId(orderId, expressCompanyId, object : OnResultCallBack<ResponseBooleanBean> {
                override fun onSuccess(t: ResponseBooleanBean) {
                    sendDismissDialogMessage()
                    // Packages with the same express number get the new id and name, in place on
                    // mBean. The same bean is then posted.
                    for (detail1 in mBean.packageDetails) {
                        //通过运单号判断是否是同一个包裹
                        if (detail1.expressNumber == packageDetail?.expressNumber) {
                            detail1.expressId = expressCompanyId
                            detail1.expressName = expressCompany
                        }

                    }
                    updateExpressId.value = mBean
                }
                override fun onError(code: Int, errorMsg: String) {
                    sendDismissDialogMessage()
                    ToastUtils.showToast(errorMsg)
                    // null tells observers the edit failed.
                    updateExpressId.value = null
                }
            })
        }
    }

    /**
     * 根据订单ID修改该订单的快递公司
     */
    fun updateExpressCompanyForOrder(orderId: String, expressCompanyId: String?, call: (Boolean) -> Unit) {
        // Changes only the server side. No BoxInfoBean is updated, and the result reaches the
        // caller only through call.
        if (expressCompanyId == null) {
            ToastUtils.showToast("修改快递公司失败")
            return
        }
        sendShowLoadingDialogMessage()
        repository.updateExpressId(orderId, expressCompanyId, object : OnResultCallBack<ResponseBooleanBean> {
            override fun onSuccess(t: ResponseBooleanBean) {
                sendDismissDialogMessage()
                call(t.isExcuteResult)
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                ToastUtils.showToast(errorMsg)
                call(false)
            }
        })
    }

    //多包裹查询监听
    var listener: SearchListener? = null
    /**
     * The implementer must resume the continuation exactly once. A non-null package starts an
     * append delivery, and null starts a normal send. Resuming twice throws, and never resuming
     * leaves the order unsent.
     */
    interface SearchListener {
        fun onSearchPackage(continuation: Continuation<MultiplePackagesInfo?>, phone: String, packageDatas: List<MultiplePackagesInfo>)
    }
    /**
     * 设置多包裹列表展示监听
     */
    fun setOnShowPackageListListener(listener: SearchListener?) {
        // Passing null clears the listener. After that, searchOrder's dialog coroutine never
        // resumes when packages are found.
        this.listener = listener
    }

    /**
     *  查询当前手机号是否有剩余订单
     */
    private fun searchOrder(phone: String , smartBoxSn : String){
        // A value that StringUtils2.isPhoneNumber rejects, including the "" that sendOrder passes
        // for a null phone, or an empty serial, goes straight to a normal send.
        if (StringUtils2.isPhoneNumber(phone) && !TextUtils.isEmpty(smartBoxSn)){
            sendShowLoadingDialogMessage()
            repository.searchOrder(phone, smartBoxSn, object : OnResultCallBack<List<MultiplePackagesInfo>?> {
                override fun onSuccess(mLegacyInfo: List<MultiplePackagesInfo>?) {
                    //当为空时我们直接发送订单，不为空则弹窗
                    if (mLegacyInfo == null || mLegacyInfo.isEmpty()){
                        requestSendOrder()
                    }else{
                        val packageDatas: MutableList<MultiplePackagesInfo> = mutableListOf()
                        packageDatas.addAll(mLegacyInfo)
                        // The coroutine runs on the main thread so the listener can show UI, and
                        // it waits at suspendCoroutine until the user picks a package or declines.
                        GlobalScope.launch(Dispatchers.Main) {
                            //这是用来显示一个弹框，弹框内容是查询到的多包裹信息。
                            val mPackageDataItem = suspendCoroutine<MultiplePackagesInfo?> { continuation ->
                                listener?.onSearchPackage(continuation, phone, packageDatas)
                            }
                            //mPackageDataItem 判断是拒绝还是取消
                            if (mPackageDataItem != null){
                                //追加投柜流程
                                appendBox(mPackageDataItem)
                            }else{
                                requestSendOrder()
                            }
                        }
                    }
                }
                // A failed lookup falls back to a normal send and does not block the delivery.
                override fun onError(code: Int, errorMsg: String) {
                    requestSendOrder()
                }
            })
            //没有电话号码就直接发送
        }else{
            requestSendOrder()
        }

    }

    //追投柜开箱
    fun appendBox(boxInfo : MultiplePackagesInfo){
        // Asks the repository to open a cell for the chosen package, using the current params.
        sendShowLoadingDialogMessage()
        repository.openBox(params,boxInfo,object : OnResultCallBack<AppendOrderResultBean?> {
            override fun onSuccess(bean: AppendOrderResultBean?) {
                sendDismissDialogMessage()
                // A null bean or an explicit false fails. Otherwise boxInfo is recorded.
                if (bean == null || bean.excuteResult == false) {
                    openBoxFailed.value = bean?.excuteMsg ?: "申请投递失败"
                } else {
                    appendOpenBoxSuccess.value = boxInfo
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                openBoxFailed.value = errorMsg
            }
        })
    }

    //发送订单
    private fun requestSendOrder(){
        // Sends the params that buildSendParams built. Only a bean with isSendSuccess reaches
        // putCabinetResult, and a refusal, a null bean or an error all post to openBoxFailed.
        sendShowLoadingDialogMessage()
        repository.sendOrder(params, object : OnResultCallBack<SendOrderBean?> {
            override fun onSuccess(mBean: SendOrderBean?) {
                sendDismissDialogMessage()
                if (null != mBean) {
                    if (mBean.isSendSuccess) {
                        putCabinetResult.value = mBean
                    } else {
                        openBoxFailed.value = mBean.sendMsg
                    }
                } else {
                    openBoxFailed.value = "申请投递失败"
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                sendDismissDialogMessage()
                openBoxFailed.value = errorMsg
            }
        })
    }
}
