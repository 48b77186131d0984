/*
 * Relays the open-box-only response to an OnResultCallBack, casting the success payload to
 * ResponseBooleanBean and passing coded errors on unchanged.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class OnlyOpenBoxSubscriber(private val callBack: OnResultCallBack<Any?>) : BaseHttpSubscriber<Any?>() {

    /**
     * Reached from onSuccess; the callback receives the bean itself.
     */
    fun handleResult(bean: ResponseBooleanBean) {
        callBack.onSuccess(bean)
    }

    override fun onError(code: Int, errorMsg: String) {
        callBack.onError(code, errorMsg)
    }

    override fun onSuccess(o: Any?) {
        this.handleResult(o as ResponseBooleanBean)
    }

}
