/*
 * Buys a meal package under Robolectric. setUp starts the backend, logs in, registers one package
 * for station 100 and copies the account's funds into the stored user, and the test then opens the
 * buy screen with that package as JSON. The flow depends on tap order: the first buy tap shows the
 * payment part, a code request makes the backend issue an SMS code, a wrong code is refused and
 * the right one pays. The purchase is then checked at the backend, in the balance and on the
 * my-packages screen.
 */
package com.brirafen.couriers.view.work.activity.meal.buy;

import static com.brirafen.couriers.Courier.PHONE;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.Courier;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * Buying a meal package, from BuyMealPackageActivity opened as StationMealPackageActivity opens it
 * for a package of the chosen station; the SMS code is asked for and checked by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyMealPackageActivityTest {
    private BackendStub server;
    private BackendStub.Account courier;
    /**
     * Shared by setUp, which registers it at the backend, and by the test, which sends the same
     * map as JSON, so the screen and the backend agree on id 31 and station 100.
     */
    private final Map<String, Object> meal = new LinkedHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        courier = Courier.logIn(server);
        meal.put("Id", 31);
        meal.put("Name", "月卡");
        meal.put("Num", 100);
        meal.put("Price", "0.30");
        // Num 100 times Price 0.30 gives the TotalPrice of 30 that the purchase takes from the
        // balance: 100.00 becomes 70.00.
        meal.put("TotalPrice", "30");
        meal.put("ValidMonth", 1);
        meal.put("BusinessScopeDescription", "小格口");
        meal.put("StationId", "100");
        server.mealPackages.add(meal);
        // the balance as the Mine tab's wallet refresh (CourierWalletTradeInfo) leaves it in the stored user
        UserInfo user = MyApplication.getInstance().getUserInfo();
        user.setFunds(courier.funds);
        UserInfoStore.save(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(1100); // the buttons ignore a second tap within one second
        // Runs queued main-thread work and moves the looper clock by the same 1100 ms, so the
        // one-second window has passed on both clocks before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
    }

    @Test
    public void packageIsPaidFromTheBalanceWithTheSmsCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyMealPackageActivity.class)
                .putExtra("mealStationId", "100").putExtra("mealInfo", new Gson().toJson(meal));
        BuyMealPackageActivity activity = Robolectric.buildActivity(BuyMealPackageActivity.class, intent).setup().get();

        click(activity, R.id.btn_buymeal); // first tap: on to the payment part
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_payway).getVisibility());

        // a wrong code is refused and nothing is paid
        click(activity, R.id.btn_requestcode);
        await("the SMS code", () -> server.getCheckCode(PHONE) != null);
        ((EditText) activity.findViewById(R.id.et_checkcode)).setText("000000".equals(server.getCheckCode(PHONE)) ? "111111" : "000000");
        click(activity, R.id.btn_buymeal);
        await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        // The refused attempt leaves the account's funds untouched.
        assertEquals("100.00", courier.funds);

        ((EditText) activity.findViewById(R.id.et_checkcode)).setText(server.getCheckCode(PHONE));
        click(activity, R.id.btn_buymeal);
        await("the purchase", () -> activity.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE);

        List<BackendStub.Record> pays = server.getRecords("V2/Package/PayForPackage");
        // The last record is the accepted purchase, whether or not the refused attempt also
        // reached this endpoint.
        Map<String, Object> pay = pays.get(pays.size() - 1).params;
        assertEquals("100", pay.get("PackageStationId"));
        assertEquals("31", pay.get("PackageId"));
        assertEquals("70.00", courier.funds);
        assertEquals(1, server.mealPurchases.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The code was requested for the logged-in phone number.
        assertTrue(server.getRecords("V2/User/GetCheckCode").get(0).params.get("Mobile").equals(PHONE));

        // it is one of my packages now, in effect (menu key 10 opens MyMealPackageActivity)
        com.brirafen.couriers.view.work.activity.meal.MyMealPackageActivity mine = Robolectric.buildActivity(
                com.brirafen.couriers.view.work.activity.meal.MyMealPackageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        com.brirafen.couriers.view.work.activity.meal.MyMealPackageActivity.class)).setup().get();
        com.flyco.tablayout.SlidingTabLayout tabs = mine.findViewById(R.id.tab);
        // Tab 0 counts packages in effect and tab 1 counts all packages; the new purchase makes
        // both 1.
        await("my packages", () -> "已生效(1)".equals(tabs.getTitleView(0).getText().toString()));
        assertEquals("全部(1)", tabs.getTitleView(1).getText().toString());
    }
}
