// Stand-in for com.lechange.opensdk.LCOpenSDK_PlayWindow (LeChange/Imou open SDK, not published in
// any registry). The SDK's video window: it plays live and recorded streams of a LeChange device
// from the vendor's video cloud. This stand-in gives the window a real (empty) surface and keeps
// the state the app reads back (index, listener, scale, playing), but no stream is fetched or
// decoded: the vendor's native player and video cloud are not here, so a play call reports nothing.
package com.lechange.opensdk;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A surface view added to the parent by initPlayWindow stands in for the video window;
 * getWindowView gives null before that call and after uninitPlayWindow, which detaches the view.
 * Zoom builds up: doEZooming multiplies the stored scale, so 2 then 1.5 gives 3. Nothing here sets
 * streamPlayed or recording to true, so isStreamPlayed and isRecording always give false, and the
 * stop calls only clear those flags.
 */
public class LCOpenSDK_PlayWindow {
    private SurfaceView surfaceView;
    private int index;
    private float scale = 1f;
    private boolean streamPlayed;
    private boolean recording;
    private LCOpenSDK_EventListener listener;

    public void initPlayWindow(Context context, ViewGroup parent, int index) {
        this.index = index;
        surfaceView = new SurfaceView(context);
        parent.addView(surfaceView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void uninitPlayWindow() {
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        surfaceView = null;
    }

    public View getWindowView() {
        return surfaceView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        this.listener = listener;
    }

    public void setPlaySDKLog(int level) {
    }

    public float getScale() {
        return scale;
    }

    public void doEZooming(float scale) {
        this.scale *= scale;
    }

    public boolean isStreamPlayed() {
        return streamPlayed;
    }

    public boolean isRecording() {
        return recording;
    }

    public void playWithJsonString(String json) {
    }

    public void playBrotherWithJsonString(int index, String json) {
    }

    public void changePlayParams(String params) {
    }

    public void playRtspReal(String token, String deviceId, String encryptKey, int channelId, int bateMode,
                             boolean isOpt, boolean isPlayAudio) {
    }

    public void playRtspPlayback(String token, String deviceId, int channelId, String encryptKey, String fileId,
                                 long beginTime, long endTime, int offsetTime, boolean isOpt, boolean isPlayAudio) {
    }

    public void playRtspPlaybackByFileName(String token, String deviceId, int channelId, String encryptKey,
                                           String fileName, int offsetTime, boolean isOpt) {
    }

    public void playRtspPlaybackByUtcTime(String token, String deviceId, String encryptKey, int channelId,
                                          long beginTime, long endTime, boolean isOpt) {
    }

    public void playCloud(String token, String deviceId, String channelId, String encryptKey, String recordId,
                          int recordType, int offsetTime, int timeout) {
    }

    public void seekAsync(long time) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void switcherPlayer(boolean first, boolean second) {
    }

    public void renderPrivateData(int operator) {
    }

    public void snapShot(String path) {
    }

    public void stopAudio() {
    }

    public void stopRecord() {
        recording = false;
    }

    public void stopBrotherPlay() {
    }

    public void stopCloud() {
        streamPlayed = false;
    }

    public void stopRtspReal() {
        streamPlayed = false;
    }

    public void stopRtspPlayback() {
        streamPlayed = false;
    }

    public void stopPlay() {
        streamPlayed = false;
    }

    public void stopPlay(boolean isRecycle) {
        streamPlayed = false;
    }
}
