/*
 * Keeps at most one open camera and serializes all access on the instance lock, because every
 * public method is synchronized. The calls go openDriver, then startPreview, then any number of
 * requestPreviewFrame, and finally stopPreview or closeDriver. Frame requests and zoom made before
 * openDriver are ignored, and frame requests also need a running preview. The previewing flag
 * makes start and stop safe to repeat, and closeDriver nulls openCamera so that a later openDriver
 * opens the camera again.
 */
package camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头持有者: 打开后置摄像头, 把预览画到 SurfaceHolder 上, 按需取单帧预览数据;
 * 闪光灯等参数由调用方经 getOpenCamera().getCamera() 直接设置。
 */
public class CameraHolder {

    /** 已打开的摄像头及其编号 */
    public static class OpenCamera {
        private final int index;
        private final Camera camera;

        public OpenCamera(int index, Camera camera) {
            this.index = index;
            this.camera = camera;
        }

        public int getIndex() {
            return index;
        }

        public Camera getCamera() {
            return camera;
        }
    }

    private OpenCamera openCamera;
    private boolean previewing;

    /** 打开后置摄像头 (没有则用第一个), 竖屏显示预览 */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A held camera is reused and only orientation and surface are set again, so a new
        // SurfaceHolder can be attached after the surface is recreated.
        if (openCamera == null) {
            // Stays 0 when no camera faces back, so a device with only a front camera at index 0
            // opens that camera.
            int index = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    index = i;
                    break;
                }
            }
            Camera camera = Camera.open(index);
            if (camera == null) {
                throw new IOException("Camera.open failed");
            }
            openCamera = new OpenCamera(index, camera);
        }
        Camera camera = openCamera.getCamera();
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return openCamera != null;
    }

    public synchronized OpenCamera getOpenCamera() {
        return openCamera;
    }

    public synchronized void startPreview() {
        if (openCamera != null && !previewing) {
            openCamera.getCamera().startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (openCamera != null && previewing) {
            // Dropping the one-shot callback first keeps an armed frame request from firing after
            // the preview stops.
            openCamera.getCamera().setOneShotPreviewCallback(null);
            openCamera.getCamera().stopPreview();
            previewing = false;
        }
    }

    /** 取下一帧预览数据 (单次) */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (openCamera != null && previewing) {
            openCamera.getCamera().setOneShotPreviewCallback(callback);
        }
    }

    /** 按 delta 调整变焦 (放大为正), 不支持变焦时不做事 */
    public synchronized void zoomBy(int delta) {
        if (openCamera == null) {
            return;
        }
        Camera camera = openCamera.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null || !parameters.isZoomSupported()) {
            return;
        }
        // Clamped to 0..getMaxZoom: with a max of 30, zoom 28 and delta 5 gives 30, and zoom 2
        // with delta -5 gives 0.
        int zoom = Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + delta));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public synchronized void closeDriver() {
        if (openCamera != null) {
            stopPreview();
            openCamera.getCamera().release();
            openCamera = null;
        }
    }
}
