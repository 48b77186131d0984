/*
 * Relays the batch order generation response to an ExpressCallback, casting the success payload to
 * MQTTUploadOrderResult and passing coded errors through unchanged.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import callback.ExpressCallback
import com.brirafen.couriers.bean.mqttbean.MQTTUploadOrderResult
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class BatchGenerateOrderSubscriber(private val mCall: ExpressCallback) : BaseHttpSubscriber<Any?>() {

    /**
     * A null response is dropped, so mCall gets no call at all for it.
     */
    fun handleResult(response: MQTTUploadOrderResult?) {
        if (null != response) {
            mCall.onSuccess(response)
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        mCall.onError(code, errorMsg)
    }

    override fun onSuccess(o: Any?) {
        handleResult(o as MQTTUploadOrderResult?)
    }
}
