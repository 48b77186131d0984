/*
 * Lets the user choose which express companies are bound to a team. The team id and a
 * comma-separated list of preselected ids come from the intent and fill a set that is shared with
 * the adapter. A toggle flips one id in that set, sends the whole joined list through
 * bindExpresses, restores the id on a false result and then redraws. A search button or the
 * keyboard's search action reloads the list in the background and shows it on the main thread.
 */
package com.brirafen.couriers.view.group

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityGrupSelectCompanyBinding
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import com.brirafen.couriers.weight.InDividerItemDecoration
import statusbar.StatusBarUtils
import express.ExpressCompanyHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupSelectCompanyActivity : BaseManyMVVMActivity<GroupViewModel, ActivityGrupSelectCompanyBinding>() {




    var adapter: GroupCompanyAdapter? = null
        private set
    /**
     * The adapter holds this same instance, so changes made here are seen the next time a row is
     * bound.
     */
    val selectedCompanyIds = HashSet<String>()
    override fun getTitleText(): String? = "指定快递公司"

    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setLightStatusBar(this, false)
        // With no team id there is nothing to bind to, so the screen closes before any views or
        // listeners are set up.
        var mTeamId = intent.getStringExtra("mTeamId")
        if (mTeamId.isNullOrEmpty()) {
            finish()
            return
        }
        val expressIds = intent.getStringExtra("expressIds")
        // For example, "a,b" fills the set with a and b, and "a" fills it with a alone; because
        // this is a set, duplicate ids are stored only once.
        if (!TextUtils.isEmpty(expressIds) && expressIds != null) {
            if (expressIds.contains(",")) {
                selectedCompanyIds.addAll(expressIds.split(","))
            } else {
                selectedCompanyIds.add(expressIds)
            }
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.addItemDecoration(InDividerItemDecoration(this))
        adapter = GroupCompanyAdapter(this, ArrayList(), selectedCompanyIds) { expressId, select, position ->
            if (select) {
                selectedCompanyIds.remove(expressId)
            } else {
                selectedCompanyIds.add(expressId)
            }
            // The full selection is sent rather than only the change, joined in HashSet iteration
            // order, which is unspecified.
            val ids = selectedCompanyIds.joinToString(",")
            viewModel.bindExpresses(mTeamId, ids) {
                // On a false result the toggle is undone in the set. All rows redraw either way so
                // the toggles match the set.
                if (!it) {
                    if (select) selectedCompanyIds.add(expressId) else selectedCompanyIds.remove(expressId)
                }
                adapter?.notifyDataSetChanged()
            }
        }
        dataBinding.recyclerView.adapter = adapter
        queryCompanyData("")


        ClickUtils.setThrottledClickListener(dataBinding.tvSearch) {
            onSearchClick(it)
        }
        dataBinding.edtValue.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = dataBinding.edtValue.text.trim().toString()
                queryCompanyData(keyword)
            }
            // Returning false means the key is not marked as consumed, so the editor's default
            // handling still runs.
            false
        }
    }


    private fun onSearchClick(view: View?) {
        val keyword = dataBinding.edtValue.text.trim().toString()
        queryCompanyData(keyword)
    }

    fun queryCompanyData(value: String) {
        // The parsing runs on the IO dispatcher. The adapter is updated on Main because views may
        // only be touched from the main thread. Work in lifecycleScope is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val expressList = ExpressCompanyHelper.parseExpressList(value)
            withContext(Dispatchers.Main) {
                adapter?.setData(expressList)
            }
        }
    }


}
