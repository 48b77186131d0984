/*
 * Drives the SMS password-reset screen under Robolectric, with a new BackendStub for each test.
 * Before each test, startServer clears stored user info and grants network permission. Each test
 * then seeds one account, builds the activity, types into its fields and clicks its buttons. It
 * waits with await or idleMain for toasts or for the screen to finish. One test goes from a wrong
 * code to the real code and ends with a changed password; the other shows that mismatched
 * passwords and a changed phone number are refused without any reset request reaching the server.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brirafen.courier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Reset a forgotten password by SMS, from the screen LoginActivity.gotoResetPassword opens. */
@RunWith(RobolectricTestRunner.class)
public class ResetPswWithPhoneActivityTest {
    /**
     * Both tests seed this number as the account and type it as the phone. The server ties the
     * code it issues to this number, which the second test relies on when it switches to another
     * number.
     */
    private static final String PHONE = "13800000006";
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test keeps recorded requests, accounts and issued codes from
        // carrying over between tests, and stopServer must stop it afterwards.
        server = BackendStub.startForApp();
        // Clearing stored user info means no user info is left over from an earlier test.
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The view found by id is cast to EditText, so the id must name an EditText in the activity's
     * layout or a ClassCastException follows.
     */
    private static void type(ResetPswWithPhoneActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeResetsThePassword() throws Exception {
        server.addAccount(PHONE, "old-pass", 30);
        ResetPswWithPhoneActivity activity = Robolectric.buildActivity(ResetPswWithPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPswWithPhoneActivity.class)).setup().get();

        type(activity, R.id.reset_psw_phone, PHONE);
        activity.findViewById(R.id.get_code).performClick();
        await("the code", () -> ShadowToast.showedToast("验证码已发送"));
        // The first recorded code request carries CheckCodeType "2", the type this screen sends
        // when it asks for a reset code.
        assertEquals("2", server.getRecords("User/GetCheckCode").get(0).params.get("CheckCodeType"));
        // Right after the code is sent, the countdown keeps the button disabled, so the test does
        // not click it again.
        assertFalse("the countdown holds the button", activity.findViewById(R.id.get_code).isEnabled());

        // a wrong code is refused by the server and the screen stays
        type(activity, R.id.reset_psw_code, "000000");
        type(activity, R.id.reset_psw_password_one, "new-pass");
        type(activity, R.id.reset_psw_password_two, "new-pass");
        // Both submissions reach User/ForgetPassword: this one with the wrong code and the later
        // one with the real code, which is why the count checked below is 2.
        activity.findViewById(R.id.btn_reset_password).performClick();
        await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(activity.isFinishing());

        // getCheckCode reads the code the server issued to PHONE; the null check catches a case
        // where no code was issued.
        String code = server.getCheckCode(PHONE);
        assertNotNull(code);
        type(activity, R.id.reset_psw_code, code);
        activity.findViewById(R.id.btn_reset_password).performClick();
        // The activity finishing is the sign that the reset succeeded; the success toast is
        // checked only after it.
        await("the reset", activity::isFinishing);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.password_modify_success)));
        assertEquals(2, server.getRecords("User/ForgetPassword").size());
        assertEquals("new-pass", server.getAccount(PHONE).password);
    }

    @Test
    public void mismatchedOrOtherPhoneIsNotSent() throws Exception {
        server.addAccount(PHONE, "old-pass", 30);
        ResetPswWithPhoneActivity activity = Robolectric.buildActivity(ResetPswWithPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPswWithPhoneActivity.class)).setup().get();
        type(activity, R.id.reset_psw_phone, PHONE);
        activity.findViewById(R.id.get_code).performClick();
        await("the code", () -> ShadowToast.showedToast("验证码已发送"));
        type(activity, R.id.reset_psw_code, server.getCheckCode(PHONE));
        type(activity, R.id.reset_psw_password_one, "new-pass");
        type(activity, R.id.reset_psw_password_two, "new-pasx");
        activity.findViewById(R.id.btn_reset_password).performClick();
        // idleMain runs queued main-thread work so the toast from the on-device check is shown
        // before the assertion; no await is needed because this case makes no server round-trip.
        idleMain();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.the_two_passwords_you_typed_do_not_match)));

        type(activity, R.id.reset_psw_password_two, "new-pass");
        type(activity, R.id.reset_psw_phone, "13800000007"); // not the phone the code went to
        activity.findViewById(R.id.btn_reset_password).performClick();
        idleMain();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.phone_number_is_invalid_two)));

        // The sleep gives any stray background request time to reach the server, so an empty
        // record list below means no request was sent, not that one had not arrived yet.
        Thread.sleep(200);
        assertTrue(server.getRecords("User/ForgetPassword").isEmpty());
        assertEquals("old-pass", server.getAccount(PHONE).password);
    }
}
