/*
 * Turns gestures on the cells of a multi-cell play window into layout changes and player actions,
 * and passes player events on to the play window's listener. A long press (onCellZoomMove) stores
 * the cell in longPressWindow. dispatchTouchEvent then sends the raw move and up events to
 * moveCell, and onTouchUp calls finishCellDrag to swap the cell, drop it on the delete view or
 * snap it back. Maximize and resume are split into two steps: maxOrResumeCell, isStopped or
 * isFullScreen set a pending flag and save the window index, and onCellReset later finishes the
 * change and clears the flag. Zoom gestures are handled by the cell's mode: digital zoom, PTZ or
 * delegated zoom.
 */
package app.player.cell;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import gesture.CellWindowListener;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles both the cell gesture callbacks and the player callbacks. Down, move and move-end go to
 * the policy's touch handler. Most player callbacks only forward to the listener when one is set.
 */
public class CellTouchController implements CellWindowListener, PlayerListener {

    private PlayWindow playWindow;

    /**
     * maxPending and resumePending are set just before the play window is asked to maximize or
     * resume a cell. onCellReset clears them. While either is set, onCellTapAllowed ignores double
     * taps.
     */
    private boolean maxPending = false;
    private boolean resumePending = false;
    /**
     * Set by digital zoom in onCellReleased and onCellZoom. Cleared by onCellIndexChanged when the
     * index is below 1, by isFullScreen, and when a resume finishes. While it is set,
     * onCellTranslate does not forward scrolls.
     */
    private boolean zoomFlag = false;
    /**
     * Split count read before a maximize. onCellReset passes it to the listener and the player
     * component once the maximize finishes.
     */
    private int savedRatio = 0;
    /**
     * Window index of the cell being maximized or resumed, kept until onCellReset uses it.
     */
    private int maxResumeWinIndex = 0;

    /**
     * Time in milliseconds of the last accepted double tap. Zero means no tap has been accepted
     * yet, so the first tap always gets past the one-second limit.
     */
    long lastDoubleClickTime = 0;

    /**
     * Non-null from the start of a long press in onCellZoomMove until an up or cancel event in
     * dispatchTouchEvent, or the end of finishCellDrag. isCellTouchEnabled reports whether it is
     * set.
     */
    CellWindow longPressWindow = null;
    /**
     * A value of -1 means no move has been recorded since the last drag ended. Otherwise downX and
     * downY hold the last raw touch point.
     */
    int downX = -1;
    int downY = -1;
    /**
     * Distance from the cell's left and top edges to the first touch point of a drag, so the cell
     * keeps the same grab point under the finger.
     */
    int offsetX = -1;
    int offsetY = -1;

    /**
     * Maps each cell's display view to the Surface from its latest surface change. The callbacks
     * for surface created and destroyed remove the entry.
     */
    Map surfaceMap = new HashMap<>();

    /**
     * Comes from the play window's current policy; rebindPolicy replaces it.
     */
    private CellTouchHandler touchHandler;

    /**
     * The policy's touch handler must be attached to this play window before onCellDown,
     * onCellMove or onCellMoveEnd can reach it.
     */
    public CellTouchController(PlayWindow playWindow) {
        this.playWindow = playWindow;
        touchHandler = playWindow.getPolicy().getTouchHandler();
        touchHandler.attach(playWindow);
    }

    /**
     * Refreshes the page count first, then moves the player in the player component, then tells
     * the listener. Always returns true.
     */
    private boolean notifyPlayerChanged(int windowIndex, int playerIndex, int pageIndex, int reason) {
        playWindow.notifyPageChange(pageIndex); // 页数刷新
        playWindow.getPlayerComponent().updatePlayerPosition(windowIndex, playerIndex, reason);
        if (playWindow.getListener() != null) {
            playWindow.getListener().onLayoutChanged(windowIndex, playerIndex, reason);
        }
        return true;
    }

    /**
     * Ends a long-press drag. The delete view check comes first and uses downX and downY, the last
     * point recorded by moveCell, not the up coordinates.
     */
    private void finishCellDrag(float x, float y, CellWindow cellWindow) {
        // first deal with delete logic
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (null != playWindow.getDeleteViewListener()) {
            int index = playWindow.getSelectedWindowIndex();
            if (playWindow.isCameraExist(index)) {
                if (playWindow.getDeleteViewListener().onWindowTouch(playWindow, playWindow.getDeleteView(), downX, downY)) {
                    playWindow.getRemoveWinListener();
                    playWindow.getDeleteViewListener().onWindowCountChanged(pageIndex);
                }
            }
        }

        // no drag happened
        if (-1 == downX && -1 == downY && playWindow.getListener() != null) {
            // With no recorded move, the press never became a drag, so the listener is only asked
            // about the long press and the layout is left as it is.
            longPressWindow = null;
            playWindow.getListener().canLongPress(pageIndex, x, y);
            return;
        }

        // startIndex stays -1 when there is no listener, when the listener allows the long press,
        // or when trySwapWindow returns -1.
        int startIndex = -1;
        if (playWindow.getListener() != null) {
            if (!playWindow.getListener().canLongPress(pageIndex, x, y)) {
                startIndex = playWindow.getPageWin().trySwapWindow(cellWindow);
                playWindow.getListener().setRenderMode(pageIndex, startIndex);
            } else {
                Logger2.debug("46085", "CellWindow will delete");
            }
        }

        if (playWindow.getPolicy().isSwapEnabled()) {
            playWindow.setCellSelected(cellWindow);
        }
        Rect rect = getCellRect(cellWindow.getPosition());
        if (null != rect) {
            // Without a swap index the cell is put back into its own slot. For example, a cell at
            // position 2 dropped between slots returns to getCellRect(2).
            if (startIndex == -1) {
                layoutCellWindow(cellWindow, rect);
            }
        }
        // Every cell and the border are laid out again after a drop, because a swap moves two
        // cells.
        playWindow.layoutAllCell();
        playWindow.layoutCellBorderWindow();
        // Resets the markers so the next moveCell call records a new grab offset.
        longPressWindow = null;
        downX = -1;
        downY = -1;
        offsetX = -1;
        offsetY = -1;
    }

