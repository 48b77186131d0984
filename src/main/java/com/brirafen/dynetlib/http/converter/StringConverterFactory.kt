/*
 * Retrofit converter factory that handles only responses declared as String and returns
 * StringConverter for them, letting other factories handle every other type.
 */
package com.brirafen.dynetlib.http.converter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 *@desc:字符创形式数据转换工厂
 */
class StringConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null tells Retrofit this factory declines the type, so it moves on to the next
        // registered factory.
        return  if (type == String::class.java) StringConverter.create() else null
    }

    companion object {
        /**
         * One shared instance serves every create() call.
         */
        val INSTANCE = StringConverterFactory()

        @JvmStatic
        fun create(): StringConverterFactory {
            return INSTANCE
        }
    }
}
