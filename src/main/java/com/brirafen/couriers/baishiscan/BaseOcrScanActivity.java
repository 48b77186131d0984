/*
 * Base screen for scanning waybill numbers and phone numbers with DyOcrView. onCreate inflates a
 * shared shell, places the subclass content under it, and finds the OCR view and finder inside
 * that content. It then runs beforeViewInit, initData and afterViewInit in that order. Scanning
 * starts on every resume and is released on pause. Recognized results are filtered by scan mode
 * and duplicates are suppressed before reaching onBarcodeRecognized. savePhoto writes a
 * watermarked JPEG off the main thread and then calls onPhotoSaved, while setPreviewCallback
 * captures a single preview frame as JPEG.
 */
package com.brirafen.couriers.baishiscan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityBaseOcrBinding;
import com.brirafen.couriers.manager.ScanCodeToAliPayManager;
import com.brirafen.couriers.utils.BitmapUtil;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseMvpActivity;
import com.brirafen.dyscanner.BarOrientation;
import com.brirafen.ocr.DyOcrView;
import com.brirafen.ocr.ViewFinderView;
import com.brirafen.ocr.ViewFinderViewV2;
import com.brirafen.ocr.bean.OcrOrderDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import camera.PreviewCallback;
import mvp.BasePresenter;
import mvp.BaseView;
import stack.ActivityStack;
import statusbar.StatusBarUtils;

public abstract class BaseOcrScanActivity<VB extends androidx.viewbinding.ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseMvpActivity<V, P> implements DyOcrView.ScanListener {
    /**
     * Compared against incoming numbers to detect repeats. This class only reads it, so the repeat
     * check works only if it is set elsewhere.
     */
    public String expressNo;// 记录上一次识别提交的单号
    public boolean scanFlag;
    public String phoneNum;
    /**
     * 扫描是否恢复
     */
    public boolean resumed = false;
    /**
     * OCR相关
     */
    protected DyOcrView ocrView;
    protected ViewFinderView finderView;
    /**
     * OCR相关
     */
    protected ViewFinderViewV2 finderViewV2;
    protected String ocrPhoneModel = "ocr_phone_model_high";
    protected VB contentBinding;

    protected ImageView backButton;
    protected TextView titleText;
    protected TextView rightText;

    /**
     * Makes a run of repeated identical numbers vibrate once. It is reset when a different number
     * arrives.
     */
    private boolean duplicateAlerted = false;
    /**
     * 3 means waybill mode and 4 means phone mode, as the switch in onResultReceived treats them.
     * It is passed to the SDK when scanning starts.
     */
    private int ocrScanModel = 3; // 默认条码
    private Vibrator vibrator;
    private final String ocrAppKey = "YOUR_OCR_APP_KEY";
    private final String ocrTemplateId = "idl_license_vis_express_form_senior01";
    /**
     * Time of the first result received. Once it is set, this class never resets it.
     */
    long firstResultTime = 0;

    /**
     * The OCR view and finder are looked up only after the content root is added, because they
     * live in the subclass layout. If createContentBinding returns null, ocrView stays null and
     * the null-checked scanner calls do nothing.
     */
    private void initViews() {
        ActivityBaseOcrBinding vb = ActivityBaseOcrBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // 根Frame（需要手动添加子布局）
        ViewGroup frame = vb.frame;
        // 基础控件初始化
        backButton = vb.ivBackIn;
        titleText = vb.tvTitleCompany;
        rightText = vb.tvRightTxt;
        // 子布局界面初始化并添加到根Frame上
        contentBinding = createContentBinding();
        if (contentBinding != null) {
            frame.addView(contentBinding.getRoot(), 0);
            // OCR相关布局初始化
            ocrView = findViewById(R.id.dy_ocr_view);
            View view = findViewById(R.id.finderView);
            // Keeps whichever finder type the layout holds. getTelRectArea prefers the V2 finder.
            if (view instanceof ViewFinderViewV2) {
                finderViewV2 = (ViewFinderViewV2) view;
            } else if (view instanceof ViewFinderView) {
                finderView = (ViewFinderView) view;
            }
        }
    }

    /**
     * @desc：创建子布局
     */
    protected abstract VB createContentBinding();

    /**
     * @desc：初始化数据
     */
    protected abstract void initData();

    /**
     * @desc：初始化数据前的操作
     */
    protected void beforeViewInit() {
    }

    /**
     * @desc：初始化数据后的操作
     */
    protected void afterViewInit() {
    }

