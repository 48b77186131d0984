/*
 * Logs a fresh account in through the real login screen against a local backend, builds the main
 * activity from the exact intent the login screen starts, opens the Mine tab and checks that the
 * last menu row is the customer-service entry and that tapping it starts a dial intent. The main
 * activity gets the login result only through that started intent.
 */
package com.brirafen.couriers.view.mine.fragment;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** The customer-service row of the Mine tab opens the dialler with its number. */
@RunWith(RobolectricTestRunner.class)
public class MineCourierFragmentTest {
    private static final String PHONE = "13000000000"; // the account the hotline row is shown to
    private BackendStub server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serviceRowOpensTheDiallerWithItsNumber() throws Exception {
        server = BackendStub.startForApp();
        // Clears any saved user so the login screen starts without an account left from an earlier
        // test.
        UserInfoStore.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Login talks to the backend, so the INTERNET permission is granted on Robolectric's
        // application shadow before the screen is built.
        shadowOf(app).grantPermissions("android.permission.INTERNET");
        // Registers the account the form submits; the password must match the one typed into the
        // form below.
        server.addAccount(PHONE, "abcd1234", 30);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("pushMessageType", 0)).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abcd1234");
        // The terms checkbox is ticked before the login button is pressed.
        login.findViewById(R.id.cb_accept_condition).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // Login finishes asynchronously. peekNextStartedActivity leaves the intent in place, so
        // getNextStartedActivity below can still consume it.
        await("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        main.findViewById(R.id.rb_mine).performClick();
        // Runs the tasks posted to the main looper by the tab switch, so the Mine fragment is
        // attached and its list is filled.
        idleMain();
        RecyclerView menu = main.findViewById(R.id.tv_my_recy);
        // Robolectric does not lay views out by itself. Measuring with unspecified specs and
        // laying out in a 1080x4000 box binds enough rows for the last position to have a holder;
        // findViewHolderForAdapterPosition returns null for unbound rows.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 4000);
        // The last adapter position: with 6 items this is 5.
        int last = menu.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(last);
        assertEquals(main.getString(R.string.call_service), ((TextView) row.itemView.findViewById(R.id.tv_me_name)).getText().toString());
        row.itemView.performClick();

        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
