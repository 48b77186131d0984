/*
 * Covers the lease list and the lease detail screen with its pay-by countdown, under Robolectric
 * against a backend stub. The stub is seeded with three of the courier's leases, created at
 * different times. One test opens the first row, checks the detail and the countdown, and pays:
 * refused first, then accepted. Another feeds the list fragment a null list and checks that
 * tapping the old row starts nothing. The last two reload the unpaid lease with an earlier
 * creation time, once after stop and restart and once after a pause alone. They check that the
 * countdown keeps running, and in the pause case that one second takes exactly one off.
 */
package com.brirafen.couriers.view.lease.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.lease.fragment.MyLeaseFragment;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** My leases and paying an unpaid lease, from MyLeaseActivity as LeaseBoxSelectActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyLeaseActivityTest {
    private BackendStub server;
    /**
     * The logged-in account; its id marks each seeded lease as this courier's.
     */
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
        // L1 has status 1 and was made 90 seconds ago, so 900 - 90 = 810 seconds remain, shown as
        // 13:30. L2 is a day old with status 2, and L3 is thirty days old with status 5.
        lease("L1", 1, System.currentTimeMillis() - 90_000);
        lease("L2", 2, System.currentTimeMillis() - 86_400_000L);
        lease("L3", 5, System.currentTimeMillis() - 30 * 86_400_000L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void lease(String id, int status, long created) {
        Map<String, Object> lease = new LinkedHashMap<>();
        lease.put("AccountId", courier.accountId);
        lease.put("OrderId", id);
        lease.put("Type", 1);
        lease.put("OrderStatus", status);
        lease.put("StationName", "测试站点");
        // CreateTime is a local-time string in this pattern. The countdown is worked out from it
        // together with OrderOverTime, which is why the later tests rewrite it.
        lease.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(created)));
        // Fifteen minutes are allowed to pay.
        lease.put("OrderOverTime", 15);
        lease.put("SmallGridNumber", 2);
        lease.put("Amount", 12.5);
        lease.put("DeviceGroupSN", "SN4001");
        server.leases.add(lease);
    }

    /** Opens the unpaid lease L1 (13 minutes left to pay) as the list would. */
    private static ActivityController<LeaseOrderInfoActivity> openUnpaidLease() throws Exception {
        // Opens L1 by id. tv_minute2 reading 3 means the 13-minute countdown has been drawn.
        ActivityController<LeaseOrderInfoActivity> controller = Robolectric.buildActivity(LeaseOrderInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaseOrderInfoActivity.class).putExtra("params_one", "L1")).setup();
        await("the lease", () -> "3".equals(text(controller.get(), R.id.tv_minute2)));
        return controller;
    }

    private static MyLeaseFragment allFragment(MyLeaseActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Several MyLeaseFragment tabs may exist, and page type 0 selects the 'all' tab. If
            // none is found, the AssertionError fails the test.
            if (fragment instanceof MyLeaseFragment && ((MyLeaseFragment) fragment).getPageType() == 0) {
                return (MyLeaseFragment) fragment;
            }
        }
        throw new AssertionError("no 'all' tab");
    }

    private static RecyclerView allTab(MyLeaseActivity activity) {
        // Looks the view up anew on each call, so the current list is returned.
        return allFragment(activity).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void unpaidLeaseIsOpenedAndPaidOnceThePaymentGoesThrough() throws Exception {
        MyLeaseActivity list = Robolectric.buildActivity(MyLeaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLeaseActivity.class)).setup().get();
        await("the list request", () -> !server.getRecords("LeaseOrder/GetLeaseOrderList").isEmpty());
        // The 'all' tab lists all three seeded leases.
        await("my leases", () -> allTab(list).getAdapter().getItemCount() == 3);
        RecyclerView rows = allTab(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        // Row 0 is L1, and tapping it passes L1's id in params_one.
        allTab(list).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LeaseOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L1", detail.getStringExtra("params_one"));

        LeaseOrderInfoActivity info = Robolectric.buildActivity(LeaseOrderInfoActivity.class, detail).setup().get();
        await("the lease", () -> ((TextView) info.findViewById(R.id.tv_order)).getText().toString().endsWith("L1"));
        assertEquals("L1", server.getRecords("LeaseOrder/GetSingleOrder").get(0).params.get("OrderId"));
        // 15 minutes to pay, one and a half gone: the countdown shows 13 minutes and the pay button
        assertEquals("1", ((TextView) info.findViewById(R.id.tv_minute1)).getText().toString());
        assertEquals("3", ((TextView) info.findViewById(R.id.tv_minute2)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_go_pay).getVisibility());

        // the payment stand-in answers unpaid: the screen stays and says so
        info.findViewById(R.id.btn_go_pay).performClick();
        await("the unpaid answer", () -> ShadowToast.showedToast("支付未完成"));
        assertNull(shadowOf(info).getNextStartedActivity());

        // From here on the stub accepts lease payments.
        server.leasePayAccepted = true;
        info.findViewById(R.id.btn_go_pay).performClick();
        await("the result screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LeaseBoxResultActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Index 1 is the accepted payment call; index 0 was the refused one.
        Map<String, Object> pay = server.getRecords("LeaseOrder/GoPayment").get(1).params;
        assertEquals("L1", pay.get("OrderId"));
        assertEquals("SN4001", pay.get("DeviceGroupSN"));
        // The stub sets the paid lease's status to 2.
        assertTrue(server.leases.get(0).get("OrderStatus").equals(2));
        // Runs any work still queued on the main looper before the test ends.
        idleMain();
    }

    @Test
    public void aRefreshWithNoListLeavesNoRowToTap() throws Exception {
        MyLeaseActivity list = Robolectric.buildActivity(MyLeaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLeaseActivity.class)).setup().get();
        await("my leases", () -> allTab(list).getAdapter().getItemCount() == 3);
        RecyclerView rows = allTab(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        // a pull-to-refresh whose answer carries no list
        allFragment(list).showOrderList(null);
        // The row view remains from the earlier layout, but with no list behind it, the tap starts
        // no detail screen.
        rows.getChildAt(0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theCountdownGoesOnAfterTheScreenComesBack() throws Exception {
        ActivityController<LeaseOrderInfoActivity> controller = openUnpaidLease();
        LeaseOrderInfoActivity info = controller.get();

        // the courier leaves and comes back four and a half minutes after ordering: 10:30 left, and it counts down
        controller.pause().stop();
        // Moving CreateTime 270 seconds back while the screen is stopped leaves 900 - 270 = 630
        // seconds, which is 10:30.
        server.leases.get(0).put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 270_000)));
        controller.restart().resume();
        // The minutes' ones digit changing from 3 to 0 shows the reloaded order has been drawn.
        await("the reloaded lease", () -> "0".equals(text(info, R.id.tv_minute2)));
        String shown = text(info, R.id.tv_second1) + text(info, R.id.tv_second2);
        // Advancing the main looper by one second must change the seconds digits, showing the
        // timer runs again after the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(shown, text(info, R.id.tv_second1) + text(info, R.id.tv_second2));
    }

    @Test
    public void theCountdownKeepsItsPaceWhenTheScreenResumesWithoutStopping() throws Exception {
        ActivityController<LeaseOrderInfoActivity> controller = openUnpaidLease();
        LeaseOrderInfoActivity info = controller.get();

        // a dialog-style screen covers it and closes: the order is reloaded with 10:30 left, and one second takes one off
        controller.pause();
        // Here the screen is only paused, never stopped, before the same 10:30 reload.
        server.leases.get(0).put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 270_000)));
        controller.resume();
        await("the reloaded lease", () -> "0".equals(text(info, R.id.tv_minute2)));
        // The two seconds digits are joined and parsed as one number.
        int shown = Integer.parseInt(text(info, R.id.tv_second1) + text(info, R.id.tv_second2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Expecting exactly one less checks the countdown ticks once per second after the reload,
        // not faster.
        assertEquals(shown - 1, Integer.parseInt(text(info, R.id.tv_second1) + text(info, R.id.tv_second2)));
    }
}
