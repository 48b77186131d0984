/*
 * Shows the meal packages sold at a courier station, first finding the station from the device's
 * location and letting the user pick another one. On start, initViews asks for location permission
 * and requests a single location fix. The fix is converted and passed to the view model, which
 * loads nearby boxes. The first nearby box selects the station whose packages are then loaded into
 * the list. Choosing a package opens the purchase screen, and a successful purchase, a
 * pull-to-refresh or a station chosen in the box picker reloads the list.
 */
package com.brirafen.couriers.view.work.activity.meal.station

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityStationMealBinding
import com.brirafen.couriers.utils.CoordinateConverter
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.utils.expand.launchLifeScopeAlt
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.work.activity.adv.box.BoxSelectActivity
import com.brirafen.couriers.view.work.activity.meal.buy.BuyMealPackageActivity
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.google.gson.Gson
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class StationMealPackageActivity :
    BaseManyMVVMActivity<StationMealViewModel, ActivityStationMealBinding>() {
    /**
     * Request codes that onActivityResult uses to tell a box-picker result from a purchase result.
     */
    companion object {
        const val REQUEST_CODE_PAY = 996
        const val REQUEST_CODE_BOX = 998
    }

    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Set once any station has been shown, so later nearby-box results no longer replace a station
     * already on screen, including one picked by hand.
     */
    private var stationShown = false

    /**
     * Stored after conversion by the location callback, with longitude from element 0 and latitude
     * from element 1 of the converted array.
     */
    private var latitude = 0.0
    private var longitude = 0.0

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // Ignores fixes that arrive after the screen has started finishing, which is before
            // the loading indicator would be hidden.
            if (isFinishing) return
            hideLoading()

            if (locationResult == null) return

            val lastLocation = locationResult.lastLocation ?: return
            val srcLat = lastLocation.latitude
            val srcLon = lastLocation.longitude
            // A fix with either coordinate exactly 0.0 is dropped, and nearby boxes are not loaded
            // for it.
            if (srcLat == 0.0 || srcLon == 0.0) return
            val coordinates = CoordinateConverter.convertCoordinates(srcLat, srcLon)
            // Needs at least two elements, because index 0 is read as longitude and index 1 as
            // latitude.
            if (coordinates == null || coordinates.size < 2) return
            longitude = coordinates[0]
            latitude = coordinates[1]
            LogUtils3.debugTagged(
                "Location",
                "WGS84: $srcLat,$srcLon  BD09: ${coordinates[0]},${coordinates[1]}"
            )
            // Starts the nearby-box lookup, whose result arrives through the nearbyBoxes observer
            // in observeViewModel.
            viewModel.loadNearbyBoxes(latitude, longitude)

        }
    }

    private var adapter = StationMealAdapter()

    /**
     * The picker's answer comes back to onActivityResult under REQUEST_CODE_BOX.
     */
    private fun openBoxSelect(view: View) {
        val intent = Intent(this, BoxSelectActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_BOX)
    }

    /**
     * Called only after permission is granted, and relies on requestLocationPermission having
     * created locationClient first.
     */
    private fun startLocationRequest() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 1000L
        // With numUpdates set to 1, the callback receives a single fix, so the nearby-box lookup
        // runs once for each request.
        locationRequest.numUpdates = 1
        locationClient!!.requestLocationUpdates(
            locationRequest,
            locationCallback, Looper.getMainLooper()
        )
        showLoading("正在定位")
    }

    /**
     * Sets the title, marks a station as shown and asks the view model for that station's
     * packages; the result arrives through the mealPackage observer.
     */
    fun showStationInfo(stationId: String, stationName: String) {
        stationShown = true
        lifecycleScope.launchLifeScope {
            titleBinding?.tvTitle?.text = stationName

            viewModel.loadStationMeal(stationId)
        }

    }

    fun requestLocationPermission() {
        LogUtils3.debugTagged("Location", "开始定位")
        // The client is created lazily and reused on later calls.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this)
        }
        showLoading("正在查询附近柜机")
        val permissions: Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val description: String = "搜索附近柜机的套餐需要使用以下权限"

        RxPermissionsWithDialog(
            this@StationMealPackageActivity,
            description
        ).withPermissions(*permissions
        ).subscribe(object : EmptyObserver<Boolean>() {
            // When permission is denied, the loading indicator is hidden and a tip is shown, and
            // no location is requested.
            override fun onNext(hasPermission: Boolean) {
                if (hasPermission) {
                    startLocationRequest()
                } else {
                    hideLoading()
                    ToastUtils.showTextWithContext(
                        activityContext,
                        getString(R.string.location_permission_tip)
                    )
                }
            }
        })
    }

    /**
     * Wires the two stages of the flow: nearby boxes pick a station, and the station's packages
     * fill the list.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.nearbyBoxes.observe(this) { nearbyBoxes ->
            if (!stationShown) {
                lifecycleScope.launchLifeScope {
                    if (!nearbyBoxes.isNullOrEmpty()) {
                        val title: String = when {
                            // Only the first box is used; for a station-type box the title joins
                            // its stationName, its customerSN and a suffix, so a name "A" with
                            // number "3" gives "A3" followed by the suffix.
                            nearbyBoxes[0]?.isStationType == true -> {
                                nearbyBoxes[0]?.stationName + nearbyBoxes[0]?.customerSN + "号柜"
                            }

                            else -> {
                                nearbyBoxes[0]?.stationName.toString()
                            }
                        }
                        // The id is turned into a String by joining it to an empty string.
                        val stationId = "" + nearbyBoxes[0].stationId
                        showStationInfo(stationId, title)
                    } else {
                        //无附近柜机
                        titleBinding?.tvTitle?.text = "未查询到附近柜机"
                    }
                }
            }

        }

        viewModel.mealPackage.observe(this) {
            lifecycleScope.launchLifeScope {
                // Both refresh states are closed on every result, so the pull-to-refresh spinner
                // stops whether or not data came back.
                dataBinding.lvRefresh.finishLoadmore()
                dataBinding.lvRefresh.finishRefresh()
                // A null result and a result without packages both show the empty text instead of
                // the list; the second case also shows the company phone.
                if (it == null) {
                    dataBinding.tvEmpty.visibility = View.VISIBLE
                    dataBinding.recyclerView.visibility = View.GONE
                    dataBinding.tvEmpty.text = "无对应站点信息"
                } else {
                    if (it.Data.isNullOrEmpty()) {
                        dataBinding.tvEmpty.visibility = View.VISIBLE
                        dataBinding.recyclerView.visibility = View.GONE
                        dataBinding.tvEmpty.text = "暂无可购买套餐，咨询" + it.CompanyPhone
                    } else {
                        adapter.setItems(it.Data!!)
                        dataBinding.tvEmpty.visibility = View.GONE
                        dataBinding.recyclerView.visibility = View.VISIBLE
                    }
                }

            }
        }

    }

    /**
     * Title shown while the nearby lookup runs, before showStationInfo or the no-box branch
     * replaces it.
     */
    override fun getTitleText(): String {
        return "正在查询附近柜机"
    }

    override fun onRightTextClick() {

    }

    /**
     * A picked box shows its station only when both extras are present; a successful purchase
     * reloads the current station's packages.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_BOX -> {
                if (resultCode == Activity.RESULT_OK) {
                    val stationID = data!!.getStringExtra("stationID")
                    val stationName = data.getStringExtra("stationName")
                    if (stationID != null && stationName != null) {
                        showStationInfo(stationID, stationName)
                    }
                }
            }

            REQUEST_CODE_PAY -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.loadStationMeal()
                }
            }
        }
    }

    /**
     * Sets up the title arrow and picker click, the package list and the refresh listener, then
     * begins the location flow.
     */
    override fun initViews() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.triangle_black)

        // Bounds must be set for setCompoundDrawables to draw the arrow at its intrinsic size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        titleBinding?.tvTitle?.setCompoundDrawables(null, null, drawable, null)
        titleBinding?.tvTitle?.setOnClickListener { view -> openBoxSelect(view) }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        dataBinding.recyclerView.adapter = adapter
        // Passes the station id held by the view model and the tapped item as Gson JSON, so the
        // purchase screen can rebuild the package.
        adapter.setOnItemClick { item, _ ->
            val intent = Intent(this, BuyMealPackageActivity::class.java)
            intent.putExtra("mealStationId", viewModel.getStationId())
            intent.putExtra("mealInfo", Gson().toJson(item).toString())
            startActivityForResult(intent, REQUEST_CODE_PAY)
        }
        // Load-more is switched off, so only onRefresh, which reloads the current station, can
        // fire.
        dataBinding.lvRefresh.setEnableLoadmore(false)
        dataBinding.lvRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                viewModel.loadStationMeal()
            }

        })
        // Permission and location are requested from a lifecycle-bound coroutine after the views
        // and adapter are ready.
        lifecycleScope.launchLifeScopeAlt {
            requestLocationPermission()
        }

    }

}
