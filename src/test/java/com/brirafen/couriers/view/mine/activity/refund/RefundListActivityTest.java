/*
 * Tests refunding recharged money. setUp logs in and seeds one paid recharge order of 50.00 before
 * any screen is built. The main test goes from the wallet's refund link to the list, chooses the
 * order and requests a code. It submits a wrong code, then the right one with 30, and checks the
 * balance, the log and the detail. A second test seeds a full refund of the same order and checks
 * the row is marked and cannot be committed.
 */
package com.brirafen.couriers.view.mine.activity.refund;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.PHONE;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.mine.activity.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Refunding recharged money, from the refund list as "my wallet" opens it, through the request, the log and the detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest {
    private BackendStub server;
    /**
     * The logged-in account; its funds field shows whether a refund was applied.
     */
    private BackendStub.Account me;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        me = Courier.logIn(server);
        Map<String, Object> recharge = new LinkedHashMap<>();
        recharge.put("OrderId", "R501");
        recharge.put("Amount", "50.00");
        recharge.put("Paid", true);
        recharge.put("CreateTime", "2024-05-01 10:00:00");
        recharge.put("PayChannel", 2);
        // One order means the refund list has exactly one row, order R501 for 50.00.
        server.wallet(PHONE).rechargeOrders.add(recharge);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measures and lays out at 1080x1920 so the rows exist as children; without this getChildAt
     * returns null under Robolectric.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
     * next one; fails unless it targets the expected class.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Used for taps that follow closely on an earlier one, so each lands outside the previous
     * one's window.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the buttons ignore a second tap within a second
        activity.findViewById(id).performClick();
    }

    @Test
    public void rechargeIsRefundedWithTheSmsCodeAndShownInTheLog() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        // The wallet shows 100.00 recharge remaining; the same total travels to the list as the
        // float extra rechargeMoney.
        await("the wallet", () -> text(wallet, R.id.tv_remain_recharge).equals("100.00"));
        wallet.findViewById(R.id.tv_refund).performClick();
        Intent listIntent = next(wallet, RefundListActivity.class);
        assertEquals(100f, listIntent.getFloatExtra("rechargeMoney", 0f), 0.001f);

        RefundListActivity list = Robolectric.buildActivity(RefundListActivity.class, listIntent).setup().get();
        await("the recharges", () -> list.getAdapter().getItemCount() == 1);
        rows(list).getChildAt(0).performClick();
        // Choosing the one unrefunded row enables commit.
        assertTrue(list.findViewById(R.id.btn_commit).isEnabled());
        list.findViewById(R.id.btn_commit).performClick();
        RefundRequestActivity request = Robolectric.buildActivity(RefundRequestActivity.class, next(list, RefundRequestActivity.class)).setup().get();
        assertTrue(text(request, R.id.tv_order_id).endsWith("R501"));
        // The hint carries the chosen order's 50.00 as the most that can be asked.
        assertEquals("最多可申请退款金额:50.00", ((EditText) request.findViewById(R.id.et_money)).getHint().toString());

        ((EditText) request.findViewById(R.id.et_money)).setText("80"); // more than the recharge: held to it
        // The capped value is shown as 50.0, not as 50.00.
        assertEquals("50.0", text(request, R.id.et_money));
        ((EditText) request.findViewById(R.id.et_money)).setText("30");
        click(request, R.id.btn_requestcode);
        await("the SMS code", () -> ShadowToast.showedToast("已发送短信"));
        // The code request carries the account's phone as mobile.
        assertEquals(PHONE, server.getRecords("paycenter/refund/verifycode").get(0).params.get("mobile"));
        assertFalse("the countdown holds the button", request.findViewById(R.id.btn_requestcode).isEnabled());

        ((EditText) request.findViewById(R.id.et_checkcode)).setText("000000".equals(server.getCheckCode(PHONE)) ? "111111" : "000000");
        // The typed code always differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        click(request, R.id.btn_commit);
        // The latest dialog counts as the refusal only while it is showing and has a
        // dialog_msg_content view.
        await("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content) != null); // not the loading dialog
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) refusal.findViewById(R.id.dialog_msg_content)).getText().toString());
        // The refused submit leaves the funds at 100.00.
        assertEquals("100.00", me.funds);

        ((EditText) request.findViewById(R.id.et_checkcode)).setText(server.getCheckCode(PHONE));
        click(request, R.id.btn_commit);
        await("the refund", () -> request.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, request.findViewById(R.id.ll_infopage).getVisibility());
        // Index 1 is the second submit, the accepted one; index 0 was the refused one. The order
        // id travels as crediteNo.
        Map<String, Object> submit = server.getRecords("paycenter/refund/courier/submit").get(1).params;
        assertEquals("R501", submit.get("crediteNo"));
        // 100.00 less the 30 refunded leaves 70.00.
        assertEquals("70.00", me.funds);

        request.findViewById(R.id.btn_endpay).performClick();
        RefundLogActivity log = Robolectric.buildActivity(RefundLogActivity.class, next(request, RefundLogActivity.class)).setup().get();
        await("the refund log", () -> log.getAdapter().getItemCount() == 1);
        rows(log).getChildAt(0).performClick();
        RefundInfoActivity info = Robolectric.buildActivity(RefundInfoActivity.class, next(log, RefundInfoActivity.class)).setup().get();
        // The amount sits on a second line under its label and reads 30.0.
        assertEquals("退款金额\n30.0", text(info, R.id.tv_money));
        assertTrue(text(info, R.id.tv_charge_no).endsWith("R501"));
        assertTrue(text(info, R.id.tv_refundstate).endsWith("退款中"));
    }

    @Test
    public void aRefundedRechargeCannotBeChosenAgain() throws Exception {
        Map<String, Object> refund = new LinkedHashMap<>();
        // A refund already covering the whole 50.0 of order R501, with status 2.
        refund.put("creditedNo", "R501");
        refund.put("amount", 50.0);
        refund.put("status", 2);
        // Refunds are kept per account id; the list is mutable.
        server.refunds.put(me.accountId, new java.util.ArrayList<>(java.util.Collections.singletonList(refund)));
        // Built directly with the rechargeMoney extra of 100, without going through the wallet.
        RefundListActivity list = Robolectric.buildActivity(RefundListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RefundListActivity.class).putExtra("rechargeMoney", 100f)).setup().get();
        await("the recharges", () -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_haverefund).getVisibility());
        row.performClick();
        // Tapping the already-refunded row leaves commit disabled.
        assertEquals(false, list.findViewById(R.id.btn_commit).isEnabled());
    }
}
