/*
 * Drives the old-password change screen against the backend returned by Courier.logIn, making
 * three attempts in turn on one activity. Mismatched new passwords are refused before any request.
 * A wrong old password is refused by the server. The right one changes the stored password, clears
 * the saved user and sends the courier to the login screen.
 */
package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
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

/** Change the password from the account screen; the old one is checked, then log in again. */
@RunWith(RobolectricTestRunner.class)
public class ResetPswWithOldActivityTest {
    /**
     * Set by logIn before each test and stopped by stopServer after it.
     */
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Types the three fields and taps confirm but does not wait; the caller idles or awaits, since
     * results arrive as toasts and server calls.
     */
    private static void fill(ResetPswWithOldActivity a, String old, String one, String two) {
        ((EditText) a.findViewById(R.id.password_old)).setText(old);
        ((EditText) a.findViewById(R.id.password_new_one)).setText(one);
        ((EditText) a.findViewById(R.id.password_new_two)).setText(two);
        a.findViewById(R.id.password_enter).performClick();
    }

    @Test
    public void oldPasswordIsCheckedThenTheUserLogsInAgain() throws Exception {
        ResetPswWithOldActivity activity = Robolectric.buildActivity(ResetPswWithOldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPswWithOldActivity.class)).setup().get();

        fill(activity, Courier.PASSWORD, "newpass1", "newpass2");
        // The mismatch is caught without a request, so idling the main looper is enough for its
        // toast to show.
        idleMain();
        assertTrue(ShadowToast.showedToast("新密码和确认密码不一致"));

        fill(activity, "not-the-old-one", "newpass1", "newpass1");
        await("the refusal", () -> ShadowToast.showedToast("原密码错误"));
        // The refused attempt leaves the server's password unchanged and the screen open, so the
        // same activity can be used for the next attempt.
        assertEquals(Courier.PASSWORD, server.getAccount(Courier.PHONE).password);
        assertFalse(activity.isFinishing());

        fill(activity, Courier.PASSWORD, "newpass1", "newpass1");
        await("the change", () -> ShadowToast.showedToast("密码修改成功，请重新登录"));
        idleMain();

        // Two ChangePassword records are expected, the refused one and the accepted one, because
        // the mismatched attempt never reached the server.
        assertEquals(2, server.getRecords("User/ChangePassword").size());
        assertEquals("newpass1", server.getAccount(Courier.PHONE).password);
        assertEquals(LoginActivity.class.getName(), started(activity));
        // Logging in again starts from no saved user, because the stored user info is cleared.
        assertNull(UserInfoStore.getUserInfo());
        assertTrue(activity.isFinishing());
    }
}
