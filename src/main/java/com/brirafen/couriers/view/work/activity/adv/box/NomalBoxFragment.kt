/*
 * Shows one list of smart boxes built from two paged sources, followed boxes and nearby boxes,
 * both queried by the device position. Location permission is asked for first. If it is granted, a
 * location fix starts, and its callback loads page 1 of both queries through the view model. The
 * view model's two LiveData streams come back here: page 1 replaces the matching list in the
 * adapter, later pages are appended, and the empty text is toggled from the adapter's item count.
 * Tapping a box posts a SelectBoxEvent on the default EventBus.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.FragmentBoxNomalBinding
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.LocationHelper
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchWithLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseMVVMFragment
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import event.SelectBoxEvent
import org.greenrobot.eventbus.EventBus

class NomalBoxFragment : BaseMVVMFragment<NomalBoxViewModel, FragmentBoxNomalBinding>() {

    /**
     * Built with the application context. Its listener is the only caller of initSmartInfoSmart,
     * so the first data load waits for a location update. Each onLocationUpdate call hides the
     * loading dialog that was shown while locating, then reloads page 1 of both lists.
     */
    val locationHelper = LocationHelper(MyApplication.getApplication()).apply {
        setOnRequestLocationListener(object : LocationHelper.LocationListener2 {
            override fun onLocationUpdate(): Boolean {
                // 隐藏弹窗
                hideLoading()
                // 定位成功,更新数据
                initSmartInfoSmart()
                return true
            }
        })
    }

    /**
     * Assigned in initView. The observers and load-more listeners use it, so initView must run
     * before any data is delivered.
     */
    lateinit var smartAdapter: SmartAdapter

    /**
     * Asks for both coarse and fine location. Only a granted result starts locating, behind a
     * loading dialog that the location callback later hides. A denial shows a toast, and no box
     * list is requested.
     */
    private fun requestLocationPermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        RxPermissionsWithDialog(requireActivity()).withPermissions(*permissions).subscribe(object : EmptyObserver<Boolean>() {
            override fun onNext(hasPermission: Boolean) {
                if (hasPermission) {
                    showLoading("定位中")
                    locationHelper.startLocation()
                } else {
                    ToastUtils.showTextWithContext(requireContext(), getString(R.string.location_permission_tip))
                }
            }
        })
    }

    /**
     * Requests page 1 of the followed and the nearby boxes using the helper's current longitude
     * and latitude. Page 1 makes each observer replace its list, so a repeated call resets both
     * lists instead of duplicating them.
     */
    fun initSmartInfoSmart() {
        launchWithLifeScope(lifecycleScope) {
            // 获取收藏第一页
            viewModel.requestFollowBoxes(
                locationHelper.longitude.toString(),
                locationHelper.latitude.toString(),
                1
            )
            // 获取附近第一页
            viewModel.requestNearbyBoxes(
                locationHelper.longitude.toString(),
                locationHelper.latitude.toString(),
                1
            )
        }
    }

    override fun showLoading(tip: String?) {
        super.showLoading(tip)
    }

    override fun initData() {
        requestLocationPermission()
    }

    override fun initView() {
        smartAdapter = SmartAdapter()
        smartAdapter.setOnSmartSelectListener(SmartSelectListener())
        // Later pages use whatever coordinates locationHelper holds at that moment, which match
        // page 1 unless a newer fix has arrived.
        smartAdapter.setOnFollowDataLoadMoreListener(object : SmartAdapter.LoadMoreListener {
            override fun onLoadMore(page: Int) {
                LogUtils3.debugTagged("adapter_page", "加载收藏: $page")
                viewModel.requestFollowBoxes(
                    locationHelper.longitude.toString(),
                    locationHelper.latitude.toString(),
                    page
                )
            }
        })
        smartAdapter.setOnOftenDataLoadMoreListener(object : SmartAdapter.LoadMoreListener {
            override fun onLoadMore(page: Int) {
                LogUtils3.debugTagged("adapter_page", "加载附近: $page")
                viewModel.requestNearbyBoxes(
                    locationHelper.longitude.toString(),
                    locationHelper.latitude.toString(),
                    page
                )
            }
        })
        dataBinding.rvBoxs.layoutManager = LinearLayoutManager(requireContext()).apply {
            // 设置为垂直方向
            orientation = RecyclerView.VERTICAL
        }
        dataBinding.rvBoxs.adapter = smartAdapter
        // The page number echoed back by the view model picks the action. For example, page 1
        // holding 10 boxes replaces followList, while page 2 is appended and its page number is
        // passed on to the adapter.
        viewModel.followBoxes.observe(this) { eventSmartBox ->
            launchWithLifeScope(lifecycleScope) {
                LogUtils3.debugTagged("adapter_page", "填充收藏: ${eventSmartBox.page}->${eventSmartBox.boxs.size}")
                if (eventSmartBox.page == 1) {
                    smartAdapter.replaceData(smartAdapter.followList, eventSmartBox.boxs)
                } else {
                    smartAdapter.appendData(
                        smartAdapter.followList,
                        eventSmartBox.boxs,
                        eventSmartBox.page
                    )
                }
                // Checks the adapter's whole itemCount, not the size of this batch. An empty page
                // therefore hides the list only when the adapter reports no items at all.
                if (smartAdapter.itemCount <= 0) {
                    dataBinding.tvEmpty.visibility = View.VISIBLE
                    dataBinding.rvBoxs.visibility = View.GONE
                } else {
                    dataBinding.tvEmpty.visibility = View.GONE
                    dataBinding.rvBoxs.visibility = View.VISIBLE
                }
            }
        }
        // Same replace-or-append handling and empty check as the followed observer, applied to
        // nearbyList.
        viewModel.nearbyBoxes.observe(this) { eventSmartBox ->
            launchWithLifeScope(lifecycleScope) {
                LogUtils3.debugTagged("adapter_page", "填充附近: ${eventSmartBox.page}->${eventSmartBox.boxs.size}")
                if (eventSmartBox.page == 1) {
                    smartAdapter.replaceData(smartAdapter.nearbyList, eventSmartBox.boxs)
                } else {
                    smartAdapter.appendData(
                        smartAdapter.nearbyList,
                        eventSmartBox.boxs,
                        eventSmartBox.page
                    )
                }
                if (smartAdapter.itemCount <= 0) {
                    dataBinding.tvEmpty.visibility = View.VISIBLE
                    dataBinding.rvBoxs.visibility = View.GONE
                } else {
                    dataBinding.tvEmpty.visibility = View.GONE
                    dataBinding.rvBoxs.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stops location when the fragment is stopped, so no location callback reloads the lists while
     * it is off screen.
     */
    override fun onStop() {
        super.onStop()
        locationHelper.stopLocation()
    }

    class SmartSelectListener : SmartAdapter.SmartBoxSelectListener {
        override fun onSmartBoxSelected(info: SmartBox) {
            // A station-type box gets its customerSN and the cabinet suffix appended to the
            // station name, so station "A" with customerSN 3 becomes "A3号柜". Any other box uses
            // the station name alone.
            val stationName = if (info.isStationType) {
                "${info.stationName}${info.customerSN}号柜"
            } else {
                "${info.stationName}"
            }

            // The station id is sent as a string together with the display name.
            EventBus.getDefault().post(
                SelectBoxEvent(
                    info.stationId.toString(),
                    stationName
                )
            )
        }

    }
}
