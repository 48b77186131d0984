/*
 * Shows the current user's refund records as a paged list, with a pull-to-refresh header, an
 * empty-state text and a tappable service phone line. Each time the screen resumes, it starts
 * collecting the view model's paging flow into the adapter. The adapter's load-state listener then
 * stops the refresh animation and switches between the list and the empty text. Tapping a record
 * passes it as JSON to RefundInfoActivity.
 */
package com.brirafen.couriers.view.mine.activity.refund

import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityRefundlogListBinding
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.coroutines.Job

class RefundLogActivity : BaseManyMVVMActivity<RefundLogViewModel, ActivityRefundlogListBinding>() {
    /**
     * Holds the collection started in onResume, so the next resume can cancel it before starting
     * another and only one collector runs at a time.
     */
    private var refundLogJob: Job? = null
    val adapter = RefundLogAdapter().apply {
        setOnItemClick { position, item ->
            val intent = Intent(this@RefundLogActivity , RefundInfoActivity::class.java )
            // The record reaches the detail screen as a JSON string under the loginfo key, so the
            // receiver must parse it back into the same bean type.
            intent.putExtra("loginfo", Gson().toJson(item))
            startActivity(intent)
        }
    }

    override fun getTitleText(): String = "退款记录"
    override fun onRightTextClick() {}

    override fun initViews() {
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        dataBinding.recyclerView.adapter = adapter
        val phone = "4000000000"
        dataBinding.tvServicephone.text = "客服电话: $phone"
        dataBinding.tvServicephone.setOnClickListener {
            dialPhone(phone)
        }
        // Only pull-to-refresh is used here; later pages are loaded by the paging adapter itself,
        // so the layout's own load-more stays off.
        dataBinding.lvRefresh.setEnableLoadmore(false)
        dataBinding.lvRefresh.setOnRefreshLoadmoreListener(object: OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                LogUtils3.debugTagged("paging", "开始刷新")
                refreshList()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
            }
        })
        // Only the refresh state is checked. NotLoading and Error both end the refresh animation.
        // Only NotLoading chooses between the empty text and the list, based on itemCount after
        // the load.
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    launchInScope(lifecycleScope) {
                        dataBinding.lvRefresh.finishRefresh()
                    }
                    if (adapter.itemCount == 0) {
                        // 空状态
                        dataBinding.tvEmpty.visibility = View.VISIBLE
                        dataBinding.recyclerView.visibility = View.GONE
                    } else {
                        dataBinding.tvEmpty.visibility = View.GONE
                        dataBinding.recyclerView.visibility = View.VISIBLE
                    }
                }
                is LoadState.Loading -> {
                    // 加载中
                }
                is LoadState.Error -> {
                    // 错误处理
                    launchInScope(lifecycleScope) {
                        dataBinding.lvRefresh.finishRefresh()
                    }
                }
            }
        }
    }

    fun refreshList(){
        adapter.refresh()
    }

    override fun onResume() {
        super.onResume()
        refundLogJob?.cancel()
        // autoRefresh(0) shows the refresh header with no delay, which also fires onRefresh and so
        // adapter.refresh(). After that, collect keeps handing each new PagingData to the adapter
        // while this job lives.
        refundLogJob = lifecycleScope.launchWhenResumed {
            dataBinding.lvRefresh.autoRefresh(0)
            viewModel.getRefundLogFlow().collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    private fun dialPhone(phone: String) {
        // A number that fails the format check only shows a toast and never reaches the dialer.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            ToastUtils.showText("电话号码错误")
            return
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // Any exception from startActivity, such as no app handling the intent, ends in a
            // different toast.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showText("电话不可用")
        }
    }
}
