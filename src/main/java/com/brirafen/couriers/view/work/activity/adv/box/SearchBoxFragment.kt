/*
 * Runs a smart box search and shows its results. A SearchKeyEvent from the default EventBus starts
 * a page-1 search in the view model. Its searchResults are observed to either show the empty view
 * or refill the adapter's search section. Tapping a row posts a SelectBoxEvent.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.FragmentBoxSearchBinding
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseMVVMFragment
import event.SearchKeyEvent
import event.SelectBoxEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchBoxFragment : BaseMVVMFragment<SearchBoxViewModel, FragmentBoxSearchBinding>() {

    override fun observeViewModel() {
        super.observeViewModel()
        // Each delivery replaces the search section rather than appending to it; an empty result
        // only swaps visibility and leaves the adapter's rows as they were.
        viewModel.searchResults.observe(this) { results ->
            launchInLifeScope(lifecycleScope) {
                if (results.isEmpty()) {
                    dataBinding.tvEmpty.visibility = View.VISIBLE
                    dataBinding.rvBoxs.visibility = View.GONE
                } else {
                    dataBinding.tvEmpty.visibility = View.GONE
                    dataBinding.rvBoxs.visibility = View.VISIBLE
                    smartAdapter.replaceData(smartAdapter.searchList, results)
                }

            }
        }
    }


    override fun initView() {
        smartAdapter = SmartAdapter().apply {
            setOnSmartSelectListener(SmartBoxSelectHandler())

        }
        dataBinding.rvBoxs.run {
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            setAdapter(smartAdapter)

        }
    }


    override fun initData() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so searchEvent only receives events between onCreate
        // and onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always requests page 1 with the event's name and coordinates; the results come back through
     * searchResults.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchEvent(event: SearchKeyEvent) {
        launchInLifeScope(lifecycleScope) {
            viewModel.searchSmartBoxes(event.stationName, event.latitude, event.longitude, 1)
        }
    }

    /**
     * Set in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var smartAdapter: SmartAdapter

    class SmartBoxSelectHandler : SmartAdapter.SmartBoxSelectListener {
        override fun onSmartBoxSelected(info: SmartBox) {
            // Station-type boxes are named by station name, customerSN and a fixed suffix, and
            // other boxes by station name alone; the event carries stationId as a string.
            var name = if (info.isStationType) {
                "${info.stationName}${info.customerSN}\u53f7\u67dc"
            } else {
                "${info.stationName}"
            }
            EventBus.getDefault().post(SelectBoxEvent("${info.stationId}", "$name"))
        }
    }
}
