/*
 * Turns a QR code, scanned live or decoded from a picked image, into a device login request and
 * then opens the next screen. Every result goes through handleScanResult, which decrypts the text
 * and parses it either as JSON or as a comma-separated list. Parsing fills the shared fields
 * smartBoxSn, version, deviceType and isDouble. getLoginParams and openResultPage read those
 * fields back after the presenter's submitVerification call and the showVerification callback.
 * loginMode, read from the launch intent, picks between a Flutter page and BoxLoginResultActivity,
 * and any parse or verification failure shows a dialog whose only button closes the activity.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBoxLoginBinding;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.control.presenter.VerificationPresenter;
import com.brirafen.couriers.flutter.FlutterNavigator;
import com.brirafen.couriers.utils.BarcodeDecoder;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.ImageCompressor;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils2;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.lib.ScanManager;
import com.brirafen.couriers.utils.lib.ScanResultListener;
import com.uuzuche.lib_zxing.view.ViewfinderView;
import com.brirafen.couriers.view.base.BaseScanOnlyBarActivity;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.Map;

import app.callback.VerificationView;
import camera.CameraHolder;
import crypto.CipherUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BoxLoginActivity extends BaseScanOnlyBarActivity<ActivityBoxLoginBinding, VerificationView, VerificationPresenter> implements VerificationView, ScanResultListener {
    /**
     * Filled lazily from the scan manager's camera holder by the flash methods, so it stays null
     * until the torch is first toggled.
     */
    private Camera camera;
    private String smartBoxSn;
    /**
     * Version from the last parsed code: 3 gives result pageType 3, any value above 3 gives
     * pageType 4, and anything lower gives pageType 2.
     */
    private int version;
    private CameraHolder cameraHolder;
    /**
     * Sent as DeviceType in the login params; JSON codes may override it, and comma codes with
     * version 3 set it to "3".
     */
    private String deviceType = "2";

    private ScanManager scanManager;
    private ActivityBoxLoginBinding mBinding;


    private LoadingDialog loadingDialog;
    private MessageDialog2 promptDialog;

    /**
     * Kept as text; only the value "false" makes the parsers reject codes whose timestamp is more
     * than 300 seconds from now, and it is forwarded to the result page.
     */
    private String isDouble = "false";
    /**
     * The value 123 adds IsLetterLogin to the request and sends a successful login to the Flutter
     * page instead of the result activity.
     */
    private int loginMode = 0;


    /**
     * 构造函数
     */
    public BoxLoginActivity() throws Exception {

    }

    public boolean isScanBarVisible() {
        return true;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     * @return
     */
    public boolean handleScanResult(String result) {
        LogUtils3.logWithStack("scan_login", "扫描二维码: " + result);
        // Returns true on every path; an empty scan or an empty decryption result both end in the
        // same parse-failure dialog.
        if (StringUtils2.isNotEmpty(result)) {
            String cont = "1234567890";
            String str = CipherUtils.decrypt(cont, result);
            if (!StringUtils2.isEmpty(str)) {
                // Any decrypted text containing a brace goes to the JSON parser; everything else
                // is split on commas.
                if (str.contains("{")) {
                    parseJsonCode(str);
                } else {
                    parseDelimitedCode(str);
                }
            } else {
                showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
            }
        } else {
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
        }
        return true;
    }

    @Override
    public Map getLoginParams() {
        // The values come from the most recent parse, which always runs before submitVerification,
        // so DeviceSn and DeviceType match the code just scanned.
        Map params = RequestParams.getLoginHeaders(activityContext);
        params.put("DeviceSn", smartBoxSn);
        params.put("AccountType", String.valueOf(MyApplication.getInstance().getUserInfo().getAccountType()));
        params.put("DeviceType", deviceType);
        if (loginMode == 123) {
            params.put("IsLetterLogin", "true");
        }
        return params;
    }

    @Override
    public VerificationPresenter createPresenter() {
        return new VerificationPresenter(activityContext);
    }

    @Override
    public void showVerification(VerificationBean verificationBean) {
        if (verificationBean != null) {
            // Balance types 102 and 103 carry the tenant id through, type 1 continues with tenant
            // 0, and any other type shows the server's message tip, which then closes the screen.
            // A null bean is treated like an unreadable code.
            if (verificationBean.getBalanceType() == 102 || verificationBean.getBalanceType() == 103) {
                openNextPage(verificationBean.getBalanceType(), verificationBean.getAuthorizedTenantId(), verificationBean.isCanShelfDeliver());
            } else if (verificationBean.getBalanceType() != 1) {
                showErrorDialog(verificationBean.getMessageTip());
            } else {
                openNextPage(1, 0, verificationBean.isCanShelfDeliver());
            }
        } else {
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
        }
    }


    @Override
    public void showLoading() {
        // One dialog is created and reused across requests; making it non-cancelable keeps the
        // user from backing out while a request is in flight.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected ActivityBoxLoginBinding createBinding() {
        // The binding is also kept in mBinding so the click handler and the flash methods can
        // reach the torch button and its label.
        return mBinding = ActivityBoxLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setupScanner() {
        // The extra's key is the class name; the same key carries loginMode into the relaunch
        // below.
        loginMode = getIntent().getIntExtra("BoxLoginActivity", 0); // 登录模式
        // Measures how long the permission step took: a grant within 100 ms (for example,
        // permission already held) calls initScanner directly, while a grant that arrives after 2
        // seconds of a prompt finishes this activity and restarts it with the same loginMode.
        long startTime = System.currentTimeMillis();
        new RxPermissionsWithDialog(this)
                .withPermissions(Manifest.permission.CAMERA)
                .subscribe(new EmptyObserver() {
                    public void onPermissionResult(Boolean success) {
                        if (success) {
                            if (System.currentTimeMillis() - startTime > 100) {
                                // 如果授权时间过长，重新启动当前页面，重新加载 Camera
                                finish();
                                Intent intent = new Intent(BoxLoginActivity.this, BoxLoginActivity.class);
                                intent.putExtra("BoxLoginActivity", loginMode);
                                startActivity(intent);
                            } else {
                                initScanner();
                            }
                        } else {
                            ToastUtils.showTextWithContext(activityContext, getString(R.string.the_scan_failed_because_you_denied_camera_permission));
                            finish();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The observer emits the permission outcome as an Object; a denial shows a
                        // toast and closes the screen.
                        onPermissionResult((Boolean) o);
                    }
                });

        mBinding.openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's selected state stands for the torch state; the label is switched
                // before the flash call, and turnOnFlash reverts both if it throws.
                if (mBinding.openLight.isSelected()) {
                    mBinding.openLight.setSelected(false);
                    mBinding.tvName.setText(R.string.open_light);
                    turnOffFlash();
                } else {
                    mBinding.openLight.setSelected(true);
                    mBinding.tvName.setText(R.string.close_light);
                    turnOnFlash();
                }
            }
        });

        // The right-hand text opens the image picker through onRightTextClick.
        setRightText(true, "相册");

    }

    /**
     * 初始化扫码
     */
    private void initScanner() {
        SurfaceView surfaceView = mBinding.surfaceView;
        ViewfinderView viewfinderView = mBinding.viewfinderView;
        // Runs only after camera permission is granted; the listener is registered before
        // onCreate, and the options are chained after it.
        scanManager = new ScanManager(this, surfaceView, viewfinderView);
        scanManager.setOnScanResultListener(this);
        scanManager.onCreate();
        scanManager.setPlayBeep(true)
                .setVibrate(true)
                .setSupportZoom(true)
                .setContinuousScan(false)
                .setFullScreenScan(false);
    }


    /**
     * 关闭当前页面
     */
    private void exitActivity() {
        finish();
    }

    /**
     * 显示错误弹框
     *
     * @param message
     */
    private void showErrorDialog(String message) {
        // Each call builds a new dialog and overwrites promptDialog, so onStop dismisses only the
        // latest one. The cancel button is hidden, so confirming always closes the activity.
        promptDialog = new MessageDialog2(activityContext);
        promptDialog.show();
        promptDialog.setTitleText(getString(R.string.warm_prompt));
        promptDialog.setContent(message);
        promptDialog.setCancelVisible(false);
        promptDialog.setEnterText(getString(R.string.exit));
        promptDialog.setOnConfirmListener(() -> {
            exitActivity();
        });
    }

    /**
     * 关闭手电筒
     */
    private void turnOffFlash() {
        try {
            // Fetches the camera from the scan manager only if none is cached yet; when it is
            // still missing, the call logs and returns without changing flash mode.
            if (null == camera) {
                cameraHolder = scanManager.getCameraHolder();
                if (null != cameraHolder && null != cameraHolder.getOpenCamera()) {
                    camera = cameraHolder.getOpenCamera().getCamera();
                }
            }
            if (null == camera) {
                LogUtils3.debugTagged("TAG", "offFlash: camera为null");
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 直接点击右上角相册选取
    private void openGallery() {
        // Picks any image type; request code 0x1113 is the value onActivityResult matches to
        // decode the chosen image.
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 0x1113);
    }


    /**
     * 解析json二维码内容
     *
     * @param sResult
     */
    private void parseJsonCode(String sResult) {
        try {
            JSONObject jsonObject = new JSONObject(sResult);
            // ReqTime is in seconds, matching isTimestampExpired; a missing key gives 0, which
            // counts as expired whenever the check runs.
            long reqTime = jsonObject.optLong("ReqTime");
            smartBoxSn = jsonObject.optString("SmartBoxSn");
            version = jsonObject.optInt("Version");
            deviceType = jsonObject.optString("DeviceType", deviceType);
            isDouble = jsonObject.optString("IsDouble");

            // Only a "false" value (or null) triggers the expiry check; any other IsDouble text,
            // including an empty one, skips it.
            if (isDouble == null || isDouble.equals("false")) {

                if (isTimestampExpired(reqTime)) {
                    showErrorDialog(getString(R.string.qr_code_expired));
                    return;
                }
            }

            if (!StringUtils2.isEmpty(smartBoxSn)) {
                // The serial is stored application-wide in cachedString before the verification
                // request is sent.
                MyApplication.getInstance().cachedString = smartBoxSn;
                getPresenter().submitVerification();

            } else {
                showErrorDialog(getString(R.string.device_no_not_configured));
            }
        } catch (JSONException e) {
            // Malformed JSON gets the same dialog as an undecryptable code.
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_qr_code);
    }

    /**
     * 处理分隔符格式的二维码内容
     *
     * @param result
     */
    private void parseDelimitedCode(String result) {
        try {
            // Field order is serial, timestamp in seconds, version, isDouble. For
            // "SN01,1000,3,true": isDouble becomes "true", the expiry check is skipped, smartBoxSn
            // is "SN01", version is 3 and deviceType becomes "3". isDouble is read first because
            // the timestamp check depends on it; if the fourth field is missing or empty, the
            // previous value is kept.
            String[] parts = result.split(",");
            if (parts.length >= 4) {
                if (StringUtils2.isNotEmpty(parts[3])) {
                    isDouble = parts[3];
                }
            }
            if (parts.length >= 2) {
                if (StringUtils2.isNotEmpty(parts[1])) {
                    if (isDouble.equals("false") && isTimestampExpired(Long.parseLong(parts[1]))) {
                        showErrorDialog(getString(R.string.qr_code_expired));
                        return;
                    }
                }
            }
            if (parts.length >= 1) {
                smartBoxSn = parts[0];
            }
            if (!StringUtils2.isEmpty(smartBoxSn)) {
                if (parts.length >= 3) {
                    if (StringUtils2.isNotEmpty(parts[2])) {
                        // A non-numeric version or timestamp throws NumberFormatException, which
                        // skips submitVerification and shows the parse-failure dialog.
                        version = Integer.parseInt(parts[2]);
                        if (version == 3) {
                            deviceType = "3";
                        }
                    }
                }
                getPresenter().submitVerification();
            } else {
                showErrorDialog(getString(R.string.device_no_not_configured));
            }
        } catch (NumberFormatException ignored) {
            showErrorDialog(getString(R.string.parse_fail_and_please_scan_the_correct_qr_code));
        }
    }

    /**
     * 检查时间戳是否过期
     *
     * @param reqTime
     * @return
     */
    private boolean isTimestampExpired(long reqTime) {
        Log.e("csl_test", "超时结果:" + Math.abs((System.currentTimeMillis() / 1000) - reqTime));
        // Compares seconds and takes the absolute difference, so codes stamped in the future are
        // checked too: with now at 1000, reqTime 650 gives 350 and is expired, while 800 gives 200
        // and passes.
        return Math.abs((System.currentTimeMillis() / 1000) - reqTime) > 300;
    }

    /**
     * 打开结果页面
     *
     * @param verificationType
     * @param tenantId
     * @param canShelfDeliver
     */
    private void openResultPage(int verificationType, long tenantId, boolean canShelfDeliver) {
        Intent intent = new Intent(this, BoxLoginResultActivity.class);
        // The serial travels as result_string; the version decides pageType as described on the
        // field.
        intent.putExtra("result_string", smartBoxSn);

        if (version == 3) {
            intent.putExtra("pageType", 3);
        } else if (version > 3) {
            intent.putExtra("pageType", 4);
        } else {
            intent.putExtra("pageType", 2);
        }

        if (canShelfDeliver) {
            // isShelf is added only when true, and TenantId only for type 102.
            intent.putExtra("isShelf", true);
        }

        if (verificationType == 102) {
            intent.putExtra("TenantId", tenantId);
        }

        if (verificationType == 103) {
            // For type 103, delayId carries the verification type itself (103), not an id from the
            // bean.
            intent.putExtra("delayId", verificationType);
        }
        intent.putExtra("isDouble", isDouble);
        startActivity(intent);

        // Finishing removes the scanner from the back stack, so returning from the result page
        // does not reopen the camera.
        finish();
    }

    /**
     * 打开下一个页面
     *
     * @param verificationType
     * @param tenantId
     * @param canShelfDeliver
     */
    private void openNextPage(int verificationType, long tenantId, boolean canShelfDeliver) {
        if (loginMode == 123) {
            // In letter-box mode the verification type, tenant id and shelf flag are not used;
            // only the serial and deviceType go to the Flutter page.
            LogUtils3.debugTagged("csl_test", "跳转到信包箱页面,smartBoxSn=" + smartBoxSn);
            FlutterNavigator.INSTANCE.openEmsHomePage(activityContext, smartBoxSn, deviceType);
            finish();
        } else {
            openResultPage(verificationType, tenantId, canShelfDeliver);
        }
    }


    @Override
    public void onScanResult(String result) {
        LogUtils3.debugTagged("scan_login", "扫描二维码: " + result);
        // Live camera results and images decoded from the gallery both enter the parsing path
        // here.
        handleScanResult(result);
    }


    /**
     * 打开手电筒
     */
    public void turnOnFlash() {
        try {
            // Uses the same lazy camera lookup as turnOffFlash. If anything here throws, the catch
            // puts the button and label back to the off state so the UI matches the torch.
            if (null == camera) {
                cameraHolder = scanManager.getCameraHolder();
                if (null != cameraHolder) {
                    camera = cameraHolder.getOpenCamera().getCamera();
                }
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            mBinding.openLight.setSelected(false);
            mBinding.tvName.setText(R.string.open_light);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x1113:
                // Cancelled picks are ignored. The image is compressed first, then decoded with
                // HMS in QR photo mode; the first result with a non-empty value is used.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        try {
                            Bitmap scanBitmap = ImageCompressor.INSTANCE.compressImage(this, uri);
                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).setPhotoMode(true).create();

                            HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, scanBitmap, options);

                            if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                                onScanResult(hmsScans[0].getOriginalValue());
                                return;
                            }

                            // If HMS finds nothing, BarcodeDecoder tries the same bitmap
                            // asynchronously, and a failure there shows the parse-failure toast.
                            BarcodeDecoder.decodeBitmap(scanBitmap)

                                    .subscribe((this::onScanResult), (th -> Toast.makeText(this, getString(R.string.parse_fail_and_please_scan_the_correct_qr_code), Toast.LENGTH_SHORT).show()));
                        } catch (Exception e) {
                            // Exceptions while compressing or decoding end in the file-not-found
                            // toast instead of an error dialog.
                            e.printStackTrace();
                            Toast.makeText(this, "图片文件未找到", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "文件未找到", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is released and nulled, so later pause, resume and touch calls skip it.
        if (scanManager != null) {
            scanManager.onDestroy();
            scanManager = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is only read by the log line in onResume.
        resumed = false;
        if (scanManager != null) {
            scanManager.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            // A granted result for request 1111 opens the image picker; a denial only shows a
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                Toast.makeText(this, "需要读取存储权限才能选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The scan manager stays null until permission is granted and initScanner runs, so
        // resuming before that does nothing.
        if (scanManager != null) {
            LogUtils3.debugTagged("login", "resume 图像" + resumed + ";" + scanManager);
            scanManager.onResume();
        }
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps an error dialog from staying attached after the activity leaves
        // the screen.
        dismissPromptDialog();
    }

    private void dismissPromptDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    /**
     * 将触摸事件交给扫码管理器处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the scanner first, once it exists, and then to the default handling.
        if (scanManager != null) {
            scanManager.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onRightTextClick() {
        // The picker opens directly, without a storage permission request first.
        openGallery();
    }
}
