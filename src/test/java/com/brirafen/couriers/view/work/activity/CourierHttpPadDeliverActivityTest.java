/*
 * Drives the HTTP delivery screens for a v4 locker under Robolectric, against a BackendStub that
 * holds the locker's free-cell counts and the express company list. Each test opens a screen with
 * the extras the locker login passes. enterParcel then fills the form: it waits until the
 * small-cell count and the view model's company list are loaded, picks the small cell, types the
 * waybill and phone with focus moves, and confirms a company in the picker dialog. The screen then
 * checks the phone, sends the order and shows the open-cell panel. The tests press that panel's
 * confirm, cancel or change-phone button and check the requests recorded per endpoint and the
 * backend's cell counts.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.base.mvvm.BaseMVVMActivity;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpPhoneDeliverActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import android.view.View;
import org.robolectric.shadows.ShadowDialog;
import java.util.Map;

import stubs.backend.BackendStub;

/** Deliver parcels into a v4 locker over HTTP, from the pad or phone screen BoxLoginResultActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class CourierHttpPadDeliverActivityTest {
    /**
     * Serial of the locker: every intent carries it as result_string, and the backend keys the
     * free-cell counts by it.
     */
    private static final String SN = "SN4001";
    private BackendStub server;
    /**
     * Kept for its stationId, which goes into each intent as boxStationId.
     */
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
        // Free-cell counts per size for this locker. Index 1 is the small size the tests use, and
        // it starts at 2, so two parcels fit before it reaches 0.
        server.lockerFreeCells.put(SN, new int[]{0, 2, 1, 1, 0});
        // One company with id 7; picking it in the dialog is what puts ExpressId 7 into the send
        // request.
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("ExpressId", "7");
        company.put("ExpressName", "顺丰速运");
        server.expressCompanies.add(company);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As BoxLoginResultActivity.showResponse opens it for "package delivery" on a v4 locker. */
    private CourierHttpPadDeliverActivity open() {
        return open(CourierHttpPadDeliverActivity.class);
    }

    /** One of the HTTP deliver screens, opened for locker SN at the courier's station. */
    private <T extends android.app.Activity> T open(Class<T> screen) {
        // Every screen gets the same boxType 4 and ocrType 1; the one test that leaves out
        // result_string shows the phone screen closing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("boxType", 4).putExtra("ocrType", 1).putExtra("boxStationId", courier.stationId)
                .putExtra("result_string", SN);
        // setup runs the activity through create, start and resume, so the screen has already
        // begun loading the locker's cells when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Small cell chosen, waybill and phone typed, company picked from the locker's list: the order goes out once read. */
    private static void enterParcel(android.app.Activity activity, String waybill, String phone) throws Exception {
        // The small count must be a positive number with no leading zero, for example 2 but not 0,
        // and the company LiveData must be filled. Otherwise the small-cell click and the picker
        // would act on nothing.
        await("the locker's cells and companies", () -> text(activity, R.id.tv_small_number).matches("[1-9]\\d*")
                && ((CourierHttpDeliverViewModel) ((BaseMVVMActivity<?>) activity).getViewModel()).getExpressCompanyLiveData().getValue() != null);
        activity.findViewById(R.id.ll_small).performClick();
        activity.findViewById(R.id.open_box_input_no).requestFocusFromTouch(); // the courier taps the field
        ((EditText) activity.findViewById(R.id.open_box_input_no)).setText(waybill);
        activity.findViewById(R.id.open_box_input_phone).requestFocusFromTouch(); // leaving the waybill looks it up
        ((EditText) activity.findViewById(R.id.open_box_input_phone)).setText(phone);
        activity.findViewById(R.id.rl_choose_company).performClick();
        // The picker opens as a dialog holding a ListView, found by walking the dialog's view
        // tree; the confirm click waits until the list has rows.
        android.widget.ListView companies = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        await("the locker's companies", () -> companies.getAdapter().getCount() > 0);
        ArrayList<View> confirm = new ArrayList<>();
        // Finds the dialog's confirm button by its visible text, which accepts the company in the
        // picker.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    /**
     * Depth-first search for the first ListView under view, checking the view itself before its
     * children. It returns null when there is none, and the caller would then fail on getAdapter.
     */
    private static android.widget.ListView findList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aParcelGoesIntoAFreeCellAndIsConfirmed() throws Exception {
        CourierHttpPadDeliverActivity activity = open();

        enterParcel(activity, "SF1234567890", "13912345678");
        // The open-cell panel becomes visible once the send has been answered; the records below
        // are read only after that.
        await("the open cell", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() == View.VISIBLE);

        // Exactly one send, made for the small size (BoxType 1), and one phone check, and the
        // backend took one of the two small cells.
        List<BackendStub.Record> sent = server.getRecords("V2/SendOrder/SendOrder");
        assertEquals(1, sent.size());
        assertEquals(SN, sent.get(0).params.get("SmartBoxSn"));
        assertEquals("SF1234567890", sent.get(0).params.get("ExpressNo"));
        assertEquals("13912345678", sent.get(0).params.get("RecvPhone"));
        assertEquals("7", sent.get(0).params.get("ExpressId"));
        assertEquals("1", sent.get(0).params.get("BoxType"));
        assertEquals("one small cell opened", 1, server.lockerFreeCells.get(SN)[1]);
        assertEquals(1, server.getRecords("V2/SendOrder/ValidMobile").size());
        // The cell text is read before confirming, because confirming hides the panel and clears
        // the form.
        String cell = text(activity, R.id.tv_gekou_number);

        activity.findViewById(R.id.bt_confirm_filish).performClick();
        // Both conditions are needed: the panel hidden and the waybill field emptied show that the
        // confirmation finished, not just that the panel was toggled.
        await("the confirmation", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() != View.VISIBLE
                && text(activity, R.id.open_box_input_no).isEmpty());

        // The confirm request names the order, and the cell text is the string resource filled
        // with desk 1, box 1 and "A" followed by that order id.
        String orderId = (String) server.getRecords("V2/SendOrder/ConfirmSend").get(0).params.get("BusinessOrderId");
        assertEquals("desk 1, box 1 and the cell's name", activity.getString(R.string.string_new_cellname, "1", "1", "A" + orderId), cell);
        assertEquals(activity.getString(R.string.package_delivery_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.open_box_input_no));
    }


    /** The phone screen (the default setting) BoxLoginResultActivity opens instead: two parcels, each confirmed. */
    @Test
    public void twoParcelsGoInFromThePhoneScreen() throws Exception {
        CourierHttpPhoneDeliverActivity activity = open(CourierHttpPhoneDeliverActivity.class);
        String[] phones = {"13912345678", "13912345679"};
        // Each round fills the form, waits for the opened cell and confirms. Round 0 gets cell 1
        // and round 1 gets cell 2, as the prefix check on the cell text shows.
        for (int i = 0; i < 2; i++) {
            enterParcel(activity, "SF123456789" + i, phones[i]);
            await("the open cell", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() == View.VISIBLE);
            String cell = text(activity, R.id.tv_gekou_number);
            assertTrue(cell, cell.startsWith("1号柜" + (i + 1) + "号格口"));
            activity.findViewById(R.id.bt_confirm_filish).performClick();
            await("the confirmation", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() != View.VISIBLE);
        }

        // The waybill lookup the focus move triggers goes out with the locker's serial as
        // DeviceSn.
        assertEquals(SN, server.getRecords("SendOrder/QueryExpressCompanyByExpressNoV2").get(0).params.get("DeviceSn"));
        List<BackendStub.Record> sent = server.getRecords("V2/SendOrder/SendOrder");
        assertEquals(2, sent.size());
        assertEquals("SF1234567891", sent.get(1).params.get("ExpressNo"));
        assertEquals("13912345679", sent.get(1).params.get("RecvPhone"));
        assertEquals("7", sent.get(1).params.get("ExpressId"));
        assertEquals(2, server.getRecords("V2/SendOrder/ConfirmSend").size());
        // The two sends took both small cells, so the count went from 2 to 0.
        assertEquals("both small cells taken", 0, server.lockerFreeCells.get(SN)[1]);
        assertEquals(activity.getString(R.string.package_delivery_success), ShadowToast.getTextOfLatestToast());
    }

    /** The older HTTP screen: a filled order comes back for the small cell, which the locker has free. */
    @Test
    public void theOlderScreenSendsASmallCellParcel() throws Exception {
        CourierHttpDeliverActivity activity = open(CourierHttpDeliverActivity.class);
        // Waits for the loaded small count of 2 before feeding a result, so the screen has its
        // locker data.
        await("the locker's cells", () -> "2".equals(text(activity, R.id.tv_small_number)));

        // Feeds the result a filled-order screen would return, with request code 1 and result code
        // 400; the waybill, phone and company it carries make the screen check the phone.
        activity.onActivityResult(1, 400, new Intent().putExtra("ExpressNo", "SF1234567890")
                .putExtra("ReceiverMobile", "13912345678").putExtra("ExpressId", 7).putExtra("company", "顺丰速运")
                .putExtra("smsType", "1"));
        await("the phone check", () -> !server.getRecords("V2/SendOrder/ValidMobile").isEmpty());

        assertEquals("13912345678", server.getRecords("V2/SendOrder/ValidMobile").get(0).params.get("RecvPhone"));
    }

    /** Opened without the locker's serial, the phone screen closes at once instead of asking to leave. */
    @Test
    public void thePhoneScreenClosesWithoutALockerSerial() throws Exception {
        // The same extras as open, minus result_string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierHttpPhoneDeliverActivity.class)
                .putExtra("boxType", 4).putExtra("ocrType", 1).putExtra("boxStationId", courier.stationId);
        CourierHttpPhoneDeliverActivity activity = Robolectric.buildActivity(CourierHttpPhoneDeliverActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingAnOpenCellGivesItBack() throws Exception {
        CourierHttpPadDeliverActivity activity = open();
        enterParcel(activity, "SF1234567890", "13912345678");
        await("the open cell", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.cancel_delivery), text(activity, R.id.open_box_cancel));

        // Cancel sends CancelSend, and the backend gives the cell back (1 becomes 2 again); the
        // screen then reloads its counts, and no confirm is ever sent.
        activity.findViewById(R.id.open_box_cancel).performClick();
        await("the form again", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() != View.VISIBLE);

        assertEquals(1, server.getRecords("V2/SendOrder/CancelSend").size());
        assertEquals(2, server.lockerFreeCells.get(SN)[1]);
        await("the cells shown again", () -> "2".equals(text(activity, R.id.tv_small_number)));
        assertTrue(server.getRecords("V2/SendOrder/ConfirmSend").isEmpty());
    }

    /** "Change phone" on an open cell gives the cell back and clears only the phone; the company stays. */
    @Test
    public void changingThePhoneKeepsTheCompany() throws Exception {
        CourierHttpPadDeliverActivity activity = open();
        enterParcel(activity, "SF1234567890", "13912345678");
        await("the open cell", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() == View.VISIBLE);

        // Change phone also cancels the send; the form keeps the waybill and the company and
        // empties only the phone.
        activity.findViewById(R.id.btn_update_phone).performClick();
        await("the form again", () -> activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility() != View.VISIBLE);

        assertEquals(1, server.getRecords("V2/SendOrder/CancelSend").size());
        assertEquals("", text(activity, R.id.open_box_input_phone));
        assertEquals("顺丰速运", text(activity, R.id.open_box_input_company));
        assertEquals("SF1234567890", text(activity, R.id.open_box_input_no));
    }

    @Test
    public void aPhoneTheServerRefusesOpensNoCell() throws Exception {
        CourierHttpPadDeliverActivity activity = open();

        // This number is one the server's phone check refuses, as the test's name states, so no
        // cell should open.
        enterParcel(activity, "SF1234567890", "23912345678");
        // Waits for the phone check and for the form to be cleared, which is the screen's answer
        // to the refusal.
        await("the phone check", () -> !server.getRecords("V2/SendOrder/ValidMobile").isEmpty()
                && text(activity, R.id.open_box_input_company).isEmpty());
        // The short sleep and idle give any late send time to arrive, so the empty send list
        // really means none was made.
        Thread.sleep(300);
        idleMain();

        assertTrue(server.getRecords("V2/SendOrder/SendOrder").isEmpty());
        assertEquals(2, server.lockerFreeCells.get(SN)[1]);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_deliver_open_waiting).getVisibility());
        assertEquals("the form is cleared for the next parcel", "", text(activity, R.id.open_box_input_company));
    }
}
