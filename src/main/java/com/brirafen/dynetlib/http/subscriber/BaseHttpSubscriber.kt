/*
 * Adapts an RxJava Observer to OnResultCallBack. Each emitted item goes to onSuccess. Each failure
 * becomes a numeric code and a user-facing Chinese message passed to the two-argument onError. An
 * HTTP 401 or an ApiException with code 4001 also tells DyRequestApi that the token has expired.
 * The Disposable received in onSubscribe is kept so unSubscribe can cancel the stream.
 */
package com.brirafen.dynetlib.http.subscriber

import android.net.ParseException

import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.callback.OnResultCallBack
import com.brirafen.courier.net.execption.ApiException
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException

import java.io.EOFException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException

import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException

import org.json.JSONException

/**
 * @ClassName BaseHttpSubscriber
 **/
abstract class BaseHttpSubscriber<T> : Observer<T>, OnResultCallBack<T> {



    private fun dealWithException(e: Throwable) {
        // The when takes the first matching branch, so order decides the code: a ConnectException,
        // also a SocketException, maps to 5002, not 5003, and a SocketTimeoutException, an
        // InterruptedIOException, maps to 5003.
        when (e) {
            is ApiException -> {
                val message = if (e.message != null) e.message!! else ""
                onError(e.resultCode, message)
                // In both the 4001 and 401 paths the error callback fires before the token-expiry
                // notice.
                if (e.resultCode == 4001) {
                    DyRequestApi.INSTANCE.jwtTokenExpired()
                }

            }
            is HttpException -> {
                if (e.code() == 401) {
                    onError(4001, "登录状态过期,请重新登录")
                    DyRequestApi.INSTANCE.jwtTokenExpired()
                } else {
                    onError(5002, "请求失败,请检查您的网络状态")
                }
            }
            is ConnectException -> onError(5002, "请求失败,请检查您的网络状态")
            is UnknownHostException -> onError(5002, "请求失败,请检查您的网络状态")
            is InterruptedIOException -> onError(5003, "请求超时,请稍后重试")
            is SocketException -> onError(5003, "请求超时,请稍后重试")
            is JsonParseException -> onError(5004, "请求数据出错,请稍后重试")
            is JSONException -> onError(5004, "请求数据出错,请稍后重试")
            is ParseException -> onError(5004, "请求数据出错,请稍后重试")
            is EOFException -> onError(5004, "请求异常,请稍后重试")
            is IllegalStateException -> onError(5004, "请求数据出错,请稍后重试")
            is SSLException -> onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
            is SSLHandshakeException -> onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
            is SSLKeyException -> onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
            is SSLPeerUnverifiedException -> onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
            is SSLProtocolException -> onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
            else -> {
                // Unclassified errors whose message contains "ssl" or "SSL" still map to 5005.
                // Anything else maps to 5004 with its message, or with the class name when the
                // message is null.
                if (e.message != null && e.message!!.contains("ssl") || e.message != null && e.message!!.contains("SSL")) {
                    onError(5005, "ssl握手失败,请检查网络或系统时间是否正确")
                } else {
                    val message = if (e.message != null) e.message!! else e.javaClass.name
                    onError(5004, message)
                }
            }
        }
    }

    private var mDisposable: Disposable? = null

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
        mDisposable = d
    }


    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Only the first inner exception of a CompositeException is reported, because the loop
        // breaks after one pass; an empty list reports nothing.
        if (e is CompositeException) {
            for (error in e.exceptions) {
                dealWithException(error)
                break
            }
        } else {
            dealWithException(e)
        }
    }

    fun unSubscribe() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }
}
