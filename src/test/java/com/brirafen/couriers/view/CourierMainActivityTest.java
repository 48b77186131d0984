/*
 * Exercises CourierMainActivity's home screen against the BackendStub server, with a courier
 * logged in through Courier.logIn(server). Each test first changes server or account fields
 * (published lists, balanceType, funds, warningBalance) or writes a local cache. It then opens the
 * main screen through HomeSession.openMain and uses Courier.await until the answers reach the
 * views or dialogs. Dialogs are found with HomeSession.shownDialog by class and by a predicate on
 * their contents. firstImage locates the banner's image, and map builds ordered maps for the
 * published answers.
 */
package com.brirafen.couriers.view;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.view.HomeSession.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.view.work.activity.DispatchPagerActivity;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.DeliveryOrderApi;
import com.brirafen.couriers.weight.dialog.CouponDialog;
import com.brirafen.couriers.widget.dialog.BalanceDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import store.UserInfoStore;
import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** The home counters, banner, announcement and coupons, the balance gate and the unfinished delivery, on CourierMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CourierMainActivityTest {
    private BackendStub server;
    /**
     * The account that Courier.logIn created. Tests set its fields before opening the main screen
     * to change what the server answers for it.
     */
    private BackendStub.Account courier;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so published answers and recorded requests do not carry over
        // between tests.
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the first ImageView in child order, or null when the subtree
     * has none. A view that is itself an ImageView is returned without looking further.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Takes key and value pairs in order, and LinkedHashMap keeps that order. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
     * ClassCastException.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // ------------------------------------------------------------------ home counters, banner, announcement, coupons

    @Test
    public void homeShowsCountersBannerAnnouncementAndCoupons() throws Exception {
        // Three orders for this courier, two Waiting and one Overdue. The counters below read 2
        // for waiting, 1 for overdue and 3 for today's total.
        HomeSession.order(server, courier, "1", "Waiting");
        HomeSession.order(server, courier, "2", "Waiting");
        HomeSession.order(server, courier, "3", "Overdue");
        // published maps a request path to the list the server returns for it. The banner picture
        // points at the server's own URL.
        server.published.put("APP/GetCourierAppAdverList", Collections.singletonList(map("PicList",
                Collections.singletonList(map("PicUrl", server.getUrl() + "/banner.png", "Link", "https://courierapp.example/activity")))));
        server.published.put("APP/GetAnnouncementList", Collections.singletonList(
                map("AnnouncementId", "9", "Title", "停机维护", "Content", "今晚停机", "Link", "", "MsgType", 1, "IsRead", 0)));
        server.published.put("APP/GetCouponList", Collections.singletonList(
                map("RechargeAmount", 50, "CouponType", 1, "CouponRule", "充50送5", "StartTime", "2026-01-01", "EndTime", "2027-01-01")));

        CourierMainActivity main = HomeSession.openMain();
        View home = main.findViewById(R.id.fl_container);
        // The counters are filled only after the server's answer reaches the main looper. The test
        // therefore waits on the first counter and reads the other two at once.
        await("the counters", () -> text(home, R.id.tv_daiqujian).equals("待取件 2"));
        assertEquals("滞留件 1", text(home, R.id.tv_zhiliujian));
        assertEquals("今日投件 3", text(home, R.id.tv_tuiguijian));
        // what starts the home's features (scan, messages, search, collections, the menu) shows on the screen
        await("the home's tap targets", () -> {
            for (int target : new int[]{R.id.iv_function_scan, R.id.iv_message, R.id.tv_search, R.id.ll_collect_waiting, R.id.rv_express_list}) {
                View view = home.findViewById(target);
                if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
                    return false;
                }
            }
            return true;
        });
        await("the adverts request", () -> !server.getRecords("APP/GetCourierAppAdverList").isEmpty());
        // The adverts request must send AdverSite 101.
        assertEquals("101", server.getRecords("APP/GetCourierAppAdverList").get(0).params.get("AdverSite"));
        await("the coupons", () -> shownDialog(CouponDialog.class, d -> true) != null);

        // Several MessageDialog2 dialogs can be shown at once, so the announcement is picked by
        // its title.
        await("the announcement", () -> shownDialog(MessageDialog2.class, d -> text(d.getWindow().getDecorView(), R.id.dialog_msg_title).equals("停机维护")) != null);
        MessageDialog2 notice = shownDialog(MessageDialog2.class, d -> text(d.getWindow().getDecorView(), R.id.dialog_msg_title).equals("停机维护"));
        assertEquals("今晚停机", text(notice.getWindow().getDecorView(), R.id.dialog_msg_content));
        notice.findViewById(R.id.dialog_msg_enter).performClick();
        // Confirming the announcement opens its detail screen with the AnnouncementBean, whose id
        // 9 matches the published entry.
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemMessageInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("9", ((AnnouncementBean) info.getSerializableExtra("AnnouncementBean")).getAnnouncementId());

        // Banner images are added asynchronously, so the test waits until the banner is visible
        // and holds an ImageView.
        await("the banner", () -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE
                && firstImage(home.findViewById(R.id.banner)) != null);
        // With a banner shown, tv_title1 is gone.
        assertEquals(View.GONE, home.findViewById(R.id.tv_title1).getVisibility());
        // Tapping the banner image opens the web page screen with the published Link as the link
        // extra.
        firstImage(home.findViewById(R.id.banner)).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://courierapp.example/activity", page.getStringExtra("link"));

        // Tapping the overdue counter opens the dispatch list at position 2.
        home.findViewById(R.id.tv_zhiliujian).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(DispatchPagerActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("position", -1));
    }

    // ------------------------------------------------------------------ balance gate

    private static BalanceDialog balanceDialog() {
        // Returns the BalanceDialog that matches the always-true predicate, or null when none is
        // shown.
        return shownDialog(BalanceDialog.class, d -> true);
    }

    @Test
    public void balanceType2OffersRechargeAndOtherTypesLogOut() throws Exception {
        // With balanceType 2 the dialog offers recharge and logout, and its content quotes the
        // account balance, 100.00 here.
        courier.balanceType = 2;
        CourierMainActivity main = HomeSession.openMain();
        await("the balance dialog", () -> balanceDialog() != null);
        BalanceDialog dialog = balanceDialog();
        assertEquals(main.getString(R.string.recharge_now), text(dialog.getWindow().getDecorView(), R.id.dialog_enter));
        assertEquals(main.getString(R.string.logout), text(dialog.getWindow().getDecorView(), R.id.dialog_cancel));
        assertEquals("您的账户余额为100.00元，不足以继续派件，请充值后使用", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
        dialog.findViewById(R.id.dialog_enter).performClick();
        assertEquals(ChargeActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Choosing recharge keeps the login, so the stored user is still present.
        assertNotNull(UserInfoStore.getUserInfo());

        // The account changes before the main screen opens again, so the new verification answers
        // type 3. The first dialog is dismissed so that balanceDialog finds the new one.
        courier.balanceType = 3;
        dialog.dismiss();
        CourierMainActivity again = HomeSession.openMain();
        await("the logout dialog", () -> balanceDialog() != null);
        BalanceDialog logout = balanceDialog();
        assertEquals(again.getString(R.string.logout), text(logout.getWindow().getDecorView(), R.id.dialog_enter));
        assertEquals("您的账号已停用，请联系客服", text(logout.getWindow().getDecorView(), R.id.dialog_content));
        // Confirming logs out: the login screen is started and the stored user is cleared.
        logout.findViewById(R.id.dialog_enter).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserInfoStore.getUserInfo());
    }

    @Test
    public void lowBalanceWarnsOnceAndTheTickMutesItForSevenDays() throws Exception {
        // Funds of 5.00 under a warning threshold of 10 trigger the warning. Its text is the
        // resource format filled with the amount, with spaces turned into line breaks.
        courier.funds = "5.00";
        server.warningBalance = "10";
        HomeSession.openMain();
        await("the low-balance warning", () -> balanceDialog() != null);
        BalanceDialog warning = balanceDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_warning_balance_tips, "5.00").replace(" ", "\n"),
                text(warning.getWindow().getDecorView(), R.id.dialog_content));
        CheckBox mute = warning.findViewById(R.id.cbxNoTips);
        assertEquals(View.VISIBLE, mute.getVisibility());
        mute.performClick();
        // Ticking the box stores a mute-until time seven days ahead, 7 × 24 × 3600 × 1000 =
        // 604800000 ms. The check allows one minute of drift.
        long until = PrefsUtils.getLong(RuntimeEnvironment.getApplication(), "SP_BLOCK_WARNING_DIALOG_UNTIL", 0L);
        assertTrue(Math.abs(until - System.currentTimeMillis() - 7L * 24 * 3600 * 1000) < 60_000);
        warning.findViewById(R.id.dialog_cancel).performClick();
        // Cancelling closes the warning, so no BalanceDialog is shown afterwards.
        assertNull(balanceDialog());

        HomeSession.openMain();
        // A second verification request shows that the second main screen has checked the account.
        // The sleep and idle then give any dialog time to appear before the test asserts that none
        // did.
        await("the second verification", () -> server.getRecords("User/VerificationAvailable").size() >= 2);
        Thread.sleep(300);
        idleMain();
        assertNull("muted", balanceDialog());
        // The threshold was fetched only once, because the muted second opening did not request
        // it.
        assertEquals(1, server.getRecords("BasicInfo/GetWarningBalance").size());
    }

    // ------------------------------------------------------------------ unfinished delivery

    @Test
    public void unfinishedDeliveryIsRemindedUntilConfirmed() throws Exception {
        // Writes a cached unfinished delivery as a semicolon-separated entry: 2, the current time,
        // the express number and the device and shelf details.
        new DeliveryOrderApi().updateOrderCache(false,
                "2;" + TimeUtils.getNowChineseDateTime() + ";SF900;设备号:SN1,货架号:A3");

        HomeSession.openMain();
        // There is no await here, because the reminder comes from the local cache and must already
        // be shown when openMain returns. It is picked by the express number in its content.
        MessageDialog2 reminder = shownDialog(MessageDialog2.class,
                d -> text(d.getWindow().getDecorView(), R.id.dialog_msg_content).contains("SF900"));
        assertNotNull(reminder);
        assertEquals("温馨提示", text(reminder.getWindow().getDecorView(), R.id.dialog_msg_title));
        assertTrue(text(reminder.getWindow().getDecorView(), R.id.dialog_msg_content).contains("智能货架投递"));
        // Confirming the reminder clears the cache, so after idling the package_order_cache pref
        // holds the empty string.
        reminder.findViewById(R.id.dialog_msg_enter).performClick();
        idleMain();

        assertEquals("", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "package_order_cache", ""));
    }
}
