/*
 * Exercises the newer overdue screen against the backend stub alone, with no locker connection.
 * setUp logs a courier in and seeds three orders through the order helper: an overdue and a
 * waiting order in locker SN4001 and an overdue one in SN9999. The tests can then check that the
 * list is filtered by locker and by status. The open helper builds the activity from an intent and
 * pumps the main looper until the list is non-empty, and row lays the list out to find a row by
 * express number. One test enters through the v4 deliver screen's take-back prompt; the other
 * opens the desk list directly.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.weight.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * Taking back overdue parcels and the parcels at the locker desk, from
 * CourierPackageOverdueNewActivity as BoxLoginResultActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierPackageOverdueNewActivityTest {
    private BackendStub server;
    /**
     * Kept so the first test can read this order map's ExpressInTime when it builds the expected
     * put-time text.
     */
    private Map<String, Object> overdue;
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
        overdue = order("YT0000000001", "SN4001", "Overdue");
        // CellName 12 shows up as the cell number in the station text that the first test asserts.
        overdue.put("CellName", "12");
        order("YT0000000002", "SN4001", "Waiting");
        order("YT0000000003", "SN9999", "Overdue");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds an order for the logged-in courier, registers it with the backend and returns the
     * same map. SendOrderId is the express number with an O prefix, so YT0000000001 becomes
     * OYT0000000001, the id that the recover and resend records are checked for.
     */
    private Map<String, Object> order(String expressNo, String box, String status) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("AccountId", courier.accountId);
        order.put("SendOrderId", "O" + expressNo);
        order.put("ExpressNo", expressNo);
        order.put("ReceiverMobile", "13912345678");
        order.put("SmartBoxSn", box);
        order.put("Status", status);
        server.addOrder(order);
        return order;
    }

    /**
     * setClass overwrites the intent's component, so a caller may pass a bare intent or one
     * captured from another activity.
     */
    private static CourierPackageOverdueNewActivity open(Intent intent) throws Exception {
        CourierPackageOverdueNewActivity activity = Robolectric.buildActivity(CourierPackageOverdueNewActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), CourierPackageOverdueNewActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await("the list", () -> {
            // Idles the main looper for 100 ms on each poll so that posted results of the backend
            // call reach the adapter; without it the count can stay 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only waits for a non-empty list, so a test that expects an exact count asserts it
            // afterwards.
            return list.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    private static View row(CourierPackageOverdueNewActivity activity, String expressNo) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measures and lays the list out again on each call, so the children reflect the adapter's
        // current items before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on a substring of item_dispatch_one, so the express number only has to
            // appear somewhere in that text.
            if (((TextView) row.findViewById(R.id.item_dispatch_one)).getText().toString().contains(expressNo)) {
                return row;
            }
        }
        // Fails the test instead of returning null when no laid-out row shows that number.
        throw new AssertionError("no row for " + expressNo);
    }

    private static int rows(CourierPackageOverdueNewActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    // ------------------------------------------------------------------ take back overdue parcels

    @Test
    public void overdueParcelIsTakenBackAndTheLockerReleasedOnLeaving() throws Exception {
        // the v4 deliver screen counts the locker's overdue parcels and offers to take them back
        server.lockerFreeCells.put("SN4001", new int[]{0, 2, 1, 1, 0});
        // The locker's CustomerSN and StationId, together with the matching station below, make up
        // the station label with A01 and cell 12 that is asserted on the row.
        Map<String, Object> locker = new LinkedHashMap<>();
        locker.put("CustomerSN", "A01");
        locker.put("StationId", "100");
        server.lockers.put("SN4001", locker);
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("StationId", "100");
        station.put("StationName", "江汉路站");
        server.stations.add(station);
        // boxType 4 selects the v4 deliver path that, per the comment above, counts the overdue
        // parcels; result_string carries the locker serial.
        CourierHttpPadDeliverActivity deliver = Robolectric.buildActivity(CourierHttpPadDeliverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierHttpPadDeliverActivity.class).putExtra("boxType", 4)
                        .putExtra("ocrType", 1).putExtra("boxStationId", courier.stationId).putExtra("result_string", "SN4001")).setup().get();
        // Waits for a ConfirmDialog that is actually showing, not one that is only created, before
        // reading its text.
        await("the take-back prompt", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The prompt's count is 1 because only YT0000000001 is overdue in SN4001; YT0000000003 is
        // overdue in another locker and YT0000000002 is waiting.
        assertEquals(deliver.getString(R.string.recycle_package_Tip, 1), ((TextView) prompt.findViewById(R.id.dialog_msg_content)).getText().toString());
        prompt.findViewById(R.id.dialog_msg_enter).performClick();
        // Opens the overdue screen with the exact intent the deliver screen started after the
        // confirm tap.
        CourierPackageOverdueNewActivity activity = open(shadowOf(deliver).getNextStartedActivity());
        assertEquals("only this locker's overdue parcel", 1, rows(activity));
        View row = row(activity, "YT0000000001");
        assertEquals("江汉路站  A01-第12号", ((TextView) row.findViewById(R.id.item_dispatch_station)).getText().toString());
        assertEquals(activity.getString(R.string.put_time, overdue.get("ExpressInTime")), ((TextView) row.findViewById(R.id.item_dispatch_three)).getText().toString());

        // row measures and lays the list out again before the lookup.
        row(activity, "YT0000000001").findViewById(R.id.btn_back).performClick();
        // The list empties once the recover call has gone through.
        await("the cell to open", () -> rows(activity) == 0);

        assertEquals(1, server.getRecords("V2/SendOrder/CourierRecover").size());
        Map<String, Object> out = server.getRecords("V2/SendOrder/CourierRecover").get(0).params;
        assertEquals("OYT0000000001", out.get("OrderId"));
        // The overdue take-back records OutType 313, while the desk take-out in the other test
        // records 312.
        assertEquals("313", out.get("OutType"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());

        // Leaving the screen ends the locker session: the activity finishes and the backend
        // records an ExitSend for SN4001.
        activity.onBackPressed();
        await("the locker session to end", activity::isFinishing);
        assertEquals("SN4001", server.getRecords("V2/SendOrder/ExitSend").get(0).params.get("SmartBoxSn"));
    }

    // ------------------------------------------------------------------ parcels at the locker desk

    @Test
    public void parcelsAtTheDeskAreListedAndCanBeResentOrTakenOut() throws Exception {
        // type 1 with the desk title and deviceNo opens the desk list for SN4001 directly, without
        // going through the deliver screen.
        CourierPackageOverdueNewActivity activity = open(new Intent().putExtra("type", 1)
                .putExtra("titleName", RuntimeEnvironment.getApplication().getString(R.string.atDeskPackage))
                .putExtra("deviceNo", "SN4001"));
        // Two rows: the overdue and the waiting order of SN4001, with the SN9999 order left out.
        assertEquals(2, rows(activity));

        // the overdue one is put back for pick-up
        View overdue = row(activity, "YT0000000001");
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.btn_resend).getVisibility());
        overdue.findViewById(R.id.btn_resend).performClick();
        await("the resend", () -> rows(activity) == 1);
        // The resend record carries the order's SendOrderId as its BusinessOrderId.
        assertEquals("OYT0000000001", server.getRecords("V2/SendOrder/RepeatExpressIn").get(0).params.get("BusinessOrderId"));

        // the waiting one is taken out of the locker
        Thread.sleep(1000); // the screen ignores a second tap within one second
        row(activity, "YT0000000002").findViewById(R.id.btn_back).performClick();
        await("the take-out", () -> rows(activity) == 0);
        Map<String, Object> out = server.getRecords("V2/SendOrder/CourierRecover").get(0).params;
        assertEquals("OYT0000000002", out.get("OrderId"));
        // The desk take-out records OutType 312, against 313 for the overdue take-back in the
        // other test.
        assertEquals("312", out.get("OutType"));
        // With both rows gone, the empty view shows.
        assertTrue(activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
