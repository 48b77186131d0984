/*
 * Lists meal packages of one type, taken from the fragment arguments, through a paging adapter.
 * Every onResume restarts collection of the view model's paging flow for that type into
 * MealAdapter2. Finished refresh states close the pull-to-refresh indicator and switch between the
 * empty text and the list. A pull refresh reloads the adapter and posts MealRefreshEvent with the
 * type. Tapping an item opens BuyPackageInfoActivity with the item as JSON.
 */
package com.brirafen.couriers.view.work.activity.meal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.FragmentMeallistBinding
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseMVVMFragment
import event.MealRefreshEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout

class MealListFragment : BaseMVVMFragment<MealPackageViewModel, FragmentMeallistBinding>() {

    companion object {
        private val argKey = "mealtype"

        public fun getArgKey(): String {
            return argKey;
        }
        /**
         * The type is stored under argKey, which initView reads back with a default of 0.
         */
        public fun newInstance(type:Int):MealListFragment{
            val fragment =  MealListFragment()
            val arg = Bundle()
            arg.putInt(getArgKey(),type)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any status update closes the refresh indicator and shows the list, whatever the item
        // count.
        viewModel!!.statusLiveData.observe(this){
            launchInLifeScope(lifecycleScope){
                dataBinding.lvRefresh.finishRefresh()
                dataBinding.tvEmpty.visibility = View.GONE
                dataBinding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    var mealType: Int = 0
        private set

    override fun initData() {
       // This uses mealType as set in initView. If it runs before initView, the type is still 0.
       viewModel!!.loadMealList(mealType,1)
    }

    val adapter = MealAdapter2();

    override fun initView() {
        mealType = arguments!!.getInt(argKey, 0)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL;
        }
        // The load-more gesture is turned off, and onLoadmore below does nothing.
        dataBinding.lvRefresh.setEnableLoadmore(false)
        dataBinding.recyclerView.adapter = adapter

        adapter.addLoadStateListener { loadStates ->
            val refreshState = loadStates.refresh
            val itemCount = adapter.itemCount

            // 添加详细日志
            LogUtils3.debugTagged("paging", "收到状态更新事件: $refreshState, 当前项目总数: $itemCount")
            // Only the refresh state is examined, so append and prepend states never change the
            // views.
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    // 加载状态
                }

                is LoadState.NotLoading -> {
                    // 加载完成
                    launchInLifeScope(lifecycleScope) {
                        dataBinding.lvRefresh.finishRefresh()
                    }
                    // Once a refresh has finished with zero items, the empty text replaces the
                    // list. Any items at all bring the list back.
                    val isEmpty = adapter.itemCount == 0
                    if (isEmpty) {
                        dataBinding.tvEmpty.visibility = View.VISIBLE
                        dataBinding.recyclerView.visibility = View.GONE
                    }else{
                        dataBinding.tvEmpty.visibility = View.GONE
                        dataBinding.recyclerView.visibility = View.VISIBLE
                    }
                }

                is LoadState.Error -> {
                }

                else -> {
                    // 未知状态
                }
            }
        }
        // 设置刷新和加载监听器
        dataBinding.lvRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Refresh reloads the paging source. The posted event carries mealType so other
                // subscribers know which type was refreshed.
                adapter?.refresh();
                EventBus.getDefault().post(MealRefreshEvent(mealType))
            }
        })

        adapter?.setOnItemClick { position, data ->
            val i = Intent(requireContext(),BuyPackageInfoActivity::class.java)
            // The item is sent as JSON under "data", the key BuyPackageInfoActivity reads and
            // parses.
            i.putExtra("data",GsonUtils.toJson(data))
            startActivity(i)
        }
    }

    private var mealListJob: Job? = null

    override fun onResume() {
        super.onResume()
        // The previous collector is cancelled first, so repeated resumes never leave two flows
        // submitting to the same adapter.
        mealListJob?.cancel()
        mealListJob = lifecycleScope.launch {
            viewModel!!.getMealListFlow(mealType).collect(){
                adapter?.submitData(it);
            }
        }
    }
}
