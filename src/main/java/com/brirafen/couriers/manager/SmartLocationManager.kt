/*
 * Turns Android location providers into fixes delivered to one callback, either as a single best
 * fix or as a continuing stream. It also keeps a separate passive listener whose latest fix is
 * remembered for later lookup. startLocating resets the per-request state, and
 * startLocationRequest first offers the best cached system fix, then registers the live listener.
 * In one-shot mode each handleLocation result is accepted, reported or dropped, and onTimeout
 * retries with a growing timeout before falling back to cached fixes. In interval mode a
 * self-reposting watchdog reports gaps in updates. Timeouts, the watchdog and the delayed passive
 * stop all run on a main-looper Handler that shares the plain mutable fields with the listeners.
 */
package com.brirafen.couriers.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlin.math.pow

/**
 * The constructor is private, so the only shown way to get an instance is the companion's obtain,
 * which keeps one per process.
 */
class SmartLocationManager private constructor(
    private val context: Context
) {
    /**
     * Times are in milliseconds and distances and accuracies in meters; a fix counts as good
     * enough when its accuracy radius is at or below desiredAccuracy.
     */
    data class LocationConfig(
        val maxRetryCount: Int = 3,
        val timeoutMillis: Long = 12_000L,
        val isIntervalMode: Boolean = false,
        val intervalMillis: Long = 10_000L,
        val minDistanceMeter: Float = 1f,
        val desiredAccuracy: Float = 60f,
        val cacheMaxAgeMillis: Long = 60_000L,
        val retryBackoffMultiplier: Float = 2f,
        val intervalModeTimeoutMillis: Long = 60_000L,
        val passiveModeIntervalMillis: Long = 60_000L,
        val passiveMinDistanceMeter: Float = 0f
    )

    /**
     * isSure is true for a fix the manager treats as final in one-shot mode, or as within
     * desiredAccuracy in interval mode; requestRetry receives an action that restarts locating,
     * and it is passed when permission is missing.
     */
    interface LocationCallback {
        fun onLocation(location: Location, isSure: Boolean)
        fun onError(message: String)
        fun requestRetry(action: () -> Unit)
    }

    class EmptyCallback : LocationCallback {
        override fun onLocation(location: Location, isSure: Boolean) {}
        override fun onError(message: String) {}
        override fun requestRetry(action: () -> Unit) {}
    }

    companion object InstanceFactory {
        @Volatile
        private var INSTANCE: SmartLocationManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second read inside the lock stops two threads from both creating one; storing
         * applicationContext keeps no Activity alive in the singleton.
         */
        fun obtain(context: Context): SmartLocationManager {
            val cached = INSTANCE
            if (cached != null) {
                return cached
            }
            return synchronized(this) {
                val again = INSTANCE
                if (again != null) {
                    again
                } else {
                    val created = SmartLocationManager(context.applicationContext)
                    INSTANCE = created
                    created
                }
            }
        }
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper, so onTimeout, checkStaleUpdates and the passive stop run on the
     * same thread as the single-update callbacks.
     */
    private val timeoutTask = Runnable {
        onTimeout()
    }
    private val watchdogTask = Runnable {
        checkStaleUpdates()
    }
    /**
     * Unregisters only if passiveWanted is still false when the delay ends; startPassiveUpdates
     * also cancels this task, so a quick restart keeps the existing registration.
     */
    private val passiveStopTask = Runnable {
        if (!passiveWanted) {
            locationManager.removeUpdates(passiveListener)
            passiveRegistered = false
        }
    }
    private var retryCount = 0
    private var requesting = false
    private var fixAcquired = false
    /**
     * Starts at Float.MAX_VALUE so that the first fix always counts as an improvement.
     */
    private var bestAccuracy = Float.MAX_VALUE
    private var lastLocation: Location? = null
    private var passiveLocation: Location? = null
    /**
     * Time of the last accepted interval-mode update; checkStaleUpdates measures gaps from it.
     */
    private var lastFixTime = 0L
    private var passiveWanted = false
    private var passiveRegistered = false

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = handleLocation(location)
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
    }

    private val passiveListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            passiveLocation = location
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
        override fun onProviderEnabled(provider: String) = Unit
        override fun onProviderDisabled(provider: String) = Unit
    }

    private var callback: LocationCallback = EmptyCallback()
    private var config = LocationConfig()

    @SuppressLint("MissingPermission")
    fun startLocating() {
        retryCount = 0
        fixAcquired = false
        bestAccuracy = Float.MAX_VALUE
        lastLocation = null
        lastFixTime = System.currentTimeMillis()
        if (requesting) {
            stopLocating()
        }
        requesting = true
        startLocationRequest()
    }

    @SuppressLint("MissingPermission")
    fun startPassiveUpdates() {
        if (!hasLocationPermission()) {
            return
        }
        // Cancels a stop scheduled by schedulePassiveStop so the listener stays registered.
        handler.removeCallbacks(passiveStopTask)
        passiveWanted = true
        if (passiveRegistered) {
            return
        }
        // Set before registering and rolled back in the catch, so a failed registration can be
        // attempted again on the next call.
        passiveRegistered = true
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    config.passiveModeIntervalMillis,
                    config.passiveMinDistanceMeter,
                    passiveListener
                )
            }
            // The passive provider is registered even when the network provider is disabled.
            locationManager.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                config.passiveModeIntervalMillis,
                config.passiveMinDistanceMeter,
                passiveListener
            )
        } catch (e: SecurityException) {
            passiveRegistered = false
            passiveWanted = false
        }
    }

    fun stopLocating() {
        requesting = false
        handler.removeCallbacks(timeoutTask)
        handler.removeCallbacks(watchdogTask)
        locationManager.removeUpdates(locationListener)
    }

    fun schedulePassiveStop() {
        if (!passiveWanted) {
            return
        }
        passiveWanted = false
        handler.removeCallbacks(passiveStopTask)
        // Gives a three-second grace period, so stopping and quickly restarting passive updates
        // does not unregister and re-register the listener.
        handler.postDelayed(passiveStopTask, 3_000L)
    }

    /**
     * Lookup order: the active request's fix, then the passive listener's fix, and only then the
     * system's last-known fixes scored by selectBestLocation.
     */
    fun getLastLocation(): Location? {
        lastLocation?.let { return it }
        passiveLocation?.let { return it }
        if (!hasLocationPermission()) {
            return null
        }
        @SuppressLint("MissingPermission")
        val systemLast = selectBestLocation(
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER),
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER),
            locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        )
        return systemLast
    }

    @SuppressLint("MissingPermission")
    private fun startLocationRequest() {
        if (!hasLocationPermission()) {
            requesting = false
            // requesting is cleared first, so the retry action's startLocating does not call
            // stopLocating needlessly.
            callback.requestRetry { startLocating() }
            return
        }
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        val gpsLast = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val networkLast = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        val passiveLast = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        val best = selectBestLocation(gpsLast, networkLast, passiveLast)
        if (best != null) {
            lastLocation = best
            val age = System.currentTimeMillis() - best.time
            // With the defaults, a 40 m fix that is 30 s old is accepted; an 80 m fix, or one 90 s
            // old, is still reported, but with isSure false.
            val accepted = best.accuracy <= config.desiredAccuracy && age <= config.cacheMaxAgeMillis
            if (accepted) {
                bestAccuracy = best.accuracy
                // In interval mode the cached fix is only a first report, and live registration
                // continues below.
                callback.onLocation(best, !config.isIntervalMode)
                if (!config.isIntervalMode) {
                    stopLocating()
                    return
                }
            } else {
                bestAccuracy = best.accuracy
                callback.onLocation(best, false)
            }
        }
        // Any cached fix above has already been delivered before this error is raised.
        if (!gpsEnabled && !networkEnabled) {
            requesting = false
            callback.onError("定位服务不可用，GPS与网络定位均已关闭")
            return
        }
        // Clears the registrations and the timeout from a previous attempt so that a retry does
        // not stack duplicate listeners or timers.
        locationManager.removeUpdates(locationListener)
        handler.removeCallbacks(timeoutTask)
        if (config.isIntervalMode) {
            if (gpsEnabled) {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    config.intervalMillis,
                    config.minDistanceMeter,
                    locationListener
                )
            }
            if (networkEnabled) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    config.intervalMillis,
                    config.minDistanceMeter,
                    locationListener
                )
            }
            // The passive interval is never below 5 s, even when intervalMillis is shorter.
            locationManager.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                config.intervalMillis.coerceAtLeast(5_000L),
                config.minDistanceMeter,
                locationListener
            )
            // The watchdog is armed only in interval mode; one-shot mode relies on timeoutTask
            // instead.
            handler.postDelayed(watchdogTask, config.intervalModeTimeoutMillis)
        } else {
            if (gpsEnabled) {
                locationManager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    locationListener,
                    Looper.getMainLooper()
                )
            }
            if (networkEnabled) {
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    locationListener,
                    Looper.getMainLooper()
                )
            }
            // Timeout grows exponentially with each retry
            val timeout = (config.timeoutMillis * config.retryBackoffMultiplier.toDouble().pow(retryCount)).toLong()
            // With the defaults, the timeout is 12 000 ms on the first attempt, then 24 000, 48
            // 000 and 96 000 ms for retries 1 to 3.
            handler.postDelayed(timeoutTask, timeout)
        }
    }

    /**
     * Updates that arrive after stopLocating are ignored by the requesting check.
     */
    private fun handleLocation(location: Location) {
        if (!requesting) {
            return
        }
        val prev = lastLocation
        if (prev != null) {
            // A fix at exactly the same coordinates is dropped in both modes, so interval mode
            // does not refresh lastFixTime for a device standing still.
            if (location.latitude == prev.latitude && location.longitude == prev.longitude) {
                return
            }
            val dist = location.distanceTo(prev)
            // A fix within 0.5 m is also dropped unless its accuracy is strictly better.
            if (dist < 0.5f && location.accuracy >= prev.accuracy) {
                return
            }
        }
        if (config.isIntervalMode) {
            lastLocation = location
            lastFixTime = System.currentTimeMillis()
            val isSure = location.accuracy <= config.desiredAccuracy
            callback.onLocation(location, isSure)
            return
        }
        // In one-shot mode, the first fix at or below desiredAccuracy ends the request.
        if (location.accuracy <= config.desiredAccuracy) {
            fixAcquired = true
            bestAccuracy = location.accuracy
            lastLocation = location
            handler.removeCallbacks(timeoutTask)
            callback.onLocation(location, true)
            stopLocating()
            return
        }
        // A GPS fix gets a looser limit: with desiredAccuracy 60, a 90 m GPS fix ends the request,
        // but a 90 m network fix does not.
        if (location.accuracy <= config.desiredAccuracy * 1.5f && location.provider == LocationManager.GPS_PROVIDER) {
            fixAcquired = true
            bestAccuracy = location.accuracy
            lastLocation = location
            handler.removeCallbacks(timeoutTask)
            callback.onLocation(location, true)
            stopLocating()
            return
        }
        // Otherwise a fix is reported, as not sure, only if it improves on the best accuracy seen
        // so far.
        if (location.accuracy < bestAccuracy) {
            bestAccuracy = location.accuracy
            lastLocation = location
            callback.onLocation(location, false)
        }
    }

    /**
     * Runs when no acceptable fix has arrived within the current timeout.
     */
    private fun onTimeout() {
        if (!requesting) {
            return
        }
        // With maxRetryCount 3, this allows three retries, for four attempts in total, before
        // falling back.
        if (retryCount < config.maxRetryCount && !fixAcquired) {
            retryCount++
            startLocationRequest()
        } else {
            requesting = false
            locationManager.removeUpdates(locationListener)
            val gpsLast = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val networkLast = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            val passiveLast = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            val merged = selectBestLocation(gpsLast, networkLast, passiveLast)
            // A system fix replaces the current best only if its accuracy is strictly better;
            // either way the result is reported as sure.
            if (merged != null && merged.accuracy < bestAccuracy) {
                bestAccuracy = merged.accuracy
                lastLocation = merged
                callback.onLocation(merged, true)
            } else {
                val last = lastLocation
                if (last != null) {
                    callback.onLocation(last, true)
                } else {
                    // Reached only when no cached or live fix was ever seen during this request.
                    callback.onError("定位超时，且在重试 ${config.maxRetryCount} 次后未能获取到任何有效位置")
                }
            }
        }
    }

    /**
     * Both fine and coarse permission must be granted; coarse alone returns false.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    // Scores each fix by accuracy plus age; fixes older than the cache limit are penalized tenfold
    private fun selectBestLocation(vararg locations: Location?): Location? {
        // Age is in milliseconds, so it outweighs accuracy: a 100 m fix that is 1 s old scores
        // 1100 and beats a 20 m fix that is 5 s old (5020); a fix older than 60 s scores more than
        // 600 000.
        val now = System.currentTimeMillis()
        return locations.filterNotNull().minByOrNull { location ->
            val age = (now - location.time).coerceAtLeast(0L)
            val penalty = if (age > config.cacheMaxAgeMillis) age * 10f else age.toFloat()
            location.accuracy + penalty
        }
    }

    /**
     * The watchdog reposts itself unconditionally, so while updates stay absent the error repeats
     * every intervalModeTimeoutMillis until stopLocating removes the task.
     */
    private fun checkStaleUpdates() {
        val sinceLast = System.currentTimeMillis() - lastFixTime
        if (sinceLast >= config.intervalModeTimeoutMillis) {
            callback.onError("连续定位异常：${sinceLast / 1000}秒内未收到任何位置更新，请检查GPS/网络状态")
        }
        handler.postDelayed(watchdogTask, config.intervalModeTimeoutMillis)
    }
}
