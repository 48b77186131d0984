/*
 * Drives the collect-order detail screen and the screens it opens under Robolectric, against a
 * BackendStub that each test seeds through add. Each test puts an order map into
 * server.collectOrders and opens the detail for that id with openDetail, which waits until the
 * status text is filled. It then moves to the next screen by taking the intent the detail started
 * and opening it with the shared open helper. Assertions check both the views and the requests the
 * backend recorded per endpoint. confirmDialog finds the confirmation dialog that guards saving a
 * waybill.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.laidOut;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.open;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.signorder.ShowImageActivity;
import com.brirafen.couriers.view.work.activity.realname.RealNameDetailsActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * The collect-order detail and its photos, waybill entry, the sender's real name and
 * refusing a collection, from the order detail as the lists open it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectWaitingDetailActivityTest {
    /**
     * A fresh backend for each test, created by logging the courier in; every order the tests add
     * lives in its collectOrders list, which the screens read and which the waybill save writes
     * back to.
     */
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        // Courier.logIn returns the backend the courier is logged in against, so every request the
        // screens make is recorded here.
        server = Courier.logIn();
    }

    @After
    public void tearDown() {
        // Stopping after each test means the next setUp starts with a new backend and no orders or
        // records left over.
        server.stop();
    }

    /**
     * Builds an order with the shared order helper from the given id, status and two fixed values,
     * then registers that same map with the backend. The map is returned live, so a test can put
     * extra fields into it before the screen loads the order. Status 2 shows as collected and
     * status 1 as waiting, as the tests assert.
     */
    private Map<String, Object> add(String id, int status) {
        Map<String, Object> order = order(id, status, "S1", "东门驿站");
        server.collectOrders.add(order);
        return order;
    }

    private static CollectWaitingDetailActivity openDetail(String postOrderId) throws InterruptedException {
        // The order id travels in the PostOrderId extra, which is the key the detail reads and
        // also sends back in its detail request.
        CollectWaitingDetailActivity detail = open(CollectWaitingDetailActivity.class, new Intent().putExtra("PostOrderId", postOrderId));
        // The status label stays empty until the detail request answers, so waiting on it makes
        // every later assertion see loaded data.
        await("the detail", () -> text(detail, R.id.tv_type).length() > 0);
        return detail;
    }

    private static ConfirmMessageDialog confirmDialog() {
        // Returns the first ConfirmMessageDialog that is still showing among all dialogs
        // Robolectric recorded, skipping dismissed ones. Null means none is up, which the waybill
        // test uses to prove that an invalid number asked nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmMessageDialog && dialog.isShowing()) {
                return (ConfirmMessageDialog) dialog;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ collect-order detail and its photos

    @Test
    public void detailShowsTheOrderAndItsInspectionPhotos() throws Exception {
        Map<String, Object> order = add("P1", 2);
        order.put("IsNeedPostOrderImg", true);
        // The photo fields are comma-separated URLs, and the detail counts them: two inner photos
        // and one outer photo give the counts 2张 and 1张.
        order.put("CheckPackagePhotos", server.getUrl() + "/img/in1.jpg," + server.getUrl() + "/img/in2.jpg");
        order.put("OutPackagePhotos", server.getUrl() + "/img/out1.jpg");
        // ChargeWeight is given in grams, as the screen shows it: 1500 is divided into 1.5kg.
        order.put("ChargeWeight", 1500);

        CollectWaitingDetailActivity detail = openDetail("P1");

        assertEquals("订单已揽件", text(detail, R.id.tv_type));
        assertEquals("1.5kg", text(detail, R.id.tv_weight));
        assertEquals("2张", text(detail, R.id.tv_inner_count));
        assertEquals("1张", text(detail, R.id.tv_outer_count));
        // The detail request carries the id the screen was opened with.
        assertEquals("P1", server.getRecords("NewPostOrder/CourierOrderDetail").get(0).params.get("PostOrderId"));
        // laidOut gives the photo list real children, so the second one (index 1) can be clicked.
        // The viewer receives the whole comma-separated string plus that position, not a single
        // URL.
        RecyclerView inner = laidOut(detail.findViewById(R.id.rv_inner_photos));
        inner.getChildAt(1).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(order.get("CheckPackagePhotos"), photo.getStringExtra("localPath"));
        assertEquals(1, photo.getIntExtra("position", -1));
    }

    // ------------------------------------------------------------------ waybill entry

    @Test
    public void collectedOrderTakesItsWaybillNumber() throws Exception {
        add("P2", 2);
        CollectWaitingDetailActivity detail = openDetail("P2");
        // For a collected order the button that refuses a waiting order reads as waybill entry,
        // and it opens the edit screen.
        assertEquals("填写运单号", text(detail, R.id.btn_refuse));
        detail.findViewById(R.id.btn_refuse).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectWaitingEditActivity.class.getName(), next.getComponent().getClassName());

        CollectWaitingEditActivity edit = open(CollectWaitingEditActivity.class, next);
        assertEquals("顺丰速运", text(edit, R.id.tv_express_name));
        edit.findViewById(R.id.btn_submit).performClick(); // nothing typed yet
        // The toast is posted on the main looper, so the looper must idle before the toast is
        // checked.
        idleMain();
        assertTrue(ShadowToast.showedToast("填写运单号规则不合法"));
        assertNull("nothing to confirm", confirmDialog());

        ((EditText) edit.findViewById(R.id.tv_express_no)).setText("SF1234567890");
        // A number that passes the rule asks for confirmation first, and only pressing the
        // dialog's enter button saves the number and closes the edit screen.
        edit.findViewById(R.id.btn_submit).performClick();
        confirmDialog().findViewById(R.id.dialog_msg_enter).performClick();
        await("the waybill saved", edit::isFinishing);

        // Exactly one save request is made, and because the backend's order map is updated in
        // place, the new waybill shows up on the first collect order.
        List<BackendStub.Record> saved = server.getRecords("NewPostOrder/EditPostOrder");
        assertEquals(1, saved.size());
        assertEquals("P2", saved.get(0).params.get("PostOrderId"));
        assertEquals("SF1234567890", server.collectOrders.get(0).get("ExpressNumber"));
    }

    // ------------------------------------------------------------------ sender's real name

    @Test
    public void verifiedSenderShowsTheRealNameInfo() throws Exception {
        Map<String, Object> order = add("P3", 1);
        // SenderCertStatus 1 marks the sender as verified. Both the full and the masked id numbers
        // are put on the order, so the real-name screen can switch between them.
        order.put("SenderCertStatus", 1);
        order.put("CertMobile", "13911112222");
        order.put("CertName", "张三");
        order.put("CertNo", "110101199001011234");
        order.put("HideCertNo", "1101**********1234");
        CollectWaitingDetailActivity detail = openDetail("P3");
        assertEquals(detail.getString(R.string.alreadyRealName), text(detail, R.id.realNameStatus));
        // Tapping the real-name card starts RealNameDetailsActivity, which the test then opens
        // from the captured intent.
        detail.findViewById(R.id.card_realNme).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RealNameDetailsActivity.class.getName(), next.getComponent().getClassName());

        RealNameDetailsActivity realName = open(RealNameDetailsActivity.class, next);
        // The name arrives from the real-name request, so the test waits for it before checking
        // the other fields.
        await("the real name", () -> text(realName, R.id.tvRealName).contains("张三"));

        // The id number shows masked first, and the phone is not shown in full.
        assertEquals(realName.getString(R.string.idCardNo) + "：1101**********1234", text(realName, R.id.tvIDCard));
        assertFalse("the phone is shown masked", text(realName, R.id.tvCreMobile).contains("13911112222"));
        // The real-name request is keyed by the order id, not by the sender.
        assertEquals("P3", server.getRecords("RealName/GetAuthenticateUser").get(0).params.get("PostOrderId"));
        // Clicking the id line swaps the masked number for the full one.
        realName.findViewById(R.id.tvIDCard).performClick();
        assertEquals(realName.getString(R.string.idCardNo) + "：110101199001011234", text(realName, R.id.tvIDCard));
    }

    // ------------------------------------------------------------------ refuse a collection

    @Test
    public void waitingOrderIsRefusedWithTheChosenReason() throws Exception {
        add("P4", 1);
        CollectWaitingDetailActivity detail = openDetail("P4");
        assertEquals("订单待揽件", text(detail, R.id.tv_type));
        // On a waiting order the same button refuses the collection and opens the refuse screen.
        detail.findViewById(R.id.btn_refuse).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectRefusedActivity.class.getName(), next.getComponent().getClassName());

        CollectRefusedActivity refuse = open(CollectRefusedActivity.class, next);
        refuse.findViewById(R.id.btn_confirm).performClick(); // no reason yet
        idleMain();
        assertTrue(ShadowToast.showedToast("请选择或填写拒收原因"));
        ((EditText) refuse.findViewById(R.id.et_content)).setText("包裹内含违禁品");
        refuse.findViewById(R.id.rb_one).performClick(); // a preset reason wins over the typed one
        refuse.findViewById(R.id.rb_two).performClick(); // the courier changes his mind
        // The reason sent is the text of the radio button chosen last, not the typed text, so it
        // is read from the view before confirming.
        String reason = text(refuse, R.id.rb_two);
        refuse.findViewById(R.id.btn_confirm).performClick();
        await("the refusal", refuse::isFinishing);

        List<BackendStub.Record> refused = server.getRecords("PostOrder/CourierRefuseAccept");
        assertEquals(1, refused.size());
        assertEquals("P4", refused.get(0).params.get("PostOrderId"));
        // Pins the preset text, so the assertion on the request proves the second preset, not the
        // first or the typed one, was sent.
        assertEquals("包装不符合要求", reason);
        assertEquals(reason, refused.get(0).params.get("RefuseReason"));
        // Reopening the detail reads the order back: the refusal changed its status text and
        // stored the reason as the return remark.
        CollectWaitingDetailActivity again = openDetail("P4");
        assertEquals("订单已拒收(待取件)", text(again, R.id.tv_type));
        assertEquals(reason, text(again, R.id.tv_return_remark));
    }
}
