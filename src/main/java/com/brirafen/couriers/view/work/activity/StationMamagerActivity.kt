/*
 * Lists the stations bound to the courier and reloads them through the presenter on every resume
 * and on pull-to-refresh. showList refills the shared stations list in place; the adapter was
 * built on that same list, so it only needs notifyDataSetChanged to redraw. Tapping a row opens
 * that station's detail screen. The add button opens QR scanning, and the right title text opens
 * statistics for every station currently listed.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityStationMamagerBinding
import com.brirafen.couriers.adapter.StationManagerAdapter
import com.brirafen.couriers.bean.StationBean
import com.brirafen.couriers.control.presenter.DeliveryListPresenter
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.view.scan.ScanStationQRActivity
import com.brirafen.couriers.view.work.activity.stationstat.StationStatActivity
import app.callback.ParamView

/**
 * @title 驿站管理
 */
class StationMamagerActivity : BaseManyActivity<ActivityStationMamagerBinding, ParamView, DeliveryListPresenter>(),
    ParamView {

    /**
     * Handed to the adapter in initExtras and only ever cleared and refilled, never reassigned, so
     * the adapter and the click handlers read the same rows.
     */
    private val stations = ArrayList<StationBean>()
    private lateinit var adapter: StationManagerAdapter
    override fun createPresenter(): DeliveryListPresenter {
        return DeliveryListPresenter(activityContext)
    }

    override fun createContentBinding(): ActivityStationMamagerBinding {
        return ActivityStationMamagerBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String {
        return "驿站管理"
    }

    override fun initExtras() {
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(activityContext)
        adapter = StationManagerAdapter(activityContext, stations, false)
        contentBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, pos ->
            val intent = Intent(activityContext, StationManagerInfoActivity::class.java)
            // pos indexes stations directly, which holds because every refill in showList ends
            // with notifyDataSetChanged.
            intent.putExtra("station_id", stations[pos].stationId)
            intent.putExtra("tenantId", RequestParams.getTenantId())
            startActivity(intent)
        }
        contentBinding.refreshLayout.setOnRefreshListener {
            presenter.loadDeliveryList()
        }
        contentBinding.btnAdd.setOnClickListener {
            startActivity(Intent(activityContext, ScanStationQRActivity::class.java))
        }
        setRightText(true, "派件费")
    }

    override fun getDeliveryListParams(): MutableMap<String, String> {
        return RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
    }


    override fun onResume() {
        super.onResume()
        // Reloading on each resume also brings in changes made on the detail or scan screens after
        // returning from them.
        presenter.loadDeliveryList()
    }

    override fun onRightTextClick() {
        // Statistics need at least one station, so an empty list shows a message instead of
        // opening the screen.
        if (stations.isEmpty()) {
            showMessage(0, "当前没有绑定站点")
            return
        }
        val intent = Intent(activityContext, StationStatActivity::class.java)
        // The whole current list is passed as one JSON string extra.
        intent.putExtra("stations", GsonUtils.toJson(stations))
        startActivity(intent)
    }

    override fun showList(list: List<StationBean>?) {
        stations.clear()
        // A null or empty result leaves stations empty, which switches the screen to the empty
        // view below.
        if (!list.isNullOrEmpty()) {
            stations.addAll(list)
        }
        if (stations.isEmpty()) {
            contentBinding.recyclerView.visibility = View.GONE
            contentBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            contentBinding.recyclerView.visibility = View.VISIBLE
            contentBinding.tvEmpty.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
        // Both finish calls run on every result, so the indicator stops whether the load came from
        // pull-to-refresh or from onResume.
        contentBinding.refreshLayout.finishLoadmore()
        contentBinding.refreshLayout.finishRefresh()
    }


}
