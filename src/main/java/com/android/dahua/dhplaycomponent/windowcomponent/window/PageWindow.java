/*
 * Lays out and drives a grid of reusable CellWindow views for a PlayWindow parent. mCellWindow
 * maps each logical position key to a cell; keys from 16 up share the instance at key % 16, and
 * mCellWindowPool holds every real instance. Page, selection, play state and swap policy come from
 * the parent's page handle, event handle and policy. Touch downs select cells or start a delayed
 * click. Split changes, swaps and maximizing rebuild the map and post relayouts through the
 * handler. initPageWindow must run before the first layout or touch, because nearly every path
 * reads mParent.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellPositionCalculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import coordinate.CoordinateData;
import gesture.DisplayControl;
import logging.Logger2;

/**
 * FrameLayout whose children are the cell windows of the shown page plus one border view drawn
 * over the selected cell.
 */
public class PageWindow extends FrameLayout {
    private static final String TAG = "PageWindow";
    /**
     * Cap on real CellWindow instances; insertCellWindow4Page and resetSplitMode give keys of 16
     * and above the instance at key % 16 instead of creating new ones.
     */
    public static final int MAX_PAGE_CELL_NUMBER = 16;
    /**
     * Keyed by logical position across all pages. Several keys can hold the same instance, and
     * dealWinConflict gives a key its own instance when that happens inside one page range.
     */
    private HashMap<Integer, CellWindow> mCellWindow = new HashMap<Integer, CellWindow>();
    /**
     * Every instance ever created here, independent of keys; used to detach, hide or refresh all
     * instances at once.
     */
    private List<CellWindow> mCellWindowPool = new ArrayList<CellWindow>();

    private PlayWindow mParent;
    /**
     * maxIndex passed to initPageWindow or resetSplitMode; 0 means the key count grows freely,
     * which is the only case where insertCellWindow4Page adds keys.
     */
    private int mMaxCellNumber = 16;
    /**
     * Number of position keys currently in mCellWindow.
     */
    private int mTotalCellNumber = MAX_PAGE_CELL_NUMBER;//window pool number
    private int mPageCellNumber;
    private CellPositionCalculator mPosition;
    private int mPageIndex;
    private CellWidowBorder mCellWindowBorder;
    /**
     * Position key to the index shown by that key's LCPlayWindow; filled by swaps so a moved cell
     * keeps its label, and a missing entry means the key itself.
     */
    private HashMap<Integer, Integer> mPositionIndexMap = new HashMap<>();

    public PageWindow(Context context) {
        super(context, null, 0);
    }

    public PageWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PageWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set on the first layout pass so the cells are attached only once.
     */
    private boolean bAddCellView = false;

    /**
     * The first pass attaches the page's cells and posts message 0, so needLayout runs after this
     * pass with measured sizes. Later passes skip the layout while cell touch is enabled, leaving
     * a dragged cell where it is. onCellReset fires after both paths, except in the editor
     * preview.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        if (isInEditMode() == true) {
            return;
        }

        Logger2.error(TAG, "page win onLayout " + changed + " " + left + " " + top
                + " " + right + " " + bottom);
        if (bAddCellView == false) {
            bAddCellView = true;
            initAddCellView();
            handler.sendEmptyMessage(0);
        } else {
            if (mParent.getEventHandle().isCellTouchEnabled()) {
                return;
            }
            super.onLayout(changed, left, top, right, bottom);
        }
        mParent.getEventHandle().onCellReset();
    }

    /**
     * Clears the page handle, re-initialises each existing cell with its key, restores key-equal
     * positions over all pages and reports Event_Remove_All_Camera.
     */
    public void clearCellWindow() {
        mParent.getPageHandle().clear();

        int realCellNumer = getRealPageCellNumber();
        for (int i = 0; i < realCellNumer; i++) {
            CellWindow cellWindow = mCellWindow.get(i);
            if (cellWindow != null) {
                cellWindow.initCellWindow(mParent.getCustomResource(),
                        mParent.getEventHandle(), mParent.getPolicy(), i);
            }
        }
        // Undoes earlier swaps, so each key's cell gets its key as its position again.
        doResetCellPosition(0, mParent.getPageCellNumber() * mParent.getPageCount());
        mParent.getEventHandle().onCellEvent(EventType.Event_Remove_All_Camera, "", "");
    }

    /**
     * Handles one down event. A tap on a visible cell other than the selected one selects it at
     * once. A tap on the selected cell restores its focus and queues a click that mClickHandler
     * delivers later, unless the down comes within 300 ms of the previous down, which swallows it.
     * Every other cell loses focus.
     */
    private void dealSelectedEvent(MotionEvent ev) {
        long currentMSec = ev.getEventTime();
        // Seeds the time on the first down, 300 ms back, so a first tap on the already selected
        // cell stays outside the 300 ms check below.
        if (mLastDownTime == 0) {
            mLastDownTime = currentMSec - 300;
        }

        // Scans keys of every page, not just the shown one.
        int N = mParent.getPageHandle().getPageCellNumber() * mParent.getPageHandle().getPageCount();
        boolean doClick = false;
        for (int i = 0; i < N; i++) {
            final CellWindow cellWindow = mCellWindow.get(i);
            if (cellWindow == null)
                continue;

            Rect child = new Rect();
            cellWindow.getHitRect(child);

            // doClick lets only the first visible cell under the touch handle it; any later
            // overlapping hit falls to the else branch and loses focus.
            if (child.contains((int) ev.getX(), (int) ev.getY())
                    && doClick == false && cellWindow.getVisibility() == VISIBLE) {
                final int index = mParent.getPageHandle().getSelectedIndex();
                final int position = mParent.getPageHandle().getPositionByIndex(index);

                if (cellWindow.getPosition() != position) {
                    onWindowUserClick(cellWindow, index);
                } else {
                    //if select,check double click
                    if (cellWindow.isShowFocusState() == false) {
                        cellWindow.showFocus();
                    }

                    // A new down on the selected cell drops a click still pending from the
                    // previous tap.
                    if (mClickHandler.hasMessages(clickMSG_ID)) {
                        mClickHandler.removeMessages(clickMSG_ID);
                    }

                    //double click
                    if (currentMSec - mLastDownTime < 300) {
                        //ignore double click
                        mLastDownTime = currentMSec;
                        break;
                    }

                    // arg1 carries the selected position, which onWindowUserClick later passes to
                    // onCellLayout as its index.
                    Message msg = new Message();
                    msg.what = clickMSG_ID;
                    msg.obj = cellWindow;
                    msg.arg1 = position;
                    mClickHandler.sendMessageDelayed(msg, click_DelayTime);
                }
                doClick = true;
            } else {
                //click is not on this cell window
                cellWindow.lostFocusCell();
            }
        }
        // Stored after every down, so the next down measures its 300 ms gap from this one.
        mLastDownTime = currentMSec;
    }

