package app.player.cell;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

/**
 * How a play window lays out and rearranges its cells: toolbar place, cell swapping and the touch
 * handler for cell gestures.
 */
public interface LayoutPolicy {
    void attach(PlayWindow playWindow);

    /** true puts a cell's toolbar at the bottom instead of the top */
    boolean isBottomLayout();

    void setSwapInMoving(boolean swapInMoving);

    /** whether a dragged cell swaps places with the cell under it */
    boolean isSwapEnabled();

    boolean canSwap(CellWindow target, CellWindow source);

    CellTouchHandler getTouchHandler();
}
