/*
 * Gives the player's status listener an empty default for every per-channel event: status,
 * progress in seconds, stream logs, data lengths, timestamps, recording range, file time and
 * resolution. A subclass overrides only the events it needs.
 */
package player;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/**
 * 播放状态回调: 子类按需覆盖
 */
public class PlayStatusCallback {

    /** 播放状态变化 */
    public void onPlayStatusChanged(int nChannelId, PlayStatusType playType, int errorCode) {
    }

    /** 播放进度(秒) */
    public void onPlayProgress(int nChannelId, long curSeconds, long totalSeconds) {
    }

    /** 播放状态变化 (播放窗口监听器的叫法) */
    public void onStatusChanged(int nChannelId, PlayStatusType playType, int errorCode) {
        // Forwarding here lets a subclass override only onPlayStatusChanged and still receive
        // status changes the play window reports under this name.
        onPlayStatusChanged(nChannelId, playType, errorCode);
    }

    /** 码流日志 */
    public void onStreamLog(int nChannelId, String logInfo) {
    }

    /** 收到数据长度 */
    public void onDataReceived(int nChannelId, int dataLength) {
    }

    /** 播放时间与时间戳 */
    public void onTimeAndStamp(int nChannelId, long timeStamp, long totalFrames) {
    }

    /** 进度状态 */
    public void onProgress(int nChannelId, String status) {
    }

    /** 录像文件起止时间(秒) */
    public void onSurfaceChanged(int nChannelId, long beginSeconds, long endSeconds) {
    }

    /** 录像文件当前播放时间(秒) */
    public void onFileTimeChanged(int nChannelId, long seconds) {
    }

    /** 分辨率变化 */
    public void onResolutionChanged(int nChannelId, int width, int height) {
    }
}
