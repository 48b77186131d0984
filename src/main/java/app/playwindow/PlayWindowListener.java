package app.playwindow;

import com.lechange.opensdk.LCOpenSDK_EventListener;

/**
 * The listener a LeChange play window of a cell reports to; it belongs to the PlayWindowManager
 * that bound the cell.
 */
public class PlayWindowListener extends LCOpenSDK_EventListener {
    private final PlayWindowManager manager;

    public PlayWindowListener(PlayWindowManager manager) {
        this.manager = manager;
    }

    public PlayWindowManager getManager() {
        return manager;
    }
}
