/*
 * Drives the merchant authorization screens end to end against a backend stub. Setup logs in and
 * adds two authorised merchants to the stub account's merchant list. The test opens the list,
 * disables the first merchant through its detail screen, switches to the disabled list and deletes
 * that merchant there. closeFirst carries each step from a list row through the detail screen's
 * confirm dialog, then hands the detail's result back to the list activity by hand, because the
 * two activities are built separately. Assertions read the stub's shared list and its request
 * records directly.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Disable an authorised merchant, then delete it from the disabled list. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {
    private BackendStub server;
    /**
     * The stub account's own list object, so rows added here are what the server returns, and
     * changes the server makes show up here too.
     */
    private List<Map<String, Object>> merchants;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
        merchants = server.getAccount(Courier.PHONE).merchants;
        // Insertion order sets the row order the test relies on: the first row must be merchant
        // 501, and 502 is the one expected to survive the delete.
        merchants.add(merchant("501", "顺心驿站"));
        merchants.add(merchant("502", "和平超市"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one row in the shape the authorised-merchant list uses; LinkedHashMap keeps the keys
     * in insertion order, and both rows share the same fixed AuthorizeTime.
     */
    private static Map<String, Object> merchant(String id, String name) {
        Map<String, Object> merchant = new LinkedHashMap<>();
        merchant.put("AuthorizedId", id);
        merchant.put("TenantName", name);
        merchant.put("AuthorizeTime", "2026-12-01 09:00:00");
        return merchant;
    }

    /**
     * RecyclerView binds view holders only after measure and layout. A 1080 by 4000 layout leaves
     * room for every row these tests touch, so the lookup returns a bound holder instead of null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the first merchant, confirms the detail screen's button and hands its result back. */
    private static AuthorizationInfoActivity closeFirst(AuthorizationActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        row(list, 0).itemView.performClick();
        // Takes the intent the row click queued; the same intent is passed to receiveResult later
        // as the request it answers.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AuthorizationInfoActivity info = Robolectric.buildActivity(AuthorizationInfoActivity.class, intent).setup().get();
        RecyclerView states = info.findViewById(R.id.rv_info);
        // The detail screen counts as loaded once its state list holds four entries; clicking
        // close before then could act on an empty screen.
        await("the detail", () -> states.getAdapter().getItemCount() == 4);
        info.findViewById(R.id.btn_close).performClick();
        // The close button opens a confirm dialog, and only its enter button sends the change,
        // after which the detail finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();
        await("the change", info::isFinishing);
        // Replays the detail's result code and intent into the list activity; without this the
        // list would never learn of the change and would not refresh.
        shadowOf(activity).receiveResult(intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        return info;
    }

    @Test
    public void disableThenDeleteAMerchant() throws Exception {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthorizationActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        await("the merchants", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("顺心驿站", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_merchant)).getText().toString());

        AuthorizationInfoActivity info = closeFirst(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The stub flags the merchant as Disabled instead of removing it; only the active list
        // drops it.
        assertEquals(Boolean.TRUE, merchants.get(0).get("Disabled"));
        await("the list without it", () -> list.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.btn_no_use).performClick(); // the disabled ones
        // The row count is already one before the switch, so it alone would pass at once; waiting
        // for the third call to the list endpoint ties the check to the disabled list's load.
        await("the disabled list", () -> server.getRecords("User/ListAuthorizedTenantData").size() == 3
                && list.getAdapter().getItemCount() == 1);
        // Runs queued main-thread work so the new rows are bound before closeFirst lays them out
        // and clicks the first.
        idleMain();
        // On the disabled list the same button path deletes the merchant instead of disabling it.
        closeFirst(activity);
        assertEquals(1, merchants.size());
        assertEquals("502", merchants.get(0).get("AuthorizedId"));
        assertTrue(server.getRecords("User/DeleteAuthorizeTenantData").get(0).params.get("AuthorizedId").equals("501"));
    }
}
