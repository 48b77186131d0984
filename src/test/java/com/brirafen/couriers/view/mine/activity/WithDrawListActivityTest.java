package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Courier;
import com.brirafen.courier.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Job 66: the withdrawal records (as WithdrawActivityV2's right title opens them) and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawListActivityTest {
    private BackendStub server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void recordsAreListedAndATappedOneShowsItsDetail() throws Exception {
        server = MyWalletActivityTest.loggedInCourier();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("OrderId", "W20260101");
        record.put("Amount", "100");
        record.put("CreateTime", "2026-01-01 10:00:00");
        record.put("OrderStatus", 2);
        record.put("OrderStatusName", "已到账");
        record.put("PayTime", "2026-01-01 10:05:00");
        record.put("PayType", 1);
        record.put("PayTypeName", "银行卡");
        record.put("ServiceFee", "0.605");
        server.wallet(Courier.PHONE).withdrawals.add(record);

        WithDrawListActivity list = Robolectric.buildActivity(WithDrawListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithDrawListActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        await("the records", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("1", server.getRecords("User/WithdrawalRecordList").get(0).params.get("Page"));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals("100.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WithDrawDetailActivity.class.getName(), next.getComponent().getClassName());
        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, next).setup().get();
        TextView arrival = detail.findViewById(R.id.tv_arrival_amount);
        await("the detail", () -> arrival.getText().toString().equals("￥99.40"));
        assertEquals("W20260101", server.getRecords("User/GetWithdrawalRecordDetail").get(0).params.get("OrderId"));
        assertEquals("已到账", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("100.00", ((TextView) detail.findViewById(R.id.tv_withdraw_amount)).getText().toString());
        assertEquals("￥0.61", ((TextView) detail.findViewById(R.id.tv_service_charge)).getText().toString());
    }
}
