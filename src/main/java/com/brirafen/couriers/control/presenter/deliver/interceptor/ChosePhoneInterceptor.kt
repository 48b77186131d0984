/*
 * Reports the waybill's receiver phone to the caller and resolves OCR phone candidates, taking the
 * waybill stored under "expressInfo" in the chain map and always passing the chain on. A known
 * receiver mobile is pushed through updatePhoneCallback first. Then only the first OCR candidate
 * is checked: a perfect score with a valid number is pushed as a second update. Otherwise the
 * whole candidate list goes to showInterceptorCallback. Both callbacks run on the main dispatcher.
 */
package com.brirafen.couriers.control.presenter.deliver.interceptor

import android.text.TextUtils

import com.brirafen.courier.db.bean.ExpressAndPhoneBean
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.couriers.utils.InputValidator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChosePhoneInterceptor(
    val updatePhoneCallback: (String, String, String?, String?) -> Unit,
    val showInterceptorCallback: suspend (String, List<OCRValidData>) -> Unit
) : DeliverInterceptor() {
    override suspend fun intercept(chain: Chain): Chain {
        // A missing or null entry fails the elvis and throws, so an earlier step must have stored
        // the waybill under this key.
        val expressInfo =
            chain.map["expressInfo"] as ExpressAndPhoneBean? ?: throw Exception("运单信息获取失败")
        if (!TextUtils.isEmpty(expressInfo.receiverMobile)) {
            withContext(Dispatchers.Main) {
                updatePhoneCallback.invoke(
                    expressInfo.receiverMobile,
                    expressInfo.smsType,
                    expressInfo.phoneSource?.toString(),
                    expressInfo.outName
                )
            }

        }
        val ocrValidDatas = expressInfo.ocrValidDatas
        if (ocrValidDatas != null && ocrValidDatas.isNotEmpty()) {
            val ocrValidData = ocrValidDatas[0]
            // Only the first candidate is checked, and only a score of exactly 100 counts. A score
            // of 99 with a valid number still opens the chooser.
            if (ocrValidData.score == 100 && InputValidator.isPhoneNumber(ocrValidData.phone)) {
                withContext(Dispatchers.Main) {
                    // This may follow the receiver-mobile update above, so the OCR phone, with sms
                    // type "0", is the last value the caller receives.
                    updatePhoneCallback.invoke(
                        ocrValidData.phone!!,
                        "0",
                        expressInfo.phoneSource?.toString(),
                        ocrValidData.userName
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    // A null receiver mobile is passed as an empty string.
                    showInterceptorCallback.invoke(expressInfo.receiverMobile ?: "", expressInfo.ocrValidDatas)
                }
            }
        }
        // Never returns null, so this step cannot stop the chain.
        return chain
    }
}
