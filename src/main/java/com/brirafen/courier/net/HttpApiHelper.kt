/*
 * Builds and caches the service interfaces the app calls, each made by
 * DyRequestApi.INSTANCE.create from a base address and a list of interceptors, and offers
 * companion helpers that wrap request observables. Callers reach one shared HttpApiHelper through
 * the lazily created companion instance and then ask it for a service. Most services are created
 * on first request and reused afterwards. Two caching styles are used: double-checked locking over
 * @Volatile fields, and lazy delegates in synchronized mode. The companion helpers pass each
 * Observable on to DyRequestApi, or to RxTransformer and dataParseTransformer, so thread switching
 * and unwrapping of response data happen outside this class.
 */
package com.brirafen.courier.net

import com.brirafen.courier.net.api.AppApiService
import com.brirafen.courier.net.api.AppApiServiceV2
import com.brirafen.courier.net.api.DownLoadApiService
import com.brirafen.courier.net.api.OpenApiService
import com.brirafen.courier.net.api.OtherThreeApiService
import com.brirafen.courier.net.api.PayCenterApi
import com.brirafen.courier.net.api.PayCenterJavaApi
import com.brirafen.courier.net.api.ShortApiService
import com.brirafen.courier.net.api.ShortApiServiceJava
import com.brirafen.courier.net.response.dataParseTransformer
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.download.DownLoadListener
import com.brirafen.dynetlib.http.download.DownloadInterceptor
import com.brirafen.dynetlib.http.download.DownloadProgressListener
import com.brirafen.dynetlib.http.retrofit.RxTransformer
import io.reactivex.Observable
import interceptor.CommonHeaderInterceptor
import interceptor.ApiV2Interceptor
import interceptor.PayCenterInterceptor
import interceptor.PayCenterJavaInterceptor
import interceptor.ShortApiInterceptor
import kotlin.LazyThreadSafetyMode
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络库使用帮助类，单例
 */
class HttpApiHelper {
    companion object {
        /**
         * The JVM getter is renamed because a property called instance would otherwise compile to
         * getInstance() and clash with the explicit function below. SYNCHRONIZED mode makes
         * concurrent first calls build only one helper.
         */
        @get:JvmName("instanceLazy")
        val instance: HttpApiHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HttpApiHelper() }

        fun getInstance(): HttpApiHelper = instance

        /**
         * 文件下载
         */
        fun commitDownloadRequest(
            observable: Observable<okhttp3.ResponseBody>,
            destFileDir: String, destFileName: String,
            mListener: DownLoadListener<java.io.File>
        ) {
            // Delegates as is; the directory and file name are not checked here.
            DyRequestApi.commitDownloadRequest(observable, destFileDir, destFileName, mListener)
        }

        /**
         * 封装http请求
         */
        fun <T> commitHttpRequest(observable: Observable<com.brirafen.dynetlib.bean.base.HttpResponse<T>>?): Observable<T> {
            // The !! turns a null result from DyRequestApi into a NullPointerException here,
            // rather than handing null to Kotlin callers that expect a non-null Observable.
            return DyRequestApi.commitHttpRequest(observable)!!
        }

        /**
         * 同 commitHttpRequest: 切换线程并取出 data
         */
        fun <T> applySchedulers(observable: Observable<com.brirafen.dynetlib.bean.base.HttpResponse<T>>?): Observable<T> {
            return commitHttpRequest(observable)
        }

        /**
         * 封装http请求,不用做解析处理
         */
        fun <T> commitHttpRequestNoDataParse(observable: Observable<T>): Observable<T> {
            return DyRequestApi.commitHttpRequestNoDataParse(observable)
        }

