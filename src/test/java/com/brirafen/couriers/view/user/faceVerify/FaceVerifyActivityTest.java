package com.brirafen.couriers.view.user.faceVerify;

import static com.brirafen.couriers.Courier.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.brirafen.courier.R;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.view.CourierMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubs.backend.BackendStub;

/**
 * Real-name verification: the ID photo goes through the Qiniu upload to the review (the screen as the account
 * screen's "app verification" opens it; AccountDetailActicityTest goes there), and the Alipay app's return link marks the
 * courier verified. Its own class: the Qiniu SDK keeps the first stand-in's address for the whole process.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyActivityTest {
    private BackendStub server;
    private BackendStub.Account courier;

    @Before
    public void logIn() throws Exception {
        server = BackendStub.startForApp();
        server.addAccount(Courier.PHONE, Courier.PASSWORD, 30).accountStatus = "2"; // not verified yet
        courier = Courier.logIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void idPhotoGoesToReviewAndTheAlipayReturnVerifies() throws Exception {
        FaceVerifyActivity face = Robolectric.buildActivity(FaceVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceVerifyActivity.class)).setup().get();
        ((EditText) face.findViewById(R.id.authentication_name)).setText("张三");
        ((EditText) face.findViewById(R.id.authentication_idcard)).setText("11010519491231002X");
        // the photo the camera's capture callback hands the presenter (the camera is the host's)
        File photo = File.createTempFile("face", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        face.getPresenter().uploadHoldImage(bitmap, photo);
        await("the review request", face::isFinishing);
        Map<String, Object> sent = server.getRecords("User/tcface/imageRecognition").get(0).params;
        assertEquals("11010519491231002X", sent.get("IdCard"));
        String image = String.valueOf(sent.get("ImageUrl"));
        assertTrue("the uploaded photo", server.files.get(image.substring(server.getUrl().length() + 1)).length > 0);
        assertEquals("under review", "3", courier.accountStatus);
        assertTrue(ShadowToast.showedToast("提交审核成功，请等待审核"));

        // the Alipay app opens the main screen with its result
        Robolectric.buildActivity(CourierMainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("courierapp://courier.example/main?userId=" + courier.accountId + "&verifyResult=SUCCESS"))
                .setClass(RuntimeEnvironment.getApplication(), CourierMainActivity.class)).setup();
        await("the verification", () -> "1".equals(courier.accountStatus));
        assertEquals("true", server.getRecords("User/tcface/result").get(0).params.get("IsCertifacationSuccess"));
    }
}