    /**
     * Scans keys in [start, end). When a later key j holds the same instance as an earlier key i,
     * j gets a fresh CellWindow set to position j. The fresh window joins the pool and becomes the
     * player component's play window for j. The shared instance stays with i.
     */
    private void dealWinConflict(int start, int end) {
        //when two positions share the same cell window, give the later position a new cell window
        for (int i = start; i < end; i++) {
            CellWindow view1 = mCellWindow.get(i);
            if (view1 == null)
                continue;
            for (int j = i + 1; j < end; j++) {
                CellWindow view2 = mCellWindow.get(j);
                if (view1.equals(view2)) {
                    Logger2.debug("46085", "mCellWindow " + i + " equals " + j);
                    CellWindow newWin = new CellWindow(getContext());
                    newWin.initCellWindow(mParent.getCustomResource(),
                            mParent.getEventHandle(), mParent.getPolicy(), j);
                    newWin.setPosition(j);
                    // Playback on the shared instance is stopped before j is handed its own
                    // window.
                    view1.getCellPlayWin().stopVideo();
                    mCellWindow.put(j, newWin);
                    mCellWindowPool.add(newWin);
                    mParent.getPlayerComponent().setPlayWindow(j, newWin.getCellPlayWin().getLCPlayWindow());
                }
            }
        }
    }

    /**
     * Hides every cell of every page except the target, shows the target and stretches it to the
     * parent's full width and height.
     */
    private void doMaxCellWindow(CellWindow cellWindow) {
        Logger2.debug("46085", "doMaxCellWindow");
        int N = mParent.getPageHandle().getPageCellNumber() * mParent.getPageHandle().getPageCount();
        for (int i = 0; i < N; i++) {
            CellWindow tempwindow = mCellWindow.get(i);
            if (tempwindow != null) {
                if (tempwindow != cellWindow)
                    tempwindow.hideCellWindow();
                else
                    tempwindow.showCellWindow();
            }
        }
        Rect rect = new Rect(0, 0, mParent.getWidth(), mParent.getHeight());
        setRelativeParam(cellWindow, rect);
    }

    /**
     * Divides by the grid columns for the split number: 16 gives 1/4 and 9 or 6 give 1/3. 4 halves
     * the value and then falls through into 1, which keeps it. Any other split number gives 0.
     * Example: split 4 with 1080 px gives 540.
     */
    private int getCellHeight(int width) {
        int cellWidth = 0;
        int cellNum = mParent.getPageHandle().getSplitNumber();
        switch (cellNum) {
            case 16:
                cellWidth = width / 4;
                break;
            case 9:
            case 6:
                cellWidth = width / 3;
                break;
            case 4:
                width = width / 2;
            case 1:
                cellWidth = width;
                break;
        }
        return cellWidth;
    }

    /**
     * Same mapping as getCellHeight. Example: split 16 with 1080 px gives 270.
     */
    private int getCellWidth(int width) {
        int cellWidth = 0;
        int cellNum = mParent.getPageHandle().getSplitNumber();
        switch (cellNum) {
            case 16:
                cellWidth = width / 4;
                break;
            case 9:
            case 6:
                cellWidth = width / 3;
                break;
            case 4:
                width = width / 2;
            case 1:
                cellWidth = width;
                break;
        }
        return cellWidth;
    }

    /**
     * Builds min(mTotalCellNumber, 16) fresh cells keyed 0..N-1 with matching positions. It then
     * detaches all children, border included, and attaches the current page through
     * updateCellWindows, which needs mPosition set first.
     */
    private HashMap<Integer, CellWindow> getCellWindowArray() {
        Logger2.debug("46085", "getCellWindowArray");
        int N = Math.min(mTotalCellNumber, MAX_PAGE_CELL_NUMBER);
        HashMap<Integer, CellWindow> cellWindow = new HashMap<Integer, CellWindow>(N);
        for (int i = 0; i < N; i++) {
            CellWindow window = new CellWindow(getContext());
            window.initCellWindow(mParent.getCustomResource(),
                    mParent.getEventHandle(), mParent.getPolicy(), i);
            window.setPosition(i);
            cellWindow.put(i, window);
        }
        detachAllViewsFromParent();
        updateCellWindows(cellWindow);
        return cellWindow;
    }

    /**
     * A null rect yields 0x0 params; otherwise size comes from the rect and its top-left corner
     * becomes the left and top margins.
     */
    private FrameLayout.LayoutParams getRelativeParam(Rect rect) {
        FrameLayout.LayoutParams relativeParam;
        if (rect == null) {
            relativeParam = new FrameLayout.LayoutParams(0, 0);
        } else {
            relativeParam = new FrameLayout.LayoutParams((rect.right - rect.left), rect.bottom - rect.top);
            relativeParam.leftMargin = rect.left;
            relativeParam.topMargin = rect.top;
            /* cell window can be expanded over parent window by as much as 250 pixels */
            relativeParam.rightMargin = -250;
            relativeParam.bottomMargin = -250;

        }
        return relativeParam;
    }

