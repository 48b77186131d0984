/*
 * Supplies a one-shot device location, with an address when one can be found, to an Activity
 * through success and failure lambdas. requestLocation first tries a recent fix kept by
 * SmartLocationManager; otherwise it starts a single high-accuracy request on the fused provider
 * client, guarded by a main-thread timeout. A fix that arrives without a feature name goes to a
 * coroutine that queries the Tianditu reverse geocoder, racing a fallback timer so the caller gets
 * either an address or the bare coordinates. attachActivity must run first, every result passes a
 * released and Activity-liveness check, and shutdown tears the shared state down.
 */
package com.brirafen.couriers.manager

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.bean.LocationInfo
import com.brirafen.couriers.bean.TiandiTuAddressBean
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.HWLocation
import com.huawei.hms.location.LocationAvailability
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A process-wide singleton, so one request's callback, timeout and scope are shared by every
 * caller; starting a new request replaces the previous callback.
 */
object HwLocationManager {

    /**
     * Held weakly so this long-lived object does not keep a finished Activity reachable; the safe
     * callback helpers read it to decide whether to deliver.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Stays null if attachActivity was never called or client creation threw, in which case no
     * location updates are requested at all.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Non-null only while a fused request is outstanding; the timeout runnable treats null as
     * "already finished" and reports nothing.
     */
    private var locationCallback: LocationCallback? = null
    private var timeoutRunnable: Runnable? = null

    private var smartLocationManager: SmartLocationManager? = null

    private var requesting = false
    /**
     * Volatile so a write from shutdown is seen by the checks in safeOnSuccess and safeOnFailure;
     * attachActivity clears it again.
     */
    @Volatile private var released = false
    private var delayedRunnable: Runnable? = null

    // Created lazily so that it can be recreated after shutdown()
    private var tiandituScopeRef: CoroutineScope? = null

    interface LocationListener2

    /**
     * Must precede requestLocation: the Activity passed there is not stored, so without this
     * activityRef stays null and both safe helpers silently drop every result. It also creates the
     * SmartLocationManager and client only once, and later calls just swap the Activity.
     */
    fun attachActivity(activity: Activity) {
        released = false
        activityRef = WeakReference(activity)

        if (smartLocationManager == null) {
            smartLocationManager = SmartLocationManager.obtain(MyApplication.getInstance())
        }

        if (locationClient == null) {
            try {
                locationClient = LocationServices.getFusedLocationProviderClient(activity)
                LogUtils3.d("HwLocation", "定位服务初始化成功")
            } catch (e: Exception) {
                LogUtils3.d("HwLocation", "定位服务初始化失败: ${e.message}")
            }
        }
    }

    fun getLocationListener(): LocationListener2? = null

    /**
     * timeoutMs here only sets how old a cached fix may be, for example a 30-second-old fix passes
     * the default 60 000 ms while a 90-second-old one does not; the fused request itself always
     * gets 8 000 ms and the Tianditu wait 10 000 ms.
     */
    fun requestLocation(
        activity: Activity,
        timeoutMs: Long = 60_000L,
        supplementTiandituAddress: Boolean = true,
        onSuccess: LocationInfo.() -> Unit,
        onFailure: String.() -> Unit
    ) {
        // Null when attachActivity has not created the SmartLocationManager or it has no fix,
        // which sends the call down the full fused path.
        val cached = smartLocationManager?.getLastLocation()

        // A warmed-up cached location that is fresh enough is used directly
        if (cached != null && System.currentTimeMillis() - cached.time <= timeoutMs) {
            val ageSec = (System.currentTimeMillis() - cached.time) / 1000
            LogUtils3.d("HwLocation", "命中预热缓存(${cached.provider}, ${ageSec}s内): ${cached.longitude}, ${cached.latitude}, 精度=${cached.accuracy}")
            // The cached fix has no address, so it starts empty and is filled by Tianditu only
            // when supplementTiandituAddress is true.
            val info = LocationInfo(lng = cached.longitude, lat = cached.latitude, address = "")
            if (supplementTiandituAddress) {
                supplementTiandituMerged(info, onSuccess, 10_000L)
            } else {
                safeOnSuccess(onSuccess, info)
            }
        } else {
            cached?.let {
                LogUtils3.d("HwLocation", "缓存已过期(${(System.currentTimeMillis() - it.time) / 1000}s > ${timeoutMs / 1000}s)，走完整定位")
            } ?: LogUtils3.d("HwLocation", "无可用预热缓存，走完整定位流程")
            startFusedLocation(activity, supplementTiandituAddress, onSuccess, onFailure, 8_000L)
        }
    }

