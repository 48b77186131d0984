/*
 * Covers the failed pickup-SMS list and resending from it, under Robolectric against a backend
 * stub. The first test seeds one failed message and one with another status. It searches on a
 * separate screen by four phone digits, pages past the end of the results, searches again, and
 * then selects the failed row and resends it after a confirmation dialog. The second test edits a
 * failed message's phone number on its own screen and resends from there. It then hands the
 * editor's result back so that the failed list empties. HomeSession seeds the orders, turns a
 * started intent into its running screen, and finds the dialog on show.
 */
package com.brirafen.couriers.view.message.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.view.HomeSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.widget.dialog.SearchDeliverDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** Resend failed pickup SMS, from CourierMessageActivity as the home "message failed" counter opens it. */
@RunWith(RobolectricTestRunner.class)
public class CourierMessageActivityTest {
    private BackendStub server;
    /**
     * The logged-in account that the seeded orders belong to.
     */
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

    @Test
    public void selectedFailedMessagesAreResent() throws Exception {
        Map<String, Object> failed = HomeSession.order(server, courier, "801", "Waiting");
        // MsgStatus 4 is the failed status the list asks for; order 802 gets 3, so only 801 is
        // listed.
        failed.put("MsgStatus", 4);
        HomeSession.order(server, courier, "802", "Waiting").put("MsgStatus", 3);
        // targetstate 4 is sent on as MsgSendStatus, so the list requests status-4 messages only.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierMessageActivity.class).putExtra("targetstate", "4");
        CourierMessageActivity activity = Robolectric.buildActivity(CourierMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_state_recy);

        await("the failed messages", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("4", server.getRecords("V2/SendOrder/CourierMsgResendList").get(0).params.get("MsgSendStatus"));

        // the search finds the message by the last four digits of the receiver's phone
        activity.findViewById(R.id.iv_right).performClick();
        MessageSearchActivity3 search = HomeSession.follow(shadowOf(activity).getNextStartedActivity(), MessageSearchActivity3.class);
        ((EditText) search.findViewById(R.id.order_search_et)).setText("0802");
        search.findViewById(R.id.order_search_search).performClick();
        RecyclerView found = search.findViewById(R.id.order_search_recy);
        await("the search", () -> found.getAdapter().getItemCount() == 1);
        List<BackendStub.Record> asked = server.getRecords("V2/SendOrder/CourierMsgResendList");
        // The typed digits are sent unchanged as Keyword.
        assertEquals("0802", asked.get(asked.size() - 1).params.get("Keyword"));

        // pulling up for more past the last page keeps the found row, and a new search starts again at page 1
        SmartRefreshLayout more = search.findViewById(R.id.rl_refresh);
        long now = SystemClock.uptimeMillis();
        // A down at y=700, a move to y=100 and an up, all in one gesture, drag the results upward
        // and trigger load-more.
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 700, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 240, 100, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 240, 100, 0));
        // Waits for exactly one request beyond those seen after the search, and for loading to
        // finish.
        await("the load-more", () -> server.getRecords("V2/SendOrder/CourierMsgResendList").size() == asked.size() + 1 && !more.isLoading());
        // The load-more asks for page 2; past the last page, the one found row stays.
        assertEquals("2", server.getRecords("V2/SendOrder/CourierMsgResendList").get(asked.size()).params.get("Page"));
        assertEquals(1, found.getAdapter().getItemCount());
        // Searching again with the same key resets paging to page 1.
        search.findViewById(R.id.order_search_search).performClick();
        await("the new search", () -> server.getRecords("V2/SendOrder/CourierMsgResendList").size() == asked.size() + 2);
        assertEquals("1", server.getRecords("V2/SendOrder/CourierMsgResendList").get(asked.size() + 1).params.get("Page"));
        // Back on the failed list, a 480x800 layout creates its row, so the card can be tapped to
        // select it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        activity.findViewById(R.id.btn_send_again).performClick();
        // Resend asks for confirmation in a SearchDeliverDialog, and its button sends the selected
        // messages.
        SearchDeliverDialog confirm = shownDialog(SearchDeliverDialog.class, d -> true);
        confirm.findViewById(R.id.btn_search_again).performClick();

        // After sending, the message leaves the failed list and the stub moves it to status 5. One
        // send request carries order 801.
        await("the resend", () -> list.getAdapter().getItemCount() == 0);
        List<BackendStub.Record> sent = server.getRecords("V2/SendOrder/SendSmsNew");
        assertEquals(1, sent.size());
        assertEquals(5, failed.get("MsgStatus"));
        assertTrue(String.valueOf(sent.get(0).params.get("Data")).contains("801"));
    }

    @Test
    public void aMessageIsResentToAnEditedPhone() throws Exception {
        Map<String, Object> failed = HomeSession.order(server, courier, "803", "Waiting");
        failed.put("MsgStatus", 4);
        failed.put("ExpressCompanyId", "3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourierMessageActivity.class).putExtra("targetstate", "4");
        CourierMessageActivity activity = Robolectric.buildActivity(CourierMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.message_state_recy);
        await("the failed message", () -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        // The editor is started for a result, which the test hands back itself further down.
        org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        EditMessageActivity editor = HomeSession.follow(edit.intent, EditMessageActivity.class);
        ((EditText) editor.findViewById(R.id.et_phone_number)).setText("13955556666");
        editor.findViewById(R.id.btn_send_again_2).performClick();
        // The editor finishes once the resend has been answered.
        await("the resend", editor::isFinishing);

        assertEquals("13955556666", failed.get("ReceiverMobile"));
        assertEquals(5, failed.get("MsgStatus"));
        // The editor reports the resend with result code 1002.
        assertEquals(1002, shadowOf(editor).getResultCode());
        // Passing the editor's code and data back to the list makes it drop the resent row.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
