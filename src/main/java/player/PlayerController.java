/*
 * Drives playback in a split-screen play window. init binds the window and splits it, addCamera
 * attaches a source to a cell, and play, pause, resume, seek and stop hand the cell index to that
 * window. Until init binds a window, these calls do nothing on the window. A set of cell indexes
 * records which cells were started, so isPlaying answers without asking the window and release
 * stops exactly those cells before uninit.
 */
package player;

import android.content.Context;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.HashSet;
import java.util.Set;

/**
 * 播放器控制: 把播放、暂停、恢复、拖动、停止交给绑定的播放窗口
 */
public class PlayerController {

    private PlayWindow playWindow;
    private PlayStatusCallback playStatusCallback;
    /**
     * Holds the cells whose play or resume returned a non-negative result; pause and stop remove a
     * cell even when no window is bound.
     */
    private final Set<Integer> playingWindows = new HashSet<>();

    /**
     * 初始化, 绑定播放窗口并按 horiCount x vertCount 分屏
     */
    public void init(Context context, int horiCount, int vertCount, PlayWindow window) {
        this.playWindow = window;
        window.init(horiCount, vertCount, 1);
    }

    public void setPlayStatusListener(PlayStatusCallback callback) {
        this.playStatusCallback = callback;
    }

    public PlayStatusCallback getPlayStatusListener() {
        return playStatusCallback;
    }

    /** 当前选中的窗口 */
    public int getWindowIndex() {
        return playWindow == null ? 0 : playWindow.getSelectedWindowIndex();
    }

    public void addCamera(int winIndex, Camera camera) {
        if (playWindow != null) {
            playWindow.addCamera(winIndex, camera);
        }
    }

    public void play(int winIndex) {
        // Only a non-negative return from the window marks the cell as playing.
        if (playWindow != null && playWindow.play(winIndex) >= 0) {
            playingWindows.add(winIndex);
        }
    }

    public void pause(int winIndex) {
        if (playWindow != null) {
            playWindow.pause(winIndex);
        }
        playingWindows.remove(winIndex);
    }

    public void resume(int winIndex) {
        if (playWindow != null && playWindow.resume(winIndex) >= 0) {
            playingWindows.add(winIndex);
        }
    }

    /** 跳到指定时间(秒) */
    public void seek(int winIndex, long timeSeconds) {
        if (playWindow != null) {
            playWindow.seek(winIndex, new TimeStamp(timeSeconds));
        }
    }

    public boolean isPlaying(int winIndex) {
        return playingWindows.contains(winIndex);
    }

    public void stop(int winIndex) {
        if (playWindow != null) {
            playWindow.stop(winIndex);
        }
        playingWindows.remove(winIndex);
    }

    /** 停止全部并释放窗口 */
    public void release() {
        if (playWindow != null) {
            // The loop walks a copy of the set, so stopping cells cannot disturb it; the set
            // itself is cleared below.
            for (Integer win : new HashSet<>(playingWindows)) {
                playWindow.stop(win);
            }
            playWindow.uninit();
        }
        playingWindows.clear();
        playStatusCallback = null;
    }
}
