/*
 * Checks that agreement links open WebViewActivity on the right address. The login screen's two
 * links start it with fixed addresses from AgreementUrls, while a bare web_type extra makes the
 * page ask the server for its address. follow turns the intent the source activity started into a
 * running WebViewActivity, and loaded and title read back the WebView's last loaded URL and the
 * title text. Each test starts its own server, so stopServer has to cope with a test that failed
 * before it created one.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** The agreement links open WebViewActivity on the address AgreementUrls gives or the server names. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendStub server;

    @After
    public void stopServer() {
        // The server is null when a test failed before starting it; calling stop on it would throw
        // and hide the real failure.
        if (server != null) {
            server.stop();
        }
    }

    private static WebViewActivity follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each click needs exactly
        // one follow call to pair the right intent with it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity page) {
        // The shadow records the last URL passed to the WebView, so this is null until the page
        // loads something; the second test waits on that.
        return shadowOf((WebView) page.findViewById(R.id.webview_policy)).getLastLoadedUrl();
    }

    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void loginLinksOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        server = BackendStub.startForApp();
        UserInfoStore.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("pushMessageType", 0)).setup().get();

        login.findViewById(R.id.tv_register_line).performClick();
        WebViewActivity agreement = follow(login);
        assertEquals(AgreementUrls.getServiceAgreementUrl(), loaded(agreement));
        assertEquals(agreement.getString(R.string.box_register_agreement), title(agreement));

        login.findViewById(R.id.tv_register_privacy).performClick();
        WebViewActivity privacy = follow(login);
        assertEquals(AgreementUrls.getPrivacyPolicyUrl(), loaded(privacy));
        assertEquals(privacy.getString(R.string.privacy), title(privacy));
    }

    @Test
    public void typesWithoutALinkAskTheServer() throws Exception {
        // Courier.logIn returns the server it starts, and stopServer stops it afterwards.
        server = Courier.logIn();
        // Only type "1" is given an address, so web_type 1 resolves and web_type 2 below gets the
        // server's refusal.
        server.agreementUrls.put("1", "https://agreement.courier.example/#/app/couponAgreement");
        // as CouponActivity opens the coupon agreement
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_type", 1)).setup().get();
        await("the address", () -> loaded(page) != null);
        assertEquals("https://agreement.courier.example/#/app/couponAgreement", loaded(page));
        // The int extra 1 goes out as the string "1" in the Type parameter.
        assertEquals("1", server.getRecords("APP/GetAgreementUrl").get(0).params.get("Type"));

        // an address the server does not know: the message is shown and the page closes
        WebViewActivity unknown = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("web_type", 2)).setup().get();
        // The page finishes on the refusal, and idleMain then flushes main-thread work so the
        // toast is shown before the check.
        await("the refusal", unknown::isFinishing);
        idleMain();
        assertTrue(ShadowToast.showedToast("协议不存在"));
    }
}