        /**线程切换并解析数据*/
        fun <T> commitWithDataParse(observable: Observable<com.brirafen.courier.net.response.DyJavaHttpResponse<T>>): Observable<T> {
            // The common thread schedulers are composed first, then dataParseTransformer unwraps
            // each DyJavaHttpResponse into T; the safe call followed by !! throws if a compose
            // step yields null.
            return observable.compose(RxTransformer.applyCommonThreadSchedulers())?.compose(dataParseTransformer())!!
        }
    }

    @Volatile private var shortApiServiceRef: ShortApiService? = null
    @Volatile private var shortApiServiceJavaRef: ShortApiServiceJava? = null

    @Volatile private var appApiServiceRef: AppApiService? = null

    @Volatile private var openApiServiceRef: OpenApiService? = null

    @Volatile private var otherThreeApiService: OtherThreeApiService? = null

    /**
     * Built once, on the first use of apiV2 or getApiV2; ApiV2Interceptor is passed ahead of
     * CommonHeaderInterceptor in the interceptor list.
     */
    private val apiV2Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DyRequestApi.INSTANCE.create(
            AppApiServiceV2::class.java, "https://courierapp.example", ApiV2Interceptor(),
            CommonHeaderInterceptor(), HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        )
    }

    /**
     * The two pay-centre services share one base address but differ in their first interceptor;
     * each lazy delegate builds its service on the first getter call.
     */
    private val paycenterApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DyRequestApi.INSTANCE.create(
            PayCenterApi::class.java, "https://gateway.example/", PayCenterInterceptor(),
            CommonHeaderInterceptor(), HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        )
    }

    private val paycenterJavaApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DyRequestApi.INSTANCE.create(
            PayCenterJavaApi::class.java, "https://gateway.example/", PayCenterJavaInterceptor(),
            CommonHeaderInterceptor(), HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        )
    }

    fun getAppApiService(): AppApiService {
        // The outer null check avoids taking the lock once the service exists; the inner check,
        // inside the lock, stops two threads that both saw null from building two instances.
        if (appApiServiceRef == null) {
            // Locks on the class object, which getOpenApiService, getShortApiService and
            // getShortApiServiceJava also use, so their first-time creations run one at a time.
            synchronized(HttpApiHelper::class.java) {
                if (appApiServiceRef == null) {
                    appApiServiceRef = DyRequestApi.INSTANCE.create(
                        AppApiService::class.java, "https://courierapp.example",
                        CommonHeaderInterceptor(),
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    )
                }
            }
        }
        // Non-null here because the shown code only sets this field from null to a created service
        // and never clears it.
        return appApiServiceRef!!
    }

    /** 同 getAppApiService */
    fun getApiService(): AppApiService = getAppApiService()

    /**
     * Renamed JVM getters keep these properties from compiling to the same names as the getXxx
     * functions they call; each property returns the same cached object as its function.
     */
    @get:JvmName("appApiServiceProperty")
    val appApiService: AppApiService get() = getAppApiService()

    @get:JvmName("openApiServiceProperty")
    val openApiService: OpenApiService get() = getOpenApiService()

    @get:JvmName("shortApiServiceProperty")
    val shortApiService: ShortApiService get() = getShortApiService()

    @get:JvmName("shortApiServiceJavaProperty")
    val shortApiServiceJava: ShortApiServiceJava get() = getShortApiServiceJava()

    @get:JvmName("apiV2Property")
    val apiV2: AppApiServiceV2 get() = apiV2Service

    fun getApiV2(): AppApiServiceV2 {
        return apiV2Service
    }

    fun getOpenApiService(): OpenApiService {
        if (openApiServiceRef == null) {
            synchronized(HttpApiHelper::class.java) {
                if (openApiServiceRef == null) {
                    openApiServiceRef = DyRequestApi.INSTANCE.create(
                        OpenApiService::class.java, "https://courierapp.example",
                        CommonHeaderInterceptor(),
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    )
                }
            }
        }
        return openApiServiceRef!!
    }

    fun getOtherThreeApiService(): OtherThreeApiService {
        if (otherThreeApiService == null) {
            // Locks on this helper instead of the class object, so this creation does not contend
            // with the other cached services.
            synchronized(this) {
                if (otherThreeApiService == null) {
                    otherThreeApiService = DyRequestApi.INSTANCE.create(
                        OtherThreeApiService::class.java, "https://alipayocr.example/",
                        CommonHeaderInterceptor(),
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                    )
                }
            }
        }
        return otherThreeApiService!!
    }

    fun getPayCenterApi(): PayCenterApi {
        return paycenterApi
    }

    fun getPayCenterJavaApi(): PayCenterJavaApi {
        return paycenterJavaApi
    }

    fun createDownLoadApiService(listener: DownloadProgressListener): DownLoadApiService {
        // Not cached: each call builds a new service whose DownloadInterceptor reports to the
        // given listener; the extra argument 10 * 60 * 1000L evaluates to 600000.
        return DyRequestApi.INSTANCE.create(DownLoadApiService::class.java, "https://courierapp.example", 10 * 60 * 1000L, DownloadInterceptor(listener))
    }

    fun getShortApiService(): ShortApiService {
        if (shortApiServiceRef == null) {
            synchronized(HttpApiHelper::class.java) {
                if (shortApiServiceRef == null) {
                    // Same setup as the app service, plus ShortApiInterceptor placed last in the
                    // interceptor list.
                    shortApiServiceRef = DyRequestApi.INSTANCE.create(
                        ShortApiService::class.java, "https://courierapp.example",
                        CommonHeaderInterceptor(),
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE),
                        ShortApiInterceptor()
                    )
                }
            }
        }
        return shortApiServiceRef!!
    }

    fun getShortApiServiceJava(): ShortApiServiceJava {
        if (shortApiServiceJavaRef == null) {
            synchronized(HttpApiHelper::class.java) {
                if (shortApiServiceJavaRef == null) {
                    // Mirrors getShortApiService with the same base address and interceptors, but
                    // is cached in its own field.
                    shortApiServiceJavaRef = DyRequestApi.INSTANCE.create(
                        ShortApiServiceJava::class.java, "https://courierapp.example",
                        CommonHeaderInterceptor(),
                        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE),
                        ShortApiInterceptor()
                    )
                }
            }
        }
        return shortApiServiceJavaRef!!
    }
}
