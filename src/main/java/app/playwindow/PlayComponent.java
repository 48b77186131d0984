/*
 * Drives the cells' LeChange play windows by window index. For each call it asks the shared
 * PlayWindowManager for the bound window and for cell bookkeeping, then calls play, pause, resume,
 * stop, seek, snapshot or record stop on that window. Calls that return a status give -1 or false
 * when no window is bound, and their void forms then do nothing. The digital zoom factor and pan
 * offset are tracked per index in this object's maps, along with speed, surface, key and decoder
 * settings. Methods with empty bodies or fixed results, such as fish-eye and starting a record, do
 * no work.
 */
package app.playwindow;

import android.view.Surface;

import com.lechange.opensdk.LCOpenSDK_PlayWindow;

import java.util.HashMap;
import java.util.Map;

import app.player.cell.CellTouchController;

/**
 * The play window's player side, by window (logic) index: binding cameras to the cells' LeChange
 * play windows through the shared PlayWindowManager, play control on those windows, and the
 * digital zoom and pan of each window. Recording, audio channels, frame stepping and fish-eye need
 * the vendor's native player, which is not here: those answer failure (-1 or false).
 */
public class PlayComponent {
    private final PlayWindowManager manager;
    private CellTouchController eventManager;
    /**
     * Cumulative digital zoom factor per window index; a missing entry reads as 1.0.
     */
    private final Map<Integer, Float> zoomScales = new HashMap<>();
    /**
     * Accumulated pan offset per window index, stored as {x, y}. The array is created on the first
     * translate and then updated in place.
     */
    private final Map<Integer, float[]> translations = new HashMap<>();
    private final Map<Integer, Float> playSpeeds = new HashMap<>();
    private final Map<Integer, Surface> surfaces = new HashMap<>();
    private final Map<Integer, String> encryptKeys = new HashMap<>();
    private final Map<Integer, int[]> viewProportions = new HashMap<>();
    private final Map<Integer, Integer> decodeEngines = new HashMap<>();
    private final Map<Integer, Integer> enhanceModes = new HashMap<>();
    private int identity;
    private int networkDelay;
    private boolean closeUserFunction;
    private boolean logEnabled;

    public PlayComponent(PlayWindowManager manager) {
        this.manager = manager;
    }

    public void setEventManager(CellTouchController eventManager) {
        this.eventManager = eventManager;
    }

    /**
     * Looks up the LeChange window bound to an index. Callers treat null as no window and return
     * failure or do nothing.
     */
    private LCOpenSDK_PlayWindow window(int winId) {
        return manager.getWindow(winId);
    }

    // ----- cameras -----

    public void playCamera(int winId, LCOpenSDK_PlayWindow window, String cameraJson) {
        // autoPlay is passed as true here; playPlaybackCamera lets the caller choose.
        manager.bindCell(winId, window, cameraJson, true);
    }

    public void playPlaybackCamera(int winId, LCOpenSDK_PlayWindow window, String cameraJson, boolean autoPlay) {
        manager.bindCell(winId, window, cameraJson, autoPlay);
    }

    public void replaceCamera(int winId, LCOpenSDK_PlayWindow window, String cameraJson) {
        // Goes through the manager's bindCellAndReset instead of bindCell. replaceCameraPlayback
        // differs only in passing the caller's autoPlay.
        manager.bindCellAndReset(winId, window, cameraJson, true);
    }

    public void replaceCameraPlayback(int winId, LCOpenSDK_PlayWindow window, String cameraJson, boolean autoPlay) {
        manager.bindCellAndReset(winId, window, cameraJson, autoPlay);
    }

    public void setBrotherJson(int winId, String json) {
        manager.setBrotherJson(winId, json);
    }

    public void changePlayParams(int winId, String json) {
        manager.changePlayParams(winId, json);
    }

    public void setPlayWindow(int position, LCOpenSDK_PlayWindow window) {
        manager.bindWindow(position, window);
    }

    public void removeCamera(int winId) {
        // Besides releasing the cell in the manager, forgets the index's zoom factor and pan
        // offset, so getZoomScale reads 1.0 again.
        manager.releaseCell(winId);
        zoomScales.remove(winId);
        translations.remove(winId);
    }

    /**
     * Resets every cell in the manager and empties both zoom maps. Other per-index settings, such
     * as speed and surface, stay.
     */
    public void clearCameras() {
        manager.resetAll();
        zoomScales.clear();
        translations.clear();
    }

    public boolean isCameraExist(int winId) {
        return manager.isCellInUse(winId);
    }

    // ----- play control -----

