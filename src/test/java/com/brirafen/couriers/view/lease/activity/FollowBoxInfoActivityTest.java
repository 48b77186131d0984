/*
 * Drives the locker-reservation screen under Robolectric against a backend stub. setUp starts the
 * stub, logs the courier in and seeds one locker with free cell counts per size and two priced
 * time slots. open() launches the screen with that locker's extras and waits for its address to
 * load. add() lays out the size rows and taps their plus buttons. One test shows an existing
 * unpaid reservation sending the courier to the lease list, with no new order submitted and no
 * cell taken. The other reserves four hours of cells, checks the submitted order and the order
 * screen, then pays: refused first, then accepted by the stub.
 */
package com.brirafen.couriers.view.lease.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Reserving cells of a locker and paying, from FollowBoxInfoActivity as the lease search list opens it. */
@RunWith(RobolectricTestRunner.class)
public class FollowBoxInfoActivityTest {
    /**
     * A new stub is started before each test and stopped after it, so recorded requests and seeded
     * data never carry over between tests.
     */
    private BackendStub server;
    /**
     * The stub holds this same map in pactBoxes, so tests read the stub's updated free counts
     * straight from it. For example, SmallGrid falls from 3 to 0 once three small cells are
     * reserved.
     */
    private final Map<String, Object> box = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        box.put("DeviceGroupId", 11);
        box.put("DeviceGroupSN", "SN1001");
        box.put("StationName", "江汉路站");
        box.put("StationArea", "武汉市江汉区");
        // Free cells per size are none oversize, one large, two medium and three small. These
        // counts cap the plus buttons, so a fourth tap on small adds nothing.
        box.put("OversizeGrid", 0);
        box.put("LargeGrid", 1);
        box.put("MediumGrid", 2);
        box.put("SmallGrid", 3);
        // There are two slots, of 2 and 4 hours, and the screen shows one time tab per slot. That
        // is why tv_time_two is visible and tv_time_three is gone.
        box.put("Data", Arrays.asList(slot(2, 4, 3, 2, 1), slot(4, 8, 6, 4, 2)));
        server.pactBoxes.add(box);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds one slot the way the stub serves it. BookTime is the hour count, BookTimeStr is that
     * number with the unit appended, and the fees are given per size from oversize down to small.
     */
    private static Map<String, Object> slot(int hours, double oversize, double large, double medium, double small) {
        Map<String, Object> slot = new LinkedHashMap<>();
        slot.put("BookTime", hours);
        slot.put("BookTimeStr", hours + "小时");
        slot.put("OversizeFee", oversize);
        slot.put("LargeFee", large);
        slot.put("MediumFee", medium);
        slot.put("SmallFee", small);
        return slot;
    }

