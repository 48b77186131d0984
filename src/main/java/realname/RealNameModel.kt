/*
 * Fetches real-name details for an order over HTTP and passes the outcome to the caller's
 * callback. The parameter map becomes a request body built with the app channel. That body is sent
 * through the app API service, and the resulting observable is subscribed with a subscriber that
 * forwards success or error unchanged.
 */
package realname

import android.content.Context
import base.BaseApi
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.RealNameDetailsBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import request.RequestBodyBuilder

class RealNameModel(context: Context) : BaseApi(context), RealNameApi {


    override fun requestRealName(params: Map<String, String>, onResultCallBack: OnResultCallBack<RealNameDetailsBean>) {
        val requestBody = RequestBodyBuilder.build(params, RequestParams.appChannel())
        val realNameObservable = HttpApiHelper.instance.getAppApiService()
            .realNameDetails(requestBody)

        HttpApiHelper.commitHttpRequest(realNameObservable).subscribe(RealNameCallbackSubscriber(onResultCallBack))

    }

    /**
     * The model keeps no state of its own, so there is nothing to release.
     */
    override fun release() {

    }

    /**
     * A nested Kotlin class is static, so the subscriber holds only the callback and no reference
     * to the model.
     */
    class RealNameCallbackSubscriber(private val onResultCallBack: OnResultCallBack<RealNameDetailsBean>) :
        BaseHttpSubscriber<RealNameDetailsBean>() {
        override fun onSuccess(t: RealNameDetailsBean) {
            onResultCallBack.onSuccess(t)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            onResultCallBack.onError(errorCode, errorMsg)
        }

    }

}
