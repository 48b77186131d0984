/*
 * Turns a list of SDK recognition results into an OcrOrderDetail by routing each non-empty result,
 * chosen by its name, into one of the detail's lists together with its detection score. resetList
 * runs first so the lists exist, since every add goes through a null-safe call that would
 * otherwise drop the value. A waybill number is held aside and used only when no barcode was
 * recognised. Each result and the filled detail are written to ScanDebugLog.
 */
package com.brirafen.ocr.baidu.v2

import android.text.TextUtils

import com.baidu.vis.ocrgve.OcrgvesdkResponse
import com.brirafen.ocr.bean.OcrOrderDetail
import com.brirafen.ocr.bean.OcrResponse
import com.google.gson.Gson

object OcrDetailBuilder {

    /**
     * On an empty list the detail comes back with five empty lists and nothing is logged.
     */
    fun buildOrderDetail(responses: ArrayList<OcrgvesdkResponse>): OcrOrderDetail {
        val orderDetail = OcrOrderDetail()
        orderDetail.resetList()
        if (responses.size > 0) {
            // Keeps only the last waybill_number seen; for example, waybill results "A" then "B"
            // leave "B".
            var singleCode: OcrResponse? = null
            for (response in responses) {
                ScanDebugLog.log(
                    "scan_baidu_fliter", "扫码结果:${response.name}->${response.result}; (${response.detScore})"
                )
                // Results with null or empty text are skipped before any name is matched.
                if (!TextUtils.isEmpty(response.result)) {
                    // Names with empty branches, and names not listed at all, are accepted but
                    // nothing is stored for them.
                    when (response.name) {
                        //公司Logo
                        "logo" -> {}

                        //收件人
                        "recipient_name" -> {
                            // Repeated names append, so a list may hold several candidates in
                            // arrival order.
                            orderDetail.RecipientName?.add(OcrResponse(response.result, response.detScore))
                        }

                        //收件人手机号
                        "recipient_phone" -> {
                            orderDetail.RecipientPhoneNumber?.add(OcrResponse(response.result, response.detScore))
                        }

                        //收件人地址
                        "recipient_addr" -> {
                            orderDetail.RecipientAddress?.add(OcrResponse(response.result, response.detScore))
                        }

                        //扫码-条形码
                        "bar_code" -> {
                            orderDetail.ExpressNumbersBarcode?.add(OcrResponse(response.result, response.detScore))
                        }

                        //扫码-获取快递单号
                        "waybill_number" -> {
                            singleCode = OcrResponse(response.result, response.detScore)
                        }
                        //扫码-商品名称List
                        "commodity_list" -> {}
                        "virtual_number" -> {
                            //收件虚拟面单
                            orderDetail.VirtualFaceSingles?.add(
                                OcrResponse(
                                    response.result, response.detScore
                                )
                            )
                        }

                        "qr_code" -> {}

                        "sender_addr" -> {}

                        "sender_name" -> {}

                        "sender_phone" -> {}

                        "is_virtual_number" -> {
                            //是否虚拟面单
                        }

                        "main_detect" -> {}

                        "main_detect_score" -> {}

                        "virtual_number_last4" -> {}
                        "three_segment_code" -> {}
                    }
                }
            }
            // 没有条形码时用运单号补充
            if (orderDetail.ExpressNumbersBarcode.isNullOrEmpty() && singleCode != null) {
                // For example, no bar_code result plus a waybill_number "123" gives
                // ExpressNumbersBarcode = [("123", score)]; if any bar_code was stored, the
                // waybill value is dropped.
                orderDetail.ExpressNumbersBarcode?.add(singleCode)
            }
            // The whole detail is serialised with a new Gson instance on each call.
            ScanDebugLog.log(
                "scan_baidu_fliter", "填充完成:${Gson().toJson(orderDetail)}"
            )
        }
        return orderDetail
    }
}
