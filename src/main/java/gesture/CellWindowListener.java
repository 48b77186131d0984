/*
 * Declares the callbacks a cell window uses to report its surface lifecycle, layout, touch
 * gestures and events to a listener, and the yes or no queries it asks before acting. Most methods
 * take the CellWindow concerned as first argument; onCellLayout, onCellReset, onCellEvent,
 * isCellTouchEnabled and dispatchTouchEvent do not. The interface has no default methods, so a
 * concrete implementer must define every one, including the gesture callbacks whose boolean result
 * goes back to the caller.
 */
package gesture;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * 控制窗口单元的监听器
 */
public interface CellWindowListener {
    void onCellSurfaceCreated(CellWindow cell, SurfaceHolder holder);

    /**
     * Carries the new surface width and height; onCellSurfaceChanged below receives no size.
     */
    void onCellSurfaceSized(CellWindow cell, SurfaceHolder holder, int width, int height);

    void onCellSurfaceChanged(CellWindow cell, SurfaceHolder holder);

    void onCellSurfaceDestroyed(CellWindow cell, SurfaceHolder holder);

    void onCellLayout(int width, int height);

    void onCellControlClick(CellWindow cell, ControlType type);

    boolean onCellTouchConfirmed(CellWindow cell);

    boolean onCellTapAllowed(CellWindow cell);

    void onCellScrolled(CellWindow cell, float x, float y);

    /**
     * The move, translate and fling callbacks share one shape: two MotionEvents, an x and y pair
     * and a Direction.
     */
    boolean onCellMove(CellWindow cell, MotionEvent first, MotionEvent second, float x, float y, Direction direction);

    boolean onCellTranslate(CellWindow cell, MotionEvent first, MotionEvent second, float x, float y, Direction direction);

    boolean onCellSwipe(CellWindow cell, Direction direction);

    boolean onCellFling(CellWindow cell, MotionEvent first, MotionEvent second, float x, float y, Direction direction);

    void onCellZoom(CellWindow cell, float scale);

    boolean onCellPan(CellWindow cell, float x, float y);

    /**
     * Adds a handled flag to the shared move shape.
     */
    boolean onCellMoveEnd(CellWindow cell, MotionEvent first, MotionEvent second, float x, float y, Direction direction, boolean handled);

    void onCellScrollEnd(CellWindow cell, float x, float y);

    void onCellDrag(CellWindow cell, float x, float y);

    boolean onCellZoomMove(CellWindow cell, float x, float y);

    void onCellPinch(CellWindow cell, float x, float y);

    void onCellReleased(CellWindow cell);

    boolean onCellSingleTap(CellWindow cell, MotionEvent event);

    boolean onCellDown(CellWindow cell, MotionEvent event);

    void onCellReset();

    /**
     * Keyed by EventType with free-form name and value strings, the same triple
     * PlayWindowListenerAdapter.onEvent receives.
     */
    boolean onCellEvent(EventType type, String name, String value);

    void onCellIndexChanged(CellWindow cell, int index);

    void onCellDirectionSet(CellWindow cell, Direction direction);

    boolean onCellDirection(CellWindow cell, Direction direction);

    boolean isCellReady(CellWindow cell);

    boolean isCellTouchEnabled();

    boolean dispatchTouchEvent(MotionEvent event);

}
