/*
 * Shows a full-width popup with year, month and day wheels for picking a date up to the day
 * captured when the popup was built, in either day mode or month-only mode. Construction inflates
 * the layout, fills the year, month and day label lists and then binds wheels and click handlers
 * in initViews. Wheel changes write selectedYear, selectedMonth and selectedDay, which updateDays
 * and updateStartTime use to rebuild the day wheel and the preview text. A date later than the
 * captured day is snapped back to it. Confirm hands the selection to DateSelectListener, passing
 * -1 as the day in month mode.
 */
package com.brirafen.couriers.widget.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.lib.WheelView
import com.brirafen.courier.R
import com.brirafen.couriers.utils.DisplayUtils
import com.brirafen.couriers.utils.ToastUtils
import statusbar.StatusBarUtils

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DateSelectPopupWindow(private val height: Int, private val activity: Activity, private var listener: DateSelectListener) : PopupWindow() {

    private lateinit var wvYear: WheelView
    private lateinit var wvMonth: WheelView
    private lateinit var wvDay: WheelView
    private lateinit var tvStartTime: TextView
    private lateinit var tvDayType: TextView
    private lateinit var tvMonthType: TextView

    private lateinit var ivStartTimeLabel: ImageView
    /**
     * Inflated once with no parent; every child lookup in initViews goes through this root.
     */
    private var contentView = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE).run {
        this as LayoutInflater
    }.inflate(R.layout.popupwindow_select_date, null)

    private val yearList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    private val dayList = ArrayList<String>()

    /**
     * Captured once and never advanced, so "today" for clamping, resetting and the year range
     * stays fixed for the popup's lifetime.
     */
    private val calendar = Calendar.getInstance()
    private var selectedYear = calendar.get(Calendar.YEAR)
    /**
     * Calendar months are 0-based, so MONTH 0 becomes 1 here, matching the 1..12 value shown and
     * reported.
     */
    private var selectedMonth = calendar.get(Calendar.MONTH) + 1
    private var selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
    // 当前选择的是按月还是按日
    private var isDayType = true

    init {
        setContentView(contentView)
        width = DisplayUtils.getScreenWidth(activity)
        setHeight(height)
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true

        // Fills the lists first, then calls initViews, which builds the wheel adapters from those
        // lists.
        initDateList()
    }

    private fun resetToToday() {
        // The current year is the last entry of yearList, and day indices are 0-based, so day 15
        // is index 14.
        wvYear.currentItem = yearList.size - 1
        wvMonth.currentItem = calendar.get(Calendar.MONTH)
        wvDay.currentItem = calendar.get(Calendar.DAY_OF_MONTH) - 1
        selectedYear = calendar.get(Calendar.YEAR)
        selectedMonth = calendar.get(Calendar.MONTH) + 1
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
        updateDays()
    }

    private fun updateStartTime() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, selectedYear)
        calendar.set(Calendar.MONTH, selectedMonth - 1)
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay)
        // Any later date, such as a later month of the current year, is snapped back to today
        // before the text is built.
        if (calendar.after(this.calendar)) {
            resetToToday()
        }
        val month = String.format("%02d", selectedMonth)
        // Gives year-MM-dd in day mode and year-MM in month mode; month 3 and day 7 yield -03-07
        // versus -03.
        val day = if (isDayType) "-${String.format("%02d", selectedDay)}" else ""
        tvStartTime.text = "$selectedYear-$month$day"
    }

    private fun styleWheel(wheelView: WheelView) {
        wheelView.setLineSpacingMultiplier(1.5f)
        wheelView.setTextColorCenter(ContextCompat.getColor(activity, R.color.black141F33))
        wheelView.setTextColorOut(ContextCompat.getColor(activity, R.color.black99A0AD))
    }

    private fun updateDays() {
        // 更新日期（天）
        val cal = Calendar.getInstance()
        // Day is set to 1 before year and month, so a current day such as 31 cannot roll the
        // calendar into the next month when a shorter month is set.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.YEAR, selectedYear)
        cal.set(Calendar.MONTH, selectedMonth - 1)
        val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.clear()
        for (i in 1..daysInMonth) {
            dayList.add(String.format("%02d", i) + "日")
        }
        // A fresh adapter is attached because the list length changes with the month.
        wvDay.adapter = StringListAdapter(dayList)
        // Clamps the day to the new month's length, so 31 becomes 30 when April is chosen and the
        // wheel index stays in range.
        if (selectedDay > dayList.size) {
            selectedDay = dayList.size
        }
        wvDay.currentItem = selectedDay - 1
    }

    private fun initDateList() {
        // 同步填充年、月、日列表，之后再初始化控件
        runBlocking(Dispatchers.Default) {
            val currentYear = calendar.get(Calendar.YEAR)
            for (i in 0..10) {
                val x = currentYear - i
                // Inserting at index 0 orders the eleven years oldest first, leaving the current
                // year at the last index.
                yearList.add(0, "$x" + "年")
            }

            for (i in 1..12) {
                monthList.add(String.format("%02d", i) + "月")
            }

            // The initial day list uses the month at construction; updateDays rebuilds it for
            // later selections.
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            for (i in 1..daysInMonth) {
                dayList.add(String.format("%02d", i) + "日")
            }
        }
        initViews()
    }

    private fun initViews() {
        tvStartTime = contentView.findViewById(R.id.tv_startTime)
        tvDayType = contentView.findViewById(R.id.tv_dayType)
        tvMonthType = contentView.findViewById(R.id.tv_monthType)
        ivStartTimeLabel = contentView.findViewById(R.id.iv_startTimeLabel)
        wvYear = contentView.findViewById(R.id.wv_year)
        wvYear.adapter = StringListAdapter(yearList)
        styleWheel(wvYear)
        wvMonth = contentView.findViewById(R.id.wv_month)
        wvMonth.adapter = StringListAdapter(monthList)
        styleWheel(wvMonth)
        wvDay = contentView.findViewById(R.id.wv_day)
        wvDay.adapter = StringListAdapter(dayList)
        styleWheel(wvDay)
        contentView.findViewById<View>(R.id.v_out)
                .setOnClickListener { dismiss() }
        contentView.findViewById<Button>(R.id.btn_reset)
                .setOnClickListener { resetSelection() }
        contentView.findViewById<Button>(R.id.btn_confirm)
                .setOnClickListener {
                    // The text only decides whether anything was chosen; the reported values come
                    // from the selected fields.
                    if (TextUtils.isEmpty(tvStartTime.text)) {
                        ToastUtils.showToast("请选择日期!")
                    } else {
                        // A day of -1 marks a month-only choice.
                        listener.onDateSelected(selectedYear, selectedMonth, if (isDayType) selectedDay else -1)
                        dismiss()
                    }
                }
        tvStartTime.isSelected = true
        tvDayType.isSelected = true
        isDayType = true
        tvDayType.setOnClickListener {
            isDayType = true
            it.isSelected = true
            tvMonthType.isSelected = false
            wvDay.visibility = View.VISIBLE
            // Switching mode resets to today so the preview gains or drops the day part.
            resetSelection()
        }
        tvMonthType.setOnClickListener {
            isDayType = false
            it.isSelected = true
            tvDayType.isSelected = false
            wvDay.visibility = View.GONE
            resetSelection()
        }
        resetSelection()
        wvYear.setOnItemSelectedListener { index ->
            val year = yearList[index].replace("年", "")
            selectedYear = year.toInt()
            // The day list is rebuilt first, so updateStartTime formats the clamped day.
            updateDays()
            updateStartTime()
        }

        wvMonth.setOnItemSelectedListener { index ->
            val month = monthList[index].replace("月", "")
            selectedMonth = month.toInt()
            updateDays()
            updateStartTime()
        }

        wvDay.setOnItemSelectedListener { index ->
            selectedDay = index + 1
            updateStartTime()
        }

        setOnDismissListener {
            // Restores the status bar changed in toggleShowing, however the popup is closed.
            StatusBarUtils.resetStatusBar(activity)
        }
    }

    private fun resetSelection() {
        selectedYear = calendar.get(Calendar.YEAR)
        selectedMonth = calendar.get(Calendar.MONTH) + 1
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Because selectedYear was just set to the captured year, the offset is zero and the year
        // wheel lands on its last entry.
        wvYear.currentItem = yearList.size - 1 - (this@DateSelectPopupWindow.calendar.get(Calendar.YEAR) - selectedYear)
        wvMonth.currentItem = selectedMonth - 1
        wvDay.currentItem = selectedDay - 1
        val month = String.format("%02d", selectedMonth)
        val day = if (isDayType) "-${String.format("%02d", selectedDay)}" else ""
        tvStartTime.text = "$selectedYear-$month$day"
        // Rebuilds the day list for today's month, which the day wheel may not yet reflect.
        updateDays()
    }

    fun toggleShowing(parent: View) {
        // A second call while showing dismisses instead of showing again.
        if (!isShowing) {
            StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#FFFFFF"))
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
        } else {
            dismiss()
        }
    }

    /**
     * Replaces the constructor's listener; later confirms go to the new one.
     */
    fun setListener(listener: DateSelectListener) {
        this.listener = listener
    }

    interface DateSelectListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }
}
