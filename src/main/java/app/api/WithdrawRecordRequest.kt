/*
 * Loads one page of withdrawal records and relays the resulting list, or the error code and
 * message, to the caller's callback.
 */
package app.api

import android.content.Context
import base.BaseApi
import app.callback.ReceiveRequestApi
import request.RequestBodyBuilder
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class WithdrawRecordRequest(context: Context?) : BaseApi(context), ReceiveRequestApi {
    override fun fetchWithdrawRecords(page: Int, call: OnResultCallBack<Any?>) {
        val requestParams = RequestParams.getLoginHeaders(context)
        // The page number is sent as a string, so page 2 becomes "2", and it is added to the login
        // headers before the body is built with the app channel.
        requestParams["Page"] = page.toString()
        val add = RequestParams.getAppChannel()
        val body = RequestBodyBuilder.build(requestParams,add)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().withdrawalRecordList(body)).subscribe(WithdrawRecordSubscriber(call))
    }

    override fun release() {

    }

    /**
     * Success passes the List through without checking its element types.
     */
    class WithdrawRecordSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<List<*>>() {
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(t: List<*>) {
            callback.onSuccess(t)
        }

    }

}
