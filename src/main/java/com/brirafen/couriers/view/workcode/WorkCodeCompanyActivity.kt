/*
 * Lists the express companies to choose from. The list is fetched when the screen is set up and
 * again on each pull-to-refresh. Every result from the ViewModel replaces the adapter's items and
 * stops the spinner. Tapping a company opens WorkCodeInfoActivity with that company and closes
 * this screen.
 */
package com.brirafen.couriers.view.workcode

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityWorkcodeCompanyBinding
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity

/**
 * @description 工号快递公司列表
 */
class WorkCodeCompanyActivity : BaseManyMVVMActivity<WorkCodeCompanyViewModel, ActivityWorkcodeCompanyBinding>() {

    private lateinit var adapter: WorkCompanyAdapter
    override fun getTitleText(): String {
        return "选择快递品牌"
    }

    override fun initExtraViews() {
        // This is the only automatic fetch. After it, the list changes only through
        // pull-to-refresh.
        viewModel.requestCompanies()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.companies.observe(this) {
            launchLifeScope(this.lifecycleScope) {
                // The spinner is stopped before the items are set, for both the first load and
                // each refresh.
                dataBinding.refreshLayout.isRefreshing = false
                adapter.setItems(it)
            }
        }
    }

    override fun initViews() {
        adapter = WorkCompanyAdapter()
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        dataBinding.recyclerView.adapter = adapter
        dataBinding.refreshLayout.setOnRefreshListener {
            viewModel.requestCompanies()
        }
        adapter.setOnItemClick { it, pos ->
            WorkCodeInfoActivity.start(this, it)
            // Finishing here means leaving the info screen goes back to the work-code list rather
            // than to this picker.
            finish()
        }
    }

    override fun initDataObservers() {
    }
}
