/*
 * Shows a courier's statistics screen: summary figures for a recent period, and a line chart of
 * one report over a date window that the user steps backward and forward. On start it requests the
 * summary once, which goes to bindReport. It also requests the send report for the window ending
 * today; that response fills entries and maxCount and then calls drawChart. Tab clicks go through
 * selectType, which stores reportType and subType, restyles the tabs and reloads the chart for the
 * same window. The window lives in startDate and endDate, which updateDateText rewrites in sorted
 * order on every load, so the arrow handlers step from the range last shown.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityDataCenterBinding;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.CourierSendReportBean;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import mvp.BasePresenter;
import mvp.BaseView;
import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.LineData;

public class DataCenterActivity extends BaseManyActivity<ActivityDataCenterBinding, BaseView,
        BasePresenter> implements View.OnClickListener {

    /**
     * Raw list of CourierSendReportBean rows from the latest send report, in the order the server
     * returned them. Each index is also the chart's x value and the key for that point's day
     * label. It is cleared and refilled on each successful response.
     */
    private List entries = new ArrayList();
    /**
     * Highest count in the latest send report. The left axis setup in drawChart is based on it.
     */
    private int maxCount = 0;

    /**
     * Which report the top tabs select: 1 for the sender total, 2 for the package total. It starts
     * at 1 to match the first load in initExtras.
     */
    private int reportType = 1;
    /**
     * Sub tab 1 to 3 as the user picked it, never shifted; loadSendReport adds 3 itself for the
     * package report.
     */
    private int subType = 1;
    /**
     * Window bounds as date strings. They are null until initExtras runs, and after that
     * updateDateText writes them back in order on every load.
     */
    private String startDate;
    private String endDate;

    @Override
    protected ActivityDataCenterBinding createContentBinding() {
        return ActivityDataCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.data_center);
    }

    /**
     * Routes every tab, both arrows, the date label and both "more" rows to onClick.
     */
    @Override
    protected void initData() {
        super.initData();
        contentBinding.tvDataSenderTotal.setOnClickListener(this);
        contentBinding.tvDataPackageTotal.setOnClickListener(this);
        contentBinding.llTypeOne.setOnClickListener(this);
        contentBinding.llTypeTwo.setOnClickListener(this);
        contentBinding.llTypeThree.setOnClickListener(this);
        contentBinding.tvDateBefore.setOnClickListener(this);
        contentBinding.tvDateAfter.setOnClickListener(this);
        contentBinding.tvDateDate.setOnClickListener(this);
        contentBinding.rlDispatchMore.setOnClickListener(this);
        contentBinding.rlSenderMore.setOnClickListener(this);

    }

    /**
     * Moves the window forward. The old end becomes the new start, so the two windows share one
     * day. For example, the 1st to 10th becomes the 10th to 19th. A window that would pass today
     * ends at today instead.
     */
    private void nextDate() {
        startDate = endDate;
        endDate = TimeUtils.addNineDays(startDate);
        // A positive result means the new end lies after today, the same reading loadSendReport
        // uses to swap. The window is then rebuilt backward from today.
        if (TimeUtils.secondsBetweenDates(endDate, TimeUtils.getTodayDate()) > 0) {
            endDate = TimeUtils.formatDate(new Date());
            startDate = TimeUtils.subtractNineDays(endDate);
        }


        // Recomputed after the clamp. While the end is still before today, the forward arrow stays
        // light and clickable. Once the end reaches today, the arrow image changes and the arrow
        // is disabled, so no later window can be requested until previousDate turns it back on.
        int seconds = TimeUtils.secondsBetweenDates(endDate, TimeUtils.getTodayDate());
        if (seconds < 0) {
            contentBinding.tvDateAfter.setImageResource(R.drawable.array_right_light);
        } else {
            contentBinding.tvDateAfter.setImageResource(R.drawable.arrow_right);
            contentBinding.tvDateAfter.setEnabled(false);
        }

        loadSendReport(startDate, endDate, reportType, subType);
    }

    /**
     * Moves the window back: the old start becomes the new end, so, mirroring nextDate, the two
     * windows share one day. No earliest date is enforced.
     */
    private void previousDate() {
        endDate = startDate;
        startDate = TimeUtils.subtractNineDays(endDate);

        // Any backward step leaves room to go forward again, so the arrow that nextDate may have
        // disabled is re-enabled.
        contentBinding.tvDateAfter.setEnabled(true);
        contentBinding.tvDateAfter.setImageResource(R.drawable.array_right_light);

        loadSendReport(startDate, endDate, reportType, subType);
    }

    @Override
    protected void initExtras() {
        setStatusBarColor("#1274F7");
        setTitleBarColor("#1274F7", "#FFFFFF");
        hideTitleLine();

        // The summary covers the period ending now. It is requested once and does not follow the
        // chart window.
        loadCourierReport(TimeUtils.getNowDateTime());
        startDate = TimeUtils.formatDate(new Date());
        // The bounds start out reversed, with the start at today and the end earlier.
        // loadSendReport swaps them, and updateDateText stores them as an earlier start and an end
        // of today.
        endDate = TimeUtils.subtractNineDays(startDate);
        // Starts on the sender report and the first sub tab, matching the field defaults.
        loadSendReport(startDate, endDate, 1, 1);
    }


    /**
     * Sorts the two dates and shows them, then requests the send report for the range. A date in
     * the future of the other counts as positive in secondsBetweenDates. subType is the tab's 1 to
     * 3; the package report (type 2) asks for it as 4 to 6.
     */
    private void loadSendReport(String begin, String end, int reportType, int subType) {
        // keep the range in chronological order
        int seconds = TimeUtils.secondsBetweenDates(begin, end);
        // Example: begin is today and end is the earlier date, as passed from initExtras. That
        // gives a positive result, so the two are swapped before both the label and the request.
        if (seconds > 0) {
            String tBegin = end;
            end = begin;
            begin = tBegin;
        }

        // Also writes the sorted pair into startDate and endDate. This happens before the request,
        // so the label and the fields change whatever the request's outcome.
        updateDateText(begin, end);

        Map<String, String> params = RequestParams.getLoginHeaders(activityContext);
        params.put("EndTime", end);
        params.put("PackageType", String.valueOf(reportType));
        params.put("StartTime", begin);
        // Example: the package report (2) with the second sub tab sends StateType 5; the sender
        // report sends the sub tab unchanged.
        params.put("StateType", String.valueOf(reportType == 2 ? subType + 3 : subType));

        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getCourierSendReport(requestBody))
                .subscribe(new BaseHttpSubscriber<List<CourierSendReportBean>>() {

                    @Override
                    public void onSuccess(List<CourierSendReportBean> data) {
                        // The response can arrive while the screen is closing; in that case
                        // nothing is drawn.
                        if (isFinishing()) {
                            return;
                        }

                        // A null list leaves entries empty and maxCount 0, so an empty chart is
                        // drawn with the left axis running from 0 to 30.
                        entries.clear();
                        maxCount = 0;
                        if (data != null) {
                            entries.addAll(data);
                        }

                        // maxCount ends as the largest count, or stays 0 when no count is above 0.
                        for (CourierSendReportBean mEntry : (List<CourierSendReportBean>) entries) {
                            if (mEntry.getCount() > maxCount) {
                                maxCount = mEntry.getCount();
                            }
                        }

                        drawChart();
                    }

                    // Failures are ignored, so the chart keeps showing the previous data.
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Requests the summary for the span from subtractTenDays(dateTime) to dateTime and hands it to
     * bindReport unless the screen is finishing. Errors are ignored.
     */
    private void loadCourierReport(String dateTime) {
        Map<String, String> params = RequestParams.getLoginHeaders(activityContext);
        params.put("EndTime", dateTime);
        params.put("StartTime", TimeUtils.subtractTenDays(dateTime));

        RequestBody requestBody = RequestBodyBuilder.build(params, RequestParams.getAppChannel());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.commitHttpRequest(companion.getInstance().getAppApiService().getCourierReport(requestBody))
                .subscribe(new BaseHttpSubscriber<CourierReportBean>() {

                    @Override
                    public void onSuccess(CourierReportBean data) {
                        if (isFinishing()) {
                            return;
                        }

                        bindReport(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Rebuilds the whole chart from entries and maxCount, so it must run after both are set, as
     * onSuccess does.
     */
    private void drawChart() {
        // Zooming is turned off; the axis settings below fix the scale.
        contentBinding.lineChart.setScaleEnabled(false);

        List<Entry> values = new ArrayList<>();
        // The x value is the list index, not a date; the axis formatter below maps each index back
        // to its row's day.
        for (int index = 0; index < entries.size(); index++) {
            CourierSendReportBean mEntry = (CourierSendReportBean) entries.get(index);
            values.add(new Entry(index, mEntry.getCount()));
        }

        LineDataSet set1 = new LineDataSet(values, getString(R.string.num));
        set1.setDrawFilled(true);
        set1.setLineWidth(2.2f);
        set1.setValueTextSize(11f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Line and fill use the same colour, with the fill drawn under the smoothed curve.
        set1.setColor(getResources().getColor(R.color.tab_bar_blue));
        set1.setFillColor(getResources().getColor(R.color.tab_bar_blue));
        LineData data = new LineData(set1);
        contentBinding.lineChart.setExtraBottomOffset(10f);
        contentBinding.lineChart.setData(data);

        XAxis xAxis = contentBinding.lineChart.getXAxis();
        // Forces exactly one label per entry so every point gets its day of month.
        xAxis.setLabelCount(entries.size(), true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Positions outside the list get an empty label, for example when entries is
                // empty. Example: value 2.0 shows the day of month of entry 2's date time.
                if (entries.size() > (int) value) {
                    CourierSendReportBean mEntry = (CourierSendReportBean) entries.get((int) value);
                    return "" + TimeUtils.getDayOfMonthOf(mEntry.getDateTime());
                }
                return "";
            }
        });
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.5f);
        xAxis.setLabelRotationAngle(2.0f);

        xAxis.setAxisLineColor(getResources().getColor(R.color.divider));

        AxisBase axisLeft = contentBinding.lineChart.getAxisLeft();
        YAxis axisRight = contentBinding.lineChart.getAxisRight();
        axisLeft.setAxisMinimum(0);
        // Leaves 30 units of headroom above the highest count. Example: maxCount 45 gives an axis
        // from 0 to 75, and the six forced labels fall at 0, 15, 30, 45, 60 and 75.
        axisLeft.setAxisMaximum(this.maxCount + 30);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);

        axisRight.setDrawGridLines(false);
        // Only the left axis is shown; the right one is switched off entirely.
        axisRight.setEnabled(false);

        axisLeft.setGranularity(20);
        axisLeft.setLabelCount(6, true);
        axisLeft.setGridColor(getResources().getColor(R.color.divider));
        axisLeft.setGridLineWidth(1.5f);

        contentBinding.lineChart.getLegend().setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        contentBinding.lineChart.setDescription(description);

        // Redraws with the new data and axis settings.
        contentBinding.lineChart.invalidate();
    }

    /**
     * Fills the summary views from the report. Only the two money values pass through
     * NumberFormatUtils; the other fields are set exactly as the bean returns them.
     */
    private void bindReport(CourierReportBean data) {
        contentBinding.tvTodayIncome.setText(NumberFormatUtils.formatFloatString(data.getGetMoney()));
        contentBinding.tvTodayConsumption.setText(NumberFormatUtils.formatFloatString(data.getOutMoney()));
        contentBinding.tvMsgError.setText(data.getMessageError());
        contentBinding.tvTodayInput.setText(data.getTodayInput());

        contentBinding.tvOutAll.setText(data.getSendPieceAll());
        contentBinding.tvOutLoading.setText(data.getSendPieceWait());
        contentBinding.tvOutOutdate.setText(data.getSendPieceOverdue());
        contentBinding.tvOutBox.setText(data.getSendPieceReturn());

        contentBinding.tvInAll.setText(data.getPostPieceWait());
        contentBinding.tvInLoad.setText(data.getPostPieceAlready());
        contentBinding.tvInCancel.setText(data.getPostPieceCancel());
    }

    /**
     * No presenter is used; this screen sends its requests itself through HttpApiHelper.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching the top tab always returns to the first sub tab.
            case R.id.tv_data_sender_total:
                selectType(1, 1);
                break;
            case R.id.tv_data_package_total:
                selectType(2, 1);
                break;
            // Sub tabs keep the current report type.
            case R.id.ll_type_one:
                selectType(reportType, 1);
                break;
            case R.id.ll_type_two:
                selectType(reportType, 2);
                break;
            case R.id.ll_type_three:
                selectType(reportType, 3);
                break;
            case R.id.tv_date_before:
                previousDate();
                break;
            case R.id.tv_date_after:
                nextDate();
                break;
            // The date label accepts clicks but does nothing with them.
            case R.id.tv_date_date:
                break;
            case R.id.rl_dispatch_more:
                Intent intent = new Intent(activityContext, DispatchPagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sender_more:
                Intent intent1 = new Intent(activityContext, CollectPagerActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * The fields are stored first because resetTabStyles reads this.reportType to pick the sub tab
     * labels.
     */
    private void selectType(int reportType, int subType) {
        this.subType = subType;
        this.reportType = reportType;

        resetTabStyles();

        switch (reportType) {
            case 1:
                contentBinding.tvDataSenderTotal.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentBinding.tvDataSenderTotal.setTextColor(getResources().getColor(R.color.tab_bar_blue));
                break;
            case 2:
                contentBinding.tvDataPackageTotal.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentBinding.tvDataPackageTotal.setTextColor(getResources().getColor(R.color.tab_bar_blue));

                // post report sub types follow the three send ones
                subType += 3;
                break;
        }

        // Only the local copy was shifted for the package report, so cases 4 to 6 highlight the
        // same three tabs as cases 1 to 3.
        switch (subType) {
            case 1:
            case 4:
                contentBinding.tvTypeOne.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentBinding.tvTypeOne.setTextSize(14);
                contentBinding.tvViewOne.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 2:
            case 5:
                contentBinding.tvTypeTwo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentBinding.tvTypeTwo.setTextSize(14);
                contentBinding.tvViewTwo.setBackgroundColor(getResources().getColor(R.color.back_line_3));
                break;
            case 3:
            case 6:
                contentBinding.tvTypeThree.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                contentBinding.tvTypeThree.setTextSize(14);
                contentBinding.tvViewThree.setBackgroundColor(getResources().getColor(R.color.back_line_3));
        }

        // Passes the unshifted this.subType because loadSendReport adds 3 for the package report
        // itself; passing the local copy would send 7 to 9. Example: the package report's third
        // sub tab sends StateType 6 for the current window.
        loadSendReport(startDate, endDate, reportType, this.subType);
    }

    /**
     * Returns both tab rows to the unselected look: normal weight, primary text colour, 12 sp sub
     * tab text and white underlines. It then relabels the sub tabs for the current reportType,
     * before selectType highlights the chosen ones.
     */
    private void resetTabStyles() {
        contentBinding.tvDataPackageTotal.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        contentBinding.tvDataPackageTotal.setTextColor(getResources().getColor(R.color.primarytext));

        contentBinding.tvDataSenderTotal.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        contentBinding.tvDataSenderTotal.setTextColor(getResources().getColor(R.color.primarytext));

        contentBinding.tvTypeOne.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        contentBinding.tvTypeTwo.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        contentBinding.tvTypeThree.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        contentBinding.tvViewOne.setBackgroundColor(Color.WHITE);
        contentBinding.tvViewTwo.setBackgroundColor(Color.WHITE);
        contentBinding.tvViewThree.setBackgroundColor(Color.WHITE);

        contentBinding.tvTypeOne.setTextSize(12);
        contentBinding.tvTypeTwo.setTextSize(12);
        contentBinding.tvTypeThree.setTextSize(12);

        switch (reportType) {
            case 1:
                contentBinding.tvTypeOne.setText(R.string.delivery_num);
                contentBinding.tvTypeTwo.setText(R.string.success_num);
                contentBinding.tvTypeThree.setText(R.string.problem_num);
                break;
            case 2:
                contentBinding.tvTypeOne.setText(R.string.collect_num);
                contentBinding.tvTypeTwo.setText(R.string.post_at_station);
                contentBinding.tvTypeThree.setText(R.string.post_door_to_door);
                break;
        }
    }

    /**
     * The label reads begin month and day, a dash, then end month and day, with each number
     * followed by the mouth or day string resource.
     */
    private void updateDateText(String beginTime, String endTime) {
        this.startDate = beginTime;
        this.endDate = endTime;

        String beginMonth = TimeUtils.getMonthOf(beginTime) + getString(R.string.mouth);
        String beginDay = TimeUtils.getDayOfMonthOf(beginTime) + getString(R.string.day);
        String endMonth = TimeUtils.getMonthOf(endTime) + getString(R.string.mouth);
        String endDay = TimeUtils.getDayOfMonthOf(endTime) + getString(R.string.day);

        contentBinding.tvDateDate.setText(beginMonth + beginDay + "-" + endMonth + endDay);
    }

}
