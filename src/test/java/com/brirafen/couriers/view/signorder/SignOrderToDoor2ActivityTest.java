package com.brirafen.couriers.view.signorder;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.db.room.DiYiDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.db.signout.UploadStore;
import entity.OrderEntity;
import express.ExpressCompanyHelper;
import stubs.backend.BackendStub;

/**
 * Job 51, door-to-door sign-off, from SignOrderToDoor2Activity as the home menu (key 12) opens it:
 * a scanned waybill is looked up, checked against the approved work codes and stored in Room.
 * The photos come from camera preview frames, which the host cannot give, so the test stops where
 * the submit asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOrderToDoor2ActivityTest {
    private static final String WAYBILL = "SF5550001234";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = Courier.logIn();
        ExpressCompany sf = new ExpressCompany();
        sf.setExpressId("3");
        sf.setExpressName("顺丰");
        ExpressCompanyHelper.saveList(Collections.singletonList(sf)); // what the app keeps from BasicInfo/GetExpressCompany
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("Id", "1");
        values.put("ExpressId", "3");
        values.put("ExpressNameExt", "顺丰");
        values.put("Status", 1);
        Map<String, Object> workCode = new LinkedHashMap<>();
        workCode.put("AccountId", server.getAccount(Courier.PHONE).accountId);
        workCode.put("LogoURL", "");
        workCode.put("Data", values);
        server.workCodes.add(workCode);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("ExpressNo", WAYBILL);
        order.put("ExpressCompanyId", "3");
        order.put("ExpressCompanyName", "顺丰");
        order.put("ReceiverMobile", "13900000000");
        server.addOrder(order);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The record of this waybill in the screen's current sign-off session, or null. */
    @SuppressWarnings("unchecked")
    private static OrderEntity stored(SignOrderToDoor2Activity activity) {
        UploadStore dao = DiYiDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOrderDao();
        for (OrderEntity record : (List<OrderEntity>) dao.getUploadsByTag(activity.getViewModel().getSessionNo())) {
            if (WAYBILL.equals(record.getExpressNo())) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void scannedWaybillIsLookedUpAndStored() throws Exception {
        SignOrderToDoor2Activity activity = Robolectric.buildActivity(SignOrderToDoor2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignOrderToDoor2Activity.class)).setup().get();
        await("the approved work codes", () -> !server.getRecords("V2/Arrival/GetArrivalList").isEmpty());
        Thread.sleep(300);
        idleMain();
        Dialog notice = ShadowDialog.getLatestDialog(); // the screen's notice about the cached company list
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.dialog_msg_enter).performClick(); // scans are ignored while it is open
        }

        activity.onScanResult(Collections.singletonList(WAYBILL)); // what the scanner hands over (no camera here)
        await("the stored record", () -> stored(activity) != null);
        await("the shown waybill", () -> ((TextView) activity.findViewById(R.id.tvExpressInfo)).getText().toString()
                .equals("顺丰 " + WAYBILL));

        assertEquals(WAYBILL, server.getRecords("SendOrder/QueryExpressCompanyByExpressNoV2").get(0).params.get("ExpressNo"));
        OrderEntity record = stored(activity);
        assertEquals("3", record.getExpressCompanyId());
        assertEquals("13900000000", record.getReceiverMobile());

        // submitting wants the waybill photo first
        ShadowToast.reset();
        activity.findViewById(R.id.tvMyself).performClick();
        activity.findViewById(R.id.tvNextUser).performClick();
        idleMain();
        assertTrue(ShadowToast.showedToast("请扫描面单条形码"));
    }
}
