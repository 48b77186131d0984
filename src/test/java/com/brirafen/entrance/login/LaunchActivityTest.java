/*
 * Checks the screen opened by the manifest's launcher intent and the privacy choice it asks for on
 * a first start. The choice is stored as a boolean under "LoginActivity" in the "sharedFileCache"
 * preferences, which accepted() reads. Accepting stores true, starts LoginActivity and finishes.
 * Refusing finishes the screen and calls System.exit(0), which one test intercepts with a
 * temporary security manager. With the flag already true, no dialog appears and login opens only
 * after a delay.
 */
package com.brirafen.entrance.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.dialog.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The privacy terms on the first start, as the manifest's launcher opens the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private ActivityController<LaunchActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the test fails if LaunchActivity
        // stops being the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    private static boolean accepted(Context context) {
        // Defaults to false, so a fresh preference file counts as not accepted.
        return context.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE).getBoolean("LoginActivity", false);
    }

    @Test
    public void acceptingTheTermsStoresTheChoiceAndOpensLogin() {
        LaunchActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_msg_enter).performClick();

        assertTrue(accepted(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheTermsEndsTheApp() {
        SecurityManager before = System.getSecurityManager();
        // Every check passes except exit, which becomes a SecurityException naming the status, so
        // the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        LaunchActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        try {
            // The exit may be raised inside the click; if it is, the caught message proves the
            // status was 0.
            dialog.findViewById(R.id.dialog_msg_cancel).performClick();
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is restored even on failure, so later tests can exit normally.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        assertEquals(false, accepted(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLaterStartOpensLoginAfterItsDelay() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the flag is in place before the activity reads it.
        context.getSharedPreferences("sharedFileCache", Context.MODE_PRIVATE).edit().putBoolean("LoginActivity", true).commit();
        LaunchActivity activity = launch().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Nothing is started at once; login waits for the delay.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // 1200 ms of looper time is enough for the delayed start to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
