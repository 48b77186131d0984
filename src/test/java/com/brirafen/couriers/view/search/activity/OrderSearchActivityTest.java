/*
 * Seeds a local backend with dispatch and collect orders and drives the order search screen two
 * ways. In the first, a partial waybill is typed and search is pressed; in the second, a scan is
 * handed to the main screen, which opens the search screen with the code. Results sit in
 * OrderSearchListFragment pages told apart by their "page_type" argument: 0 holds dispatch results
 * and 1 collect results, as used here. The helpers find a page, lay out its list and count adapter
 * rows, and the awaits poll these counts until the asynchronous search answers.
 */
package com.brirafen.couriers.view.search.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.view.search.fragment.OrderSearchListFragment;
import com.brirafen.couriers.view.work.activity.CollectWaitingDetailActivity;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** Search orders by waybill or phone, from OrderSearchActivity as the home search box and the PDA scan open it. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {
    private BackendStub server;
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        // The backend is started here and passed to Courier.logIn, so one server holds both the
        // account and the seeded orders.
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scans every fragment the activity holds for the result page whose arguments carry the
     * requested page type. The list is measured with exact 480x800 specs and laid out so
     * RecyclerView binds child rows, which the test later reads with getChildAt. If no page
     * matches, an AssertionError naming the type is thrown instead of returning null.
     */
    private static RecyclerView list(OrderSearchActivity activity, int pageType) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderSearchListFragment && fragment.requireArguments().getInt("page_type") == pageType) {
                RecyclerView list = fragment.requireView().findViewById(R.id.rv_search);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                return list;
            }
        }
        throw new AssertionError("no result page " + pageType);
    }

    private static int rows(OrderSearchActivity activity, int pageType) {
        RecyclerView list = list(activity, pageType);
        // A page whose adapter is not set yet counts as zero rows, so await keeps polling instead
        // of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void typedTextListsDispatchAndCollectOrdersAndOpensThem() throws Exception {
        // Of the two dispatch orders, only 7001's waybill contains "SF777", so the typed query
        // should list it alone.
        HomeSession.order(server, courier, "7001", "Waiting").put("ExpressNo", "SF7770001");
        HomeSession.order(server, courier, "7002", "Out").put("ExpressNo", "YT1234");
        Map<String, Object> collect = new LinkedHashMap<>();
        collect.put("PostOrderId", "P1");
        collect.put("ExpressNo", "SF7770002");
        collect.put("SenderMobile", "13600000001");
        collect.put("PostOrderStatus", 2);
        server.collectOrders.add(collect);
        // The copy keeps the sender mobile and status and changes only the id and waybill, so both
        // collect orders match "sf777".
        Map<String, Object> collect2 = new LinkedHashMap<>(collect);
        collect2.put("PostOrderId", "P2");
        collect2.put("ExpressNo", "SF7770003");
        server.collectOrders.add(collect2);
        OrderSearchActivity activity = Robolectric.buildActivity(OrderSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class)).setup().get();

        // an empty query is refused with the screen's message
        activity.findViewById(R.id.tv_search).performClick();
        // Runs the posted toast before the check. The empty request record then shows the empty
        // query was refused before anything was sent.
        idleMain();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.please_input_express_no_or_phone_number_pickup_code)));
        assertTrue(server.getRecords("V2/SendOrder/CourierSearch").isEmpty());

        ((EditText) activity.findViewById(R.id.order_search_et)).setText("sf777");
        activity.findViewById(R.id.tv_search).performClick();
        await("the dispatch results", () -> rows(activity, 0) == 1);
        // The typed "sf777" reaches the backend as "SF777", so the keyword is upper-cased before
        // it is sent.
        assertEquals("SF777", server.getRecords("V2/SendOrder/CourierSearch").get(0).params.get("Keyword"));
        list(activity, 0).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DispatchInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("SendOrderId"));
        // getIntExtra falls back to 0, which fails this check, so a Status extra of 1 must be
        // present for the order seeded as "Waiting".
        assertEquals(1, detail.getIntExtra("Status", 0));

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        // Switching the pager to page 1 brings up the collect page, whose rows are awaited
        // separately.
        await("the collect results", () -> rows(activity, 1) == 2);
        // getChildCount counts laid-out children rather than adapter items, so 2 means both rows
        // fit in the 800-pixel height list() gives.
        assertEquals("both results on one screen", 2, list(activity, 1).getChildCount());
        list(activity, 1).getChildAt(0).performClick();
        Intent collected = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectWaitingDetailActivity.class.getName(), collected.getComponent().getClassName());
        assertEquals("P1", collected.getStringExtra("PostOrderId"));
    }

    @Test
    public void aScanOnTheMainScreenSearchesTheCode() throws Exception {
        HomeSession.order(server, courier, "7003", "Overdue").put("ExpressNo", "JD0099");
        CourierMainActivity main = HomeSession.openMain();

        // The scanned code is handed in directly, as the scanner would deliver it.
        main.onScanResult("JD0099");
        Intent search = shadowOf(main).getNextStartedActivity();
        // Builds the search activity from the intent the main screen started.
        OrderSearchActivity activity = HomeSession.follow(search, OrderSearchActivity.class);
        // The sleep gives background work real time to run. Each poll then advances the main
        // looper clock by 200 ms, so work the screen posts with a delay runs while the test waits.
        Thread.sleep(150);
        await("the scanned code's order", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return rows(activity, 0) == 1;
        });
        // The scanned code appears unchanged in the search box.
        assertEquals("JD0099", ((EditText) activity.findViewById(R.id.order_search_et)).getText().toString());
    }
}
