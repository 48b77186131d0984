/*
 * Retrofit call-adapter factory that claims only service methods returning CustomCall; any other
 * return type gets null, so Retrofit asks the next factory.
 */
package com.brirafen.dynetlib.http.stringcalladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * @ClassName CustomCallAdapterFactory
 **/
class CustomCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        fun create(): CustomCallAdapterFactory {
            return CustomCallAdapterFactory()
        }
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != CustomCall::class.java) {
            return null
        }
        if (returnType is ParameterizedType) {
            // For CustomCall<User>, the upper bound of the first type argument, User, goes to
            // CustomCallAdapter; a raw CustomCall gets null.
            val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
            return CustomCallAdapter<Any>(observableType)
        }
        return null
    }
}