    /**
     * The first call after a drag starts only records the grab offset. Each later call moves the
     * cell. Example: left 100, top 50, first touch (130, 80) gives offset (30, 30); a move to
     * (200, 150) then places the cell at left 170, top 120, with its size unchanged.
     */
    private void moveCell(CellWindow cellWindow, float x, float y) {
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (-1 != downX && -1 != downY) {
            int left = (int) x - offsetX;
            int top = (int) y - offsetY;
            cellWindow.layout(left, top, left + cellWindow.getWidth(), top + cellWindow.getHeight());
            downX = (int) x;
            downY = (int) y;
        } else {
            downX = (int) x;
            downY = (int) y;
            offsetX = downX - cellWindow.getLeft();
            offsetY = downY - cellWindow.getTop();
        }

        // Reports the current point to the delete view so it can react while the cell passes over
        // it.
        if (null != playWindow.getDeleteViewListener()) {
            int index = playWindow.getSelectedWindowIndex();
            if (playWindow.isCameraExist(index)) {
                playWindow.getDeleteViewListener().onWindowMoved(playWindow, playWindow.getDeleteView(), downX, downY);
            }
        }

        if (playWindow.getListener() != null) {
            playWindow.getListener().onScrollMove(pageIndex, downX, downY);
        }

        if (playWindow.getPolicy().isSwapEnabled()) {
            // The target cell is highlighted only when it is not already showing focus, so
            // repeated moves over the same target do not highlight it again.
            CellWindow desCellWindow = playWindow.getPageWin().getDesSwapCell(cellWindow);
            if (desCellWindow != null && !desCellWindow.isShowFocusState()) {
                playWindow.getPageWin().showMovingFocus(cellWindow, desCellWindow);
            }
        }
    }

    /**
     * The base rect is the whole play window. In max mode a position gets the full rect; in split
     * layout it gets its grid slot.
     */
    private Rect getCellRect(int position) {
        // The rect starts at 0,0, so the grid slots it yields are relative to the play window, not
        // to the screen.
        Rect rect = new Rect(0, 0, playWindow.getWidth(), playWindow.getHeight());
        Logger2.debug("apptest", "getCellRect");
        if (!playWindow.getPageHandle().isMaxMode()) {
            return playWindow.getPageWin().getCellPosition().getCellRect(position, rect);
        } else {
            return playWindow.getPageWin().getCellPosition().getFullRect(rect);
        }
    }

