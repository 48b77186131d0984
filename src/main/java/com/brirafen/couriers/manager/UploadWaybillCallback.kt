/*
 * Receives the waybill multipart upload's response and only logs it, the server message on success
 * or the error message on failure. The tag is the same one ScanCodeToAliPayManager uses, and
 * nothing is fed back into the upload status map.
 */
package com.brirafen.couriers.manager

import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

private const val TAG = "ScanCodeToAliPayManager"

class UploadWaybillCallback : BaseHttpSubscriber<ResponseBooleanBean>() {
    fun handleWaybillResponse(t: ResponseBooleanBean) {
        LogUtils3.debugTagged(TAG, "uploadWaybill:${t.excuteMsg}")
    }

    override fun onSuccess(t: ResponseBooleanBean) {
        handleWaybillResponse(t)
    }

    override fun onError(code: Int, errorMsg: String) {
        LogUtils3.debugTagged(TAG, "uploadWaybill onError:$errorMsg")
    }


}
