// Stand-in for com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera (Dahua play component SDK, not published in any registry).
// A LeChange cloud/device playback camera: holds its playback parameters.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class LCPBCamera extends Camera {
    private LCPBCameraParam cameraParam;
    private boolean placeHolder;

    public LCPBCamera(LCPBCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public LCPBCameraParam getCameraParam() {
        return cameraParam;
    }

    public boolean isPlaceHolder() {
        return placeHolder;
    }
}
