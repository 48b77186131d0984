/*
 * Drives a camera scan loop. onCreate starts a decode HandlerThread and registers for surface
 * callbacks. initCamera opens the camera once a valid surface exists and resumed is true,
 * whichever of the two happens last. Each requested preview frame goes to onPreviewFrame, which
 * hands the bytes to the decode thread. A miss requests another frame from the main thread, and a
 * hit is posted to deliver on the main thread. The volatile scanning flag gates the loop across
 * both threads: restartScan sets it, and pause, destroy and a non-continuous hit clear it.
 */
package com.brirafen.couriers.utils.lib;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.view.ViewfinderView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import camera.CameraHolder;

/**
 * 摄像头扫码管理: 在 SurfaceView 上显示预览, 逐帧用 ZXing 解码, 解出后 (可选) 响铃、振动,
 * 在主线程交给 {@link ScanResultListener}。非连续扫码时解出一次即停, 等 {@link #restartScan()}。
 * 页面在 onResume/onPause/onDestroy/onTouchEvent 中转调同名方法。
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "ScanManager";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraHolder cameraHolder = new CameraHolder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread and reset after each frame, so one reader serves every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    private ScanResultListener scanResultListener;
    private SurfaceHolder surfaceHolder;
    /**
     * Decode thread, created in onCreate and cleared in onDestroy; onPreviewFrame checks
     * decodeHandler for null, so frames that arrive after destroy are ignored.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private ToneGenerator toneGenerator;

    private boolean playBeep;
    private boolean vibrate;
    private boolean supportZoom;
    private boolean continuousScan;
    private boolean fullScreenScan;

    private boolean hasSurface;
    /**
     * Starts as true so that onCreate can open the camera before the first onResume; onPause
     * clears it.
     */
    private boolean resumed = true;
    /**
     * Written on the main thread and also read by the decode-thread runnable, which is why the
     * field is volatile.
     */
    private volatile boolean scanning;
    private float lastPinchDistance;

    public ScanManager(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With these hints, MultiFormatReader runs only the readers for these five formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setOnScanResultListener(ScanResultListener listener) {
        this.scanResultListener = listener;
    }

    public ScanManager setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public ScanManager setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public ScanManager setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    public ScanManager setContinuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /** true: 整帧识别; false: 只识别中间的取景框区域 */
    public ScanManager setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
        return this;
    }

    public CameraHolder getCameraHolder() {
        return cameraHolder;
    }

    /** 准备预览面和解码线程; 摄像头在预览面可用且页面在前台时打开 */
    public void onCreate() {
        if (decodeThread == null) {
            decodeThread = new HandlerThread(TAG);
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // A surface that already exists does not report surfaceCreated to a newly added callback,
        // so the camera is opened here in that case.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            hasSurface = true;
            if (resumed) {
                initCamera();
            }
        }
    }

    public void onResume() {
        resumed = true;
        if (hasSurface) {
            initCamera();
        } else if (surfaceHolder != null) {
            // Without a surface, the callback is added again so that surfaceCreated can open the
            // camera later; onPause removed it in that case.
            surfaceHolder.addCallback(this);
        }
    }

    public void onPause() {
        resumed = false;
        // Clearing scanning first makes a frame that is still being decoded drop its result and
        // stop requesting new frames.
        scanning = false;
        cameraHolder.closeDriver();
        // The callback stays registered while a surface exists, so surfaceDestroyed can still
        // clear hasSurface.
        if (!hasSurface && surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }

    public void onDestroy() {
        scanning = false;
        cameraHolder.closeDriver();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        if (decodeThread != null) {
            // quit discards pending decode tasks; the null handler makes later onPreviewFrame
            // calls return early.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    /** 重新开始识别 (非连续扫码时, 解出一次后要调它才继续) */
    public void restartScan() {
        // Sets scanning before requesting a frame, because onPreviewFrame drops frames while
        // scanning is false.
        scanning = true;
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
        cameraHolder.requestPreviewFrame(this);
    }

    /** 两指捏合缩放 */
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false for single-finger events, when zoom is off and when the camera is closed,
        // so the caller can handle the event another way.
        if (!supportZoom || !cameraHolder.isOpen() || event.getPointerCount() < 2) {
            return false;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastPinchDistance = distance;
                break;
            case MotionEvent.ACTION_MOVE:
                // Zooms one step for each change of more than 20 px in finger spacing; for
                // example, spreading from 300 to 325 px zooms in once and resets the reference to
                // 325.
                if (Math.abs(distance - lastPinchDistance) > 20) {
                    cameraHolder.zoomBy(distance > lastPinchDistance ? 1 : -1);
                    lastPinchDistance = distance;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void initCamera() {
        // Returns early when the camera is already open, so onCreate, onResume and surfaceCreated
        // can all call this method.
        if (surfaceHolder == null || cameraHolder.isOpen()) {
            return;
        }
        try {
            cameraHolder.openDriver(surfaceHolder);
            cameraHolder.startPreview();
            restartScan();
        } catch (Exception e) {
            Log.w(TAG, "open camera failed", e);
            // Closes the driver on failure, so a later resume or surface event can try again from
            // a closed state.
            cameraHolder.closeDriver();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (resumed) {
                initCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Drops frames while scanning is off, and after onDestroy, when decodeHandler is null.
        if (!scanning || data == null || decodeHandler == null) {
            return;
        }
        Camera.Size size;
        try {
            // If getParameters throws, the frame is skipped and no new frame is requested, so the
            // loop waits for restartScan.
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        if (size == null) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = decode(data, width, height);
                if (text != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(text);
                        }
                    });
                } else if (scanning) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cameraHolder.requestPreviewFrame(ScanManager.this);
                        }
                    });
                }
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        // The luminance plane of a YUV preview frame is width × height bytes at the start of the
        // array; shorter data cannot be decoded.
        if (data.length < width * height) {
            return null;
        }
        int left = 0;
        int top = 0;
        int cropWidth = width;
        int cropHeight = height;
        if (!fullScreenScan) {
            // 取景框: 画面中间、边长为短边 2/3 的正方形
            int side = Math.min(width, height) * 2 / 3;
            // For example, a 1920×1080 frame gives a side of 720, a left of 600 and a top of 180,
            // so the centred 720×720 square is decoded.
            left = (width - side) / 2;
            top = (height - side) / 2;
            cropWidth = side;
            cropHeight = side;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    left, top, cropWidth, cropHeight, false);
            // decodeWithState uses the readers chosen when the hints were set; a failed decode
            // throws, and the catch below turns that into null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void deliver(String text) {
        // A hit can arrive after a pause or after an earlier non-continuous hit; it is dropped
        // then, so the listener gets at most one result per restartScan in single-scan mode.
        if (!scanning) {
            return;
        }
        // In single-scan mode this clears scanning and stops the loop until restartScan; in
        // continuous mode scanning stays true.
        scanning = continuousScan;
        if (playBeep) {
            try {
                if (toneGenerator == null) {
                    // Created on the first beep and reused until onDestroy releases it; 80 is the
                    // volume on ToneGenerator's 0 to 100 scale.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException e) {
                Log.w(TAG, "beep failed", e);
            }
        }
        if (vibrate) {
            try {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200L);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "vibrate failed", e);
            }
        }
        if (scanResultListener != null) {
            // Runs on the main thread, because deliver is called only through mainHandler; in
            // continuous mode the next frame is requested only after the listener returns.
            scanResultListener.onScanResult(text);
        }
        if (continuousScan) {
            cameraHolder.requestPreviewFrame(this);
        }
    }
}
