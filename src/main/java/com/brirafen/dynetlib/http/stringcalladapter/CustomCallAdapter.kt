/*
 * Hands Retrofit a CallAdapter that wraps each Call in a CustomCall and reports responseType for
 * body conversion.
 */
package com.brirafen.dynetlib.http.stringcalladapter

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * @ClassName CustomCallAdapter  把Retrofit的Call包成CustomCall
 **/
class CustomCallAdapter<R>(private val responseType: Type) : CallAdapter<R, CustomCall<R>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): CustomCall<R> {
        return CustomCall(call)
    }
}
