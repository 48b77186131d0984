/*
 * OkHttp interceptor that wraps each response body in DownloadResponseBody, so the listener gets
 * progress while the body is read.
 */
package com.brirafen.dynetlib.http.download

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(private val listener: DownloadProgressListener) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // The response is rebuilt rather than changed, because OkHttp responses cannot be
        // modified.
        return originalResponse.newBuilder()
            .body(DownloadResponseBody(originalResponse.body(), listener))
            .build()
    }

}
