/*
 * Tests the locker QR scan handler by calling onScanResult directly with text encrypted the way a
 * locker encodes it. It then checks what the activity starts, what it asks the backend stub, and
 * which message dialogs it shows. Before each test a fresh stub is started and logged into, and it
 * is stopped after. The JSON and comma-separated forms lead to a verification request and a
 * BoxLoginResultActivity intent. Expired or unreadable codes, and an account with balanceType 2,
 * end with a MessageDialog2 and nothing started.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.dialog.MessageDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import crypto.CipherUtils;
import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** Scan a locker's QR to start a session, from BoxLoginActivity as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class BoxLoginActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BoxLoginActivity open() {
        return Robolectric.buildActivity(BoxLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoxLoginActivity.class)).setup().get();
    }

    /** The locker shows its QR: its text encrypted with the app's locker key. */
    private static String lockerQr(String content) {
        return CipherUtils.encrypt("1234567890", content);
    }

    /**
     * Seconds since the epoch, the unit both code formats carry as the request time; the expiry
     * test subtracts 301 from it.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Returns the first MessageDialog2 still on screen, or null. The shadow's dialog list can hold
     * dialogs already dismissed, so isShowing filters them out.
     */
    private static MessageDialog2 shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MessageDialog2 && dialog.isShowing()) {
                return (MessageDialog2) dialog;
            }
        }
        return null;
    }

    @Test
    public void scanningAV4LockerOpensItsActionScreen() throws Exception {
        BoxLoginActivity activity = open();

        // JSON form with serial, request time, version, device type and a double flag; version 4
        // must come back as pageType 4 in the started intent.
        activity.onScanResult(lockerQr("{\"SmartBoxSn\":\"SN4001\",\"ReqTime\":" + now()
                + ",\"Version\":4,\"DeviceType\":\"2\",\"IsDouble\":\"false\"}"));
        // The hand-off waits on a server check, so the test polls. peek leaves the intent queued
        // for getNextStartedActivity to take below.
        await("the action screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxLoginResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN4001", next.getStringExtra("result_string"));
        assertEquals(4, next.getIntExtra("pageType", 0));
        List<BackendStub.Record> checks = server.getRecords("User/VerificationAvailable");
        assertEquals(1, checks.size());
        assertEquals("SN4001", checks.get(0).params.get("DeviceSn"));
        assertEquals("30", checks.get(0).params.get("AccountType"));
        // The scan screen finishes itself once it hands off to the action screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commaCodeGivesThePageTypeOfItsVersion() throws Exception {
        BoxLoginActivity activity = open();

        // Comma form in the order serial, time, version, double flag. Version 3 must give pageType
        // 3 and be sent as DeviceType 3.
        activity.onScanResult(lockerQr("SN3001," + now() + ",3,false"));
        await("the action screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("pageType", 0));
        assertEquals("3", server.getRecords("User/VerificationAvailable").get(0).params.get("DeviceType"));
    }

    @Test
    public void expiredOrUnreadableCodesAreRefusedWithoutAsking() throws Exception {
        BoxLoginActivity activity = open();

        // A code 301 seconds old must be refused as expired, for example ReqTime 699 when now is
        // 1000, without any request.
        activity.onScanResult(lockerQr("SN4001," + (now() - 301) + ",4,false"));
        // No request is involved, so running main-thread work is enough for the dialog to appear,
        // with no polling.
        Courier.idleMain();
        MessageDialog2 dialog = shownMessage();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.qr_code_expired),
                ((TextView) dialog.findViewById(R.id.dialog_msg_content)).getText().toString());
        // Dismissed so the next check can only find a dialog raised by the second, unreadable
        // scan.
        dialog.dismiss();

        activity.onScanResult("not a locker code");
        Courier.idleMain();
        assertNotNull(shownMessage());

        // A short pause gives any stray verification request time to reach the stub before
        // asserting that none arrived.
        Thread.sleep(200);
        assertTrue(server.getRecords("User/VerificationAvailable").isEmpty());
        assertEquals(null, Courier.started(activity));
    }

    @Test
    public void aCourierWithoutBalanceIsShownTheServersTip() throws Exception {
        // The test expects balanceType 2 on the stub account to make verification refuse with a
        // tip, which the activity must show while starting nothing.
        server.getAccount(Courier.PHONE).balanceType = 2;
        BoxLoginActivity activity = open();

        activity.onScanResult(lockerQr("SN4001," + now() + ",4,false"));
        await("the refusal", () -> shownMessage() != null);

        assertEquals(null, Courier.started(activity));
    }
}
