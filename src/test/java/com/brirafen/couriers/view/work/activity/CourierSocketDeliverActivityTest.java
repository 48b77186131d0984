/*
 * Covers the v2 socket locker deliver screen with a backend stub and a socket locker stub
 * listening on port 9000. setUp logs in, registers one express company with id 7, and gives the
 * locker two free cells of type 1 and one of type 2. The first test follows the whole path:
 * connect and heartbeat, pick the company from a wheel popup, pick a small cell, type the number
 * and phone, wait for the cell to open, confirm, and check the parcel the locker stored. The
 * second test clears the stored user so that the first heartbeat closes the screen before any
 * InitConnect is sent.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.lib.WheelView;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import store.UserInfoStore;
import stubs.backend.BackendStub;
import stubs.locker.SocketLockerStub;

/** Deliver a parcel into a v2 locker over its socket, from the screen BoxLoginResultActivity opens (pageType 2). */
@RunWith(RobolectricTestRunner.class)
public class CourierSocketDeliverActivityTest {
    private static final String SN = "SN2001";
    private BackendStub server;
    private SocketLockerStub locker;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("ExpressId", 7);
        company.put("ExpressName", "顺丰速运");
        server.expressCompanies.add(company);
        locker = new SocketLockerStub().start(9000); // ServerConfig: the backend's host, port 9000
        // Free cell counts are indexed by cell type: index 1 holds 2, the figure the small-cell
        // counter shows, and index 2 holds 1.
        locker.freeCells[1] = 2;
        locker.freeCells[2] = 1;
    }

    @After
    public void tearDown() {
        locker.stop();
        server.stop();
    }

    @Test
    public void aParcelGoesIntoAFreeCellOfTheLocker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierSocketDeliverActivity.class)
                .putExtra("result_string", SN);
        CourierSocketDeliverActivity activity = Robolectric.buildActivity(CourierSocketDeliverActivity.class, intent).setup().get();
        // The sleep gives the background connect time to finish, because idling the looper does
        // not run work on other threads.
        Thread.sleep(300); // the socket connects off the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first heartbeat logs in to the locker
        // tv_small_number shows freeCells[1], which is 2, once the locker's cell counts arrive.
        await("the locker's cells", () -> "2".equals(text(activity, R.id.tv_small_number)));
        // The locker login is the InitConnect command, and it carries the logged-in courier's
        // phone.
        assertEquals(Courier.PHONE, locker.getCommands("InitConnect").get(0).content.get("AccountMobile").getAsString());

        activity.findViewById(R.id.rl_choose_company).performClick();
        // Runs the work the click posted so that the popup exists before it is looked up.
        idleMain();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView companies = picker.getContentView().findViewById(R.id.wv_product);
        // The wheel fills asynchronously, so the test waits for an adapter with items before
        // confirming a choice.
        await("the locker's companies", () -> companies.getAdapter() != null && companies.getAdapter().getItemsCount() > 0);
        // Confirming without scrolling the wheel takes its current item, the one company that was
        // set up.
        picker.getContentView().findViewById(R.id.dialog_transaction_query).performClick();
        assertEquals("顺丰速运", text(activity, R.id.open_box_input_company));
        activity.findViewById(R.id.ll_small).performClick();
        ((EditText) activity.findViewById(R.id.open_box_input_no)).setText("SF1234567890");
        ((EditText) activity.findViewById(R.id.open_box_input_phone)).setText("13912345678"); // a whole number opens the box
        // The cell opens once the phone is typed, with no button tap, as the comment above states.
        await("the open cell", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() == View.VISIBLE);

        // One InputOrder command was sent, and it took one of the two type-1 cells, leaving 1.
        assertEquals(1, locker.getCommands("InputOrder").size());
        assertEquals(1, locker.freeCells[1]);
        assertTrue(text(activity, R.id.tv_gekou_number).startsWith("1"));
        // Confirming that the parcel is in hides the waiting panel.
        activity.findViewById(R.id.bt_confirm_filish).performClick();
        await("the stored parcel", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() != View.VISIBLE);

        // The stored parcel holds the express number and phone that were typed, plus company id 7
        // from setUp.
        assertEquals(1, locker.parcels.size());
        assertEquals("SF1234567890", locker.parcels.get(0).get("ExpressNo"));
        assertEquals("13912345678", locker.parcels.get(0).get("Phone"));
        assertEquals(7, locker.parcels.get(0).get("ExpressId"));
        assertEquals(activity.getString(R.string.package_delivery_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoStoredUserTheScreenClosesAtTheFirstHeartbeat() throws Exception {
        UserInfoStore.clear(); // as a log-out or an expired session leaves it
        // Clearing both the store and the application's cached user leaves no account for the
        // screen to read.
        MyApplication.getInstance().setCachedUserInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierSocketDeliverActivity.class)
                .putExtra("result_string", SN);
        CourierSocketDeliverActivity activity = Robolectric.buildActivity(CourierSocketDeliverActivity.class, intent).setup().get();
        // The screen finishes at its first heartbeat instead of logging in to the locker.
        await("the first heartbeat to find no account", activity::isFinishing);
        assertEquals(activity.getString(R.string.account_exception_and_again_scan), ShadowToast.getTextOfLatestToast());
        // No InitConnect reached the locker, because the heartbeat stopped before the login.
        assertTrue(locker.getCommands("InitConnect").isEmpty());
    }
}
