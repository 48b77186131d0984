/*
 * Scans a station QR code, either live through the camera or from a picked gallery image, and
 * opens the station manager screen for it. Camera permission is requested in initExtras, and only
 * a grant creates the ScanManager, so the lifecycle and touch forwards check it for null. Decoded
 * text from either source goes through handleQrContent, which decrypts it, parses JSON into
 * tenantId and stationId, and asks the presenter for station details. getParamMap adds those two
 * ids to the request parameters, and showStationDetail then either leaves for the detail screen or
 * restarts scanning.
 */
package com.brirafen.couriers.view.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.callback.StationDetailView;
import camera.CameraHolder;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBaseQrBinding;
import com.brirafen.courier.db.bean.StationDetailBean;
import com.brirafen.couriers.control.presenter.StationDetailPresenter;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.QrBitmapDecoder;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.lib.ScanManager;
import com.brirafen.couriers.utils.lib.ScanResultListener;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.activity.StationManagerInfoActivity;
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.google.zxing.Result;

import java.util.Map;

import crypto.CipherUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanStationQRActivity
        extends BaseManyActivity<ActivityBaseQrBinding, StationDetailView, StationDetailPresenter>
        implements ScanResultListener, StationDetailView {

    /**
     * Null until camera permission is granted, and null again after onDestroy.
     */
    private ScanManager captureManager;
    /**
     * Request code for the gallery pick; onActivityResult compares against it to route the
     * returned image to parseGalleryResult.
     */
    private int galleryRequestCode = 0;

    /**
     * Cached on the first flashlight toggle from the scanner's camera holder, and reset to null
     * when turning the torch on fails so the next toggle fetches it again.
     */
    private Camera camera;
    private CameraHolder cameraSource;
    /**
     * Set from the last parsed QR payload and read by getParamMap and showStationDetail.
     */
    private String tenantId;
    private String stationId;

    /**
     * One-button dialog whose confirm calls restartScan, so the scanner accepts a new code after a
     * rejected one; the cancel button is hidden.
     */
    private void showErrorDialog(String message) {
        final ConfirmMessageDialog dialog = new ConfirmMessageDialog(activityContext);
        dialog.show();
        dialog.setContentText(message)
                .setCancelVisible(false)
                .setEnterText("确定")
                .setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
                    @Override
                    public void onConfirm() {
                        captureManager.restartScan();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Decodes a QR code from the picked image; when none is found only a toast is shown and
     * handleQrContent is not reached.
     */
    private void parseGalleryResult(Intent data) {
        Uri uri = data.getData();
        Result result = QrBitmapDecoder.decodeQrCode(this, uri);
        if (result == null) {
            ToastUtils.displayToast(activityContext, "未识别到二维码");
            return; // 无结果直接返回
        } else {
            String content = result.getText();
            handleQrContent(content);

        }
    }


    /**
     * Binds the scanner to the layout's preview surface and viewfinder and registers this activity
     * for results. Continuous scan is turned off here, and the error dialog and a null station
     * detail both call restartScan to resume.
     */
    private void initScanner() {
        captureManager = new ScanManager(this,
                contentBinding.surfaceView, contentBinding.viewfinderView);
        captureManager.setOnScanResultListener(this);
        captureManager.onCreate();
        captureManager.setPlayBeep(true)
                .setVibrate(true).setSupportZoom(true).setContinuousScan(false);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_qr_code);
    }

    @Override
    protected ActivityBaseQrBinding createContentBinding() {
        return ActivityBaseQrBinding.inflate(getLayoutInflater());
    }

    /**
     * The right-side text opens the gallery. The light toggle's selected state and label track
     * whether the torch was switched on.
     */
    @Override
    protected void initExtras() {
        setRightText(true, "相册");
        PermissionInfoDialog.request(this, new String[]{"android.permission.CAMERA"},
                this::onCameraPermissionResult);
        contentBinding.openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentBinding.openLight.isSelected()) {
                    contentBinding.openLight.setSelected(false);
                    contentBinding.tvName.setText(R.string.open_light);
                    turnOffFlashlight();
                } else {
                    contentBinding.openLight.setSelected(true);
                    contentBinding.tvName.setText(R.string.close_light);
                    turnOnFlashlight();
                }
            }
        });
    }

    /**
     * Callback in the Kotlin function form expected by PermissionInfoDialog.request: a grant
     * builds the scanner, a denial shows a toast and closes the screen.
     */
    private kotlin.Unit onCameraPermissionResult(Boolean granted) {
        if (granted) {
            initScanner();
        } else {
            ToastUtils.showTextWithContext(activityContext,
                    getString(R.string.the_scan_failed_because_you_denied_camera_permission));
            finish();
        }
        return null;
    }

    /**
     * A grant opens the picker; a denial shows the camera-permission message and closes the
     * screen.
     */
    private kotlin.Unit onGalleryPermissionResult(Boolean granted) {
        if (granted) {
            openGallery();
        } else {
            ToastUtils.showTextWithContext(activityContext,
                    getString(R.string.the_scan_failed_because_you_denied_camera_permission));
            finish();
        }
        return null;
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, galleryRequestCode);
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // Asks for both camera and storage read permission before opening the gallery.
        PermissionInfoDialog.request(this,
                new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"},
                this::onGalleryPermissionResult);
    }

    /**
     * Live scan results arrive here; blank text shows the error dialog, whose confirm restarts the
     * scan.
     */
    @Override
    public void onScanResult(String str) {
        if (InputValidator.isBlank(str)) {
            showErrorDialog("请扫描正确的二维码");
            return;
        }
        handleQrContent(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return without decoding.
        if (resultCode == RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                parseGalleryResult(data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and nulled so later callbacks such as onTouchEvent skip the scanner.
        if (captureManager != null) {
            captureManager.onDestroy();
            captureManager = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureManager != null) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (captureManager != null) {
            captureManager.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    // 关灯
    private void turnOffFlashlight() {
        // If no camera is cached and the holder is null, camera stays null and getParameters
        // throws; the catch absorbs it.
        try {
            if (camera == null) {
                cameraSource = captureManager.getCameraHolder();
                if (cameraSource != null) {
                    camera = cameraSource.getOpenCamera().getCamera();
                }
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOnFlashlight() {
        // Looks up the open camera lazily, then sets torch mode. On any failure the cached camera
        // is dropped and the toggle and its label go back to off, so the UI doesn't show a light
        // that isn't on.
        try {
            if (camera == null) {
                cameraSource = captureManager.getCameraHolder();
                if (cameraSource != null) {
                    camera = cameraSource.getOpenCamera().getCamera();
                }
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            camera = null;
            contentBinding.openLight.setSelected(false);
            contentBinding.tvName.setText(R.string.open_light);
        }
    }

    @Override
    public StationDetailPresenter createPresenter() {
        return new StationDetailPresenter(activityContext);
    }

    /**
     * Returns true once the detail request was started, false after an error dialog. Blank
     * decrypted output and text that is not a JSON object show the same parse-failure dialog. The
     * ids are stored before loadStationDetail so getParamMap sees the ones from this code; missing
     * keys become empty strings through optString.
     */
    private boolean handleQrContent(String str) {
        String result = CipherUtils.decrypt("1234567890", str);
        if (InputValidator.isBlank(result)) {
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
            return false;
        }
        try {
            JSONObject json = new JSONObject(result);
            final long requestTime = json.optLong("requestTime");
            tenantId = json.optString("tenantId");
            stationId = json.optString("stationId");
            final String qrCodeType = json.optString("qrCodeType");
            getPresenter().loadStationDetail();
            return true;
        } catch (JSONException e) {
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
            return false;
        }
    }

    /**
     * A non-null detail opens StationManagerInfoActivity with the scanned ids and closes this
     * screen; null restarts scanning so another code can be tried.
     */
    @Override
    public void showStationDetail(StationDetailBean stationDetailBean) {
        if (stationDetailBean != null) {
            Intent intent = new Intent(activityContext, StationManagerInfoActivity.class);
            intent.putExtra("station_id", stationId);
            intent.putExtra("tenantId", tenantId);
            startActivity(intent);
            finish();
        } else {
            captureManager.restartScan();
        }
    }

    @Override
    public Map getParamMap() {
        // Before any code is parsed, both QR id values put here are null.
        Map map = RequestParams.getCommonHeaders(activityContext);
        map.put("QrcodeStationId", stationId);
        map.put("QrcodeTenantID", tenantId);
        return map;
    }
}
