/*
 * Runs the app's first start end to end in Robolectric. It starts the BackendStub server, clears
 * the stored user, resolves the launcher activity from the manifest, accepts the privacy dialog,
 * then opens the screen that acceptance starts and prints and checks the login screen's visible
 * texts. collect and shown turn a window's view tree into printable lines, and launch turns a
 * started Intent into a running activity, so each screen is built only after the previous one
 * asked for it. The server is stopped in a finally block, so a failed assertion does not leave its
 * port open.
 */
package com.brirafen.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/**
 * The program's start command (README): `mvn test -Dtest=StartAppTest`.
 * Starts the backend stand-in, opens the manifest's launcher activity, accepts the privacy
 * terms and prints what the login screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** The texts a user sees: visible texts, and the hints of empty input fields. */
    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (!view.isShown()) {
            return;
        }
        // EditText extends TextView, so it must be tested first. A filled field prints its text
        // and an empty one prints "[input] hint: " followed by its hint.
        if (view instanceof EditText) {
            EditText input = (EditText) view;
            out.add("[input] " + (input.getText().length() > 0 ? input.getText() : "hint: " + input.getHint()));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Clickable text views get a "[button] " prefix, and text views with empty text are
            // left out.
            out.add((view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        }
        // Children are visited in index order after their parent, which gives a depth-first,
        // top-to-bottom listing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static List<String> shown(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class name is read from the Intent's component, so this only works for an explicit
        // Intent that names its activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible, so any
        // dialog shown during startup already exists when the call returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void startTheApp() throws Exception {
        BackendStub server = BackendStub.startForApp();
        UserInfoStore.clear(); // a first start: nobody logged in yet
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("the manifest names a launcher activity", launcher);
            System.out.println("backend stand-in: " + server.getUrl());
            System.out.println("launcher: " + launcher.getComponent().getClassName());

            Activity launch = launch(launcher);
            // getLatestDialog returns the most recently shown dialog. The privacy terms must be
            // that dialog, so no other dialog may open after it during startup.
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertNotNull("the privacy terms are shown on the first start", privacy);
            System.out.println("privacy dialog: " + shown(privacy.getWindow().getDecorView()));
            // Accepting the terms is what makes the launcher start the next activity, which is
            // read on the next line.
            privacy.findViewById(R.id.dialog_msg_enter).performClick();

            // getNextStartedActivity consumes the recorded Intent, so each started screen can be
            // read only once.
            Intent next = shadowOf(launch).getNextStartedActivity();
            assertNotNull("accepting opens the next screen", next);
            Activity login = launch(next);
            List<String> screen = shown(login.getWindow().getDecorView());
            System.out.println("screen: " + login.getClass().getName());
            for (String line : screen) {
                System.out.println("  " + line);
            }
            // The screen reached after accepting the terms must be the login activity, with its
            // login button and both input fields shown.
            assertEquals("com.brirafen.entrance.login.LoginActivity", login.getClass().getName());
            assertTrue(login.findViewById(R.id.tv_login).isShown());
            assertTrue(login.findViewById(R.id.edit_text).isShown());
            assertTrue(login.findViewById(R.id.et_password).isShown());
        } finally {
            server.stop();
        }
    }
}
