/*
 * Keeps a play window's page and cell state on top of a shared PlayWindowManager. Split, paging,
 * index-to-position mapping, selection and play state go straight to the manager. The maximized
 * cell, per-window control mode, toolbar text, freeze flag and drag bookkeeping stay in this
 * object. The constructor installs a do-nothing WindowChangeListener when the manager has none.
 * Control modes and toolbar texts are keyed by window (logic) index, but the mode queries take a
 * display position and translate it through the manager first.
 */
package app.playwindow;

import com.android.dahua.dhplaycomponent.windowcomponent.utils.WindowChangeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The play window's page and cell bookkeeping. Split, pages, the logic index shown at each display
 * position and the cells' play state live in the shared PlayWindowManager; this handle adds the
 * window's own state: maximized cell, per-window control mode (digital zoom, PTZ, sit position,
 * fish-eye), toolbar texts, freeze and drag flags.
 */
public class PageHandle {
    /**
     * Control modes are held per window index. A window with no entry reads as MODE_NONE, and each
     * window holds at most one mode.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DIGITAL_ZOOM = 1;
    public static final int MODE_PTZ = 2;
    public static final int MODE_SIT_POSITION = 3;
    public static final int MODE_FISH_EYE = 4;
    public static final int MODE_DELEGATED_ZOOM = 5;

    /** the manager's own cap on the number of windows */
    private static final int MAX_WINDOWS = 16;

    private PlayWindowManager manager;
    /**
     * Maps window index to control mode. setMode removes the entry when a mode is switched off
     * instead of storing MODE_NONE.
     */
    private final Map<Integer, Integer> controlModes = new HashMap<>();
    private final Map<Integer, String> toolbarTexts = new HashMap<>();
    /**
     * Display position of the maximized cell, or -1 when none; any non-negative value means a cell
     * is maximized.
     */
    private int maximizedPosition = -1;
    private boolean freezeMode = false;
    private boolean longClickEnabled = true;
    private boolean moveEnabled = true;
    /**
     * Holds the position passed to startDrag; stopDrag resets it to -1. doingDrag answers true
     * only for this position.
     */
    private int dragPosition = -1;

    public PageHandle(PlayWindowManager manager) {
        this.manager = manager;
        // The manager reports page turns to its callback without a null check. The play window
        // reads pages back from the manager, so the handle only has to be there.
        if (manager.getCallback() == null) {
            manager.setCallback(new PageCallback());
        }
    }

    /**
     * Every void callback is empty. The two window callbacks answer true and the three gesture
     * callbacks answer false, so nothing in this handle reacts to the manager's reports.
     */
    private static class PageCallback implements WindowChangeListener {
        @Override public void onWindowPlay(int windowIndex) { }
        @Override public void onSplitChange(int columnCount, int currentPage, int previousColumnCount, int previousPage) { }
        @Override public void onSelectedWindowChange(int position, int oldPosition) { }
        @Override public void onPageLimit(boolean atFirstPage) { }
        @Override public void onWindowDeselect(int position) { }
        @Override public boolean onResumeWindow(int position) { return true; }
        @Override public boolean onMaximizeWindow(int position) { return true; }
        @Override public void onPageChange(int currentPage, int oldPage, int position, int type) { }
        @Override public boolean onGestureStart(int windowIndex, float x, float y) { return false; }
        @Override public boolean onGestureScroll(int windowIndex, float x, float y) { return false; }
        @Override public boolean onGestureEnd(int windowIndex, float x, float y) { return false; }
        @Override public void onJumpToWindow(int windowIndex) { }
    }

    // ----- split and pages -----

    /** vertCount x horiCount cells a page; false when the manager refuses (locked) */
    public boolean applySplit(int vertCount, int horiCount) {
        // For example, 2 x 2 gives split 4, while 0 x 3 gives 0 and returns false without touching
        // the manager.
        int split = vertCount * horiCount;
        if (split <= 0) {
            return false;
        }
        // Any maximized cell is dropped before the new split is requested, even if the manager
        // then refuses it.
        maximizedPosition = -1;
        // MAX_WINDOWS is passed as the window count. A refused request still counts as success
        // when the manager already has this split.
        return manager.setSplit(MAX_WINDOWS, split) || manager.getColumnCount() == split;
    }

