package com.brirafen.dynetlib.http.retrofit

import okhttp3.Interceptor

/**
 * @ClassName FunApi  使用Retrofit的ApiService
 **/

object FunApi {

    /**
     * @Description //使用Retrofit+Json解析
     * @Param [api : ApiService接口的class, baseUrl : 基Url, timeout : 超时时间, interceptors : 拦截器集合]
     */
    @JvmStatic
    fun <T> getApiService(api: Class<T>, baseUrl: String, timeout: Long, interceptors: List<Interceptor>?,isRemoveRx : Boolean = false): T {
        return getApiService(api, baseUrl, timeout, false, interceptors,isRemoveRx)
    }

    /**
     * @Description  //使用Retrofit+Json解析
     * @Param [api : ApiService接口的class, baseUrl : 基Url, timeout : 超时时间, isCheckTrusted : 是否检查信任证书, interceptors : 拦截器集合]
     */
    @JvmStatic
    fun <T> getApiService(api: Class<T>, baseUrl: String, timeout: Long, isCheckTrusted: Boolean, interceptors: List<Interceptor>?,isRemoveRx : Boolean = false): T {
        return RetrofitManager.getRetrofit(baseUrl, timeout, isCheckTrusted, interceptors,isRemoveRx).create(api)
    }

}
