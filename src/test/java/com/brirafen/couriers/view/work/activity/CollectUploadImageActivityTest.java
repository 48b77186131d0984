/*
 * Checks that inspection photos reach the upload host and are bound to a collect order. One inner
 * photo comes from the camera and one outer photo from the gallery; once both are uploaded, submit
 * sends their addresses with the order id. Gallery is a content provider registered under the
 * media authority, so the picked content URI resolves to a file the test writes. takePhoto and
 * pickFromGallery both use openPicker to press the last list cell and the chosen dialog button,
 * then hand a reply back as the result of the started activity. Order seeding, activity building
 * and layout come from CollectWaitingActivityTest's helpers.
 */
package com.brirafen.couriers.view.work.activity;

import static com.brirafen.couriers.Courier.text;
import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.laidOut;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.open;
import static com.brirafen.couriers.view.work.activity.CollectWaitingActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;

/** Inspection photos from the camera and the gallery go through the Qiniu upload (to the stand-in) and are bound to the collect order. */
@RunWith(RobolectricTestRunner.class)
public class CollectUploadImageActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = BackendStub.startForApp();
        Courier.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The gallery stand-in: the media store holds the one picked image. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; pickFromGallery must set it
         * before the picker opens, or query and openFile see null.
         */
        static File picked;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row whatever the URI, with the file path in _data and
         * orientation 0, so any media URI resolves to the picked file with no rotation.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "orientation"});
            cursor.addRow(new Object[]{picked.getAbsolutePath(), 0});
            return cursor;
        }
        /**
         * The file is opened read-only and served for any URI, the same as query.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every URI reports as JPEG, which matches the file pickFromGallery writes.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * The write calls do nothing and report that nothing changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void openPicker(CollectUploadImageActivity activity, int list, int source) {
        // The list is laid out first so its view holders exist; the add cell is the last position,
        // found from the adapter's item count.
        RecyclerView photos = laidOut(activity.findViewById(list));
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ll_add).performClick();
        // The latest dialog is the source chooser the add cell opened, and source is the id of its
        // camera or gallery button.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // idleMain lets the click start the capture or pick activity before its intent is read.
        idleMain();
    }

    /** The camera stand-in hands back only a thumbnail (it leaves the output file unwritten). */
    private static void takePhoto(CollectUploadImageActivity activity, int list) {
        openPicker(activity, list, R.id.btnCamera);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The reply carries only a Bitmap under data, so the app gets a thumbnail and no written
        // file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    private static void pickFromGallery(CollectUploadImageActivity activity, int list) throws Exception {
        // The picked file is written into the app's files dir as a 40x40 JPEG before the picker
        // opens, so Gallery has something to serve.
        Gallery.picked = new File(activity.getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        openPicker(activity, list, R.id.btnGallery);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedPhotosAreUploadedAndBoundToTheOrder() throws Exception {
        // Order P1 is seeded so the screen, opened with PostOrderId P1, has a matching order on
        // the server.
        server.collectOrders.add(order("P1", 2, "S1", "东门驿站"));
        // Granting the media and camera permissions up front lets the app's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA");
        Robolectric.setupContentProvider(Gallery.class, "media");
        CollectUploadImageActivity activity = open(CollectUploadImageActivity.class, new Intent().putExtra("PostOrderId", "P1"));

        takePhoto(activity, R.id.rv_inner_photos);
        // The inner count text confirms that the first upload finished before the outer list is
        // used.
        await("the inner photo uploaded", () -> text(activity, R.id.tv_inner_count).equals("已上传 1 张"));
        pickFromGallery(activity, R.id.rv_outer_photos);
        await("both photos uploaded", () -> activity.findViewById(R.id.btn_submit).isEnabled());
        activity.findViewById(R.id.btn_submit).performClick();
        await("the photos bound to the order", activity::isFinishing);

        Map<String, Object> sent = server.getRecords("NewPostOrder/UploadCheckPackagePhotos").get(0).params;
        assertEquals("P1", sent.get("PostOrderId"));
        for (String field : new String[]{"CheckPackagePhotos", "OutPackagePhotos"}) {
            List<String> urls = (List<String>) sent.get(field);
            assertEquals(1, urls.size());
            String url = urls.get(0); // the uploaded photo's address, with the watermark the app asks for
            // Each address holds the server's upload path, the order id in the file name and the
            // watermark query the app appends.
            assertTrue(url, url.startsWith(server.getUrl() + "/upload/9/") && url.contains("/P1_") && url.contains(".jpg?watermark/2/text/"));
            // The key into server.files is the address with the server URL and its slash cut from
            // the front and the query cut from the back; for example,
            // URL/upload/9/P1_a.jpg?watermark/2/text/x gives upload/9/P1_a.jpg.
            byte[] uploaded = server.files.get(url.substring(server.getUrl().length() + 1, url.indexOf('?')));
            assertTrue(field + " reached the upload host", uploaded != null && uploaded.length > 0);
        }
        // RESULT_OK is what the opening screen receives once the photos are bound.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
