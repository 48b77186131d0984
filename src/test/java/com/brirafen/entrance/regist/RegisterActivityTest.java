/*
 * Exercises RegisterActivity against a BackendStub that setup seeds with one express company. One
 * test fills the whole form: it requests a check code, enters the passwords and the register code,
 * picks the company through RegisterCodeActivity and gives consent. It then checks both the
 * recorded register request and the account the stub now holds. A second test puts the device near
 * a seeded smart box and reads the register code back from NearbyCabinetsListActivity. A third
 * taps next with fields missing and expects the validation toasts in order, with no register
 * request. The test builds each child screen from the intent the register screen started and hands
 * results back with receiveResult.
 */
package com.brirafen.entrance.regist;

import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.user.RegisterCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** Register a courier account, from RegisterActivity as LoginActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The one number used for the check code, the register call and the account lookup.
     */
    private static final String PHONE = "13800000005";
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.startForApp();
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        // The single company the picker lists; its ExpressId is the string "7", while the register
        // request is later checked for the number 7.0.
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("ExpressId", "7");
        company.put("ExpressName", "中通快递");
        server.expressCompanies.add(company);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist.
     */
    private static RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
    }

    /**
     * Sets the text directly, without key events, so validation only runs on the later button
     * click.
     */
    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the company row, picks the first company in the picker and hands the choice back. */
    private static void pickCompany(RegisterActivity activity) throws Exception {
        activity.findViewById(R.id.register_express_company_name).performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterCodeActivity.class.getName(), pickIntent.getComponent().getClassName());
        // The picker is built from the exact intent the register screen started, so it sees the
        // same extras.
        RegisterCodeActivity picker = Robolectric.buildActivity(RegisterCodeActivity.class, pickIntent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv);
        // The adapter is only attached once the company list has loaded, so the test waits for it.
        await("the companies", () -> list.getAdapter() != null);
        // A RecyclerView creates no view holders until it is measured and laid out, and without
        // this findViewHolderForAdapterPosition(0) returns null; measure(0, 0) passes two
        // UNSPECIFIED specs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());
        // Returns the picker's result code and data to the register screen's onActivityResult;
        // passing the original intent lets the request code match.
        shadowOf(activity).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中通快递", ((TextView) activity.findViewById(R.id.register_express_company_name)).getText().toString());
    }

    @Test
    public void courierRegistersAndCanLogIn() throws Exception {
        RegisterActivity activity = open();
        type(activity, R.id.register_phone, PHONE);
        activity.findViewById(R.id.get_code).performClick();
        await("the code", () -> ShadowToast.showedToast("验证码已发送"));
        // The registration flow must send CheckCodeType "1" with its code request.
        assertEquals("1", server.getRecords("User/GetCheckCode").get(0).params.get("CheckCodeType"));

        // Reads the code the stub issued for PHONE, so the form holds a code the server accepts.
        type(activity, R.id.register_code, server.getCheckCode(PHONE));
        type(activity, R.id.register_password_one, "pass1234");
        type(activity, R.id.register_password_two, "pass1234");
        type(activity, R.id.register_ma, "654321");
        pickCompany(activity);
        ((CheckBox) activity.findViewById(R.id.cb_accept_condition)).setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();
        // Registration has ended when the screen finishes itself, which happens after the server
        // replies.
        await("the registration", activity::isFinishing);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.register_success)));
        BackendStub.Record record = server.getRecords("CourierUser/CourierRegister").get(0);
        assertEquals("654321", record.params.get("RegisterCode"));
        // AccountType is sent as the string "30", while the stub's stored account holds the int
        // 30.
        assertEquals("30", record.params.get("AccountType"));
        // Takes the first entry of the ExpressCompany list in the request; its id must compare
        // equal to the Double 7.0.
        assertEquals(7.0, ((Map<?, ?>) ((List<?>) record.params.get("ExpressCompany")).get(0)).get("ExpressCompanyId"));
        BackendStub.Account account = server.getAccount(PHONE);
        assertNotNull(account);
        assertEquals("pass1234", account.password);
        assertEquals(30, account.accountType);
    }

    @Test
    public void aNearbyCabinetGivesTheRegisterCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Courier.locateAt(30.5, 114.25);
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("DeviceGroupSN", "SN1001");
        box.put("StationId", 111);
        box.put("StationName", "光谷站");
        box.put("DetailAddress", "武汉市");
        box.put("Distance", 300f);
        server.smartBoxes.add(box);
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("StationId", 111);
        // Shares StationId 111 with the smart box above, which is how picking that box leads to
        // the code 778899.
        station.put("RegisterCode", "778899");
        server.stations.add(station);

        RegisterActivity activity = open();
        activity.findViewById(R.id.btn_location).performClick();
        idleMain();
        // The location button opens the nearby-cabinet list; the test builds that screen itself
        // from the intent.
        Intent nearby = shadowOf(activity).getNextStartedActivity();
        NearbyCabinetsListActivity list = Robolectric.buildActivity(NearbyCabinetsListActivity.class, nearby).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until the single seeded box has arrived from the stub as one row.
        await("the nearby cabinets", () -> rows.getAdapter().getItemCount() == 1);
        // Exact 480x800 specs, then layout, so that row 0 exists as a child view that can be
        // clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        await("the register code", list::isFinishing);
        // Chain traced: box SN1001, then StationId 111, then the station's RegisterCode 778899,
        // returned in the registerCode extra.
        assertEquals("778899", shadowOf(list).getResultIntent().getStringExtra("registerCode"));
    }

    @Test
    public void missingFieldsShowTheScreensMessages() throws Exception {
        RegisterActivity activity = open();
        // With an empty form the phone check fails first, so that toast is the one expected.
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.phone_number_is_invalid)));

        type(activity, R.id.register_phone, PHONE);
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.verification_code_is_invalid)));

        // This code need not match any issued code, since the missing company stops validation
        // before a request is sent.
        type(activity, R.id.register_code, "123456");
        type(activity, R.id.register_password_one, "pass1234");
        type(activity, R.id.register_password_two, "pass1234");
        activity.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.express_company_is_not_null)));

        // Allows time for any request the taps might have sent asynchronously to reach the stub,
        // so the empty-records check is meaningful.
        Thread.sleep(200);
        idleMain();
        assertTrue(server.getRecords("CourierUser/CourierRegister").isEmpty());
        assertNull(server.getAccount(PHONE));
    }
}