    @Override
    protected void beforeInit(Bundle savedInstanceState) {
        // The color's alpha is 00, which makes the status bar fully transparent.
        setStatusBarColor("#00ffffff");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The screen is registered in the activity stack here and removed again in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        // The views must exist before the subclass hooks run, since initData may use
        // contentBinding and the OCR views.
        initViews();
        beforeViewInit();
        initData();
        afterViewInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog attached to the OCR view, releases the scanner and drops
        // its children.
        if (ocrView != null) {
            LoadingDialog.dismiss(ocrView);
            ocrView.releaseView();
            ocrView.removeAllViews();
        }
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (ocrView != null) {
            // Releases the scanner on pause. onResume starts a fresh scan each time.
            ocrView.releaseView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        startScan();
    }

    //=============================================白视扫码SDK=============================================
    @Override
    public void onScanStateChanged(boolean sdkInitSuccess) {
        if (!sdkInitSuccess) {
            // Posted to the UI thread so the toast is shown from there, whatever thread reports
            // the SDK state.
            runOnUiThread(this::showSdkInitError);
        }
    }

    public void onScanStarted() {
    }


    @Override
    public Rect getTelRectArea() {
        if (finderViewV2 != null) {
            return finderViewV2.getTelScanRegion(contentBinding.getRoot());
        } else if (finderView != null) {
            return finderView.getTelScanRegion();
        } else {
            return new Rect(0, 0, 0, 0);
        }
    }

    @Override
    public Rect getBarRectArea() {
        return null;
    }

    public void onCodeScanned(int scanType, String codeValue) {

    }

    public void startScan() {
        // Exceptions are printed and swallowed, so a failed start does not break onResume.
        // onScanStarted runs only if startOcr returned normally.
        try {
            startOcr();
            onScanStarted();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("getMessage" + e.getMessage());
        }
    }

    /**
     * 开启OCR
     */
    private void startOcr() {
        if (ocrView == null) {
            return;
        }

        // Passes the current display rotation, the mode and the template id to the SDK. It then
        // sets match counts of 1 for barcodes and 2 for phone numbers, horizontal barcode
        // orientation and QR support.
        ocrView.startOcrScan(getWindowManager().getDefaultDisplay().getRotation(), this, 1, getApplication(), ocrScanModel, ocrAppKey, ocrTemplateId);
        ocrView.setBarMatchesCount(1);
        ocrView.setPhoneMatchesCount(2);
        ocrView.setBarOrientation(BarOrientation.Horizontal);
        ocrView.setQRCodeEnable(true);
    }

    public void turnOnFlashlight() {
        if (ocrView != null) ocrView.openFlashlight();
    }

    public void turnOffFlashlight() {
        if (ocrView != null) ocrView.closeFlashlight();
    }

    protected void setStatusBarColor(String color) {
        StatusBarUtils.setColor(this, Color.parseColor(color));
    }

    /**
     * Hands the raw bytes to the upload manager right away, then saves a copy as
     * deliveryPicture/<expressNo>.jpg under the app's external files directory.
     */
    public void savePhoto(String expressNo, byte[] data, String phoneNum, int degrees) {
        ScanCodeToAliPayManager.phoneBitmapArrayToUpload(expressNo, data, degrees);
        Log.e("expressNo", expressNo);

        final String imagePath = MyApplication.getInstance().getExternalFilesDir("deliveryPicture").getPath() + "/" + expressNo + ".jpg";

        final long startTime = System.currentTimeMillis();
        Observable.create((ObservableOnSubscribe<String>) e -> {
                    BufferedOutputStream bos = null;
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // RGB_565 uses 2 bytes per pixel instead of 4, halving the decoded
                        // bitmap's memory.
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                        // Undecodable bytes end the stream with an error, so onPhotoSaved is not
                        // called.
                        if (photoBitmap == null) {
                            e.onError(new NullPointerException("bitmap is null"));
                            return;
                        }
                        // 旋转并添加水印
                        photoBitmap = BitmapUtil.INSTANCE.addWatermark(BitmapUtil.INSTANCE.rotate(degrees, photoBitmap), "投柜", "单号:" + expressNo);

                        File file = new File(imagePath);
                        // Creates the deliveryPicture directory on first use.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        OutputStream outputStream = new FileOutputStream(file);
                        bos = new BufferedOutputStream(outputStream);
                        // Encodes at JPEG quality 20 to keep the saved file small.
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 20, bos);
                        bos.flush();
                        bos.close();
                        photoBitmap.recycle();
                        photoBitmap = null;
                        e.onNext(imagePath);
                    } catch (Exception ex) {
                        e.onError(ex);
                    } finally {
                        if (bos != null) {
                            bos.flush();
                            bos.close();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils3.debugTagged("uploadphoto", "保存图片: " + "耗时${" + (System.currentTimeMillis() - startTime) + "}");
                        // The bitmap is decoded from the saved file before compressImageToLimit
                        // runs with a 200 limit. onPhotoSaved is called only when that call
                        // returns true.
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        File file = new File(imagePath);
                        if (BitmapUtils.compressImageToLimit(imagePath, -1, 200, false)) {
                            onPhotoSaved(bitmap, file, phoneNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only printed, and onPhotoSaved is not called.
                        System.out.println("拍照失败" + expressNo);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //===================================================通用处理================================================
    @Override
    public void onResultReceived(String expressNo, final String phoneNumber, OcrOrderDetail ocrDetail) {
        LogUtils3.debugTagged("", ocrScanModel + "收到OCR: expressNo=" + expressNo + ",phoneNum=" + phoneNumber + ",ocr=" + GsonUtils.toJson(ocrDetail));
        if (firstResultTime <= 0) {
            firstResultTime = System.currentTimeMillis();
        }
        switch (ocrScanModel) {
            case 3: // 单号
                // Results without a valid waybill number are dropped here, even when they carry a
                // valid phone number. So every result reaching the next condition passes it.
                if (!InputValidator.isValidWaybillNo10(expressNo)) {
                    return;
                }

                if (InputValidator.isValidWaybillNo10(expressNo) || InputValidator.isPhoneNumber(phoneNumber)) {
                    // Repeating the stored number triggers one vibration. For example, A, A, A
                    // gives one buzz, and a following B resets the flag and is forwarded.
                    if (InputValidator.equalsNonNull(expressNo, this.expressNo)) {//重复，震动提示
                        if (!duplicateAlerted) {
                            duplicateAlerted = true;
                            vibrate();
                        }
                    } else {
                        duplicateAlerted = false;
                        // Only a valid phone number replaces the stored one, so a result without a
                        // phone keeps the previous value.
                        if (InputValidator.isPhoneNumber(phoneNumber)) {
                            this.phoneNum = phoneNumber;
                        }
                        onBarcodeRecognized(expressNo, phoneNumber, ocrDetail);
                    }
                }
                break;
            case 4: // 手机号
                if (InputValidator.isPhoneNumber(phoneNumber)) {
                    this.phoneNum = phoneNumber;
                    // Once a phone is read, the screen switches back to waybill mode and forwards
                    // the phone with no waybill number.
                    setOcrScanModel(3);
                    onBarcodeRecognized(null, this.phoneNum, ocrDetail);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called only after ocrView exists. It flags the preview as intercepted and registers
     * a one-shot camera callback. If registering fails, the flag is cleared and the one-shot
     * preview restarts.
     */
    public void setPreviewCallback(PreviewCallback callback) {
        if (ocrView.getCamera() == null) {
            return;
        }
        ocrView.isInterceptedPreview(true);
        try {
            ocrView.getCamera().setOneShotPreviewCallback((data, camera) -> handlePreviewFrame(callback, data, camera));
        } catch (Exception e) {
            e.printStackTrace();
            ocrView.isInterceptedPreview(false);
            ocrView.startOnShotPreview();
        }
    }

    private void handlePreviewFrame(PreviewCallback callback, byte[] data, Camera camera) {
        // An empty frame skips the callback and only restarts the preview.
        if (data != null && data.length > 0) {
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // The frame is read as NV21 at the camera's preview size and compressed in full to
                // JPEG at quality 80 before the callback gets it.
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, byteArrayOutputStream);
                callback.onPreviewFrame(byteArrayOutputStream.toByteArray(), camera);
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                ocrView.isInterceptedPreview(false);
                ocrView.startOnShotPreview();
            } finally {
                // The finally block always clears interception and restarts the one-shot preview,
                // whether the callback succeeded or not.
                ocrView.isInterceptedPreview(false);
                ocrView.startOnShotPreview();
            }

        } else {
            ocrView.startOnShotPreview();
        }
    }

    private void showSdkInitError() {
        ToastUtils.displayToast(this, "sdk初始化失败");
    }

    public void vibrate() {
        // Gives a 30 ms pulse, and only on devices that have a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(30);
        }
    }

    /**
     * 识别到单号或手机号时回调
     */
    public abstract void onBarcodeRecognized(final String expressNo, String telNum, OcrOrderDetail ocrDetail);


    /**
     * 扫描图片保存后回调
     */
    public abstract void onPhotoSaved(Bitmap bitmap, File file, String phoneNum);

    /**
     * 设置OcrScanModel
     */
    public void setOcrScanModel(int ocrScanModel) {
        // Stores the mode for the next startOcr and also pushes it to a live OCR view.
        this.ocrScanModel = ocrScanModel;
        if (ocrView != null) {
            ocrView.setOcrScanModel(ocrScanModel);
        }
    }

    /**
     * 获取预览旋转角度方法
     */
    public int getPreviewDegrees() {
        // Must be called only after ocrView exists, since it is used without a null check.
        return ocrView.getPreDegrees();
    }
}
