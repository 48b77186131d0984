/*
 * Checks account deregistration end to end. A row on the account screen starts
 * UnSubscribeAccountActivity, ticking the notice checkbox enables its button, and clicking it
 * sends the disable request, after which the login screen starts. Before each test, Courier.logIn
 * starts a server with a logged-in courier, and stopServer stops it afterwards. The assertions
 * cover the request parameter, the account dropped from the server, the cleared stored user info
 * and that both screens finish.
 */
package com.brirafen.couriers.view.user.unsubscribe;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.user.AccountDetailActicity;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Deregister the account from the account screen's row; the server drops it and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UnSubscribeAccountActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void confirmedDeregistrationDropsTheAccount() throws Exception {
        AccountDetailActicity account = Robolectric.buildActivity(AccountDetailActicity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountDetailActicity.class)).setup().get();
        RecyclerView rows = account.findViewById(R.id.rv);
        // Position 7 is taken to be the deregistration row in the account screen's list, so
        // reordering those rows breaks this index.
        rows.findViewHolderForAdapterPosition(7).itemView.performClick(); // "remove account"
        // The intent started by the row click is reopened as a real activity, so the test goes
        // through the same extras the account screen passes.
        Intent intent = shadowOf(account).getNextStartedActivity();
        UnSubscribeAccountActivity activity = Robolectric.buildActivity(UnSubscribeAccountActivity.class, intent).setup().get();
        assertFalse("nothing to press before the notice is ticked", activity.findViewById(R.id.btn_unsubscribe).isEnabled());

        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        activity.findViewById(R.id.btn_unsubscribe).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity below
        // can still read it.
        await("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // idleMain flushes the main thread so the success toast has been shown before it is
        // asserted.
        idleMain();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("账户注销成功"));
        // Deregistration is sent as an EditUser request with IsEnable set to "false".
        assertEquals("false", server.getRecords("V2/User/EditUser").get(0).params.get("IsEnable"));
        assertNull("the server no longer knows the account", server.getAccount(Courier.PHONE));
        assertNull(UserInfoStore.getUserInfo());
        assertTrue("the screens of the dropped account close", activity.isFinishing() && account.isFinishing());
    }
}
