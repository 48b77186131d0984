/*
 * Checks the data center screen against a backend stub with a courier already logged in through
 * the wallet test's helper. The first test seeds three days of send counts and a courier report in
 * that courier's wallet, then waits for both the chart data and the report text before comparing
 * points and figures. The second test counts CourierSendReport requests to follow the screen's
 * reloads after a tab click and a date step.
 */
package com.brirafen.couriers.view.work.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brirafen.couriers.Courier;
import com.brirafen.courier.R;
import com.brirafen.couriers.view.mine.activity.MyWalletActivityTest;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** The data center's report and chart, from the Mine tab's row, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        // Reuses the wallet test's setup, which starts the stub and logs the courier in.
        server = MyWalletActivityTest.loggedInCourier();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void chartDrawsTheDailyFiguresTheServerReturns() throws Exception {
        BackendStub.Wallet wallet = server.wallet(Courier.PHONE);
        // One count per day; the 0 in the middle checks that a day with no parcels still becomes a
        // point.
        int[] counts = {4, 0, 7};
        for (int i = 0; i < counts.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            // i + 1 gives days 1 to 3, and this string building holds only for single-digit days.
            day.put("DateTime", "2026-12-0" + (i + 1) + " 00:00:00");
            day.put("Count", counts[i]);
            wallet.sendReport.add(day);
        }
        wallet.courierReport.put("TodayInput", "12");
        wallet.courierReport.put("GetMoney", "3.5");

        DataCenterActivity activity = Robolectric.buildActivity(DataCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataCenterActivity.class)).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        // The chart and the report arrive separately, so each one is awaited.
        Courier.await("the chart", () -> chart.getData() != null);
        Courier.await("the report", () -> "12".equals(((TextView) activity.findViewById(R.id.tv_today_input)).getText().toString()));

        LineDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(3, set.getEntryCount());
        for (int i = 0; i < counts.length; i++) {
            // Points are placed by index, so x runs from 0 to 2 and y is that day's count.
            assertEquals(i, set.getValues().get(i).getX(), 0f);
            assertEquals(counts[i], set.getValues().get(i).getY(), 0f);
        }
        // GetMoney 3.5 is shown with two decimals, as 3.50.
        assertEquals("3.50", ((TextView) activity.findViewById(R.id.tv_today_income)).getText().toString());
        // The first report request asks for PackageType 1.
        assertEquals("1", server.getRecords("V2/CourierUser/CourierSendReport").get(0).params.get("PackageType"));
    }

    @Test
    public void thePackageTabKeepsItsReportWhenTheDatesMove() throws Exception {
        DataCenterActivity activity = Robolectric.buildActivity(DataCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataCenterActivity.class)).setup().get();
        String report = "V2/CourierUser/CourierSendReport";
        // The opening load makes exactly one report request.
        Courier.await("the first report", () -> server.getRecords(report).size() == 1);

        activity.findViewById(R.id.tv_data_package_total).performClick();
        activity.findViewById(R.id.tv_date_before).performClick();
        // The tab click and the date step add two more requests, for three in all.
        Courier.await("the earlier days", () -> server.getRecords(report).size() == 3);
        // Both later requests carry StateType 4, so the package tab's report type survives the
        // date change.
        assertEquals("4", server.getRecords(report).get(1).params.get("StateType"));
        assertEquals("4", server.getRecords(report).get(2).params.get("StateType"));
    }
}
