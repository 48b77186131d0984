/*
 * Keeps one shared instance that builds Retrofit service proxies through FunApi, wraps request
 * observables with shared threading and parsing transformers, and tracks which server base URL is
 * active. init stores the context and connection listener that later calls depend on. The IoT and
 * monitor starters only log and return if init was never called. createBaiscUrl records the
 * default and current URL, and serverApiRefresh and startChangeServerApi compare against them, so
 * it should run before either. Those two report a new base URL through the listener's
 * onServerExpired rather than rebuilding services themselves.
 */
package com.brirafen.dynetlib.http

import android.content.Context
import android.util.Log
import com.brirafen.dynetlib.bean.base.DyHttpResponse
import com.brirafen.dynetlib.bean.base.HttpResponse
import com.brirafen.dynetlib.bean.base.IotResponse
import com.brirafen.dynetlib.bean.request.DeviceInfo
import com.brirafen.dynetlib.bean.request.StarMonitorRequest
import com.brirafen.dynetlib.bean.result.IotInitResult
import com.brirafen.dynetlib.bean.router.ServiceItem
import com.brirafen.dynetlib.http.api.IDyConnectListener
import com.brirafen.dynetlib.http.download.DownLoadListener
import com.brirafen.dynetlib.http.retrofit.FunApi
import com.brirafen.dynetlib.http.retrofit.IotRxTransformer
import com.brirafen.dynetlib.http.retrofit.RxTransformer
import com.brirafen.dynetlib.http.subscriber.BaseSubscriber
import com.brirafen.dynetlib.iot.DyIotLink
import com.brirafen.dynetlib.iot.inter.ILinkIotRequestListener
import com.brirafen.dynetlib.monitor.DyMonitor
import com.brirafen.dynetlib.tool.NetUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.ResponseBody
import java.io.File

