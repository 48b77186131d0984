/*
 * Sends the courier's locker and order requests, and turns locker cell details into desk layouts.
 * Most request methods start from the base map of RequestParams and add their own fields. They
 * then make a body with RequestBodyBuilder.build or a signed map with ParamSigner.sign, submit it
 * through HttpApiHelper.commitHttpRequest, and relay the subscriber's onSuccess or onError to the
 * caller's OnResultCallBack. The class keeps no fields, so requests share no state and may be made
 * in any order. buildDeskData creates DeskData and BoxState lists from
 * SmartInfoBean.CellDetailBean rows, and filterDesksWithStates can then rewrite those same
 * BoxState objects in place from newer cell data.
 */
package com.brirafen.couriers.view.work.activity.smartInfo

import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.AppendOrderResultBean
import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.courier.db.bean.RequestAppendOrderInfo
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.SmsSendAgainUpBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean
import com.brirafen.couriers.bean.smartInfoBean.BoxInfoBean
import com.brirafen.couriers.bean.smartInfoBean.DeskData
import com.brirafen.couriers.bean.smartInfoBean.SmartInfoBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.weight.BoxState
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import okhttp3.RequestBody
import request.ParamSigner
import request.RequestBodyBuilder

/**
 * Holds no fields, so any instance behaves like any other.
 */