    /**
     * Lays out each existing cell of the current page at the rect mPosition gives for its key; a
     * null rect leaves that cell's params unchanged. Nothing happens without a page handle.
     */
    private void layoutScreenByDefault(int width, int height) {
        if (mParent.getPageHandle() == null) {
            return;
        }
        Rect rect = new Rect(0, 0, width, height);

        int index = mParent.getPageHandle().getCurrentPage();
        int cellNum = mParent.getPageHandle().getPageCellNumber();
        // First key of the current page; page 2 with 4 cells per page covers keys 8 to 11.
        index = index * cellNum;
        for (int i = index; i < index + cellNum; i++) {
            CellWindow cellWindow = mCellWindow.get(i);
            if (cellWindow == null)
                continue;
            Rect relative = mPosition.getRect(i, rect);
            if (relative != null)
                setRelativeParam(cellWindow, relative);

        }
    }

    /**
     * Chooses between the grid layout and giving the selected cell the full rect, using the
     * parent's maximized flag.
     */
    private void needLayout(int width, int height) {
        if (mParent.isWindowMaximized() == false) {
            layoutScreenByDefault(width, height);
        } else {
            Rect rect = new Rect(0, 0, width, height);
            final int index = getSelectedWindowIndex();
            DisplayControl cellWindow = getWindowByPosition(mParent.getPageHandle().getPositionByIndex(index));
            setRelativeParam((CellWindow) cellWindow, rect);
        }
    }

    public CellPositionCalculator getCellPosition() {
        return mPosition;
    }

    /**
     * Maps the window's position to its slot on a page by taking it modulo the split number, so
     * position 6 in a 4-way split lands in slot 2. When maximized, the whole rect is returned
     * instead.
     */
    public Rect getCellRect(CellWindow window, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        int index = window.getPosition();

        int cellNum = mParent.getPageHandle().getSplitNumber();
        index = index % cellNum;

        if (mParent.getPageHandle().isMaximized()) {
            return rect;
        }

        Rect item = mPosition.getRect(index, rect);
        return item;
    }

    protected HashMap<Integer, CellWindow> getCellWin() {
        return mCellWindow;
    }

    /**
     * Number of position keys, which can exceed the number of real instances.
     */
    public int getCellWindowNumber() {
        return mTotalCellNumber;
    }

    /**
     * Returns the first visible cell, in key order across all pages, that is not the source and
     * that the policy lets swap with it; null when there is none.
     */
    public CellWindow getDesSwapCell(CellWindow source) {
        int N = mParent.getPageHandle().getPageCellNumber();
        HashMap<Integer, CellWindow> mCellWin = getCellWin();
        for (int i = 0; i < mParent.getPageHandle().getPageCount() * N; i++) {
            CellWindow c = mCellWin.get(i);
            if (c != null && c != source && c.getVisibility() == VISIBLE && mParent.getPolicy().canSwap(c, source))
                return c;
        }
        return null;
    }

    /**
     * Position slots over every page: cells per page times page count.
     */
    protected int getRealPageCellNumber() {
        int realCellNumer = mParent.getPageHandle().getPageCellNumber() * mParent.getPageHandle().getPageCount();
        return realCellNumer;
    }

    /**
     * Falls back to 0 when the parent has no page handle.
     */
    public int getSelectedWindowIndex() {
        int index = 0;
        if (mParent.getPageHandle() != null)
            index = mParent.getPageHandle().getSelectedIndex();//index of windowindexlist
        return index;
    }

    /**
     * Linear scan of keys 0..size-1 by each cell's stored position, so it relies on keys being
     * contiguous from 0. It logs and returns null when no cell matches.
     */
    public DisplayControl getWindowByPosition(int position) {
        for (int i = 0; i < mCellWindow.size(); i++) {
            CellWindow c = mCellWindow.get(i);
            if (c != null && c.getPosition() == position) {
                return c;
            }
        }
        Logger2.debug(TAG, "PageWindow getWindowByPosition Error!!!");
        return null;
    }

