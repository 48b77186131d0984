/*
 * Gives a play window a fixed layout policy. The toolbar stays on top. Swapping during a drag
 * follows the flag set through setSwapInMoving, which starts off. canSwap accepts any two
 * distinct, non-null cells. attach only stores the window. The touch handler answers false to
 * every cell gesture, so the policy consumes none of them.
 */
package app.player.cell;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * The play window's default layout: toolbar on top, any two cells may swap, swapping while a cell
 * is dragged only when asked for, and cell gestures left to the window's own gesture handling.
 */
public class DefaultWindowPolicy implements LayoutPolicy {
    private PlayWindow playWindow;
    private boolean swapInMoving = false;

    /**
     * One shared instance is returned by every getTouchHandler call. Each callback returns false,
     * which leaves down, move and move-end gestures unconsumed.
     */
    private final CellTouchHandler touchHandler = new CellTouchHandler() {
        private PlayWindow window;

        @Override
        public void attach(PlayWindow playWindow) {
            window = playWindow;
        }

        @Override
        public boolean onCellDown(CellWindow cellWindow, MotionEvent event) {
            return false;
        }

        @Override
        public boolean onCellMove(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
            return false;
        }

        @Override
        public boolean onCellMoveEnd(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean handled) {
            return false;
        }
    };

    @Override
    public void attach(PlayWindow playWindow) {
        this.playWindow = playWindow;
    }

    @Override
    public boolean isBottomLayout() {
        return false;
    }

    @Override
    public void setSwapInMoving(boolean swapInMoving) {
        this.swapInMoving = swapInMoving;
    }

    @Override
    public boolean isSwapEnabled() {
        return swapInMoving;
    }

    /**
     * The comparison is by identity: a cell cannot swap with itself, and null on either side
     * refuses the swap.
     */
    @Override
    public boolean canSwap(CellWindow target, CellWindow source) {
        return target != null && source != null && target != source;
    }

    @Override
    public CellTouchHandler getTouchHandler() {
        return touchHandler;
    }
}
