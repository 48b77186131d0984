/*
 * Builds and sends the parcel intake requests: storing a parcel, listing a recipient's parcels by
 * shelf or by smart box, lighting a shelf, and looking up the courier company for a tracking
 * number. Each method starts from the login headers of RequestParams and adds its own fields. It
 * then passes the map through ParamSigner.sign or RequestBodyBuilder.buildRequestBody with the app
 * channel, and hands the call to HttpApiHelper.commitHttpRequest. The nested subscribers forward
 * onSuccess and onError unchanged to the caller's ExpressCallback, so results arrive through that
 * callback and not as return values.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.ocr.bean.OcrOrderDetail
import request.ParamSigner
import request.RequestBodyBuilder
import orderinfo.OrderInfo2
import callback.ExpressCallback

/**
 * 快递入库相关请求集合类
 *
 */
class ExpressRequests {

    //入库 接口
    fun expressIn(
        selectStationId: String,
        order: OrderInfo2,
        callback: ExpressCallback?
    ) {
        // Copies the login headers into a HashMap<String, Any> so they can sit beside non-string
        // values such as IsForce; each key is cast to String on the way.
        val map: HashMap<String, Any> = HashMap()
        val userParams = RequestParams.getLoginHeaders(MyApplication.getInstance())
        for ((key, value) in userParams) {
            map[key as String] = value
        }
        // Nullable order fields are sent as empty strings, so every key is present in the request;
        // IsForce and SmsType are put as they are.
        map["ShelfNo"] = order.shelfNo ?: ""
        map["ExpressNo"] = order.expressNo ?: ""
        map["ReceiverMobile"] = order.receiverMobile ?: ""
        map["ExpressCompanyId"] = order.expressCompanyId ?: ""
        map["IsForce"] = order.isForce
        map["PhotoUrl"] = order.photoUrl ?: ""
        map["SmsType"] = order.smsType
        map["PhoneSource"] = order.phoneSource ?: ""
        map["OutName"] = order.outName ?: ""
        map["SelectStationId"] = selectStationId

        // Storing and shelf-light calls use the app API service with a signed map, while the query
        // methods use the short API service.
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService()
                .expressIn(ParamSigner.sign(map, RequestParams.getAppChannel()) as Map<String, Any>)
        ).subscribe(ExpressInSubscriber(callback))
    }

    //按货架搜索包裹接口
    fun queryMultiplePackagesByShelf(
        mobile: String,
        type: Int,
        stationOrBoxId: String?,
        callback: ExpressCallback
    ) {
        // Values are written straight into the map returned by getLoginHeaders; Type is sent as
        // text, so type 2 becomes "2".
        val map = RequestParams.getLoginHeaders(MyApplication.getInstance())
        map["Type"] = type.toString()
        map["ReceiverMobile"] = mobile
        // Type 1 sends the id as SmartBoxSn and any other type sends it as SelectStationId, so
        // only one of the two keys is set.
        if (type == 1) {
            map["SmartBoxSn"] = stationOrBoxId
        } else {
            map["SelectStationId"] = stationOrBoxId
        }
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getShortApiService()
                .getMultiplePackagesByShelf(
                    RequestBodyBuilder.buildRequestBody(
                        map,
                        RequestParams.getAppChannel()
                    )
                )
        ).subscribe(ShelfPackagesSubscriber(callback))
    }

    //按智能柜搜索包裹接口
    fun queryMultiplePackagesBySmartBox(
        mobile: String,
        type: Int,
        stationId: String?,
        smartBoxSn: String,
        callback: ExpressCallback
    ) {
        // Calls the same getMultiplePackagesByShelf endpoint as the shelf query and differs only
        // in the keys it sets and the subscriber it uses.
        val map = RequestParams.getLoginHeaders(MyApplication.getInstance())
        map["Type"] = type.toString()
        map["ReceiverMobile"] = mobile
        if (type == 1) {
            map["SmartBoxSn"] = stationId
        } else {
            map["SmartBoxSn"] = smartBoxSn
            map["SelectStationId"] = stationId
        }
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getShortApiService()
                .getMultiplePackagesByShelf(
                    RequestBodyBuilder.buildRequestBody(
                        map,
                        RequestParams.getAppChannel()
                    )
                )
        ).subscribe(SmartBoxPackagesSubscriber(callback))
    }

    //点亮货架 接口
    fun showShelfLight(
        shelfBar: String,
        selectStationId: String,
        callback: ExpressCallback? = null
    ) {
        // Same header copy as expressIn; only the shelf code and the station id are added.
        val map: HashMap<String, Any> = HashMap()
        val userParams = RequestParams.getLoginHeaders(MyApplication.getInstance())
        for ((key, value) in userParams) {
            map[key as String] = value
        }
        map["ShelfNo"] = shelfBar
        map["SelectStationId"] = selectStationId
        // callback defaults to null and ShowShelfLightSubscriber checks for null, so the request
        // can be sent without listening for its result.
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getAppApiService()
                .showShelfLight(ParamSigner.sign(map, RequestParams.getAppChannel()) as Map<String, Any>)
        ).subscribe(ShowShelfLightSubscriber(callback))
    }

    //获取快递公司 接口
    fun queryExpressCompany(
        bar: String,
        expressInType: Int,
        isPrimaryOcr: Boolean,
        detail: OcrOrderDetail?,
        callback: ExpressCallback
    ) {
        // The header map is cast to HashMap<String, Any?> so nullable values such as the OCR
        // detail can be added later.
        val map = RequestParams.getLoginHeaders(MyApplication.getInstance()) as HashMap<String, Any?>
        map["ExpressNo"] = bar
        map["ExpressInType"] = expressInType.toString()
        val bean = SettingBean.getInstance(MyApplication.getInstance())
        // IsSendSms is added only when the privacy order detection setting is on; otherwise the
        // key is absent rather than "false".
        if (bean.isEnablePrivacyOrderDetect()) {
            map["IsSendSms"] = "true"
        }
        val map2: HashMap<String, Any?> = HashMap(map)
        // isPrimaryOcr true gives OcrType "1" and false gives "2"; detail may be null and is put
        // as it is.
        map2["OcrType"] = if ((isPrimaryOcr)) "1" else "2"
        map2["OcrOrderDetail"] = detail
        LogUtils3.logWithStack("query_express", "碰库流程")
        // Only the copy map2, with the OCR fields, is signed and sent; the result is cast back to
        // HashMap for getExpressCompanyByExpressNo1.
        val map1 = ParamSigner.sign(
            map2,
            RequestParams.getAppChannel()
        ) as HashMap<String, Any?>
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().getShortApiService()
                .getExpressCompanyByExpressNo1(map1)
        ).subscribe(ExpressCompanySubscriber(callback))
    }


    //入库 请求回调
    class ExpressInSubscriber(private val callback: ExpressCallback?) :
        BaseHttpSubscriber<ResponseBooleanBean>() {
        /**
         * The callback is nullable, so both success and error are dropped without notice when the
         * caller passes null.
         */
        override fun onSuccess(t: ResponseBooleanBean) {
            callback?.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback?.onError(code, errorMsg)
        }
    }

    //按货架搜索包裹 请求回调
    class ShelfPackagesSubscriber(private val callback: ExpressCallback) :
        BaseHttpSubscriber<List<Any>>() {
        /**
         * The list is passed through as List<Any>, so the callback has to know the element type.
         */
        override fun onSuccess(t: List<Any>) {
            callback.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }
    }

    //按智能柜搜索包裹 请求回调
    class SmartBoxPackagesSubscriber(private val callback: ExpressCallback) :
        BaseHttpSubscriber<List<Any>>() {
        override fun onSuccess(t: List<Any>) {
            callback.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }
    }

    //点亮货架 请求回调
    class ShowShelfLightSubscriber(private val callback: ExpressCallback?) :
        BaseHttpSubscriber<ResponseBooleanBean>() {
        /**
         * Null-safe like ExpressInSubscriber, matching the optional callback of showShelfLight.
         */
        override fun onSuccess(t: ResponseBooleanBean) {
            callback?.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback?.onError(code, errorMsg)
        }
    }

    //获取快递公司 请求回调
    class ExpressCompanySubscriber(private val callback: ExpressCallback) :
        BaseHttpSubscriber<ExpressAndPhoneBean?>() {
        /**
         * The response type is nullable, so the callback may receive null on success.
         */
        override fun onSuccess(t: ExpressAndPhoneBean?) {
            callback.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }
    }

}
