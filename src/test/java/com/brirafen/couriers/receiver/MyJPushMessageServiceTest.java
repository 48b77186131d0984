/*
 * Calls MyJPushMessageService.onNotifyMessageOpened with NotificationMessage extras and follows
 * the Intents it starts, screen by screen. The @Before logs a courier in through Courier.logIn, so
 * a stored user exists, and the @After stops the server. tap builds the service and hands it the
 * extras JSON, next reads and asserts the next Intent an activity started, and open builds the
 * activity named by an Intent, so each step reads what the previous screen started. The first test
 * follows a cold start through the launch, login and main screens, and the second runs with an
 * activity open and checks the invitation and system-message screens.
 */
package com.brirafen.couriers.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.group.InvitationMembersActivity;
import com.brirafen.couriers.view.intercept.InterceptExpressListActivity;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.entrance.login.LaunchActivity;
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

import java.time.Duration;

import cn.jpush.android.api.NotificationMessage;
import stack.ActivityStack;
import stubs.backend.BackendStub;

/** A tapped push notification, as the push SDK hands it to MyJPushMessageService, routes the user on. */
@RunWith(RobolectricTestRunner.class)
public class MyJPushMessageServiceTest {
    private BackendStub server;
    private Application app;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void tap(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.inAppExtras = extras;
        // A fresh service instance is built for each tap and given the application as its Context,
        // so the activities it starts are recorded on the application's shadow.
        Robolectric.buildService(MyJPushMessageService.class).create().get().onNotifyMessageOpened(app, message);
    }

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a next screen from " + activity.getClass().getSimpleName(), next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void interceptPushOnAColdStartGoesThroughLaunchToTheInterceptList() throws Exception {
        // No activity is running yet. In this state a tap goes through the launch screen instead
        // of opening its target directly.
        assertFalse(ActivityStack.isAppRunning(app));
        tap("{\"MsgType\":33,\"Title\":\"拦截件\",\"Content\":\"SF1000000001 已被拦截\"}");

        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // The MsgType travels on as the pushMessageType extra at every hop: launch, login and
        // main.
        assertEquals(33, launch.getIntExtra("pushMessageType", 0));
        LaunchActivity launchActivity = open(launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog appears only while the terms are unaccepted, so it is clicked only if
        // it is showing.
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.dialog_msg_enter).performClick();
        }
        // Moves the main looper's clock forward 1.3 s, so delayed work posted by the launch screen
        // runs and starts the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        // The login screen finds the user stored by the @Before login and carries the push type
        // on.
        Intent login = next(launchActivity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(33, login.getIntExtra("pushMessageType", 0));
        Intent main = next(open(login)); // the stored user logs in by itself
        assertEquals(CourierMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(33, main.getIntExtra("pushMessageType", 0));
        // Opening the main screen with pushMessageType 33 makes it start the intercept list.
        Intent intercepts = next(open(main));
        assertEquals(InterceptExpressListActivity.class.getName(), intercepts.getComponent().getClassName());
    }

    @Test
    public void teamInvitationAndSystemMessagePushesOpenTheirScreens() throws Exception {
        ActivityController<InterceptExpressListActivity> running = Robolectric.buildActivity(InterceptExpressListActivity.class).setup(); // the app is running
        // With an activity alive the app counts as running, so the taps below open their target
        // screens directly and are read from the application's shadow.
        try {
            tap("{\"MsgType\":1,\"TeamId\":\"88\"}");
            Intent invitation = shadowOf(app).getNextStartedActivity();
            assertEquals(InvitationMembersActivity.class.getName(), invitation.getComponent().getClassName());
            // The extra's stored type is not fixed by this test, so it is compared through
            // String.valueOf. The TeamId "88" must arrive unchanged, and "from" is set to message.
            assertEquals("88", String.valueOf(invitation.getExtras().get("teamId")));
            assertEquals("message", invitation.getStringExtra("from"));

            MyApplication.getInstance().userInfo = null; // a process the push started holds no user in memory yet
            tap("{\"MsgType\":2,\"Title\":\"系统通知\",\"Content\":\"余额不足\"}");
            Intent message = shadowOf(app).getNextStartedActivity();
            assertEquals(SystemMessageInfoActivity.class.getName(), message.getComponent().getClassName());
            assertNotNull(message.getSerializableExtra("SystemMessageBean"));
            SystemMessageInfoActivity info = open(message); // a money message lists its bill rows
            RecyclerView rows = info.findViewById(R.id.rv);
            // The RecyclerView gets no layout pass here, so it is measured and laid out at 480 by
            // 800 pixels to create its first row.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            // The first row's right-hand text must equal the timing_cut_payment string resource.
            assertEquals(info.getString(R.string.timing_cut_payment), Courier.text(rows.getChildAt(0), R.id.item_text_right));
        } finally {
            // The running activity is destroyed even when an assertion fails.
            running.destroy();
        }
    }
}
