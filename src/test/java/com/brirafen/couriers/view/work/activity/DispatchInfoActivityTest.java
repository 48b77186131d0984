/*
 * Drives the dispatched-order detail screen through four actions on one overdue order made by
 * HomeSession.order. It edits the phone and resends the pickup SMS, re-enters the parcel, opens
 * its cell remotely, and forbids pickup with a reason. Each step confirms a dialog found with
 * shownDialog, waits for a visible change, then checks the order map on the backend stub for the
 * update. The steps run in this order on the same screen, so each later check sees the earlier
 * changes.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.view.HomeSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.weight.dialog.StopSelfExpressDialog;
import com.brirafen.couriers.widget.dialog.IconMessageDialog;
import com.brirafen.couriers.widget.dialog.JdOutDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** A dispatched order's detail and actions, from DispatchInfoActivity as the parcel list opens it. */
@RunWith(RobolectricTestRunner.class)
public class DispatchInfoActivityTest {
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
     * Builds the screen from the order id and a numeric status; the test passes 2 for its overdue
     * order.
     */
    private static DispatchInfoActivity open(String sendOrderId, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchInfoActivity.class)
                .putExtra("SendOrderId", sendOrderId).putExtra("Status", status);
        return Robolectric.buildActivity(DispatchInfoActivity.class, intent).setup().get();
    }

    @Test
    public void detailResendsToAnEditedPhoneReentersAndOpensTheBox() throws Exception {
        Map<String, Object> order = HomeSession.order(server, courier, "501", "Overdue");
        // These fields shape the detail the screen shows; MsgStatusCn is the text tv_message shows
        // at first.
        order.put("AllowDeliver", "true");
        order.put("MsgStatusCn", "发送失败");
        order.put("MsgStatus", 4);
        order.put("ExpressOutType", 301);
        DispatchInfoActivity activity = open("501", 2);
        View root = activity.getWindow().getDecorView();

        // Waits until tv_no shows SF501 as the sign that the detail has loaded.
        await("the detail", () -> text(root, R.id.tv_no).contains("SF501"));
        assertTrue(text(root, R.id.tv_phone), text(root, R.id.tv_phone).contains("13700000501"));
        assertEquals("发送失败", text(root, R.id.tv_message));
        // The detail request sends Version 1.
        assertEquals("1", server.getRecords("V2/SendOrder/CourierSendOrderDetail").get(0).params.get("Version"));

        // resend the pickup SMS to a corrected number
        root.findViewById(R.id.btn_edit_phone).performClick();
        ((EditText) root.findViewById(R.id.et_phone)).setText("13911112222");
        // Ending the edit asks for confirmation in a JdOutDialog before the resend goes out.
        root.findViewById(R.id.btn_edit_end).performClick();
        JdOutDialog confirm = shownDialog(JdOutDialog.class, d -> true);
        confirm.findViewById(R.id.dialog_msg_enter).performClick();
        await("the resend", () -> text(root, R.id.tv_phone).contains("13911112222"));
        // The stub's order now holds the new phone and MsgStatus 5, and the message line shows the
        // resending text in place of the failure text.
        assertEquals("13911112222", order.get("ReceiverMobile"));
        assertEquals(5, order.get("MsgStatus"));
        assertEquals(activity.getString(R.string.resending), text(root, R.id.tv_message));

        // re-enter the parcel: the detail is loaded again
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_resendorder).getVisibility());
        root.findViewById(R.id.btn_resendorder).performClick();
        // Re-entry reloads the detail, so the count of detail requests rises from 1 to 2.
        await("the re-entry", () -> server.getRecords("V2/SendOrder/CourierSendOrderDetail").size() == 2);
        assertEquals(1, order.get("RepeatCount"));
        assertTrue(ShadowToast.showedToast("重投成功"));

        // open the box remotely after confirming
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_remoteopen).getVisibility());
        root.findViewById(R.id.btn_remoteopen).performClick();
        IconMessageDialog ask = shownDialog(IconMessageDialog.class, d -> true);
        ask.findViewById(R.id.dialog_msg_enter).performClick();
        await("the opening", () -> ShadowToast.showedToast("开箱成功"));
        List<BackendStub.Record> opens = server.getRecords("V2/SendOrder/OnlyOpenBoxNew");
        // The remote open sends the order's locker, SN100, and its cell, C501.
        assertEquals("SN100", opens.get(0).params.get("SmartBoxSn"));
        assertEquals("C501", opens.get(0).params.get("CellId"));
        assertEquals(1, order.get("OpenCount"));

        // forbid the pickup with a reason from the server's list
        Map<String, Object> reason = new LinkedHashMap<>();
        reason.put("DictKey", "地址错误");
        reason.put("DictValue", "5");
        // The reason list is published before the toggle is tapped, so the dialog has one reason
        // to offer.
        server.published.put("V2/SendOrder/GetInterceptTypeList", new ArrayList<>(Collections.singletonList(reason)));
        // The toggle's label flips between forbidding and allowing pickup, which the wait below
        // relies on.
        assertEquals("禁止取件", text(root, R.id.btn_stopSelf_toggle));
        root.findViewById(R.id.btn_stopSelf_toggle).performClick();
        await("the intercept reasons", () -> shownDialog(StopSelfExpressDialog.class, d -> true) != null);
        StopSelfExpressDialog reasons = shownDialog(StopSelfExpressDialog.class, d -> true);
        ((EditText) reasons.findViewById(R.id.edtRemark)).setText("电话打不通");
        reasons.findViewById(R.id.tvSubmit).performClick();
        await("the intercept", () -> text(root, R.id.btn_stopSelf_toggle).equals("允许取件"));
        // The reason's DictValue "5" ends up as the number 5 in InterceptType, and its DictKey is
        // the type that is shown.
        assertEquals(5, order.get("InterceptType"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llInterceptRoot).getVisibility());
        assertEquals("地址错误", text(root, R.id.tvInterceptType));
        assertEquals("电话打不通", text(root, R.id.tvInterceptRemark));
    }
}
