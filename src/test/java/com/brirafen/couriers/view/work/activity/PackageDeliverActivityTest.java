package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.baishiscan.PreviewDeliverActivity;
import com.brirafen.couriers.view.user.BoxLoginResultActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.locker.LanLockerStub;

/** Batch delivery into a locker on the local network, opened from the locker's action screen. */
@RunWith(RobolectricTestRunner.class)
public class PackageDeliverActivityTest {
    private static final String SN = "SN3001";
    private BackendStub server;
    private LanLockerStub locker;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
        locker = new LanLockerStub(SN).start(9000);
        locker.deskCells.put(1, new int[]{0, 1, 2, 3});
        locker.deskCells.put(2, new int[]{1, 0, 0, 4});
        // the phone's network is the loopback one, so the /24 scan reaches only this machine
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.7"));
        WifiManager manager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(manager).setConnectionInfo(wifi);
    }

    @After
    public void tearDown() {
        locker.stop();
        server.stop();
    }

    @Test
    public void theScanFindsTheLockerAndAParcelGoesIntoAnOpenedCell() throws Exception {
        // the locker's action screen, as BoxLoginActivity opens it for a locker on the local network
        BoxLoginResultActivity actions = Robolectric.buildActivity(BoxLoginResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BoxLoginResultActivity.class).putExtra("result_string", SN).putExtra("pageType", 3).putExtra("isDouble", "false")).setup().get();
        assertEquals(actions.getString(R.string.batch_deliver), text(actions, R.id.btn_three));
        actions.findViewById(R.id.btn_two).performClick();
        await("the batch delivery screen", () -> shadowOf(actions).peekNextStartedActivity() != null);
        Intent intent = shadowOf(actions).getNextStartedActivity();
        assertEquals(PackageDeliverActivity.class.getName(), intent.getComponent().getClassName());
        PackageDeliverActivity activity = Robolectric.buildActivity(PackageDeliverActivity.class, intent).setup().get();

        await("the locker found", () -> activity.findViewById(R.id.package_deliver_page_two).getVisibility() == View.VISIBLE);
        assertEquals(SN, text(activity, R.id.package_zhugui));
        assertEquals("1", text(activity, R.id.package_fugui));
        assertEquals(1, locker.getCommands("1000").size());

        await("the desk's cells", () -> "3".equals(text(activity, R.id.package_small)));
        JsonObject query = locker.getCommands("GetViceBoxInfo").get(0);
        assertEquals(Courier.PHONE, query.get("Phone").getAsString());
        assertEquals(1, query.get("DeskNo").getAsInt());
        assertEquals("2", text(activity, R.id.package_mid));
        assertEquals("7", text(activity, R.id.package_small_zhu));
        assertEquals("2", text(activity, R.id.package_fugui_sum));

        // open the desk: no parcels left over, so all its free cells open
        activity.findViewById(R.id.package_open_box).performClick();
        await("the cells open", () -> "开启格口数：6".equals(text(activity, R.id.open_box_count)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.package_deliver_page_three).getVisibility());

        // the scan button opens the camera screen with no company list: it asks for the locker's companies and stays open
        Map<String, Object> yto = new LinkedHashMap<>();
        yto.put("ExpressId", "5");
        yto.put("ExpressName", "圆通");
        server.expressCompanies.add(yto);
        activity.findViewById(R.id.open_box_input_scan).performClick();
        await("the scan screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<PreviewDeliverActivity> scanning = Robolectric.buildActivity(PreviewDeliverActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        assertFalse("the scan screen closed as it opened", scanning.get().isFinishing());
        await("the locker's companies", () -> "圆通".equals(text(scanning.get(), R.id.tv_express_name)));
        // the screen closes while a waybill is being checked: its loading dialog closes with it
        scanning.get().showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        scanning.pause().stop().destroy();
        assertFalse("the loading dialog outlived its screen", loading.isShowing());

        // the waybill and the receiver's phone: the 11th digit hands the parcel to the locker
        ((EditText) activity.findViewById(R.id.open_box_input_no)).setText("YT1234567890123");
        ((EditText) activity.findViewById(R.id.open_box_input_phone)).setText("13912345678");
        await("the parcel in hand", () -> locker.getCommands("InputOrderInfo").size() == 1);
        JsonObject order = locker.getCommands("InputOrderInfo").get(0);
        assertEquals("YT1234567890123", order.get("OrderId").getAsString());
        assertEquals("13912345678", order.get("Phone").getAsString());

        // the courier shuts it in a cell: the screen names that cell and the locker has one small cell fewer
        await("the cell shut", () -> "1副柜1号".equals(text(activity, R.id.open_box_number)));
        assertEquals("快递单号： YT1234567890123", text(activity, R.id.open_box_no));
        assertEquals("手机号码： 13912345678", text(activity, R.id.open_box_phone));
        assertEquals(2, locker.deskCells.get(1)[3]);
        assertEquals(1, locker.delivered.size());
    }
}
