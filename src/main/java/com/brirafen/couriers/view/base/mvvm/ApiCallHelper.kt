/*
 * Runs a Retrofit call synchronously and reports its outcome through two optional callbacks.
 * executeCall turns a non-2xx HTTP status into an HttpException, then unwrapResponse either
 * returns the body's data or throws an ApiException carrying a numeric code. Any exception raised
 * while executing or unwrapping goes to handleError, which maps it to a code and message for
 * onError, and the 4001 code also tells DyRequestApi that the token has expired.
 */
package com.brirafen.couriers.view.base.mvvm

import android.net.ParseException
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.courier.net.execption.ApiException
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import org.json.JSONException
import retrofit2.Call
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * <pre>
 *     desc   : 请求结果统一处理工具类
 * </pre>
 */
internal object ApiCallHelper {

    /**
     * call.execute() blocks the calling thread until the response arrives, so callers must be off
     * the main thread; at most one of the two callbacks runs per call.
     */
    fun <T> executeCall(call: Call<HttpResponse<T>>, onSuccess: ((T) -> Unit)?, onError: ((Int, String) -> Unit)?) {
        val result: T?
        try {
            val httpResponse = call.execute()
            if (!httpResponse.isSuccessful) {
                throw HttpException(httpResponse)
            }
            // A null body fails the !! and is reported by handleError's final branch as 5004.
            val response = httpResponse.body()!! as HttpResponse<T>
            result = unwrapResponse(response)
        } catch (e: Exception) {
            handleError(e, onError)
            return
        }

        // onSuccess runs outside the try, so an exception thrown by the callback reaches the
        // caller instead of onError.
        onSuccess?.invoke(result!!)

    }


    /**
     * Response codes 401, 403 and 406 all collapse to 4001, any other failure code passes through
     * unchanged (500 becomes ApiException(500, message)), and a successful response whose data is
     * null throws 5001.
     */
    fun <T> unwrapResponse(response: HttpResponse<T>): T {
        if (response.isSuccessful) {
            if (response.data == null) {
                throw ApiException(
                    5001,
                    response.message
                )
            }
            return response.data
        } else if (response.code != 401 && response.code != 403 && response.code != 406) {
            throw ApiException(response.code, response.message)
        } else {
            throw ApiException(4001, response.message)
        }
    }




    /**
     * 统一处理异常
     */
    fun handleError(e: Exception, onError: ((Int, String) -> Unit)?) {
        e.printStackTrace()
        if (e is ApiException) {
            onError?.invoke(e.resultCode, e.message ?: "")
            if (e.resultCode == 4001) {

                DyRequestApi.INSTANCE.jwtTokenExpired()
            }
        } else if (e is HttpException) {
            // Only HTTP 401 maps to 4001; any other HTTP status, such as 404, is reported as 5002
            // with the network message.
            if (e.code() == 401) {
                onError?.invoke(
                    4001,
                    "登录状态过期,请重新登录"
                )
                DyRequestApi.INSTANCE.jwtTokenExpired()
            } else {
                onError?.invoke(
                    5002,
                    "请求失败,请检查您的网络状态"
                )
            }
        } else if (e is ConnectException || e is UnknownHostException) {
            onError?.invoke(
                5002,
                "请求失败,请检查您的网络状态"
            )
        } else if (e is InterruptedIOException) {
            onError?.invoke(
                5003,
                "请求超时,请稍后重试"
            )
        } else if (e is SocketTimeoutException) {
            onError?.invoke(
                5003,
                "请求超时,请稍后重试"
            )
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            onError?.invoke(
                5004,
                "请求数据出错,请稍后重试"
            )
        } else if (e is EOFException) {
            onError?.invoke(
                5004,
                "请求异常,请稍后重试"
            )
        } else if (e is IllegalStateException) {
            onError?.invoke(
                5004,
                "请求数据出错,请稍后重试"
            )
        } else {
            //其它错误统一处理
            onError?.invoke(
                5004,
                "请求异常,请稍后重试"
            )
        }
    }
}
