package com.brirafen.couriers.view.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.entrance.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Test support for the locker jobs: a courier logged in through the login screen, and waiting for answers. */
public final class LockerSession {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abcd1234";

    private LockerSession() {
    }

    /** Adds the courier to the stand-in and logs in on LoginActivity as the user does. */
    public static BackendStub.Account logIn(BackendStub server) throws InterruptedException {
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BackendStub.Account account = server.addAccount(PHONE, PASSWORD, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pushMessageType", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        if (!login.findViewById(R.id.iv_accept_condition).isSelected()) {
            login.findViewById(R.id.cb_accept_condition).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        assertNotNull(UserInfoStore.getUserInfo());
        return account;
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer comes back on the io thread and is handed to the main looper. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        idleMain();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            idleMain();
        }
    }

    /** The class name of the next activity the screen started, or null. */
    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
