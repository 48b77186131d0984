/*
 * Tests managing the courier's express companies across the list screen and the add screen,
 * against a backend stub. The stub is seeded with two companies, and id 8 is already the
 * courier's. Adding goes through AllExpressCompanyActivity, built by hand from the intent the list
 * screen starts. The list's controller is paused meanwhile and resumed afterwards to mimic
 * returning to it. Removing puts the list in management mode, selects a row and confirms a
 * ConfirmMessageDialog. The stub account's companyIds list is the state each step checks.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Add and remove my express companies (ExpressCompanyActivity, AllExpressCompanyActivity). */
@RunWith(RobolectricTestRunner.class)
public class ExpressCompanyActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
        server.expressCompanies.add(company("7", "中通快递"));
        server.expressCompanies.add(company("8", "圆通速递"));
        // Company 8 starts as the courier's, so the list opens with one row and that company is
        // locked on the add screen.
        server.getAccount(Courier.PHONE).companyIds.add("8");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Map<String, Object> company(String id, String name) {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("ExpressId", id);
        company.put("ExpressName", name);
        return company;
    }

    /** Taps the row of the list that shows the given name. */
    private static void tapRow(RecyclerView list, String name) {
        // Lays the list out so every row is bound, then clicks the first row whose name matches
        // and runs main-thread work. It fails naming the row when none matches.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (name.equals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                holder.itemView.performClick();
                idleMain();
                return;
            }
        }
        fail("no row " + name);
    }

    @Test
    public void addThenRemoveACompany() throws Exception {
        ActivityController<ExpressCompanyActivity> controller = Robolectric.buildActivity(ExpressCompanyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpressCompanyActivity.class)).setup();
        ExpressCompanyActivity activity = controller.get();
        RecyclerView mine = activity.findViewById(R.id.recycler_view);
        await("my companies", () -> mine.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.btn_add).performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllExpressCompanyActivity.class.getName(), addIntent.getComponent().getClassName());
        // Pausing the list while the add screen is in front lets the later resume act as a return,
        // which triggers the reload the test waits for.
        controller.pause();
        AllExpressCompanyActivity add = Robolectric.buildActivity(AllExpressCompanyActivity.class, addIntent).setup().get();
        RecyclerView all = add.findViewById(R.id.rv);
        // The adapter is checked for null first, since it may only be attached once the companies
        // load.
        await("all companies", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
        // Tapping the company that is already the courier's must not select it; only company 7 may
        // be sent.
        tapRow(all, "圆通速递"); // already mine: locked
        tapRow(all, "中通快递");
        add.findViewById(R.id.tv_right).performClick(); // save
        await("the add", add::isFinishing);
        assertEquals("only the new one is sent", 1, server.getRecords("CourierUser/AddDispatchCourierExpressCompany").size());
        // The new id is appended after the existing one, in that order.
        assertEquals(Arrays.asList("8", "7"), server.getAccount(Courier.PHONE).companyIds);

        controller.resume(); // back on my list, which reloads
        await("the new list", () -> mine.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.tv_right).performClick(); // management
        tapRow(mine, "中通快递");
        activity.findViewById(R.id.btn_add).performClick(); // now "delete"
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmMessageDialog);
        // Only the dialog's enter button removes the selected company; the list then shrinks to
        // one row.
        confirm.findViewById(R.id.dialog_msg_enter).performClick();
        await("the removal", () -> mine.getAdapter().getItemCount() == 1);

        // Removing company 7 must leave only the company the courier had at the start.
        assertEquals(Arrays.asList("8"), server.getAccount(Courier.PHONE).companyIds);
    }
}