    /** Taps "+" on the rows of the sizes (0 oversize ... 3 small). */
    private static void add(FollowBoxInfoActivity activity, int... rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_box);
        // Measuring and laying the list out at a fixed 1080x1920 makes it create its row views, so
        // getChildAt can return them. Rows are indexed in display order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int row : rows) {
            // Each entry is one tap, so repeating an index adds that size again.
            list.getChildAt(row).findViewById(R.id.tv_add).performClick();
        }
    }

    private FollowBoxInfoActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowBoxInfoActivity.class)
                .putExtra("params_one", "11").putExtra("params_two", "111")
                .putExtra("params_three", "SN1001").putExtra("params_five", "110");
        // setup() runs create, start and resume, which sends the detail request. The await then
        // waits for its answer to fill in the address.
        FollowBoxInfoActivity reserve = Robolectric.buildActivity(FollowBoxInfoActivity.class, intent).setup().get();
        await("the locker", () -> text(reserve, R.id.tv_address).equals("武汉市江汉区")); // tv_name is also a row's id
        return reserve;
    }

    @Test
    public void anUnpaidReservationSendsTheCourierToMyLeasesInsteadOfReservingAgain() throws Exception {
        // An order on this courier's account with Type 2 and OrderStatus 1 is the unpaid
        // reservation that blocks a new one.
        Map<String, Object> unpaid = new LinkedHashMap<>();
        unpaid.put("AccountId", server.getAccount(Courier.PHONE).accountId);
        unpaid.put("OrderId", "P1");
        unpaid.put("Type", 2);
        unpaid.put("OrderStatus", 1);
        server.leases.add(unpaid);
        FollowBoxInfoActivity reserve = open();
        add(reserve, 3);
        reserve.findViewById(R.id.tv_lease).performClick();
        await("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content) != null); // not the loading dialog
        assertEquals("您有未支付的预约订单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content)).getText().toString());
        // Confirming the prompt opens the lease list. The lease count staying at 1 and SmallGrid
        // staying at 3 show that nothing was submitted and no cell was held.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();
        assertEquals(MyLeaseActivity.class.getName(), shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.leases.size());
        assertEquals(3, box.get("SmallGrid"));
    }

    @Test
    public void cellsAreReservedForTheChosenSlotAndPaidOnceThePaymentGoesThrough() throws Exception {
        FollowBoxInfoActivity reserve = open();
        // The detail request carries the group id that open() passed in params_one.
        assertEquals("11", server.getRecords("PactOrder/GetSinglePactSmartBox").get(0).params.get("DeviceGroupId"));
        assertEquals(View.VISIBLE, reserve.findViewById(R.id.tv_time_two).getVisibility());
        assertEquals(View.GONE, reserve.findViewById(R.id.tv_time_three).getVisibility());

        // The second tab is the 4-hour slot, so its fees are 8, 6, 4 and 2 per size.
        reserve.findViewById(R.id.tv_time_two).performClick(); // 4 hours
        add(reserve, 2, 3, 3, 3, 3); // one medium, small up to the 3 free
        // One medium cell at 4 plus three small cells at 2 each makes 10.00. The fourth small tap
        // went past the three free cells and added nothing.
        assertEquals("￥10.00", text(reserve, R.id.tv_money));
        reserve.findViewById(R.id.tv_lease).performClick();
        await("the order screen", () -> shadowOf(reserve).peekNextStartedActivity() != null);
        Intent order = shadowOf(reserve).getNextStartedActivity();
        assertEquals(FollowOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        Map<String, Object> submit = server.getRecords("PactOrder/SubmitPactOrder").get(0).params;
        // Submitted values are recorded as strings: the slot's hours, the count per size, and the
        // amount with two decimals.
        assertEquals("4", submit.get("Time"));
        assertEquals("1", submit.get("MediumGrid"));
        assertEquals("3", submit.get("SmallGrid"));
        assertEquals("10.00", submit.get("Amount"));
        // The stub takes the reserved cells off the locker's free count: 3 - 3 = 0.
        assertEquals(0, box.get("SmallGrid"));

        // The order screen is built from the very intent the reservation screen started, so it
        // finds the new order id in params_one.
        FollowOrderInfoActivity info = Robolectric.buildActivity(FollowOrderInfoActivity.class, order).setup().get();
        String orderId = order.getStringExtra("params_one");
        await("the order", () -> text(info, R.id.tv_order).endsWith(orderId));
        assertEquals("￥10.00", text(info, R.id.tv_total_money));
        assertEquals("X3", text(info, R.id.tv_small_count));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_no_pay).getVisibility());
        // tv_minute1 holds the tens digit of the minutes left, so a fresh 15-minute window shows
        // 1.
        assertEquals("1", text(info, R.id.tv_minute1)); // 15 minutes to pay
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_go_pay).getVisibility());

        // the payment stand-in answers unpaid: the screen stays and says so
        info.findViewById(R.id.btn_go_pay).performClick();
        await("the unpaid answer", () -> ShadowToast.showedToast("支付未完成"));
        // A null here means the refused payment launched nothing.
        assertNull(shadowOf(info).getNextStartedActivity());

        // From here on the stub accepts lease payments.
        server.leasePayAccepted = true;
        info.findViewById(R.id.btn_go_pay).performClick();
        await("the result screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(LeaseBoxResultActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        List<BackendStub.Record> pays = server.getRecords("PactOrder/ConfirmPack");
        // Index 1 is the accepted payment call; index 0 was the refused attempt.
        assertEquals(orderId, pays.get(1).params.get("OrderId"));
        assertEquals("SN1001", pays.get(1).params.get("DeviceGroupSN"));
        // The stub marks the paid order with status 2.
        assertEquals(2, server.leases.get(0).get("OrderStatus"));
    }
}
