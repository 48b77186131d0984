package camera;

import android.hardware.Camera;

/**
 * 单帧拍照回调: 预览帧已转成 JPEG 字节。
 */
public interface PreviewCallback {
    void onPreviewFrame(byte[] jpegData, Camera camera);
}
