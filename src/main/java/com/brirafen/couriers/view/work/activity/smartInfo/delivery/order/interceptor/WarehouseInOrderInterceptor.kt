/*
 * Runs two blocking execute() calls for the scanned number in the Chain. First, a status check
 * rejects numbers already arrived and, when settings demand it, non-package numbers not yet
 * arrived. Second, a signed express-company lookup stores its unwrapped result in chain.data. An
 * OrderException passes through untouched, while any other failure is rewrapped as an
 * EXPRESS_COMPANY OrderException.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.interceptor

import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.ApiCallHelper
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.CheckAccessEnum
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.PreHandlerExpressOrderResult
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.exception.OrderException
import com.brirafen.courier.net.execption.ApiException

import request.ParamSigner
import request.RequestBodyBuilder

/**
 * Description: 判断是否重复入库并查询快递公司
 */
class WarehouseInOrderInterceptor : OrderInterceptor {
    //是否必须先做到站
    private val isMustArrivalByNormal: Boolean by lazy {
        // Read once on first use, then fixed for this interceptor's lifetime; the same holds for
        // the privacy setting below.
        SettingBean.getInstance(MyApplication.getApplication()).isMustArrivalByNormal
    }

    //是否开启隐私件检测
    private val isEnablePrivacyOrderDetect: Boolean by lazy {
        SettingBean.getInstance(MyApplication.getApplication()).isEnablePrivacyOrderDetect
    }

    override fun intercept(chain: Chain): Chain {
        LogUtils3.debugTagged(
            "multi_expressin_server",
            " 开始处理订单: 判断拦截中"
        )
        val info = MyApplication.getApplication().userInfo
        try {
            //判断是否重复订单
            val statusParams = RequestParams.getBaseParamsHaveUserInfo(MyApplication.getApplication())
            statusParams["ExpressNo"] = chain.bar
            // A missing key gives toString() of null, so the literal text "null" is sent.
            statusParams["ExpressInType"] = chain.map["ExpressInType"].toString()
            statusParams["SelectStationId"] = chain.map["SelectStationId"].toString()

            statusParams["Version"] = "1"
            val statusBody = RequestBodyBuilder.create(statusParams, RequestParams.getAppChannel())
            val isExpressInCall = HttpApiHelper.instance
                .getShortApiService()
                .getStatus(statusBody)
            // The non-null assertion turns an empty body into a NullPointerException, which the
            // generic catch below rewraps.
            val isExpressInBean = ApiCallHelper.unwrapResponse(isExpressInCall.execute().body()!!)

            if (isExpressInBean.isArrive) { // 入库失败，重复入库
                throw  OrderException(
                    PreHandlerExpressOrderResult(
                        false, CheckAccessEnum.REPEAT_IN_WAREHOUSE,
                        "入库失败，重复入库", -10001, isExpressInBean
                    )
                )
            }
            // isArrive is already false here, since the check above threw on true. So this rejects
            // a number that is not package-format whenever arrival must come first.
            if (!InputValidator.matchesPackageFormat(chain.bar)
                && isMustArrivalByNormal && !isExpressInBean.isArrive
            ) { // 必须要先判断是否到站
                throw  OrderException(
                    PreHandlerExpressOrderResult(
                        false, CheckAccessEnum.REPEAT_IN_WAREHOUSE,
                        "请先做到站", 10, isExpressInBean
                    )
                )
            }

            val params1 = RequestParams.buildAllBaseParamsObject()
            params1["ExpressNo"] = chain.bar.toString()
            params1["ExpressInType"] = chain.map["ExpressInType"].toString()
            if (isEnablePrivacyOrderDetect) {//隐私件检测
                params1["IsSendSms"] = "true"
            }
            //OCR识别的类型和识别到的信息
            params1["OcrType"] = chain.map["ocrType"] ?: "1"
            //OCR识别的类型和识别到的信息
            val ocrOrderDetail = chain.map["ocrOrderDetail"]
            // ocrType falls back to "1" when absent, and ocrOrderDetail is sent only when present.
            if (null != ocrOrderDetail) {
                params1["OcrOrderDetail"] = ocrOrderDetail
            }
            // A missing MainDeviceSn is sent as the text "null".
            params1["DeviceSn"] = "" + chain.map["MainDeviceSn"]

            params1["ExpressId"] = info.expressId.toString()
            val selectStationId = chain.map["SelectStationId"]
            // Here a missing or empty station id is left out, whereas the status request always
            // sent its string form.
            if (null != selectStationId && selectStationId != "") {
                params1["SelectStationId"] = selectStationId.toString()
            }
            params1["Version"] = "1"
            // Signed with the user's token once all parameters are in place.
            val params = ParamSigner.sign(params1, info.token)

            LogUtils3.debugTagged(
                "multi_expressin_server",
                "开始碰库"
            )
            val call = HttpApiHelper.instance
                .getShortApiServiceJava()
                .QueryExpressCompanyByExpressNo2(params as Map<String, Any>)
            val result = call.execute().body()!!

            val data = ApiCallHelper.unwrapResponse(result)
            // Storing this result is the only change this interceptor makes to the chain.
            chain.data = data
        } catch (e: OrderException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils3.debugTagged(
                "multi_expressin_server",
                "碰库错误: $e"
            )
            // An ApiException keeps its message (or a fallback) and its resultCode. Any other
            // error gets a rescan message and code 0.
            throw  OrderException(
                PreHandlerExpressOrderResult(
                    false, CheckAccessEnum.EXPRESS_COMPANY,
                    if (e is ApiException) e.message ?: "快递公司接口异常" else "请重新扫描一次",
                    if (e is ApiException) e.resultCode else 0,
                    null
                )
            )
        }
        return chain

    }

}
