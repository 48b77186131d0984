/*
 * Drives DeliverConfirmPdaActivity under Robolectric against a BackendStub that is started and
 * logged into before each test and stopped after it. The activity is opened with two cells in the
 * order the locker view passes them. The single test then walks one parcel through the screen: the
 * unlock request on start, and the order that goes out once waybill and phone are filled in. Next,
 * the 31-second idle lets the cancel window lapse. Last, the finish dialog's confirmation closes
 * the screen with result code 101, the delivered count and the desk letter.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Batch delivery, from DeliverConfirmPdaActivity as SmartBoxView's MultiDividerVHandler opens it. */
@RunWith(RobolectricTestRunner.class)
public class DeliverConfirmPdaActivityTest {
    /**
     * Fresh per test; it records each request by path, and the test reads these back with
     * getRecords to check what the activity sent.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        // The courier is logged in against this stub before any activity is built, so the screen's
        // requests reach the same server the test inspects.
        Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A cell as the server's open-desk answer lists it. */
    private static MQTTServiceBox cell(int id, String code) {
        // Gson fills the cell from its serialized field names; CellSn is the id as text and
        // SubsidiaryCode is always "B", which the finish check expects back as nowdeskno. For
        // example, cell(7, "B01") gives CellId 7, CellSn "7" and box code "B01".
        return new Gson().fromJson("{\"CellId\":" + id + ",\"CellSn\":\"" + id + "\",\"SubsidiaryCode\":\"B\","
                + "\"SubsidiaryBoxCode\":\"" + code + "\",\"CellType\":2}", MQTTServiceBox.class);
    }

    /** The intent MultiDividerVHandler builds from the desk's opened cells. */
    private static DeliverConfirmPdaActivity open() {
        // Order matters: the first scanned parcel is expected in the head of this list, cell 7
        // with box code B01.
        ArrayList<MQTTServiceBox> cells = new ArrayList<>(List.of(cell(7, "B01"), cell(8, "B02")));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("openBoxList", cells);
        // The extra and bundle key names must match the ones the activity looks up, so renaming
        // either side breaks the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverConfirmPdaActivity.class)
                .putExtra("boxBundle", bundle).putExtra("mainDeviceSn", "SN4001").putExtra("mainDeviceId", "11")
                .putExtra("mainDeviceName", "A柜").putExtra("targetStationId", "100").putExtra("hasNextDesk", 1);
        // setup() takes the activity through create, start, resume and visible, so its start-up
        // requests are already under way when it is returned.
        return Robolectric.buildActivity(DeliverConfirmPdaActivity.class, intent).setup().get();
    }

    private static MessageDialog shownMessage() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in getShownDialogs, so only one still showing counts; null
            // means none is up.
            if (dialog instanceof MessageDialog && dialog.isShowing()) {
                return (MessageDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void scannedParcelGoesIntoTheNextOpenCellAndIsConfirmed() throws Exception {
        DeliverConfirmPdaActivity activity = open();
        // The counter ending in "2" means both cells from open() were reported as opened.
        await("the cells to unlock", () -> activity.findViewById(R.id.ll_input_page).getVisibility() == View.VISIBLE
                && text(activity.getWindow().getDecorView(), R.id.tv_open_box_count).endsWith("2"));
        // One unlock request covers the whole batch, not one per cell.
        assertEquals(1, server.getRecords("V2/SendOrder/BatchExpressInUnLockCell").size());

        // the courier scans the waybill, then types the receiver's phone: the order goes out by itself
        ((EditText) activity.findViewById(R.id.et_input_no)).setText("YT1234567890");
        // Focus moves to the phone field before its text is set, as after a scan; no button is
        // pressed, so the order must be triggered by the input itself.
        activity.findViewById(R.id.et_input_phone).requestFocus();
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13912345678");
        await("the order", () -> activity.findViewById(R.id.ll_wait_page).getVisibility() == View.VISIBLE);

        List<BackendStub.Record> orders = server.getRecords("V2/SendOrder/BatchExpressGenerateOrder");
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0).params;
        assertEquals("YT1234567890", order.get("ExpressNo"));
        assertEquals("13912345678", order.get("RecvPhone"));
        assertEquals("SN4001", order.get("SmartBoxSn"));
        // CellId is compared as the string "7" even though cell() gave it as a number, because the
        // params hold what was sent.
        assertEquals("7", order.get("CellId"));
        assertEquals("B01", order.get("SubsidiaryBoxCode"));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_box_number).startsWith("B01"));

        // the cancel window runs out: the parcel is confirmed and the next one can be scanned
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_page).getVisibility());
        // The open-cell counter drops from 2 to 1 once one cell holds a parcel.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_open_box_count).endsWith("1"));

        // finishing the desk reports the count back to the locker view
        activity.findViewById(R.id.btn_open_finish).performClick();
        // Lets the click's posted work run before the dialog is searched for.
        idleMain();
        MessageDialog exit = shownMessage();
        assertTrue(text(exit.getWindow().getDecorView(), R.id.dialog_msg_content).endsWith("1"));
        exit.findViewById(R.id.dialog_msg_enter).performClick();
        await("the screen to close", () -> {
            // Each poll advances the looper by 500 ms, so a delayed finish gets its turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return activity.isFinishing();
        });
        // 101 is the result code the locker view expects, with the count of delivered parcels and
        // the desk letter from the cells.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("deliver_count", 0));
        assertEquals("B", shadowOf(activity).getResultIntent().getStringExtra("nowdeskno"));
    }
}
