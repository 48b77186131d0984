/*
 * Exercises the nearby-locker search and the lease screen it leads to, under Robolectric against a
 * backend stub. The stub is seeded with two rentable lockers and a set device location. The first
 * test loads the list from that location, pages past its end, searches by key and follows a
 * locker. It then opens the locker's lease screen, leases one small cell and checks the order the
 * stub records. The second test opens the lease screen directly and goes through the cell picker,
 * cancelled first and then returning one chosen cell, and checks that the submitted order names
 * that cell. leasable() adds the fields the lease screen needs onto a locker map the stub already
 * holds.
 */
package com.brirafen.couriers.view.lease.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Finding lockers to lease, from LeaseBoxSearchActivity as LeaseBoxSelectActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class LeaseBoxSearchActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        // The distances of 800 and 300 make SN1002 the nearer locker, so it is listed first.
        box(11, "SN1001", "江汉路站", 800f);
        box(12, "SN1002", "光谷站", 300f);
        // Sets the location the activity receives, so the first search request carries coordinates
        // other than zero.
        Courier.locateAt(30.5, 114.25);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The other ids are derived from the group id so that the two lockers differ. Group 11 gives
     * DeviceId 110, StationId 111 and CustomerSN A11.
     */
    private void box(int groupId, String sn, String station, float distance) {
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("DeviceGroupId", groupId);
        box.put("DeviceGroupSN", sn);
        box.put("DeviceId", groupId * 10);
        box.put("StationId", groupId + 100);
        box.put("StationName", station);
        box.put("CustomerSN", "A" + groupId);
        box.put("DetailAddress", "武汉市");
        box.put("Distance", distance);
        box.put("IsRent", true);
        box.put("SmallCellCount", 3);
        server.smartBoxes.add(box);
    }

    /** The locker's free cells and lease period, as its lease screen loads them: three small cells, one day at 2.5 each. */
    private Map<String, Object> leasable(int index) {
        // Edits the stub's own map in place, so the extra fields are served on the next detail
        // request and the free count can be read afterwards. It must run before the lease screen
        // loads.
        Map<String, Object> box = server.smartBoxes.get(index);
        box.put("StationArea", "武汉市江汉区");
        box.put("SmallGrid", 3);
        // Only small cells are free; every other size is set to zero.
        for (String grid : new String[]{"OversizeGrid", "LargeGrid", "MediumGrid"}) {
            box.put(grid, 0);
        }
        Map<String, Object> period = new LinkedHashMap<>();
        period.put("Time", 1);
        period.put("SmallFee", 2.5);
        box.put("Data", List.of(period));
        return box;
    }

    private static RecyclerView laidOut(LeaseBoxSearchActivity activity) {
        // Measuring and laying the list out at 1080x1920 binds its rows as child views. It is
        // called again after the adapter's contents change, so the new rows are the ones tapped.
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void nearbyLockersAreListedSearchedAndOneIsOpenedForLease() throws Exception {
        LeaseBoxSearchActivity search = Robolectric.buildActivity(LeaseBoxSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaseBoxSearchActivity.class)).setup().get();
        // the first fix loads the lockers near by, nearest first
        await("the nearby lockers", () -> ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // The first recorded request is the location-based load, and it asks for page 1.
        Map<String, Object> first = server.getRecords("SmartBox/SearchSmartBoxList").get(0).params;
        // Parameters are recorded as strings, so this compares against the string form of zero.
        assertNotEquals("0.0", first.get("Latitude"));
        assertEquals("1", first.get("Page"));
        // A row's text joins the station name with the customer serial, so the nearer locker shows
        // its name followed by A12.
        assertEquals("光谷站A12", ((TextView) laidOut(search).getChildAt(0).findViewById(R.id.tv_station)).getText().toString());

        // a pull-up at the end of the list asks for the next page, which holds no more
        SmartRefreshLayout more = search.findViewById(R.id.refresh_layout);
        // A down at y=700 and an up at y=100 that share one down time form a single upward drag,
        // which triggers load-more.
        long now = SystemClock.uptimeMillis();
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 700, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 240, 100, 0));
        // Waiting for both the second request and the end of loading ensures the empty page has
        // been fully handled.
        await("the next page", () -> server.getRecords("SmartBox/SearchSmartBoxList").size() == 2 && !more.isLoading());
        assertEquals("2", server.getRecords("SmartBox/SearchSmartBoxList").get(1).params.get("Page"));

        // a new search starts again from the first page
        ((EditText) search.findViewById(R.id.edittext)).setText("江汉");
        search.findViewById(R.id.iv_search).performClick();
        await("the search", () -> server.getRecords("SmartBox/SearchSmartBoxList").size() == 3);
        Map<String, Object> searched = server.getRecords("SmartBox/SearchSmartBoxList").get(2).params;
        assertEquals("江汉", searched.get("SearchKey"));
        assertEquals("1", searched.get("Page"));
        // Only the locker matching the key comes back, leaving one row.
        await("the found locker", () -> ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);

        laidOut(search).getChildAt(0).findViewById(R.id.iv_follow).performClick();
        // Following a locker adds its serial to the account's follows in the stub.
        await("the locker followed", () -> server.getAccount(Courier.PHONE).follows.contains("SN1001"));
        laidOut(search).getChildAt(0).findViewById(R.id.tv_lease).performClick();
        Intent lease = shadowOf(search).getNextStartedActivity();
        // The lease screen gets the group id in params_one and the serial in params_three.
        assertEquals(SmartBoxInfoActivity.class.getName(), lease.getComponent().getClassName());
        assertEquals("11", lease.getStringExtra("params_one"));
        assertEquals("SN1001", lease.getStringExtra("params_three"));

        // its free cells and lease period; one small cell is leased
        Map<String, Object> box = leasable(0);
        // The lease screen is built from the intent the list started.
        SmartBoxInfoActivity info = Robolectric.buildActivity(SmartBoxInfoActivity.class, lease).setup().get();
        await("the locker's cells", () -> ((TextView) info.findViewById(R.id.tv_name)).getText().toString().equals("江汉路站"));
        RecyclerView counts = info.findViewById(R.id.recycler_box);
        counts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        counts.layout(0, 0, 1080, 1920);
        // Row 3 is small, the fourth size after oversize, large and medium.
        counts.getChildAt(3).findViewById(R.id.tv_add).performClick();
        info.findViewById(R.id.tv_lease).performClick();
        await("the lease order", () -> shadowOf(info).peekNextStartedActivity() != null);
        Map<String, Object> order = server.leases.get(0);
        assertEquals(1, order.get("SmallGridNumber"));
        // One small cell for the one period at 2.5 gives an Amount of 2.5. The locker's free small
        // count drops from 3 to 2.
        assertEquals(2.5, order.get("Amount"));
        // The new order's id is handed to the next screen in params_one.
        assertEquals(order.get("OrderId"), shadowOf(info).getNextStartedActivity().getStringExtra("params_one"));
        assertEquals(2, box.get("SmallGrid"));
    }

    @Test
    public void cellsPickedOnTheLockerAreLeasedOneByOne() throws Exception {
        leasable(0);
        // These are the same extras the list's lease intent carries for SN1001.
        Intent lease = new Intent(RuntimeEnvironment.getApplication(), SmartBoxInfoActivity.class).putExtra("params_one", "11")
                .putExtra("params_two", "111").putExtra("params_three", "SN1001").putExtra("params_five", "110");
        ActivityController<SmartBoxInfoActivity> controller = Robolectric.buildActivity(SmartBoxInfoActivity.class, lease).setup();
        SmartBoxInfoActivity info = controller.get();
        await("the locker's cells", () -> text(info, R.id.tv_name).equals("江汉路站"));

        // backing out of the cell picker picks nothing (the screen reloads each time it comes back)
        info.findViewById(R.id.btn_select_box).performClick();
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(LeaseBoxInfoActivity.class.getName(), picker.getComponent().getClassName());
        // Pausing before the result arrives and resuming after it follows the order of a real
        // return from another screen. The screen reloads on that resume.
        controller.pause();
        // A cancelled result carries no data and must leave nothing picked.
        shadowOf(info).receiveResult(picker, Activity.RESULT_CANCELED, null);
        controller.resume();

        // one small cell picked stays picked through the reload and is leased by itself
        info.findViewById(R.id.btn_select_box).performClick();
        picker = shadowOf(info).getNextStartedActivity();
        controller.pause();
        // Result code 1001 with a JSON list in params_four returns the picked cells. The fee that
        // follows, 2.50 (one small cell at 2.5), shows the cell is counted as small.
        shadowOf(info).receiveResult(picker, 1001, new Intent().putExtra("params_four",
                "[{\"SmartBoxId\":\"C7\",\"CellSN\":\"07\",\"CellType\":1,\"SubsidiaryCode\":\"1\",\"CellStatus\":2}]"));
        controller.resume();
        await("the picked cell's fee", () -> text(info, R.id.tv_money).equals("￥2.50"));
        info.findViewById(R.id.tv_lease).performClick();
        await("the lease order", () -> server.getRecords("LeaseOrder/SubmitLeaseOrder").size() == 1);
        Map<String, Object> order = server.getRecords("LeaseOrder/SubmitLeaseOrder").get(0).params;
        // The submitted order carries a LeaseMode of 2 and a small count of 1, and its Data list
        // names the picked cell by SmartBoxId.
        assertEquals("2", order.get("LeaseMode"));
        assertEquals("1", order.get("SmallGrid"));
        assertEquals("C7", ((Map<?, ?>) ((List<?>) order.get("Data")).get(0)).get("SmartBoxId"));
    }
}
