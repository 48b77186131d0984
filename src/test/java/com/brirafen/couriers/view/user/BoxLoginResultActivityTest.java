/*
 * Tests the locker action screen against a backend stub that is started and logged into before
 * each test. open builds the extras the scan screen passes: the serial as result_string, pageType
 * and isDouble. It adds TenantId only when nonzero, which turns the screen into a merchant
 * authorisation panel. Three paths are covered. Choosing delivery leads to verification and a
 * delivery check, then to the deliver screen or a recharge prompt. A merchant's pending request is
 * confirmed or cancelled. Logging in on the locker leads to BoxStateResultActivity. Assertions
 * read both the stub's request records and the account fields it updates.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.SettingBean;
import com.brirafen.couriers.utils.expand.ExpandUtilKt;
import com.brirafen.couriers.view.work.activity.CourierHttpPadDeliverActivity;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpPhoneDeliverActivity;
import com.brirafen.couriers.widget.dialog.BalanceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/**
 * Choosing an action at the locker, authorising a merchant and logging in on the locker's
 * screen, from BoxLoginResultActivity opened as BoxLoginActivity opens it after a scan.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxLoginResultActivityTest {
    private static final String SN = "SN4001";

    private BackendStub server;
    /**
     * The logged-in stub account. Tests set balanceType or tenantRequests on it before opening the
     * screen, then read authorizedTenants and lockerLogins afterwards.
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

    /** As BoxLoginActivity.openResultPage builds it. */
    private static BoxLoginResultActivity open(int pageType, long tenantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoxLoginResultActivity.class)
                .putExtra("result_string", SN).putExtra("pageType", pageType).putExtra("isDouble", "false");
        // Zero means no merchant request, so the extra is left off entirely rather than sent as 0.
        if (tenantId != 0) {
            intent.putExtra("TenantId", tenantId);
        }
        return Robolectric.buildActivity(BoxLoginResultActivity.class, intent).setup().get();
    }

    // ------------------------------------------------------------------ choose an action at the locker

    @Test
    public void packageDeliveryOnAV4LockerOpensTheHttpDeliverScreen() throws Exception {
        BoxLoginResultActivity activity = open(4, 0);
        // pageType 4 must label the first button as package delivery and hide the second shelf
        // button.
        assertEquals(activity.getString(R.string.package_delivery), text(activity, R.id.btn_one));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_shelf2).getVisibility());

        activity.findViewById(R.id.btn_one).performClick();
        await("the deliver screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The deliver screen depends on the device. A PDA, or a device not set to phone mode, gets
        // the pad screen; anything else gets the phone screen. The test applies the same rule, so
        // it passes under either configuration.
        boolean pad = ExpandUtilKt.isPdaDevice() || !SettingBean.getInstance(activity).isPhoneModel();
        assertEquals((pad ? CourierHttpPadDeliverActivity.class : CourierHttpPhoneDeliverActivity.class).getName(),
                next.getComponent().getClassName());
        assertEquals(SN, next.getStringExtra("result_string"));
        // The locker's page type is forwarded as boxType, and boxStationId must match the stub
        // account's station.
        assertEquals(4, next.getIntExtra("boxType", 0));
        assertEquals(courier.stationId, next.getStringExtra("boxStationId"));
        // Delivery verifies the locker through the smart endpoint and then calls IsDelivery with
        // Type 0, exactly once each.
        List<BackendStub.Record> checks = server.getRecords("User/VerificationAvailableBySmart");
        assertEquals(1, checks.size());
        assertEquals(SN, checks.get(0).params.get("DeviceSn"));
        List<BackendStub.Record> delivery = server.getRecords("CourierUser/IsDelivery");
        assertEquals(1, delivery.size());
        assertEquals(SN, delivery.get(0).params.get("DeviceSn"));
        assertEquals("0", delivery.get(0).params.get("Type"));
    }

    @Test
    public void withoutBalanceTheActionAsksForARecharge() throws Exception {
        // With balanceType 2 the flow must stop at a BalanceDialog before any delivery check, and
        // start nothing.
        courier.balanceType = 2;
        BoxLoginResultActivity activity = open(4, 0);

        activity.findViewById(R.id.btn_one).performClick();
        // Searches every shown dialog for a visible BalanceDialog instead of checking only the
        // latest one.
        await("the recharge prompt", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof BalanceDialog && dialog.isShowing()) {
                    return true;
                }
            }
            return false;
        });

        assertTrue(server.getRecords("CourierUser/IsDelivery").isEmpty());
        assertEquals(null, Courier.started(activity));
    }

    // ------------------------------------------------------------------ authorise a merchant

    @Test
    public void confirmingAMerchantAuthorisesIt() throws Exception {
        // The stub holds a pending request from merchant 77. Opening with TenantId 77 makes the
        // screen fetch it and show the request panel in place of the main one.
        courier.tenantRequests.put("77", "鲜果商家");
        BoxLoginResultActivity activity = open(4, 77);
        await("the merchant's request", () -> activity.findViewById(R.id.ll_second).getVisibility() == View.VISIBLE);
        assertTrue(text(activity, R.id.tv_tenant).startsWith("鲜果商家"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_main).getVisibility());

        // Confirming sends ConfirmAuthorizedToOtherTenant with the merchant's id, and the stub
        // records it in authorizedTenants before the result panel appears.
        activity.findViewById(R.id.btn_sure).performClick();
        await("the result", () -> activity.findViewById(R.id.ll_tenant_result).getVisibility() == View.VISIBLE);

        assertEquals("授权成功,商家审核中", text(activity, R.id.tv_result_1));
        assertEquals(List.of("77"), courier.authorizedTenants);
        assertEquals("77", server.getRecords("User/ConfirmAuthorizedToOtherTenant").get(0).params.get("AuthorizedTenantId"));
    }

    @Test
    public void cancellingLeavesTheMerchantUnauthorised() throws Exception {
        courier.tenantRequests.put("77", "鲜果商家");
        BoxLoginResultActivity activity = open(4, 77);
        await("the merchant's request", () -> activity.findViewById(R.id.ll_second).getVisibility() == View.VISIBLE);

        // Cancelling switches panels on the main thread without a request, so running main-thread
        // work is enough here in place of polling.
        activity.findViewById(R.id.btn_cancel_tenant).performClick();
        idleMain();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_second).getVisibility());
        // Pauses briefly so a late request would already have reached the stub before checking
        // that none was sent.
        Thread.sleep(200);
        assertTrue(server.getRecords("User/ConfirmAuthorizedToOtherTenant").isEmpty());
        assertTrue(courier.authorizedTenants.isEmpty());
    }

    // ------------------------------------------------------------------ log in on the locker's screen

    @Test
    public void loggingInOnTheLockerShowsTheResult() throws Exception {
        // pageType 2 must label the second button as the locker login.
        BoxLoginResultActivity activity = open(2, 0);
        assertEquals(activity.getString(R.string.login_smart_box), text(activity, R.id.btn_two));

        activity.findViewById(R.id.btn_two).performClick();
        await("the login result", () -> shadowOf(activity).peekNextStartedActivity() != null);

        // The stub records each locker login by serial; exactly one, for this locker, is expected.
        assertEquals(List.of(SN), courier.lockerLogins);
        BackendStub.Record login = server.getRecords("CourierUser/CourierSmartLogin").get(0);
        assertEquals(Courier.PHONE, login.params.get("UserPhone"));
        // Only the password's presence is checked, not its value.
        assertNotNull(login.params.get("UserPassword"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoxStateResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The started intent is opened as it is, so the result screen shows exactly what the login
        // passed to it: the success title and the stub's message.
        BoxStateResultActivity result = Robolectric.buildActivity(BoxStateResultActivity.class, next).setup().get();
        assertEquals(result.getString(R.string.login_success),
                ((TextView) result.findViewById(R.id.box_state_state)).getText().toString());
        assertEquals("登录成功", ((TextView) result.findViewById(R.id.box_state_msg)).getText().toString());
    }
}
