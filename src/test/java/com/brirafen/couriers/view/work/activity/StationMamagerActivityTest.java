/*
 * Exercises the station manager under Robolectric against a backend logged in for each test and
 * seeded in setUp with one station, id 200 and tenant 7, offering one company at fee 0.5. The
 * first test walks the screens in order: manager list, QR scanner, station info, company picker,
 * fee application and back to the manager. Each next screen is built with open from the Intent the
 * previous one started. Results between screens are passed on by hand with receiveResult, because
 * activities built separately do not pass them to each other. The second test seeds a fee
 * application and four orders, then checks the month query and the summed fee on the statistics
 * screen.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.scan.ScanStationQRActivity;
import com.brirafen.couriers.view.work.activity.stationstat.StationStatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import crypto.CipherUtils;
import stubs.backend.BackendStub;

/** The station manager (menu key 8): bind a station by its QR, apply for its dispatch fee, fee statistics. */
@RunWith(RobolectricTestRunner.class)
public class StationMamagerActivityTest {
    private BackendStub server;
    private String accountId;

    @Before
    public void setUp() throws Exception {
        server = Courier.logIn();
        // The account id ties seeded orders and fee applications to the logged-in courier; the
        // order helper and the second test put it in each record.
        accountId = server.getAccount(Courier.PHONE).accountId;
        // Granted before any screen opens, so a camera permission check on the scanner does not
        // stop the flow.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("ExpressId", "3");
        company.put("ExpressName", "顺丰");
        company.put("SendFee", 0.5);
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("StationId", "200");
        station.put("TenantId", "7");
        station.put("StationName", "幸福驿站");
        station.put("Address", "幸福路1号");
        station.put("ContactName", "王站长");
        station.put("ContactMobile", "13700000000");
        // This single company is the picker's only row later, and its 0.5 fee is the value the
        // edit field is prefilled with.
        station.put("Companies", Collections.singletonList(company));
        server.stations.add(station);
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent next) throws Exception {
        // The class comes from the started Intent, and T is inferred from the assignment; if the
        // caller's variable type differs from that class, the cast fails with ClassCastException
        // at the call site.
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void bindAStationByItsQrAndApplyForItsFee() throws Exception {
        ActivityController<StationMamagerActivity> controller = Robolectric.buildActivity(StationMamagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationMamagerActivity.class)).setup();
        StationMamagerActivity manager = controller.get();
        // Before any scan the account has no bound station, so the empty view shows and the list
        // stays hidden.
        await("the empty list", () -> manager.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE
                && manager.findViewById(R.id.recycler_view).getVisibility() == View.GONE); // the empty view shows from the start

        // the scanner hands over the station's QR
        manager.findViewById(R.id.btn_add).performClick();
        ScanStationQRActivity scan = open(shadowOf(manager).getNextStartedActivity());
        // The payload is JSON encrypted with CipherUtils. Its tenantId and stationId match the
        // station seeded in setUp, and its requestTime is the current time.
        scan.onScanResult(CipherUtils.encrypt("1234567890",
                "{\"requestTime\":" + System.currentTimeMillis() + ",\"tenantId\":\"7\",\"stationId\":\"200\",\"qrCodeType\":\"1\"}"));
        await("the station page", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent toInfo = shadowOf(scan).getNextStartedActivity();
        assertEquals(StationManagerInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        assertEquals("200", toInfo.getStringExtra("station_id"));
        // The scanner finishes after handing over to the info screen, so it is not left on the
        // back stack.
        assertTrue(scan.isFinishing());

        // pick a company the station offers and apply for its fee
        StationManagerInfoActivity info = open(toInfo);
        await("the station", () -> "幸福驿站".equals(text(info, R.id.tv_station_name)));
        info.findViewById(R.id.ll_add).performClick();
        Intent toCompanies = shadowOf(info).getNextStartedActivity();
        StationExCompanyActivity companies = open(toCompanies);
        RecyclerView companyList = companies.findViewById(R.id.recycler_view);
        // Waits for one laid-out row, the single company seeded in setUp.
        await("the companies", () -> companyList.getChildCount() == 1);
        companyList.getChildAt(0).performClick();
        assertTrue(companies.isFinishing());
        // Clicking the row set a result and finished the picker; delivering that result by hand is
        // what makes the info screen show its edit panel.
        shadowOf(info).receiveResult(toCompanies, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("0.5", text(info, R.id.et_edit_ex_price));
        ((EditText) info.findViewById(R.id.et_edit_ex_price)).setText("0.8");
        info.findViewById(R.id.btn_edit_submit).performClick();
        await("the application", () -> server.feeApplies.size() == 1
                && info.findViewById(R.id.ll_edit).getVisibility() == View.GONE);
        Map<String, Object> sent = server.getRecords("Station/SubmitSendFeeApply").get(0).params;
        assertEquals("3", sent.get("ExpressId"));
        // The request carries form values as strings, while the backend keeps the parsed number:
        // 0.8 in the params, 0.8 as a double in feeApplies.
        assertEquals("0.8", sent.get("SendFee"));
        assertEquals("false", sent.get("IsUnLink"));
        assertEquals(0.8, server.feeApplies.get(0).get("SendFee"));

        // Pausing and resuming runs the manager's resume path, which reloads; the list now shows
        // the station bound by the scan and the application.
        controller.pause().resume(); // back on the manager, which reloads
        RecyclerView stations = manager.findViewById(R.id.recycler_view);
        await("the bound station", () -> stations.getVisibility() == View.VISIBLE && stations.getChildCount() == 1);
    }

    /**
     * Adds one order of the logged-in account at station 200 for company 3; only the day and the
     * status vary, and the month total depends on both.
     */
    private void order(String day, String status) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("AccountId", accountId);
        order.put("StationId", "200");
        order.put("ExpressCompanyId", "3");
        order.put("ExpressCompanyName", "顺丰");
        order.put("InDate", day);
        order.put("Status", status);
        server.addOrder(order);
    }

    @Test
    public void dispatchFeeStatisticsForAMonth() throws Exception {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("AccountId", accountId);
        apply.put("StationId", "200");
        apply.put("ExpressId", "3");
        apply.put("ExpressName", "顺丰");
        apply.put("SendFee", 0.5);
        // Seeded directly with State 2, so the statistics have a 0.5 fee for company 3 without
        // going through the first test's flow.
        apply.put("State", 2);
        apply.put("ApplyId", 1);
        server.feeApplies.add(apply);
        // Of the four orders, two are Out inside the queried month; one is Waiting and one falls
        // in the month before.
        order("2026-11-03", "Out");
        order("2026-11-20", "Out");
        order("2026-11-21", "Waiting");
        order("2026-10-31", "Out");
        StationMamagerActivity manager = Robolectric.buildActivity(StationMamagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StationMamagerActivity.class)).setup().get();
        RecyclerView stations = manager.findViewById(R.id.recycler_view);
        await("the stations", () -> stations.getChildCount() == 1);

        manager.findViewById(R.id.tv_right).performClick(); // "派件费"
        StationStatActivity stat = open(shadowOf(manager).getNextStartedActivity());
        await("the first query", () -> !server.getRecords("Station/ExpressSelectedOrderList").isEmpty());
        // Day -1 selects the whole month, so the query range runs from its first day to its
        // thirtieth.
        stat.onDateSelected(2026, 11, -1); // the date popup: a whole month
        await("the month", () -> server.getRecords("Station/ExpressSelectedOrderList").size() >= 2);
        // Record 1 is the query sent after the date pick; record 0 is the one the screen sent on
        // opening.
        Map<String, Object> sent = server.getRecords("Station/ExpressSelectedOrderList").get(1).params;
        assertEquals("2026-11-01", sent.get("StartTime"));
        assertEquals("2026-11-30", sent.get("EndTime"));

        RecyclerView rows = stat.findViewById(R.id.rv_dateList);
        // Three items are expected and at least two rows laid out, because the total row at index
        // 1 is read next.
        await("the rows", () -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() >= 2);
        View total = rows.getChildAt(1); // the station row, the total row, the notice row
        // The total of 1.0 is the two Out orders in the month at the 0.5 fee; the Waiting order
        // and the earlier month's order add nothing.
        assertEquals("1.0", ((TextView) total.findViewById(R.id.tv_amount)).getText().toString());
    }
}
