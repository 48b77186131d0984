package com.brirafen.couriers.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.entrance.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Test support for the home jobs: a courier logged in on LoginActivity, the main screen, waiting for answers. */
public final class HomeSession {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abcd1234";

    private HomeSession() {
    }

    /** Adds the courier to the stand-in and logs in on LoginActivity as the user does; the user is then stored. */
    public static BackendStub.Account logIn(BackendStub server) throws InterruptedException {
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS");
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

    /** The main screen as LoginActivity opens it. */
    public static CourierMainActivity openMain() {
        return Robolectric.buildActivity(CourierMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierMainActivity.class)).setup().get();
    }

    /** Opens the activity another screen started, with the intent it used. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent next, Class<T> type) {
        assertNotNull("a screen was started", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getName() + " but " + next.getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** An order the stand-in holds for the courier, in the fields of DispatchOrderBean. */
    public static Map<String, Object> order(BackendStub server, BackendStub.Account courier, String id, String status) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("AccountId", courier.accountId);
        order.put("SendOrderId", id);
        order.put("ExpressNo", "SF" + id);
        order.put("ReceiverMobile", "137" + String.format("%08d", Long.parseLong(id)));
        order.put("Status", status);
        order.put("StatusCn", status);
        order.put("SmartBoxSn", "SN100");
        order.put("CellId", "C" + id);
        order.put("StationId", courier.stationId);
        order.put("ExpressCompanyId", 3);
        server.addOrder(order);
        return order;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T shownDialog(Class<T> type, Predicate<T> which) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing() && which.test((T) dialog)) {
                return (T) dialog;
            }
        }
        return null;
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
}