class DyRequestApi {
    private var mContext: Context? = null
    private var mIDyConnectListener:IDyConnectListener? = null
    /**
     * An ordered list of server addresses; the order decides which entry serverApiRefresh
     * announces and which one startChangeServerApi fails over to.
     */
    var adressList: MutableList<ServiceItem> = ArrayList()
    /**
     * Set only when createBaiscUrl is called with setDefault; serverApiRefresh appends it again if
     * a refreshed list leaves it out, so it stays available as a fallback.
     */
    private var defaultUrl:String? = null
    /**
     * The base URL last handed out or switched to; startChangeServerApi acts only on errors whose
     * URL contains it.
     */
    private var currentUrl:String? = null
    @JvmField
    var mJWTToken:String = ""

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one address list, URL state
         * and token.
         */
        val INSTANCE: DyRequestApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DyRequestApi()
        }
        /**
         * Thread scheduling is applied before the data is unwrapped; a null observable yields null
         * rather than throwing.
         */
        fun <T> commitRequest(observable: Observable<DyHttpResponse<T>>?): Observable<T>? {
            return observable?.compose(RxTransformer.applyCommonThreadSchedulers())?.compose(RxTransformer.dataTransformer())
        }
        fun <T> commitHttpRequest(observable: Observable<HttpResponse<T>>?): Observable<T>? {
            return observable?.compose(RxTransformer.applyCommonThreadSchedulers())?.compose(RxTransformer.dataParseTransformer())
        }

        fun <T> commitIotHttpRequest(observable: Observable<IotResponse<T>>?): Observable<T>? {
            return observable?.compose(IotRxTransformer.applyIOtThreadSchedulers())?.compose(IotRxTransformer.dataParseTransformer())
        }

        fun <T> commitHttpRequestNoDataParse(observable: Observable<T>): Observable<T> {
            return observable.compose(RxTransformer.applyCommonThreadSchedulers())
        }

        fun commitDownloadRequest(observable: Observable<ResponseBody>, destFileDir: String,
                                  destFileName:String , mListener:DownLoadListener<File>) {
            // Both the download and the file write run on the io scheduler; only the listener
            // callbacks move to the main thread. The !! turns a null result from saveFile into an
            // exception that reaches onError and so onDownLoadFail.
            observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map {
                return@map mListener.saveFile(it, destFileDir,destFileName)!!
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(object :BaseSubscriber<File>(){
                override fun onComplete() {
                    super.onComplete()
                    mListener.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mListener.onDownLoadFail(e)
                }
                override fun onSuccess(file: File) {
                    mListener.onDownLoadSuccess(file)
                }
            })
        }
    }

    /**
     * The overloads without a timeout argument pass 20000L to FunApi.
     */
    fun <T> create(service: Class<T>, baseUrl: String, vararg childInterceptor: Interceptor, runMainThread:Boolean = false):T {
        return FunApi.getApiService(service, baseUrl, 20000L, childInterceptor.asList(), runMainThread)
    }
    /**
     * Unlike create, this records baseUrl as currentUrl, and as defaultUrl when setDefault is
     * true, for the failover logic to read.
     */
    fun <T> createBaiscUrl(service: Class<T>, baseUrl: String, setDefault:Boolean, vararg childInterceptor: Interceptor, runMainThread:Boolean = false):T {
        if(setDefault) {
            defaultUrl = baseUrl
        }
        currentUrl = baseUrl
        return FunApi.getApiService(service, baseUrl, 20000L, childInterceptor.asList(), runMainThread)
    }
    fun <T> create(service: Class<T>, baseUrl: String, trustAll:Boolean, vararg childInterceptor: Interceptor, runMainThread:Boolean = false): T {
        return FunApi.getApiService(service, baseUrl, 20000L, trustAll, childInterceptor.asList(), runMainThread)
    }
    fun <T> create(service: Class<T>, baseUrl: String, timeout: Long, vararg childInterceptor: Interceptor, runMainThread:Boolean = false): T {
        return FunApi.getApiService(service, baseUrl, timeout, childInterceptor.asList(), runMainThread)
    }
    fun <T> create(service: Class<T>, baseUrl: String, trustAll:Boolean, timeout: Long, vararg childInterceptor: Interceptor, runMainThread:Boolean = false): T {
        return FunApi.getApiService(service, baseUrl, timeout, trustAll, childInterceptor.asList(), runMainThread)
    }


    /**
     * A null listener keeps any listener set by an earlier init instead of clearing it.
     */
    fun init(mContext:Context,mIDyConnectListener: IDyConnectListener?): DyRequestApi {
        this.mContext = mContext
        if(mIDyConnectListener!= null) {
            this.mIDyConnectListener = mIDyConnectListener
        }
        return this
    }

    /**
     * token失效
     */
    fun jwtTokenExpired() {
        mJWTToken = ""
        mIDyConnectListener?.onInitExpired()
    }
    fun setJwtToken(jwtToken:String) {
        mJWTToken = jwtToken
    }

    /**
     * 初始化动态地址
     */
    fun serverApiRefresh(list:List<ServiceItem>) {
        // An empty list is ignored, so adressList is never empty when adressList[0] is read below.
        if(list.isEmpty())  return
        adressList.clear()
        adressList.addAll(list)
        var urlFlag = false
        adressList.forEach {
            if(it.address == defaultUrl) {
                urlFlag = true
            }
        }
        // Example: with default A and a refreshed list [B, C], the list becomes [B, C, A], with A
        // named defUrl.
        if(!urlFlag) {
            if(!defaultUrl.isNullOrEmpty()) {
                var tempDefault = ServiceItem()
                tempDefault.address = defaultUrl
                tempDefault.name = "defUrl"
                adressList.add(tempDefault)
            }
        }
        // The first entry is treated as preferred; when it differs from the current URL the
        // listener is told to switch, but currentUrl itself is not changed here.
        if(adressList[0].address != currentUrl && adressList[0].address != null) {
            mIDyConnectListener?.onServerExpired(adressList[0].address?:"")
        }
    }

    /**
     * api发生错误时  切换备用子节点
     */
    fun startChangeServerApi(errorUrl:String) {
        if (!NetUtil.checkIsInternetConnected(mContext)) {
            return
        }
        // Failures from a server other than the current one are ignored, so a late error from a
        // server already left behind does not trigger another switch.
        if (!errorUrl.contains(currentUrl?:"-1")) {
            return
        }
        var newUrl= ""
        var firstSelect = false
        // take the first http address after the current one
        for (item in adressList) {
            // Entries up to and including the current one are skipped; with [A, B, C] and current
            // B, this picks C.
            if (firstSelect &&item.address != null&&item.address?.contains("http") == true) {
                newUrl = item.address?:""
                break
            }
            if(item.address == currentUrl) {
                firstSelect = true
            }
        }
        // Wraps around when the current URL is the last entry or not in the list: with [A, B, C]
        // and current C, this picks A.
        if(newUrl.isEmpty()) {
            for (item in adressList) {
                if(item.address != null&&item.address?.contains("http") == true) {
                    newUrl = item.address ?: ""
                    break
                }
            }
        }
        if (newUrl.isNotEmpty()) {
            // If the only candidate is the current URL itself, nothing is announced.
            if(currentUrl != newUrl) {
                currentUrl = newUrl
                mIDyConnectListener?.onServerExpired(newUrl)
            }
        }

    }

    fun startIotInit(httlUrl:String,params: DeviceInfo, runMainThread:Boolean,listener: ILinkIotRequestListener<IotInitResult>?):DyRequestApi {
        if(mContext == null) {
            Log.e("DyRequestApi", "openFailed withOut DyRequestApi init");
            return this;
        }
        // Without init this only logs; otherwise the request is handed to DyIotLink, which reports
        // through the given listener.
        DyIotLink.instance.init(httlUrl,params,runMainThread,listener)
        return this;
    }

    fun startMonitorInit(appName:String,appId:String, clientId:String, baseUrl:String, trustAll:Boolean):DyRequestApi {
        if(mContext == null) {
            Log.e("DyRequestApi", "openFailed withOut DyRequestApi init");
            return this;
        }
        mContext?.let {
            // An empty baseUrl falls back to a built-in monitor server address.
            DyMonitor.instance.init(it, if (baseUrl == "") "https://monitor-server.example:6600" else baseUrl, StarMonitorRequest(appName,appId,clientId),trustAll)
        }
        return this;
    }
}
