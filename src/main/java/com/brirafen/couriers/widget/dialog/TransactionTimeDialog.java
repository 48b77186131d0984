/*
 * Lets the user pick a transaction date range, or a single month, from year, month and day wheels
 * in a popup, and passes the result to an OnTimeConfirmListener. The left tab edits a start date
 * and an end date; the right tab hides the day wheel and the end field and edits one year-month.
 * Each wheel change updates the selection fields, clamps the day to the month's length and
 * rewrites the chosen field as zero-padded text. Confirming checks that the end is not before the
 * start, dismisses the popup, then reports the mode and both texts.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.R;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.ToastUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class TransactionTimeDialog extends PopupWindow implements View.OnClickListener {

    private TextView startText;
    private TextView endText;
    private TextView leftTab;
    private TextView rightTab;
    private TextView centerText;
    private Button queryButton;
    private LinearLayout methodLayout;
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private List years = new ArrayList<>();
    private List months = new ArrayList<>();
    private List days = new ArrayList<>();
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;

    /**
     * Offset from 2010 into the year list; month and day below are 1-based calendar values.
     */
    private int yearIndex;
    private int month;
    private int day;
    /**
     * Picks which text field the wheels write to in range mode: true for start, false for end.
     */
    private boolean isStartMode = true;
    /**
     * True in single-month mode, where every update goes to the start field without a day part.
     */
    private boolean isRightTab = false;
    private OnTimeConfirmListener callback;

    public TransactionTimeDialog(Context context) {
        this(context, null, R.style.Dialog);
        // Assigned before initView, which needs the context to inflate the layout and read
        // strings.
        this.context = context;
        initView();
    }

    /**
     * 跟新时间显示
     */
    private void updateTimeText() {
        StringBuffer time = new StringBuffer();
        // Strips the year suffix string from the label, so yearIndex 14 gives 2024; with month 3
        // and day 5 the result is 2024-03-05, or 2024-03 in month mode.
        time.append(((String) years.get(yearIndex)).replace(context.getResources().getString(R.string.year), ""));
        time.append("-");
        if (month < 10) {
            time.append("0");
        }
        time.append(month);
        if (!isRightTab) {
            time.append("-");
            if (day < 10) {
                time.append("0");
            }
            time.append(day);
        }
        if (isRightTab) {
            startText.setText(time.toString());
        } else if (isStartMode) {
            startText.setText(time.toString());
        } else {
            endText.setText(time.toString());
        }
    }

    private int febDays() {
        // The list starts at 2010, so yearIndex 14 checks 2024, a leap year, and returns 29.
        return new GregorianCalendar().isLeapYear(2010 + yearIndex) ? 29 : 28;
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_transaction_time, null);
        setContentView(contentView);

        setWidth(DisplayUtils.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        methodLayout = contentView.findViewById(R.id.dialog_transaction_method);
        leftTab = contentView.findViewById(R.id.dialog_transaction_left);
        rightTab = contentView.findViewById(R.id.dialog_transaction_right);
        startText = contentView.findViewById(R.id.dialog_transaction_start);
        centerText = contentView.findViewById(R.id.dialog_transaction_c);
        endText = contentView.findViewById(R.id.dialog_transaction_end);
        queryButton = contentView.findViewById(R.id.dialog_transaction_query);

        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        yearWheel = contentView.findViewById(R.id.dialog_transaction_year);
        monthWheel = contentView.findViewById(R.id.dialog_transaction_month);
        dayWheel = contentView.findViewById(R.id.dialog_transaction_day);


        // Years run from 2010 to 2029, or to the current year if later; index 0 is 2010.
        for (int i = 2010; i < Math.max(2030, TimeUtils.getCurrentYear() + 1); i++) {
            years.add(i + context.getResources().getString(R.string.year));
        }
        // Wheel position i holds month i+1 and day i+1, which the listeners and the setCurrentItem
        // calls rely on.
        for (int i = 1; i < 13; i++) {
            months.add(i + context.getResources().getString(R.string.mouth));
        }
        for (int i = 1; i < 32; i++) {
            days.add(i + context.getResources().getString(R.string.day));
        }

        yearAdapter = new ArrayWheelAdapter(years);
        monthAdapter = new ArrayWheelAdapter(months);
        dayAdapter = new ArrayWheelAdapter(days);

        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        dayWheel.setAdapter(dayAdapter);

        // Starts on today, with month and day treated as 1-based; the wheels take 0-based
        // positions, hence the minus one.
        yearIndex = TimeUtils.getCurrentYear() - 2010;
        month = TimeUtils.getCurrentMonthNumber();
        day = TimeUtils.getDayOfMonth();

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);

        // Writes today into both fields by toggling isStartMode, then leaves start as the active
        // field.
        updateTimeText();
        isStartMode = false;
        updateTimeText();
        isStartMode = true;

        yearWheel.setOnItemSelectedListener(index -> {
                    yearIndex = index;
                    // Only February's length depends on the year. Moving from 2024 to 2023 with 29
                    // February selected sets the day to 28 and the wheel to item 27.
                    if (month == 2 && day > febDays()) {
                        day = febDays();
                        dayWheel.setCurrentItem(day - 1);
                    }
                    updateTimeText();
                }
        );

        // Caps the day at the new month's length: February caps at 28, or 29 in a leap year, and April,
        // June, September and November at 30.
        monthWheel.setOnItemSelectedListener(index -> {
                    // Wheel index 0 is January.
                    month = index + 1;
                    switch (month) {
                        case 2:
                            if (day > febDays()) {
                                day = febDays();
                                dayWheel.setCurrentItem(day - 1);
                            }
                            break;
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                            if (day > 30) {
                                day = 30;
                                dayWheel.setCurrentItem(29);
                            }
                            break;
                    }
                    updateTimeText();
                }
        );
        // Snaps back when the day wheel passes the month's end, e.g. index 29 in a non-leap
        // February becomes day 28 and wheel item 27.
        dayWheel.setOnItemSelectedListener(index -> {
                    // The day wheel keeps 31 entries for every month, so this check is the only
                    // limit.
                    day = index + 1;
                    switch (month) {
                        case 2:
                            if (index > febDays() - 1) {
                                day = febDays();
                                dayWheel.setCurrentItem(day - 1);
                            }
                            break;
                        case 4:
                        case 6:
                        case 9:
                        case 11:
                            if (index > 29) {
                                day = 30;
                                dayWheel.setCurrentItem(29);
                            }
                            break;
                    }
                    updateTimeText();
                }
        );


    }

    public void setOnConfirmListener(OnTimeConfirmListener l) {
        this.callback = l;
    }

    @Override
    public void onClick(View v) {
        // Start and end taps only choose the active field and swap the highlight; the wheels keep
        // their current positions.
        switch (v.getId()) {
            case R.id.dialog_transaction_end:
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                isStartMode = false;
                break;
            case R.id.dialog_transaction_start:
                startText.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                endText.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                isStartMode = true;
                break;
            case R.id.dialog_transaction_left:
                methodLayout.setBackgroundResource(R.drawable.bg_select_left);
                dayWheel.setVisibility(View.VISIBLE);
                leftTab.setTextColor(Color.WHITE);
                rightTab.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                centerText.setVisibility(View.VISIBLE);
                endText.setVisibility(View.VISIBLE);
                // Month mode left a year-month in the start field. When returning with end active,
                // this first rewrites start as a full date, then restores end as the active field
                // so the update below writes the end field.
                if (isRightTab && !isStartMode) {
                    isRightTab = false;
                    isStartMode = true;
                    updateTimeText();
                    isStartMode = false;
                }
                isRightTab = false;
                // With start active, this single update replaces the year-month text in the start
                // field.
                updateTimeText();
                break;
            case R.id.dialog_transaction_right:
                methodLayout.setBackgroundResource(R.drawable.bg_select_right);
                dayWheel.setVisibility(View.GONE);
                rightTab.setTextColor(Color.WHITE);
                leftTab.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                centerText.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);
                isRightTab = true;
                // Overwrites the start field with year-month text; the end field keeps its last
                // date.
                updateTimeText();
                break;
            case R.id.dialog_transaction_query:
                // Both texts share the zero-padded yyyy-MM-dd shape, so string order matches date
                // order; 2024-02-28 sorts before 2024-03-05. An end before the start keeps the
                // popup open.
                if (!isRightTab && endText.getText().toString().compareTo(startText.getText().toString()) < 0){
                    ToastUtils.showText("结束时间不能小于开始时间");
                    return;
                }
                dismiss();
                if (callback != null) {
                    // Type 0 means month mode and 1 means range mode; in month mode, end still
                    // holds its last range date.
                    callback.onConfirm(isRightTab ? 0 : 1, startText.getText().toString(), endText.getText().toString());
                }
                break;
        }
    }

    public TransactionTimeDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every public constructor passes the context through here; the one-argument constructor
        // then builds the views.
        this.context = context;
    }

    public interface OnTimeConfirmListener {
        void onConfirm(int type, String start, String end);
    }
}
