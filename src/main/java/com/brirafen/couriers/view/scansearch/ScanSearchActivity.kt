/*
 * Screen for looking up scan records. Each time it resumes it starts the refresh layout's
 * auto-refresh. Tapping either the begin-time or end-time field opens one shared time-range
 * dialog, and the picked range is stored in startTime and endTime and shown in both fields.
 */
package com.brirafen.couriers.view.scansearch

import android.view.View
import com.brirafen.courier.databinding.ActivityScanRecordBinding
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.weight.dialog.TimeRangeDialog

/**
 * 扫描记录查询模块
 */
class ScanSearchActivity : BaseManyMVVMActivity<BaseViewModel, ActivityScanRecordBinding>() {
    private var timeDialog: TimeRangeDialog? = null
    /**
     * Both times stay empty until a range is first picked from the dialog.
     */
    private var startTime = ""
    private var endTime = ""
    override fun getTitleText() = "面单扫描记录查询"

    override fun onResume() {
        super.onResume()
        dataBinding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        dataBinding.tvBegintime.setOnClickListener(::onTimeClick)
        dataBinding.tvEndtime.setOnClickListener(::onTimeClick)
    }

    private fun onTimeClick(view: View) {
        showTimeRangeDialog()
    }

    private fun showTimeRangeDialog() {
        // The dialog is created on the first tap and reused, so both fields open the same
        // instance.
        if (timeDialog == null) {
            timeDialog = TimeRangeDialog(this)
        }
        timeDialog?.let {
            it.show()
            // The listener is set again on every open and replaces the previous one; the dialog's
            // first callback argument is ignored.
            it.setOnRangeSelectedListener { _, start, end ->
                applyTimeRange(start, end)
            }
        }
    }

    private fun applyTimeRange(start: String, end: String) {
        this.startTime = start
        this.endTime = end
        dataBinding.tvBegintime.text = start
        dataBinding.tvEndtime.text = end
    }
    override fun observeViewModel() {
        super.observeViewModel()
    }
}