    /**
     * Sets the margins and size from the rect, then calls requestLayout and also an immediate
     * layout, so the cell moves now instead of at the next layout pass. For example, the rect (0,
     * 0, 540, 360) gives leftMargin 0, topMargin 0, width 540 and height 360. Does nothing if the
     * cell has no layout params.
     */
    private void layoutCellWindow(CellWindow compatibleCellWindow, Rect rect) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) compatibleCellWindow.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.leftMargin = rect.left;
        layoutParams.topMargin = rect.top;
        layoutParams.rightMargin = -250;
        layoutParams.bottomMargin = -250;
        layoutParams.width = rect.right - layoutParams.leftMargin;
        layoutParams.height = rect.bottom - layoutParams.topMargin;
        compatibleCellWindow.setLayoutParams(layoutParams);
        compatibleCellWindow.requestLayout();
        compatibleCellWindow.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * In PTZ mode the cell shows the direction picture and the gesture is consumed. In digital
     * zoom it is consumed with nothing shown. In any other mode it is not consumed. The listener
     * is told about the direction in all three cases.
     */
    @Override
    public boolean onCellDirection(CellWindow cellWindow, Direction direction) {
        Logger2.debug("apptest", "onFlingEnd");
        boolean consumed = false;
        if (playWindow.getPageHandle().isPtzMode(cellWindow.getPosition())) {
            cellWindow.showDictionPic(direction);
            consumed = true;
        } else if (!playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            consumed = false;
        } else {
            consumed = true;
        }
        if (playWindow.getListener() != null) {
            playWindow.getListener().onDirectionChanged(direction);
        }
        return consumed;
    }

    /**
     * Brings the touched cell to the front and selects it. The listener may then claim the touch
     * as a swipe, based on which third of the cell was hit (see getTouchDirection).
     */
    @Override
    public boolean onTouchDown(int windowIndex, float x, float y) {
        int cellIndex = playWindow.getPageHandle().winIndexToPosition(windowIndex);
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        playWindow.getPageWin().bringChildToFront(cellWindow);
        playWindow.setCellSelected(cellWindow);
        boolean reason = false;
        if (playWindow.getListener() != null && cellWindow != null) {
            // Subtracting the cell's x and y turns the play-window coordinates into coordinates
            // inside the cell.
            Direction d = getTouchDirection(x - cellWindow.getX(),
                    y - cellWindow.getY(),
                    cellWindow.getWidth(),
                    cellWindow.getHeight());
            reason = playWindow.getListener().canSwipe(windowIndex, d);
            if (reason) {
                return true;
            }
        }

        // A frozen, non-editable layout consumes the touch. Otherwise the delete view is hidden,
        // the listener is told the window is locked, and false lets other handlers see the touch.
        if (playWindow.getPageHandle().isFreezeMode() && !playWindow.getPageHandle().isFreezeEditable()) {
            return true;
        } else {
            if (null != playWindow.getDeleteViewListener()) {
                int index = playWindow.getSelectedWindowIndex();
                if (playWindow.isCameraExist(index)) {
                    playWindow.getDeleteViewListener().onWindowHidden(playWindow, playWindow.getDeleteView());
                }
            }
            if (playWindow.getListener() != null) {
                playWindow.getListener().onWindowLocked(windowIndex);
            }

            return false;
        }
    }

    @Override
    public void onCellSurfaceCreated(CellWindow cellWindow, SurfaceHolder holder) {
        // The entry for the old surface is dropped here; onCellSurfaceChanged records the new one.
        surfaceMap.remove(cellWindow.getDispalyView());
    }

    /**
     * Starts a long press. longPressWindow is set before the fish-eye, sit-position and listener
     * checks, so dispatchTouchEvent receives the following moves in every branch, but a page drag
     * starts only when none of them takes the press.
     */
    @Override
    public boolean onCellZoomMove(CellWindow cellWindow, float x, float y) {
        Logger2.debug("apptest", "onLongCLick");
        // Cancels the pending click so that the end of the long press is not also reported as a
        // tap.
        playWindow.getPageWin().cancelNotifyClick();

        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());

        longPressWindow = cellWindow;
        if (playWindow.getListener() != null) {
            if (cellWindow.isEnableFishEye()) {
                playWindow.getListener().onScrollEnd(pageIndex, x, y);
                return true;
            }
            if (cellWindow.isEnableSitPosition()) {
                return true;
            }
            boolean reason = playWindow.getListener().canScroll(pageIndex);
            if (reason) {
                return true;
            }
        }
        playWindow.getPageWin().bringChildToFront(cellWindow);

        playWindow.setCellSelected(cellWindow);
        playWindow.getPageHandle().startDrag(cellWindow.getPosition(), x, y);

        return true;
    }

    /**
     * Lets the listener claim the release as a swipe first. A frozen, non-editable layout skips
     * finishCellDrag. Both remaining paths return false.
     */
    @Override
    public boolean onTouchUp(int windowIndex, float x, float y) {
        int cellIndex = playWindow.getPageHandle().winIndexToPosition(windowIndex);
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        boolean reason = false;
        if (playWindow.getListener() != null) {
            Direction d = getTouchDirection(x - cellWindow.getX(),
                    y - cellWindow.getY(),
                    cellWindow.getWidth(),
                    cellWindow.getHeight());
            reason = playWindow.getListener().onSwipe(windowIndex, d);
            if (reason) {
                return true;
            }
        }
        if (playWindow.getPageHandle().isFreezeMode() && !playWindow.getPageHandle().isFreezeEditable()) {
            return false;
        } else {
            finishCellDrag(x, y, cellWindow);
            return false;
        }
    }

    /**
     * Without a listener nothing happens, not even the player-side zoom start. The modes are
     * checked in order: digital zoom, then PTZ, then delegated zoom.
     */
    @Override
    public void onCellReleased(CellWindow cellWindow) {
        if (playWindow.getListener() == null) {
            return;
        }
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            playWindow.getPlayerComponent().startZoom(pageIndex);
            playWindow.getListener().onWindowHidden(pageIndex);
            zoomFlag = true;
        } else if (playWindow.getPageHandle().isPtzMode(cellWindow.getPosition())) {
            playWindow.getListener().onWindowReleased(pageIndex);
        } else if (playWindow.getPageHandle().isDelegatedZoomMode(cellWindow.getPosition())) {
            playWindow.getListener().onDoubleClick(pageIndex);
        }
    }

    /**
     * Double tap. It is ignored while a maximize or resume is pending, and also when it comes less
     * than a second after the last accepted tap. Example: one tap accepted at 5000 ms, the next at
     * 5600 ms is logged as too quick, and one at 6200 ms is accepted. Rejected taps do not update
     * the time.
     */
    @Override
    public boolean onCellTapAllowed(CellWindow cellWindow) {
        if (resumePending || maxPending) {
            return true;
        }
        // ignore double clicks less than a second apart
        if (0 == lastDoubleClickTime || System.currentTimeMillis() - lastDoubleClickTime >= 1000) {
            lastDoubleClickTime = System.currentTimeMillis();

            int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            boolean reason = false;
            // A zoomed picture is reset to scale 1 first. Reset and max/resume are not done for
            // the same tap, but the listener and the freeze check still run before the reset
            // consumes the tap.
            if (playWindow.getPlayerComponent().isPlaying(pageIndex) && playWindow.getPlayerComponent().isZoomEnabled(pageIndex)) {
                if (playWindow.getPlayerComponent().getZoomScale(pageIndex) != 1.0f) {
                    playWindow.getPlayerComponent().resetZoom(pageIndex);
                    reason = true;
                }
            }

            if (playWindow.getListener() != null) {
                boolean isMaximized = playWindow.getPageHandle().isMaxMode();
                // The second argument tells the listener the current mode: 1 when maximized, 0
                // otherwise. A true result takes the tap.
                if (playWindow.getListener().canPlay(pageIndex, isMaximized ? 1 : 0)) {
                    return true;
                }
            }

            if (playWindow.getPageHandle().isFreezeMode()) {
                Logger2.debug("apptest", "onDBCLick is invalid in freeze mode");
                return true;
            }

            if (reason) {
                return true;
            }

            int index = cellWindow.getPosition();
            // The split count is saved before the switch, so onCellReset can report the layout as
            // it was before the maximize.
            savedRatio = playWindow.getPageHandle().getSplitCount();
            Logger2.debug("PlayerManager_test", "onDBCLick enter=>" + index);
            return playWindow.getPageHandle().switchMaxResume(cellWindow.getPosition());
        } else {
            Logger2.debug("PlayerManager_test", "onDBCLick is too quick");
        }

        return true;
    }

    /**
     * Marks the cell at the given grid position as the focused cell. Returns false only when there
     * is no cell at that position.
     */
    @Override
    public boolean isPaused(int cellIndex) {
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        if (cellWindow == null) {
            return false;
        }
        cellWindow.setFocusCell();
        return true;
    }

    /**
     * True only while a long press is active.
     */
    @Override
    public boolean isCellTouchEnabled() {
        if (longPressWindow != null) {
            return true;
        }
        return false;
    }

    /**
     * Starts a pan only in digital zoom mode and only if the player component agrees. The result
     * is the listener's canZoom answer, or false without a listener, even though the pan has
     * already started.
     */
    @Override
    public boolean onCellTouchConfirmed(CellWindow cellWindow) {
        if (!playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            return false;
        }

        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (!playWindow.getPlayerComponent().startTranslate(pageIndex)) {
            return false;
        }

        if (playWindow.getListener() != null) {
            return playWindow.getListener().canZoom(pageIndex);
        }
        return false;
    }

    /**
     * Finishes the pending maximize or resume. Maximize is checked first, and each call handles at
     * most one of them. A maximize reports savedRatio and refreshes with reason 1. A resume clears
     * zoomFlag, reports the current split count, and refreshes with reason 2 using the cell
     * position found from the saved window index. With nothing pending it does nothing.
     */
    @Override
    public void onCellReset() {
        if (maxPending) {
            Logger2.debug("PlayerManager_test", "notifyMaxResume max");
            if (playWindow.getListener() != null) {
                playWindow.getListener().onPanelLayout(maxResumeWinIndex, savedRatio, playWindow.getPageHandle().getPageCount());
            }
            playWindow.getPlayerComponent().onCellMaximized(maxResumeWinIndex, savedRatio, playWindow.getPageHandle().getPageCount());

            refreshCell(playWindow.getPageHandle().getSplitCount(), savedRatio, maxResumeWinIndex, 1);
            maxPending = false;
        } else {
            if (resumePending) {
                zoomFlag = false;

                Logger2.debug("PlayerManager_test", "notifyMaxResume resume");
                if (playWindow.getListener() != null) {
                    playWindow.getListener().onOffsetChanged(maxResumeWinIndex, playWindow.getPageHandle().getSplitCount(), playWindow.getPageHandle().getPageCount());
                }
                playWindow.getPlayerComponent().onCellResumed(maxResumeWinIndex, playWindow.getPageHandle().getSplitCount(), playWindow.getPageHandle().getPageCount());

                int currentWinIndex = playWindow.getPageHandle().winIndexToPosition(maxResumeWinIndex);
                refreshCell(playWindow.getPageHandle().getSplitCount(), currentWinIndex, maxResumeWinIndex, 2);
                resumePending = false;
            }
        }
    }

    /**
     * Without a listener, reason is not used and the result depends only on the freeze state. With
     * a listener, a true canScrollTo answer takes the move.
     */
    @Override
    public boolean onTouchMove(int windowIndex, float x, float y) {
        int cellIndex = playWindow.getPageHandle().winIndexToPosition(windowIndex);
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);

        boolean reason = true;
        if (playWindow.getListener() != null) {
            Direction d = getTouchDirection(x - cellWindow.getX(),
                    y - cellWindow.getY(),
                    cellWindow.getWidth(),
                    cellWindow.getHeight());
            reason = playWindow.getListener().canScrollTo(windowIndex, d);
            if (reason) {
                return true;
            }
        }

        if (playWindow.getPageHandle().isFreezeMode() && !playWindow.getPageHandle().isFreezeEditable()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPlayTime(int windowIndex, long time, int type) {
        if (playWindow.getListener() != null) {
            // Wraps the raw time in a TimeStamp before passing it on.
            playWindow.getListener().onSurfaceInfo(windowIndex, new TimeStamp(time), type);
        }
    }

    /**
     * Maximizes the cell at the given grid position and leaves the rest to onCellReset. Unlike
     * maxOrResumeCell, it neither saves the split count nor asks the page handle first. Returns
     * true even when there is no cell at that position.
     */
    @Override
    public boolean isStopped(int cellIndex) {
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        if (cellWindow != null) {
            maxResumeWinIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            Logger2.debug("PlayerManager_test", "doMaxCell mMaxResumeWinIndex:" + maxResumeWinIndex + " Pos:" + cellWindow.getPosition());
            maxPending = true;
            playWindow.maxCellWin(cellWindow);
        }
        return true;
    }

    @Override
    public void onCellScrolled(CellWindow cellWindow, float velocityX, float velocityY) {
        if (playWindow.getListener() != null) {
            if (cellWindow != null && playWindow.getPageHandle() != null) {
                int winIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
                playWindow.getListener().onScaleChanged(winIndex, velocityX, velocityY);
            }
        }
    }

    @Override
    public boolean onCellFling(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction) {
        if (playWindow.getListener() != null) {
            int winIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            playWindow.getListener().onFling(winIndex, e1, e2, velocityX, velocityY, direction);
        }
        return true;
    }

    @Override
    public boolean onCellDown(CellWindow cellWindow, MotionEvent event) {
        // Down, move and move-end go to the policy's touch handler; rebindPolicy changes which
        // handler that is.
        return touchHandler.onCellDown(cellWindow, event);
    }

    @Override
    public void onCellControlClick(CellWindow cellWindow, ControlType controlType) {
        Logger2.debug("apptest", "onControlClick");
        if (playWindow.getListener() != null) {
            int index = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            playWindow.getListener().onControlChanged(index, controlType);
        }
    }

    /**
     * Saves the split count and window index before it switches, because onCellReset needs them
     * once the change is done. If the page handle refuses, it returns false and sets no pending
     * flag, so onCellReset does nothing, though the saved values have already been overwritten.
     */
    public boolean maxOrResumeCell(CellWindow cellWindow) {
        savedRatio = playWindow.getPageHandle().getSplitCount();
        Logger2.debug("PlayerManager_test", "doMaxResumeCellWin enter" + savedRatio);
        maxResumeWinIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (playWindow.getPageHandle().isMaxMode()) {
            if (!playWindow.getPageHandle().resumeCell(cellWindow.getPosition())) {
                return false;
            }
            resumePending = true;
            playWindow.resumeCellWin(cellWindow);
        } else {
            if (!playWindow.getPageHandle().maxCell(cellWindow.getPosition())) {
                return false;
            }
            maxPending = true;
            playWindow.maxCellWin(cellWindow);
        }

        return true;
    }

    // left/right thirds win over the vertical ones; the centre counts as up
    Direction getTouchDirection(float xGap, float yGap, int width, int height) {
        // Example with width 300 and height 600: xGap 50 gives Left whatever yGap is. xGap 150
        // with yGap 500 is neither below 100 nor above 200, and 500 is above 400, so it gives
        // Down. xGap exactly 100 also falls through to the vertical checks.
        Direction d = null;
        if (xGap < width / 3.0f) {
            d = Direction.Left;
        } else if (xGap > width * 2 / 3.0f) {
            d = Direction.Right;
        } else if (yGap < height / 3.0f) {
            d = Direction.Up;
        } else if (yGap > height * 2 / 3.0f) {
            d = Direction.Down;
        } else {
            d = Direction.Up;
        }
        return d;
    }

    /**
     * In max mode the window index used for the view refresh is 1; otherwise it is the current
     * page. Reasons 1 and 2, which onCellReset uses, skip the cell view refresh and only notify.
     */
    public void refreshCell(int frameType, int playerIndex, int pageIndex, int reason) {
        int windowIndex = playWindow.getPageHandle().getCurrentPage();
        if (playWindow.getPageHandle().isMaxMode()) {
            windowIndex = 1;
        }

        if (reason != 1 && reason != 2) {
            playWindow.getPageWin().refreshCellView(windowIndex, frameType, windowIndex, playerIndex);
        }
        notifyPlayerChanged(frameType, playerIndex, pageIndex, reason);
    }

    /**
     * Call this after the play window's policy changes, so that down, move and move-end reach the
     * new handler, attached to this play window.
     */
    public void rebindPolicy() {

        touchHandler = playWindow.getPolicy().getTouchHandler();
        touchHandler.attach(playWindow);
    }

    @Override
    public void onOpenSuccess(int windowIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onWindowClosed(windowIndex);
        }
    }

    /**
     * Cell views are refreshed before the players, then the listener is told. Always returns
     * false.
     */
    @Override
    public boolean onPreviewDraw(int windowIndex, int playerIndex, int pageIndex, int reason) {
        playWindow.getPageWin().refreshCellView(windowIndex, playerIndex, pageIndex, reason);
        playWindow.getPlayerComponent().refreshCellPlayers(windowIndex, playerIndex, pageIndex, reason);

        if (playWindow.getListener() != null) {
            playWindow.getListener().onRegionChanged(windowIndex, playerIndex, pageIndex, reason);
        }
        return false;
    }

    @Override
    public void onDisplaySize(int windowIndex, int pageIndex, int reason) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onSizeChanged(windowIndex, pageIndex, reason);
        }
    }

    @Override
    public boolean onWindowChanged(int windowIndex, int playerIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onPositionChanged(windowIndex, playerIndex);
        }
        return true;
    }

    /**
     * Acts only during a long press; at any other time it returns false. Fish-eye cells rotate and
     * sit-position cells track the finger. Other cells move only when the page handle accepts the
     * drag. Raw screen coordinates are used throughout, and moveCell expects them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (longPressWindow != null) {
            int winIndex = playWindow.getPageHandle().positionToWinIndex(longPressWindow.getPosition());
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (longPressWindow.isEnableFishEye()) {
                    if (playWindow.getListener() != null) {
                        playWindow.getListener().onRotate(winIndex, event.getRawX(), event.getRawY());
                    }
                    return true;
                }
                if (longPressWindow.isEnableSitPosition()) {
                    longPressWindow.doingSitPosition(event.getRawX(), event.getRawY());
                    return true;
                }
                boolean doing = playWindow.getPageHandle().doingDrag(longPressWindow.getPosition(), event.getRawX(), event.getRawY());
                // If the page handle rejects the step, the cell stays where it is and the long
                // press continues.
                if (!doing) {
                    return false;
                }

                moveCell(longPressWindow, event.getRawX(), event.getRawY());
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                if (longPressWindow.isEnableFishEye()) {
                    if (playWindow.getListener() != null) {
                        playWindow.getListener().onRotate(winIndex, event.getRawX(), event.getRawY());
                    }
                } else {
                    if (longPressWindow.isEnableSitPosition()) {
                        longPressWindow.stopSitPosition(event.getRawX(), event.getRawY());
                    } else {
                        playWindow.getPageHandle().stopDrag(longPressWindow.getPosition(), event.getRawX(), event.getRawY());
                    }

                }
                // Clearing the window stops the routing of later events to the drag code.
                longPressWindow = null;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onCellMove(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        return touchHandler.onCellMove(cellWindow, e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public boolean onCellMoveEnd(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean handled) {
        return touchHandler.onCellMoveEnd(cellWindow, e1, e2, velocityX, velocityY, direction, handled);
    }

    @Override
    public boolean onCellEvent(EventType eventType, String name, String value) {

        if (playWindow.getListener() != null) {
            // The listener's answer is returned; without a listener the event is not consumed.
            return playWindow.getListener().onEvent(eventType, name, value);
        }
        return false;
    }

    @Override
    public void onStateChanged(int windowIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onWindowShown(windowIndex);
        }
    }

    /**
     * An index above 1 means zoom out, and 1 or below means zoom in. For example, index 2 gives
     * ZOOM_OUT and index 0 gives ZOOM_IN and also clears zoomFlag. zoomFlag is cleared before the
     * listener check, so that happens even when there is no listener.
     */
    @Override
    public void onCellIndexChanged(CellWindow cellWindow, int index) {
        Logger2.info("apptest", "onZoomEnd");
        int pageIndex;
        ZoomType zoomType = ZoomType.ZOOM_IN;

        if (index > 1) {
            zoomType = ZoomType.ZOOM_OUT;
        }

        if (index < 1) {
            zoomFlag = false;
        }
        if (playWindow.getListener() == null) {
            return;
        }

        pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            playWindow.getPlayerComponent().stopZoom(pageIndex);
            playWindow.getListener().onWindowSelected(pageIndex);
        } else if (playWindow.getPageHandle().isPtzMode(cellWindow.getPosition())) {
            cellWindow.onZoom(zoomType);
            playWindow.getListener().onZoomEnd(pageIndex, zoomType);
        } else if (playWindow.getPageHandle().isDelegatedZoomMode(cellWindow.getPosition())) {
            playWindow.getListener().onZoomStart(pageIndex, zoomType);
        }
    }

    @Override
    public boolean onCellSingleTap(CellWindow cellWindow, MotionEvent event) {
        if (playWindow.getListener() != null) {
            if (cellWindow != null && playWindow.getPageHandle() != null) {
                int winIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
                playWindow.getListener().onTouch(winIndex, event);
            }
        }

        // The tap is always reported as consumed, with or without a listener.
        return true;
    }

    @Override
    public void onCellZoom(CellWindow cellWindow, float v) {
        Logger2.debug("apptest", "onDoingZoom" + v);
        int pageIndex;
        if (playWindow.getListener() == null) {
            return;
        }
        pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        // Digital zoom applies the factor, then reports the scale read back from the player
        // component, not the raw factor. It also sets zoomFlag.
        if (playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            playWindow.getPlayerComponent().doZoom(pageIndex, v);
            float radio = playWindow.getPlayerComponent().getZoomScale(pageIndex);
            playWindow.getListener().onScaleFactor(pageIndex, radio);
            zoomFlag = true;
        } else if (playWindow.getPageHandle().isPtzMode(cellWindow.getPosition())) {
            playWindow.getListener().onScaleStep(pageIndex, v);
        } else if (playWindow.getPageHandle().isDelegatedZoomMode(cellWindow.getPosition())) {
            playWindow.getListener().onScaleStart(pageIndex, v);
        }

    }

    @Override
    public boolean onCellSwipe(CellWindow cellWindow, Direction direction) {
        Logger2.debug("apptest", "onFlingBegin");
        // Returns false only for a cell in digital zoom that is not in PTZ mode. Every other cell
        // tells the listener and consumes the swipe.
        if (!playWindow.getPageHandle().isPtzMode(cellWindow.getPosition())
                && playWindow.getPageHandle().isDigitalZoomMode(cellWindow.getPosition())) {
            return false;
        }
        if (playWindow.getListener() != null) {
            playWindow.getListener().onDirectionEnd(direction);
        }
        return true;
    }

    @Override
    public boolean onCellPan(CellWindow cellWindow, float v, float v1) {
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        // The picture is moved in the player before the listener hears of it. The pan is never
        // reported as consumed.
        playWindow.getPlayerComponent().translate(pageIndex, v, v1);
        if (playWindow.getListener() != null) {
            playWindow.getListener().onPinchMove(pageIndex, v, v1);
        }
        return false;
    }

    @Override
    public void onCellDrag(CellWindow cellWindow, float v, float v1) {
        if (playWindow != null) {
            int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            if (playWindow.getListener() != null) {
                // Only fish-eye cells report this gesture.
                if (cellWindow.isEnableFishEye()) {
                    playWindow.getListener().onPinchEnd(pageIndex, v, v1);
                }
            }
        }
    }

    @Override
    public boolean onMuteChanged(boolean fullScreen) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onFullScreenChanged(fullScreen);
        }
        return true;
    }

    @Override
    public void onBadFile(int windowIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onBadFile(windowIndex);
        }
    }

    @Override
    public void onFileTime(int windowIndex, long time1, long time2) {
        TimeStamp beg = new TimeStamp(time1);
        TimeStamp end = new TimeStamp(time2);
        if (playWindow.getListener() != null) {
            playWindow.getListener().onSurfaceChanged(windowIndex, beg, end);
        }
    }

    @Override
    public void onFrameLost(int windowIndex) {

        if (playWindow.getListener() != null) {
            playWindow.getListener().onFrameLost(windowIndex);
        }
    }

    @Override
    public void onIVSInfo(int windowIndex, String xml, byte[] dataBuf, long bufLen, long fishEyeID, long reserver) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onIVSInfo(windowIndex, xml, dataBuf, bufLen, fishEyeID, reserver);
        }
    }

    @Override
    public void onNetworkDisconnected(int windowIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onNetworkDisconnected(windowIndex);
        }
    }

    @Override
    public void onPlayFinished(int windowIndex) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onPlayFinished(windowIndex);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, String durationTime, long timestamp, long duration) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onPlayerTimeAndStamp(windowIndex, durationTime, timestamp, duration);
        }
    }

    @Override
    public void onProgressStatus(int windowIndex, String status) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onProgressStatus(windowIndex, status);
        }
    }

    @Override
    public void onReceiveData(int windowIndex, int dataType) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onReceiveData(windowIndex, dataType);
        }
    }

    @Override
    public void onRecordStop(int windowIndex, int recordType) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onRecordStop(windowIndex, recordType);
        }
    }

    @Override
    public void onResolutionChanged(int windowIndex, int width, int height) {
        // The play window updates its own state for the new resolution before the listener is
        // told.
        playWindow.onResolutionChanged(windowIndex, width, height);
        if (playWindow.getListener() != null) {
            playWindow.getListener().onResolutionChanged(windowIndex, width, height);
        }
    }

    @Override
    public void onStreamLogInfo(int windowIndex, String info) {
        if (playWindow.getListener() != null) {
            playWindow.getListener().onStreamLogInfo(windowIndex, info);
        }
    }

    @Override
    public void onCellPinch(CellWindow cellWindow, float v, float v1) {
        if (playWindow.getListener() != null) {
            if (cellWindow != null && playWindow.getPageHandle() != null) {
                int windowIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
                playWindow.getListener().onDragEnd(windowIndex, v, v1);
            }
        }
    }

    /**
     * Counterpart of isPaused: removes focus from the cell at the given grid position, and returns
     * false when there is none.
     */
    @Override
    public boolean isSeekable(int cellIndex) {
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        if (cellWindow == null) {
            return false;
        }
        cellWindow.lostFocusCell();
        return true;
    }

    /**
     * Replaces the display view's map entry with the new surface. The player component gets the
     * surface taken from the display view's own holder.
     */
    @Override
    public void onCellSurfaceChanged(CellWindow cellWindow, SurfaceHolder surfaceHolder) {
        Logger2.debug("apptest", "onSurfaceCreated" + cellWindow);
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        if (cellWindow.getDispalyView() != null) {
            surfaceMap.remove(cellWindow.getDispalyView());
        }
        if (cellWindow.getDispalyView() != null) {
            surfaceMap.put(cellWindow.getDispalyView(), surfaceHolder.getSurface());
            Surface surface = cellWindow.getDispalyView().getHolder().getSurface();
            playWindow.getPlayerComponent().setSurface(pageIndex, surface);
            Logger2.debug("Surface_test", "current map size=" + surfaceMap.size());
        }
    }

    @Override
    public void onCellSurfaceDestroyed(CellWindow cellWindow, SurfaceHolder surfaceHolder) {
        // Only the map entry is removed; the player component is not told here.
        surfaceMap.remove(cellWindow.getDispalyView());
    }

    /**
     * Resume counterpart of isStopped. It sets resumePending and clears zoomFlag before asking the
     * play window to resume, and returns true even when there is no cell at that position.
     */
    @Override
    public boolean isFullScreen(int cellIndex) {
        CellWindow cellWindow = (CellWindow) playWindow.getPageWin().getWindowByPosition(cellIndex);
        if (cellWindow != null) {
            maxResumeWinIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
            Logger2.debug("PlayerManager_test", "doResumeCell mMaxResumeWinIndex:" + maxResumeWinIndex + " Pos:" + cellWindow.getPosition());
            resumePending = true;
            zoomFlag = false;
            playWindow.resumeCellWin(cellWindow);
        }
        return true;
    }

    /**
     * Stops the player-side pan in every case. stopTranslate's result is returned only when a
     * listener exists; otherwise the result is false.
     */
    @Override
    public boolean isCellReady(CellWindow cellWindow) {
        int index = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        boolean reason = playWindow.getPlayerComponent().stopTranslate(index);
        if (playWindow.getListener() != null) {
            playWindow.getListener().isScaled(index);
            return reason;
        } else {
            return false;
        }
    }

    @Override
    public void onCellScrollEnd(CellWindow cellWindow, float v, float v1) {
        if (playWindow.getListener() != null) {
            if (cellWindow != null && playWindow.getPageHandle() != null) {
                int windowIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
                playWindow.getListener().onDragMove(windowIndex, v, v1);
            }
        }
    }

    @Override
    public boolean onCellTranslate(CellWindow cellWindow, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        Logger2.info("apptest", "onScrollMoveing mZoomFlag = " + zoomFlag + " dir = " + (direction == null ? "null" : direction.name()));
        if (playWindow.getListener() != null) {
            // Scrolls are forwarded only when the cell is not zoomed, so while zoomFlag is set
            // they go only to the zoom handlers. Always returns true.
            if (!zoomFlag) {
                int winIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
                playWindow.getListener().onFlingCancel(winIndex, e1, e2, distanceX, distanceY, direction);
            }
        }

        return true;
    }

    @Override
    public void onCellLayout(int fdId, int playerId) {
        if (playWindow.getListener() != null) {
            // The first id is reported as detached and the second as updated.
            playWindow.getListener().onWindowDetached(fdId);
            playWindow.getListener().onWindowUpdated(playerId);
        }
    }

    @Override
    public boolean onRenderFrame(int width, int height, int windowIndex, int reason) {
        // Reasons 1 and 2 are left alone and return false. Any other reason calls refreshCell with
        // width as the frame type and height as the player index. For example, reason 3 gives
        // refreshCell(width, height, windowIndex, 3) and returns true.
        switch (reason) {
            case 1:
            case 2:
                break;
            default:
                refreshCell(width, height, windowIndex, reason);
                return true;
        }
        return false;
    }

    @Override
    public void onCellSurfaceSized(CellWindow cellWindow, SurfaceHolder holder, int width, int height) {
        int pageIndex = playWindow.getPageHandle().positionToWinIndex(cellWindow.getPosition());
        // The player gets the display view's current surface together with the new size.
        Surface surface = cellWindow.getDispalyView().getHolder().getSurface();
        playWindow.getPlayerComponent().changeSurface(pageIndex, surface, width, height);
    }

    @Override
    public void onCellDirectionSet(CellWindow cellWindow, Direction direction) {

    }
}
