package com.brirafen.couriers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.entrance.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Test helper: a courier logged in through the login screen against the backend stand-in. */
public final class Courier {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abcd1234";

    private Courier() {
    }

    /** Starts the stand-in, adds a courier account and logs it in as LoginActivityTest does. */
    public static BackendStub logIn() throws Exception {
        BackendStub server = BackendStub.startForApp();
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        logInAs(server, PHONE);
        return server;
    }

    /** Adds the courier to a running stand-in and logs it in; the permissions the work screens ask for are granted. */
    public static BackendStub.Account logIn(BackendStub server) throws InterruptedException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS");
        logInAs(server, PHONE);
        return server.getAccount(PHONE);
    }

    /** Adds a courier account with this phone and logs it in through the login screen. */
    public static void logInAs(BackendStub server, String phone) throws InterruptedException {
        UserInfoStore.clear(); // as a log-out leaves it
        if (server.getAccount(phone) == null) {
            server.addAccount(phone, PASSWORD, 30);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pushMessageType", 0);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edit_text)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        if (!login.findViewById(R.id.iv_accept_condition).isSelected()) {
            login.findViewById(R.id.cb_accept_condition).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        await("login", () -> shadowOf(login).peekNextStartedActivity() != null && UserInfoStore.getUserInfo() != null
                && phone.equals(UserInfoStore.getUserInfo().getAccountMobile()));
        shadowOf(login).getNextStartedActivity();
        controller.pause().stop().destroy(); // the login screen finishes once the main screen is started
        MyApplication.getInstance().getUserInfo(); // the main screen reads the stored user as it opens
    }

    /** The device's GPS reports this place, as the nearby-locker screens ask for it. */
    public static void locateAt(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    /** Runs what is due on the main looper and lets one frame pass, so views get laid out. */
    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Answers come back on io threads and are handed to the main looper. */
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

    /** The text shown by the TextView with this id on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text shown by the TextView with this id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