    /**
     * Attaches the current page and then gives every non-GONE child, border included, bounds at
     * its margins. The bounds use a size from getCellWidth/getCellHeight on the parent's measured
     * size.
     */
    public void initAddCellView() {
        int width = mParent.getMeasuredWidth();
        int height = mParent.getMeasuredHeight();

        updateCellWindows(mCellWindow);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE)
                continue;
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) child.getLayoutParams();
            child.requestLayout();

            int left = p.leftMargin;
            int top = p.topMargin;
            int right = left + getCellWidth(width);
            int bottom = top + getCellHeight(height);
            child.layout(left, top, right, bottom);

        }
    }

    /**
     * Sets up this page from scratch. maxIndex 0 keeps the previous key count, 16 on the first
     * call. The map and pool are rebuilt, the first nPageCellNumber cells are shown with cell 0
     * focused, the rest are hidden, and a border is created.
     */
    public void initPageWindow(PlayWindow parent, int page, int nPageCellNumber, int maxIndex) {
        mMaxCellNumber = maxIndex;
        if (mMaxCellNumber != 0)
            mTotalCellNumber = mMaxCellNumber;

        mParent = parent;
        mPageIndex = page;
        mPageCellNumber = nPageCellNumber;
        // Must come before getCellWindowArray, whose updateCellWindows call reads mPosition.
        mPosition = new CellPositionCalculator(nPageCellNumber);
        //reset collection
        mCellWindow = getCellWindowArray();
        // The pool is rebuilt from the new instances only.
        mCellWindowPool.clear();
        for (int i = 0; i < Math.min(mCellWindow.size(), MAX_PAGE_CELL_NUMBER); i++) {
            mCellWindowPool.add(mCellWindow.get(i));
        }
        for (int i = 0; i < nPageCellNumber; i++) {
            CellWindow cell = mCellWindow.get(i);
            if (cell == null)
                continue;
            cell.stopVideo();
            cell.reloadToolbarResource();
            cell.showCellWindow();
            if (i == 0)
                cell.showFocus();
            else
                cell.lostFocus();
        }
        for (int index = nPageCellNumber; index < mTotalCellNumber; index++) {
            CellWindow cell = mCellWindow.get(index);
            if (cell == null)
                continue;
            cell.hideCellWindow();
        }
        setSplitModeInside();

        // Added after the cells so it is the last child and draws above them.
        mCellWindowBorder = new CellWidowBorder(getContext(), mParent.getCustomResource().getBorderColor());
        addView(mCellWindowBorder);
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * Only when the key count is open-ended, appends one page of keys after the last whole page.
     * Keys below 16 get new instances; keys from 16 up reuse key % 16. Example: 16 keys, 4 per
     * page: currentMaxNumber 4, keys 16 to 19 reuse instances 0 to 3, and the total becomes 20.
     */
    public void insertCellWindow4Page() {
        Logger2.debug("46085", "insertCellWindow4Page");
        if (mMaxCellNumber == 0) {
            int currentMaxNumber = mTotalCellNumber / mPageCellNumber;
            for (int index = currentMaxNumber * mPageCellNumber; index < (currentMaxNumber + 1) * mPageCellNumber; index++) {
                CellWindow newWin;
                if (index < MAX_PAGE_CELL_NUMBER) {
                    newWin = new CellWindow(getContext());
                    newWin.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), index);
                    newWin.setPosition(index);
                    mCellWindowPool.add(newWin);
                } else {
                    newWin = mCellWindow.get(index % MAX_PAGE_CELL_NUMBER);
                }
                mCellWindow.put(index, newWin);
                mTotalCellNumber++;
            }
            updateCellWindows(mCellWindow);
            setSplitModeInside();
        }
    }

    /**
     * Moves from the range (oldpage, oldnumber) to (index, nPageCellNumber). With equal counts,
     * the second range's cells are detached and hidden and the first range's cells are re-laid out
     * and shown. A larger old count shows the first range's cells outside the second range; a
     * smaller one detaches the second range's cells outside the first. updateCellWindows then
     * re-attaches the parent's current page.
     */
    public void refreshCellView(int oldnumber, int oldpage, int nPageCellNumber, int index) {
        Logger2.debug("46085", "refreshCellView");
        int pageStart = index * nPageCellNumber;
        int pageEnd = pageStart + nPageCellNumber;
        int oldpageStart = oldpage * oldnumber;
        int oldpageEnd = oldpageStart + oldnumber;
        // Shared instances in the old range are split first, so each key shown there has its own
        // view.
        dealWinConflict(oldpageStart, oldpageEnd);
        if (oldnumber == nPageCellNumber) {
            for (int i = pageStart; i < pageEnd; i++) {
                CellWindow temp = mCellWindow.get(i);
                if (temp == null)
                    continue;
                temp.hidePlayRander();
                temp.hideCellWindow();
                temp.setVisibility(View.GONE);

                if (temp.getParent() != null)
                    removeView(temp);

                if (mParent.getPageHandle().needShowDefaultView(temp.getPosition())) {
                    temp.showDefaultView();
                }

            }
            for (int i = oldpageStart; i < oldpageEnd; i++) {
                CellWindow temp = mCellWindow.get(i);
                if (temp == null)
                    continue;
                temp.setPosition(i);

                final int width = mParent.getMeasuredWidth();
                final int height = mParent.getMeasuredHeight();
                Rect rect = new Rect(0, 0, width, height);
                // Slot inside the page is the key modulo the old count; key 6 with 4 per page
                // gives slot 2.
                temp.setLayoutParams(getRelativeParam(mPosition.getRect(i % oldnumber, rect)));
                if (mParent.getPageHandle().isPlaying(temp.getPosition())) {
                    temp.showCellWindow();
                    temp.showPlayRander();
                } else {
                    temp.showDefaultView();
                    temp.hidePlayRander();
                    // A non-playing LCPB camera cell also offers its refresh button.
                    if (temp.isLCPBCamera()) {
                        temp.showRefreshBtn();
                    }
                }
                temp.setVisibility(View.VISIBLE);
                if (temp.getParent() == null) {
                    addView(temp);
                }
            }


        } else if (oldnumber > nPageCellNumber) {
            for (int i = oldpageStart; i < oldpageEnd; i++) {
                CellWindow temp = mCellWindow.get(i);
                if (temp == null)
                    continue;
                temp.setPosition(i);
                if (i >= pageStart && i < pageEnd)
                    continue;
                temp.setVisibility(View.VISIBLE);

                if (temp.getParent() == null) {
                    addView(temp);
                }

                if (mParent.getPageHandle().isPlaying(temp.getPosition())) {
                    temp.showCellWindow();
                    temp.showPlayRander();
                } else {
                    temp.showDefaultView();
                    temp.hidePlayRander();
                }
            }

        } else {
            for (int i = pageStart; i < pageEnd; i++) {
                if (i >= oldpageStart && i < oldpageEnd)
                    continue;
                CellWindow temp = mCellWindow.get(i);
                if (temp == null)
                    continue;
                temp.setVisibility(View.GONE);
                if (temp.getParent() != null)
                    removeView(temp);

                if (mParent.getPageHandle().isPlaying(temp.getPosition())) {
                    temp.showCellWindow();
                    temp.showPlayRander();
                } else {
                    temp.showDefaultView();
                    temp.hidePlayRander();
                }
            }

        }
        updateCellWindows(mCellWindow);

    }

    /**
     * Moves the border to the selected cell using the parent's measured size.
     */
    public void resetCellBorder() {
        int width = mParent.getMeasuredWidth();
        int height = mParent.getMeasuredHeight();
        layoutCellBorderWindow(width, height);
    }

    /**
     * Like needLayout, but returns when the parent or page handle is missing, and reads the
     * maximized state from the page handle.
     */
    public void resetCellLayout(int width, int height) {
        if (mParent == null || mParent.getPageHandle() == null) {
            return;
        }

        if (!mParent.getPageHandle().isMaximized()) {
            layoutScreenByDefault(width, height);
        } else {
            Rect rect = new Rect(0, 0, width, height);
            int index = getSelectedWindowIndex();
            DisplayControl cellWindow = getWindowByPosition(mParent.getPageHandle().getPositionByIndex(index));
            setRelativeParam((CellWindow) cellWindow, rect);
        }
    }

    public void resetCellWindowCount(int count, int page, int maxCount) {
        resetSplitMode(count, page, maxCount);
    }

    /**
     * Tells each cell what fraction of the parent its rect covers. A 4-way split on 1000x800 gives
     * a 500x400 slot, so 0.5 and 0.5; when maximized both are 1. Does nothing before the parent
     * has a measured size.
     */
    public void resetCustomViewLayout() {
        final PlayWindow window = mParent;
        if (window == null)
            return;
        if ((window.getMeasuredWidth() <= 0) || (window.getMeasuredHeight() <= 0)) {
            return;
        }
        Rect fullRect = new Rect(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        for (Map.Entry<Integer, CellWindow> entry : mCellWindow.entrySet()) {
            final CellWindow cell = entry.getValue();
            Rect winRect = window.getPageHandle().isMaximized() ? fullRect : mPosition.getRect(cell.getPosition(), fullRect);
            if (winRect != null) {
                float x = 1.0f * (winRect.right - winRect.left) / window.getMeasuredWidth();
                float y = 1.0f * (winRect.bottom - winRect.top) / window.getMeasuredHeight();
                if (cell != null)
                    cell.resetCustomViewLayout(x, y);
            }
        }
    }

    /**
     * Changes the cells per page. Counts above 16 are ignored. With maxIndex 0, cellNumber must be
     * non-zero, and the key count is rounded up to whole pages: 16 keys at 9 per page is 2 pages,
     * so 18. Keys are then added or removed, the new page range has shared instances split, and
     * only that range is shown and re-initialised.
     */
    public void resetSplitMode(int cellNumber, int page, int maxIndex) {
        Logger2.debug("46085", "resetSplitMode");
        if (cellNumber > MAX_PAGE_CELL_NUMBER) {
            return;
        }
        int oldtotalCellNumber = mTotalCellNumber;
        mMaxCellNumber = maxIndex;
        if (maxIndex == 0) {
            int currentMaxNumber = oldtotalCellNumber;
            if (oldtotalCellNumber % cellNumber != 0)
                currentMaxNumber = oldtotalCellNumber / cellNumber + 1;
            else
                currentMaxNumber = oldtotalCellNumber / cellNumber;
            mTotalCellNumber = currentMaxNumber * cellNumber;
        } else {
            mTotalCellNumber = maxIndex;
        }
        mPageCellNumber = cellNumber;
        mPosition = new CellPositionCalculator(cellNumber);
        mPageIndex = page;
        if (oldtotalCellNumber != mTotalCellNumber) {
            if (mTotalCellNumber - oldtotalCellNumber > 0) {
                // Growing: new keys below 16 get new pooled instances, the rest reuse key % 16, so
                // going from 16 to 18 makes keys 16 and 17 share instances 0 and 1.
                for (int index = oldtotalCellNumber; index < mTotalCellNumber; index++) {
                    CellWindow newWin;
                    if (index < MAX_PAGE_CELL_NUMBER) {
                        newWin = new CellWindow(getContext());
                        newWin.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), index);
                        newWin.setPosition(index);
                        mCellWindowPool.add(newWin);
                    } else {
                        newWin = mCellWindow.get(index % MAX_PAGE_CELL_NUMBER);
                    }
                    mCellWindow.put(index, newWin);
                }
            } else {
                // Shrinking: each dropped key's cell is hidden and its key removed from the map.
                for (int index = mTotalCellNumber; index < oldtotalCellNumber; index++) {
                    CellWindow cellview = mCellWindow.get(index);
                    if (cellview == null)
                        continue;
                    cellview.hideCellWindow();
                    mCellWindow.remove(index);
                }
            }
        }
        // Key range of the page given by page, now stored in mPageIndex.
        int pageStart = mPageCellNumber * mPageIndex;
        int pageEnd = mPageCellNumber * (mPageIndex + 1);

        //when two positions share the same cell window, give the later position a new cell window
        dealWinConflict(pageStart, pageEnd);
        updateCellWindows(mCellWindow);

        // All instances are hidden first, so only the page range re-shown below stays visible.
        for (int i = 0; i < mCellWindowPool.size(); i++) {
            mCellWindowPool.get(i).hideCellWindow();
        }

        for (int i = pageStart; i < pageEnd; i++) {
            CellWindow cellview = mCellWindow.get(i);
            if (cellview == null)
                continue;
            cellview.setPosition(i);
            // Each page cell is re-initialised for its key after setPosition, so its state matches
            // the new layout.
            cellview.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);
            cellview.showCellWindow();
            cellview.refreshCellWindow();
        }
        setSplitModeInside();
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * Returns to the grid: re-attaches the page and selects the given cell. Message 1 runs
     * doForceLayout after the current pass, and the border and custom view sizes are recomputed
     * now.
     */
    protected void resumeCellWin(CellWindow cellWindow) {
        Logger2.debug("46085", "resumeCellWin");
        updateCellWindows(mCellWindow);
        setCellSelected(cellWindow);
        handler.sendEmptyMessage(1);

        Logger2.debug(TAG, "VideoWindow restore cell win");
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * Walks keys 0..size-1 and applies the visibility to each cell's toolbar when there is one.
     */
    protected void setAllCellToolbarVisible(int visibility) {
        for (int i = 0; i < mCellWindow.size(); i++) {
            CellWindow cell = mCellWindow.get(i);
            if (cell != null && cell.getToolBar() != null) {
                cell.getToolBar().setVisibility(visibility);
            }
        }
    }

    /**
     * When maximized only the target gains focus; otherwise every cell across all pages is set,
     * focusing the target and unfocusing the rest.
     */
    protected void setCellSelected(CellWindow cellWindow) {
        if (mParent.getPageHandle().isMaximized()) {
            cellWindow.setFocusCell();
        } else {
            int cellNum = getRealPageCellNumber();
            for (int i = 0; i < cellNum; i++) {
                CellWindow window = mCellWindow.get(i);
                if (window == null) continue;
                if (window == cellWindow) {
                    window.setFocusCell();
                } else {
                    window.lostFocusCell();
                }
            }
        }
    }

    public void setCellWindowBorderColor(int color) {
        if (mCellWindowBorder != null) {
            mCellWindowBorder.setColorID(color);
        }
    }

    public void setCellWindowBorderWidth(int width) {
        if (mCellWindowBorder != null) {
            mCellWindowBorder.setWidth(width);
        }
    }

    public void setCoordinateData(CellWindow window, CoordinateData data) {
        if (window != null) {
            window.setCoordinateData(data);
        }
    }

    /**
     * Reuses the window's own params object when there is one. Width and height come from the rect
     * minus its origin, with the same -250 right and bottom margins as getRelativeParam. The play
     * window is then told the new size. window must not be null.
     */
    private void setRelativeParam(CellWindow window, Rect rect) {
        FrameLayout.LayoutParams relativeParam = (FrameLayout.LayoutParams) window.getLayoutParams();
        if (relativeParam == null) {
            relativeParam = new FrameLayout.LayoutParams(0, 0);
        }
        relativeParam.leftMargin = rect.left;
        relativeParam.topMargin = rect.top;
        relativeParam.rightMargin = -250;
        relativeParam.bottomMargin = -250;

        relativeParam.width = rect.right - relativeParam.leftMargin;
        relativeParam.height = rect.bottom - relativeParam.topMargin;

        window.setLayoutParams(relativeParam);
        CellPlayWindow playwindow = window.getCellPlayWin();
        if (playwindow != null)
            playwindow.restOpenImageView(relativeParam.width, relativeParam.height);

    }

    private void setRelativeParamAnim(CellWindow window, Rect rect) {
        FrameLayout.LayoutParams relativeParam = (FrameLayout.LayoutParams) window.getLayoutParams();
        if (relativeParam == null) {
            relativeParam = new FrameLayout.LayoutParams(0, 0);
        }
        final int oldWidth = relativeParam.width;
        final int oldHeight = relativeParam.height;

        final int oldleftMargin = relativeParam.leftMargin;
        final int oldtopMargin = relativeParam.topMargin;
        final int oldrightMargin = relativeParam.rightMargin;
        final int oldbottomMargin = relativeParam.bottomMargin;

        final int deltaleftMargin = rect.left - oldleftMargin;
        final int deltatopMargin = rect.top - oldtopMargin;

        final int deltawidth = rect.right - rect.left - oldWidth;
        final int deltaheight = rect.bottom - rect.top - oldHeight;
        final int deltabottomMargin = -250 - oldbottomMargin;
        final int deltarightMargin = -250 - oldrightMargin;
        final FrameLayout.LayoutParams relativeParam2 = relativeParam;
        final ValueAnimator animator = ValueAnimator.ofInt(0, 100).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                relativeParam2.width = (int) (oldWidth + deltawidth * percent);
                relativeParam2.height = (int) (oldHeight + deltaheight * percent);
                relativeParam2.leftMargin = (int) (oldleftMargin + deltaleftMargin * percent);
                relativeParam2.topMargin = (int) (oldtopMargin + deltatopMargin * percent);
                relativeParam2.rightMargin = (int) (oldrightMargin + deltarightMargin * percent);
                relativeParam2.bottomMargin = (int) (oldbottomMargin + deltabottomMargin * percent);

                window.setLayoutParams(relativeParam2);

            }
        });
        animator.start();

        CellPlayWindow playwindow = window.getCellPlayWin();
        if (playwindow != null)
            playwindow.restOpenImageView(relativeParam.width, relativeParam.height);

    }

    /**
     * Only in grid mode; uses the parent's current width and height, not the measured ones.
     */
    private void setSplitModeInside() {
        if (!mParent.getPageHandle().isMaximized()) {
            layoutScreenByDefault(mParent.getWidth(), mParent.getHeight());
        }
    }

    /**
     * Detaches the first min(pool size, map size) pooled instances, then attaches each cell of the
     * parent's current page. Each attached cell gets its display index and the slot at key modulo
     * cells per page. Example: page 1 with 4 per page covers keys 4 to 7 in slots 0 to 3.
     */
    private void updateCellWindows(HashMap<Integer, CellWindow> newWins) {
        final int width = mParent.getMeasuredWidth();
        final int height = mParent.getMeasuredHeight();
        Rect rect = new Rect(0, 0, width, height);

        for (int i = 0; i < Math.min(mCellWindowPool.size(), newWins.size()); i++) {
            if (mCellWindowPool.get(i).getParent() != null) {
                removeView(mCellWindowPool.get(i));
            }
        }
        int pageStart = mParent.getCurrentPage() * mParent.getPageCellNumber();
        int pageEnd = (mParent.getCurrentPage() + 1) * mParent.getPageCellNumber();
        for (int i = pageStart; i < pageEnd; i++) {
            CellWindow newWIn = newWins.get(i);
            if (newWIn == null)
                continue;
            // A key with no swap entry shows its own key as its index.
            Integer showIndex = mPositionIndexMap.get(i);
            if (showIndex == null) {
                showIndex = i;
            }
            newWIn.getCellPlayWin().getLCPlayWindow().setIndex(showIndex);
            newWIn.setLayoutParams(getRelativeParam(mPosition.getRect(i % mParent.getPageCellNumber(), rect)));
            newWIn.showCellWindow();
            if (newWIn.getParent() == null)
                addView(newWIn);
        }

    }

    /**
     * Message id for the delayed single click on the selected cell.
     */
    private static final int clickMSG_ID = 5;
    /**
     * Milliseconds before a queued click is first checked.
     */
    private static final int click_DelayTime = 400;
    /**
     * Raw screen coordinates of the last single-pointer down, compared against in isMoving.
     */
    float mDownX;
    float mDownY;

    /**
     * When the page handle disables touch, default dispatch runs. With one pointer, a down runs
     * selection, a move past the threshold cancels a queued click, and up or cancel marks the
     * finger lifted. The event handler may then consume the event. A second pointer cancels any
     * queued click. Otherwise children get the event and true is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mParent != null && mParent.getPageHandle() != null && !mParent.getPageHandle().isTouchEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getPointerCount() == 1) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                bClickUp = false;
                dealSelectedEvent(ev);

            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (isMoving(ev)) {
                    if (mClickHandler.hasMessages(clickMSG_ID)) {
                        mClickHandler.removeMessages(clickMSG_ID);
                    }
                }

            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                bClickUp = true;

            }
            if (mParent.getEventHandle().dispatchTouchEvent(ev)) {
                return true;
            }
        } else {
            cancelNotifyClick();
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @SuppressLint("HandlerLeak")
    final Handler mClickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == clickMSG_ID) {
                if (bClickUp) {
                    onWindowUserClick((CellWindow) msg.obj, msg.arg1);
                } else {
                    Message newMSG = new Message();
                    newMSG.what = clickMSG_ID;
                    newMSG.obj = msg.obj;
                    newMSG.arg1 = msg.arg1;
                    mClickHandler.sendMessageDelayed(newMSG, 100);
                }
            }
        }
    };
    /**
     * Set on up or cancel and cleared on down; read by mClickHandler.
     */
    boolean bClickUp = false;

    public void cancelNotifyClick() {
        if (mClickHandler.hasMessages(clickMSG_ID)) {
            mClickHandler.removeMessages(clickMSG_ID);
        }

    }

    /**
     * Lays cells out for the given size and then refreshes every pooled instance.
     */
    public void doForceLayout(int width, int height) {
        resetCellLayout(width, height);
        refreshAllCellWindow();

    }

    /**
     * End is exclusive. An instance shared by several keys ends up with the position of the
     * highest key in the range.
     */
    public void doResetCellPosition(int start, int end) {
        for (int i = start; i < end; i++) {
            CellWindow w = mCellWindow.get(i);
            if (w == null) continue;

            w.setPosition(i);
        }
    }

    /**
     * Lays out now and also posts message 2 carrying the size in Intent extras, so needLayout and
     * the border run again after the current pass with the same size.
     */
    public void forceLayout(int width, int height) {
        doForceLayout(width, height);
        Message msg = new Message();
        msg.what = 2;
        Intent intent = new Intent();
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int width = mParent.getWidth();
            int height = mParent.getHeight();
            if (msg.what == 0) {
                width = mParent.getMeasuredWidth();
                height = mParent.getMeasuredHeight();
                needLayout(width, height);
            } else if (msg.what == 1) {
                width = mParent.getMeasuredWidth();
                height = mParent.getMeasuredHeight();
                doForceLayout(width, height);
            } else if (msg.what == 2) {
                Intent intent = (Intent) msg.obj;
                width = intent.getIntExtra("width", 0);
                height = intent.getIntExtra("height", 0);
                needLayout(width, height);
            }
            layoutCellBorderWindow(width, height);

        }
    };

    /**
     * Sets bounds directly on each visible CellWindow child from getCellRect, bypassing layout
     * params; other children such as the border keep their bounds.
     */
    public void layoutAllCell(int width, int height) {
        int N = getChildCount();
        for (int i = 0; i < N; i++) {
            View view = getChildAt(i);

            if (view.getVisibility() == GONE)
                continue;

            if (view instanceof CellWindow) {
                CellWindow window = (CellWindow) view;
                Rect rect = getCellRect(window, width, height);
                view.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    /**
     * Places the border on the rect of the selected position and hides it when maximized. It is
     * brought to the front so the cells never cover it. Does nothing before initPageWindow creates
     * the border.
     */
    public void layoutCellBorderWindow(int width, int height) {
        if (mCellWindowBorder == null) {
            return;
        }

        final Rect rect = new Rect(0, 0, width, height);
        final int index = getSelectedWindowIndex();
        int cellPosition = mParent.getPageHandle().getPositionByIndex(index);
        Rect item = mPosition.getRect(cellPosition, rect);

        FrameLayout.LayoutParams layoutParams = getRelativeParam(item);
        mCellWindowBorder.setLayoutParams(layoutParams);
        boolean hide = mParent.getPageHandle().isMaximized();
        mCellWindowBorder.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        mCellWindowBorder.bringToFront();
    }

    /**
     * Converts the page handle index to a position and selects that cell; when maximized it is
     * first brought forward and maximized. Does nothing if no cell has that position.
     */
    protected void notifyPageChange(int newIndex) {
        int selectedIndex = mParent.getPageHandle().getPositionByIndex(newIndex);
        CellWindow cellWindow = (CellWindow) getWindowByPosition(selectedIndex);
        if (cellWindow == null) {
            return;
        }
        if (mParent.getPageHandle().isMaximized()) {
            cellWindow.bringToFront();
            doMaxCellWindow(cellWindow);
        }
        setCellSelected(cellWindow);
    }

    /**
     * Records the clicked cell's position as the selection in the page handle and focuses it. It
     * passes the index argument unchanged and the position to onCellLayout, then moves the border.
     */
    protected void onWindowUserClick(CellWindow window, int index) {
        final int position = window.getPosition();
        final int selectedPos = mParent.getPageHandle().getIndexByPosition(position);
        mParent.getPageHandle().setSelectedIndex(selectedPos);
        setCellSelected(window);
        mParent.getEventHandle().onCellLayout(index, position);
        layoutCellBorderWindow(mParent.getMeasuredWidth(), mParent.getMeasuredHeight());
    }

    /**
     * Refreshes every pooled instance, then raises the border so the refreshed cells do not cover
     * it.
     */
    protected void refreshAllCellWindow() {
        for (int i = 0; i < mCellWindowPool.size(); i++) {
            if (mCellWindowPool.get(i) != null) {
                mCellWindowPool.get(i).refreshCellWindow();
            }
        }

        if (mCellWindowBorder != null) {//make border top
            mCellWindowBorder.bringToFront();
        }
    }

    /**
     * Brings the cell to the front, maximizes it and recomputes the border and custom view sizes.
     */
    protected void maxCellWin(CellWindow cellWindow) {
        bringChildToFront(cellWindow);
        doMaxCellWindow(cellWindow);
        Logger2.debug(TAG, "VideoWindow max cell win");
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * The page handle swaps first, then the cell at the target position is found. Map entries,
     * display indexes and stored positions are exchanged, and a relayout is posted. Example:
     * oldwindow at 2, index 5 with no prior display entries gives map 5 to oldwindow and 2 to the
     * other cell, and display index 2 at key 5 and 5 at key 2. Some cell must hold position index.
     */
    protected void swapWindowPosition(int index, CellWindow oldwindow) {
        mParent.getPageHandle().swapPosition(oldwindow.getPosition(), index);
        CellWindow newwindow = (CellWindow) getWindowByPosition(index);
        int oldindex = oldwindow.getPosition();
        int newindex = newwindow.getPosition();
        mCellWindow.put(newindex, oldwindow);
        mCellWindow.put(oldindex, newwindow);

        // Display index currently shown at each key, defaulting to the key itself.
        int oldShow = mPositionIndexMap.containsKey(oldindex) ? mPositionIndexMap.get(oldindex) : oldindex;
        int newShow = mPositionIndexMap.containsKey(newindex) ? mPositionIndexMap.get(newindex) : newindex;
        mPositionIndexMap.put(newindex, oldShow);
        mPositionIndexMap.put(oldindex, newShow);

        oldwindow.setPosition(newindex);
        newwindow.setPosition(oldindex);

        // Message 0 runs needLayout after this call so both cells move to their new slots.
        handler.sendEmptyMessage(0);

    }

    /**
     * Swaps the selected window with the first visible cell, across all pages, that the policy
     * allows. It returns that cell's page handle index, or -1 when none qualifies.
     */
    public int trySwapWindow(CellWindow selectedwindow) {
        HashMap<Integer, CellWindow> cellWin = getCellWin();
        int N = getRealPageCellNumber();
        for (int i = 0; i < N; i++) {
            CellWindow c = cellWin.get(i);
            if (c != null && c != selectedwindow && c.getVisibility() == VISIBLE
                    && mParent.getPolicy().canSwap(c, selectedwindow)) {
                // Read before the swap, which changes the cell's position.
                int index = mParent.getPageHandle().getIndexByPosition(c.getPosition());
                swapWindowPosition(c.getPosition(), selectedwindow);
                return index;
            }
        }
        return -1;
    }

    /**
     * Focuses the target and unfocuses every other cell across all pages, except currentwindow,
     * whose focus state is left as it is.
     */
    public void showMovingFocus(CellWindow currentwindow, CellWindow fouscedwindow) {
        int N = getRealPageCellNumber();
        for (int i = 0; i < N; i++) {
            CellWindow cell = mCellWindow.get(i);
            if (cell == null)
                continue;
            if (cell == fouscedwindow)
                cell.setFocusCell();
            else if (cell != currentwindow)
                cell.lostFocusCell();
        }
    }

    /**
     * Gives the cell the layout of slot 1 at the parent's current size.
     */
    protected void setWindowRelative(CellWindow cellWindow) {
        Rect rect = new Rect(0, 0, mParent.getWidth(), mParent.getHeight());
        cellWindow.setLayoutParams(getRelativeParam(mPosition.getRect(1, rect)));
    }

    long mLastDownTime = 0;

    /**
     * True once the squared raw distance from the down point exceeds 100, that is more than 10 px;
     * dx 6 and dy 8 gives exactly 100 and still counts as not moving.
     */
    boolean isMoving(MotionEvent event) {
        float dx = event.getRawX() - mDownX;
        float dy = event.getRawY() - mDownY;

        return dx * dx + dy * dy > 100;
    }

    /**
     * True when any cell across all pages stores the given position.
     */
    public boolean isPositionExist(final int position) {
        int N = mParent.getPageHandle().getPageCellNumber() * mParent.getPageHandle().getPageCount();
        for (int i = 0; i < N; i++) {
            final CellWindow cellWindow = mCellWindow.get(i);
            if (cellWindow == null) continue;
            if (cellWindow.getPosition() == position)
                return true;
        }
        return false;
    }

}
