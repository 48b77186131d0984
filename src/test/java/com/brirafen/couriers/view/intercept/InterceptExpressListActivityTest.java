/*
 * Tests the intercept list against a BackendStub, opened with a plain intent. Two intercepted
 * orders are seeded, the list is filtered with a padded keyword, and the remaining entry is
 * removed through the confirmation dialog. The test then checks the requests the stub recorded and
 * the seeded order's own map.
 */
package com.brirafen.couriers.view.intercept;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** The intercept list, opened as the "more" dialog opens it (InterceptExpressListActivity.start). */
@RunWith(RobolectricTestRunner.class)
public class InterceptExpressListActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Map<String, Object> intercepted(String id, String expressNo) {
        // The order is flagged Intercept true for the logged-in account and returned, so the test
        // can later check that the stub cleared the flag on this same map.
        Map<String, Object> order = new HashMap<>();
        order.put("AccountId", server.getAccount(Courier.PHONE).accountId);
        order.put("SendOrderId", id);
        order.put("ExpressNo", expressNo);
        order.put("ExpressCompanyId", "3");
        order.put("ExpressCompanyName", "顺丰");
        order.put("Intercept", true);
        server.addOrder(order);
        return order;
    }

    private static String firstExpressNo(RecyclerView list) {
        // Reads the first attached row, so the list must already be laid out.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_express_no)).getText().toString();
    }

    @Test
    public void filterThenRemoveAnIntercept() throws Exception {
        intercepted("501", "SF1000000001");
        Map<String, Object> second = intercepted("502", "SF2000000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterceptExpressListActivity.class);
        InterceptExpressListActivity activity = Robolectric.buildActivity(InterceptExpressListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Waits for both the adapter count and the attached rows, because rows can only be read
        // once they are bound.
        await("the list", () -> activity.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        ((EditText) activity.findViewById(R.id.etSearch)).setText(" 2000 ");
        activity.findViewById(R.id.tv_search).performClick();
        // The second InterceptSearch record is the filter; the first is the list's initial load.
        await("the filtered list", () -> server.getRecords("V2/SendOrder/InterceptSearch").size() == 2
                && activity.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("SF2000000002", firstExpressNo(list));
        List<BackendStub.Record> searches = server.getRecords("V2/SendOrder/InterceptSearch");
        // The keyword was typed as " 2000 " but reached the server as "2000", so the spaces are
        // trimmed before sending.
        assertEquals("2000", searches.get(1).params.get("Keyword"));

        list.getChildAt(0).findViewById(R.id.rlDelete).performClick();
        // Runs the pending main-thread work so the confirmation dialog is showing before its
        // positive button is tapped.
        idleMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // After the removal the adapter still holds one item, the empty-tip row, so a count of 1
        // alone would not prove the removal; the tvEmptyTip check does.
        await("the removal", () -> !server.getRecords("V2/SendOrder/EditInterceptType").isEmpty()
                && activity.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.tvEmptyTip) != null);

        assertEquals("502", server.getRecords("V2/SendOrder/EditInterceptType").get(0).params.get("OrderId"));
        assertEquals(false, second.get("Intercept"));
    }
}
