/*
 * Drives MessageActivity against a BackendStub that setUp starts and logs a courier into and
 * tearDown stops, so each test begins with a fresh server and its own request records. Each test
 * puts the answers for system messages and announcements into server.published before building the
 * activity, then polls with await until the tab lists hold rows. list finds the RecyclerView of
 * the SystemMessageFragment whose "param1" argument equals the tab, and rows turns it into a row
 * count. The assertions then check the screens each row starts and the requests the server
 * recorded.
 */
package com.brirafen.couriers.view.message.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.HomeSession;
import com.brirafen.couriers.view.message.fragment.SystemMessageFragment;
import com.brirafen.couriers.view.user.WebViewActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** System messages and announcements, from MessageActivity as the home message icon opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks first among the child fragments of each top-level fragment, then at the top-level
     * fragment itself, and takes the first whose "param1" argument equals tab; in these tests tab
     * 0 holds the system messages and tab 1 the announcements. If no fragment matches, it throws
     * an AssertionError naming the tab.
     */
    private static RecyclerView list(MessageActivity activity, int tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof SystemMessageFragment && child.requireArguments().getInt("param1") == tab) {
                    RecyclerView list = child.requireView().findViewById(R.id.rv);
                    // A nested list is measured and laid out at exactly 480 by 800 pixels so it
                    // creates its row views; without this, getChildAt(0) in the tests would have
                    // no view to click.
                    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 480, 800);
                    return list;
                }
            }
            if (fragment instanceof SystemMessageFragment && fragment.requireArguments().getInt("param1") == tab) {
                return fragment.requireView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Counts 0 while the list has no adapter yet, so await can poll it before the fragment has
     * loaded anything.
     */
    private static int rows(MessageActivity activity, int tab) {
        RecyclerView list = list(activity, tab);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void readingAMessageMarksItReadAndItsLinkOpensTheScreenItNames() throws Exception {
        // The test keeps this map and later polls its MsgStatus, relying on the server to set it
        // to true in place when the message is marked read; false here makes the message start
        // unread.
        Map<String, Object> failedSms = new LinkedHashMap<>();
        failedSms.put("UniqueId", 11);
        failedSms.put("MsgType", 6);
        failedSms.put("MsgStatus", false);
        failedSms.put("RemindContent", "3条取件短信发送失败");
        failedSms.put("CreateBillTime", "2026-12-15 08:00:00");
        List<Object> messages = new ArrayList<>();
        messages.add(failedSms);
        server.published.put("ServerMsgs", messages);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("AnnouncementId", "21");
        notice.put("Title", "新功能");
        notice.put("Content", "见链接");
        notice.put("Link", "https://courierapp.example/news");
        notice.put("IsRead", 0);
        List<Object> notices = new ArrayList<>();
        notices.add(notice);
        server.published.put("APP/GetAnnouncementList", notices);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        // Both tabs must have their one row before any click, since getChildAt(0) needs a laid-out
        // row.
        await("the messages", () -> rows(activity, 0) == 1 && rows(activity, 1) == 1);

        list(activity, 0).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageInfoActivity.class.getName(), detail.getComponent().getClassName());
        await("the read mark", () -> Boolean.TRUE.equals(failedSms.get("MsgStatus")));
        // The recorded parameter is the string "11" although the map holds the integer 11, so
        // recorded parameters are compared as text.
        assertEquals("11", server.getRecords("APP/UpdateSystemStatus").get(0).params.get("UniqueId"));

        // HomeSession.follow opens the started intent as a SystemMessageInfoActivity, which shows
        // the RemindContent; for this MsgType 6 message its right button starts
        // CourierMessageActivity.
        SystemMessageInfoActivity info = HomeSession.follow(detail, SystemMessageInfoActivity.class);
        assertEquals("3条取件短信发送失败", ((TextView) info.findViewById(R.id.smi_content)).getText().toString());
        info.findViewById(R.id.smi_button_right).performClick();
        assertEquals(CourierMessageActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        list(activity, 1).getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://courierapp.example/news", page.getStringExtra("link"));
    }

    @Test
    public void pullingUpForMoreAnnouncementsLoadsTheNextPage() throws Exception {
        List<Object> notices = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("AnnouncementId", "" + i);
            notice.put("Title", "公告" + i);
            notice.put("Content", "内容" + i);
            notice.put("IsRead", 0);
            notices.add(notice);
        }
        server.published.put("APP/GetAnnouncementList", notices);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        ((SlidingTabLayout) activity.findViewById(R.id.stl_message)).getTitleView(1).performClick();
        await("the first page", () -> rows(activity, 1) >= 10);
        // The SmartRefreshLayout is the list's grandparent, and the pull-up gesture below is
        // dispatched to it rather than to the list.
        SmartRefreshLayout more = (SmartRefreshLayout) list(activity, 1).getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // A drag from y 700 to y 100 over 100 ms, all at x 240, makes a 600-pixel upward pull that
        // is expected to ask for the next page.
        more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 700, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 240, 100, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 240, 100, 0));
        // Ends once the layout no longer reports loading.
        await("the next page", () -> !more.isLoading());

        List<Object> pages = new ArrayList<>();
        // Collects the Page parameter of each announcement request (Type "1") in order; exactly
        // "1" then "2" means one first load and one more, with no page asked twice.
        for (BackendStub.Record asked : server.getRecords("APP/GetSystemMsgAndAnnounceList")) {
            if ("1".equals(asked.params.get("Type"))) {
                pages.add(asked.params.get("Page"));
            }
        }
        assertEquals(Arrays.asList("1", "2"), pages);
        // All 12 announcements show, so the second page was added after the first rather than
        // replacing it.
        assertEquals(12, rows(activity, 1));
    }
}
