/*
 * Exercises AppDetailActivity and the screens it starts: AppUpdateLogsActivity, ComplaintActivity
 * and SelectLogActivity. logIn gets a logged-in server from Courier.logIn() and grants storage
 * permissions. The test seeds latestVersion and versionHistory, then checks the version labels,
 * the second update-log row, the refusal of empty feedback, the upload of a chosen log file and a
 * feedback submission with one album photo. Uploads are checked by matching the FileKey of each
 * BasicInfo/GetQiniuToken request with the bytes server.files holds under "upload/1/" plus that
 * key.
 */
package com.brirafen.couriers.view.mine.activity;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.user.AccountDetailActicityTest;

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

import stubs.backend.BackendStub;

/** The about screen shows the installed and a newer version, its update log, sends a log file and takes
 *  feedback with a photo (Qiniu uploads to the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        server = Courier.logIn();
        // Granted before any screen is built, for the log-file and album steps later in the test.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one version entry in the map form the server returns; only name, code and detail vary
     * between calls.
     */
    private static Map<String, Object> version(String name, int code, String detail) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("Version", name);
        version.put("VersionCode", code);
        version.put("UpdateDetail", detail);
        version.put("UpdateTime", "2026-12-01 10:00:00");
        return version;
    }

    @Test
    public void aboutShowsTheNewVersionItsLogAndTakesFeedback() throws Exception {
        server.latestVersion = version("2.0.0", 200, "新功能");
        // The latest version is also the first history entry, so the older "1.2.68" entry is row 1
        // of the update log.
        server.versionHistory.add(server.latestVersion);
        server.versionHistory.add(version("1.2.68", 122, "修复问题"));
        AppDetailActivity about = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)).setup().get();
        TextView update = about.findViewById(R.id.app_detail_update);
        // The update label reads the find_new_version string followed directly by the newer
        // version name.
        String expected = about.getString(R.string.find_new_version) + "2.0.0";
        await("the version check", () -> expected.equals(update.getText().toString()));
        android.content.pm.PackageInfo installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        // For an installed versionName of 1.0 and versionCode of 5, the label must end with
        // "_1.0_c5".
        assertTrue("the label names the installed version", ((TextView) about.findViewById(R.id.app_detail_version)).getText().toString()
                .endsWith("_" + installed.versionName + "_c" + installed.versionCode));

        // Waits until the three rows have been laid out with a height before tapping them.
        await("the rows to tap", () -> about.findViewById(R.id.app_detail_update_log).getHeight() > 0
                && about.findViewById(R.id.app_detail_complaint).getHeight() > 0 && about.findViewById(R.id.app_detail_check_version).getHeight() > 0);
        about.findViewById(R.id.app_detail_update_log).performClick();
        AppUpdateLogsActivity logs = Robolectric.buildActivity(AppUpdateLogsActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        RecyclerView list = logs.findViewById(R.id.rv);
        await("the update log", () -> list.getAdapter().getItemCount() == 2);
        // Measuring with 0, an unspecified size, and then laying out makes the list create view
        // holders; without it, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView content = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_version_content);
        assertEquals("修复问题", content.getText().toString());

        about.findViewById(R.id.app_detail_complaint).performClick();
        ComplaintActivity feedback = Robolectric.buildActivity(ComplaintActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        // With no text typed, submitting shows the content_no_null toast and sends no
        // APP/UploadSuggest request.
        feedback.findViewById(R.id.btn_submit).performClick();
        idleMain();
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.content_no_null)));
        assertTrue(server.getRecords("APP/UploadSuggest").isEmpty());

        // the courier sends one of the app's log files
        java.io.File logDir = com.brirafen.couriers.utils.LogUtils3.getLogDir(feedback);
        // The log screen needs at least one file in the app's log directory to offer.
        await("a log file", () -> logDir.listFiles() != null && logDir.listFiles().length > 0);
        feedback.findViewById(R.id.tv_right).performClick();
        SelectLogActivity pick = Robolectric.buildActivity(SelectLogActivity.class, shadowOf(feedback).getNextStartedActivity()).setup().get();
        RecyclerView files = pick.findViewById(R.id.recyclerView);
        files.measure(0, 0);
        files.layout(0, 0, 1080, 2000);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking row 0 selects that file in the LogListAdapter; its name is compared with the
        // upload key below.
        String chosen = ((LogListAdapter) files.getAdapter()).getSelectedFile().getName();
        pick.findViewById(R.id.tv_right).performClick();
        await("the log upload", () -> ShadowToast.showedToast("上传成功"));
        // Record 0 of the token requests belongs to the log, the first upload; its key ends with
        // "_" plus the file name.
        String logKey = (String) server.getRecords("BasicInfo/GetQiniuToken").get(0).params.get("FileKey");
        assertTrue(logKey, logKey.endsWith("_" + chosen));
        assertTrue("the log reached the upload host", server.files.get("upload/1/" + logKey).length > 0);

        ((EditText) feedback.findViewById(R.id.et_content)).setText("扫码太慢");
        RecyclerView photos = feedback.findViewById(R.id.rl_picture_success);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        AccountDetailActicityTest.pickFromAlbum(feedback, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main));
        feedback.findViewById(R.id.btn_submit).performClick();
        await("the feedback", feedback::isFinishing);
        List<BackendStub.Record> sent = server.getRecords("APP/UploadSuggest");
        assertEquals(1, sent.size());
        assertEquals("扫码太慢", sent.get(0).params.get("Suggest"));
        String picture = sent.get(0).params.get("PicUrl").toString().split(",")[0]; // the photo's address on the upload host (the app ends the list with a comma)
        // Token request 1 belongs to the photo, the second upload after the log.
        assertEquals(server.getUrl() + "/upload/1/" + server.getRecords("BasicInfo/GetQiniuToken").get(1).params.get("FileKey"), picture);
        // Dropping the server URL and the following "/" leaves the storage key, so URL +
        // "/upload/1/k" becomes "upload/1/k".
        assertTrue("the photo reached the upload host", server.files.get(picture.substring(server.getUrl().length() + 1)).length > 0);
        assertTrue(ShadowToast.showedToast("提交成功,感谢您的反馈"));
    }
}