    public boolean applySplitAfter(int horiCount) {
        return manager.getColumnCount() > 0;
    }

    public int getSplitNumber() {
        return manager.getColumnCount();
    }

    public int getSplitCount() {
        return manager.getColumnCount();
    }

    /** cells shown on one page: one while a cell is maximized */
    public int getPageCellNumber() {
        return isMaximized() ? 1 : manager.getColumnCount();
    }

    public int getPageCount() {
        return manager.getPageCount();
    }

    public int getCurrentPage() {
        return manager.getCurrentPage();
    }

    public int getPageOfCell(int winIndex) {
        return manager.getPageOfCell(winIndex);
    }

    public void switchPage(int page) {
        // Allows at least one step even when the manager reports no pages. Each loop is capped at
        // the page count, so an unreachable target page stops after that many steps.
        int pages = Math.max(manager.getPageCount(), 1);
        // Steps forward one page at a time until the current page reaches the target; the second
        // loop steps back when the target lies before it. For example, going from page 0 to page 2
        // calls nextPage twice and prevPage never.
        for (int i = 0; i < pages && manager.getCurrentPage() < page; i++) {
            manager.nextPage();
        }
        for (int i = 0; i < pages && manager.getCurrentPage() > page; i++) {
            manager.prevPage();
        }
    }

    // ----- logic index and display position -----

    public int positionToWinIndex(int position) {
        return manager.getIndexAt(position);
    }

    public int winIndexToPosition(int winIndex) {
        return manager.getCellPosition(winIndex);
    }

    public int getWinIndex(int position) {
        return positionToWinIndex(position);
    }

    public int getWindowIndex(int position) {
        return positionToWinIndex(position);
    }

    public int getIndexByPosition(int position) {
        return positionToWinIndex(position);
    }

    public int getPageIndex(int position) {
        return positionToWinIndex(position);
    }

    public int getWinPosition(int winIndex) {
        return winIndexToPosition(winIndex);
    }

    public int getPositionByIndex(int winIndex) {
        return winIndexToPosition(winIndex);
    }

    public int getCellPosition(int winIndex) {
        return winIndexToPosition(winIndex);
    }

    public boolean swapPosition(int position, int targetPosition) {
        return manager.swapCells(position, targetPosition);
    }

    // ----- selection -----

    public int getSelectedIndex() {
        return manager.getCurrentPosition();
    }

    public void setSelectedIndex(int winIndex) {
        manager.setCurrentPosition(winIndex);
    }

    public int getCurrentWinIndex() {
        return manager.getCurrentPosition();
    }

    // ----- cells -----

    public void insertCell(int position) {
        // The position is translated to a window index first, so the cell made visible is
        // whichever window is shown at that position.
        manager.setCellVisible(positionToWinIndex(position), true);
    }

    public void removeCell(int winIndex) {
        // Also drops the window's control mode and toolbar text, so a later camera in the same
        // window starts with neither.
        manager.releaseCell(winIndex);
        controlModes.remove(winIndex);
        toolbarTexts.remove(winIndex);
    }

    public void clear() {
        manager.resetAll();
        controlModes.clear();
        toolbarTexts.clear();
        maximizedPosition = -1;
    }

    /**
     * Empties only this handle's maps. Unlike clear, it keeps the manager's cells and the
     * maximized position.
     */
    public void release() {
        controlModes.clear();
        toolbarTexts.clear();
    }

    public void setPlayState(int winIndex, boolean playing) {
        manager.setCellPlaying(winIndex, playing);
    }

    /** whether the cell at this display position plays */
    public boolean isPlaying(int position) {
        return manager.isCellPlaying(position);
    }

    public boolean isWindowPlaying(int winIndex) {
        // Converts the window index to a display position first, because isCellPlaying is called
        // with a position here, as in isPlaying.
        return manager.isCellPlaying(winIndexToPosition(winIndex));
    }

    /** the placeholder is shown while no camera is bound to the cell */
    public boolean needShowDefaultView(int position) {
        // Takes a position, translates it to a window index and shows the placeholder when the
        // manager reports that window as not in use.
        return !manager.isCellInUse(positionToWinIndex(position));
    }

    public void setToolbarText(int winIndex, String text) {
        toolbarTexts.put(winIndex, text);
    }

