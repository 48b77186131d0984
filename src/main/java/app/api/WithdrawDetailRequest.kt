/*
 * Fetches the detail of one withdrawal record by order id and passes the WithdrawInfoDetailBean,
 * or the error code and message, to the caller's callback.
 */
package app.api

import android.content.Context
import base.BaseApi
import app.callback.WithdrawDetailApi
import request.RequestBodyBuilder
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.WithdrawInfoDetailBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class WithdrawDetailRequest(context: Context?) : BaseApi(context), WithdrawDetailApi {
    override fun release() {

    }

    override fun queryWithdrawDetail(orderId: String, call: OnResultCallBack<Any?>) {
        val requestParams = RequestParams.getLoginHeaders(context)
        // OrderId is written straight into the map returned by getLoginHeaders, and that map is
        // then built into the body together with the app channel.
        requestParams["OrderId"] = orderId
        val add = RequestParams.getAppChannel()
        val body = RequestBodyBuilder.build(requestParams,add)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().getWithdrawalRecordDetail(body)).subscribe(WithdrawDetailSubscriber(call))
    }

    /**
     * Forwards both outcomes unchanged; the reply is parsed as a WithdrawInfoDetailBean.
     */
    class WithdrawDetailSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<WithdrawInfoDetailBean>(){
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(t: WithdrawInfoDetailBean) {
            callback.onSuccess(t)
        }
    }
}
