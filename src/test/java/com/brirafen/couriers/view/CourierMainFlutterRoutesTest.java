package com.brirafen.couriers.view;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.flutter.DyFlutterActivity;
import com.brirafen.couriers.view.user.BoxLoginActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import crypto.CipherUtils;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * Postal delivery, newspaper records and cabinet installation application:
 * from the home menu of the main screen to the Flutter page, up to the engine stand-in: the route
 * it is started at and the config the configuration channel hands to the Dart side.
 */
@RunWith(RobolectricTestRunner.class)
public class CourierMainFlutterRoutesTest {
    private BackendStub server;
    private BackendStub.Account account;
    private ActivityController<CourierMainActivity> mainScreen;
    private CourierMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The stub is started before anything else, so the login screen's requests reach it;
        // UserInfoStore is cleared so no stored session from an earlier test carries over into the
        // login.
        server = BackendStub.startForApp();
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // The account's credentials match Courier.PHONE and Courier.PASSWORD, which are typed into
        // the login form below; openLetter is set on this account for every test in the class.
        account = server.addAccount(Courier.PHONE, Courier.PASSWORD, 30);
        account.openLetter = true;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pushMessageType", 0)).setup().get();
        ((EditText) login.findViewById(R.id.edit_text)).setText(Courier.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(Courier.PASSWORD);
        // The acceptance control is clicked only when iv_accept_condition is not already selected,
        // so the click turns acceptance on rather than toggling it off.
        if (!login.findViewById(R.id.iv_accept_condition).isSelected()) {
            login.findViewById(R.id.cb_accept_condition).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it and build the main screen with exactly the intent the login used.
        await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        mainScreen = Robolectric.buildActivity(CourierMainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        main = mainScreen.get();
    }

    @After
    public void tearDown() {
        mainScreen.pause().stop().destroy(); // releases the app-wide location client it attached
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the intent's component name, so whatever screen was
        // started is built with its own intent; a class missing from the classpath throws
        // ClassNotFoundException.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the home menu entry with this title. */
    private void tapMenu(String title) throws InterruptedException {
        RecyclerView menu = main.findViewById(R.id.rv_express_list);
        await("the home menu", () -> menu.getAdapter() != null);
        // Measuring and laying out the list at 1080 by 4000 pixels makes the RecyclerView attach
        // its item views, so getChildCount sees them; an entry placed below that height would not
        // be attached and could not be tapped.
        View root = menu;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView name = menu.getChildAt(i).findViewById(R.id.tv_menu_title);
            // contentEquals compares the CharSequence from getText directly, so a styled or
            // spanned title still matches by its characters.
            if (title.contentEquals(name.getText())) {
                menu.getChildAt(i).performClick();
                return;
            }
            seen.append(name.getText()).append(' ');
        }
        // The message lists the attached titles and the adapter's full item count, so a missing
        // entry can be told apart from one that exists but was not laid out.
        throw new AssertionError("no menu entry " + title + " among " + seen + "of " + menu.getAdapter().getItemCount());
    }

    /** Opens the Flutter page the app started and returns the engine stand-in it runs. */
    private static FlutterEngine flutterPage(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DyFlutterActivity.class.getName(), next.getComponent().getClassName());
        return ((DyFlutterActivity) open(next)).getFlutterEngine();
    }

    /** What the Dart side receives when it asks the configuration channel for the user info. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> config(FlutterEngine engine) {
        Map<String, Object> answer = new HashMap<>();
        // The map is returned as soon as invokeFromDart returns, so only a reply delivered during
        // that call is captured; error and notImplemented leave it empty, and assertConfig then
        // compares against nulls.
        engine.getDartExecutor().invokeFromDart("com.dycourier.configuration", new MethodCall("getUserInfo", null),
                new MethodChannel.Result() {
                    public void success(Object result) {
                        answer.putAll((Map<String, Object>) result);
                    }

                    public void error(String code, String message, Object details) {
                    }

                    public void notImplemented() {
                    }
                });
        return answer;
    }

    private void assertConfig(FlutterEngine engine) {
        Map<String, Object> config = config(engine);
        // Each field handed to the Dart side must equal the stub account's own value, so a config
        // built from another session fails here.
        assertEquals(account.token, config.get("token"));
        assertEquals(account.accountId, config.get("accountId"));
        assertEquals(account.tenantId, config.get("tenantId"));
        assertEquals(account.stationId, config.get("stationId"));
        assertEquals("https://api.example", config.get("baseUrl"));
    }

    // ------------------------------------------------------------------ postal delivery

    @Test
    public void postalDeliveryScansTheLetterBoxAndOpensItsFlutterPage() throws Exception {
        tapMenu("普邮投递");
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(BoxLoginActivity.class.getName(), scan.getComponent().getClassName());
        // The scan screen is started with the extra named BoxLoginActivity set to 123; the default
        // of 0 makes a missing extra fail.
        assertEquals(123, scan.getIntExtra("BoxLoginActivity", 0));
        BoxLoginActivity box = (BoxLoginActivity) open(scan);

        // The scanned code is the encrypted text of the device serial SN7001, the current time in
        // whole seconds, 4 and false, separated by commas.
        box.onScanResult(CipherUtils.encrypt("1234567890", "SN7001," + System.currentTimeMillis() / 1000 + ",4,false"));
        await("the Flutter page", () -> shadowOf(box).peekNextStartedActivity() != null);

        // Picks the VerificationAvailable request made for SN7001; if none was sent,
        // findFirst().get() throws NoSuchElementException.
        BackendStub.Record check = server.getRecords("User/VerificationAvailable").stream()
                .filter(r -> "SN7001".equals(r.params.get("DeviceSn"))).findFirst().get();
        assertEquals("true", check.params.get("IsLetterLogin"));
        FlutterEngine engine = flutterPage(box);
        assertEquals("/postal_delivery?smartBoxSn=SN7001&deviceType=2", engine.getInitialRoute());
        assertConfig(engine);
    }

    // ------------------------------------------------------------------ newspaper records

    @Test
    public void newspaperRecordsOpenAfterTheServerAllowsIt() throws Exception {
        tapMenu("报刊记录");
        await("the Flutter page", () -> shadowOf(main).peekNextStartedActivity() != null);

        // Exactly one LetterLoginValid request must precede the Flutter page, so the route opens
        // only after the server check.
        assertEquals(1, server.getRecords("Letter/LetterLoginValid").size());
        FlutterEngine engine = flutterPage(main);
        assertEquals("/newspaper_record", engine.getInitialRoute());
        assertConfig(engine);
    }

    @Test
    public void refusedNewspaperCheckShowsTheServersMessage() throws Exception {
        // Setting letterRefusal makes the stub refuse the check with this text, which the dialog
        // must show word for word.
        account.letterRefusal = "该账号未开通报刊业务";
        tapMenu("报刊记录");
        await("the refusal", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof MessageDialog2 && dialog.isShowing();
        });

        assertEquals("该账号未开通报刊业务",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_content)).getText().toString());
        // Null here means the refusal stopped the flow and no screen was started from the main
        // activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ cabinet installation application

    @Test
    public void cabinetApplicationOpensWithTheCurrentLocation() throws Exception {
        Courier.locateAt(30.5, 114.25);
        server.address = "湖北省武汉市洪山区";

        tapMenu("装机申请");
        // Runs pending main-thread work so the screen has asked for a location before the second
        // fix is delivered.
        Courier.idleMain();
        Courier.locateAt(30.5, 114.25); // the fix the screen waits for
        await("the Flutter page", () -> shadowOf(main).peekNextStartedActivity() != null);

        FlutterEngine engine = flutterPage(main);
        assertEquals("/apply_cabinet_main?latitude=30.5&longitude=114.25", engine.getInitialRoute());
        assertConfig(engine);
        // At least one geocoder request shows the screen turned the fix into an address through
        // the stub.
        assertTrue(server.getRecords("geocoder").size() > 0);
    }
}
