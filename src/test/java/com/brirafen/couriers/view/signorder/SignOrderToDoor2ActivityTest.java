package com.brirafen.couriers.view.signorder;

import static com.brirafen.couriers.Courier.await;
import static com.brirafen.couriers.Courier.idleMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.Courier;
import com.brirafen.couriers.db.room.DiYiDatabase;
import com.brirafen.couriers.manager.ExpressPhotoUploader;
import com.brirafen.dyscanner.ScanSurfaceView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.PhotoUploadManager;
import app.db.signout.UploadStore;
import entity.BoxRecord;
import entity.OrderEntity;
import express.ExpressCompanyHelper;
import javax.imageio.ImageIO;

import stubs.backend.BackendStub;

/**
 * Door-to-door sign-off, from SignOrderToDoor2Activity as the home menu (key 12) opens it:
 * a scanned waybill is looked up, checked against the approved work codes and stored in Room.
 * The photos come from camera preview frames: the test plays the host's part (the preview surface
 * and a back camera handing JPEG frames) and gives the frame the camera would; then the sign type is
 * picked, the session submitted and the gallery (SignOrderListActivity) counts it as waiting for upload; submitted
 * there, its waybill photo goes to OSS (the stand-in, through the server setting) and the session leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOrderToDoor2ActivityTest {
    private static final String WAYBILL = "SF5550001234";
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = Courier.logIn();
        ExpressCompany sf = new ExpressCompany();
        sf.setExpressId("3");
        sf.setExpressName("顺丰");
        ExpressCompanyHelper.saveList(Collections.singletonList(sf)); // what the app keeps from BasicInfo/GetExpressCompany
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("Id", "1");
        values.put("ExpressId", "3");
        values.put("ExpressNameExt", "顺丰");
        values.put("Status", 1);
        Map<String, Object> workCode = new LinkedHashMap<>();
        workCode.put("AccountId", server.getAccount(Courier.PHONE).accountId);
        workCode.put("LogoURL", "");
        workCode.put("Data", values);
        server.workCodes.add(workCode);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("ExpressNo", WAYBILL);
        order.put("ExpressCompanyId", "3");
        order.put("ExpressCompanyName", "顺丰");
        order.put("ReceiverMobile", "13900000000");
        server.addOrder(order);
        List<Object> types = new java.util.ArrayList<>(); // the sign types the server offers
        for (String[] t : new String[][]{{"本人", "1"}, {"前台", "2"}, {"门口", "3"}}) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("Id", t[1]);
            type.put("Name", t[0]);
            type.put("Value", t[1]);
            types.add(type);
        }
        server.published.put("V2/SendOrder/GetOnlyOutTypeList", types);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication()); // what its init provider does
        ExpressPhotoUploader.getInstance().cacheQiniuToken(3); // as the home screen does when it opens
        await("the Qiniu base", () -> MyApplication.getInstance().getQiniuBaseUrl(3) != null);
    }

    /** One preview frame as a camera set to JPEG frames hands it over. */
    private static void frame(Camera camera) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        shadowOf(camera).invokePreviewCallback(jpeg.toByteArray());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The record of this waybill in this sign-off session, or null. */
    @SuppressWarnings("unchecked")
    private static OrderEntity stored(String session) {
        UploadStore dao = DiYiDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOrderDao();
        for (OrderEntity record : (List<OrderEntity>) dao.getUploadsByTag(session)) {
            if (WAYBILL.equals(record.getExpressNo())) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void scannedWaybillIsPhotographedSignedAndListed() throws Exception {
        SignOrderToDoor2Activity activity = Robolectric.buildActivity(SignOrderToDoor2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignOrderToDoor2Activity.class)).setup().get();
        await("the approved work codes", () -> activity.getViewModel().getAvailableCompanies().containsKey("3"));
        idleMain();
        Dialog notice = ShadowDialog.getLatestDialog(); // the screen's notice about the cached company list
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.dialog_msg_enter).performClick(); // scans are ignored while it is open
        }
        // the host creates the preview surface; the scanner opens the back camera on it
        ScanSurfaceView preview = (ScanSurfaceView) ((ViewGroup) activity.findViewById(R.id.parentView)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        await("the camera", () -> preview.getCameraHelper().getCamera() != null
                && shadowOf(preview.getCameraHelper().getCamera()).isPreviewing());
        Camera camera = preview.getCameraHelper().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.JPEG); // this camera hands JPEG frames
        camera.setParameters(parameters);
        String session = activity.getViewModel().getSessionNo();

        activity.onScanResult(Collections.singletonList(WAYBILL)); // what the scanner hands over
        frame(camera); // the waybill photo: the frame the screen asked for on the scan
        await("the stored record", () -> stored(session) != null);
        await("the shown waybill", () -> ((TextView) activity.findViewById(R.id.tvExpressInfo)).getText().toString()
                .equals("顺丰 " + WAYBILL));

        assertEquals(WAYBILL, server.getRecords("SendOrder/QueryExpressCompanyByExpressNoV2").get(0).params.get("ExpressNo"));
        OrderEntity record = stored(session);
        assertEquals("3", record.getExpressCompanyId());
        assertEquals("13900000000", record.getReceiverMobile());

        // the location photo, then the sign type, then submit
        activity.findViewById(R.id.ivButtonCamera).performClick();
        frame(camera);
        await("both photos", () -> "1".equals(((TextView) activity.findViewById(R.id.tvBarNoCount)).getText().toString())
                && "1".equals(((TextView) activity.findViewById(R.id.tvLocationCount)).getText().toString()));
        frame(camera); // a scanning frame: the one-shot frame is not queued as a callback buffer the camera keeps
        assertTrue(shadowOf(camera).getAddedCallbackBuffers().isEmpty());
        await("the sign types", () -> "1".equals(activity.findViewById(R.id.tvMyself).getTag()));
        ShadowToast.reset();
        activity.findViewById(R.id.tvMyself).performClick();
        activity.findViewById(R.id.tvNextUser).performClick();
        idleMain();
        assertTrue(ShadowToast.getLatestToast() == null); // nothing missing
        OrderEntity signed = stored(session);
        assertEquals("1", signed.getSignType());
        assertEquals("本人", signed.getOther());
        BoxRecord photo = null;
        BoxRecord location = null;
        for (BoxRecord each : PhotoUploadManager.listByPhone(session)) {
            if (WAYBILL.equals(each.getExpressNo())) {
                photo = each;
            } else {
                location = each;
            }
        }
        assertEquals(2, PhotoUploadManager.listByPhone(session).size()); // the waybill photo and the location photo
        assertTrue(new File(photo.getPicPath()).length() > 0);
        // its address: where the Qiniu upload of type 3 puts a file of this name
        assertEquals(server.getUrl() + "/upload/3/" + new File(photo.getPicPath()).getName(), photo.getPicUrl());
        assertEquals(new File(photo.getPicPath()).getName(), photo.getOrderNo()); // the key it is uploaded under

        // the gallery lists the signed session with its photos
        activity.findViewById(R.id.tv_right).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignOrderListActivity.class.getName(), gallery.getComponent().getClassName());
        SignOrderListActivity list = Robolectric.buildActivity(SignOrderListActivity.class, gallery).setup().get();
        await("the pending count", () -> "1".equals(((TextView) ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(0)
                .getCustomView().findViewById(R.id.tvCount)).getText().toString()));

        // submit it: the photos go to OSS (here the stand-in) and the uploaded session leaves the pending list
        android.view.View page = list.getSupportFragmentManager().getFragments().get(0).getView();
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.recyclerView);
        await("the pending rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2); // the session and its photos
        page.findViewById(R.id.ll_select_all).performClick();
        page.findViewById(R.id.tvSubmit).performClick();
        await("the submit message", () -> { // the upload ends with a 5 s pause
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView text = shown == null ? null : shown.findViewById(R.id.dialog_msg_content);
            return text != null && shown.isShowing() && "提交上传签收成功".equals(text.getText().toString());
        });
        String key = "zhunpeida/sign/3/" + photo.getPicUrl();
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(photo.getPicPath()).toPath()), server.files.get(key)));
        assertEquals(WAYBILL, server.getRecords("PUT " + key).get(0).params.get("x:wayBillNo"));
        String locationKey = "zhunpeida/sign/3/" + location.getPicUrl(); // the session's only location photo goes too
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(location.getPicPath()).toPath()), server.files.get(locationKey)));
        assertEquals(WAYBILL, server.getRecords("V2/SendOrder/GetZhunPeiDaOssAuthToken").get(0).params.get("BillCode"));
        assertEquals(1, stored(session).getOtherUpStatus()); // its photos are all uploaded
        assertEquals(1, stored(session).getSyncStatus()); // and it is no longer waiting
        await("no pending count", () -> "0".equals(((TextView) ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(0)
                .getCustomView().findViewById(R.id.tvCount)).getText().toString()));
    }
}
