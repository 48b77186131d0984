/*
 * Sends courier order requests through HttpApiHelper and relays each reply to a caller-supplied
 * OnResultCallBack. Every public method builds a payload, passes the service call to
 * HttpApiHelper.commitHttpRequest, and subscribes a nested subscriber typed to the expected
 * response; that subscriber forwards success and error unchanged. Three methods sign the caller's
 * map with a passed token and send it as a JSON RequestBody. getByUrl builds and signs its own map
 * from the login headers and the stored user token. getWithParams builds its body from the app
 * channel and uses the open API service rather than the app API service.
 */
package app.api

import android.content.Context
import base.BaseApi
import app.callback.ParcelRequestApi
import request.RequestBodyBuilder
import request.ParamSigner
import com.brirafen.courier.MyApplication
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import okhttp3.RequestBody
import java.util.HashMap

/**
 * Holds no state of its own; getByUrl reads the context kept by BaseApi to fetch the login
 * headers.
 */
class CourierOrderRequest(context: Context?) : BaseApi(context), ParcelRequestApi {

    /**
     * Params are signed with token before encoding, so only fields present at the sign call are
     * covered. Any field must be added before ParamSigner.sign.
     */
    override fun postJson(params: Map<*, *>, token: String, onResultCallBack: OnResultCallBack<Any?>) {
        val signed = ParamSigner.sign(params, token)
        val string = RequestBodyBuilder.encodeJson(signed)
        val body: RequestBody = RequestBodyBuilder.toRequestBody(string)
        // The reply is parsed as a ResponseBooleanBean and handed to the callback as is.
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().wxCourierRecover(body)).subscribe(WxCourierRecoverSubscriber(onResultCallBack))
    }

    /**
     * Same steps as postJson, but signs with ParamSigner.signWithToken and calls wxCourierOut;
     * success delivers a ResponseBooleanBean.
     */
    override fun postForm(params: Map<*, *>, token: String, onResultCallBack: OnResultCallBack<Any?>) {
        val signed = ParamSigner.signWithToken(params, token)
        val json = RequestBodyBuilder.encodeJson(signed)
        val body = RequestBodyBuilder.toRequestBody(json)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().wxCourierOut(body)).subscribe(WxCourierOutSubscriber(onResultCallBack))
    }

    /**
     * Signs with signWithToken like postForm but posts to getWxOrderList, so the callback's
     * success value is a List rather than a bean.
     */
    override fun putForm(params: Map<*, *>, token: String, onResultCallBack: OnResultCallBack<Any?>) {
        val signed = ParamSigner.signWithToken(params, token)
        val json = RequestBodyBuilder.encodeJson(signed)
        val body = RequestBodyBuilder.toRequestBody(json)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().getWxOrderList(body)).subscribe(WxOrderListSubscriber(onResultCallBack))
    }

    override fun getByUrl(orderid: String, onResultCallBack: OnResultCallBack<Any?>) {
        val userInfo = MyApplication.getInstance().getUserInfo()
        // The login headers are copied into a fresh String-keyed map so an extra field can be
        // added; each key is cast to String, so a header map holding a non-String key throws
        // ClassCastException here.
        val rawParams = RequestParams.getLoginHeaders(context)
        val params = HashMap<String, Any?>()
        for (key in rawParams.keys) {
            params[key as String] = rawParams[key]
        }
        // Added before signCopy is called, so the order id is part of what the signer receives.
        params["BusinessOrderId"] = orderid
        // The token comes from the stored user info, not from a parameter, and the signed map goes
        // straight to resendOrder with no JSON RequestBody.
        val signed = ParamSigner.signCopy(params, userInfo.token)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getAppApiService().resendOrder(signed as Map<String, Any>)).subscribe(ResendOrderSubscriber(onResultCallBack))
    }

    override fun getWithParams(param: Map<*, *>, onRequestCallBack: OnResultCallBack<Any?>) {
        // No token is used here: the body comes from the caller's map plus the app channel, and
        // the request goes through getOpenApiService.
        val type = RequestParams.getAppChannel()
        val body = RequestBodyBuilder.build(param, type)
        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().getOpenApiService().exitSend(body)).subscribe(ExitSendSubscriber(onRequestCallBack))
    }

    /**
     * Nothing to free, since no fields are kept and each subscriber is handed straight to
     * subscribe.
     */
    override fun release() {

    }

    /**
     * Each nested subscriber only forwards onError and onSuccess to the wrapped callback; its type
     * parameter fixes what onSuccess receives, here the ResponseBooleanBean from wxCourierOut.
     */
    class WxCourierOutSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<ResponseBooleanBean>() {
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code,errorMsg)
        }

        override fun onSuccess(t: ResponseBooleanBean) {
            callback.onSuccess(t)
        }

    }

    /**
     * Used by getWithParams; success delivers an ExitBean from exitSend.
     */
    class ExitSendSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<ExitBean>() {
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(t: ExitBean) {
            callback.onSuccess(t)
        }
    }


    /**
     * Used by getByUrl for resendOrder.
     */
    class ResendOrderSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<ResponseBooleanBean>() {
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code,errorMsg)
        }

        override fun onSuccess(t: ResponseBooleanBean) {
            callback.onSuccess(t)
        }

    }

    /**
     * Used by postJson for wxCourierRecover.
     */
    class WxCourierRecoverSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<ResponseBooleanBean>() {
        override fun onError(code: Int, errorMsg: String) {
            callback.onError(code,errorMsg)
        }

        override fun onSuccess(t: ResponseBooleanBean) {
            callback.onSuccess(t)
        }

    }

    /**
     * Used by putForm; success passes the whole List on without checking its element types.
     */
    class WxOrderListSubscriber(private val callback: OnResultCallBack<Any?>) : BaseHttpSubscriber<List<*>>() {
        override fun onError(i: Int, s: String) {
            callback.onError(i,s)
        }

        override fun onSuccess(list: List<*>) {
            callback.onSuccess(list)
        }

    }

}
