package gesture;

/**
 * Told when a window is removed from the play window.
 */
public interface RemoveWinListener {
    void onWindowRemoved(int windowIndex);
}
