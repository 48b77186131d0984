/*
 * Static helpers shared by home-screen tests that run against a BackendStub. They open the main
 * screen, follow intents started by other screens after checking the target class, seed orders
 * into the stub, and find a dialog that is currently showing.
 */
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

/** Test support for the tests of the home: the main screen, the screens it starts, orders and dialogs. */
public final class HomeSession {
    private HomeSession() {
    }

    /** The main screen as LoginActivity opens it. */
    public static CourierMainActivity openMain() {
        // Built with a bare intent and no extras, so the screen starts only from what the stores
        // already hold.
        return Robolectric.buildActivity(CourierMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierMainActivity.class)).setup().get();
    }

    /** Opens the activity another screen started, with the intent it used. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent next, Class<T> type) {
        // Checks the started intent before building: a null intent or a different target class
        // fails the test with both class names, rather than building the wrong screen.
        assertNotNull("a screen was started", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getName() + " but " + next.getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** An order the stand-in holds for the courier, in the fields of DispatchOrderBean. */
    public static Map<String, Object> order(BackendStub server, BackendStub.Account courier, String id, String status) {
        // LinkedHashMap keeps the fields in insertion order. The id must parse as a long: "42"
        // gives ExpressNo "SF42", ReceiverMobile "13700000042" and CellId "C42". An id longer than
        // eight digits gives a longer number, and a non-numeric id throws NumberFormatException.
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
        // The order is registered with the stub and returned, so a test can read or change the
        // same map the stub serves.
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
}
