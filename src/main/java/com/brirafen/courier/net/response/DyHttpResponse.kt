package com.brirafen.courier.net.response

import com.brirafen.courier.net.execption.ApiException
import io.reactivex.ObservableTransformer

/**
 * Fails the stream with ApiException on a non-success response, or with code 5001 when data is
 * null, so downstream only sees non-null data.
 */
inline fun <T> dataParseTransformer(): ObservableTransformer<DyJavaHttpResponse<T>, T> {

    return ObservableTransformer { upstream ->
        upstream.map { response ->
            if (!response.isSuccessful) {
                throw ApiException(response.code, response.msg ?: "")
            } else if (response.data == null) {
                throw ApiException(5001, response.msg ?: "无数据")
            }
            return@map response.data
        }
    }

}
