/*
 * Receives the calls a GestureHandler makes: the isEnable queries pick how each drag is routed,
 * and the other methods report taps, moves, zoom and the begin, ongoing and end steps of fling and
 * translate sequences.
 */
package gesture;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

public interface PlayerControlListener {
    void onZoomBegin();

    void onZoomEnd(int count);

    boolean isEnableSitPosition();

    boolean isEnableEPTZ();

    boolean isEnablePTZ();

    boolean isEnableFishEye();


    void onDoingZoom(float zoomRatio);

    void onDoubleClick();

    boolean onScrollMoveing(MotionEvent e1, MotionEvent ev, float distanceX, float distanceY, Direction lastDirection);

    boolean onFlingMoveing(MotionEvent e1, MotionEvent ev, float distanceX, float distanceY, Direction lastDirection);

    boolean onFlinging(Direction lastDirection);

    /**
     * GestureHandler starts the fling only when this returns true; false makes it send
     * onCellMoving and ask again on the next scroll.
     */
    boolean onFlingBegin(Direction lastDirection);

    /**
     * Returning false makes GestureHandler fall back to onCellMoveEnd with handled true;
     * onTranslateEnd is treated the same way.
     */
    boolean onFlingEnd(Direction lastDirection);

    boolean onTranslate(float toX,float touchY);

    boolean onTranslateBegin();

    boolean onTranslateEnd(Direction lastDirection);

    boolean onCellMoving(MotionEvent ev, MotionEvent e1, float distanceX, float distanceY, Direction mDirection);

    boolean onCellMoveDown(MotionEvent ev);

    boolean onCellMoveEnd(MotionEvent ev, MotionEvent e1, float distanceX, float distanceY, Direction mDirection, boolean handled);
}
