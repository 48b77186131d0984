/*
 * Maps generic player result codes to PlayStatusType. A fixed set of codes means failure, 4, 5 and
 * 6 map to ready, end and pause-ready, and any other code gives eStatusUnknow.
 */
package live.window.listener;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public abstract class PlayStatusConverter {
    public static PlayStatusType fromErrorCode(int errorCode) {
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknow;
        // These are checked before the switch, so 0 or 408002 gives ePlayFailed.
        if (errorCode == -1 || errorCode == 0 || errorCode == 1 || errorCode == 3 || errorCode == 408002) {
            return PlayStatusType.ePlayFailed;
        }
        switch (errorCode) {
            case 4:
                return PlayStatusType.eStatusPlayReady;
            case 5:
                return PlayStatusType.ePlayEnd;
            case 6:
                return PlayStatusType.eStatusPauseReady;
            default:
                return playStatusType;
        }
    }
}
