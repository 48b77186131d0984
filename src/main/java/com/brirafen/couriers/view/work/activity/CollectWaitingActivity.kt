/*
 * Shows a paged list of stations that have parcels waiting for pickup. PagedListPresenter receives
 * a page number through loadPage and answers through showPage, which fills the stations list that
 * the adapter renders. initExtras sets up the adapter and the pull-to-refresh and load-more
 * listeners, then requests page 1. Tapping a row opens CollectWaitingChildActivity for that
 * station, and the right-hand text opens CollectPagerActivity.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityCollectWaitingBinding
import com.brirafen.couriers.adapter.CollectWaitingAdpater
import com.brirafen.couriers.bean.CollectStationBean
import com.brirafen.couriers.control.presenter.PagedListPresenter
import com.brirafen.couriers.view.base.BaseManyActivity
import app.callback.ListSortView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * 待揽件列表
 */
class CollectWaitingActivity : BaseManyActivity<ActivityCollectWaitingBinding, ListSortView, PagedListPresenter>(),
    ListSortView {

    /**
     * Page number of the last request: pull-to-refresh resets it to 1 and load-more increments it.
     * showPage decides between replacing and appending from its own page argument, not from this
     * field.
     */
    private var pageNo = 1
    /**
     * The adapter holds this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    private val stations = ArrayList<CollectStationBean>()
    private lateinit var adapter: CollectWaitingAdpater

    override fun createPresenter(): PagedListPresenter {
        return PagedListPresenter(activityContext)
    }

    override fun createContentBinding(): ActivityCollectWaitingBinding {
        return ActivityCollectWaitingBinding.inflate(layoutInflater)
    }

    /**
     * Page 1 replaces the list and later pages append. The title count comes from the first item's
     * totalCount; an empty first page shows a count of 0, while a failed request (null) or an empty later
     * page leaves the title as is.
     */
    override fun showPage(data: MutableList<Any?>?, page: Int) {
        // The cast does not check the element type, so list[0].totalCount relies on the presenter
        // delivering CollectStationBean items.
        @Suppress("UNCHECKED_CAST") val list = data as MutableList<CollectStationBean>?
        if (page == 1) {
            stations.clear()
            if (list != null) setTitle("待揽件(0)")
        }
        if (!list.isNullOrEmpty()) {
            setTitle("待揽件(${list[0].totalCount})")
            stations.addAll(list)
        }
        if (stations.isEmpty()) {
            contentBinding.recyclerView.visibility = View.GONE
            contentBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            contentBinding.recyclerView.visibility = View.VISIBLE
            contentBinding.tvEmpty.visibility = View.GONE
        }
        // Both indicators are stopped on every result because the callback does not say whether a
        // refresh or a load-more started the request.
        contentBinding.refreshLayout.finishLoadmore()
        contentBinding.refreshLayout.finishRefresh()
        adapter.notifyDataSetChanged()
    }

    override fun getTitleText(): String {
        return "待揽件"
    }

    override fun initExtras() {
        setRightText(true, "揽件记录")
        adapter = CollectWaitingAdpater(activityContext, stations)
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(activityContext)
        contentBinding.recyclerView.adapter = adapter
        // The position indexes stations, which is the list the adapter draws, so the extras come
        // from the tapped row.
        adapter.setOnItemClickListener { view, position ->
            run {
                startActivity(
                    Intent(activityContext, CollectWaitingChildActivity::class.java)
                        .putExtra("StationId", stations[position].stationId)
                        .putExtra("StationName", stations[position].stationName)
                        .putExtra("StationCount", stations[position].count)
                )
            }
        }
        contentBinding.refreshLayout.setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // For example, after pages 1 and 2 this requests page 3. An empty page 3 leaves
                // pageNo at 3, so the next load-more asks for page 4.
                pageNo++
                presenter.loadPage(pageNo)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                presenter.loadPage(pageNo)
            }
        })
        // This is the initial request for page 1; later requests come only from the refresh-layout
        // gestures.
        presenter.loadPage(pageNo)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRightTextClick() {
        super.onRightTextClick()
        startActivity(Intent(activityContext, CollectPagerActivity::class.java))
    }
}