class SmartInfoApi {
    /**
     * Asks the open API to recover an order. The base params gain OrderId and the fixed OutType
     * "301" and are built into a body with the app channel. The Boolean response bean, or the
     * error code and message, reaches callBack unchanged.
     */
    fun recoverCourierOrder(orderId: String, callBack: OnResultCallBack<*>) {
        val headerMaps = RequestParams.getRequestParams()
        headerMaps["OrderId"] = orderId
        headerMaps["OutType"] = "301"
        val recoverRequestBody: RequestBody =
            RequestBodyBuilder.build(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .courierRecover(recoverRequestBody)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {

            override fun onSuccess(s: ResponseBooleanBean) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //修改寄件人手机号
    fun updateOutMobile(orderId: String?, receiverMobile: String, callBack: OnResultCallBack<*>) {
        // Uses the same build-and-relay path as recoverCourierOrder with OrderId and
        // ReceiverMobile added. OrderId is nullable and goes into the map as it is.
        val map = RequestParams.getRequestParams()
        map["OrderId"] = orderId
        map["ReceiverMobile"] = receiverMobile
        val requestBody: RequestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .updateOutMobile(requestBody)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {

            override fun onSuccess(s: ResponseBooleanBean) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //物流信息修改
    fun updateExpressId(orderId: String?, expressCompanyId: String, callBack: OnResultCallBack<*>) {
        // Sends ExpressCompanyId for OrderId through the same path. The response bean is passed on
        // without checking its result flag.
        val map = RequestParams.getRequestParams()
        map["OrderId"] = orderId
        map["ExpressCompanyId"] = expressCompanyId
        val requestBody: RequestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .updateExpressId(requestBody)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {

            override fun onSuccess(s: ResponseBooleanBean) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //重新发送短信发送短信
    fun resendSms(selectSms: List<*>, mCall: OnResultCallBack<*>) {
        // Unlike most requests here, this one uses no RequestBodyBuilder. It builds a plain map,
        // signs it and posts the signed map to the app API service.
        val paramsConfig = RequestParams.getRequestParams()
        val userInfo = MyApplication.getInstance().getUserInfo()
        // The base params are also handed to SmsSendAgainUpBean, which produces the Data payload.
        // The cast is unchecked, so non-String values are not caught at this point.
        val mSmsSendAgainUpBean = SmsSendAgainUpBean(paramsConfig as Map<String, String>)
        // copy the base params, null values become ""
        val params: MutableMap<String, Any> = HashMap()
        for (key in paramsConfig.keys) {
            params[key] = paramsConfig[key] ?: ""
        }
        // selectSms is cast to a list of MessageBean without checking its elements. A list of
        // another element type surfaces as a ClassCastException only when getMessageData reads an
        // element.
        val messageData: Any =
            mSmsSendAgainUpBean.getMessageData(selectSms as List<com.brirafen.courier.db.bean.MessageBean>, true)
        params["Data"] = messageData
        // The user's token takes the place of the app channel that the other signing calls in this
        // class pass as the second argument.
        val httpParams = ParamSigner.sign(params, userInfo.token)
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService()
                .resendSmsNew(httpParams as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {

            override fun onSuccess(bean: ResponseBooleanBean?) {
                mCall.onSuccess(bean!!)
            }

            override fun onError(code: Int, errorMsg: String) {
                mCall.onError(code, errorMsg)
            }
        })
    }

    /**
     * Fetches the package list of one cell. A null list is reported as onError with code 0 and a
     * fixed no-orders message, while an empty list still counts as success.
     */
    fun queryCellPackagesNew(cellId: String, call: OnResultCallBack<*>) {
        val map = RequestParams.getRequestParams()
        map["CellId"] = cellId
        val requestBody: RequestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .getCellPackageDetailNew(requestBody)
        ).subscribe(object : BaseHttpSubscriber<List<*>?>() {
            override fun onSuccess(list: List<*>?) {
                if (null == list) {
                    call.onError(0, "当前格口无订单")
                } else {
                    call.onSuccess(list)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                call.onError(code, errorMsg)
            }
        })
    }

    /**
     * Has the same request shape as queryCellPackagesNew but calls getCellPackageDetail and
     * expects one BoxInfoBean. A null bean becomes onError(0, ...) with the same message.
     */
    fun queryCellPackages(cellId: String, call: OnResultCallBack<*>) {
        val map = RequestParams.getRequestParams()
        map["CellId"] = cellId
        val requestBody: RequestBody = RequestBodyBuilder.build(map, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .getCellPackageDetail(requestBody)
        ).subscribe(object : BaseHttpSubscriber<BoxInfoBean?>() {
            override fun onSuccess(bean: BoxInfoBean?) {
                if (null == bean) {
                    call.onError(0, "当前格口无订单")
                } else {
                    call.onSuccess(bean)
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                call.onError(code, errorMsg)
            }

        })
    }

    //发送订单
    fun sendOrder(param: Map<*, *>, onRequestCallBack: OnResultCallBack<*>) {
        // The caller's map is used as the whole request. No base params are added here, so the map
        // must already carry any that are needed.
        val requestBody: RequestBody = RequestBodyBuilder.build(param, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .sendOrder(requestBody)
        ).subscribe(object : BaseHttpSubscriber<SendOrderBean?>() {

            override fun onSuccess(bean: SendOrderBean?) {
                onRequestCallBack.onSuccess(bean)
            }

            override fun onError(code: Int, errorMsg: String) {
                onRequestCallBack.onError(code, errorMsg)
            }
        })
    }


    //开箱
    fun openBoxNew(smartBoxSn: String, cellId: Long, callBack: OnResultCallBack<*>) {
        // buildAllBaseParamsObject gives a map that takes object values, so CellId goes in as a
        // Long here, while openBox stores it as a String.
        val headerMaps = RequestParams.buildAllBaseParamsObject()
        headerMaps["SmartBoxSn"] = smartBoxSn
        headerMaps["CellId"] = cellId
        headerMaps["Source"] = "1"
        // The map is signed with the app channel and passed to onlyOpenBoxNew as a map, not as a
        // RequestBody.
        val httpParams = ParamSigner.sign(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .onlyOpenBoxNew(httpParams as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {

            override fun onSuccess(s: ResponseBooleanBean) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //查詢快遞公司
    fun queryExpressCompanies(deviceSn: String, callBack: OnResultCallBack<*>) {
        // Follows the build-and-relay path but calls the app API service instead of the open API.
        // The company list is passed on as an untyped List.
        val headerMaps = RequestParams.getRequestParams()
        headerMaps["DeviceSn"] = deviceSn
        val expRequestBody: RequestBody = RequestBodyBuilder.build(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService()
                .getSendExpressCompany(expRequestBody)
        ).subscribe(object : BaseHttpSubscriber<List<*>>() {


            override fun onSuccess(s: List<*>) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //开箱
    fun openBox(map: Map<*, *>, boxInfo: MultiplePackagesInfo, call: OnResultCallBack<*>) {
        // Opens a cell and appends an order in one call. Values read from map go through toString,
        // so a missing key is sent as the text "null" instead of being left out.
        val headerMaps = RequestParams.buildAllBaseParamsObject()
        headerMaps["SmartBoxSn"] = map["SmartBoxSn"].toString()
        headerMaps["CellId"] = boxInfo.cellId.toString()
        // PhoneSource must be a String or null. A blank value gives 0; otherwise toInt parses it,
        // so "2" gives 2. A non-numeric string throws NumberFormatException before any request is
        // made.
        val requestAppendOrderInfo = RequestAppendOrderInfo(
            boxInfo.boxOrderId, map["ExpressId"].toString(),
            map["ExpressNo"].toString(),
            map["IsForce"].toString(), map["PhotoUrl"].toString(),
            if (InputValidator.isBlank(map["PhoneSource"] as String?)) 0 else (map["PhoneSource"]!! as String)
                .toInt(), map["OutName"].toString()
        )
        // The RequestAppendOrderInfo object itself is nested under AppendOrderInfo before the
        // whole map is signed.
        headerMaps["AppendOrderInfo"] = requestAppendOrderInfo
        headerMaps["Source"] = "1"
        val httpParams = ParamSigner.sign(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService().onlyOpenBox(httpParams as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<AppendOrderResultBean?>() {

            override fun onSuccess(t: AppendOrderResultBean?) {
                call.onSuccess(t)
            }

            override fun onError(code: Int, s: String) {
                call.onError(code, s)
            }
        })
    }

    //查询格口详情
    fun queryCellDetail(deviceGroupSN: String, subsidiaryCodes: String?, mCall: OnResultCallBack<*>) {
        // SubsidiaryCodes is put only when non-null, so the key is left out rather than sent with
        // a null value.
        val params = RequestParams.getRequestParams()
        params["DeviceGroupSN"] = deviceGroupSN
        if (subsidiaryCodes != null) {
            params["SubsidiaryCodes"] = subsidiaryCodes
        }
        val requestBody: RequestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .getSmartBoxCellDetail(requestBody)
        ).subscribe(object : BaseHttpSubscriber<SmartInfoBean?>() {

            override fun onSuccess(t: SmartInfoBean?) {
                mCall.onSuccess(t)
            }

            override fun onError(code: Int, errorMsg: String) {
                mCall.onError(code, errorMsg)
            }
        })
    }

    //根据条件查询订单
    fun searchOrder(phone: String, boxSn: String, onRequestCallBack: OnResultCallBack<*>) {
        // No parameter map is built here. phone and boxSn go straight to searchOrder on getApiV2,
        // and a null list is replaced with an empty one, so callers never receive null. In
        // queryCellPackagesNew, by contrast, null becomes an error.
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getApiV2()
                .searchOrder(phone, boxSn)
        ).subscribe(object : BaseHttpSubscriber<List<*>?>() {

            override fun onSuccess(list: List<*>?) {
                onRequestCallBack.onSuccess(list ?: emptyList<Any?>())
            }

            override fun onError(code: Int, errorMsg: String) {
                onRequestCallBack.onError(code, errorMsg)
            }
        })
    }

    //确认发送
    fun confirmSend(param: Map<*, *>, onRequestCallBack: OnResultCallBack<*>) {
        // Signs the caller's map with the app channel first and then wraps the result with
        // RequestBodyBuilder.wrap. sendOrder and cancelSend instead hand their raw map to build.
        val httpParams = ParamSigner.sign(param, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .confirmSend(RequestBodyBuilder.wrap(httpParams))
        ).subscribe(object : BaseHttpSubscriber<ConfirmBean?>() {

            override fun onSuccess(bean: ConfirmBean?) {
                onRequestCallBack.onSuccess(bean)
            }

            override fun onError(code: Int, errorMsg: String) {
                onRequestCallBack.onError(code, errorMsg)
            }
        })
    }

    //确认追件
    fun confirmAppendOrder(
        boxSn: String,
        boxInfo: MultiplePackagesInfo,
        expressNo: String,
        expressCompanyId: String,
        expressPhotoUrl: String,
        isForce: String,
        isRequestMobile: Int,
        prefix: String?,
        onRequestCallBack: OnResultCallBack<*>
    ) {
        // CellId keeps the type of boxInfo.cellId here, while openBox converts it to a String. A
        // null prefix becomes an empty string before it fills the last RequestAppendOrderInfo
        // argument, the slot that openBox fills from OutName.
        val headerMaps = RequestParams.buildAllBaseParamsObject()
        headerMaps["SmartBoxSn"] = boxSn
        headerMaps["CellId"] = boxInfo.cellId
        val requestAppendOrderInfo = RequestAppendOrderInfo(
            boxInfo.boxOrderId, expressCompanyId, expressNo,
            isForce, expressPhotoUrl, isRequestMobile, prefix ?: ""
        )
        headerMaps["AppendOrderInfo"] = requestAppendOrderInfo
        val bodyEncode = ParamSigner.sign(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService().appendBoxConfirm(bodyEncode as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(t: ResponseBooleanBean?) {
                onRequestCallBack.onSuccess(t)
            }

            override fun onError(code: Int, errorMessge: String) {
                onRequestCallBack.onError(code, errorMessge)
            }

        })
    }

    //取消追件
    fun cancelAppendOrder(
        boxSn: String,
        boxInfo: MultiplePackagesInfo,
        expressNo: String,
        expressCompanyId: String,
        expressPhotoUrl: String,
        isForce: String,
        isRequestMobile: Int,
        userName: String?,
        onRequestCallBack: OnResultCallBack<*>
    ) {
        // Builds the same signed map as confirmAppendOrder, with userName in the last
        // RequestAppendOrderInfo slot, but posts it to appendBoxCancel.
        val headerMaps = RequestParams.buildAllBaseParamsObject()
        headerMaps["SmartBoxSn"] = boxSn
        headerMaps["CellId"] = boxInfo.cellId
        val requestAppendOrderInfo = RequestAppendOrderInfo(
            boxInfo.boxOrderId, expressCompanyId, expressNo,
            isForce, expressPhotoUrl, isRequestMobile, userName ?: ""
        )
        headerMaps["AppendOrderInfo"] = requestAppendOrderInfo
        val bodyEncode = ParamSigner.sign(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService().appendBoxCancel(bodyEncode as Map<String, Any>)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean?>() {
            override fun onSuccess(t: ResponseBooleanBean?) {
                // Success needs both a non-null bean and isExcuteResult true; otherwise the caller
                // gets onError with code 0 and an empty message. A false result is therefore a
                // failure here, while confirmAppendOrder passes it on as success.
                if (t != null && t.isExcuteResult) {
                    onRequestCallBack.onSuccess(t)
                } else {
                    onRequestCallBack.onError(0, "")
                }
            }

            override fun onError(code: Int, message: String) {
                // Concatenating with an empty string leaves the message text unchanged.
                onRequestCallBack.onError(code, "" + message)
            }
        })
    }

    fun cancelSend(param: Map<*, *>, onRequestCallBack: OnResultCallBack<*>) {
        // Like sendOrder, the caller's map is the entire request body and gains no base params
        // here.
        val requestBody: RequestBody = RequestBodyBuilder.build(param, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .cancelSend(requestBody)
        ).subscribe(object : BaseHttpSubscriber<CancelBean?>() {
            override fun onSuccess(bean: CancelBean?) {
                onRequestCallBack.onSuccess(bean)
            }

            override fun onError(code: Int, errorMsg: String) {
                onRequestCallBack.onError(code, errorMsg)
            }
        })
    }

    //标记异常
    fun markBadStatus(cellId: String, callBack: OnResultCallBack<*>) {
        // Flags one cell through setBadStatus. Only CellId is added to the base params.
        val headerMaps = RequestParams.getRequestParams()
        headerMaps["CellId"] = cellId
        val requestBody: RequestBody = RequestBodyBuilder.build(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService().setBadStatus(requestBody)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {


            override fun onSuccess(s: ResponseBooleanBean) {
                callBack.onSuccess(s)
            }

            override fun onError(code: Int, errorMsg: String) {
                callBack.onError(code, errorMsg)
            }
        })
    }

    //查询格口级费用
    fun queryCellPrice(smsBoxSn: String?, call: OnResultCallBack<*>) {
        val headerMaps = RequestParams.getRequestParams()
        // smsBoxSn may be null. IsMultiple and IsQueryOrder are sent as the string "true", not as
        // Booleans.
        headerMaps["SmartBoxSn"] = smsBoxSn
        headerMaps["IsMultiple"] = "true"
        headerMaps["IsQueryOrder"] = "true"
        val requestBody: RequestBody = RequestBodyBuilder.build(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService()
                .getCellPrice(requestBody)
        ).subscribe(object : BaseHttpSubscriber<GridOutBean2?>() {

            override fun onSuccess(t: GridOutBean2?) {
                call.onSuccess(t)
            }

            override fun onError(code: Int, errorMsg: String) {
                call.onError(code, errorMsg)
            }
        })
    }

    fun exitSend(smartBoxSn: String?, call: OnResultCallBack<*>) {
        val headerMaps = RequestParams.getRequestParams()
        headerMaps["SmartBoxSn"] = smartBoxSn
        val requestBody: RequestBody = RequestBodyBuilder.build(headerMaps, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getOpenApiService().exitSend(requestBody)
        ).subscribe(object : BaseHttpSubscriber<ExitBean?>() {
            // The ExitBean is ignored: any successful response, null included, reaches the caller
            // as true.
            override fun onSuccess(s: ExitBean?) {
                call.onSuccess(true)
            }

            override fun onError(code: Int, errorMsg: String) {
                call.onError(code, errorMsg)
            }
        })
    }
    /**
     * Keeps the desks whose deskAddress, as a string, exactly matches an entry of the
     * comma-separated desksNo, in deskDataList order. Entries are not trimmed, so "1, 2" matches
     * desk 1 but not desk 2. A repeated number adds nothing because the loop runs over the desks.
     * For each kept desk, the matching cellList entries update its BoxState objects in place, so
     * the result shares them with deskDataList.
     */
    fun filterDesksWithStates(
        desksNo: String,
        deskDataList: MutableList<DeskData>,
        cellList: MutableList<SmartInfoBean.CellDetailBean>
    ): MutableList<DeskData> {
        val filteredDesks = mutableListOf<DeskData>()
        val desksNoList = desksNo.split(",")

        deskDataList.forEach { deskData ->
            if (desksNoList.contains(deskData.deskAddress.toString())) {
                cellList.forEach { cellDetail ->
                    if (deskData.deskAddress == cellDetail.subsidiaryCode) {
                        // Rows are applied from one to four, so a box code that appears in two
                        // rows ends up with the values of the later row.
                        cellDetail.boxCellOne?.forEach { updateBoxState(deskData.boxState, it) }
                        cellDetail.boxCellTwo?.forEach { updateBoxState(deskData.boxState, it) }
                        cellDetail.boxCellThree?.forEach { updateBoxState(deskData.boxState, it) }
                        cellDetail.boxCellFour?.forEach { updateBoxState(deskData.boxState, it) }
                    }
                }
                filteredDesks.add(deskData)
            }
        }
        return filteredDesks
    }
    /**
     * Copies one BoxCell's flags onto each BoxState whose deskBoxAdress equals its
     * subsidiaryBoxCode. The code is converted with toInt, so a non-numeric code throws here,
     * whereas addBoxState reads the same field through parseIntSafe.
     */
    private fun updateBoxState(boxState: List<BoxState>?, replacement: SmartInfoBean.BoxCell) {
        boxState?.forEach { box ->
            if (replacement.subsidiaryBoxCode?.toInt() == box.deskBoxAdress) {
                box.apply {
                    // 更新各个属性
                    occupyIsSelfOrder = replacement.isMyOrder
                    locked = replacement.lockStatus
                    occupy = if (replacement.isEmpty) 0 else 1
                    failed = replacement.badStatus
                    overdue = replacement.isOverPay
                    // delivery is reset to 0 on each update, and occupy is 0 only when the cell is
                    // empty.
                    delivery = 0
                    rentStatus = if (replacement.isMyRent) 1 else 0
                    pactStatus = if (replacement.isMyPact) 1 else 0
                    // 设置 statusType
                    statusType = when {
                        // The first matching branch wins, so the order sets the priority: a cell
                        // that is both isMyRent and badStatus 1 gets 2, not 3. These branches
                        // mirror addBoxState, so a change here needs the same change there.
                        replacement.isMyRent -> 2 // 正在同框租用格口
                        replacement.isMyPact -> 1 // 正在同框合约格口
                        replacement.badStatus == 1 -> 3 // 异常格口
                        replacement.lockStatus == 1 -> 4 // 锁定格口
                        replacement.pactStatus == 2 -> 1 // 合约格口
                        replacement.preLockStatus == 1 -> 5 // 同框占用（预留）
                        else -> 0
                    }
                }
            }
        }
    }

    /**
     * Returns 0 instead of throwing. "42" gives 42, while null, "4a" and values beyond the Int
     * range give 0, so a real 0 and a bad value look the same.
     */
    fun parseIntSafe(value: String?): Int {
        return value?.toIntOrNull() ?: 0
    }
    /**
     * Turns each CellDetailBean into one DeskData that carries a layout string and the BoxStates
     * of its non-screen cells, in input order. A cell with isScreen 0 adds its cellHeightRate
     * digits plus a BoxState; any other cell adds only a letter. Example: row one has rates 2 and
     * 3; row two has a screen cell of rate 4 and a cell of rate 2. The result is "23;d2" with
     * three BoxStates.
     */
    fun buildDeskData(
        list: MutableList<SmartInfoBean.CellDetailBean>,
        mainDeviceId: String
    ): MutableList<DeskData> {
        val deskDataList = mutableListOf<DeskData>()
        for (cellDetail in list) {
            val boxStateList = mutableListOf<BoxState>()
            val stringBuilder = StringBuilder()
            cellDetail.boxCellOne?.forEach { boxCellOne ->
                if (boxCellOne.isScreen == 0) {
                    stringBuilder.append(boxCellOne.cellHeightRate)
                    addBoxState(boxStateList, boxCellOne)
                } else {
                    appendCellLetter(stringBuilder, boxCellOne.cellHeightRate)
                }
            }

            // The separator depends only on this row. An empty or null first row followed by a
            // filled second row therefore gives a string that starts with ";", such as ";5".
            if (cellDetail.boxCellTwo?.size ?: 0 > 0) {
                stringBuilder.append(";")
            }

            cellDetail.boxCellTwo?.forEach { boxCellTwo ->
                if (boxCellTwo.isScreen == 0) {
                    stringBuilder.append(boxCellTwo.cellHeightRate)
                    addBoxState(boxStateList, boxCellTwo)
                } else {
                    appendCellLetter(stringBuilder, boxCellTwo.cellHeightRate)
                }
            }

            if (cellDetail.boxCellThree?.size ?: 0 > 0) {
                stringBuilder.append(";")
            }

            cellDetail.boxCellThree?.forEach { boxCellThree ->
                if (boxCellThree.isScreen == 0) {
                    stringBuilder.append(boxCellThree.cellHeightRate)
                    addBoxState(boxStateList, boxCellThree)
                } else {
                    appendCellLetter(stringBuilder, boxCellThree.cellHeightRate)
                }
            }

            if (cellDetail.boxCellFour?.size ?: 0 > 0) {
                stringBuilder.append(";")
            }

            cellDetail.boxCellFour?.forEach { boxCellFour ->
                if (boxCellFour.isScreen == 0) {
                    stringBuilder.append(boxCellFour.cellHeightRate)
                    addBoxState(boxStateList, boxCellFour)
                } else {
                    appendCellLetter(stringBuilder, boxCellFour.cellHeightRate)
                }
            }

            // subsidiaryCode fills both of the first two DeskData arguments, and mainDeviceId is
            // the same for every desk built in one call.
            val deskData = DeskData(
                cellDetail.subsidiaryCode,
                cellDetail.subsidiaryCode,
                stringBuilder.toString(),
                mainDeviceId,
                boxStateList
            )
            deskDataList.add(deskData)
        }
        return deskDataList
    }

    /**
     * Creates the BoxState for one non-screen cell. The code and box code are each passed twice,
     * and each numeric string goes through parseIntSafe, so a non-numeric code becomes 0 instead
     * of failing. cellId is parsed and turned back into a String, so "0012" becomes "12" and "A1"
     * becomes "0".
     */
    private fun addBoxState(
        boxStateList: MutableList<BoxState>,
        boxCell: SmartInfoBean.BoxCell
    ) {

        val boxState = BoxState(
            parseIntSafe(boxCell.subsidiaryCode),
            parseIntSafe(boxCell.subsidiaryBoxCode),
            parseIntSafe(boxCell.subsidiaryCode),
            parseIntSafe(boxCell.subsidiaryBoxCode),
            1,
            boxCell.lockStatus,
            if (boxCell.isEmpty) 0 else 1,
            boxCell.badStatus,
            boxCell.isOverPay,
            0,
            if (boxCell.isMyRent) 1 else 0,
            if (boxCell.isMyPact) 1 else 0,
            parseIntSafe(boxCell.cellSN),
            parseIntSafe(boxCell.cellId).toString(),
            parseIntSafe(boxCell.cellTypeId),
            boxCell.isSelect,
            boxCell.cellHeightRate,
            boxCell.countDown,
            boxCell.relateOrderId,
            boxCell.relateOrderType,
            occupyIsSelfOrder = boxCell.isMyOrder
        )

        // Uses the same priority chain as updateBoxState: the first true branch sets the type, and
        // both isMyPact and pactStatus 2 lead to 1.
        boxState.statusType = when {
            boxCell.isMyRent ->  2
            boxCell.isMyPact -> 1
            boxCell.badStatus == 1 -> 3
            boxCell.lockStatus == 1 -> 4
            boxCell.pactStatus == 2 -> 1
            boxCell.preLockStatus == 1 -> 5
            else -> 0
        }
        // NewCellName is assigned after construction because it is not among the constructor
        // arguments used above.
        boxState.NewCellName = boxCell.newCellName
        boxStateList.add(boxState)

    }

    /**
     * Maps a screen cell's cellHeightRate to one lowercase letter: 1 to 10 give a to j, and 12 to
     * 27 give k to z. Any other value appends nothing and leaves no mark in the layout string.
     */
    private fun appendCellLetter(stringBuilder: StringBuilder, cellHeightRate: Int) {
        when (cellHeightRate) {
            1 -> stringBuilder.append("a")
            2 -> stringBuilder.append("b")
            3 -> stringBuilder.append("c")
            4 -> stringBuilder.append("d")
            5 -> stringBuilder.append("e")
            6 -> stringBuilder.append("f")
            7 -> stringBuilder.append("g")
            8 -> stringBuilder.append("h")
            9 -> stringBuilder.append("i")
            10 -> stringBuilder.append("j")
            12 -> stringBuilder.append("k")
            13 -> stringBuilder.append("l")
            14 -> stringBuilder.append("m")
            15 -> stringBuilder.append("n")
            16 -> stringBuilder.append("o")
            17 -> stringBuilder.append("p")
            18 -> stringBuilder.append("q")
            19 -> stringBuilder.append("r")
            20 -> stringBuilder.append("s")
            21 -> stringBuilder.append("t")
            22 -> stringBuilder.append("u")
            23 -> stringBuilder.append("v")
            24 -> stringBuilder.append("w")
            25 -> stringBuilder.append("x")
            26 -> stringBuilder.append("y")
            27 -> stringBuilder.append("z")
        }
    }
}

/** Callers pass callbacks of their own result type; the result is handed on unchanged. */
@Suppress("UNCHECKED_CAST")
private fun OnResultCallBack<*>.onSuccess(result: Any?) = (this as OnResultCallBack<Any?>).onSuccess(result)
