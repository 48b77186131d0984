/*
 * Tracks the device position through LocationManager and hands control to a listener after each
 * fix. startLocation first sends the newest last-known location from the enabled providers, then
 * registers for network and GPS updates on the main looper. Every fix goes through update, which
 * stores the coordinates and asks the listener whether to stop. stopLocation unregisters and sets
 * stopped, which startLocation checks, so a listener satisfied by the cached fix prevents
 * registration. The coordinates read 0.0 until the first fix.
 */
package com.brirafen.couriers.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * 用系统 LocationManager 取当前位置: startLocation 后每得到一次位置就更新 latitude/longitude
 * 并回调 onLocationUpdate; 回调返回 true 表示够了, 停止定位。
 */
class LocationHelper(context: Context) {

    /** 位置更新回调; 返回 true 停止继续定位 */
    interface LocationListener2 {
        fun onLocationUpdate(): Boolean
    }

    /**
     * The application context is kept so the helper does not hold on to an Activity; the given
     * context is used only when it has no application context.
     */
    private val appContext = context.applicationContext ?: context
    /**
     * A missing service leaves this null, and startLocation then returns without doing anything.
     */
    private val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private var listener: LocationListener2? = null
    private var running = false

    var latitude: Double = 0.0
        private set
    var longitude: Double = 0.0
        private set

    private val systemListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            update(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    fun setOnRequestLocationListener(listener: LocationListener2?) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val lm = manager ?: return
        // Reset so that a helper stopped earlier can be started again.
        stopped = false
        try {
            // 先用已知的最近位置
            val last = lm.getProviders(true)
                .mapNotNull { lm.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            if (last != null) {
                update(last)
                // The listener already asked to stop during the cached update, so no updates are
                // registered.
                if (stopped) return
            }
            running = true
            for (provider in listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)) {
                if (lm.isProviderEnabled(provider)) {
                    // Asks each enabled provider for updates at most every 2000 ms with no minimum
                    // distance, delivered on the main thread; disabled providers are skipped.
                    lm.requestLocationUpdates(provider, 2000L, 0f, systemListener, Looper.getMainLooper())
                }
            }
        } catch (e: SecurityException) {
            // Without location permission the calls throw SecurityException, which is logged, and
            // no further updates are requested.
            LogUtils3.debugTagged("location", "没有定位权限: ${e.message}")
        }
    }

    private var stopped = false

    fun stopLocation() {
        running = false
        stopped = true
        try {
            manager?.removeUpdates(systemListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun update(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
        val done = listener?.onLocationUpdate() ?: false
        // Stopping from inside the callback removes systemListener, so no more fixes arrive.
        if (done) stopLocation()
    }
}
