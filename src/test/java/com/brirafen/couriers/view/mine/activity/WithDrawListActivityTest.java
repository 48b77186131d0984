/*
 * Makes a withdrawal of 30 from 100 of income on WithdrawActivityV2. The intent its right title
 * starts then opens the records screen, which asks for the first page and shows one row. A row tap
 * opens the detail screen, which shows the backend's status, amount, fee and amount arrived. Each
 * screen is built from the intent the previous one started.
 */
package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Courier;
import com.brirafen.courier.R;
import com.brirafen.couriers.view.mine.activity.withdraw.WithdrawActivityV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubs.backend.BackendStub;

/** The withdrawal records (as WithdrawActivityV2's right title opens them) and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawListActivityTest {
    /**
     * Stays null if loggedInCourier throws, hence the check before stopping.
     */
    private BackendStub server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theWithdrawalJustMadeIsListedAndATapShowsItsDetail() throws Exception {
        // Logs in through MyWalletActivityTest's helper instead of a @Before method, so the server
        // is set inside the test.
        server = MyWalletActivityTest.loggedInCourier();
        BackendStub.Wallet wallet = server.wallet(Courier.PHONE);
        // Income and the signed flag are set before the screen is built, so its first load sees
        // them.
        wallet.income = "100";
        wallet.promiseSigned = true;
        WithdrawActivityV2 withdraw = Robolectric.buildActivity(WithdrawActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivityV2.class)).setup().get();
        // The amount is typed only after the income shows, so the screen has finished loading
        // before the withdrawal.
        await("the withdrawable income", () -> ((TextView) withdraw.findViewById(R.id.tv_money)).getText().toString().contains("100"));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("30");
        withdraw.findViewById(R.id.btn_out_money).performClick();
        // Awaited on the wallet's withdrawal list, since the request completes off the test
        // thread.
        await("the withdrawal", () -> wallet.withdrawals.size() == 1);
        withdraw.findViewById(R.id.tv_right).performClick();
        Intent records = shadowOf(withdraw).getNextStartedActivity();

        WithDrawListActivity list = Robolectric.buildActivity(WithDrawListActivity.class, records).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        await("the records", () -> rv.getAdapter().getItemCount() == 1);
        // The page number is sent as the string 1, not an integer.
        assertEquals("1", server.getRecords("User/WithdrawalRecordList").get(0).params.get("Page"));
        // Robolectric does not lay out the list by itself; measuring and laying it out at
        // 1080x1920 creates the row views, so getChildAt(0) is not null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The typed 30 comes back with two decimals.
        assertEquals("30.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WithDrawDetailActivity.class.getName(), next.getComponent().getClassName());
        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, next).setup().get();
        TextView arrival = detail.findViewById(R.id.tv_arrival_amount);
        // The detail loads after setup, so it is awaited; 30.00 withdrawn less a 2.00 service
        // charge leaves 28.00 arriving.
        await("the detail", () -> arrival.getText().toString().equals("￥28.00"));
        assertEquals("审核中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("30.00", ((TextView) detail.findViewById(R.id.tv_withdraw_amount)).getText().toString());
        assertEquals("￥2.00", ((TextView) detail.findViewById(R.id.tv_service_charge)).getText().toString());
    }
}