    /**
     * Clears any pending delayed runnable before the request so an earlier scheduled task cannot
     * fire alongside the new one.
     */
    private fun startFusedLocation(
        activity: Activity,
        supplementTiandituAddress: Boolean,
        onSuccess: LocationInfo.() -> Unit,
        onFailure: String.() -> Unit,
        timeoutMs: Long
    ) {
        LogUtils3.d("HwLocation", "=== 第2阶段: 华为融合定位启动 ===")
        delayedRunnable?.let { Handler(Looper.getMainLooper()).removeCallbacks(it) }
        delayedRunnable = null
        startLocationRequest(activity, supplementTiandituAddress, onSuccess, onFailure, timeoutMs)
    }

    /**
     * Delivers success exactly once: whichever of the timer job or the request job finds the timer
     * still active and gets there first posts the result, and the other returns. Both run on the
     * Main dispatcher, so these isActive checks and cancels do not interleave. Failure is never
     * reported from here; the worst case is the bare coordinates.
     */
    private fun supplementTiandituMerged(
        info: LocationInfo,
        onSuccess: LocationInfo.() -> Unit,
        waitTimeoutMs: Long
    ) {
        LogUtils3.d("HwLocation", "等待天地图补地址... (${info.lng}, ${info.lat})")

        // After shutdown the getter has already rebuilt a fresh scope, so this branch only
        // triggers if a scope was cancelled while still referenced.
        if (!tiandituScope.isActive) {
            LogUtils3.d("HwLocation", "tiandituScope 已取消，跳过天地图请求")
            postToMainThread(Dispatchers.Main) { safeOnSuccess(onSuccess, info) }
            return
        }

        // Falls back to the bare coordinates if no address arrives in time
        val timeoutJob = tiandituScope.launch {
            // Once this delay ends the job completes, so a late Tianditu answer sees it inactive
            // and is discarded.
            delay(waitTimeoutMs)
            LogUtils3.d("HwLocation", "天地图等待超时(${waitTimeoutMs / 1000}秒)，降级返回坐标")
            postToMainThread(Dispatchers.Main) { safeOnSuccess(onSuccess, info) }
        }

        tiandituScope.launch {
            try {
                // Up to three attempts with 500 ms pauses, but each attempt may take up to 8 s to
                // connect plus 8 s to read, so a slow network usually lets the 10 s timer answer
                // first.
                repeat(3) { attempt ->
                    if (attempt > 0) delay(500)
                    when (val result = doTiandituRequest(info.lng, info.lat)) {
                        is AddressResult.Success -> {
                            if (!timeoutJob.isActive) return@launch
                            timeoutJob.cancel()
                            // Only parseTiandituJson builds Success, always with a String, so this
                            // cast holds for results from doTiandituRequest.
                            val address = result.data as String
                            LogUtils3.d("HwLocation", "天地图地址获取成功: $address")
                            postToMainThread(Dispatchers.Main) {
                                safeOnSuccess(onSuccess, info.copy(address = address))
                            }
                            return@launch
                        }
                        is AddressResult.Error -> {
                            LogUtils3.d("HwLocation", "天地图失败(${attempt + 1}/3): ${result.error}")
                        }
                    }
                }

                if (!timeoutJob.isActive) return@launch
                timeoutJob.cancel()
                LogUtils3.d("HwLocation", "天地图重试耗尽，降级返回坐标")
                postToMainThread(Dispatchers.Main) { safeOnSuccess(onSuccess, info) }

            } catch (e: CancellationException) {
                timeoutJob.cancel()
                LogUtils3.d("HwLocation", "天地图请求被取消: 页面销毁")
            } catch (e: Exception) {
                if (!timeoutJob.isActive) return@launch
                timeoutJob.cancel()
                LogUtils3.d("HwLocation", "天地图异常: ${e.message}，降级返回坐标")
                postToMainThread(Dispatchers.Main) { safeOnSuccess(onSuccess, info) }
            }
        }
    }

