package live.window.listener;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

/**
 * Maps a player result code of the LeChange (LCRTCamera, result type 5) cameras to a play status. No code table of its own is
 * known here, so it maps as PlayStatusConverter does.
 */
public abstract class LcStatusConverter {
    public static PlayStatusType fromErrorCode(int errorCode) {
        return PlayStatusConverter.fromErrorCode(errorCode);
    }
}
