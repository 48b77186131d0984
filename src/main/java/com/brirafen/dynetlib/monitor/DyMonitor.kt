/*
 * Queues HTTP and app monitoring events into a local database and uploads them in the background
 * to one of two monitoring backends. Callers hand events to a single-thread executor through
 * WriteThread, which stores them via the controllers. A scheduled job then runs every 20 seconds:
 * first housekeeping (router refresh, unlocking, pruning), then the HTTP-event upload, then the
 * app-event upload. init must run before events are accepted, because it chooses the request
 * format, builds the API service and starts both executors; unInit stops them. Successful
 * HTTP-event uploads overwrite the public sampling fields with values from the server.
 */
package com.brirafen.dynetlib.monitor

import android.content.Context
import android.util.Log

import com.brirafen.dynetlib.bean.db.AppMonitorVo
import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.bean.request.MonitorParams
import com.brirafen.dynetlib.bean.request.StarMonitorRequest
import com.brirafen.dynetlib.bean.result.MonitorEventResult
import com.brirafen.dynetlib.bean.result.StarMonitorResult
import com.brirafen.dynetlib.bean.router.RouterResponse
import com.brirafen.dynetlib.bean.router.ServiceItem
import com.brirafen.dynetlib.bean.router.ServiceModel
import com.brirafen.dynetlib.bean.router.ServiceRequest
import com.brirafen.dynetlib.db.MySQLiteOpenHelper
import com.brirafen.dynetlib.db.controller.AppMonitorController
import com.brirafen.dynetlib.db.controller.MonitorController
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.retrofit.RxTransformer
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import com.brirafen.dynetlib.monitor.api.MonitorApiService
import com.brirafen.dynetlib.monitor.api.RouterApiService
import com.brirafen.dynetlib.monitor.inter.IMonitor
import com.brirafen.dynetlib.params.CreateRequest
import com.google.gson.Gson

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class DyMonitor : IMonitor {

    companion object {
        /**
         * SYNCHRONIZED lazy init guarantees a single DyMonitor even when the first access to
         * instance happens on several threads at once.
         */
        val instance: DyMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DyMonitor()
        }
    }

    /**
     * The window in milliseconds passed to MonitorController.insertMonitorVo; each successful
     * HTTP-event upload replaces it with period * 1000, so a period of 30 gives 30000.
     */
    var defaultMonitorTime = 1000 * 60       //默认监控时间 60s
    /**
     * This limit and defaultErrorSamples are overwritten from maxSamples and maxErrors in each
     * successful HTTP-event upload response.
     */
    var defaultSamples = 1                 //最大样本量,上传后,从服务器获取最新的样本量
    var defaultErrorSamples = 10             //最大错误样本量

    /**
     * Used only when monitorVersion is 0; it is set in init or by resetBaseParam, and its list is
     * replaced before every upload.
     */
    private var baseParam: MonitorParams? = null

    /**
     * Both timestamps start at 0, so the first scheduled run performs both the 10-minute and the
     * hourly housekeeping.
     */
    private var lastTaskTime: Long = 0
    private var lastHourTime: Long = 0
    var mContext: Context? = null

    /**
     * Only the version 1 upload response updates this value.
     */
    var excludes: String? = null

    /**
     * A single thread serialises the database inserts; both executors are nulled by unInit and
     * recreated by init.
     */
    private var executor: ExecutorService? = null
    private var mScheduledExecutorService: ScheduledExecutorService? = null

    //星云监控参数
    private var starMonitorParams: StarMonitorRequest ?= null
    /**
     * Only the version 1 upload response updates this value.
     */
    var timeout = 40000
    /**
     * Set to 1 when init receives the exact star base URL, and to 0 for any other URL; it selects
     * the request body and response handling for uploads.
     */
    private var monitorVersion = 0

    //私有化上传
    private var monitorApi: MonitorApiService? = null

    //slb动态ip
    private var routerApi: RouterApiService ?= null
    /**
     * Set together with routerApi by startRouterService; until then routerApi is null, so
     * getRealmNameList does nothing.
     */
    private var mServiceRequest: ServiceRequest ?= null

    /**
     * Sends mServiceRequest as JSON. On code 0 or 200 it concatenates the non-empty returned
     * addresses and compares them with the concatenated current addresses, leaving out the
     * "defUrl" entry. It refreshes only if the two strings differ. For example, a returned a,b
     * against a current a,b gives equal strings, so no refresh happens.
     */
    private fun getRealmNameList() {
        routerApi?.run {
            val json = Gson().toJson(mServiceRequest)
            val call = getRealmNameList(CreateRequest.createRequestBody(json))

            // If the service returns no call, there is nothing to subscribe to.
            if(call == null) return

            call.compose(RxTransformer.applyCommonThreadSchedulers())?.subscribe(object :BaseHttpSubscriber<RouterResponse<ServiceModel>>(){
                override fun onError(code: Int, errorMsg: String) {
                    Log.e("getRealmNameList",errorMsg)
                }

                override fun onSuccess(result: RouterResponse<ServiceModel>) {
                    if ((result.code == 0) or (result.code == 200)) {
                        val serviceList = ArrayList<ServiceItem>()
                        var addressStr = ""
                        result.data?.services?.forEach {
                            if((it.address?.isNotEmpty() == true)){
                                serviceList.add(it)
                                addressStr += it.address
                            }
                        }
                        var addressStr_org = ""
                        DyRequestApi.INSTANCE.adressList.forEach {
                            if((it.address?.isNotEmpty() == true)&&(it.name != "defUrl")){
                                addressStr_org += it.address
                            }
                        }
                        // A reply without usable addresses never triggers a refresh, so the
                        // current servers stay in place even though the strings differ.
                        if((addressStr!=addressStr_org)&&(serviceList.isNotEmpty())) {
                            DyRequestApi.INSTANCE.serverApiRefresh(serviceList)
                        }
                    }
                }

            })
        }
    }

    /**
     * Runs on the single-thread executor. monitorType 1 stores an app event with a fixed 60000 ms
     * window; any other value stores an HTTP event.
     */
    inner class WriteThread : Runnable {
        private var monitorType = 0
        private var monitor: MonitorVo? = null
        private var appMonitorVo: AppMonitorVo? = null

        constructor(monitor: MonitorVo) {
            this.monitor = monitor
        }

        constructor(monitorType: Int, monitor: AppMonitorVo) {
            this.monitorType = monitorType
            appMonitorVo = monitor
        }

        override fun run() {
            if (monitorType == 1) {
                appMonitorVo?.run {
                    AppMonitorController.insertMonitorVo(this,60000)
                }
            } else {
                monitor?.run {
                    // defaultMonitorTime is read when the task runs, not when it is submitted, so
                    // a server update in between applies to already-queued events.
                    MonitorController.insertMonitorVo(this, defaultMonitorTime)
                }
            }
        }

    }

    /**
     * Runs on the scheduled thread. At most every 10 minutes it refreshes router addresses and
     * unlocks upload flags. At most hourly it deletes records older than 2 days, which is
     * 172,800,000 ms.
     */
    private fun startTimeTask() {
        val time = System.currentTimeMillis()
        if (time - lastTaskTime > 10 * 60 * 1000) {
            lastTaskTime = time
            getRealmNameList()
            MonitorController.unlockMonitorUpfalg()
            AppMonitorController.unlockMonitorUpfalg()
        }
        if (time - lastHourTime > 60 * 60 * 1000) {
            lastHourTime = time
            MonitorController.delete(time - 2 * 24 * 60 * 60 * 1000)
            // lastHourTime was just set to time, so both tables use the same cutoff.
            AppMonitorController.delete(lastHourTime - 2 * 24 * 60 * 60 * 1000)
        }
    }

    /**
     * 定时任务 间隔20秒,查询是否有监控数据,有则上传
     */
    private fun startUploadTask() {
        // The whole pending list is sent, but both the delete on success and the lock on failure
        // use only the first element's eventId.
        val list = MonitorController.needUploadMonitorEvents
        if (list.isNotEmpty()) {
            if(monitorVersion == 1){
                // This writes into the shared starMonitorParams, so each upload replaces the
                // builders of the previous one.
                starMonitorParams?.builders = list
                monitorApi?.run {
                    val json = Gson().toJson(starMonitorParams)
                    val call = uploadMonitorEventsToStar(CreateRequest.createRequestBody(json))
                    call?.subscribe(object : BaseHttpSubscriber<StarMonitorResult>() {
                        override fun onError(code: Int, errorMsg: String) {
                            //上传监控数据失败,更新信息
                            MonitorController.lockMonitorUpfalg(list[0].eventId, ++list[0].lockNum)
                        }

                        override fun onSuccess(result: StarMonitorResult) {
                            //上传成功，删除已上传的
                            result.data?.run {
                                // The server sends the period in seconds, and it is converted to
                                // milliseconds here.
                                defaultMonitorTime = this.period * 1000
                                defaultSamples = this.maxSamples
                                defaultErrorSamples = this.maxErrors
                                // The this@DyMonitor qualifier is needed because the receiver data
                                // has fields with the same names.
                                this@DyMonitor.timeout = this.timeout
                                this@DyMonitor.excludes = this.excludes
                            }

                            MonitorController.delete(list[0].eventId)
                        }
                    })
                }
            }else{
                // In version 0 the response goes through dataParseTransformer before onSuccess
                // receives a MonitorEventResult.
                baseParam?.list = list
                monitorApi?.run {
                    val json = Gson().toJson(baseParam)
                    val call = uploadMonitorEvents(CreateRequest.createRequestBody(json))
                    call?.compose(RxTransformer.dataParseTransformer())?.subscribe(object : BaseHttpSubscriber<MonitorEventResult>() {
                        override fun onError(code: Int,errorMsg: String) {
                            //上传监控数据失败,更新信息
                            MonitorController.lockMonitorUpfalg(list[0].eventId, ++list[0].lockNum)
                        }

                        override fun onSuccess(result: MonitorEventResult) {
                            //上传成功，删除已上传的
                            defaultMonitorTime = result.period * 1000
                            defaultSamples = result.maxSamples
                            defaultErrorSamples = result.maxErrors
                            MonitorController.delete(list[0].eventId)
                        }
                    })
                }
            }
        }
    }

    /**
     * App 日志上传
     */
    private fun startUploadAppNonitorTask() {
        // App events are uploaded under a derived identity: appName with "_主板" and appId with
        // "_board" appended. If the params are null, Kotlin interpolation yields "null_主板".
        val list = AppMonitorController.needUploadMonitorEvents
        if (list.isNotEmpty()) {
            if(monitorVersion == 1){
                // A fresh request is built here, so the shared starMonitorParams and its builders
                // are left untouched.
                val  request = StarMonitorRequest("${starMonitorParams?.appName}_主板",
                    "${starMonitorParams?.appId}_board", starMonitorParams?.clientId)
                request.builders = list
                monitorApi?.run {
                    val json = Gson().toJson(request)
                    val call = uploadMonitorEventsToStar(CreateRequest.createRequestBody(json))
                    call?.subscribe(object : BaseHttpSubscriber<com.brirafen.dynetlib.bean.result.StarMonitorResult>() {
                        override fun onError(code: Int, errorMsg: String) {
                            //上传监控数据失败,更新信息
                            AppMonitorController.lockMonitorUpfalg(list[0].eventId, ++list[0].lockNum)
                        }

                        // Unlike the HTTP-event upload, app uploads never change the sampling
                        // settings.
                        override fun onSuccess(result: StarMonitorResult) {
                            //上传成功，删除已上传的
                            AppMonitorController.delete(list[0].eventId)
                        }
                    })
                }
            }else{
                var params = MonitorParams("${baseParam?.appName}_主板", "${baseParam?.appId}_board")
                params.list = list
                monitorApi?.run {
                    val json = Gson().toJson(params)
                    val call = uploadMonitorEvents(CreateRequest.createRequestBody(json))
                    call?.compose(RxTransformer.dataParseTransformer())?.subscribe(object : BaseHttpSubscriber<MonitorEventResult>() {
                        override fun onError(code: Int,errorMsg: String) {
                            //上传监控数据失败,更新信息
                            AppMonitorController.lockMonitorUpfalg(list[0].eventId, ++list[0].lockNum)
                        }

                        override fun onSuccess(result: MonitorEventResult) {
                            //上传成功，删除已上传的
                            AppMonitorController.delete(list[0].eventId)
                        }
                    })
                }
            }

        }
    }

    /**
     * Always returns 0. Repeated calls replace the params and monitorApi, but they create
     * executors only when these are missing or shut down, so no second schedule is added. A debug
     * run adds BODY-level HTTP logging.
     */
    override fun init(mContext: Context, mBaseUrl: String, params: StarMonitorRequest, debug:Boolean): Int {
        this.mContext = mContext
        if(mBaseUrl == "https://star.monitor.example:6600"){
            starMonitorParams = params
            monitorVersion = 1
        }else{
            baseParam = MonitorParams(params.appName,params.appId)
            monitorVersion = 0
        }

        monitorApi = if(debug) {
            val logInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            DyRequestApi.INSTANCE.create(MonitorApiService::class.java, mBaseUrl,logInterceptor)
        }else{
            DyRequestApi.INSTANCE.create(MonitorApiService::class.java, mBaseUrl)
        }

        MySQLiteOpenHelper.getInstance(mContext)
        if (executor == null)
            executor = Executors.newSingleThreadExecutor()
        // The first run starts immediately. Later runs start 20000 ms after the previous one
        // finishes, so runs never overlap.
        if (mScheduledExecutorService == null || mScheduledExecutorService?.isShutdown == true || mScheduledExecutorService?.isTerminated == true) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(1)
            mScheduledExecutorService?.run {
                scheduleWithFixedDelay({
                    startTimeTask()
                    startUploadTask()
                    startUploadAppNonitorTask()
                }, 0, 20000, TimeUnit.MILLISECONDS)
            }
        }
        return 0
    }

    /**
     * Only the version 0 upload path reads baseParam.
     */
    override fun resetBaseParam(params: MonitorParams) {
        baseParam = params
    }

    /**
     * Router refresh works only after this call. It always logs full request and response bodies.
     */
    fun startRouterService(appName: String, appId: String, clientId: String, channel:String){
        val logInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        routerApi = DyRequestApi.INSTANCE.create(RouterApiService::class.java, "http://routeserver.monitor.example:10001",logInterceptor)
        mServiceRequest =  ServiceRequest(appName, appId, clientId,channel,"Android")
    }

    override fun createHttpMonitorEvent(vo: MonitorVo) {
        // Before init or after unInit the executor is null, and the event is dropped without
        // notice.
        executor?.submit(WriteThread(vo))
    }

    override fun createAppNonitorEvent(
        name: String,
        startTime: Long,
        endTime: Long,
        errorCode: Int,
        errorMsg: String
    ) {
        // The request id comes from the start time and the trace id from the end time; for
        // example, a start of 1000 and an end of 1500 give a duration of 500, which is passed
        // three times.
        val requestId = StarTraceTool.getRequestId(startTime)
        val duration = endTime - startTime

        executor?.run {
            val traceId = StarTraceTool.getRequestTraceId(endTime)
            val appMonitor = AppMonitorVo(requestId, name, traceId, requestId, 1, 1, errorCode,
                duration, duration, duration, startTime, endTime, errorMsg, 0)
            submit(WriteThread(1, appMonitor))
        }
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones, so queued writes are lost.
     * routerApi and mServiceRequest are kept.
     */
    override fun unInit() {
        executor?.run {
            shutdownNow()
            executor = null
        }
        mScheduledExecutorService?.run {
            shutdownNow()
            mScheduledExecutorService = null
        }
        monitorApi = null

    }

}
