package com.brirafen.couriers.view.work.activity.shelf;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** Put parcels on a smart shelf, from WarehouseIntoActivity as BoxLoginResultActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseIntoActivityTest {
    private static final String WAYBILL = "YT1234567890123";
    private static final String RECEIVER = "13912345678";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        Map<String, Object> sent = new HashMap<>(); // a parcel on its way, known to the backend
        sent.put("ExpressNo", WAYBILL);
        sent.put("ExpressCompanyId", "3");
        sent.put("ExpressCompanyName", "圆通速递");
        sent.put("ReceiverMobile", RECEIVER);
        sent.put("Status", "InTransit");
        server.addOrder(sent);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theScannedSlotLightsAndTheParcelIsShelvedThere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarehouseIntoActivity.class)
                .putExtra("targetStationId", "100").putExtra("deviceSn", "SN3801");
        WarehouseIntoActivity activity = Robolectric.buildActivity(WarehouseIntoActivity.class, intent).setup().get();

        // the camera's OCR reads the shelf label: the slot lights and the shelf box shows it
        activity.onResultReceived("A1-02", null, null);
        await("the slot lit", () -> !server.getRecords("Station/OpenSmartShelf").isEmpty());
        assertEquals("A1-02", server.getRecords("Station/OpenSmartShelf").get(0).params.get("ShelfNo"));
        assertEquals("A1-02", text(activity, R.id.etShelfNumber));

        // then the waybill: the backend names its company and receiver, and the parcel waits in the list
        activity.onResultReceived(WAYBILL, null, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await("the parcel listed", () -> list.getAdapter().getItemCount() == 1);

        // finishing puts it on the shelf slot at the backend
        activity.findViewById(R.id.btn_open_finish).performClick();
        Dialog end = ShadowDialog.getLatestDialog();
        end.findViewById(R.id.dialog_msg_enter).performClick();
        await("the parcel shelved", () -> !server.getRecords("V2/SendOrder/ExpressIn").isEmpty());
        Map<String, Object> in = server.getRecords("V2/SendOrder/ExpressIn").get(0).params;
        assertEquals("A1-02", in.get("ShelfNo"));
        assertEquals(WAYBILL, in.get("ExpressNo"));
        assertEquals(RECEIVER, in.get("ReceiverMobile"));
        assertEquals("3", in.get("ExpressCompanyId"));
        await("the screen closed", activity::isFinishing);
    }
}
