package com.brirafen.couriers.view.work.activity.smartInfo;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.weight.BoxSize;
import com.brirafen.couriers.weight.DyDeskBoxView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import stubs.backend.BackendStub;

/** Job 34: visual delivery, from SmartBoxViewActivity as BoxLoginResultActivity opens it for a v4 locker. */
@RunWith(RobolectricTestRunner.class)
public class SmartBoxViewActivityTest {
    private BackendStub server;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // one desk of two cells: cell 7 is free, cell 8 holds a parcel
        server.lockers.put("SN4001", new Gson().fromJson("{\"CustomerSN\":\"A柜\",\"MainDeviceId\":\"11\",\"StationId\":\"100\","
                + "\"CellDetail\":[{\"SubsidiaryCode\":1,\"DeviceId\":\"11\",\"BoxCellOne\":["
                + "{\"CellId\":\"7\",\"CellSN\":\"1\",\"SubsidiaryCode\":\"1\",\"SubsidiaryBoxCode\":\"1\",\"CellTypeId\":\"2\",\"CellHeightRate\":2,\"IsScreen\":0},"
                + "{\"CellId\":\"8\",\"CellSN\":\"2\",\"SubsidiaryCode\":\"1\",\"SubsidiaryBoxCode\":\"2\",\"CellTypeId\":\"2\",\"CellHeightRate\":2,\"IsScreen\":0}]}]}",
                Map.class));
        Map<String, Object> parcel = new java.util.HashMap<>();
        parcel.put("SmartBoxSn", "SN4001");
        parcel.put("CellId", "8");
        parcel.put("Status", "Waiting");
        server.addOrder(parcel);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the cell numbered boxNo on the desk picture. */
    private static void tapCell(DyDeskBoxView desk, int boxNo) {
        for (BoxSize cell : desk.getBoxList()) {
            if (cell.getBoxNo() == boxNo) {
                tap(desk, (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f);
                return; // the tap redraws the desk and its cell list
            }
        }
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the double-tap wait
    }

    @Test
    public void tappingAFreeCellOpensTheDeliveryScreenForIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartBoxViewActivity.class).putExtra("boxType", 4)
                .putExtra("ocrType", 1).putExtra("boxStationId", "100").putExtra("result_string", "SN4001");
        SmartBoxViewActivity activity = Robolectric.buildActivity(SmartBoxViewActivity.class, intent).setup().get();
        RecyclerView desks = activity.findViewById(R.id.recyclerView);
        await("the locker's desks", () -> desks.getChildCount() > 0);
        assertEquals("SN4001", server.getRecords("V2/SmartBox/GetSmartBoxCellDetail").get(0).params.get("DeviceGroupSN"));

        DyDeskBoxView desk = desks.getChildAt(0).findViewById(R.id.desk_show);
        assertEquals(2, desk.getBoxList().size());
        // the occupied cell cannot be picked: the button still asks for a cell
        tapCell(desk, 2);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        Courier.idleMain();
        assertTrue(server.getRecords("V2/SmartBox/GetCellPackageDetail").isEmpty());

        tapCell(desk, 1);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        await("the delivery screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("7", server.getRecords("V2/SmartBox/GetCellPackageDetail").get(0).params.get("CellId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("phone mode (the default setting)", SmartBoxPhoneDeliverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN4001", next.getStringExtra("deviceSn"));
        assertEquals("100", next.getStringExtra("boxStationId"));
        assertTrue(next.getStringExtra("deskBoxInfoTitle").contains("格口"));
    }
}
