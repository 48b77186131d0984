/*
 * Follows the recharge path from MyWalletActivity through ChargeActivityV2 to
 * AccountRechargeActivity for an account with funds 88.5, wallet income 100 and a single pay way
 * with PaymentId 3. A wrong SMS code must leave the screen open and the income untouched. The code
 * the server issued then moves 30 from income into funds, which the test reads back from the same
 * Account and Wallet objects the server holds.
 */
package com.brirafen.couriers.view.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Income moved into the balance, from the recharge screen's "income balance" pay way. */
@RunWith(RobolectricTestRunner.class)
public class AccountRechargeActivityTest {
    private BackendStub server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void incomeMovesIntoTheBalanceOnlyWithTheSmsCode() throws Exception {
        server = BackendStub.startForApp();
        BackendStub.Account me = Courier.logIn(server);
        me.funds = "88.5";
        BackendStub.Wallet wallet = server.wallet(Courier.PHONE);
        wallet.income = "100";
        Map<String, Object> incomeWay = new LinkedHashMap<>();
        incomeWay.put("PaymentId", 3);
        incomeWay.put("PaymentName", "收益余额");
        incomeWay.put("PaymentUrl", "");
        server.payWays.add(incomeWay);

        // wallet -> recharge, as the program opens them
        MyWalletActivity walletScreen = Robolectric.buildActivity(MyWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class)).setup().get();
        walletScreen.findViewById(R.id.my_wallet_recharge).performClick();
        // Runs the main looper's pending work so the click's started intent is recorded before it
        // is read.
        Courier.idleMain();
        ChargeActivityV2 charge = Robolectric.buildActivity(ChargeActivityV2.class,
                shadowOf(walletScreen).getNextStartedActivity()).setup().get();
        RecyclerView ways = charge.findViewById(R.id.rv_chargeways);
        RecyclerView amounts = charge.findViewById(R.id.charge_recycler);
        // The charge screen counts as ready when the pay way list has its one entry, the income
        // request CourierGetMoney was sent and the amount list has rows.
        Courier.await("the income as a pay way", () -> ways.getAdapter().getItemCount() == 1
                && !server.getRecords("V2/CourierUser/CourierGetMoney").isEmpty()
                && amounts.getAdapter().getItemCount() > 0);
        charge.findViewById(R.id.charge_enter).performClick(); // 30 yuan is chosen from the start
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity below
        // still returns it.
        Courier.await("the transfer screen", () -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent next = shadowOf(charge).getNextStartedActivity();
        assertEquals(AccountRechargeActivity.class.getName(), next.getComponent().getClassName());

        AccountRechargeActivity recharge = Robolectric.buildActivity(AccountRechargeActivity.class, next).setup().get();
        assertEquals("30元", ((TextView) recharge.findViewById(R.id.tv_money)).getText().toString());
        recharge.findViewById(R.id.btn_message).performClick();
        Courier.await("the SMS code", () -> server.getCheckCode(Courier.PHONE) != null);
        String code = server.getCheckCode(Courier.PHONE);

        ((EditText) recharge.findViewById(R.id.etCode)).setText("000000".equals(code) ? "111111" : "000000");
        // The code typed just before is "111111" when the issued code is "000000" and "000000"
        // otherwise, so it always differs from the real one.
        recharge.findViewById(R.id.btn_enter).performClick();
        Courier.await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(recharge.isFinishing());
        assertEquals("100", wallet.income);

        ((EditText) recharge.findViewById(R.id.etCode)).setText(code);
        recharge.findViewById(R.id.btn_enter).performClick();
        Courier.await("the transfer", recharge::isFinishing);
        // 100 - 30 = 70 stays as income, and 88.5 + 30 = 118.5 becomes the funds.
        assertEquals("70", wallet.income);
        assertEquals("118.5", me.funds);
        // Index 1 is the second AccountRecharge request, the one sent with the right code after
        // the refused first.
        assertEquals("30", server.getRecords("CourierUser/AccountRecharge").get(1).params.get("Amount"));
    }
}
