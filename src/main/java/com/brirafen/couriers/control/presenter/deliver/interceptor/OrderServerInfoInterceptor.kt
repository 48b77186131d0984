/*
 * Requests the waybill from the server using the chain's order number and any OCR order detail,
 * then stores the result under "expressInfo". The phone and company interceptors read it from
 * there and throw without it.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.ocr.bean.OcrOrderDetail

/**
 * 请求服务器运单信息拦截器
 *
 */
class OrderServerInfoInterceptor(private val requestExpressCallback: suspend (String?, OcrOrderDetail?) -> ExpressAndPhoneBean?) :
    DeliverInterceptor() {
    override suspend fun intercept(chain: Chain): Chain? {
        var ocrOrder: OcrOrderDetail? = null
        // A missing key yields null. A wrong type is swallowed, so the request still goes out
        // without OCR detail.
        try {
            ocrOrder = chain.map["ocrOrderDetail"] as OcrOrderDetail?
        } catch (e: Exception) {
        }
        val expressInfo = requestExpressCallback.invoke(chain.orderNo, ocrOrder)
        LogUtils3.debugTagged("newOrder","服务器订单信息拦截器:$expressInfo")
        if (expressInfo == null) {
            // A null response fails the whole chain instead of leaving the key unset.
            throw Exception("运单信息获取失败")
        } else {
            chain.map["expressInfo"] = expressInfo
        }
        return chain
    }
}
