// Stand-in for com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera (Dahua play component SDK, not published in any registry).
// A camera that plays a local file.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera {
    private FileCameraParam fileCameraParam = new FileCameraParam();

    public FileCameraParam getFileCameraParam() {
        return fileCameraParam;
    }
}
