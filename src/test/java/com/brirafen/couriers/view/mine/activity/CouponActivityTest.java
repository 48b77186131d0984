/*
 * Checks that CouponActivity lists the wallet's coupons on three pages by state. coupon adds one
 * coupon map with a state and recharge amount to the wallet. The test seeds two coupons of state
 * 1, one of state 2 and one of state 0, then visits the pages in order. It checks that each page
 * shows only its state and that each page's MyCoupon request sends the matching Type: "1", "2",
 * then "0".
 */
package com.brirafen.couriers.view.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.Courier;
import com.brirafen.courier.R;
import com.brirafen.couriers.view.mine.fragment.CouponFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendStub;

/** The coupons by state, from the Mine tab's coupon row, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    private BackendStub server;
    private BackendStub.Wallet wallet;

    @Before
    public void logIn() throws Exception {
        // Reuses MyWalletActivityTest's login, which gives the courier a balance of 88.5.
        server = MyWalletActivityTest.loggedInCourier();
        wallet = server.wallet(Courier.PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void coupon(int state, double amount) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("RechargeAmount", amount);
        // The double is concatenated as text, so an amount of 30 appears as "30.0" in the rule.
        coupon.put("CouponRule", "充" + amount + "送1元");
        coupon.put("StartTime", "2026-01-01 00:00:00");
        coupon.put("EndTime", "2026-12-31 23:59:59");
        coupon.put("State", state);
        wallet.coupons.add(coupon);
    }

    /**
     * Reads one list's adapter count, whatever the list's visibility.
     */
    private static int shown(CouponFragment fragment, int list) {
        RecyclerView view = fragment.getView().findViewById(list);
        return view.getAdapter().getItemCount();
    }

    /** The coupon rows the fragment shows, over both its lists. */
    private static int rowsShown(CouponFragment fragment) {
        int rows = 0;
        for (int list : new int[]{R.id.rv_coupon_use, R.id.rv_coupon_useless}) {
            RecyclerView view = fragment.getView().findViewById(list);
            // A list counts only while VISIBLE and with an adapter, so rows in a hidden list do
            // not add to the total.
            rows += view.getVisibility() == View.VISIBLE && view.getAdapter() != null ? view.getAdapter().getItemCount() : 0;
        }
        return rows;
    }

    @Test
    public void couponsAreListedByState() throws Exception {
        coupon(1, 30);
        coupon(1, 50);
        coupon(2, 100);
        coupon(0, 300);

        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        Courier.await("the available coupons", () -> activity.availableFragment != null
                && activity.availableFragment.getView() != null);
        assertEquals(2, shown(activity.availableFragment, R.id.rv_coupon_use));
        // A total of 2 over both lists means the available coupons are not also shown in the
        // second list.
        assertEquals("each coupon shows once", 2, rowsShown(activity.availableFragment));
        assertEquals("1", server.getRecords("CourierUser/MyCoupon").get(0).params.get("Type"));

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        // The page change sends a second MyCoupon request; the used page shows its one coupon in
        // rv_coupon_useless.
        Courier.await("the used coupons", () -> server.getRecords("CourierUser/MyCoupon").size() == 2
                && activity.usedFragment.getView() != null && shown(activity.usedFragment, R.id.rv_coupon_useless) == 1);
        assertEquals("2", server.getRecords("CourierUser/MyCoupon").get(1).params.get("Type"));

        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(2);
        // The same check for the third page, with the third request and the one state-0 coupon.
        Courier.await("the expired coupons", () -> server.getRecords("CourierUser/MyCoupon").size() == 3
                && activity.expiredFragment.getView() != null && shown(activity.expiredFragment, R.id.rv_coupon_useless) == 1);
        assertEquals("0", server.getRecords("CourierUser/MyCoupon").get(2).params.get("Type"));
    }
}
