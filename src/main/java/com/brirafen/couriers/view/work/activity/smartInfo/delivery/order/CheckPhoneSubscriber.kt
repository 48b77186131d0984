/*
 * Relays the phone-check response to an OnResultCallBack, casting the success payload to
 * ValidMobileDeliveryBean and passing coded errors on with their message.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import com.brirafen.courier.db.bean.ValidMobileDeliveryBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class CheckPhoneSubscriber(private val back: OnResultCallBack<Any?>) : BaseHttpSubscriber<Any?>() {

    fun handleResult(resultBean: ValidMobileDeliveryBean?) {
        back.onSuccess(resultBean!!)
    }

    /**
     * Prints the stack trace, then leaves the throwable to the base subscriber's own handling.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        super.onError(e)
    }

    override fun onSuccess(o: Any?) {
        this.handleResult(o as ValidMobileDeliveryBean?)
    }

    override fun onError(code: Int, msg: String) {
        back.onError(code, "" + msg)
    }


}