    /**
     * Success carries the address text; Error carries a message used only for logging the failed
     * attempt.
     */
    private sealed class AddressResult {
        data class Success(val data: Any?) : AddressResult()
        data class Error(val error: String) : AddressResult()
    }

    /**
     * Asks for one high-accuracy update with address lookup enabled, then arms the timeout;
     * stopping any earlier request first keeps a single live callback.
     */
    private fun startLocationRequest(
        activity: Activity,
        supplementTiandituAddress: Boolean,
        onSuccess: LocationInfo.() -> Unit,
        onFailure: String.() -> Unit,
        timeoutMs: Long
    ) {
        stopLocationUpdates()

        val request = LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(1000L)
            setNumUpdates(1)
            setNeedAddress(true)
        }

        locationCallback = object : LocationCallback() {
            // Only an explicit "not available" report fails the request; a null availability is
            // ignored and the request keeps waiting.
            override fun onLocationAvailability(availability: LocationAvailability?) {
                if (availability != null && !availability.isLocationAvailable) {
                    stopLocationUpdates()
                    safeOnFailure(onFailure, "位置服务不可用，请检查是否开启了定位服务")
                }
            }

            // Prefers the provider's own address when a feature name is present; otherwise it
            // falls back to the plain Location fix and optionally Tianditu; a result with neither
            // fails.
            override fun onLocationResult(locationResult: LocationResult?) {
                val hwLocation = locationResult?.lastHWLocation
                if (hwLocation != null && !hwLocation.featureName.isNullOrBlank()) {
                    LogUtils3.d("HwLocation", "华为定位成功(有地址): ${hwLocation.longitude}, ${hwLocation.latitude}")
                    stopLocationUpdates()
                    safeOnSuccess(onSuccess, hwLocation.toHwLocationInfo(true))
                    return
                }

                val legacyLocation = locationResult?.lastLocation
                if (legacyLocation != null) {
                    stopLocationUpdates()
                    LogUtils3.d("HwLocation", "华为定位成功(无地址): ${legacyLocation.longitude}, ${legacyLocation.latitude}")
                    val info = legacyLocation.toLocationInfo("")
                    if (supplementTiandituAddress) {
                        supplementTiandituMerged(info, onSuccess, 10_000L)
                    } else {
                        safeOnSuccess(onSuccess, info)
                    }
                } else {
                    stopLocationUpdates()
                    safeOnFailure(onFailure, "定位失败: 请检查网络和GPS信号")
                }
            }
        }

        // If the client is null this whole chain is skipped and only the timeout below can end the
        // request.
        locationClient?.requestLocationUpdates(request, locationCallback!!, Looper.getMainLooper())
            ?.addOnFailureListener { e ->
                LogUtils3.d("HwLocation", "华为实时定位失败: ${e.message}")
                stopLocationUpdates()
                safeOnFailure(onFailure, "定位失败: ${e.message ?: "未知错误"}，请检查网络和GPS信号")
            }

