/*
 * Requests a Qiniu token and submits image recognition uploads. Each method builds a body from the
 * caller's map and the app channel with RequestBodyBuilder.build, then subscribes a nested
 * subscriber that relays the reply to the callback. No token signing is done here, and the class
 * keeps no state beyond the context given to BaseApi.
 */
package app.api

import android.content.Context
import base.BaseApi
import app.callback.AccountRequestApi
import request.RequestBodyBuilder
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

class QiniuRequest(context: Context) : BaseApi(context), AccountRequestApi {

    /**
     * The map may be null and is passed to build as is; success delivers a QiniuBean from
     * getQiniuToken.
     */
    override fun fetchA(map: Map<*, *>?, onRequestCallBack: OnResultCallBack<Any?>) {
        val type = RequestParams.getAppChannel()
        val body = RequestBodyBuilder.build(map, type)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().getQiniuToken(body)).subscribe(QiniuTokenSubscriber(onRequestCallBack))

    }

    /**
     * Posts to uploadInfoImageRecognition; the callback receives a ResponseBooleanBean.
     */
    override fun fetchB(map: Map<*, *>?, onRequestCallBack: OnResultCallBack<Any?>) {
        val type = RequestParams.getAppChannel()
        val body = RequestBodyBuilder.build(map, type)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().uploadInfoImageRecognition(body)).subscribe(ImageRecognitionSubscriber(onRequestCallBack))
    }

    /**
     * Empty, as nothing is held between calls.
     */
    override fun release() {

    }

    /**
     * Forwards both outcomes unchanged, like QiniuTokenSubscriber.
     */
    class ImageRecognitionSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<ResponseBooleanBean>(){
        override fun onSuccess(t: ResponseBooleanBean) {
            callback.onSuccess(t)
        }

        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }
    }

    class QiniuTokenSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<QiniuBean>() {
        override fun onError(i: Int, s: String) {
            callback.onError(i, s)
        }

        override fun onSuccess(qiniuBean: QiniuBean) {
            callback.onSuccess(qiniuBean)
        }

    }

}
