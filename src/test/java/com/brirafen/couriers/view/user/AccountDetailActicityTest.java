/*
 * Exercises the account screen against a local backend after a shared login. It covers logging
 * out, replacing the avatar with an album image, and what the identity row opens depending on the
 * account's status. Picking an image goes through the app's wheel dialog and an ACTION_PICK
 * intent, whose result carries a media content URI that GalleryStandIn answers with the path of a
 * JPEG written to the app's files directory. The avatar test then follows the upload: the token
 * request, the file reaching the server, the profile update and the stored user info.
 */
package com.brirafen.couriers.view.user;

import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.Courier.started;
import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.couriers.view.user.faceVerify.FaceVerifyActivity;
import com.brirafen.couriers.Courier;
import com.brirafen.entrance.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import store.UserInfoStore;
import stubs.backend.BackendStub;

/** The profile and avatar (through the Qiniu upload to the stand-in), the real-name result (only) and logging out, from the account screen the Mine page opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActicityTest {
    private BackendStub server;

    @Before
    public void logIn() throws Exception {
        // Courier.logIn returns the backend it started; each test's @After hook stops it.
        server = Courier.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        AccountDetailActicity activity = Robolectric.buildActivity(AccountDetailActicity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountDetailActicity.class)).setup().get();

        activity.findViewById(R.id.cancel_login).performClick();
        // Runs the work the logout click posts before anything is checked.
        idleMain();

        // The helper reports the class name of the activity the screen started, which must be the
        // login screen.
        assertEquals(LoginActivity.class.getName(), started(activity));
        // Both the persisted user store and the application's in-memory copy must be emptied.
        assertNull(UserInfoStore.getUserInfo());
        assertNull(MyApplication.getInstance().getUserInfo());
        assertTrue("the account screen closes", activity.isFinishing());
    }

    /** The gallery stand-in: the media store knows one picked image. */
    public static class GalleryStandIn extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pickFromAlbum sets the
         * path before the provider is registered and queried.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection and returns one row, holding the picked file's
         * path under "_data" and orientation "0", so any query on this authority sees the same
         * unrotated image.
         */
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data", MediaStore.Images.ImageColumns.ORIENTATION});
            cursor.addRow(new Object[]{path, "0"});
            return cursor;
        }
        /**
         * Reports JPEG for every URI.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert returns null, while delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Depth-first walk that adds each view before its children. The picker dialog's widgets are
     * then found by type rather than by id.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Picks an image from the album through the app's picker dialog (a camera / album wheel), the gallery stand-in answering. */
    public static void pickFromAlbum(Activity activity, View opener) throws Exception {
        // the gallery stand-in: one picked image the media store knows
        File picked = new File(activity.getFilesDir(), "picked.jpg");
        // Try-with-resources closes the stream, so the 40x40 JPEG (quality 90) is fully on disk
        // before the app reads it.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The URI's authority "media" is the one GalleryStandIn is registered under below, so the
        // content resolver routes the app's query to it.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        GalleryStandIn.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryStandIn.class, "media");

        opener.performClick();
        // The latest dialog is the picker the opener just raised.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        Button submit = null;
        // Every wheel is set to item 1, the album. submit ends up as the last Button met in tree
        // order.
        for (View view : views) {
            if (view instanceof WheelView) {
                ((WheelView) view).setCurrentItem(1); // the album
            } else if (view instanceof Button) {
                submit = (Button) view;
            }
        }
        submit.performClick();
        idleMain();
        // Confirming the picker starts ACTION_PICK. The test answers it with RESULT_OK and the
        // content URI, as a gallery app would through onActivityResult.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void profileShowsAndAGalleryPhotoGoesToTheUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so the picker flow proceeds without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        AccountDetailActicity activity = Robolectric.buildActivity(AccountDetailActicity.class,
                new Intent(app, AccountDetailActicity.class)).setup().get();
        // The shown phone is the one the shared login used.
        assertEquals(Courier.PHONE, ((TextView) activity.findViewById(R.id.tv_phone_no)).getText().toString());

        pickFromAlbum(activity, activity.findViewById(R.id.tv_user_img));

        await("the upload token", () -> !server.getRecords("BasicInfo/GetQiniuToken").isEmpty());
        Map<String, Object> asked = server.getRecords("BasicInfo/GetQiniuToken").get(0).params;
        // The token request carries Type "1" for the avatar, and its FileKey ends with the account
        // id plus ".jpg".
        assertEquals("1", asked.get("Type"));
        assertTrue(asked.get("FileKey").toString().endsWith(server.getAccount(Courier.PHONE).accountId + ".jpg"));

        await("the new avatar", () -> !server.getRecords("User/UploadHeadImg").isEmpty());
        String headImg = (String) server.getRecords("User/UploadHeadImg").get(0).params.get("HeadImg");
        // The new avatar address is the server URL, then "/upload/1/", then the FileKey. For
        // example, a key "k.jpg" gives "<server>/upload/1/k.jpg".
        assertEquals(server.getUrl() + "/upload/1/" + asked.get("FileKey"), headImg);
        // Dropping the server URL and the following slash gives the key the server stored the
        // bytes under, e.g. "upload/1/k.jpg".
        assertTrue("the photo reached the upload host", server.files.get(headImg.substring(server.getUrl().length() + 1)).length > 0);
        // The stored user info is updated after the profile call, so it is awaited as well.
        await("the stored avatar", () -> headImg.equals(UserInfoStore.getUserInfo().getHeadImg()));
    }

    @Test
    public void uncertifiedCourierPicksTheAppVerification() throws Exception {
        server.getAccount(Courier.PHONE).accountStatus = "4"; // refused before
        // Logs in again so the app holds the changed account status.
        Courier.logInAs(server, Courier.PHONE);
        AccountDetailActicity activity = Robolectric.buildActivity(AccountDetailActicity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountDetailActicity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.rv);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // identity row
        // Runs posted work so the method dialog fragment is shown before it is looked up by its
        // tag.
        Courier.idleMain();
        android.app.Dialog methods = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("methodDialogFragment")).getDialog();
        View appAuth = methods.findViewById(R.id.btnAppAuth);
        // isShown together with positive heights proves both buttons are visible and laid out, not
        // merely present in the tree.
        assertTrue("both methods show", appAuth.isShown() && appAuth.getHeight() > 0 && methods.findViewById(R.id.btnAlipay).getHeight() > 0);
        appAuth.performClick();
        // The face verification screen may start asynchronously, so it is awaited before it is
        // consumed.
        await("the face verification", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certifiedCourierOpensTheRealNameResult() throws Exception {
        // With the account as the shared login leaves it, the identity row leads to the result
        // screen instead of the method dialog.
        AccountDetailActicity activity = Robolectric.buildActivity(AccountDetailActicity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountDetailActicity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = activity.findViewById(R.id.rv);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // identity row
        await("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthResultActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a page extra of 1 must be present.
        assertEquals(1, intent.getIntExtra("page", 0));
        AuthResultActivity result = Robolectric.buildActivity(AuthResultActivity.class, intent).setup().get();
        // The result screen runs its own query, so the success page is awaited before the shown
        // name is compared with the account's name.
        await("the real-name result", () -> result.findViewById(R.id.auth_result_page_success).getVisibility() == View.VISIBLE); // its own query
        assertEquals(View.VISIBLE, result.findViewById(R.id.auth_result_page_success).getVisibility());
        assertEquals(server.getAccount(Courier.PHONE).name, ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
    }
}
