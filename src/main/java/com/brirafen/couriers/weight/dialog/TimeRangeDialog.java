/*
 * Lets the user pick a start and an end date-time with five wheels in a dialog anchored to the
 * bottom of the screen. Tapping the start or end text chooses, through startSelected, which one
 * the wheels edit. Every wheel change updates its value field and calls updateDateText, which
 * formats the values into the chosen text. It then adjusts the other text so the two stay within
 * 90 days and do not cross. Query dismisses and passes both texts to the OnRangeSelectedListener,
 * while cancel only dismisses. The wheels and their listeners are built in onCreate.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.R;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.LogUtils3;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import com.bigkoo.pickerview.listener.OnItemSelectedListener;

public class TimeRangeDialog extends Dialog implements View.OnClickListener {
    private OnRangeSelectedListener listener;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private WheelAdapter yearAdapter;
    private WheelAdapter monthAdapter;
    private WheelAdapter dayAdapter;
    private TextView startView;
    private TextView cancelView;
    private TextView endView;
    private TextView queryView;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Wheel labels; each entry is a String with a unit suffix, in the same order as its wheel's
     * items.
     */
    private List years = new ArrayList();
    private List months = new ArrayList();
    private List days = new ArrayList();
    private List hours = new ArrayList();
    private List minutes = new ArrayList();

    private WheelAdapter hourAdapter;
    private WheelAdapter minuteAdapter;
    /**
     * yearIndex is an offset from 2010. monthValue and dayValue are 1-based, and hourValue and
     * minuteValue hold the values themselves.
     */
    private int yearIndex;
    private int monthValue;
    private int dayValue;
    private int hourValue;
    private int minuteValue;

    /**
     * True while the wheels edit the start text and false for the end text; the start and end
     * clicks switch it.
     */
    private boolean startSelected = true;
    /**
     * When true, updateDateText leaves out the day, giving text such as 2024-03 09:07.
     */
    private boolean dateOnly = false;

    public TimeRangeDialog(Context context) {
        this(context, R.style.Dialog);
        // The context field is set only by this constructor.
        this.context = context;
    }


    public TimeRangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void updateDateText() {
        // Builds the edited side. For example, yearIndex 14, month 3, day 5, hour 9 and minute 7
        // give 2024-03-05 09:07. The year comes from its label with the 年 suffix removed.
        StringBuffer buffer = new StringBuffer();
        buffer.append(((String) years.get(yearIndex)).replace("年", ""));
        buffer.append("-");
        if (monthValue < 10) {
            buffer.append("0");
        }
        buffer.append(monthValue);
        if (!dateOnly) {
            buffer.append("-");
            if (dayValue < 10) {
                buffer.append("0");
            }
            buffer.append(dayValue);
        }
        buffer.append(" ");
        if (hourValue < 10) {
            buffer.append("0");
        }
        buffer.append(hourValue + ":");
        if (minuteValue < 10) {
            buffer.append("0");
        }
        buffer.append(minuteValue);

        String startDate;
        String endDate;
        // Only the selected side is rebuilt from the wheels; the other is read back from its
        // TextView unchanged.
        if (startSelected) {
            startDate = buffer.toString();
            endDate = endView.getText().toString();
        } else {
            startDate = startView.getText().toString();
            endDate = buffer.toString();
        }

        // Logs the two texts as they were before this update.
        LogUtils3.debugTagged("date", startView.getText().toString() + "->" + endView.getText().toString());
        long diff = TimeUtils.secondsBetweenMinuteDateTimes(endDate, startDate);

        // 7776000 is 90 × 86400. A larger diff moves the side not being edited to 90 days from the
        // edited one, ending at 23:59 for the end or 00:00 for the start.
        if (diff > 7776000L) {
            //大于三个月
            if (startSelected) {
                endDate = TimeUtils.addDays(startDate, 90) + " 23:59";
            } else {
                startDate = TimeUtils.addDays(endDate, -90) + " 00:00";
            }
        } else if (diff < 0) {
            if (startSelected) {
                endDate = startDate;
            } else {
                startDate = endDate;
            }
        }
        startView.setText(startDate);
        endView.setText(endDate);
    }

    private int febDays() {
        // Leap check on the year shown on the wheel. For example, yearIndex 14 is 2024 and gives
        // 29, while 13 is 2023 and gives 28.
        return new GregorianCalendar().isLeapYear(2010 + yearIndex) ? 29 : 28;
    }

    private void initView() {
        setContentView(R.layout.dialog_time_bottom);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A full-width, content-height window pinned to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);

        startView = findViewById(R.id.dialog_transaction_start);
        cancelView = findViewById(R.id.dialog_transaction_cancel);
        endView = findViewById(R.id.dialog_transaction_end);
        queryView = findViewById(R.id.dialog_transaction_query);

        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        queryView.setOnClickListener(this);

        yearWheel = findViewById(R.id.dialog_transaction_year);
        monthWheel = findViewById(R.id.dialog_transaction_month);
        dayWheel = findViewById(R.id.dialog_transaction_day);
        hourWheel = findViewById(R.id.dialog_transaction_hour);
        minuteWheel = findViewById(R.id.dialog_transaction_minute);
        // The years run from 2010 to 2029, or to the current year if later. Labels carry unit
        // suffixes, which WheelAdapter shows as they are. The day list always has 31 entries, and
        // the month and day listeners clamp it.
        for (int i = 2010; i < Math.max(2030, TimeUtils.getCurrentYear() + 1); i++) {
            years.add(i + "年");
        }
        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
        for (int i = 1; i < 32; i++) {
            days.add(i + "日");
        }
        for (int i = 0; i < 24; i++) {
            hours.add(i + "时");
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        yearAdapter = new WheelAdapter(years);
        monthAdapter = new WheelAdapter(months);
        dayAdapter = new WheelAdapter(days);
        yearWheel.setAdapter(yearAdapter);
        monthWheel.setAdapter(monthAdapter);
        dayWheel.setAdapter(dayAdapter);

        hourAdapter = new WheelAdapter(hours);
        minuteAdapter = new WheelAdapter(minutes);
        hourWheel.setAdapter(hourAdapter);
        minuteWheel.setAdapter(minuteAdapter);
        // For example, 2024 gives index 14.
        yearIndex = TimeUtils.getCurrentYear() - 2010;
        monthValue = TimeUtils.getCurrentMonthNumber();
        dayValue = TimeUtils.getDayOfMonth();
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthValue - 1);
        dayWheel.setCurrentItem(dayValue - 1);

        // The time starts at 00:00 on today's date.
        hourValue = 0;
        minuteValue = 0;
        hourWheel.setCurrentItem(hourValue);
        minuteWheel.setCurrentItem(minuteValue);

        // The first call writes the start text and the second writes the end text with the same
        // wheel values. Both therefore open equal with a zero diff, and startSelected is then
        // restored so the start side is edited first.
        updateDateText();
        startSelected = false;
        updateDateText();
        startSelected = true;

        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                yearIndex = index;
                // A year change can only break a February day. For example, 29 February with 2024
                // changed to 2023 becomes 28, and the day wheel moves to item 27.
                if (monthValue == 2 && dayValue > febDays()) {
                    dayValue = febDays();
                    dayWheel.setCurrentItem(dayValue - 1);
                }
                updateDateText();
            }
        });


        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                monthValue = index + 1;

                // February is capped at 28, or 29 in a leap year, and 30-day months at 30. The
                // wheel is moved to match, where item 27 is day 28.
                if (monthValue == 2) {
                    if (dayValue > febDays()) {
                        dayValue = febDays();
                        dayWheel.setCurrentItem(dayValue - 1);
                    }
                }

                if (monthValue == 4 || monthValue == 6 || monthValue == 9 || monthValue == 11) {
                    if (dayValue > 30) {
                        dayValue = 30;
                        dayWheel.setCurrentItem(30 - 1);
                    }
                }

                updateDateText();
            }
        });

        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Checks the index rather than dayValue. In February 2023, picking item 30 (day
                // 31) gives dayValue 28 and moves the wheel back to item 27.
                dayValue = index + 1;

                if (monthValue == 2) {
                    if (index > febDays() - 1) {
                        dayValue = febDays();
                        dayWheel.setCurrentItem(dayValue - 1);
                    }
                }

                if (monthValue == 4 || monthValue == 6 || monthValue == 9 || monthValue == 11) {
                    // Item 30 is day 31, the only day past the 30-day limit.
                    if (index > 29) {
                        dayValue = 30;
                        dayWheel.setCurrentItem(30 - 1);
                    }
                }

                updateDateText();
            }
        });

        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Hour and minute labels start at 0, so the index is the value itself.
                hourValue = index;
                updateDateText();
            }
        });

        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteValue = index;
                updateDateText();
            }
        });


        // Cancel closes without calling the listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    private Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_transaction_end:
                // The active field gets the _08 background and the other field the _4a. The wheels
                // keep their positions, so the next wheel change writes all five current values
                // into the newly chosen field.
                endView.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                startView.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                startSelected = false;
                break;
            case R.id.dialog_transaction_start:
                startView.setBackgroundResource(R.drawable.bg_gray_radius_w4_08);
                endView.setBackgroundResource(R.drawable.bg_gray_radius_w4_4a);
                startSelected = true;
                break;
            case R.id.dialog_transaction_query:
                // Dismisses first, then reports. The two texts are swapped when
                // secondsBetweenMinuteDateTimes(start, end) is positive, so the listener gets
                // them in one order whichever field was edited last. startType is always 0.
                dismiss();
                if (listener != null) {
                    if (TimeUtils.secondsBetweenMinuteDateTimes(startView.getText().toString(), endView.getText().toString()) > 0) {
                        listener.onRangeSelected(0, endView.getText().toString(), startView.getText().toString());
                    } else {
                        listener.onRangeSelected(0, startView.getText().toString(), endView.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Receives the texts of the two fields, swapped as described in onClick when their order is
     * reversed.
     */
    public interface OnRangeSelectedListener {
        void onRangeSelected(int startType, String start, String end);
    }
}
