/*
 * Drives the express-entry screen under Robolectric, against a BackendStub that gets company id 3
 * and lists it among the logged-in courier's companies, so the screen shows it selected. Parcels
 * join a pending list, either from the form or from PackageInScanActivity's result. The start_up
 * button shows the pending count and uploads the list in a SendOrder/CourierEnter request. The
 * tests check what stays pending after an upload, a refusal, leaving the screen and a scanner
 * broadcast.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.baishiscan.PackageInScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * Express entry: its menu entry (key 1) is hidden; CourierFragment opens the screen with a plain
 * intent. The courier's company comes preselected, parcels are entered and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierPackageComeActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = Courier.logIn();
        // Company 3 is both listed on the backend and added to the courier's account, and
        // openWithMyCompany waits to see it selected.
        Map<String, Object> sf = new LinkedHashMap<>();
        sf.put("ExpressId", "3");
        sf.put("ExpressName", "顺丰");
        server.expressCompanies.add(sf);
        server.getAccount(Courier.PHONE).companyIds.add("3");
    }

    /** Opens the entry screen and waits for it to show the courier's company. */
    private static CourierPackageComeActivity openWithMyCompany() throws Exception {
        CourierPackageComeActivity activity = Robolectric.buildActivity(CourierPackageComeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierPackageComeActivity.class)).setup().get();
        // Waiting on the company label makes sure the company request has answered before any
        // parcel is entered.
        await("my company", () -> "顺丰".equals(text(activity, R.id.tv_select_com)));
        return activity;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void enteredParcelsAreUploaded() throws Exception {
        CourierPackageComeActivity activity = openWithMyCompany();

        ((EditText) activity.findViewById(R.id.et_express_no)).setText("SF1234567890");
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("13900000000");
        // Insert adds the parcel to the pending list and empties the waybill field for the next
        // one.
        activity.findViewById(R.id.btn_insert).performClick();
        assertEquals("", text(activity, R.id.et_express_no));

        // one more from the scan screen: the scanner reads the waybill and the phone, the courier saves it on leaving
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // The scan button starts the scan screen only after the camera permission above has been
        // granted; the wait catches that start.
        activity.findViewById(R.id.btn_start_ocr).performClick();
        await("the scan screen", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent scanning = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        PackageInScanActivity scan = Robolectric.buildActivity(PackageInScanActivity.class, scanning).setup().get();
        await("the company", () -> "顺丰".equals(text(scan, R.id.tv_express_name)));
        // Feeds a recognised waybill and phone the way the scanner would report them.
        scan.onBarcodeRecognized("SF2234567890", "13900000002", null);
        scan.findViewById(R.id.btn_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick(); // save
        await("the scan screen closed", scan::isFinishing);
        // The result is handed back by hand because the two activities were built separately; with
        // it the pending count reads 2.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(scanning, org.robolectric.Shadows.shadowOf(scan).getResultCode(), null);
        assertEquals(activity.getString(R.string.upload_commit, 2), text(activity, R.id.start_up));

        activity.findViewById(R.id.start_up).performClick();
        await("the upload", () -> ShadowToast.showedToast(activity.getString(R.string.upload_success)));

        // One request carries both the typed parcel and the scanned one, and the count drops to 0
        // afterwards.
        List<BackendStub.Record> sent = server.getRecords("SendOrder/CourierEnter");
        assertEquals(1, sent.size());
        assertTrue(String.valueOf(sent.get(0).params.get("Data")).contains("SF1234567890"));
        assertTrue(String.valueOf(sent.get(0).params.get("Data")).contains("13900000000"));
        assertTrue(String.valueOf(sent.get(0).params.get("Data")).contains("SF2234567890"));
        assertEquals(activity.getString(R.string.upload_commit, 0), text(activity, R.id.start_up));
    }

    @Test
    public void refusedUploadKeepsTheParcelForTheNextTry() throws Exception {
        CourierPackageComeActivity activity = openWithMyCompany();
        ((EditText) activity.findViewById(R.id.et_express_no)).setText("SF1234567890");
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("13900000000");

        server.enterRefusal = "系统繁忙"; // the server answers but does not take the parcels
        activity.findViewById(R.id.start_up).performClick();
        // The refused upload must keep the parcel pending, which the second request below proves.
        await("the refusal", () -> ShadowToast.showedToast(activity.getString(R.string.upload_fail)));

        server.enterRefusal = null; // the courier tries again
        activity.findViewById(R.id.start_up).performClick();
        // Either toast ends the wait, but the second request must still carry the parcel kept from
        // the refused upload.
        await("the retry", () -> ShadowToast.showedToast(activity.getString(R.string.upload_success))
                || ShadowToast.showedToast(activity.getString(R.string.no_data_to_upload)));
        List<BackendStub.Record> sent = server.getRecords("SendOrder/CourierEnter");
        assertEquals(2, sent.size());
        assertTrue(String.valueOf(sent.get(1).params.get("Data")).contains("SF1234567890"));
    }

    @Test
    public void leavingWithoutUploadClosesTheScreenAndKeepsTheEntry() throws Exception {
        CourierPackageComeActivity activity = openWithMyCompany();
        ((EditText) activity.findViewById(R.id.et_express_no)).setText("SF1234567890");
        ((EditText) activity.findViewById(R.id.et_phone_no)).setText("13900000000"); // a whole number enters it
        // The count reads 1 without pressing insert, because the whole phone number already
        // entered the parcel.
        assertEquals(activity.getString(R.string.upload_commit, 1), text(activity, R.id.start_up));

        // back asks whether to upload first; the courier says no and the screen closes
        activity.findViewById(R.id.iv_back).performClick();
        // The latest dialog is the upload prompt raised by back; its cancel button, labelled with
        // the not-upload text, closes the screen without uploading.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.not_upload), ((TextView) prompt.findViewById(R.id.dialog_msg_cancel)).getText().toString());
        prompt.findViewById(R.id.dialog_msg_cancel).performClick();
        assertTrue("the screen stayed open", activity.isFinishing());
        assertTrue(server.getRecords("SendOrder/CourierEnter").isEmpty());

        // the entry waits for the next visit
        CourierPackageComeActivity again = Robolectric.buildActivity(CourierPackageComeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourierPackageComeActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.upload_commit, 1), text(again, R.id.start_up));
    }

    /** The PDA scanner reads the phone but no waybill while another number is in the field: the phone is kept. */
    @Test
    public void aPhoneScannedWithoutAWaybillIsKept() throws Exception {
        CourierPackageComeActivity activity = openWithMyCompany();
        ((EditText) activity.findViewById(R.id.et_express_no)).setText("SF1234567890");

        // A scan broadcast with an empty barcode and a phone number; the phone field takes the
        // number.
        activity.sendBroadcast(new Intent("com.brirafen.SCAN").putExtra("barcode", "").putExtra("phoneNum", "13900000002"));
        // The broadcast is handled on the main looper, so it must idle before the field is read.
        Courier.idleMain();
        assertEquals("13900000002", text(activity, R.id.et_phone_no));
    }
}
