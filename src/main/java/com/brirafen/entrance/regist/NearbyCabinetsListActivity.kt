/*
 * Finds smart cabinets near the device and lets the user pick one, returning its code to the
 * calling screen. On start it asks for location permission, requests a single high-accuracy fix,
 * converts the WGS84 coordinates with CoordinateConverter and passes them to the presenter's
 * nearby-station search. showStations and showError switch between the list and a tappable retry
 * message. Tapping a row hands the station id to the presenter, and showSearchResult sends the
 * code back under "registerCode" with result code 153, then finishes. cabinetList is shared with
 * the adapter, so it is refilled in place and never replaced.
 */
package com.brirafen.entrance.regist

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Looper
import android.view.View

import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityNearbyCabinetListBinding
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.control.presenter.StationSearchPresenter
import com.brirafen.couriers.utils.CoordinateConverter
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices

import app.callback.MessageView

class NearbyCabinetsListActivity : BaseManyActivity<ActivityNearbyCabinetListBinding, MessageView, StationSearchPresenter>(), MessageView {
    /**
     * Hold the last converted BD09 coordinates and stay 0.0 until a usable fix arrives.
     */
    var longitude: Double = 0.0
    var latitude: Double = 0.0

    private var locationClient: FusedLocationProviderClient? = null
    private var loadingDialog32: LoadingDialog? = null
    private var adapter: NearbyCabinetsListAdapter? = null
    private val cabinetList = arrayListOf<SmartBox>()

    override fun createPresenter(): StationSearchPresenter {
        return StationSearchPresenter(mContext)
    }

    override fun showSearchResult(code: String?) {
        val intent = Intent(mContext, RegisterActivity::class.java)
        intent.putExtra("registerCode", code)
        setResult(153, intent)
        finish()
    }

    override fun createContentBinding(): ActivityNearbyCabinetListBinding {
        return ActivityNearbyCabinetListBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String {
        return "附近柜机列表"
    }

    override fun showStations(list: List<*>?) {
        if (list.isNullOrEmpty()) {
            contentBinding.recyclerView.visibility = View.GONE
            contentBinding.noData.visibility = View.VISIBLE
            contentBinding.noData.text = "未搜到附近柜机，确定在柜机附近，请点击重试"
            return
        }
        contentBinding.recyclerView.visibility = View.VISIBLE
        contentBinding.noData.visibility = View.GONE
        cabinetList.clear()
        // The adapter holds this same list instance, so clearing and refilling it, then notifying,
        // is what redraws the rows.
        cabinetList.addAll(list as List<SmartBox>)
        adapter?.notifyDataSetChanged()
    }

    override fun showError(message: String?) {
        contentBinding.recyclerView.visibility = View.GONE
        contentBinding.noData.visibility = View.VISIBLE
        if (message.isNullOrEmpty()) {
            contentBinding.noData.text = "未搜到附近柜机，确定在柜机附近，请点击重试"
        } else {
            // For example, a message "Timeout" is shown as "Timeout：请点击重试".
            contentBinding.noData.text = "$message：请点击重试"
        }
    }

    override fun showLoading() {
        // The dialog is created once and reused by every later showLoading call.
        if (loadingDialog32 == null) {
            loadingDialog32 = LoadingDialog(mContext)
        }
        loadingDialog32?.show()
    }

    override fun hideLoading() {
        if (loadingDialog32?.isShowing == true) {
            loadingDialog32?.dismiss()
        }
    }

    override fun initExtras() {
        // requestLocation dereferences this client with !!, so it must be created before
        // checkLocationPermission runs.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this)
        }
        checkLocationPermission()
        initAdapter()
        // Tapping the empty-state text reruns the permission check and location request, which is
        // the retry path.
        contentBinding.noData.setOnClickListener {
            checkLocationPermission()
        }
    }

    private fun initAdapter() {
        adapter = NearbyCabinetsListAdapter(mContext, cabinetList)
        adapter?.apply {
            // The position indexes cabinetList directly, which matches the rows because the
            // adapter shows this same list.
            setOnItemClickListener { v, position ->
                presenter.loadSearchResult(cabinetList[position].stationId.toString())
            }
            contentBinding.recyclerView.adapter = this
            notifyDataSetChanged()
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // A fix that arrives while the activity is finishing is ignored.
            if (isFinishing) return
            // The dialog is hidden before the early returns, so an unusable fix still clears the
            // loading state, but no search runs and the screen stays as it was.
            hideLoading()
            if (locationResult == null) return
            val lastLocation = locationResult.lastLocation ?: return
            val wgsLat = lastLocation.latitude
            val wgsNum = lastLocation.longitude
            // A zero latitude or longitude is treated as no fix.
            if (wgsLat == 0.0 || wgsNum == 0.0) return
            // The station search expects BD09 coordinates, the location service delivers WGS84
            val bd09Coordinates = CoordinateConverter.convertCoordinates(wgsLat, wgsNum) ?: return
            // The converter's result must have latitude at index 0 and longitude at index 1.
            if (bd09Coordinates.size < 2) return
            latitude = bd09Coordinates[0]
            longitude = bd09Coordinates[1]
            LogUtils3.d("Location", "WGS84: $wgsLat,$wgsNum  BD09: ${bd09Coordinates[0]},${bd09Coordinates[1]}")
            // The presenter takes longitude before latitude.
            presenter?.loadNearbyStations(longitude, latitude, 1)
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        val request = LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setInterval(1000L)
            // With a single update the request is one-shot, so the callback fires at most once per
            // request.
            setNumUpdates(1)
        }
        locationClient!!.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        // The dialog is dismissed by the location callback or by onStop.
        showLoading()
    }

    @SuppressLint("CheckResult")
    private fun checkLocationPermission() {
        val permission = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        RxPermissionsWithDialog(this, "搜索附近柜机需要使用以下权限")
            .withPermissions(*permission)
            .subscribe(object : EmptyObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // When the permission result is true the location is requested; otherwise only
                    // a toast is shown and the list is left unchanged.
                    if (t) {
                        requestLocation()
                    } else {
                        ToastUtils.showTextWithContext(mContext, getString(R.string.location_permission_tip))
                    }
                }
            })
    }

    override fun onStop() {
        super.onStop()
        locationClient?.disableBackgroundLocation()
        hideLoading()
    }

    override fun onDestroy() {
        // Removing the callback before destruction stops a pending fix from reaching this
        // activity.
        locationClient?.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }
}
