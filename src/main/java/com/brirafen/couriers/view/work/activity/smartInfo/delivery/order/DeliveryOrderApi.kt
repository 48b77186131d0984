/*
 * Builds and sends the courier delivery requests used by this package. Each HTTP method starts
 * from a parameter map from RequestParams and adds its own fields. The map is then either signed
 * with ParamSigner or made into a request body with RequestBodyBuilder, using the app channel. The
 * call is handed to HttpApiHelper.commitHttpRequest and subscribed with one of the package's
 * subscribers, which relays the outcome to the caller's callback. The send methods instead take a
 * content object from MQTTBaseParams, wrap it in a CmdToServerContentObj tagged with a command
 * name, pair it with the smart client id for the main device and post it on the default EventBus.
 * updateOrderCache keeps one order string in preferences under a single key.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import callback.ExpressCallback
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.RequestAppendOrderInfo
import com.brirafen.courier.db.bean.deliver.OpenBoxModel
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.CmdBean.CmdToServerContentObj
import com.brirafen.couriers.bean.CmdBean.CmdToServerParentObj
import com.brirafen.couriers.bean.mqttbean.MQTTBaseParams
import com.brirafen.couriers.bean.mqttbean.UnLockCellToService
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.google.gson.Gson
import express.ExpressCompanyHelper
import request.RequestBodyBuilder
import request.ParamSigner
import org.greenrobot.eventbus.EventBus

class DeliveryOrderApi {

    /****
     * 快递确认存件
     *
     * @param boxSn
     * @param orderId
     * @param expressCompanyId
     * @param expressNo
     * @param isForce
     * @param phoneSource
     * @param signPicUrl
     * @param onResultCallBack
     */
    fun appendOrderConfirm(boxSn: String, cellId: String, orderId: String, expressNo: String, expressCompanyId: String,
                           remark: String?, isForce: Boolean, phoneSource: String, signPicUrl: String?,
                           onResultCallBack: OnResultCallBack<Any?>) {
        // phoneSource must be a decimal integer string, since toInt throws NumberFormatException
        // before anything is sent; isForce goes as "true" or "false" and a null signPicUrl as "".
        val childOrder = RequestAppendOrderInfo(orderId, expressCompanyId, expressNo, "" + isForce,
            remark, phoneSource.toInt(), signPicUrl ?: "")
        val map = RequestParams.buildAllBaseParamsObject()
        map["SmartBoxSn"] = boxSn
        map["CellId"] = cellId
        // The append info sits under one key as a nested object, not as flat string fields.
        map["AppendOrderInfo"] = childOrder
        val subscriber=AppendOrderSubscriber(onResultCallBack)
        // The map is signed with the app channel before appendBoxConfirm gets it;
        // AppendOrderSubscriber carries the outcome back to onResultCallBack.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().appendBoxConfirm(ParamSigner.sign(map, RequestParams.getAppChannel()) as Map<String, Any>))
            .subscribe(subscriber)

    }

    /***
     * 批量生成
     *
     */
    fun batchGenerateOrder(order: OpenBoxModel, mCall: ExpressCallback) {
        // The model's company is turned into the code that is sent as ExpressCompany.
        val companyCode: String = ExpressCompanyHelper.getCompanyCode(order.company, 0)
        val params = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        // Every value goes in as a string: numbers and booleans pass through templates, so boxNo
        // 12 becomes "12", and a null signPicUrl or outName becomes "".
        order.run {
            params["SmartBoxSn"] = parentBoxNo
            params["CellSn"] = "$boxNo"
            params["ExpressNo"] = nubmer
            params["ExpressCompany"] = companyCode
            params["RecvPhone"] = phone
            params["BoxType"] = "$boxType"
            params["SubsidiaryCode"] = childBoxNo
            params["SubsidiaryBoxCode"] = location
            params["CellId"] = "$cellId"
            // createTime is sent as formatted by TimeUtils.
            params["CreateTime"] = TimeUtils.getDateUPTOyyyyMMddHHmmSS(createTime)
            params["SmsType"] = "$smsType"
            params["SignPicUrl"] = signPicUrl ?: ""
            params["IsForce"] = "$isForce"
            params["PhoneSource"] = "$phoneSource"
            params["OutName"] = outName ?: ""
            params["IsForcedInDelivery"] = "$isForcedInDelivery"
        }
        val disposableObserver = BatchGenerateOrderSubscriber(mCall)
		// This map goes to RequestBodyBuilder.createBody with the app channel instead of through
		// ParamSigner.sign.
		HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().batchExpressGenerateOrder(RequestBodyBuilder.createBody(params, RequestParams.getAppChannel())))
            .subscribe(disposableObserver)

    }

    /***
     * 批量开锁
     * @param cellIdBeans
     * @param mainDeviceId
     * @param subDeskId
     * @param stationId
     * @param mCall
     */
    fun batchUnlockCells(cellIdBeans: List<*>, mainDeviceId: String, subDeskId: String, stationId: String, mCall: ExpressCallback) {
        val headerItems = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
        headerItems["MainDeviceId"] = mainDeviceId
        headerItems["SubsidiaryCode"] = subDeskId
        headerItems["SelectStationId"] = stationId
        // cellIdBeans must hold CellIdBean items and headerItems only string values; neither cast
        // checks the elements here.
        val unLockCellToService = UnLockCellToService(
            headerItems as Map<String, String>,
            cellIdBeans as List<com.brirafen.couriers.bean.mqttbean.CellIdBean>,
            RequestParams.getAppChannel(),
            GsonUtils.getGsonWithBoxAdapter()
        )
        // The three values already in headerItems are also set on the object's own fields.
        unLockCellToService.mainDeviceId = mainDeviceId
        unLockCellToService.subsidiaryCode = subDeskId
        unLockCellToService.selectStationId = stationId
        // The object is serialized with a fresh default Gson, not with the box-adapter Gson passed
        // to its constructor.
        val body =RequestBodyBuilder.createJsonBody(Gson().toJson(unLockCellToService))
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().BatchExpressInUnLockCell(body))
            .subscribe(BatchUnlockCellSubscriber(mCall))
    }

    /**
     * Sends boxSn and phone, plus a fixed Version of "1", as a signed map; CheckPhoneSubscriber
     * hands the ValidMobileDeliveryBean to onResultCallBack.
     */
    fun checkExpressPhone(boxSn: String, phone: String, onResultCallBack: OnResultCallBack<Any?>) {
        val map = RequestParams.buildAllBaseParamsObject()
        map["SmartBoxSn"] = boxSn
        map["RecvPhone"] = phone
        map["Version"] = "1"
        val subscriber=CheckPhoneSubscriber(onResultCallBack)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().checkExpressPhone2(ParamSigner.sign(map, RequestParams.getAppChannel()) as Map<String, Any>))
            .subscribe(subscriber)
    }

    /**
     * Goes through the open API service, not the app API service, with Source fixed at "1"; the
     * result reaches callBack through OnlyOpenBoxSubscriber.
     */
    fun onlyOpenBox(smartBoxSn: String, cellId: String, callBack: OnResultCallBack<Any?>) {
        val map = RequestParams.buildAllBaseParamsObject()
        map["SmartBoxSn"] = smartBoxSn
        map["CellId"] = cellId
        map["Source"] = "1"
        val subscriber=OnlyOpenBoxSubscriber(callBack)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getOpenApiService().onlyOpenBoxNew(ParamSigner.sign(map, RequestParams.getAppChannel()) as Map<String, Any>))
            .subscribe(subscriber)
    }

    /**
     * 更新投递的订单或者删除快递订单
     * @param isDelete 是否删除
     * @param content 要保存的订单
     */
    fun updateOrderCache(isDelete: Boolean, content: String) {
        // On delete, content is only logged; the one entry under package_order_cache is removed
        // whatever it holds.
        if (isDelete) {
			LogUtils3.debugTagged("", "移除缓存投递的订单:$content")
            PrefsUtils.remove(MyApplication.getApplication(), "package_order_cache")
            return
        }
		LogUtils3.debugTagged("", "缓存投递的订单:$content")
        // Overwrites any earlier entry, so only the latest order string is kept.
        PrefsUtils.putString(MyApplication.getApplication(), "package_order_cache", content)
    }

    /**
     * 退出存件
     * @param mainDeviceSn 主设备SN
     */
    fun sendExitInStorage(mainDeviceSn: String) {
        // Same shape as the other send methods: MQTTBaseParams builds the content from the device
        // SN and account mobile, it is tagged with a command name, paired with the smart client id
        // for mainDeviceSn and posted on the default EventBus.
        val exitInStorage = MQTTBaseParams.getExitInStorage(mainDeviceSn, RequestParams.getAccountMobile())
        val serverContentObj =
            CmdToServerContentObj(exitInStorage, "ExitInStorage")
        val cmdToServerParentObj = CmdToServerParentObj(
            serverContentObj, MQTTBaseParams.getSmartClientId(mainDeviceSn)
        )
        EventBus.getDefault().post(cmdToServerParentObj)
    }

    /**
     * 发送重新打开已关闭的格口 操作（终端投递）
     * @param mainDeviceSn
     * @param time
     * @param list
     * @param reOpenType
     */
    fun sendReOpenClosedBox(
        mainDeviceSn: String,
        time: Int,
        list: List<*>,
        reOpenType: Int
    ) {
        // time is sent as its decimal string, so 30 becomes "30"; list must hold MQTTBox items,
        // and reOpenType is passed through.
        val close = MQTTBaseParams.getReOpenCloseBox(
            mainDeviceSn,
            "$time",
            list as List<com.brirafen.couriers.bean.mqttbean.MQTTBox>,
            RequestParams.getAccountMobile(),
            reOpenType
        )
        val serverContentObj =
            CmdToServerContentObj(close, "ReOpenClosedBox")
        val cmdToServerParentObj = CmdToServerParentObj(
            serverContentObj, MQTTBaseParams.getSmartClientId(mainDeviceSn)
        )
        EventBus.getDefault().post(cmdToServerParentObj)
    }

    /**
     * 向mqtt服务器发送 快递已投递(终端投递)
     * @param mainDeviceSn
     * @param exressNo
     * @param recvPhone
     * @param exressCode
     * @param openBoxModel
     */
    fun sendOrderInfoInput(
        mainDeviceSn: String,
        exressNo: String,
        recvPhone: String,
        exressCode: String,
        openBoxModel: OpenBoxModel?
    ) {
        // A null openBoxModel is sent as "", otherwise as its Gson JSON.
        val orderInfoInput = MQTTBaseParams.getOrderInfoInput(
            mainDeviceSn,
            RequestParams.getAccountMobile(),
            exressNo,
            recvPhone,
            exressCode,
                    if (openBoxModel == null) "" else Gson().toJson(openBoxModel)
        )
        val serverContentObj =
            CmdToServerContentObj(orderInfoInput, "OrderInfoInput")
        val cmdToServerParentObj = CmdToServerParentObj(
            serverContentObj, MQTTBaseParams.getSmartClientId(mainDeviceSn)
        )
        EventBus.getDefault().post(cmdToServerParentObj)
    }

    /**
     * 全部开箱(终端投递)
     * @param mainDeviceSn  主设备SN
     * @param time   时间
     * @param list    需要打开的cellId
     */
    fun sendStartOpenAllBox(mainDeviceSn: String, time: Int, list: List<*>) {
        // Works like sendReOpenClosedBox without a reopen type; list items must be MQTTBox
        // objects.
        val startPackage = MQTTBaseParams.getStartPackage(
            mainDeviceSn,
            "$time",
            list as List<com.brirafen.couriers.bean.mqttbean.MQTTBox>,
            RequestParams.getAccountMobile()
        )
        val serverContentObj =
            CmdToServerContentObj(startPackage, "StartOpenAllBox")
        val cmdToServerParentObj = CmdToServerParentObj(
            serverContentObj, MQTTBaseParams.getSmartClientId(mainDeviceSn)
        )
        EventBus.getDefault().post(cmdToServerParentObj)
    }

    /**
     * 心跳保活(终端投递)
     * @param mainDeviceSn
     */
    fun sendHeartAlive(mainDeviceSn: String) {
        // The heartbeat carries only what getBaseStorage builds from the device SN and account
        // mobile.
        val baseStorage = MQTTBaseParams.getBaseStorage(mainDeviceSn, RequestParams.getAccountMobile())
        val serverContentObj =
            CmdToServerContentObj(baseStorage, "HeartAlive")
        val cmdToServerParentObj =
            CmdToServerParentObj(serverContentObj, MQTTBaseParams.getSmartClientId(mainDeviceSn))
        EventBus.getDefault().post(cmdToServerParentObj)
    }

    /**
     * 设置格口状态
     */
    fun setBadStatus(cellId: String, callBack: OnResultCallBack<Any?>) {
        // Starts from createSignedHeaders rather than a base parameter map, adds CellId and goes
        // to the open API service; SetBadStatusSubscriber relays the outcome.
        val map = RequestParams.createSignedHeaders()
        map["CellId"] = cellId
        val body = RequestBodyBuilder.createBody(map, RequestParams.getAppChannel())
        val subcriber = SetBadStatusSubscriber(callBack)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getOpenApiService().setBadStatus(body))
            .subscribe(subcriber)
    }
}
