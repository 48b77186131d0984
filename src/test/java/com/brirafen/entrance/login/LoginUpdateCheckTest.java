/*
 * Drives the login screen's consent checkbox through a forced update against a BackendStub that
 * serves one version record and the bytes of one APK. Each test gets a fresh stub server, cleared
 * stored user info and the INTERNET permission, and the server is stopped afterwards. Robolectric
 * only records the services the app starts, so the test starts UpdateService itself with each
 * queued intent. It then waits for the update dialog, the download and a toast before checking the
 * cached file and the progress dialog.
 */
package com.brirafen.entrance.login;

import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** After consent on the login screen the app asks for the newest version and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class LoginUpdateCheckTest {
    /**
     * Created fresh by startServer for each test; the test fills its files and latestVersion
     * before the activity asks for anything.
     */
    private BackendStub server;

    @Before
    public void startServer() throws Exception {
        server = BackendStub.startForApp();
        // Clears any user stored by an earlier test so the login screen starts with no saved
        // account.
        UserInfoStore.clear();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first ConfirmMessageDialog in Robolectric's list of shown dialogs that is still
     * showing, or null if there is none; the isShowing check skips dialogs that were shown and
     * later closed.
     */
    private static ConfirmMessageDialog shownDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmMessageDialog && dialog.isShowing()) {
                return (ConfirmMessageDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void forcedUpdateIsOfferedAndDownloaded() throws Exception {
        byte[] apk = "not really an apk".getBytes();
        // The key matches the path part of the DownloadUrl set below.
        server.files.put("download/courier-200.apk", apk);
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("Version", "2.0.0");
        version.put("VersionCode", 200);
        // Mode 2 is the mode this test expects to disable the dialog's cancel button, as checked
        // further down.
        version.put("UpdateMode", 2);
        version.put("UpdateDetail", "修复已知问题");
        version.put("DownloadUrl", "https://courierapp.example/download/courier-200.apk");
        server.latestVersion = version;
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("pushMessageType", 0)).setup().get();

        activity.findViewById(R.id.cb_accept_condition).performClick(); // consent
        idleMain();
        // Takes the oldest service intent the app has queued; it is null if consent started no
        // service, which the next assertion reports.
        Intent check = shadowOf(app).getNextStartedService();
        assertNotNull("consent starts the update check", check);
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        // Type 10 is the version check, and type 12 is the download that follows the confirm
        // click.
        assertEquals(10, check.getIntExtra("type", 0));
        // The controller is kept so that the download intent later runs on this same service
        // instance, with start id 2 after this 1.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);

        // The version check runs asynchronously, so the dialog is polled for instead of being read
        // at once.
        await("the update dialog", () -> shownDialog() != null);
        ConfirmMessageDialog dialog = shownDialog();
        assertEquals("发现新版本：2.0.0", ((TextView) dialog.findViewById(R.id.dialog_msg_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_msg_content)).getText().toString());
        assertFalse("mode 2 cannot be cancelled", dialog.findViewById(R.id.dialog_msg_cancel).isEnabled());

        dialog.findViewById(R.id.dialog_msg_enter).performClick();
        idleMain();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(12, download.getIntExtra("type", 0));
        // withIntent swaps in the download intent on the existing controller rather than building
        // a second service.
        service.withIntent(download).startCommand(0, 2);

        // Both must hold: the stub recorded a request for the APK path, and the app showed its
        // incomplete-file toast, since these 17 bytes are not a real APK.
        await("the download", () -> !server.getRecords("download/courier-200.apk").isEmpty()
                && ShadowToast.showedToast("安装文件不完整，请重新下载"));
        // The cached name carries the VersionCode 200 from the version record.
        File file = new File(service.get().getCacheDir(), "dgj_kdy_200.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        UpdateDialog progress = null;
        // Keeps the last UpdateDialog that is still showing; if none is showing, progress stays
        // null and the next lines throw.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            progress = shown instanceof UpdateDialog && shown.isShowing() ? (UpdateDialog) shown : progress;
        }
        TextView install = progress.findViewById(R.id.dialog_pos); // the downloaded version can be installed
        assertTrue(install.isShown());
        // Expects the positive button to read "install" once the download has finished.
        assertEquals("安装", install.getText().toString());
    }
}
