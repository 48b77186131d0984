/*
 * Drives DispatchPagerActivity under Robolectric against a backend started for each test. setUp
 * starts the backend and logs the courier in, and the test seeds orders, opens the activity and
 * waits on each state page's list before paging further and opening a parcel's details. The page
 * helper finds a state's fragment by its page_type argument and rows counts that page's adapter
 * items. Both are called again inside every await, so each condition sees the lists as the
 * asynchronous answers fill them. tearDown stops the backend after every test.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.view.work.fragment.DispatchPagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** My dispatched parcels by state, from DispatchPagerActivity as the home counters open it. */
@RunWith(RobolectricTestRunner.class)
public class DispatchPagerActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test sees only the orders it seeds
     * itself.
     */
    private BackendStub server;
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page of the given state (-1 all, 1 waiting pickup, 2 overdue, 3 returned). */
    private static View page(DispatchPagerActivity activity, int type) {
        // Pages are told apart only by their page_type argument; if two pages shared a type, the
        // first one found would be returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DispatchPagerFragment && fragment.requireArguments().getInt("page_type") == type) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.lv_listView);
        // A page whose answer has not arrived may have no adapter yet; counting that as 0 keeps an
        // await condition false instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The user drags the list up at its end: the next page is asked for. */
    private static void dragUp(View refresh) {
        // Down at y 400 and up at y 100 after 100 ms is a 300-pixel upward drag, sent straight to
        // the refresh layout.
        long now = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void listsParcelsByStateWithPaging() throws Exception {
        // Twelve Waiting orders, ids 10 to 21: the first request shows 10 rows and the second page
        // adds the remaining 2, giving the 12 awaited after the drag.
        for (int i = 10; i < 22; i++) {
            HomeSession.order(server, courier, String.valueOf(i), "Waiting");
        }
        // One Overdue order for page 2, plus an Out order that neither page 1 nor page 2 may
        // count.
        HomeSession.order(server, courier, "30", "Overdue");
        HomeSession.order(server, courier, "31", "Out");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchPagerActivity.class).putExtra("position", 1);
        DispatchPagerActivity activity = Robolectric.buildActivity(DispatchPagerActivity.class, intent).setup().get();

        // All pages load on opening, so at least as many CourierOrder requests as pages are
        // awaited before the empty and non-empty views are checked.
        await("the first pages", () -> rows(page(activity, 1)) == 10 && rows(page(activity, -1)) == 10
                && rows(page(activity, 2)) == 1 && server.getRecords("V2/SendOrder/CourierOrder").size() >= 4
                && page(activity, 3).findViewById(R.id.lv_listView).getVisibility() == View.GONE); // page 3's empty answer is in
        assertEquals(View.VISIBLE, page(activity, 3).findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, page(activity, 2).findViewById(R.id.tv_empty).getVisibility());

        dragUp(page(activity, 1).findViewById(R.id.lv_refresh));
        await("the second page", () -> rows(page(activity, 1)) == 12);
        // The newest CourierOrder request is the one the drag triggered, and it must ask for type
        // 1, page 2.
        BackendStub.Record last = server.getRecords("V2/SendOrder/CourierOrder").get(server.getRecords("V2/SendOrder/CourierOrder").size() - 1);
        assertEquals("1", last.params.get("Type"));
        assertEquals("2", last.params.get("Page"));

        RecyclerView overdue = page(activity, 2).findViewById(R.id.lv_listView);
        // Robolectric lays nothing out by itself; without measure and layout the RecyclerView has
        // no child views, and getChildAt(0) would be null.
        overdue.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        overdue.layout(0, 0, 480, 800);
        overdue.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DispatchInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30", detail.getStringExtra("SendOrderId"));
        // The detail screen receives order id 30 and status 2, the same number as the overdue
        // page's type.
        assertEquals(2, detail.getIntExtra("Status", 0));
    }
}