    public String getWindowName(int winIndex) {
        String text = toolbarTexts.get(winIndex);
        // A window without text gives an empty string, never null.
        return text == null ? "" : text;
    }

    // ----- maximize -----

    public boolean isMaximized() {
        return maximizedPosition >= 0;
    }

    public boolean isMaxMode() {
        return isMaximized();
    }

    public boolean maxCell(int position) {
        // Maximizing while a cell is already maximized fails; resumeCell has to be called first.
        if (isMaximized()) {
            return false;
        }
        maximizedPosition = position;
        return true;
    }

    public boolean resumeCell(int position) {
        if (!isMaximized()) {
            return false;
        }
        maximizedPosition = -1;
        return true;
    }

    public boolean switchMaxResume(int position) {
        // Toggles the maximized state. With nothing maximized, position 3 becomes maximized; the
        // next call with any position restores it, since resumeCell ignores its argument.
        return isMaximized() ? resumeCell(position) : maxCell(position);
    }

    // ----- control modes -----

    public void setUIControlMode(int winIndex, int mode) {
        controlModes.put(winIndex, mode);
    }

    public int getUIControlMode(int winIndex) {
        Integer mode = controlModes.get(winIndex);
        return mode == null ? MODE_NONE : mode;
    }

    private void setMode(int winIndex, int mode, boolean on) {
        // Switching a mode on overwrites whatever mode the window had, so turning PTZ on ends
        // digital zoom. Switching off clears the entry only when that same mode is current, so
        // setEZoom(w, false) leaves an active PTZ alone.
        if (on) {
            controlModes.put(winIndex, mode);
        } else if (getUIControlMode(winIndex) == mode) {
            controlModes.remove(winIndex);
        }
    }

    private boolean isModeAt(int position, int mode) {
        // Mode queries take a display position; controlModes is keyed by the window index found at
        // that position.
        return getUIControlMode(positionToWinIndex(position)) == mode;
    }

    public void setEZoom(int winIndex, boolean on) {
        setMode(winIndex, MODE_DIGITAL_ZOOM, on);
    }

    public void setPTZ(int winIndex, boolean on) {
        setMode(winIndex, MODE_PTZ, on);
    }

    public void setSitPosition(int winIndex, boolean on) {
        setMode(winIndex, MODE_SIT_POSITION, on);
    }

    public boolean isDigitalZoomMode(int position) {
        return isModeAt(position, MODE_DIGITAL_ZOOM);
    }

    public boolean isEptzEnabled(int position) {
        return isDigitalZoomMode(position);
    }

    public boolean isPtzMode(int position) {
        return isModeAt(position, MODE_PTZ);
    }

    public boolean isPtzEnabled(int position) {
        return isPtzMode(position);
    }

    public boolean isSitPositionEnabled(int position) {
        return isModeAt(position, MODE_SIT_POSITION);
    }

    public boolean isFishEyeEnabled(int position) {
        return isModeAt(position, MODE_FISH_EYE);
    }

    public boolean isDelegatedZoomMode(int position) {
        return isModeAt(position, MODE_DELEGATED_ZOOM);
    }

    // ----- touch, freeze and drag -----

    public void setFreezeMode(boolean freezeMode) {
        this.freezeMode = freezeMode;
    }

    public boolean isFreezeMode() {
        return freezeMode;
    }

    /** a frozen layout cannot be edited */
    public boolean isFreezeEditable() {
        return false;
    }

    public boolean isTouchEnabled() {
        return true;
    }

    public boolean isCellTouchEnabled() {
        return true;
    }

    public void setLongClickEnable(boolean enable) {
        this.longClickEnabled = enable;
    }

    public void setMoveFlag(boolean canMove) {
        this.moveEnabled = canMove;
    }

    public void startDrag(int position, float x, float y) {
        dragPosition = position;
    }

    /** a started drag moves the cell only while moving and long click are allowed and not frozen */
    public boolean doingDrag(int position, float x, float y) {
        // The coordinates play no part. A drag started at another position, or none (-1), gives
        // false.
        return dragPosition == position && moveEnabled && longClickEnabled && !freezeMode;
    }

    public void stopDrag(int position, float x, float y) {
        dragPosition = -1;
    }
}
