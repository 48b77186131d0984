/*
 * Relays the result of the append-order confirm request to an OnResultCallBack: the success
 * payload is cast to ResponseBooleanBean and passed on, and coded errors go through with their
 * message.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class AppendOrderSubscriber(private val back: OnResultCallBack<Any?>) : BaseHttpSubscriber<Any?>() {

    fun handleResult(resultBean: ResponseBooleanBean?) {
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
        this.handleResult(o as ResponseBooleanBean?)
    }

    override fun onError(code: Int, msg: String) {
        back.onError(code, "" + msg)
    }


}
