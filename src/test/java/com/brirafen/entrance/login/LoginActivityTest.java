/*
 * Drives LoginActivity against a BackendStub whose accounts are added per test with a phone, a
 * password and an account type; the stub's request records show what the screen sent. The helpers
 * fill both fields, tick the privacy terms if they are not already ticked, and press login.
 * started() consumes the next started intent and returns its class name. Tests cover a normal
 * login that stores the user and opens the main screen, and the forced-reset dialog with each of
 * its two buttons. They also cover refused account types 20 and 21, a server error message, form
 * checks that stop the request, and the remember option carried into the next screen.
 */
package com.brirafen.entrance.login;

import static com.brirafen.couriers.Courier.PASSWORD;
import static com.brirafen.couriers.Courier.PHONE;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.user.ResetPswWithPhoneActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * Logging in and the forced password reset, from LoginActivity as LaunchActivity opens it,
 * against the backend stand-in; plus the rules the login rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.startForApp();
        UserInfoStore.clear(); // the user database outlives a test: start with nobody logged in
        // INTERNET is granted to the application before each test, ahead of any login request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** As LaunchActivity opens it: with the push message type the app was started with. */
    private static LoginActivity open() {
        // pushMessageType 0 is passed as LaunchActivity does; the screen reads it on create.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("pushMessageType", 0);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types account and password and ticks the privacy terms, as the user does. */
    private static void fill(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The state is read from iv_accept_condition but the click goes to cb_accept_condition,
        // which toggles it, so it is clicked only when unticked; clicking unconditionally would
        // untick terms already accepted.
        if (!activity.findViewById(R.id.iv_accept_condition).isSelected()) {
            activity.findViewById(R.id.cb_accept_condition).performClick();
            idleMain();
        }
        assertTrue(activity.findViewById(R.id.iv_accept_condition).isSelected());
    }

    private static void logIn(LoginActivity activity, String phone, String password) {
        fill(activity, phone, password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    private static String started(LoginActivity activity) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns null;
        // waits use peekNextStartedActivity to leave it in place.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static ConfirmMessageDialog resetDialog() {
        // Dismissed dialogs stay in getShownDialogs, so only the one still showing is returned, or
        // null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmMessageDialog && dialog.isShowing()) {
                return (ConfirmMessageDialog) dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ log in

    @Test
    public void courierLogsInAndReachesTheMainScreen() throws Exception {
        // Type 30 is an account type that may log in; 20 and 21 are refused below.
        server.addAccount(PHONE, PASSWORD, 30);
        LoginActivity activity = open();

        logIn(activity, PHONE, PASSWORD);
        await("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(CourierMainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
        List<BackendStub.Record> logins = server.getRecords("User/Login");
        assertEquals(1, logins.size());
        assertEquals(PHONE, logins.get(0).params.get("Phone"));
        // The password must reach the server in some form other than the typed text.
        assertNotEquals("the password is not sent in clear", PASSWORD, logins.get(0).params.get("Password"));
        UserInfo stored = UserInfoStore.getUserInfo();
        assertNotNull(stored);
        assertEquals(PHONE, stored.getAccountMobile());
        // The stored token must be the one the stub issued at login.
        assertEquals(server.getAccount(PHONE).token, stored.getToken());
    }

    // ------------------------------------------------------------------ forced password reset

    @Test
    public void forcedResetContinueRefreshesValidityAndGoesOn() throws Exception {
        // addAccount returns the new account, so forceReset can be set on it in the same
        // statement.
        server.addAccount(PHONE, PASSWORD, 30).forceReset = true;
        LoginActivity activity = open();

        logIn(activity, PHONE, PASSWORD);
        await("the reset dialog", () -> resetDialog() != null);
        ConfirmMessageDialog dialog = resetDialog();
        assertEquals(activity.getString(R.string.this_account_need_to_reset_pwd), text(dialog, R.id.dialog_msg_content));
        assertEquals(activity.getString(R.string.force_to_reset_pwd), text(dialog, R.id.dialog_msg_enter));
        assertEquals("继续登录", text(dialog, R.id.dialog_msg_cancel));
        // The user is stored only after a dialog button is chosen, not on the login answer.
        assertNull("nothing stored before the choice", UserInfoStore.getUserInfo());

        // The cancel button is the "continue logging in" choice.
        dialog.findViewById(R.id.dialog_msg_cancel).performClick();
        await("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(CourierMainActivity.class.getName(), started(activity));
        List<BackendStub.Record> refresh = server.getRecords("User/RefreshPasswordValidity");
        assertEquals(1, refresh.size());
        // The refresh call already carries the login token as a Bearer header, though the user is
        // not yet stored.
        assertEquals("Bearer " + server.getAccount(PHONE).token, refresh.get(0).authorization);
        assertFalse(server.getAccount(PHONE).forceReset);
        assertNotNull(UserInfoStore.getUserInfo());
    }

    @Test
    public void forcedResetResetOpensResetScreen() throws Exception {
        server.addAccount(PHONE, PASSWORD, 30).forceReset = true;
        LoginActivity activity = open();

        logIn(activity, PHONE, PASSWORD);
        await("the reset dialog", () -> resetDialog() != null);
        resetDialog().findViewById(R.id.dialog_msg_enter).performClick();
        idleMain();

        assertEquals(ResetPswWithPhoneActivity.class.getName(), started(activity));
        // Choosing reset sends no refresh and stores no user.
        assertTrue(server.getRecords("User/RefreshPasswordValidity").isEmpty());
        assertNull(UserInfoStore.getUserInfo());
    }

    // ------------------------------------------------------------------ the rules of the login

    @Test
    public void accountTypes20And21AreRefused() throws Exception {
        for (int type : new int[]{20, 21}) {
            // Gives distinct phones per type: 20 yields 13900000000 and 21 yields 13900000001.
            String phone = "1390000000" + (type - 20);
            server.addAccount(phone, PASSWORD, type);
            LoginActivity activity = open();
            // Toasts from the previous loop are cleared, so the refusal check sees only this
            // attempt.
            ShadowToast.reset();

            logIn(activity, phone, PASSWORD);
            await("the refusal", () -> ShadowToast.showedToast("该账号无权限登录"));

            assertNull("type " + type + " does not get in", started(activity));
            assertNull(UserInfoStore.getUserInfo());
        }
        // Both logins reached the server, so the refusal comes after the server's answer, not
        // before sending.
        assertEquals(2, server.getRecords("User/Login").size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addAccount(PHONE, PASSWORD, 30);
        LoginActivity activity = open();
        ShadowToast.reset();

        logIn(activity, PHONE, "wrong-password");
        await("the server's message", () -> ShadowToast.showedToast("账号或密码错误"));

        assertNull(started(activity));
        assertNull(UserInfoStore.getUserInfo());
    }

    @Test
    public void inputThatFailsTheFormChecksIsNotSent() throws Exception {
        server.addAccount(PHONE, PASSWORD, 30);
        LoginActivity activity = open();

        // privacy terms not ticked
        ((EditText) activity.findViewById(R.id.edit_text)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        // Login is pressed with the terms still unticked, which must stop at the privacy toast.
        activity.findViewById(R.id.tv_login).performClick();
        idleMain();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.tip_privacy)));

        // a 10-digit account, a 3-character password
        logIn(activity, "1380000000", PASSWORD);
        idleMain();
        logIn(activity, PHONE, "abc");
        idleMain();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.pwd_is_invalid)));

        // Gives any stray background request 200 ms to reach the stub before asserting that none
        // did.
        Thread.sleep(200);
        assertTrue(server.getRecords("User/Login").isEmpty());
        assertNull(started(activity));
    }

    @Test
    public void rememberKeepsAccountAndPasswordForTheNextStart() throws Exception {
        server.addAccount(PHONE, PASSWORD, 30);
        LoginActivity first = open();
        // Remember is toggled on before login so the values are saved with it.
        first.findViewById(R.id.rl_choose_remember).performClick();
        assertTrue(first.findViewById(R.id.iv_remember).isSelected());
        logIn(first, PHONE, PASSWORD);
        await("the main screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        // The started intent is consumed so it does not linger; its value is not needed.
        started(first);

        // A second screen reads what the first one saved, with both fields, remember and the terms
        // restored.
        LoginActivity next = open();

        assertEquals(PHONE, ((EditText) next.findViewById(R.id.edit_text)).getText().toString());
        assertEquals(PASSWORD, ((EditText) next.findViewById(R.id.et_password)).getText().toString());
        assertTrue(next.findViewById(R.id.iv_remember).isSelected());
        assertTrue(next.findViewById(R.id.iv_accept_condition).isSelected());
    }
}
