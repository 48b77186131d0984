package app.player.cell;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * A layout policy's handling of a cell's down, move and move-end gestures. A true result means the
 * gesture was consumed by the policy.
 */
public interface CellTouchHandler {
    void attach(PlayWindow playWindow);

    boolean onCellDown(CellWindow cellWindow, MotionEvent event);

    boolean onCellMove(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction);

    boolean onCellMoveEnd(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean handled);
}
