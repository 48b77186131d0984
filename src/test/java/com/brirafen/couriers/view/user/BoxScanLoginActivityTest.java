/*
 * Checks the QR code the courier shows for a locker to scan. The test reads the bitmap from the
 * image view and decodes it with ZXing as a scanner would. It strips the marker on each end,
 * decrypts the middle and checks that the JSON payload holds the saved phone, password and a time
 * no earlier than the screen's creation. Tapping refresh must show a toast and set a new bitmap
 * that still decodes. No stub request with Box in its path may be made apart from the login, so
 * the code is built on the device.
 */
package com.brirafen.couriers.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brirafen.courier.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import crypto.CipherUtils;
import stubs.backend.BackendStub;
import com.brirafen.couriers.Courier;

/** Show my QR for the locker to scan, from BoxScanLoginActivity as the home menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class BoxScanLoginActivityTest {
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

    private static Bitmap qr(BoxScanLoginActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
    }

    /** What the locker's scanner reads: the dark modules on the (white) screen behind the image. */
    private static String read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // RGBLuminanceSource ignores alpha, so a transparent pixel whose colour bits are zero
            // would read as black. Turning every fully transparent pixel opaque white keeps the
            // light background a scanner would see.
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xffffffff : pixels[i];
        }
        // HybridBinarizer thresholds each region locally. decode throws when it finds no code,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void showsTheSavedAccountAsALockerLoginCodeAndRefreshes() throws Exception {
        // Taken before the activity builds its code, so the code's time must be equal to it or
        // later.
        long before = System.currentTimeMillis() / 1000;
        BoxScanLoginActivity activity = Robolectric.buildActivity(BoxScanLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoxScanLoginActivity.class)).setup().get();

        Bitmap first = qr(activity);
        String text = read(first);
        assertTrue(text, text.startsWith("dy$") && text.endsWith("$dy"));
        // Drops the three-character marker on each side and decrypts what lies between.
        JSONObject json = new JSONObject(CipherUtils.decrypt("YOUR_AES_KEY", text.substring(3, text.length() - 3)));
        assertEquals("101", json.getString("code"));
        assertEquals(Courier.PHONE, json.getJSONObject("data").getString("id"));
        assertEquals(Courier.PASSWORD, json.getJSONObject("data").getString("pwd"));
        assertTrue(json.getLong("time") >= before);

        activity.findViewById(R.id.tv_refresh).performClick();

        assertEquals(activity.getString(R.string.refresh_success), ShadowToast.getTextOfLatestToast());
        // assertNotSame compares identity, so refresh must set a new bitmap object rather than
        // leave the old one in place.
        assertNotSame(first, qr(activity));
        assertTrue(read(qr(activity)).startsWith("dy$"));
        assertNull("local only: nothing is asked of the server", server.getRecords().stream()
                .filter(r -> !r.path.equals("User/Login") && r.path.contains("Box")).findFirst().orElse(null));
    }
}
