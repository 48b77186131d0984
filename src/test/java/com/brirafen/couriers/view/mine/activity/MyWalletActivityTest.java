/*
 * Tests the wallet screens a logged-in courier reaches: balances, transaction history, withdrawal
 * with its signing notice, the withdrawal result after a rotation, recharge through two pay ways
 * and binding an account with an SMS code. Each test starts a new BackendStub through
 * loggedInCourier and keeps its Wallet for PHONE. It seeds that wallet, opens screens with
 * openWallet or tap, polls with await, and then checks the wallet's fields and the requests the
 * server recorded. loggedInCourier is public and static, so other tests such as CouponActivityTest
 * start from the same account.
 */
package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.PASSWORD;
import static com.brirafen.couriers.Courier.PHONE;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Courier;
import com.brirafen.courier.R;
import com.brirafen.couriers.view.mine.activity.withdraw.SigningNoticeActivity;
import com.brirafen.couriers.view.mine.activity.withdraw.WithdrawActivityV2;
import com.brirafen.entrance.login.LoginActivity;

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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * The money screens, from "my wallet" as the Mine tab opens it, for a courier logged in
 * through the login screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    private BackendStub server;
    /**
     * The server-side wallet of the logged-in phone; tests write its fields before opening a
     * screen and read them after.
     */
    private BackendStub.Wallet wallet;

    @Before
    public void logIn() throws Exception {
        server = loggedInCourier();
        wallet = server.wallet(PHONE);
    }

    /** Starts the stand-in with a courier (balance 88.5) and logs in through the login screen. */
    public static BackendStub loggedInCourier() throws Exception {
        BackendStub server = BackendStub.startForApp();
        // Funds are set before the login so the logged-in user starts with 88.5.
        server.addAccount(PHONE, PASSWORD, 30).funds = "88.5";
        Courier.logIn(server);
        return server;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As MineCourierFragment opens it. */
    private MyWalletActivity openWallet() {
        return Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
    }

    /** Taps a button and opens the screen it starts, with the intent it started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T tap(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        // Idling the main looper lets the click start its screen; the intent's class must be
        // expected, and the new screen is built from that same intent so its extras arrive.
        idleMain();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Builds one transaction in the map form the server returns, with PicUrl left empty.
     */
    private static Map<String, Object> trade(int type, int moneyType, String name, String time, String amount) {
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("Type", type);
        trade.put("MoneyType", moneyType);
        trade.put("Name", name);
        trade.put("PicUrl", "");
        trade.put("Time", time);
        trade.put("Amount", amount);
        return trade;
    }

    // ------------------------------------------------------------------ the wallet's figures

    @Test
    public void walletShowsTheFiguresTheServerHolds() throws Exception {
        wallet.income = "12.3";

        MyWalletActivity activity = openWallet();
        // Funds 88.5 and income 12.3 show with two decimals, as "88.50" and "12.30".
        await("the wallet figures", () -> text(activity, R.id.tv_remain_sum).equals("88.50"));

        assertEquals("88.50", text(activity, R.id.tv_remain_recharge));
        assertEquals("12.30", text(activity, R.id.tv_remain_profit));
        // The wallet load also writes the funds into UserInfoStore in the same two-decimal form,
        // from exactly one CourierWalletTradeInfo request.
        assertEquals("88.50", UserInfoStore.getUserInfo().getFunds());
        assertEquals(1, server.getRecords("CourierUser/CourierWalletTradeInfo").size());
    }

    // ------------------------------------------------------------------ transactions

    @Test
    public void transactionsOfThisMonthAreListedWithTheirTotals() throws Exception {
        // Two trades fall in the current month and one in an older month, so only two rows appear
        // and the 9.00 fee is left out of the spending total.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        wallet.trades.add(trade(1, 1, "派件收入", month + "-01 10:00:00", "5.00"));
        wallet.trades.add(trade(2, 2, "短信费", month + "-01 11:00:00", "3.00"));
        wallet.trades.add(trade(2, 2, "短信费", "2020-01-01 11:00:00", "9.00"));
        MyWalletActivity activity = openWallet();

        TransactionActivityOld transactions = tap(activity, R.id.tv_detailed, TransactionActivityOld.class);
        RecyclerView list = transactions.findViewById(R.id.activity_transaction_recy);
        await("the records", () -> list.getAdapter().getItemCount() == 2
                && text(transactions, R.id.activity_transaction_out).endsWith("3.00"));

        assertEquals(transactions.getString(R.string.income_label) + "5.00", text(transactions, R.id.activity_transaction_in));
        // The first history request starts at midnight on the first of the current month, with
        // Type "-1" and Page "1".
        Map<String, Object> asked = server.getRecords("User/WalletTradeHistory").get(0).params;
        assertEquals(month + "-01 00:00:00", asked.get("StartTime"));
        assertEquals("-1", asked.get("Type"));
        assertEquals("1", asked.get("Page"));
    }

    @Test
    public void aDayRangeAfterTheMonthTabIsAskedFromAFullStartDate() throws Exception {
        MyWalletActivity activity = openWallet();
        TransactionActivityOld transactions = tap(activity, R.id.tv_detailed, TransactionActivityOld.class);
        // The first page request must have been sent before the range is picked.
        await("the first page", () -> !server.getRecords("User/WalletTradeHistory").isEmpty());
        // Requests are counted before the picker opens, so the range query is the record at index
        // asked.
        int asked = server.getRecords("User/WalletTradeHistory").size();

        // the end field is picked, the month tab visited, then the day-range tab queried
        transactions.findViewById(R.id.activity_transaction_date).performClick();
        // The date picker opens as a popup window, found as the application's latest one.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.dialog_transaction_end).performClick();
        picker.findViewById(R.id.dialog_transaction_right).performClick();
        picker.findViewById(R.id.dialog_transaction_left).performClick();
        picker.findViewById(R.id.dialog_transaction_query).performClick();
        await("the range asked", () -> server.getRecords("User/WalletTradeHistory").size() > asked);

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // After this order of taps, the start is sent as today's full date at midnight.
        assertEquals(today + " 00:00:00", server.getRecords("User/WalletTradeHistory").get(asked).params.get("StartTime"));
    }

    // ------------------------------------------------------------------ withdrawal

    @Test
    public void withdrawSignsThePromiseFirstAndRefusesMoreThanTheIncome() throws Exception {
        wallet.income = "100";
        wallet.withdrawFeeMin = "1"; // below the least withdrawal (2)
        MyWalletActivity activity = openWallet();
        WithdrawActivityV2 withdraw = tap(activity, R.id.my_wallet_out_money, WithdrawActivityV2.class);
        await("the withdrawable income", () -> text(withdraw, R.id.tv_money).contains("100"));
        await("the fee tip", () -> text(withdraw, R.id.tv_tip).equals("备注：提现手续费低于1元时，按1元计算"));
        // The withdraw button stays disabled until an amount is typed.
        assertFalse("no amount, no withdrawal", withdraw.findViewById(R.id.btn_out_money).isEnabled());

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("30");
        // The fee label has already changed when setText returns, so no wait is needed.
        assertEquals("30 x 0.6% is under the least fee: the tip's 1 yuan", "1.00", text(withdraw, R.id.tv_pmoney));
        withdraw.findViewById(R.id.btn_out_money).performClick();
        // Unsigned, the first withdrawal opens SigningNoticeActivity and sends no withdrawal
        // request.
        await("the promise", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Intent promise = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(SigningNoticeActivity.class.getName(), promise.getComponent().getClassName());
        assertTrue(server.getRecords("V2/User/WithdrawMoneyForFY").isEmpty());

        SigningNoticeActivity signing = Robolectric.buildActivity(SigningNoticeActivity.class, promise).setup().get();
        // The certificate number is shown masked and must start with "110*".
        assertTrue(text(signing, R.id.tv_cert_number).startsWith("110*"));
        signing.findViewById(R.id.cb_agree).performClick();
        signing.findViewById(R.id.btnConfirm).performClick();
        await("the signature", signing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signing).getResultCode());
        assertTrue(wallet.promiseSigned);
        // Delivers the signing screen's RESULT_OK to the withdraw screen, which then sends the 30
        // withdrawal, leaving 100 - 30 = 70.
        shadowOf(withdraw).receiveResult(promise, Activity.RESULT_OK, null);
        await("the withdrawal", () -> "70".equals(wallet.income));
        assertEquals("30", server.getRecords("V2/User/WithdrawMoneyForFY").get(0).params.get("Money"));

        // signed now: more than the income goes straight to the server, which refuses it
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("500");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        withdraw.findViewById(R.id.btn_out_money).performClick();
        // The second request reaches the server, which refuses 500 against the 70 left, so income
        // and the withdrawal count do not change.
        await("the refusal", () -> server.getRecords("V2/User/WithdrawMoneyForFY").size() == 2);
        await("the result dialog", () -> { // the newest one: the first withdrawal's dialog is still there
            // findFragmentByTag returns the most recently added fragment with that tag.
            androidx.fragment.app.Fragment tip = withdraw.getSupportFragmentManager().findFragmentByTag("operationtip");
            return tip != null && tip.getView() != null && text(tip.getView(), R.id.tvContent).equals("可提现余额不足");
        });
        assertEquals("70", wallet.income);
        assertEquals(1, wallet.withdrawals.size());
    }

    @Test
    public void theWithdrawalResultIsShownAgainAfterARotation() throws Exception {
        wallet.income = "100";
        // Already signed, so the tap goes straight to the withdrawal and its result dialog.
        wallet.promiseSigned = true;
        ActivityController<WithdrawActivityV2> screen = Robolectric.buildActivity(WithdrawActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivityV2.class)).setup();
        await("the withdrawable income", () -> text(screen.get(), R.id.tv_money).contains("100"));
        ((EditText) screen.get().findViewById(R.id.et_money)).setText("30");
        screen.get().findViewById(R.id.btn_out_money).performClick();
        await("the result dialog", () -> screen.get().getSupportFragmentManager().findFragmentByTag("operationtip") != null);
        screen.recreate(); // the system makes the dialog again, through its no-argument constructor
        Fragment tip = screen.get().getSupportFragmentManager().getFragments().get(0); // the one restored
        // The restored dialog still shows its title after being rebuilt.
        assertEquals("提现", text(tip.requireView(), R.id.tvTitle));
    }

    // ------------------------------------------------------------------ recharge

    @Test
    public void rechargeCreatesTheOrderAndTheUnpaidPaymentLeavesTheBalance() throws Exception {
        // Two pay ways with ids 1 and 6, plus an available coupon for 50, so that amount's row
        // carries a coupon mark.
        Map<String, Object> wechat = new LinkedHashMap<>();
        wechat.put("PaymentId", 1);
        wechat.put("PaymentName", "微信支付");
        wechat.put("PaymentUrl", "");
        server.payWays.add(wechat);
        Map<String, Object> fuiou = new LinkedHashMap<>();
        fuiou.put("PaymentId", 6);
        fuiou.put("PaymentName", "富友支付宝");
        fuiou.put("PaymentUrl", "");
        server.payWays.add(fuiou);
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("RechargeAmount", 50);
        coupon.put("CouponRule", "充50送5元");
        coupon.put("State", 1);
        wallet.coupons.add(coupon);
        MyWalletActivity activity = openWallet();
        com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2 charge =
                tap(activity, R.id.my_wallet_recharge, com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2.class);
        RecyclerView ways = charge.findViewById(R.id.rv_chargeways);
        await("the pay ways", () -> ways.getAdapter().getItemCount() == 2);
        RecyclerView amounts = charge.findViewById(R.id.charge_recycler);
        // Six amount rows, the last holding an editable value; the RechargeTypeCoupon request must
        // have been sent before the marks are checked.
        await("the amounts", () -> amounts.getAdapter().getItemCount() == 6 && !server.getRecords("V2/User/RechargeTypeCoupon").isEmpty());
        amounts.measure(0, 0);
        // Measuring and laying out create the view holders read by position below.
        amounts.layout(0, 0, 1080, 4000);
        assertEquals("the coupon's amount is marked", android.view.View.VISIBLE,
                amounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coupon).getVisibility());
        assertEquals(android.view.View.GONE, amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon).getVisibility());

        // another amount, typed into the last row
        amounts.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.et_value).performClick();
        // After the click is handled the list is laid out again, so the holder at position 5 is
        // current before text is typed into it.
        idleMain();
        amounts.layout(0, 0, 1080, 4000);
        ((EditText) amounts.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.et_value)).setText("45");
        // No pay way is tapped first, and entering sends the RechargeOrderFYParameter request for
        // the new order.
        charge.findViewById(R.id.charge_enter).performClick();
        await("the pay parameters", () -> server.getRecords("V2/User/RechargeOrderFYParameter").size() == 1);
        // The pay SDK's callback being set shows the request was handed to it; the server then
        // answers unpaid, which the toast reports.
        await("the pay request", () -> com.fuiou.pay.sdk.FUPayManager.getInstance().getFUPayCallBack() != null);
        await("the stand-in's answer", () -> ShadowToast.showedToast("支付结果:未支付"));

        assertEquals(1, wallet.rechargeOrders.size());
        Map<String, Object> order = wallet.rechargeOrders.get(0);
        assertEquals("45", order.get("Amount"));
        assertEquals(order.get("OrderId"), server.getRecords("V2/User/RechargeOrderFYParameter").get(0).params.get("OrderId"));
        assertNotNull("the pay request was handed to the Fuiou stand-in", com.fuiou.pay.sdk.FUPayManager.getInstance().getFUPayCallBack());
        // Unpaid: the order exists with Amount "45", but the funds stay 88.5.
        assertEquals(false, order.get("Paid"));
        assertEquals("88.5", server.getAccount(PHONE).funds);
        assertTrue("unpaid: the screen stays open", !charge.isFinishing());

        // by WeChat: the pay parameters of a new order reach the WeChat SDK's request (no WeChat app here)
        ways.measure(0, 0);
        // Tapping row 0 selects the first pay way, and the next enter creates a second order for
        // the same 45.
        ways.layout(0, 0, 1080, 2000);
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        charge.findViewById(R.id.charge_enter).performClick();
        // With no app to pay in, the test detects the request through the SDK's "sendReq" log
        // line.
        await("the WeChat request", () -> org.robolectric.shadows.ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));
        // The order id sent for the pay parameters is the second order's, so each enter makes its
        // own order.
        assertEquals(wallet.rechargeOrders.get(1).get("OrderId"),
                server.getRecords("V2/User/CourierRechargeOrderWxAppPayParameter").get(0).params.get("OrderId"));
        assertEquals("45", wallet.rechargeOrders.get(1).get("Amount"));
        assertEquals(false, wallet.rechargeOrders.get(1).get("Paid"));
    }

    // ------------------------------------------------------------------ Alipay account

    @Test
    public void alipayAccountIsBoundWithTheSmsCode() throws Exception {
        // as WithdrawActivityV2 opens it
        com.brirafen.couriers.view.user.BindZFBActivity bind = Robolectric.buildActivity(
                com.brirafen.couriers.view.user.BindZFBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.brirafen.couriers.view.user.BindZFBActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_ali)).setText("13900000009");
        bind.findViewById(R.id.btn_message).performClick();
        // The code is issued for the account number typed, not for the courier's phone.
        await("the code", () -> server.getCheckCode("13900000009") != null);

        ((EditText) bind.findViewById(R.id.et_message)).setText("000000".equals(server.getCheckCode("13900000009")) ? "111111" : "000000");
        // The code typed just before is "111111" if the real code is "000000", else "000000", so
        // it is always wrong.
        bind.findViewById(R.id.bind_enter).performClick();
        await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertTrue(!bind.isFinishing());

        ((EditText) bind.findViewById(R.id.et_message)).setText(server.getCheckCode("13900000009"));
        bind.findViewById(R.id.bind_enter).performClick();
        await("the binding", bind::isFinishing);
        assertEquals("13900000009", wallet.alipayNumber);
        // Record 1 is the second AccountBinding request, the one with the right code; it carries
        // the name and the courier's own phone.
        Map<String, Object> sent = server.getRecords("CourierUser/AccountBinding").get(1).params;
        assertEquals("张三", sent.get("AlipayName"));
        assertEquals(PHONE, sent.get("Phone"));
    }
}
