package com.brirafen.couriers.view.work.activity.smartInfo;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.SettingBean;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.bean.mqttbean.MQTTBaseParams;
import com.brirafen.couriers.service.impl.MqttFunctionService;
import com.brirafen.couriers.view.user.WebVideoActivity;
import com.brirafen.couriers.view.work.activity.CourierMQTTDeliverActivityTest;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.DeliverConfirmPhoneActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import stubs.backend.BackendStub;
import stubs.locker.MqttLockerStub;

/** Visual delivery, from SmartBoxViewActivity as BoxLoginResultActivity opens it for a v4 locker: two parcels
 *  go into two cells and are confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SmartBoxViewActivityTest {
    private BackendStub server;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // one desk of three cells: cells 7 and 9 are free, cell 8 holds a parcel
        server.lockers.put("SN4001", new Gson().fromJson("{\"CustomerSN\":\"A柜\",\"MainDeviceId\":\"11\",\"StationId\":\"100\",\"IsOpenBatchCabinet\":true,"
                + "\"CellDetail\":[{\"SubsidiaryCode\":1,\"DeviceId\":\"11\",\"BoxCellOne\":["
                + "{\"CellId\":\"7\",\"CellSN\":\"1\",\"SubsidiaryCode\":\"1\",\"SubsidiaryBoxCode\":\"1\",\"CellTypeId\":\"2\",\"CellHeightRate\":2,\"IsScreen\":0},"
                + "{\"CellId\":\"8\",\"CellSN\":\"2\",\"SubsidiaryCode\":\"1\",\"SubsidiaryBoxCode\":\"2\",\"CellTypeId\":\"2\",\"CellHeightRate\":2,\"IsScreen\":0},"
                + "{\"CellId\":\"9\",\"CellSN\":\"3\",\"SubsidiaryCode\":\"1\",\"SubsidiaryBoxCode\":\"3\",\"CellTypeId\":\"2\",\"CellHeightRate\":2,\"IsScreen\":0}]}]}",
                Map.class));
        Map<String, Object> parcel = new java.util.HashMap<>();
        parcel.put("SmartBoxSn", "SN4001");
        parcel.put("CellId", "8");
        parcel.put("Status", "Waiting");
        server.addOrder(parcel);
        Map<String, Object> company = new java.util.LinkedHashMap<>();
        company.put("ExpressId", "7");
        company.put("ExpressName", "顺丰速运");
        server.expressCompanies.add(company);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The locker picture as BoxLoginResultActivity opens it for the v4 locker SN4001, once its desks show. */
    private static SmartBoxViewActivity openLocker() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartBoxViewActivity.class).putExtra("boxType", 4)
                .putExtra("ocrType", 1).putExtra("boxStationId", "100").putExtra("result_string", "SN4001");
        SmartBoxViewActivity activity = Robolectric.buildActivity(SmartBoxViewActivity.class, intent).setup().get();
        RecyclerView desks = activity.findViewById(R.id.recyclerView);
        await("the locker's desks", () -> desks.getChildCount() > 0);
        return activity;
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

    /** On the delivery screen the tapped cell opened, the courier types the waybill and the phone. A waybill the server
     *  knows brings its company; for any other the courier picks the company in the dialog. */
    private static void deliver(SmartBoxViewActivity view, String waybill, String phone, boolean known) throws Exception {
        await("the delivery screen", () -> shadowOf(view).peekNextStartedActivity() != null);
        Intent next = shadowOf(view).getNextStartedActivity();
        boolean pad = SmartBoxPadDeliverActivity.class.getName().equals(next.getComponent().getClassName());
        Class<? extends Activity> kind = pad ? SmartBoxPadDeliverActivity.class : SmartBoxPhoneDeliverActivity.class;
        Activity screen = Robolectric.buildActivity(kind, next).setup().get();
        EditText phoneField = screen.findViewById(pad ? R.id.et_input_phone : R.id.et_phone_number);
        screen.findViewById(R.id.et_input_no).requestFocusFromTouch(); // the courier taps the field
        ((EditText) screen.findViewById(R.id.et_input_no)).setText(waybill);
        phoneField.requestFocusFromTouch(); // leaving the waybill looks it up
        if (known) {
            await("the company", () -> Courier.text(screen, R.id.tv_express_name).equals("顺丰速运"));
        }
        phoneField.setText(phone);
        ArrayList<View> ok = new ArrayList<>();
        await(known ? "the cell opened" : "the company list", () -> {
            if (!known && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return known ? screen.isFinishing() : !ok.isEmpty();
        });
        if (!known) {
            ok.get(0).performClick();
            await("the cell opened", screen::isFinishing);
        }
        shadowOf(view).receiveResult(next, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A parcel of company 7 on its way, known to the server. */
    private void addParcelOnItsWay(String waybill, String phone) {
        Map<String, Object> sent = new java.util.HashMap<>();
        sent.put("ExpressNo", waybill);
        sent.put("ReceiverMobile", phone);
        sent.put("ExpressCompanyId", "7");
        sent.put("ExpressCompanyName", "顺丰速运");
        sent.put("Status", "InTransit");
        server.addOrder(sent);
    }

    @Test
    public void tappingAFreeCellOpensTheDeliveryScreenForIt() throws Exception {
        for (String waybill : new String[]{"SF1234567890", "SF1234567891"}) { // parcels on their way, known to the server
            addParcelOnItsWay(waybill, waybill.endsWith("0") ? "13912345678" : "13912345679"); // the look-up fills the phone in too
        }
        SmartBoxViewActivity activity = openLocker();
        RecyclerView desks = activity.findViewById(R.id.recyclerView);
        assertEquals("SN4001", server.getRecords("V2/SmartBox/GetSmartBoxCellDetail").get(0).params.get("DeviceGroupSN"));

        DyDeskBoxView desk = desks.getChildAt(0).findViewById(R.id.desk_show);
        assertEquals(3, desk.getBoxList().size());
        // the occupied cell cannot be picked: the button still asks for a cell
        tapCell(desk, 2);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        Courier.idleMain();
        assertTrue(server.getRecords("V2/SmartBox/GetCellPackageDetail").isEmpty());

        tapCell(desk, 1);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        await("the delivery screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("7", server.getRecords("V2/SmartBox/GetCellPackageDetail").get(0).params.get("CellId"));
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals("phone mode (the default setting)", SmartBoxPhoneDeliverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SN4001", next.getStringExtra("deviceSn"));
        assertEquals("100", next.getStringExtra("boxStationId"));
        assertTrue(next.getStringExtra("deskBoxInfoTitle").contains("格口"));

        // the first parcel goes into cell 7; the next tap on the button confirms it and opens the next free cell, 9
        deliver(activity, "SF1234567890", "13912345678", true);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        deliver(activity, "SF1234567891", "13912345679", true);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        await("both confirmed", () -> server.getRecords("V2/SendOrder/ConfirmSend").size() == 2);

        Courier.idleMain();
        List<BackendStub.Record> sent = server.getRecords("V2/SendOrder/SendOrder");
        assertEquals("one order a parcel", 2, sent.size());
        assertEquals(2, server.getRecords("V2/SendOrder/ConfirmSend").size());
        assertEquals("one phone check a parcel", 2, server.getRecords("V2/SendOrder/ValidMobile").size());
        assertEquals("7", sent.get(0).params.get("CellId"));
        assertEquals("SF1234567890", sent.get(0).params.get("ExpressNo"));
        assertEquals("13912345678", sent.get(0).params.get("RecvPhone"));
        assertEquals("7", sent.get(0).params.get("ExpressId"));
        assertEquals("9", sent.get(1).params.get("CellId"));
        List<BackendStub.Record> confirmed = server.getRecords("V2/SendOrder/ConfirmSend");
        assertNotNull(confirmed.get(0).params.get("BusinessOrderId"));
        assertTrue(!confirmed.get(0).params.get("BusinessOrderId").equals(confirmed.get(1).params.get("BusinessOrderId")));
        assertEquals("9", server.getRecords("V2/SmartBox/GetCellPackageDetail").get(1).params.get("CellId"));
    }

    /** The locker's last cell, once it took a parcel, is not picked again: the next tap on the button confirms the
     *  parcel and asks for a green cell instead of querying that cell to open it. */
    @Test
    public void theLastCellIsNotOpenedAgainAfterItsParcel() throws Exception {
        addParcelOnItsWay("SF1234567893", "13912345678");
        SmartBoxViewActivity activity = openLocker();
        RecyclerView desks = activity.findViewById(R.id.recyclerView);
        tapCell(desks.getChildAt(0).findViewById(R.id.desk_show), 3);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        deliver(activity, "SF1234567893", "13912345678", true);

        ShadowToast.reset();
        activity.findViewById(R.id.open_box_input_scan).performClick();
        await("the ask for a cell", () -> ShadowToast.showedToast("请先选择需要投递的绿色格口"));
        assertEquals(1, server.getRecords("V2/SendOrder/ConfirmSend").size());
        assertEquals("cell 9 is queried only before its parcel", 1, server.getRecords("V2/SmartBox/GetCellPackageDetail").size());
    }

    /** Visual delivery on the pad screen, which the "pad" setting chooses: a parcel whose company the courier picks in the dialog
     *  goes into the tapped cell with one order. */
    @Test
    public void thePadScreenPlacesOneOrderForAParcel() throws Exception {
        SettingBean.getInstance(RuntimeEnvironment.getApplication()).setPhoneModel(false);
        try {
            SmartBoxViewActivity activity = openLocker();
            RecyclerView desks = activity.findViewById(R.id.recyclerView);
            tapCell(desks.getChildAt(0).findViewById(R.id.desk_show), 3);
            activity.findViewById(R.id.open_box_input_scan).performClick();
            await("the delivery screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(SmartBoxPadDeliverActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());

            deliver(activity, "SF1234567892", "13912345670", false);
            activity.findViewById(R.id.open_box_input_scan).performClick();
            await("confirmed", () -> server.getRecords("V2/SendOrder/ConfirmSend").size() == 1);

            Courier.idleMain();
            List<BackendStub.Record> sent = server.getRecords("V2/SendOrder/SendOrder");
            assertEquals(1, sent.size());
            assertEquals("9", sent.get(0).params.get("CellId"));
            assertEquals("7", sent.get(0).params.get("ExpressId"));
        } finally {
            SettingBean.getInstance(RuntimeEnvironment.getApplication()).setPhoneModel(true);
        }
    }

    /** Batch delivery: on a batch locker, a tap on a desk's title and on "open all cells" (after the help video and the camera
     *  permission) lock the desk's free cells; the locker opens them over MQTT and the batch screen counts them. */
    @Test
    public void openAllCellsOpensTheDesksFreeCellsForABatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Server broker = CourierMQTTDeliverActivityTest.startBroker();
        MqttLockerStub locker = new MqttLockerStub("SN4001").start("tcp://127.0.0.1:1883");
        org.robolectric.android.controller.ServiceController<MqttFunctionService> mqtt = null;
        try {
            CourierMQTTDeliverActivityTest.bindMqttService();
            shadowOf(app).grantPermissions("android.permission.VIBRATE"); // granted at install
            shadowOf(app).denyPermissions("android.permission.CAMERA"); // asked for at the first batch
            SmartBoxViewActivity activity = openLocker();
            RecyclerView desks = activity.findViewById(R.id.recyclerView);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_multidivider).getVisibility());
            tap(desks.getChildAt(0).findViewById(R.id.desk_show), 5, 5); // the desk's title

            activity.findViewById(R.id.btn_multidivider).performClick();
            Intent video = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebVideoActivity.class.getName(), video.getComponent().getClassName());
            shadowOf(activity).receiveResult(video, 789, null); // "start delivering" under the help video
            Courier.idleMain();
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(MqttFunctionService.class.getName(), service.getComponent().getClassName());
            List<String> subscribed = java.util.Collections.synchronizedList(new ArrayList<>()); // the topics the broker took a subscription to
            broker.addInterceptHandler(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "subscriptions";
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage message) {
                    subscribed.add(message.getTopicFilter());
                }
            });
            mqtt = Robolectric.buildService(MqttFunctionService.class, service).create().startCommand(0, 1);
            await("the app on the broker", () -> broker.listConnectedClients().size() == 2);
            // its subscription goes out from the main looper; the locker's answers come on it
            await("the app's subscription", () -> subscribed.contains(MQTTBaseParams.getAppClientId()));
            shadowOf(app).grantPermissions("android.permission.CAMERA"); // the courier allows the camera
            for (androidx.fragment.app.Fragment ask : activity.getSupportFragmentManager().getFragments()) {
                if (ask instanceof com.brirafen.couriers.weight.dialog.PermissionInfoDialog) {
                    ((com.brirafen.couriers.weight.dialog.PermissionInfoDialog) ask).getDialog().findViewById(R.id.btn_commit).performClick();
                }
            }
            await("the batch screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

            assertEquals("11", server.getRecords("V2/SendOrder/GetDeskBoxListAndBoxLocked").get(0).params.get("DeviceId"));
            assertEquals("1", server.getRecords("V2/SendOrder/GetDeskBoxListAndBoxLocked").get(0).params.get("DeskNo"));
            assertEquals("the free cells 7 and 9", List.of("1/1", "1/3"), locker.openedCells);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DeliverConfirmPhoneActivity.class.getName(), next.getComponent().getClassName());
            DeliverConfirmPhoneActivity batch = Robolectric.buildActivity(DeliverConfirmPhoneActivity.class, next).setup().get();
            await("the open cells", () -> Courier.text(batch, R.id.tv_openbox_num).endsWith("2"));
        } finally {
            if (mqtt != null) {
                mqtt.destroy();
            }
            locker.stop();
            broker.stopServer();
        }
    }
}
