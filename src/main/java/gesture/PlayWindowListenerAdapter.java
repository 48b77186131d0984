/*
 * Gives a do-nothing implementation of the WindowEventListener2 callbacks declared here: each void
 * method has an empty body and each boolean method returns false, so a subclass overrides only the
 * events it needs. The class is abstract, so it is only used through such a subclass. Because
 * every can and is query here answers false, a subclass that skips one gets false for every window
 * index and argument.
 */
package gesture;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;

public abstract class PlayWindowListenerAdapter implements WindowEventListener2 {
    @Override
    public boolean onSwipe(int index, Direction direction) {
        return false;
    }

    /**
     * The boolean gesture callbacks (onSwipe, onFling, onTouch, onFlingCancel) ignore their events
     * and return false.
     */
    @Override
    public boolean onFling(int index, MotionEvent first, MotionEvent second, float x, float y, Direction direction) {
        return false;
    }

    /**
     * canScroll, canZoom, canScrollTo, canSwipe, canMove and canLongPress all answer false
     * whatever the index, direction or coordinates, so each must be overridden for its query ever
     * to answer true.
     */
    @Override
    public boolean canScroll(int index) {
        return false;
    }

    @Override
    public boolean canZoom(int index) {
        return false;
    }

    /**
     * Empty despite its setter name: it stores nothing.
     */
    @Override
    public void setRenderMode(int index, int mode) {

    }

    @Override
    public void onPanelLayout(int index, int x, int y) {

    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) {

    }

    @Override
    public boolean onTouch(int index, MotionEvent event) {
        return false;
    }

    @Override
    public void onDoubleClick(int index) {

    }

    @Override
    public boolean canScrollTo(int index, Direction direction) {
        return false;
    }

    @Override
    public void onControlChanged(int index, ControlType type) {

    }

    @Override
    public void onScrollMove(int index, float x, float y) {

    }

    /**
     * Reports no window as scaled unless overridden.
     */
    @Override
    public boolean isScaled(int index) {
        return false;
    }

    @Override
    public void onWindowSelected(int index) {

    }

    @Override
    public boolean canLongPress(int index, float x, float y) {
        return false;
    }

    @Override
    public void onWindowUpdated(int index) {

    }

    @Override
    public void onPinchMove(int index, float x, float y) {

    }

    @Override
    public void onRotate(int index, float x, float y) {

    }

    @Override
    public void onPinchEnd(int index, float x, float y) {

    }

    @Override
    public void onRegionChanged(int index, int left, int top, int right) {

    }

    @Override
    public void onPositionChanged(int index, int position) {

    }

    @Override
    public void onZoomStart(int index, ZoomType type) {

    }

    @Override
    public void onZoomEnd(int index, ZoomType type) {

    }

    /**
     * Takes the same EventType, name and value triple as CellWindowListener.onCellEvent; here it
     * ignores them and returns false.
     */
    @Override
    public boolean onEvent(EventType type, String name, String value) {
        return false;
    }

    @Override
    public void onWindowShown(int index) {

    }

    @Override
    public void onOffsetChanged(int index, int x, int y) {

    }

    @Override
    public void onDirectionChanged(Direction direction) {

    }

    @Override
    public void onDirectionEnd(Direction direction) {

    }

    @Override
    public void onWindowHidden(int index) {

    }

    @Override
    public void onLayoutChanged(int index, int x, int y) {

    }

    @Override
    public void onScrollEnd(int index, float x, float y) {

    }

    @Override
    public void onWindowReleased(int index) {

    }

    @Override
    public void onBadFile(int index) {

    }

    /**
     * Drops the info string, the data array and the three long values without reading them.
     */
    @Override
    public void onIVSInfo(int index, String info, byte[] data, long first, long second, long third) {

    }

    /**
     * The playback status callbacks from here to onStreamLogInfo are empty, so network loss, end
     * of play and progress reports have no effect unless overridden.
     */
    @Override
    public void onNetworkDisconnected(int index) {

    }

    @Override
    public void onPlayFinished(int index) {

    }

    @Override
    public void onPlayerTimeAndStamp(int index, String time, long timeStamp, long extra) {

    }

    @Override
    public void onProgressStatus(int index, String status) {

    }

    @Override
    public void onStreamLogInfo(int index, String info) {

    }

    /**
     * Answers false for every index and mode.
     */
    @Override
    public boolean canPlay(int index, int mode) {
        return false;
    }

    @Override
    public void onWindowLocked(int index) {

    }

    /**
     * The three scale callbacks receive a float factor per window index and ignore it.
     */
    @Override
    public void onScaleFactor(int index, float scale) {

    }

    @Override
    public void onScaleStart(int index, float scale) {

    }

    @Override
    public void onScaleStep(int index, float scale) {

    }

    @Override
    public void onSurfaceInfo(int index, TimeStamp timeStamp, int value) {

    }

    @Override
    public boolean onFlingCancel(int index, MotionEvent first, MotionEvent second, float x, float y, Direction direction) {
        return false;
    }

    @Override
    public void onSurfaceChanged(int index, TimeStamp start, TimeStamp end) {

    }

    @Override
    public boolean canSwipe(int index, Direction direction) {
        return false;
    }

    @Override
    public void onWindowDetached(int index) {

    }

    /**
     * The window and stream notices at the end of the class are empty as well.
     */
    @Override
    public void onWindowFocused(int index) {
    }

    @Override
    public boolean canMove(int index) {
        return false;
    }

    @Override
    public void onStreamStartRequest(int index) {
    }

    @Override
    public void onStreamPlayed(int index) {
    }

    @Override
    public void onWindowClosed(int index) {
    }

    @Override
    public void onLongPress(int index) {
    }
}
