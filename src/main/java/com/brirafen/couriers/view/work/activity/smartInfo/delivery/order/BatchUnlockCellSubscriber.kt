/*
 * Relays the batch unlock response to an ExpressCallback: a ResponseBooleanBean payload goes to
 * onSuccess and coded errors go to onError unchanged.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import callback.ExpressCallback
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

/**
 * 批量开箱的回调
 */
class BatchUnlockCellSubscriber(private val mCall: ExpressCallback) : BaseHttpSubscriber<Any?>() {

    /**
     * A null result is dropped, so mCall is not called for it.
     */
    fun handleResult(result: ResponseBooleanBean?) {
        if (null != result) {
            mCall.onSuccess(result)
        }
    }

    override fun onError(code: Int, errorMsg: String) {
        mCall.onError(code, errorMsg)
    }

    override fun onSuccess(o: Any?) {
        handleResult(o as ResponseBooleanBean?)
    }
}
