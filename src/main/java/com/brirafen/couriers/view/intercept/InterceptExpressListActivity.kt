/*
 * Shows a paged, searchable list of intercepted parcels that can be filtered by express company,
 * and lets the user remove an intercept after confirming. The search button, the keyboard search
 * action, pull-to-refresh, load-more and a company pick each set pageNo and then call search().
 * search() sends the trimmed query text, pageNo and companyId to the view model. Results arrive
 * through interceptListLiveData, and pageNo is read again at that moment to decide whether to
 * replace or append, so it must be set before search() runs. The company dropdown is built once,
 * from the first list that loadingLiveData emits.
 */
package com.brirafen.couriers.view.intercept

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityInterceptExpressListBinding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.bean.InterceptExpressItem
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.widget.popwindow.SimpleDropdownPopupWindow
import com.brirafen.couriers.widget.round.RoundedDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class InterceptExpressListActivity : BaseManyMVVMActivity<InterceptExpressViewModel, ActivityInterceptExpressListBinding>() {

    companion object Launcher {

        fun start(context: Context) {
            startWithFlags(context, 0)
        }

        /**
         * When refresh is above zero, the intent also carries NEW_TASK and CLEAR_TOP; zero or a
         * negative value starts the activity plainly, which is what start() does by passing 0.
         */
        fun startWithFlags(context: Context, refresh: Int) {
            val intent = Intent(context, InterceptExpressListActivity::class.java)
            if (refresh > 0) {
                // 在新任务中启动；如果 Activity 已经存在，则清除该 Activity 之上的所有 Activity
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    var adapter: InterceptExpressListAdapter? = null
        private set
    /**
     * Company filter sent with every search; it starts at 0 and falls back to 0 when the chosen
     * company's expressId is null or not numeric.
     */
    var companyId = 0
    /**
     * Page for the next search(): new searches, refresh and company picks reset it to 1, and
     * load-more adds one.
     */
    var pageNo = 1
    private var companyPopup: SimpleDropdownPopupWindow? = null
    /**
     * Item whose delete button was tapped most recently; showCancelInterceptDialog reads it.
     */
    private var selectedItem: InterceptExpressItem? = null

    override fun getTitleText(): String {
        return "拦截列表"
    }

    override fun initViews() {
        // A delete tap on a row stores that row's item and opens the confirmation dialog.
        adapter = InterceptExpressListAdapter().apply {
            setOnDeleteListener {
                selectedItem = it
                showCancelInterceptDialog()
            }
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = adapter

        dataBinding.tvSearch.setThrottledClickListener {
            pageNo = 1
            search()
        }
        dataBinding.tvExpressCompany.setThrottledClickListener { view ->
            toggleCompanyPopup(view)
        }

        dataBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1
                search()
                true
            } else {
                false
            }
        }

        dataBinding.slRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onRefresh(refreshlayout: RefreshLayout) {
                pageNo = 1
                search()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                pageNo++
                search()
            }
        })

        // pageNo is read when the result arrives, not captured per request. Page 1 replaces the
        // list, and any later page is appended; after two load-mores, for example, pageNo is 3 and
        // the rows are appended.
        viewModel.interceptListLiveData.observe(this) { list ->
            if (pageNo == 1) {
                adapter?.setData(list)
            } else {
                adapter?.appendData(list)
            }
        }
        // Both indicators are finished, whichever of refresh or load-more started the request.
        viewModel.refreshCompleteLiveData.observe(this) {
            dataBinding.slRefresh.finishRefresh()
            dataBinding.slRefresh.finishLoadmore()
        }
        // Only the first emitted company list creates the popup; later emissions leave the
        // existing popup unchanged.
        viewModel.loadingLiveData.observe(this) { list ->
            if (companyPopup == null) {
                companyPopup = createCompanyPopup(list)
            }
        }

        search()
    }

    private fun createCompanyPopup(categories: List<ExpressCompany>): SimpleDropdownPopupWindow {
        val popup = SimpleDropdownPopupWindow(
            this,
            object : SimpleDropdownPopupWindow.DropdownItemListener {
                override fun onItemSelected(index: Int, item: Any?) {
                    val category = item as ExpressCompany
                    dataBinding.tvExpressCompany.text = category.expressName
                    // For example, expressId "12" gives 12, while null or "abc" gives 0.
                    companyId = category.expressId?.toIntOrNull() ?: 0
                    pageNo = 1
                    search()
                }
            },
            { (it as ExpressCompany?)?.expressName.orEmpty() }
        )
        popup.setItems(categories)
        // Preselects the entry that matches the current companyId.
        popup.setSelectedIndex(findCompanyPosition(categories))
        return popup
    }

    private fun search() {
        // Hiding the keyboard and clearing focus from the field happen on every search path,
        // including refresh and load-more.
        hideKeyboard()
        val content = dataBinding.etSearch.text.toString().trim()
        dataBinding.etSearch.clearFocus()
        viewModel.searchIntercept(content, pageNo, companyId)
    }

    /**
     * Returns the first index whose expressId parses to companyId, with missing or non-numeric ids
     * counted as 0. With companyId 7 and ids "3" and "7", it returns 1; when nothing matches, it
     * returns 0.
     */
    private fun findCompanyPosition(categories: List<ExpressCompany>): Int {
        categories.forEachIndexed { index, category ->
            val categoryId = category.expressId?.toIntOrNull() ?: 0
            if (categoryId == companyId) return index
        }
        return 0
    }

    private fun showCancelInterceptDialog() {
        // No dialog is shown if no item has been selected.
        val item = selectedItem ?: return
        RoundedDialog.Builder(this)
            .setTitle("确认删除")
            .setMessage("删除后不再拦截入库和出库")
            .setPositiveButton("删除") {
                // The row is removed locally only when the callback reports true; otherwise the
                // list stays as it is.
                viewModel.editIntercept(item) {
                    if (it) {
                        adapter?.removeItem(item)
                    }
                }
            }
            .setNegativeButton("再想想")
            .show()
    }

    private fun toggleCompanyPopup(view: View) {
        // Taps made before the company list arrives do nothing, because the popup is still null.
        companyPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.showDropdown(view)
            }
        }
    }
}
