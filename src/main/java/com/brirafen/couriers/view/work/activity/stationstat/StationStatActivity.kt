/*
 * Shows delivery-fee statistics filtered by station, express company and date, with every filter
 * held in viewModel.viewState, which is also bound to the layout. At startup the stations are
 * loaded from the intent. Picking a station posts that station's company list to companyList, and
 * that list's observer rebuilds the company popup and runs queryStatistics. Picking a company or a
 * date sets its field and queries directly. Results come back through statList into the adapter,
 * and the loading LiveData shows or hides the loading dialog.
 */
package com.brirafen.couriers.view.work.activity.stationstat

import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.databinding.ActivityStationStatisticsBinding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.bean.StationBean
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.widget.popwindow.DateSelectPopupWindow
import com.brirafen.couriers.widget.popwindow.TopSelectPopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能描述：派件费统计
 */
class StationStatActivity :
    BaseManyMVVMActivity<StationStatViewModel, ActivityStationStatisticsBinding>(),
    DateSelectPopupWindow.DateSelectListener {
    private val title = "派件费统计"
    override fun getTitleText(): String {
        return title
    }

    /**
     * isShowStation reads viewState each time it is asked, so it follows station picks made after
     * the adapter is created; it is true while no station is selected.
     */
    private val adapter: StationStatAdapter by lazy {
        object : StationStatAdapter() {
            override val isShowStation: Boolean
                get() = viewModel.viewState.station == null
        }
    }

    override fun initExtraViews() {
        lifecycleScope.launch {
            // If loadStations reports false, the screen closes before any selector can be used.
            if (!viewModel.loadStations(intent)) {
                finish()
            }
        }
    }

    override fun initViews() {
        dataBinding.editModel = viewModel.viewState
        dataBinding.rvDateList.adapter = adapter
        dataBinding.llStationSel.setOnClickListener {
            // queryType records which selector was opened last: 1 for station, 2 for company, 3
            // for date.
            viewModel.viewState.queryType = 1
            stationSelectWindow.show(dataBinding.root)
        }
        dataBinding.llCompanySel.setOnClickListener {
            viewModel.viewState.queryType = 2
            companySelectWindow.show(dataBinding.root)
        }
        dataBinding.llDateSelect.setOnClickListener {
            viewModel.viewState.queryType = 3
            dateSelectWindow.toggleShowing(dataBinding.root)
        }
    }

    private val dateSelectWindow: DateSelectPopupWindow by lazy {
        val maxHeight = DisplayUtils.getScreenHeight(this)
        DateSelectPopupWindow(maxHeight, this, this)
    }

    private val companySelectWindow: TopSelectPopupWindow by lazy {
        val maxHeight = DisplayUtils.getScreenHeight(this)
        TopSelectPopupWindow(maxHeight, this, object : TopSelectPopupWindow.TopSelectItemListener {
            override fun onItemSelected(index: Int, item: Any?) {
                item as ExpressCompany
                // Index 0 is the "全部" placeholder inserted by the companyList observer, so
                // choosing it clears the company filter.
                viewModel.viewState.expressCompany = if (index == 0)  null else item
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        viewModel.queryStatistics(this@StationStatActivity)
                    }
                }
            }
        }, { (it as ExpressCompany?)?.expressName ?: "" })
    }

    private val stationSelectWindow: TopSelectPopupWindow by lazy {
        val maxHeight = DisplayUtils.getScreenHeight(this)
        TopSelectPopupWindow(maxHeight, this, object : TopSelectPopupWindow.TopSelectItemListener {
            override fun onItemSelected(index: Int, item: Any?) {
                val station = item as StationBean
                // Index 0 clears the station filter, yet the chosen item's company list is still
                // posted below.
                viewModel.viewState.station = if (index == 0) null else station
                // The current company is kept only if the new station offers its expressId. When
                // the station's list is null, none() is never called, the comparison with false is
                // true, and the company is cleared. For example, a selected expressId of 5 against
                // ids [3, 7] also clears it.
                if (station.stationSendFeeApplyInfoList?.none { it?.expressId == viewModel.viewState.expressCompany?.expressId } != false) viewModel.viewState.expressCompany = null
                // No query is made here, because posting to companyList triggers the observer that
                // rebuilds the company popup and queries.
                viewModel.companyList.postValue(station.stationSendFeeApplyInfoList)
            }
        }, { (it as StationBean?)?.stationName ?: "" })
    }

    override fun showToast(message: String) {
        ToastUtils.showToast(message)
    }

    override fun onDateSelected(year: Int, month: Int, day: Int) {
        val monthStr = String.format("%02d", month)
        // A day above -1 means a single day was picked (tabIndex 1). For example, month 3 and day
        // 7 give "year-03-07". A day of -1 means a whole month (tabIndex 2) and gives "year-03".
        val dayStr = if (day > -1){
            viewModel.viewState.tabIndex = 1
            val dayValue = String.format("%02d", day)
            "-$dayValue"
        }else{
            viewModel.viewState.tabIndex = 2
            ""
        }
        viewModel.viewState.date = "$year-$monthStr$dayStr"
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.queryStatistics(this@StationStatActivity)
            }
        }
    }

    override fun initDataObservers() {
        super.initDataObservers()
        viewModel.stationList.observe(this) { list ->
            stationSelectWindow.setItems(list ?: emptyList())
        }
        viewModel.companyList.observe(this) { list ->
            val arrList = ArrayList<ExpressCompany>()
            // The placeholder always sits at index 0, which is the position the company listener
            // treats as "no filter".
            ExpressCompany().apply {
                id = 0L
                expressName = "全部"
            }.also { com ->
                arrList.add(0, com)
            }
            if (list != null) {
                arrList.addAll(list.filterNotNull())
            }
            companySelectWindow.setItems(arrList)
            // Unlike the picker callbacks, this query runs in lifecycleScope without switching to
            // Dispatchers.IO.
            lifecycleScope.launch {
                viewModel.queryStatistics(this@StationStatActivity)
            }
        }
        viewModel.statList.observe(this) {
            adapter.setItems(it)
        }
        // The loading LiveData drives the dialog; a false value dismisses it through
        // onTipDismissed.
        viewModel.viewState.loading.observe(this) {
            if (it) {
                showLoadingDialog(null)
            } else {
                onTipDismissed()
            }
        }
    }
}
