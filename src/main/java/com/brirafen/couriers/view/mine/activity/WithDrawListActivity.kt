/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. Both gestures set
 * pageIndex and ask the presenter for that page. The presenter answers through showWithdrawList,
 * which replaces withdrawList on page 1 and appends to it otherwise, or through onError, which
 * rolls the page back. Tapping a row opens the detail screen with that record's OrderId.
 */
package com.brirafen.couriers.view.mine.activity

import android.content.Intent
import android.view.View
import app.callback.AddressView
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityWithdrawListBinding
import com.brirafen.couriers.adapter.WithdrawListAdapter
import com.brirafen.couriers.bean.WithDrawInfoBean
import com.brirafen.couriers.control.presenter.RecordListPresenter
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class WithDrawListActivity : BaseManyActivity<ActivityWithdrawListBinding, AddressView, RecordListPresenter>(), AddressView, OnRefreshLoadmoreListener, BaseRecycleAdapter.OnItemClickListener {
    private lateinit var adapter: WithdrawListAdapter
    private var pageIndex = 1
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place rather
     * than reassigned.
     */
    private var withdrawList: MutableList<WithDrawInfoBean> = ArrayList()

    override fun getTitleText(): String {
        return getString(R.string.withdraw_list)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is incremented before the request so onError can undo it; e.g. if page 3 fails,
        // pageIndex returns to 2 and the next load-more asks for 3 again.
        pageIndex++
        getPresenter().loadRecords(pageIndex)
    }

    override fun initExtras() {
        contentBinding.lvRefresh.setOnRefreshLoadmoreListener(this)  //设置上拉下拉
        adapter = WithdrawListAdapter(this, withdrawList)
        adapter.setOnItemClickListener(this)
        contentBinding.rvList.adapter = adapter
        // Starts the first load through onRefresh, so no separate initial request is needed.
        contentBinding.lvRefresh.autoRefresh(50)
    }


    override fun onRefresh(refreshLayout: RefreshLayout?) {
        pageIndex = 1
        getPresenter().loadRecords(pageIndex)
    }

    override fun showWithdrawList(data: MutableList<WithDrawInfoBean>) {
        // Only a first-page result decides the empty state; an empty later page leaves the
        // existing rows and visibility as they were.
        if (pageIndex == 1) {
            withdrawList.clear()
            if (data.isEmpty()) {//是空
                contentBinding.ivEmpty.visibility = View.VISIBLE
                contentBinding.rvList.visibility = View.GONE
            } else {
                contentBinding.rvList.visibility = View.VISIBLE
                contentBinding.ivEmpty.visibility = View.GONE
            }
        }
        withdrawList.addAll(data)
        adapter.notifyDataSetChanged()
        // Both finish calls run whichever gesture started the load, so the spinning indicator
        // always stops.
        contentBinding.lvRefresh.finishRefresh()
        contentBinding.lvRefresh.finishLoadmore()
    }

    override fun onError(code: Int, e: String) {
        // Page 1 is never decremented, so the counter stays at least 1.
        if (pageIndex > 1) pageIndex--
        contentBinding.lvRefresh.finishRefresh()
        contentBinding.lvRefresh.finishLoadmore()
        ToastUtils.showToastWithContext(this, e)
    }

    override fun createPresenter() = RecordListPresenter(this).apply {
        attachView(this@WithDrawListActivity)
    }

    override fun createContentBinding() = ActivityWithdrawListBinding.inflate(layoutInflater)

    override fun onItemClick(view: View?, position: Int) {
        val intent = Intent(this, WithDrawDetailActivity::class.java)
        intent.putExtra("orderId", withdrawList[position].OrderId)
        startActivity(intent)
    }
}
