/*
 * Shows a paged list of wallet transactions, filtered by a time range and a transaction type, with
 * income and expense totals above it. The filter lives in startTime, endTime, monthMode and
 * selectedType. The type and date drop-downs change these fields, and every change goes through
 * loadHistoryData. So do pull-to-refresh and the first observeViewModel call. loadHistoryData
 * cancels the previous collection and feeds a new paging flow into TransactionPageAdapter, whose
 * refresh state ends the spinner and switches between the list and the empty text. adapter is
 * lateinit and is assigned in initViews, so that must run before any loadHistoryData call.
 */
package com.brirafen.couriers.view.mine.activity.transaction

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityTransactionNewBinding
import com.brirafen.couriers.bean.NewIconBean
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.NumberFormatUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.mine.activity.TransactionActivityOld
import com.brirafen.couriers.widget.dialog.TransactionTimeDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionActivityNew : BaseManyMVVMActivity<TransactionViewModel, ActivityTransactionNewBinding>() {
    private var typeDialog: TransactionNewTypeDialog? = null
    private var timeDialog: TransactionTimeDialog? = null
    private var selectedType: NewIconBean? = null
    private var monthMode = true // 是否按照月查询
    /**
     * The default range covers the whole current month. Later code slices the first 7 and 10
     * characters, so the date part must begin in year-month-day form.
     */
    private var startTime = "${TimeUtils.getFirstDayOfMonth()} 00:00:00"
    private var endTime = "${TimeUtils.getLastDayOfMonth()} 23:59:59"
    lateinit var adapter: TransactionPageAdapter

    private val typeList = mutableListOf<NewIconBean>()

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the one running paging collection, so a new query can cancel it first.
     */
    private var historyJob: Job? = null

    override fun getTitleText(): String {
        return getString(R.string.deal_detail)
    }

    override fun onRightTextClick() {
        startActivity(
            Intent(
                activityContext,
                TransactionActivityOld::class.java
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initViews() {
        layoutManager = LinearLayoutManager(activityContext)
        dataBinding!!.rvDatas.layoutManager = layoutManager
        adapter = TransactionPageAdapter()
        dataBinding.rvDatas.adapter = adapter
        // The refresh layout only handles pull-to-refresh, which is why onLoadmore below is empty.
        dataBinding.srlDatas.setEnableLoadmore(false)
        dataBinding.srlDatas.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                LogUtils3.debugTagged("paging", "开始刷新")
                // Refresh reruns the full query with the current filters instead of reloading the
                // existing flow.
                loadHistoryData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {

            }

        })
        dataBinding.btnTransactionType.setText(R.string.all_type)
        dataBinding.btnTransactionType.setOnClickListener {
            // Only one drop-down is open at a time, so the other one is closed first.
            dismissTimeDialog()
            showTypeDialog()
        }
        dataBinding.btnTransactionDate.setOnClickListener {
            dismissTypeDialog()
            showTimeDialog()
        }
        setRightTextVisible(true, "旧数据")
        setRightTextColor(resources.getColor(R.color.blue2d))
        // Only the refresh state is checked; append and prepend states do not change the UI here.
        adapter.addLoadStateListener {
            val loadState = it.refresh
            val itemCount = adapter.itemCount
            LogUtils3.debugTagged("paging","收到状态更新事件: $loadState, 当前项目总数: $itemCount")
            when(it.refresh) {
                is LoadState.NotLoading -> {
                    lifecycleScope.launchInScope {
                        dataBinding.srlDatas.finishRefresh()
                    }
                    // A finished refresh with zero items counts as an empty result, so the list
                    // and the totals row are hidden.
                    if (adapter.itemCount == 0) {
                        dataBinding.tvEmpty.visibility = View.VISIBLE
                        dataBinding.rvDatas.visibility = View.GONE
                        dataBinding.llAmountstat.visibility = View.GONE
                    } else {
                        dataBinding.tvEmpty.visibility = View.GONE
                        dataBinding.rvDatas.visibility = View.VISIBLE
                        dataBinding.llAmountstat.visibility = View.VISIBLE
                    }
                }
                is LoadState.Loading -> {
                }
                is LoadState.Error -> {
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.eventWalletTradeMoneyBean.observe(this) {
            // If secondsBetweenDateTimes reports a positive value for this order, the two bounds
            // are swapped. Both the label and later queries then use the swapped pair.
            if (TimeUtils.secondsBetweenDateTimes(startTime, endTime) > 0) {
                val temp = startTime
                startTime = endTime
                endTime = temp
            }
            // In month mode the first 7 characters, in yyyy-MM form, get their dash replaced by
            // the year string, and the month string is appended. Otherwise the label is the two
            // 10-character dates joined by the "to" string.
            dataBinding.tvTransactionDatetime.text = if (monthMode) {
                "${startTime.subSequence(0, 7).toString().replace("-", getString(R.string.year))}${getString(R.string.mouth)}"
            } else {
                "${startTime.subSequence(0, 10)}${getString(R.string.to)}${endTime.subSequence(0, 10)}"
            }
            // A null totals event shows 0.00 for both income and expense.
            it?.let { amount ->
                dataBinding.tvMoneyIn.text =
                    getString(R.string.income_label) + NumberFormatUtils.formatFloat(amount.getMoney)
                dataBinding.tvMoneyOut.text =
                    getString(R.string.pay_out_label) + NumberFormatUtils.formatFloat(amount.outMoney)
            } ?: run {
                dataBinding.tvMoneyIn.text = getString(R.string.income_label) + "0.00"
                dataBinding.tvMoneyOut.text = getString(R.string.pay_out_label) + "0.00"
            }
        }
        viewModel.eventIconList.observe(this) {
            // The list is refilled in place because this same object is handed to every new type
            // dialog.
            typeList.clear()
            typeList.addAll(it)
        }
        // The type list and the first history query are requested only after both observers are
        // registered.
        viewModel.loadWalletTradeTypes()
        loadHistoryData()
    }

    override fun finish() {
        // Back first closes an open drop-down, type dialog before time dialog, and only finishes
        // when neither is showing.
        if (typeDialog?.isShowing == true) {
            dismissTypeDialog()
            return
        }
        if (timeDialog?.isShowing == true) {
            dismissTimeDialog()
            return
        }
        super.finish()
    }

    private fun dismissTimeDialog() {
        timeDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun dismissTypeDialog() {
        typeDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun showTimeDialog() {
        // A fresh dialog is built on every open, replacing the previous reference.
        timeDialog = TransactionTimeDialog(this)
        timeDialog?.run {
            showAsDropDown(dataBinding.activityTransactionTop)
            setOnConfirmListener { position, start, end ->
                LogUtils3.debugTagged("dateselect", "时间选择${position}->${start}->${end}")
                this@TransactionActivityNew.monthMode = position == 0
                // Position 0 is month mode: start is a year-month value, so the range runs from
                // day 01 to the day count from getDaysInMonth. Otherwise start and end are full
                // dates, padded to whole days.
                if (position == 0) {
                    this@TransactionActivityNew.startTime = "$start-01 00:00:00"
                    this@TransactionActivityNew.endTime = "${start.substring(0, 7)}-${
                        TimeUtils.getDaysInMonth(start)
                    } 23:59:59"
                } else {
                    this@TransactionActivityNew.startTime = "$start 00:00:00"
                    this@TransactionActivityNew.endTime = "$end 23:59:59"
                }
                loadHistoryData()
            }
        }
    }

    /**
     * Lazily stores an "all types" entry with key "-1" in selectedType, so the dialog always
     * receives a current choice.
     */
    private fun getOrCreateDefaultType(): NewIconBean{
        if (selectedType == null){
            selectedType = NewIconBean().apply {
                name = activityContext!!.getString(R.string.all_type)
                key = "-1"
                isSelect = false
            }
        }
        return selectedType!!
    }

    private fun showTypeDialog() {
        typeDialog = TransactionNewTypeDialog(this, getOrCreateDefaultType(), typeList)
        typeDialog?.run {
            showAsDropDown(dataBinding.activityTransactionTop)
            setOnTypeSelectListener {
                dataBinding.btnTransactionType.text = it.name
                selectedType = it
                loadHistoryData()
            }
        }
    }

    fun loadHistoryData() {
        historyJob?.cancel()
        historyJob = lifecycleScope.launch {
            // This repeats the default from getOrCreateDefaultType in case no type was ever
            // chosen.
            if (selectedType == null) {
                selectedType = NewIconBean().apply {
                    name = activityContext!!.getString(R.string.all_type)
                    key = "-1"
                    isSelect = false
                }
            }
            // Key "-1" is sent as an empty type filter; any other type is sent by its name.
            // collect suspends for the life of the flow, which is why the previous job must be
            // cancelled.
            viewModel.getHistoryDataForFlow(
                startTime,
                endTime,
                if (selectedType!!.key == "-1") "" else selectedType?.name.toString()
            ).collect {
                adapter.submitData(it)
            }
        }
    }
}
