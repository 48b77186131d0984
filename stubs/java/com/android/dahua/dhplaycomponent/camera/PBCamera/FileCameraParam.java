// Stand-in for the parameter object of com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera
// (Dahua play component SDK, not published in any registry): the path of the file played.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

public class FileCameraParam {
    private String filePath = "";

    public String getFilePath() {
        return filePath;
    }
}
