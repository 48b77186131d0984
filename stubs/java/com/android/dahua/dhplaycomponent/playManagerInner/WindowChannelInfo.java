// Stand-in for com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo (Dahua play component SDK, not published in any registry).
// What the play manager keeps for one window: its camera, play progress and MP4 start time.
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class WindowChannelInfo {
    private Camera cameraParam;
    private long currentProgress;
    private long mp4StartTime;

    public Camera getCameraParam() { return cameraParam; }
    public void setCameraParam(Camera cameraParam) { this.cameraParam = cameraParam; }
    public long getCurrentProgress() { return currentProgress; }
    public void setCurrentProgress(long currentProgress) { this.currentProgress = currentProgress; }
    public long getMp4StartTime() { return mp4StartTime; }
    public void setMp4StartTime(long mp4StartTime) { this.mp4StartTime = mp4StartTime; }
}
