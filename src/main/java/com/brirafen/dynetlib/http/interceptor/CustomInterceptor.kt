/*
 * Interceptor that adds identification, tracing and auth headers to each request and records
 * timing and failures for monitoring. URLs on the DyMonitor exclude list get only the version and
 * Connection headers and skip monitoring. For the others, 500 responses are counted in the shared
 * httpErrorNum field. From the tenth 500 on, and on any timeout or unknown host, it asks
 * DyRequestApi to switch servers. A finally block records a MonitorVo when the call lasted 1 to
 * 60000 ms.
 */
package com.brirafen.dynetlib.http.interceptor

import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.db.controller.MonitorController
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.monitor.DyMonitor
import com.brirafen.dynetlib.monitor.StarTraceTool
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CustomInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        val requestUrl: String = StarTraceTool.getUrlMethon(url)
        val newBuilder: Request.Builder = request.newBuilder()
        val httpVersion = String.format("Android_SmartBox_%s", "1.0.3")
        newBuilder.header("HttpVersion", httpVersion)
        val currentTimeMillis = System.currentTimeMillis()
        // Trace id and parent id come from the same timestamp, and that timestamp is reused as the
        // start time when the duration is measured.
        val traceId = StarTraceTool.getRequestTraceId(currentTimeMillis)
        val parentId = StarTraceTool.getRequestId(currentTimeMillis)
        // 排除配置url
        val checkIsExclude = StarTraceTool.checkIsExclude(requestUrl, DyMonitor.instance.excludes)
        if (!checkIsExclude) {
            // 判断是否需要采样
            val sampleRes = MonitorController.checkIsNeedSampleData(
                currentTimeMillis,
                requestUrl,
                DyMonitor.instance.defaultSamples
            ) ?: 0
            // The header has the form 00-traceId-parentId-0N. A null sample result becomes 0,
            // giving the flag 00, and a result of 1 gives 01.
            newBuilder.addHeader("traceparent", "00-$traceId-$parentId-0$sampleRes")
        }
        if (!checkIsExclude) {
            // The Authorization header is added only when the token is non-empty.
            if ("" != DyRequestApi.INSTANCE.mJWTToken) {
                newBuilder.addHeader("Authorization", "Bearer " + DyRequestApi.INSTANCE.mJWTToken)
            }
        }
        newBuilder.addHeader("Connection", "close");
        val finalRequest = newBuilder.build();
        // 过滤不需要跟踪的url
        if (checkIsExclude) return chain.proceed(finalRequest)
        // 开始
        var responseCode = 0
        var errorMsg = ""
        try {
            val response = chain.proceed(finalRequest)
            // Any non-200 status, even another 2xx, is recorded as a failure with its status code.
            if (response.code() != 200) {
                responseCode = 1
                errorMsg = "HttpError，responseCode=" + response.code()
            }
            // The count grows across requests and is never reset in this class, so once it reaches
            // 10, every later 500 triggers another server switch.
            if(response.code()==500){
                httpErrorNum++
                if(httpErrorNum>=10){
                    val requestUrl = request.url().toString()
                    DyRequestApi.INSTANCE.startChangeServerApi(requestUrl)
                }
            }
            return response
        } catch (e: Exception) {
            responseCode = 1
            errorMsg = e.toString()
            // 接口超时的时候，也要换服务
            if (e is SocketTimeoutException
                || e is UnknownHostException) {
                val requestUrl = request.url().toString()
                DyRequestApi.INSTANCE.startChangeServerApi(requestUrl)
            }
            throw e
        } finally {
            val responseTime = System.currentTimeMillis()
            val duration = responseTime - currentTimeMillis
            // Calls under 1 ms or over 60 seconds are not recorded. For example, a 75000 ms
            // timeout throws and causes a server switch, but it leaves no monitor event.
            if (1 <= duration && duration <= 60000) {
                val httpVo = MonitorVo(
                    parentId,
                    requestUrl,
                    traceId,
                    parentId,
                    1,
                    responseCode,
                    duration,
                    duration,
                    duration,
                    currentTimeMillis,
                    responseTime,
                    errorMsg,
                    0
                )
                DyMonitor.instance.createHttpMonitorEvent(httpVo)
            }
        }
    }

    /**
     * Shared by every request through this interceptor instance. It is updated without
     * synchronization.
     */
    private var httpErrorNum = 0

}