    public int play(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        // Plays the window from the JSON the manager holds for this index, then marks the cell as
        // playing in the manager.
        manager.playFromJson(window, manager.getCellJson(winId));
        // The playing flag is set only after a bound window has been asked to play. A missing
        // window returns -1 and leaves the flag unchanged.
        manager.setCellPlaying(winId, true);
        return 0;
    }

    public void playAsync(int winId) {
        // Calls play directly and drops its result code.
        play(winId);
    }

    /**
     * The page-wide calls go straight to the manager, while the per-index forms look up one
     * window.
     */
    public void playCurPage() {
        manager.playCurrentPage();
    }

    public void pause(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window != null) {
            window.pause();
        }
    }

    public void pauseAsync(int winId) {
        pause(winId);
    }

    public void pauseCurPage() {
        manager.pauseCurrentPage();
    }

    public int resume(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        window.resume();
        return 0;
    }

    public void resumeAsync(int winId) {
        resume(winId);
    }

    public void resumeCurPage() {
        manager.resumeCurrentPage();
    }

    public int stop(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        // Stopping goes through the manager together with the window, unlike pause and resume,
        // which call the window alone.
        manager.stopWindow(winId, window);
        return 0;
    }

    public void stopAsync(int winId) {
        stop(winId);
    }

    public void stopCurPage() {
        manager.stopCurrentPage();
    }

    public int seek(int winId, long seconds) {
        if (window(winId) == null) {
            return -1;
        }
        // Checks for a bound window but seeks through the manager's seekLCOpenPBByTime; seekAsync
        // instead calls the window's own seekAsync.
        manager.seekLCOpenPBByTime(winId, seconds);
        return 0;
    }

    public void seekAsync(int winId, long seconds) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window != null) {
            window.seekAsync(seconds);
        }
    }

    public boolean switcherPlayer(int winId, boolean enable, boolean isAsync) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return false;
        }
        window.switcherPlayer(enable, isAsync);
        return true;
    }

    public void playNextFrame(int winId) {
    }

    public void playContinuousFrame(int winId) {
    }

    public void setPlaySpeed(int winId, float speed) {
        playSpeeds.put(winId, speed);
    }

    public float getPlaySpeed(int winId) {
        Float speed = playSpeeds.get(winId);
        // An index with no stored speed reads as normal speed 1.0. setPlaySpeed only stores the
        // value and does not pass it to the window.
        return speed == null ? 1.0f : speed;
    }

    public long getCurTime(int winId) {
        return 0;
    }

    /** 1 while the window plays, 0 otherwise */
    public int getPlayerStatus(int winId) {
        return isPlaying(winId) ? 1 : 0;
    }

    public boolean isPlaying(int winId) {
        // isCellPlaying is called with a display position here, so the window index is converted
        // first.
        return manager.isCellPlaying(manager.getCellPosition(winId));
    }

    public boolean isStreamPlayed(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        // An index with no bound window counts as not streamed.
        return window != null && window.isStreamPlayed();
    }

    public long setRealPlayPolicy(int winId, int policy, int connectTime, int rtt) {
        return 0;
    }

    // ----- audio, snapshot, record -----

    public int playAudio(int winId) {
        return -1;
    }

    public int stopAudio(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        window.stopAudio();
        return 0;
    }

    public void closeAllAudio() {
        manager.stopAllAudio();
    }

    public int getAudioChannelNum(int winId) {
        return 0;
    }

    public boolean chooseAudio(int winId, int channelId, boolean isMclDec) {
        return false;
    }

    public int snapShot(int winId, String picPath) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        window.snapShot(picPath);
        return 0;
    }

    public int startRecord(int winId, String recFilePath, int showType) {
        return -1;
    }

    public int stopRecord(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        if (window == null) {
            return -1;
        }
        window.stopRecord();
        return 0;
    }

    public int appendRecFile(int winId, String filePath) {
        return -1;
    }

    public boolean isRecording(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        return window != null && window.isRecording();
    }

    // ----- zoom and pan -----

    public float getScale(int winId) {
        LCOpenSDK_PlayWindow window = window(winId);
        // Falls back to 1.0 without a window. getZoomScale instead reads this object's own map.
        return window == null ? 1.0f : window.getScale();
    }

    public void scale(int winId, int onDraw) {
    }

    public boolean isZoomEnabled(int winId) {
        return window(winId) != null;
    }

    public float getZoomScale(int winId) {
        Float scale = zoomScales.get(winId);
        return scale == null ? 1.0f : scale;
    }

    public void startZoom(int winId) {
    }

    /** multiplies the window's digital zoom by factor */
    public void doZoom(int winId, float factor) {
        // The stored factor is updated even when no window is bound. For example, starting at 1.0,
        // doZoom by 2 gives 2.0, and then doZoom by 0.5 gives 1.0 again.
        zoomScales.put(winId, getZoomScale(winId) * factor);
        LCOpenSDK_PlayWindow window = window(winId);
        if (window != null) {
            // Only the step factor is sent to the window, not the accumulated value.
            window.doEZooming(factor);
        }
    }

    public void stopZoom(int winId) {
    }

    public void resetZoom(int winId) {
        // Clears the zoom factor and pan offset, so startTranslate answers false and getTranslateX
        // and getTranslateY read 0. Then it tells the manager the cell is no longer zoomed.
        zoomScales.remove(winId);
        translations.remove(winId);
        manager.setCellZoom(winId, false);
    }

    /** panning makes sense only on a zoomed-in picture */
    public boolean startTranslate(int winId) {
        // The test is strictly above 1.0, so panning is refused at exactly 1.0 or after zooming
        // out below it.
        return getZoomScale(winId) > 1.0f;
    }

    public void translate(int winId, float x, float y) {
        float[] offset = translations.get(winId);
        if (offset == null) {
            offset = new float[2];
            translations.put(winId, offset);
        }
        // Offsets add up: calling translate(w, 10, 0) twice gives getTranslateX 20.
        offset[0] += x;
        offset[1] += y;
    }

    public boolean stopTranslate(int winId) {
        // True once translate has run for the index since the last resetZoom, removeCamera or
        // clearCameras, whatever the offset is.
        return translations.containsKey(winId);
    }

    public float getTranslateX(int winId) {
        float[] offset = translations.get(winId);
        return offset == null ? 0 : offset[0];
    }

    public float getTranslateY(int winId) {
        float[] offset = translations.get(winId);
        return offset == null ? 0 : offset[1];
    }

    public boolean setViewProportion(int winId, int x, int y) {
        // The proportion is stored as {x, y} and always reported as accepted.
        viewProportions.put(winId, new int[]{x, y});
        return true;
    }

    // ----- fish-eye (native player only) -----

    public boolean isFishEyeStream(int winId) {
        return false;
    }

    public boolean startFishEye(int winId, float x, float y) {
        return false;
    }

    public void doingFishEye(int winId, float x, float y) {
    }

    public boolean endFishEye(int winId) {
        return false;
    }

    public boolean enableFishEye(int winId) {
        return false;
    }

    public void disableFishEye(int winId) {
    }

    public boolean fishEyeCheckPointPosition(int winId, int screenId, int x, int y) {
        return false;
    }

    public boolean fishEyeDragPic(int winId, int screenId, int x, int y, int dataLen, int[][] optResult) {
        return false;
    }

    public boolean fishEyeExtend(int winId, int screenId, int x, int y, int[][] optResult) {
        return false;
    }

    public boolean fishEyeMove(int winId, int screenId, int x, int y, int[][] optResult) {
        return false;
    }

    public boolean fishEyeRotate(int winId, int screenId, int angle, int[][] optResult) {
        return false;
    }

    public boolean fishEyeSetOptInfo(int winId, int optType, int screenId) {
        return false;
    }

    public boolean fishEyeGetOptInfo(int winId, int optType, int screenId, int x, int y, int[][] optParam, int[][] optResult) {
        return false;
    }

    public boolean getPlayAndLoginHandle(int winId, long[] playHandle, long[] loginHandle) {
        return false;
    }

    public boolean isOptHandleOK(int winId, String opt) {
        return false;
    }

    // ----- surfaces and layout -----

    public void setSurface(int winId, Surface surface) {
        // Stores one surface per index. changeSurface stores it the same way and drops the width
        // and height.
        surfaces.put(winId, surface);
    }

    public void changeSurface(int winId, Surface surface, int width, int height) {
        surfaces.put(winId, surface);
    }

    public void updatePlayerPosition(int windowIndex, int playerIndex, int reason) {
    }

    public void refreshCellPlayers(int windowIndex, int playerIndex, int pageIndex, int reason) {
    }

    public void onCellMaximized(int winId, int splitCount, int pageCount) {
    }

    public void onCellResumed(int winId, int splitCount, int pageCount) {
    }

    // ----- settings -----

    public void setEncryptKey(int winId, String key) {
        encryptKeys.put(winId, key);
    }

    public void setIdentity(int streamId) {
        identity = streamId;
    }

    public void setDecodeEngine(int winId, int engine) {
        decodeEngines.put(winId, engine);
    }

    public void setSEnhanceMode(int winId, int mode) {
        enhanceModes.put(winId, mode);
    }

    public void setNetworkParameter(int delay) {
        networkDelay = delay;
    }

    public void setCloseUserFunction(boolean close) {
        closeUserFunction = close;
    }

    public void setLogEnable(boolean enable) {
        logEnabled = enable;
    }
}
