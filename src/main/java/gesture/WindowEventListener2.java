/*
 * Callback contract for a component that manages several player windows, with nearly every method
 * keyed by an int windowIndex. It has three groups of methods: boolean queries (canScroll,
 * canZoom, canPlay, canScrollTo, canSwipe, canLongPress, canMove, isScaled), boolean-returning
 * handlers (onTouch, onEvent, onSwipe, onFling, onFlingCancel), and void notifications about
 * gestures, layout, zoom, playback and stream state.
 */
package gesture;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;

/**
 * 窗口变化监听
 */
public interface WindowEventListener2 {

	void onLayoutChanged(int windowIndex, int playerIndex, int reason);

	/**
	 * This method, onEvent, onFullScreenChanged, onDirectionChanged and onDirectionEnd are the
	 * only ones without a windowIndex, so they carry no window context.
	 */
	void onPositionChanged(int x, int y);

	void onSizeChanged(int windowIndex, int width, int height);

	void onWindowShown(int windowIndex);

	void onWindowHidden(int windowIndex);

	boolean canScroll(int windowIndex);

	/**
	 * Scroll, drag, pinch and direction changes each come as a move method and an end method with
	 * identical parameters. Any state needed between the two calls is up to the implementer.
	 */
	void onScrollMove(int windowIndex, float distanceX, float distanceY);

	void onScrollEnd(int windowIndex, float distanceX, float distanceY);

	void onDoubleClick(int windowIndex);

	boolean isScaled(int windowIndex);

	boolean canZoom(int windowIndex);

	boolean canPlay(int windowIndex, int mode);

	boolean canScrollTo(int windowIndex, Direction direction);

	boolean onTouch(int windowIndex, MotionEvent event);

	boolean onEvent(EventType eventType, String name, String value);

	boolean canSwipe(int windowIndex, Direction direction);

	boolean onSwipe(int windowIndex, Direction direction);

	/**
	 * onFling and onFlingCancel share one six-argument signature, with both MotionEvents, two
	 * velocities and a Direction, so calling the wrong one compiles.
	 */
	boolean onFling(int windowIndex, MotionEvent start, MotionEvent end, float velocityX, float velocityY, Direction direction);

	boolean onFlingCancel(int windowIndex, MotionEvent start, MotionEvent end, float velocityX, float velocityY, Direction direction);

	/**
	 * Unlike the other can queries, which take the window index plus at most a mode or a
	 * Direction, this one also takes a float x and a width.
	 */
	boolean canLongPress(int windowIndex, float x, float width);

	void onLongPress(int windowIndex);

	void onDragMove(int windowIndex, float posX, float posY);

	void onDragEnd(int windowIndex, float posX, float posY);

	void onScaleChanged(int windowIndex, float scaleX, float scaleY);

	void onRotate(int windowIndex, float x, float y);

	void onPinchMove(int windowIndex, float width, float height);

	void onPinchEnd(int windowIndex, float width, float height);

	void onFullScreenChanged(boolean fullScreen);

	void onControlChanged(int windowIndex, ControlType controlType);

	void onWindowSelected(int windowIndex);

	void onDirectionChanged(Direction direction);

	void onDirectionEnd(Direction direction);

	void onSurfaceInfo(int windowIndex, TimeStamp data, int value);

	void onProgressStatus(int windowIndex, String status);

	void onWindowClosed(int windowIndex);

	void onWindowReleased(int windowIndex);

	void onWindowDetached(int windowIndex);

	void setRenderMode(int windowIndex, int mode);

	void onPanelLayout(int windowIndex, int width, int height);

	void onRecordStop(int windowIndex, int code);

	void onNetworkDisconnected(int windowIndex);

	void onFrameLost(int windowIndex);

	void onZoomStart(int windowIndex, ZoomType zoomType);

	void onZoomEnd(int windowIndex, ZoomType zoomType);

	void onScaleFactor(int windowIndex, float factor);

	void onReceiveData(int windowIndex, int receive);

	void onWindowLocked(int windowIndex);

	void onBadFile(int windowIndex);

	/**
	 * The time String is followed by two longs, stamp and then offset; swapping them compiles, so
	 * keep the order.
	 */
	void onPlayerTimeAndStamp(int windowIndex, String time, long stamp, long offset);

	void onResolutionChanged(int windowIndex, int width, int height);

	/**
	 * Four ints in the order window, player, page, reason; onLayoutChanged uses the same order
	 * without the page. Any reordering compiles.
	 */
	void onRegionChanged(int windowIndex, int playerIndex, int pageIndex, int reason);

	/**
	 * The raw bytes are followed by three longs, length, id and timeStamp, in that order.
	 */
	void onIVSInfo(int windowIndex, String type, byte[] bytes, long length, long id, long timeStamp);

	void onPlayFinished(int windowIndex);

	void onStreamLogInfo(int windowIndex, String logInfo);

	/**
	 * Receives two TimeStamp values, whereas onSurfaceInfo receives one TimeStamp and an int.
	 */
	void onSurfaceChanged(int windowIndex, TimeStamp first, TimeStamp second);

	void onOffsetChanged(int windowIndex, int x, int y);

	void onScaleStart(int windowIndex, float scale);

	void onScaleStep(int windowIndex, float scale);

	void onWindowUpdated(int windowIndex);

	void onWindowFocused(int windowIndex);

	boolean canMove(int windowIndex);

	void onStreamStartRequest(int windowIndex);

	void onStreamPlayed(int windowIndex);

}