        // Armed after the request, so a request that never calls back still ends in a timeout
        // failure after timeoutMs.
        scheduleTimeout(onFailure, timeoutMs)
    }

    private fun scheduleTimeout(onFailure: String.() -> Unit, timeoutMs: Long) {
        timeoutRunnable = object : Runnable {
            override fun run() {
                // A null callback means a result, failure or stop already happened, so the late
                // timeout stays silent.
                if (locationCallback == null) {
                    getLocationListener()
                    return
                }
                stopLocationUpdates()
                safeOnFailure(onFailure, "定位超时（${timeoutMs / 1000}秒），请检查网络/GPS信号后重试")
            }
        }.apply {
            Handler(Looper.getMainLooper()).postDelayed(this, timeoutMs)
        }
    }

    /**
     * The callback reference is cleared only when a client exists; errors from removing updates
     * are swallowed so stopping never throws.
     */
    private fun stopLocationUpdates() {
        timeoutRunnable?.let { Handler(Looper.getMainLooper()).removeCallbacks(it) }
        timeoutRunnable = null

        locationCallback?.let { callback ->
            locationClient?.let { client ->
                try {
                    client.removeLocationUpdates(callback)
                } catch (e: Exception) {
                }
                locationCallback = null
            }
        }
    }

    private fun cancelPendingWork() {
        delayedRunnable?.let {
            Handler(Looper.getMainLooper()).removeCallbacks(it)
        }
        delayedRunnable = null

        smartLocationManager?.stopLocating()
    }

    /**
     * Skips delivery after shutdown or when the attached Activity is missing, finishing or
     * destroyed, so callers never touch a dead UI.
     */
    private fun safeOnSuccess(onSuccess: LocationInfo.() -> Unit, info: LocationInfo) {
        if (released) return
        val ctx = activityRef?.get()
        if (ctx == null || ctx.isFinishing || ctx.isDestroyed) {
            LogUtils3.d("HwLocation", "safeOnSuccess: Activity 已销毁，跳过回调")
            return
        }
        onSuccess(info)
    }

    private fun safeOnFailure(onFailure: String.() -> Unit, msg: String) {
        if (released) return
        val ctx = activityRef?.get()
        if (ctx == null || ctx.isFinishing || ctx.isDestroyed) {
            LogUtils3.d("HwLocation", "safeOnFailure: Activity 已销毁，跳过回调")
            return
        }
        onFailure(msg)
    }

    private fun Location.toLocationInfo(address: String = ""): LocationInfo =
        LocationInfo(lng = longitude, lat = latitude, address = address)

    /**
     * withAddress is true at the only call site, reached only when featureName is non-blank.
     */
    private fun HWLocation.toHwLocationInfo(withAddress: Boolean): LocationInfo {
        return LocationInfo(
            lng = longitude,
            lat = latitude,
            address = if (withAddress) buildHwAddress(this) else ""
        )
    }

    /**
     * Joins the region parts with no separator, then adds street and POI once, for example street
     * "North Rd" and POI "North Rd Mall" gives only "North Rd Mall" because the POI contains the
     * street.
     */
    private fun buildHwAddress(loc: HWLocation): String {
        val parts = mutableListOf<String>()

        parts.appendNonBlank(loc.state)
        parts.appendNonBlank(loc.city)
        parts.appendNonBlank(loc.county)

        val road = loc.street?.trim() ?: ""
        val poi = loc.featureName?.trim() ?: ""

        // Avoid repeating the street when the POI name already contains it (or vice versa)
        when {
            road.isNotEmpty() && poi.isNotEmpty() -> {
                when {
                    road.contains(poi) -> parts.add(road)
                    poi.contains(road) -> parts.add(poi)
                    else -> parts.add("$road $poi")
                }
            }
            road.isNotEmpty() -> parts.add(road)
            poi.isNotEmpty() -> parts.add(poi)
        }

        return parts.joinToString("")
    }

    /**
     * Empty when the response has no addressComponent; road and address are concatenated without a
     * space, unlike the HW builder.
     */
    private fun TiandiTuAddressBean.ResultBean.buildTiandituAddress(): String {
        val comp = addressComponent ?: return ""
        val parts = mutableListOf<String>()

        parts.appendNonBlank(comp.province)
        parts.appendNonBlank(comp.city)
        parts.appendNonBlank(comp.county)
        parts.appendNonBlank(comp.town)

        val road = comp.road?.trim() ?: ""
        val addr = comp.address?.trim() ?: ""

        when {
            road.isNotEmpty() && addr.isNotEmpty() -> parts.add("$road$addr")
            road.isNotEmpty() -> parts.add(road)
            addr.isNotEmpty() -> parts.add(addr)
        }

        return parts.joinToString("")
    }

    // Adds the trimmed value unless it is empty or repeats the previous part
    private fun MutableList<String>.appendNonBlank(s: String?) {
        s?.trim()?.takeIf { it.isNotEmpty() && it != lastOrNull() }?.let { add(it) }
    }

    /**
     * Runs the blocking HTTP call on the IO dispatcher and turns every exception into an Error, so
     * callers only ever see an AddressResult.
     */
    private suspend fun doTiandituRequest(lng: Double, lat: Double): AddressResult =
        withContext(Dispatchers.IO) {
            try {
                val postStr = JSONObject().apply {
                    put("lon", lng)
                    put("lat", lat)
                    put("ver", 1)
                }.toString()

                // The JSON is URL-encoded because it travels as a query parameter of a GET
                // request.
                val encodedPostStr = URLEncoder.encode(postStr, "UTF-8")
                val url = URL(com.brirafen.dynetlib.http.retrofit.ServerHost.resolve(
                    "https://api.tianditu.gov.cn/geocoder" +
                            "?postStr=$encodedPostStr&type=geocode&tk=YOUR_TIANDITU_TOKEN"
                ))
                // The URL is cut to at most 120 characters in the log.
                LogUtils3.d("HwLocation", "天地图请求URL: ${url.toString().substring(0, minOf(url.toString().length, 120))}...")

                (url.openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 8_000
                    readTimeout = 8_000
                    setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android)")
                    connect()
                    LogUtils3.d("HwLocation", "天地图响应码: $responseCode")
                }.let { conn ->
                    when (conn.responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            val json = conn.inputStream.bufferedReader().use { it.readText() }
                            parseTiandituJson(json)
                        }
                        else -> {
                            val errBody = try {
                                conn.errorStream?.bufferedReader()?.use { it.readText() }
                            } catch (e: Exception) {
                                null
                            }
                            AddressResult.Error("HTTP ${conn.responseCode}${if (!errBody.isNullOrEmpty()) ": $errBody" else ""}")
                        }
                    }
                }
            } catch (e: SocketTimeoutException) {
                AddressResult.Error("连接超时")
            } catch (e: SSLException) {
                AddressResult.Error("SSL异常，请检查网络安全配置允许明文请求")
            } catch (e: Exception) {
                AddressResult.Error(e.message ?: "网络异常")
            }
        }

    /**
     * A status of "0" means success; formatted_address is preferred, and the component builder is
     * used only when it is blank or missing.
     */
    private fun parseTiandituJson(json: String): AddressResult {
        val resp = GsonUtils.fromJson(json, TiandiTuAddressBean::class.java)
            ?: return AddressResult.Error("解析失败")
        return when {
            resp.status != "0" -> AddressResult.Error(resp.msg ?: "未知错误")
            else -> {
                val data = resp.result ?: return AddressResult.Error("返回数据为空")

                val formatted = data.formatted_address?.takeIf { it.isNotBlank() }
                if (formatted != null) {
                    return AddressResult.Success(formatted.trim())
                }

                val built = data.buildTiandituAddress()
                if (built.isNotBlank()) {
                    AddressResult.Success(built)
                } else {
                    AddressResult.Error("返回数据为空")
                }
            }
        }
    }

    /**
     * Main dispatcher with a SupervisorJob so a failing child does not cancel its siblings; a null
     * reference makes the next access build a new scope.
     */
    private val tiandituScope: CoroutineScope
        get() = tiandituScopeRef ?: CoroutineScope(
            Dispatchers.Main + SupervisorJob()
        ).also { tiandituScopeRef = it }

    /**
     * released is set first so any result already queued on the main thread is dropped by the safe
     * helpers; attachActivity must be called again before the next request.
     */
    fun shutdown() {
        released = true

        stopLocationUpdates()
        cancelPendingWork()

        tiandituScopeRef?.cancel()
        tiandituScopeRef = null

        activityRef?.clear()
        activityRef = null
        locationClient = null
        locationCallback = null
        requesting = false
    }

    private fun postToMainThread(dispatcher: CoroutineDispatcher, block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    /**
     * Needs both fine and coarse permission, and returns false when no Activity is attached.
     */
    fun hasLocationPermission(): Boolean {
        val ctx = activityRef?.get() ?: return false
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True if either the GPS or the network provider is on; a missing LocationManager counts as
     * disabled.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
