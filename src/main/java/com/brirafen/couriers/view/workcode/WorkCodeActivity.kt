/*
 * Shows the courier's work codes as a list, or an empty-state text when there are none. The list
 * is fetched again on every resume and on each pull-to-refresh through viewModel.loadWorkCodeList.
 * The observer on workCodeListLiveData stops the refresh spinner and switches which views are
 * visible. In both cases the shown text is formatted with the response's ServicePhone. Rows come
 * from WorkCodeAdapter: a confirmed delete calls viewModel.deleteWorkCode with the row's Id, a tap
 * opens WorkCodeInfoActivity, and the add button opens WorkCodeCompanyActivity.
 */
package com.brirafen.couriers.view.workcode

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityWorkcodeMamagerBinding
import com.brirafen.couriers.utils.expand.launchLifeScopeDefault
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity

class WorkCodeActivity : BaseManyMVVMActivity<WorkCodeViewModel, ActivityWorkcodeMamagerBinding>() {

    /**
     * Created in initViews; the list observer calls setItems on it, so it must exist before the
     * first list arrives.
     */
    private lateinit var adapter: WorkCodeAdapter

    override fun getTitleText(): String {
        return "快递工号管理"
    }

    override fun initExtraViews() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //获取工号列表
        viewModel.loadWorkCodeList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.workCodeListLiveData.observe(this) {
            launchLifeScopeDefault(this.lifecycleScope) {
                // The spinner is cleared in both branches, so it stops whether or not the list is
                // empty.
                dataBinding.refreshLayout.isRefreshing = false
                // A null response and an empty or missing Data list both take the empty branch,
                // which hides the recycler view and the tip.
                if (it?.Data.isNullOrEmpty()) {
                    dataBinding.tvEmpty.visibility = View.VISIBLE
                    dataBinding.recyclerView.visibility = View.GONE
                    dataBinding.tvBindtip.visibility = View.GONE
                    dataBinding.tvEmpty.text = getString(R.string.str_workcode_empty, it?.ServicePhone.toString())
                } else {
                    dataBinding.tvEmpty.visibility = View.GONE
                    dataBinding.recyclerView.visibility = View.VISIBLE
                    dataBinding.tvBindtip.visibility = View.VISIBLE
                    dataBinding.tvBindtip.text = getString(R.string.str_workcode_noempty, it?.ServicePhone.toString())
                    adapter.setItems(it?.Data)
                }
            }
        }
    }

    override fun initViews() {
        adapter = WorkCodeAdapter()
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter
        // The adapter calls this only after the user confirms its delete dialog, passing the row's
        // inner "Data" object, which holds the Id.
        adapter.listener = {
            val id = it.get("Id").asString
            viewModel.deleteWorkCode(id)
        }
        adapter.setOnItemClick { it, _ ->
            val id = it.get("Id").asString
            // A missing or non-integer Status falls back to 0, so the flag passed on is status !=
            // 1. For example, 3 gives true and 1 gives false.
            val status = try {
                it.get("Status").asInt
            } catch (e: java.lang.Exception) {
                0
            }
            WorkCodeInfoActivity.startWithId(this, id, status != 1)
        }
        dataBinding.btnAdd.setOnClickListener {
            val intent = Intent(this, WorkCodeCompanyActivity::class.java)
            this.startActivity(intent)
        }
        dataBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadWorkCodeList()
        }
    }

    override fun initDataObservers() {
    }
}
