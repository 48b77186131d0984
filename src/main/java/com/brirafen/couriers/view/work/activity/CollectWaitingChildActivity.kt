/*
 * Lists the pending orders of one station, using the id, name and count passed in the intent
 * extras. OrderListPresenter builds its request from getOrderListParams and returns rows through
 * setList. Both methods read the pageNo field, so the page that was requested and the page being
 * applied are the same value. Between initExtras and onDestroy the screen is registered on the
 * default EventBus, which removes an order from the list when a CourierRefuseEvent names it.
 * Tapping a row opens CollectWaitingDetailActivity for that order.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityCollectWaitingChildBinding
import com.brirafen.courier.db.bean.JiJianBean
import com.brirafen.couriers.adapter.CollectWaitingChildAdpater
import com.brirafen.couriers.bean.event.CourierRefuseEvent
import com.brirafen.couriers.control.presenter.OrderListPresenter
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.BaseManyActivity
import app.callback.ListMapView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CollectWaitingChildActivity :
    BaseManyActivity<ActivityCollectWaitingChildBinding, ListMapView, OrderListPresenter>(),
    ListMapView {

    companion object

    /**
     * Shared by the request builder and setList. Page 1 replaces items and any other page appends
     * to them, so pageNo has to stay unchanged between a request and its result.
     */
    private var pageNo = 1
    private val items = ArrayList<JiJianBean>()
    private lateinit var adapter: CollectWaitingChildAdpater

    /**
     * These defaults apply only until initExtras copies the intent extras into them.
     */
    private var stationId: String = ""
    private var stationName: String = ""
    private var stationCount: Int = 0


    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter(activityContext)
    }

    override fun createContentBinding(): ActivityCollectWaitingChildBinding {
        return ActivityCollectWaitingChildBinding.inflate(layoutInflater)
    }

    /**
     * There is no page argument here, so the replace-or-append choice depends on pageNo. A null
     * result on page 1 clears the rows but keeps the current title, while an empty non-null result
     * sets the count to 0.
     */
    override fun setList(data: MutableList<Any?>?) {
        @Suppress("UNCHECKED_CAST") val list = data as MutableList<JiJianBean>?
        if (pageNo == 1) {
            items.clear()
            if (list != null) setTitle("${stationName}(0)")
        }
        if (!list.isNullOrEmpty()) {
            setTitle("${stationName}(${list[0].totalCount})")
            items.addAll(list)
        }
        if (items.isEmpty()) {
            contentBinding.recyclerView.visibility = View.GONE
            contentBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            contentBinding.recyclerView.visibility = View.VISIBLE
            contentBinding.tvEmpty.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
        contentBinding.refreshLayout.finishRefresh()
        contentBinding.refreshLayout.finishLoadmore()
    }

    override fun getOrderListParams(): MutableMap<String, String> {
        // The as-cast throws a ClassCastException if getCommonHeaders returns a map that is not a
        // HashMap. The map is cast so that the station and page keys can be added to the common
        // entries.
        val params = RequestParams.getCommonHeaders(activityContext) as HashMap<String, String>
        params["DeviceStationId"] = stationId
        // The page is sent as a decimal string, for example "3" after two load-more gestures.
        params["Page"] = "$pageNo"
        return params
    }

    override fun getTitleText(): String {
        return "${stationName}($stationCount)"
    }

    override fun initExtras() {
        EventBus.getDefault().register(this)
        // When an extra is missing, getStringExtra gives null, and toString turns that into the
        // text "null" rather than an empty string.
        stationId = intent.getStringExtra("StationId").toString()
        stationName = intent.getStringExtra("StationName").toString()
        stationCount = intent.getIntExtra("StationCount", 0)
        // The count from the station list is shown until the first page's totalCount replaces it.
        setTitle("${stationName}($stationCount)")
        adapter = CollectWaitingChildAdpater(activityContext, items)
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(activityContext)
        contentBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            run {
                startActivity(
                    Intent(activityContext, CollectWaitingDetailActivity::class.java)
                        .putExtra("PostOrderId", items[position].postOrderId)
                )
            }
        }
        contentBinding.refreshLayout.setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                pageNo++
                presenter.loadOrderList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                presenter.loadOrderList()
            }
        })
        // The first load runs through the refresh listener, which sets pageNo to 1 before calling
        // the presenter.
        contentBinding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initExtras, so no further events reach the finished
        // screen.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivery on the main thread lets the handler change items and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefuseEvent(event: CourierRefuseEvent) {
        // Only the first row whose postOrderId matches is removed. The title count is left
        // unchanged, and an id that is not in the list does nothing.
        val find = items.find { it.postOrderId == event.postOrderId }
        find?.let {
            items.remove(find)
            adapter.notifyDataSetChanged()
        }
    }
}
