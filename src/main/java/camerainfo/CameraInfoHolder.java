/*
 * Holds one Camera2 camera info instance, fixed at construction in a final field.
 */
package camerainfo;

import androidx.camera.camera2.internal.Camera2CameraInfoImpl;

public final class CameraInfoHolder {
    private final Camera2CameraInfoImpl cameraInfo;

    public CameraInfoHolder(Camera2CameraInfoImpl camera2CameraInfo) {
        this.cameraInfo = camera2CameraInfo;
    }
}
