/*
 * Tests the settings screen. The arrival-info and only-express-out toggles reach the backend
 * account and are mirrored in shared preferences. The main screen restores the server's value when
 * the local preference reads false. The phone-check toggle is kept on the phone. A toggle tapped
 * while the server is stopped switches back. All steps run on one activity, whose controller is
 * paused, stopped and resumed in between.
 */
package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

/** Settings; the two server toggles reach the server, the others are kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetupActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serverTogglesAndLocalSettingsAreKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<SystemSetupActivity> controller = Robolectric.buildActivity(SystemSetupActivity.class,
                new Intent(context, SystemSetupActivity.class)).setup();
        SystemSetupActivity activity = controller.get();
        // Held by reference so the flags the server writes can be read after the taps.
        BackendStub.Account account = server.getAccount(Courier.PHONE);

        activity.findViewById(R.id.tbOpenArrivalInfo).performClick();
        // Each toggle's result arrives asynchronously, so the preference is awaited before the
        // account flags are checked.
        await("arrival info on", () -> PrefsUtils.getBoolean(context, "SP_IS_OPEN_ARRIVAL_INFO", false));
        activity.findViewById(R.id.tbOpenOnlyExpressOut).performClick();
        await("only-express-out on", () -> PrefsUtils.getBoolean(context, "SP_IS_OPEN_ONLY_EXPRESS_OUT", false));
        assertTrue(account.openArrivalInfo);
        assertTrue(account.openOnlyExpressOut);
        // on a phone that has not stored it, the main screen takes the setting from the server as it starts
        PrefsUtils.putBoolean(context, "SP_IS_OPEN_ONLY_EXPRESS_OUT", false);
        // The preference was just cleared, so the true value awaited here can only come from the
        // server's config, where the flag set above is still on.
        com.brirafen.couriers.view.HomeSession.openMain();
        await("the server's config", () -> PrefsUtils.getBoolean(context, "SP_IS_OPEN_ONLY_EXPRESS_OUT", false));

        activity.findViewById(R.id.rl_overdue_setting).performClick();
        assertEquals(OverdueSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Its preference defaults to true, so one tap should leave it reading false.
        activity.findViewById(R.id.tb_phone_check).performClick(); // on by default
        // The value is read only after pause and stop have run on the screen.
        controller.pause().stop();
        assertFalse(PrefsUtils.getBoolean(context, "sp_phone_check", true));

        // the server cannot be reached: the switch goes back and nothing is stored
        controller.start().resume();
        server.stop();
        ToggleButton arrival = activity.findViewById(R.id.tbOpenArrivalInfo);
        arrival.performClick();
        // The switch turns off at once, then returns to on when the call fails; the preference
        // keeps the true written by the first tap.
        assertFalse(arrival.isToggleOn());
        await("the switch back", arrival::isToggleOn);
        assertTrue(PrefsUtils.getBoolean(context, "SP_IS_OPEN_ARRIVAL_INFO", false));
    }
}
