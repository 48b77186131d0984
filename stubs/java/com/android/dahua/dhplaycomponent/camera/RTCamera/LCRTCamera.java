// Stand-in for com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera (Dahua play component SDK, not published in any registry).
// A LeChange real-time (live) camera: holds its live parameters.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class LCRTCamera extends Camera {
    private LCRTCameraParam cameraParam = new LCRTCameraParam();

    public LCRTCameraParam getCameraParam() {
        return cameraParam;
    }
}
