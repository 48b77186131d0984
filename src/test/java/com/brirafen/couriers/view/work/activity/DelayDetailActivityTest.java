/*
 * Tests the delivery-record screen for one order and its hand-off to the camera replay. An order
 * on the backend stub gets two loop-log records, one with a video and one without. The screen
 * opens with the order ids, the company id and a one-camera device list. The test waits for both
 * rows, checks the GetLoopLog request and lays the list out to read row views. It then taps the
 * first row's play icon, confirms in the camera picker and reads the DHCameraInfo passed to
 * PlayDeviceMonitorActivity.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.view.HomeSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.DHCameraInfo;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.view.work.PlayDeviceMonitorActivity;
import com.brirafen.couriers.widget.dialog.SelectDeviceMonitorDialogV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** The delivery records of an order (and the way into the locker camera's replay), from DelayDetailActivity as DispatchInfoActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class DelayDetailActivityTest {
    private BackendStub server;
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds one loop-log entry; ShowVideo decides whether its row shows the play icon, which the
     * GONE icon on the second row checks.
     */
    private static Map<String, Object> record(String time, String remark, boolean video) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("AccountMobile", "13800000001");
        record.put("Remark", remark);
        record.put("ShowVideo", video);
        record.put("SubmitServerTime", time);
        return record;
    }

    @Test
    public void recordsAreListedAndARecordOffersTheLockerCameras() throws Exception {
        Map<String, Object> order = HomeSession.order(server, courier, "601", "Waiting");
        // The video record comes first, so it becomes row 0, and its time becomes the replay's
        // begin time.
        order.put("LoopLog", Arrays.asList(record("2026-12-15 09:00:00", "投递入柜", true), record("2026-12-15 10:00:00", "短信已发送", false)));
        // With a single camera, confirming the picker right away lands on DEV1.
        ArrayList<DHCameraInfo> cameras = new ArrayList<>(Arrays.asList(new DHCameraInfo("1", "柜前", "DEV1", null, null, null)));
        // showVideo true allows the play icons; SendOrderId 601 and OrderId SF601 feed both the
        // request and the replay intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayDetailActivity.class)
                .putExtra("StationId", courier.stationId).putExtra("SendOrderId", "601").putExtra("OrderId", "SF601")
                .putExtra("showVideo", true).putExtra("ExpressCompanyId", 3).putExtra("DeviceList", cameras);
        DelayDetailActivity activity = Robolectric.buildActivity(DelayDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rl_delay);

        await("the records", () -> list.getAdapter().getItemCount() == 2);
        BackendStub.Record asked = server.getRecords("SendOrder/GetLoopLog").get(0);
        // The OrderId extra is sent as ExpressNo, and the company id is sent as a string.
        assertEquals("SF601", asked.params.get("ExpressNo"));
        assertEquals("3", asked.params.get("ExpressCompanyId"));
        // A height of 4000 px lays out both rows, so getChildAt(1) exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals("投递入柜", ((TextView) list.getChildAt(0).findViewById(R.id.state_detail)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivVideoPlay).getVisibility());

        list.getChildAt(0).findViewById(R.id.ivVideoPlay).performClick();
        // The predicate d -> true accepts any showing picker of this class.
        SelectDeviceMonitorDialogV2 cameraPicker = shownDialog(SelectDeviceMonitorDialogV2.class, d -> true);
        cameraPicker.findViewById(R.id.btnCommonBottomSheetPositive).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDeviceMonitorActivity.class.getName(), play.getComponent().getClassName());
        // The chosen camera carries the record's time and the order id in addition to its device
        // id.
        DHCameraInfo chosen = (DHCameraInfo) play.getSerializableExtra("data");
        assertEquals("DEV1", chosen.getDeviceId());
        assertEquals("2026-12-15 09:00:00", chosen.getBeginTime());
        assertEquals("601", chosen.getSendOrderId());
    }
}
