/*
 * Lists recharge records so the user can pick one to refund. A Paging flow from RefundViewModel
 * feeds ReChargeLogAdapter, and the pull-to-refresh layout drives reloads. The adapter holds the
 * selection, which the item click handler toggles and every refresh clears. The commit button
 * sends the picked record as JSON, together with rechargeMoney, to RefundRequestActivity.
 */
package com.brirafen.couriers.view.mine.activity.refund

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityRefundListBinding
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RefundListActivity :
    BaseManyMVVMActivity<RefundViewModel, ActivityRefundListBinding>() {
    override fun getTitleText() = "申请退款"
    val adapter = ReChargeLogAdapter()

    init {
        // Tapping the selected row again clears the selection, and tapping another row moves it
        // there; with row 2 selected, a tap on 5 selects 5 and redraws rows 2 and 5.
        adapter.setOnItemClick { position, item ->
            // already refunded records (status "4") cannot be selected
            if (item?.status != "4") {
                val last = adapter.selectedPosition
                if (last == position) {
                    adapter.selectedPosition = -1
                    adapter.selectedBean = null
                } else {
                    adapter.selectedPosition = position
                    adapter.selectedBean = item
                }
                dataBinding.btnCommit.isEnabled = adapter.selectedPosition != -1
                // Only the old and new rows are redrawn; -1 means no row was selected before.
                if (last != -1) {
                    adapter.notifyItemChanged(last)
                }
                adapter.notifyItemChanged(position)
            }
        }
    }

    private var collectJob: Job? = null

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps one collector; otherwise each resume would add another collector
        // submitting into the same adapter.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            // autoRefresh starts the layout's refresh, and its onRefresh callback clears the
            // selection and reloads the adapter.
            dataBinding.lvRefresh.autoRefresh(0)
            viewModel.requestRefundLogWithFlow().collect {
                adapter.submitData(it)
            }
        }
    }

    private var rechargeMoney = 0f
    override fun initViews() {
        setRightTextVisible(true, "退款记录")
        rechargeMoney = intent.getFloatExtra("rechargeMoney", 0f)
        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        dataBinding.recyclerView.adapter = adapter
        // Paging fetches further pages itself, so onLoadmore stays empty.
        dataBinding.lvRefresh.setEnableLoadmore(false)
        dataBinding.lvRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {}
            override fun onRefresh(refreshlayout: RefreshLayout) {
                LogUtils3.debugTagged("paging", "开始刷新")
                resetSelection()
            }
        })
        adapter.addLoadStateListener {
            // Only the refresh state is watched, so appending pages never touches the spinner or
            // the empty view.
            when (val state = it.refresh) {
                is LoadState.NotLoading -> {
                    launchInScope(lifecycleScope) {
                        dataBinding.lvRefresh.finishRefresh()
                    }
                    if (adapter.itemCount == 0) {
                        dataBinding.tvEmpty.visibility = View.VISIBLE
                        dataBinding.recyclerView.visibility = View.GONE
                        dataBinding.btnCommit.visibility = View.GONE
                    } else {
                        dataBinding.tvEmpty.visibility = View.GONE
                        dataBinding.recyclerView.visibility = View.VISIBLE
                        dataBinding.btnCommit.visibility = View.VISIBLE
                    }
                }
                is LoadState.Loading -> {
                }
                is LoadState.Error -> {
                    // On error the spinner stops, but visibility is left as it was, so the earlier
                    // list or empty label stays.
                    launchInScope(lifecycleScope) {
                        dataBinding.lvRefresh.finishRefresh()
                    }
                }
            }
        }

        dataBinding.btnCommit.setOnClickListener(::onCommitClick)
    }

    private fun onCommitClick(v: View) {
        val selectLog = adapter.selectedBean
        if (selectLog != null) {
            val intent = Intent(this, RefundRequestActivity::class.java)
            // rechargeMoney is passed on as received; it is 0f when the starting Intent lacked it.
            intent.putExtra("rechargeMoney", rechargeMoney)
            intent.putExtra("order", Gson().toJson(selectLog))
            startActivity(intent)
        } else {
            showMessage(0, "请选择需要退款的记录")
        }
    }

    override fun onRightTextClick() {
        startActivity(Intent(this, RefundLogActivity::class.java))
    }

    /**
     * Runs on every refresh; refresh() reloads the adapter from its paging source, and commit
     * stays disabled until a row is picked again.
     */
    fun resetSelection() {
        adapter.selectedPosition = -1
        adapter.refresh()
        dataBinding.btnCommit.isEnabled = false
    }
}
