/*
 * Wraps a Retrofit Call; get() runs it synchronously and returns the response body.
 */
package com.brirafen.dynetlib.http.stringcalladapter

import java.io.IOException

import retrofit2.Call

/**
 * @ClassName CustomCall
 **/
class CustomCall<R>(private val call: Call<R>) {
    @Throws(IOException::class)
    fun get(): R? {
        return call.execute().body()
    }
}
