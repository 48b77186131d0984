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
}
