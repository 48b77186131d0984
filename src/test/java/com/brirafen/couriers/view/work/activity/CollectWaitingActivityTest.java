/*
 * Checks the collect screens, from the waiting list by station down to an order's detail, and the
 * pager of collected records, against orders seeded into the server's collectOrders. The static
 * helpers are also used by CollectUploadImageActivityTest. order builds one order map, open builds
 * and sets up any activity for an intent, laidOut forces a 1080x1920 measure and layout so a list
 * creates its rows, and title reads the title text. Each test moves from screen to screen by
 * taking the intent the current screen started and passing it to open.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * Orders waiting to be collected (by station) and collected orders, from the waiting
 * list as the home header opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectWaitingActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The keys are the server's order fields. The status decides where an order shows: in the
     * first test, the three status-1 orders count as waiting and the status-2 one does not.
     */
    static Map<String, Object> order(String id, int status, String stationId, String stationName) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("PostOrderId", id);
        order.put("PostOrderStatus", status);
        order.put("StationId", stationId);
        order.put("StationName", stationName);
        order.put("SenderName", "寄件人" + id);
        order.put("SenderMobile", "13911112222");
        order.put("ExpressCompanyName", "顺丰速运");
        return order;
    }

    /**
     * setClass replaces any component in the intent, so a bare new Intent() works and a started
     * intent is reopened on its own class; setup takes the activity through create, start and
     * resume.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Without a measure and layout a RecyclerView has no child views, so getChildAt and
     * findViewHolderForAdapterPosition would return null; 1080x1920 is large enough for the short
     * lists used here.
     */
    static <V extends View> V laidOut(V list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void waitingOrdersAreListedByStationAndOpenTheirDetail() throws Exception {
        server.collectOrders.add(order("P1", 1, "S1", "东门驿站"));
        server.collectOrders.add(order("P2", 1, "S1", "东门驿站"));
        server.collectOrders.add(order("P3", 1, "S2", "西门驿站"));
        server.collectOrders.add(order("P4", 2, "S2", "西门驿站"));
        CollectWaitingActivity stations = open(CollectWaitingActivity.class, new Intent());

        // The title counts the waiting orders: P1, P2 and P3 have status 1, giving 3. The list
        // groups them into two stations, S1 with 2 orders and S2 with 1.
        await("the stations", () -> title(stations).equals("待揽件(3)"));
        RecyclerView stationList = laidOut(stations.findViewById(R.id.recycler_view));
        assertEquals(2, stationList.getAdapter().getItemCount());
        assertEquals("(共2件)", ((TextView) stationList.getChildAt(0).findViewById(R.id.tv_station_count)).getText().toString());
        // Child 1 is the second station, S2, as the StationId extra below confirms.
        stationList.getChildAt(1).performClick();
        Intent next = shadowOf(stations).getNextStartedActivity();
        assertEquals(CollectWaitingChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2", next.getStringExtra("StationId"));

        CollectWaitingChildActivity station = open(CollectWaitingChildActivity.class, next);
        RecyclerView orders = station.findViewById(R.id.recycler_view);
        // The orders arrive from the server after the screen opens, so the list is waited on
        // before it is laid out.
        await("the station's orders", () -> title(station).equals("西门驿站(1)") && orders.getAdapter().getItemCount() > 0);
        laidOut(orders);
        assertEquals("only the waiting order of that station", 1, orders.getAdapter().getItemCount());
        // The station id is sent as DeviceStationId, and only S2's status-1 order P3 comes back.
        assertEquals("S2", server.getRecords("NewPostOrder/CourierWaitCollectOrderListByStation").get(0).params.get("DeviceStationId"));
        orders.getChildAt(0).performClick();
        next = shadowOf(station).getNextStartedActivity();
        assertEquals(CollectWaitingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P3", next.getStringExtra("PostOrderId"));
    }

    @Test
    public void collectRecordsListTheCollectedOrders() throws Exception {
        server.collectOrders.add(order("P1", 1, "S1", "东门驿站"));
        server.collectOrders.add(order("P2", 2, "S1", "东门驿站"));
        // Statuses 1, 2 and 3 are seeded, and only P2 appears under the first tab.
        server.collectOrders.add(order("P3", 3, "S1", "东门驿站"));
        CollectWaitingActivity stations = open(CollectWaitingActivity.class, new Intent());
        stations.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(stations).getNextStartedActivity();
        assertEquals(CollectPagerActivity.class.getName(), next.getComponent().getClassName());

        CollectPagerActivity pager = open(CollectPagerActivity.class, next);
        laidOut(pager.getWindow().getDecorView()); // the pager makes its pages on its first layout
        await("the collected orders", () -> !server.getRecords("NewPostOrder/CourierOrderList").isEmpty());
        assertEquals("the first tab: collected", "1", server.getRecords("NewPostOrder/CourierOrderList").get(0).params.get("Type"));
        // Fragment 0 is the first tab's page; its view exists only after the layout above.
        RecyclerView list = pager.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        await("the list", () -> list.getAdapter().getItemCount() == 1);
        // The single row is P2, and clicking it starts its detail screen.
        laidOut(list).getChildAt(0).performClick();
        next = shadowOf(pager).getNextStartedActivity();
        assertEquals(CollectWaitingDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2", next.getStringExtra("PostOrderId"));
    }
}
