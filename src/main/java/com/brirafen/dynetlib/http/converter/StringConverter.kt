/*
 * Adapts a Retrofit response body into a String by reading the entire body text.
 */
package com.brirafen.dynetlib.http.converter

import okhttp3.ResponseBody
import retrofit2.Converter

/**
 *@desc:字符创形式数据转换器
 */
class StringConverter: Converter<ResponseBody, String> {

    override fun convert(value: ResponseBody): String {
        // The OkHttp string() call reads the whole body into memory and closes it, so it can run
        // only once per body.
        return value.string()
    }

    companion object {
        open fun create(): StringConverter {
            return StringConverter()
        }
    }

}
