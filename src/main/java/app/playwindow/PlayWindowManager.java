/*
 * Keeps the state of a paged grid of video play windows and starts, pauses, stops and seeks their
 * streams. Each logical cell index maps to a CellState with its bound window, play parameters and
 * a separate display position, and each PageGroup lists the logical indices shown together.
 * setSplit must run first: it sets the cells per page and builds the pages, and paging divides by
 * that count. bindCell attaches windows and appends a spare page when the last one fills, and
 * refreshPages trims trailing idle pages, saving moved display positions in indexRemap. Selection,
 * paging and maximizing update currentPosition and currentPage and report to the
 * WindowChangeListener; switchPage and onSplitChanged take page numbers and stop or start the
 * streams leaving or entering view, choosing calls by the camera kind named in each cell's JSON
 * parameters.
 */
package app.playwindow;

import android.text.TextUtils;
import android.util.Log;

import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.WindowChangeListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.WindowDetachHelper;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.lechange.opensdk.LCOpenSDK_EventListener;
import com.lechange.opensdk.LCOpenSDK_PlayWindow;
import com.brirafen.couriers.utils.LogUtils3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 播放窗口管理器类
 */
public class PlayWindowManager
{

    private int focusIndex = -1;

    /**
     * 记录当前逻辑窗口对应的窗口视图
     */
    private Map<Integer, CellState> cells = new ConcurrentHashMap();
    /**
     * Holds display positions of cells that refreshPages removed while their position differed
     * from their logical index; setSplit and the page-growing code in bindCell restore them when
     * that index is recreated, so a swap survives a page being dropped and added again. Example:
     * cell 5 shown at position 2 is dropped, giving the entry 5→2.
     */
    private Map<Integer, Integer> indexRemap = new HashMap();

    /**
     * 切屏相关
     */
    private List<PageGroup> pages = new LinkedList();

    /**
     * Holds a logical index (a key of cells), not a display position; currentWindowIndex converts
     * it.
     */
    private int currentPosition = 0;
    /**
     * 单窗口显示时的窗口序号
     */
    private int pendingIndex = 0;

    /**
     * 是否单窗口显示
     */
    private boolean singleScreen = false;
    private boolean autoStart = false;

    /**
     * 禁锁窗口操作
     */
    private boolean locked = false;
    /**
     * 窗口切屏切换开关
     */
    private boolean flipEnabled = true;
    /**
     * True between an accepted gesture start and its end; onGestureStart accepts only while it is
     * false, so a second start before an end is refused.
     */
    private boolean gestureActive = false;

    /**
     * When false, nextPage and prevPage do nothing.
     */
    private boolean navEnabled = true;
    private boolean autoRecover = false;

    /**
     * Manager-wide switch read by setCellAutoRecover: a cell's autoRecover can only become true
     * while this is true.
     */
    private boolean resumable = false;
    private boolean stopped = false;
    /**
     * Cells per page, set by setSplit and 0 until then; jumpToWindow, setPage and setSplit divide
     * by it.
     */
    private int columnCount = 0;

    /**
     * 保存上一次的分屏数
     */
    private int previousColumnCount = 0;
    /**
     * Page before the last page change; notifyPageChange reports it.
     */
    private int previousPage = 0;
    /**
     * Grid page number; in single-window mode setPage sets it to the shown display position
     * divided by columnCount, while getCurrentPage returns the display position itself.
     */
    private int currentPage = 0;
    /**
     * Number of page groups; setSplit, bindCell and refreshPages keep each group's pageIndex equal
     * to its place in pages, which bindCell relies on when it reads pages.get(pageCount - 1).
     */
    private int pageCount = 1;

    /**
     * 当前窗口数
     */
    private int totalWindows = 0;

    /**
     * 增加的最大窗口数
     */
    private int maxWindows = 16;

    /**
     * When true, getPageCount also counts a trailing page with no bound window.
     */
    private boolean disablePaging = false;

    private boolean autoResize = true;

    public boolean isAutoResize()
    {
        return autoResize;
    }

    public void setAutoResize(boolean autoResize)
    {
        this.autoResize = autoResize;
    }
    /**
     * 回调
     */
    private WindowChangeListener callback;

    /**
     * Read by stopWindow: when true, non-RTSP streams stop with stopPlay(true) instead of
     * stopPlay().
     */
    private boolean forceStop = false;

    /**
     * Begin and end time of the record file last started by playPlayback, keyed by the index
     * indexOfWindow found; seekPlayback tests targets against it.
     */
    private Map<Integer, TimeRange> timeRanges = new HashMap<>();

    /**
     * Filled on first use by getWindowInfo.
     */
    private Map<Integer, WindowChannelInfo> windowInfos = new HashMap<>();
    private Map<Integer, Boolean> smoothEnabled = new HashMap<>();
    private Map<Integer, Boolean> sharpenEnabled = new HashMap<>();

    /**
     * 构造方法
     */
    public PlayWindowManager()
    {
        initialize(true);
    }

    /**
     * 设置当前窗口
     */
    public boolean setCurrentPosition(int position)
    {
        // The listener, if set, receives the new and the old logical index; the result is always
        // true.
        int oldPosition = currentPosition;
        currentPosition = position;
        if (callback != null)
        {
            callback.onSelectedWindowChange(position, oldPosition);
        }
        return true;
    }


    /**
     * 获取当前播放窗口位置
     */
    public int getCurrentPosition()
    {
        return currentPosition;
    }

    /**
     * 获取页数量（单窗口显示时为窗口数量）
     */
    public int getPageCount()
    {

        // A trailing page whose cells are all idle is the spare page bindCell appends, and unless
        // disablePaging is set it is left out; in single-window mode the count is in windows.
        // Example with columnCount 4 and pageCount 3: an idle last page gives 2 pages, or 8
        // windows in single mode; otherwise 3 pages, or totalWindows (12) in single mode.
        PageGroup group = getPage(pageCount - 1);
        int pages;
        if (singleScreen)
        {
            if (disablePaging || group == null || !group.isPageIdle())
            {
                pages = totalWindows;
            }
            else
            {
                pages = Math.max(pageCount - 1, 1) * getColumnCount();
            }
        }
        else
        {
            if (disablePaging || group == null || !group.isPageIdle())
            {
                pages = pageCount;
            }
            else
            {
                pages = Math.max(pageCount - 1, 1);
            }
        }
        return pages;
    }

    /**
     * 获取当前画面数
     */
    public int getDisplayCount()
    {
        // A maximized window shows alone, whatever the split.
        if (singleScreen)
        {
            return 1;
        }
        return getColumnCount();
    }

    /**
     * 获取总窗口
     */
    public int getTotalWindows()
    {
        return totalWindows;
    }

    /**
     * 获取列数
     */
    public int getColumnCount()
    {
        return columnCount;
    }


    /**
     * 判断窗口是否为单通道窗口
     */
    public boolean isSingleScreen()
    {
        return singleScreen;
    }

    public boolean isAutoRecover()
    {
        return autoRecover;
    }

    /**
     * 当前窗口的显示位置
     */
    private int currentWindowIndex()
    {
        // getCellPosition gives 0 when the cell is missing, as before the first setSplit.
        return getCellPosition(getCurrentPosition());
    }


    public boolean playIndex(int position)
    {
        // All three entry points take a display position and toggle between the maximized view and
        // the grid.
        return togglePlay(position);
    }

    public boolean playPosition(int position)
    {
        return togglePlay(position);
    }

    public boolean playIndexUnused(int position)
    {
        return togglePlay(position);
    }

    public boolean onGestureStart(int logicIndex, float x, float y)
    {
        // The listener gets the first say and a true result means it consumed the gesture;
        // callback is used without a null check, so it must be set before gestures arrive. It
        // receives the logical index behind the touched position.
        if (callback.onGestureStart(getIndexAt(logicIndex), x, y))
        {
            return false;
        }
        else if (isLocked())
        {
            return false;
        }
        else
        {

            // A start is taken only while flipping is enabled and no gesture is under way; it
            // selects the touched window and returns true.
            if (flipEnabled && !gestureActive)
            {
                gestureActive = true;
                setCurrentPosition(getIndexAt(logicIndex));
                return true;
            }
        }
        return false;
    }


    public boolean onGestureScroll(int indexAt, float _x, float _y)
    {
        // Returns false when the listener consumed the scroll and true otherwise; lock and flip
        // flags are not consulted here.
        if (callback.onGestureScroll(getIndexAt(indexAt), _x, _y))
        {
            return false;
        }

        return true;
    }

    public boolean onGestureEnd(int logicIndex, float x, float y)
    {
        // The listener is again consulted first and must be set.
        if (callback.onGestureEnd(getIndexAt(logicIndex), x, y))
        {
            return false;
        }
        else if (isLocked())
        {
            return false;
        }
        else
        {
            // Ends the gesture accepted by onGestureStart; true only when one was active and
            // flipping is enabled.
            if (flipEnabled && gestureActive)
            {
                gestureActive = false;
                return true;
            }
        }
        return false;
    }

    /**
     * 禁锁窗口事件
     */
    public boolean isLocked()
    {
        return this.locked;
    }


    /**
     * 设置禁锁窗口事件
     */
    public boolean setLocked(boolean locked)
    {
        this.locked = locked;
        return true;
    }

    /**
     * 在单窗口显示与多窗口显示之间切换
     */
    private boolean togglePlay(int position)
    {
        int oldPage = 0;
        if (isLocked())
        {
            return false;
        }
        else
        {
            oldPage = currentPage;
            // position is a display position; one held by no cell makes the toggle fail without
            // changing mode.
            CellState cell = findCellByPosition(position);
            if (cell == null)
            {
                return false;
            }

            // The touched window is selected before the mode flips, so the page reported next is
            // computed from it.
            setCurrentPosition(cell.index);
            // Leaving single mode: singleScreen is cleared before onPageChange, so getCurrentPage
            // gives the grid page; type 2 marks a restore, which switchPage ignores. callback must
            // be set here too.
            if (singleScreen)
            {
                singleScreen = false;
                callback.onPageChange(getCurrentPage(), oldPage, currentPosition, 2);
                return callback.onResumeWindow(position);
            }
            else
            {
                // Entering single mode: pendingIndex keeps the maximized logical index and type 1
                // marks a maximize; with singleScreen already true, getCurrentPage gives the
                // window's display position.
                pendingIndex = cell.index;
                singleScreen = true;
                callback.onPageChange(getCurrentPage(), oldPage, currentPosition, 1);
                return callback.onMaximizeWindow(position);
            }
        }
    }

    /**
     * 交换两个显示位置对应的窗口
     */
    public boolean swapCells(int direction, int targetIndex)
    {
        // Both arguments are display positions. Only the position fields are exchanged, so
        // windows, logical indices and the page lists of logical indices stay put; cells at
        // positions 1 and 5 end at 5 and 1. Either position lacking a cell fails with no change.
        CellState cell = findCellByPosition(direction);
        int tmp = 0;
        CellState oCell = findCellByPosition(targetIndex);
        if (cell != null && oCell != null)
        {
            tmp = cell.position;
            cell.position = oCell.position;
            oCell.position = tmp;
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * 通知分屏变化
     */
    public boolean notifyPageChange(int direction)
    {
        if (callback != null)
        {
            // The argument is not used; the listener gets the current and previous column count
            // and page recorded by setSplit and setPage.
            callback.onSplitChange(getColumnCount(), getCurrentPage(), previousColumnCount, previousPage);
        }

        return true;
    }


    public void setCallback(WindowChangeListener callback)
    {
        this.callback = callback;
    }

    public WindowChangeListener getCallback()
    {
        return callback;
    }

    /**
     * 单窗口显示时返回显示的窗口序号，否则返回 -1
     */
    public int getPendingIndex()
    {
        return singleScreen ? pendingIndex : -1;
    }

    /**
     * 获取窗口关联播放信息
     */
    public String getBrotherJson(int windIndex)
    {
        CellState cell = getCell(windIndex);
        // A missing cell gives an empty string, but a cell whose brother JSON was never set gives
        // null.
        String brotherJson = "";
        if (cell == null)
        {
            return brotherJson;
        }
        return cell.brotherJson;
    }

    /**
     * 获取窗口播放信息
     */
    public String getCellJson(int windIndex)
    {
        CellState cell = getCell(windIndex);
        // A cell never bound gives null, since playParams has no default; callers test the result
        // with TextUtils.isEmpty, which treats null as empty.
        String brotherJson = "";
        if (cell == null)
        {
            return brotherJson;
        }
        return cell.playParams;
    }

    public void setResumable(boolean resumable)
    {
        this.resumable = resumable;
    }

    /**
     * 设置窗口关联播放信息
     */
    public void setBrotherJson(int windIndex, String brotherJson)
    {
        CellState cell = getCell(windIndex);
        if (cell != null)
        {
            cell.brotherJson = brotherJson;
        }
    }

    public void setFocusIndex(int index)
    {
        focusIndex = index;
    }

    public boolean setAutoRecover(boolean autoRecover)
    {
        this.autoRecover = autoRecover;
        return true;
    }

    public void setCellAutoRecover(int idx, boolean isRegistedAutoRecover)
    {
        CellState cell = getCell(idx);
        if (cell != null)
        {
            // The cell recovers automatically only while the manager-wide resumable switch is also
            // on; switchPage and onSplitChanged skip replaying live cells whose autoRecover is
            // true.
            cell.autoRecover = isRegistedAutoRecover && resumable;
        }

    }

    public void setForceStop(boolean foreStop)
    {
        forceStop = foreStop;
    }

    public boolean isForceStop()
    {
        return forceStop;
    }

    public boolean isCellResumable(int idx)
    {
        CellState cell = getCell(idx);
        // A logical index with no cell counts as resumable.
        return cell != null ? cell.resumable : true;
    }

    public void setCellResumable(int pos, boolean isRegistedResumable)
    {
        CellState cell = getCell(pos);
        if (cell != null)
        {
            cell.resumable = isRegistedResumable;
        }

    }

    public void setCellStreamPlayed(int pos, boolean streamPlayed)
    {
        CellState cell = getCell(pos);
        if (cell != null)
        {
            // playFromJson's plain-JSON path plays only while this is false; onStatusChanged
            // clears it when a stream ends or fails.
            cell.streamPlayed = streamPlayed;
        }
    }

    public void setDisablePaging(boolean disablePaging)
    {
        this.disablePaging = disablePaging;
    }

    public boolean isDisablePaging()
    {
        return disablePaging;
    }


    public boolean canSwitchTo(int logicIndex)
    {
        return true;
    }

    public boolean setFlipEnabled(boolean flag)
    {
        this.flipEnabled = flag;
        return true;
    }


    /**
     * 按播放信息播放指定窗口的视频流
     */
    public void playFromJson(LCOpenSDK_PlayWindow wnd, String param)
    {
        // The parameter text picks the player: LCRTCamera is parsed as a live camera and played
        // over RTSP, LCPBCamera as recorded playback through playPlayback, and anything else goes
        // to the window as JSON; a string holding both camera names takes the live path.
        if (wnd == null)
        {
            return;
        }
        else if (TextUtils.isEmpty(param) || !param.contains("LCRTCamera"))
        {

            if (!TextUtils.isEmpty(param) && param.contains("LCPBCamera"))
            {
                LCPBCamera mCamera = new Gson().fromJson(param, LCPBCamera.class);
                if (mCamera != null)
                {
                    playPlayback(wnd, mCamera);
                }

            }
            else
            {
                // wnd.getIndex() must be a key of cells for this lookup; JSON is not played while
                // the cell already has a played stream, nor for an empty string or the JSON null
                // literal.
                if (this.cells.get(wnd.getIndex()).streamPlayed == false && !TextUtils.isEmpty(param) && !JsonNull.INSTANCE.toString().equals(param))
                {
                    wnd.playWithJsonString(param);
                }
            }
        }
        else
        {
            LCRTCamera mCamera = new Gson().fromJson(param, LCRTCamera.class);
            if (mCamera != null)
            {
                wnd.playRtspReal(
                        mCamera.getCameraParam().getToken(),
                        mCamera.getCameraParam().getDeviceID(),
                        mCamera.getCameraParam().getEncryptKey(),
                        mCamera.getCameraParam().getChannelID(),
                        mCamera.getCameraParam().getBateMode(), false, false);

            }
        }
    }

    public void changePlayParams(int index, String params)
    {
        // An unknown logical index does nothing; the cell's stored playParams are left as they
        // were, so later stop and replay calls read the old string.
        LCOpenSDK_PlayWindow wnd = getWindow(index);
        if (wnd != null)
        {
            wnd.changePlayParams(params);
        }
    }

    /**
     * 将播放窗口绑定到逻辑位置，必要时增加一页
     */
    public boolean bindCell(int logicIndex, LCOpenSDK_PlayWindow targetWindow, String param, boolean isAutoPlay)
    {
        /**
         * 如果该位置之前已经创建播放 则释放
         */
        if (this.cells.containsKey(logicIndex) && !this.cells.get(logicIndex).idle)
        {
            // Rebinding an occupied cell first stops and detaches its old window through
            // releaseWindow, which also marks the cell idle.
            releaseWindow(logicIndex);
        }

        // The cell must already exist, made by setSplit or a page added below; get returns null
        // otherwise.
        CellState cell = this.cells.get(logicIndex);
        cell.window = targetWindow;
        cell.playParams = param;
        cell.idle = false;
        cell.gestureActive = isAutoPlay;
        // Each binding gets its own listener instance holding this manager.
        cell.listener = new PlayWindowListener(this);
        targetWindow.setWindowListener(cell.listener);

        // A spare page is added only when every cell of the last page is bound and the limit
        // allows (maxWindows 0 means none); pages.get also needs setSplit to have built a page.
        // Example: columnCount 4 and one full page give pageCount 2, totalWindows 8 and idle cells
        // 4..7.
        if (pages.get(pageCount - 1).isPageFree() && (totalWindows < maxWindows || maxWindows == 0))
        {
            pageCount++;
            totalWindows += columnCount;
            // 增加最后一页
            PageGroup group = new PageGroup();
            group.pageIndex = pages.size();
            pages.add(group);
            int startIndex = 0;
            startIndex = (pageCount - 1) * columnCount;
            if (columnCount > 0)
            {
                for (int i = 0; i < columnCount; i++)
                {
                    CellState cellNew = new CellState();
                    cellNew.index = startIndex + i;
                    cellNew.window = null;
                    cellNew.idle = true;
                    // A position saved by refreshPages when this index was dropped is restored,
                    // keeping an earlier swap.
                    if (indexRemap.get(startIndex + i) != null)
                    {
                        cellNew.position = indexRemap.get(startIndex + i);
                        indexRemap.remove(startIndex + i);
                    }
                    else
                    {
                        cellNew.position = startIndex + i;
                    }

                    this.cells.put(startIndex + i, cellNew);
                    group.cells.add(startIndex + i);
                }
            }
        }
        return true;
    }

    public boolean setCellLocked(int logicIndex, boolean locked)
    {
        CellState cell = getCell(logicIndex);
        if (cell != null)
        {
            cell.locked = locked;
            return true;
        }
        return false;
    }

    /**
     * bindCellAndReset前提是该位置已经被创建
     */
    public void bindCellAndReset(int logicIndex, LCOpenSDK_PlayWindow targetWindow, String param, boolean isAutoPlay)
    {
        if (!cells.containsKey(logicIndex))
        {
            LogUtils3.e("PlayWindowManager", "!mCellWinMap.containsKey( " + logicIndex + " )");
            return;
        }
        // Unlike releaseWindow, the cell stays non-idle while its old window stops, and
        // refreshPages runs before the new window is attached.
        if (cells.get(logicIndex).window != null)
        {
            cells.get(logicIndex).idle = false;
            cells.get(logicIndex).listener = null;
            stopWindow(logicIndex, cells.get(logicIndex).window);
            cells.get(logicIndex).window.setWindowListener(null);
            cells.get(logicIndex).window = null;
            refreshPages(false, false);
        }
        CellState cell = this.cells.get(logicIndex);
        cell.window = targetWindow;
        cell.playParams = param;
        cell.idle = false;
        cell.gestureActive = isAutoPlay;
        cell.listener = new PlayWindowListener(this);
        targetWindow.setWindowListener(cell.listener);

        // Same spare-page growth as in bindCell, with the same preconditions.
        if (pages.get(pageCount - 1).isPageFree() && (totalWindows < maxWindows || maxWindows == 0))
        {
            pageCount++;
            totalWindows += columnCount;
            // 增加最后一页
            PageGroup group = new PageGroup();
            group.pageIndex = pages.size();
            pages.add(group);
            int startIndex = 0;
            startIndex = (pageCount - 1) * columnCount;
            if (columnCount > 0)
            {
                for (int i = 0; i < columnCount; i++)
                {
                    CellState cellNew = new CellState();
                    cellNew.index = startIndex + i;
                    cellNew.window = null;
                    cellNew.idle = true;
                    if (indexRemap.get(startIndex + i) != null)
                    {
                        cellNew.position = indexRemap.get(startIndex + i);
                        indexRemap.remove(startIndex + i);
                    }
                    else
                    {
                        cellNew.position = startIndex + i;
                    }

                    this.cells.put(startIndex + i, cellNew);
                    group.cells.add(startIndex + i);
                }
            }
        }
    }


    /**
     * 根据逻辑位置获取显示位置
     */
    public int getCellPosition(int logicIndex)
    {
        // Missing cells map to display position 0.
        CellState cell = getCell(logicIndex);
        if (cell != null)
        {
            return cell.position;
        }
        return 0;
    }

    public boolean setCellVisible(int index, boolean visible)
    {
        CellState cell = getCell(index);
        if (cell != null)
        {
            cell.visible = visible;
            return true;
        }
        return false;
    }


    public boolean setCellZoom(int logicIndex, boolean zoomIn)
    {
        CellState cell = getCell(logicIndex);
        if (cell != null)
        {
            cell.zoomed = zoomIn;
            // Zooming by the inverse of the current scale brings it back to 1, e.g. scale 2 gives
            // factor 0.5; this runs for both zoomIn values, so the flag itself only records the
            // request.
            if (cell.window != null)
            {
                // 还原到原始大小
                cell.window.doEZooming(1f / cell.window.getScale());
            }
            return true;
        }
        return false;
    }

    public boolean isCellZoomed(int logicIndex)
    {

        // Looks up by display position while setCellZoom takes a logical index; the two agree only
        // until swapCells moves the cell.
        CellState cell = findCellByPosition(logicIndex);
        return cell != null ? cell.zoomed : false;
    }


    public boolean isCellInUse(int indexAt)
    {
        CellState cell = getCell(indexAt);
        // A missing cell counts as not in use.
        return cell != null ? !cell.idle : false;
    }

    public String getCellTag(int index)
    {
        CellState cell = getCell(index);
        if (cell != null)
        {
            return cell.tag;
        }
        return "";
    }

    public boolean setCellTag(int index, String tag)
    {
        CellState cell = getCell(index);
        if (cell != null)
        {
            cell.tag = tag;
            return true;
        }
        return false;
    }

    /**
     * @param type 0-locked，1-flipEnabled，2-gestureActive，3-navEnabled
     */
    public int getNavState(int type)
    {
        // Encodings differ by type: for 0 the result is 1 when locked, for 1 to 3 it is 1 when the
        // flag is off; unknown types give 0.
        int flag = 0;
        switch (type)
        {
        case 0:
            flag = isLocked() ? 1 : 0;
            break;
        case 1:
            flag = !flipEnabled ? 1 : 0;
            break;
        case 2:
            flag = !gestureActive ? 1 : 0;
            break;
        case 3:
            flag = !navEnabled ? 1 : 0;
            break;
        default:
            flag = 0;
            break;
        }
        return flag;
    }


    /**
     * @param type 0-locked，1-flipEnabled，2-gestureActive，3-navEnabled
     */
    public void setNavFlag(int type, int value)
    {
        // Mirror of getNavState: type 0 locks on value 1 and types 1 to 3 enable on value 0, so a
        // value read by getNavState can be written back unchanged.
        switch (type)
        {
        case 0:
            locked = value == 1 ? true : false;
            break;
        case 1:
            flipEnabled = value == 0 ? true : false;
            break;
        case 2:
            gestureActive = value == 0 ? true : false;
            break;
        case 3:
            navEnabled = value == 0 ? true : false;
            break;
        default:
            break;
        }

    }

    public boolean isCellIdle(int index)
    {
        CellState cell = findCellByPosition(index);
        // Looked up by display position; a position without a cell counts as idle.
        return cell != null ? cell.idle : true;

    }


    public boolean isCellNavEnabled(int index)
    {
        CellState cell = getCell(index);
        return cell != null ? cell.navEnabled : false;

    }

    public boolean setCellNavEnabled(int index, boolean navEnabled)
    {
        // Looked up by logical index, unlike isCellIdle.
        CellState cell = getCell(index);
        if (cell != null)
        {
            cell.navEnabled = navEnabled;
            // Enabling also marks the cell occupied, so its page is no longer counted idle;
            // playPlayback enables the cell after starting, and seekPlayback reads the flag to
            // choose its fallback.
            if (navEnabled)
            {
                cell.idle = false;
            }
            return true;
        }
        return false;
    }


    private CellState getCell(int index)
    {
        // Keyed by logical index; a missing key is logged and gives null.
        if (!cells.containsKey(index))
        {
            LogUtils3.e("PlayWindowManager", "index= " + index + " is not exist");
            return null;
        }
        CellState cell = cells.get(index);
        return cell;

    }

    /**
     * 根据显示位置获取窗口信息
     */
    private CellState findCellByPosition(int i)
    {
        // Linear scan over all cells; returns the first cell, in the map's iteration order, whose
        // display position matches, or null.
        Iterator iterator = cells.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<Integer, CellState> entry = (Map.Entry) iterator.next();
            CellState cell = entry.getValue();
            if (cell.position == i)
            {
                return cell;
            }
        }
        return null;
    }

    public void initialize(boolean draw)
    {

    }


    /**
     * 根据显示位置获取逻辑位置
     */
    public int getIndexAt(int indexAt)
    {
        CellState cell = findCellByPosition(indexAt);
        // Positions with no cell fall back to themselves, so before any swap a display position
        // and its logical index are the same number.
        return cell != null ? cell.index : indexAt;
    }

    /**
     * A window's play status: an ended, failed or broken stream leaves the cell no longer playing.
     */
    public void onStatusChanged(int logicIndex, PlayStatusType status)
    {
        if (status == PlayStatusType.eNetworkaAbort || status == PlayStatusType.ePlayFailed
                || status == PlayStatusType.ePlayEnd || status == PlayStatusType.ePlayOver
                || status == PlayStatusType.eBadFile)
        {
            // Clearing streamPlayed lets playFromJson's plain-JSON path play this cell again.
            setCellPlaying(logicIndex, false);
            setCellStreamPlayed(logicIndex, false);
        }
    }

    /**
     * What is kept about a window's stream (camera, progress, MP4 start time), made on first use.
     */
    public WindowChannelInfo getWindowInfo(int logicIndex)
    {
        WindowChannelInfo info = windowInfos.get(logicIndex);
        if (info == null)
        {
            info = new WindowChannelInfo();
            windowInfos.put(logicIndex, info);
        }
        return info;
    }

    /**
     * Smoothing and sharpening are filters of the vendor's native renderer; the LeChange window
     * here has none, so the choice is only kept.
     */
    public void setSmoothEnabled(int logicIndex, boolean enabled)
    {
        smoothEnabled.put(logicIndex, enabled);
    }

    public void setSharpenEnabled(int logicIndex, boolean enabled)
    {
        sharpenEnabled.put(logicIndex, enabled);
    }

    /** Audio is switched off on the cell's window; switching it on needs no call here. */
    public void setAudioEnabled(int logicIndex, boolean enabled)
    {
        LCOpenSDK_PlayWindow wnd = cells.containsKey(logicIndex) ? cells.get(logicIndex).window : null;
        if (!enabled && wnd != null)
        {
            wnd.stopAudio();
        }
    }

    public boolean isCellPlaying(int index)
    {
        // Read by display position, while setCellPlaying and onStatusChanged write by logical
        // index.
        CellState cell = findCellByPosition(index);
        return cell != null ? cell.playing : false;
    }

    public void setCellPlaying(int position, boolean isStart)
    {
        CellState cell = getCell(position);
        if (cell != null)
        {
            cell.playing = isStart;
        }
    }

    public boolean isCellLocked(int position)
    {
        // Read by display position; setCellLocked writes by logical index.
        CellState cell = findCellByPosition(position);
        return cell != null ? cell.locked : false;
    }

    public boolean isCellVisible(int position)
    {
        // Read by display position; setCellVisible writes by logical index.
        CellState cell = findCellByPosition(position);
        return cell != null ? cell.visible : false;
    }

    public boolean isCellSwitched(int position)
    {
        // Read by switchPage, onSplitChanged and the play methods: a switched cell with a brother
        // stream gets switcherPlayer(false, false) after both streams start.
        CellState cell = getCell(position);
        return cell != null ? cell.switched : false;
    }


    public void toggleCellSwitched(int position)
    {
        CellState cell = getCell(position);
        if (cell != null)
        {
            cell.switched = !cell.switched;
        }
    }

    /**
     * 跳转到指定显示位置的窗口
     */
    private boolean jumpToWindow(int windowIndex, boolean needFlip)
    {
        // windowIndex is a display position; positions at or beyond totalWindows are refused.
        if (windowIndex >= totalWindows)
        {
            return false;
        }
        // These locals hide the fields of the same names and hold pages derived from display
        // positions; the fields change only in setPage. Example: columnCount 4, selected position
        // 2 and target 9 give pages 0 and 2.
        int previousPage = currentWindowIndex() / columnCount;
        int currentPage = windowIndex / columnCount;
        setCurrentPosition(getIndexAt(windowIndex));
        callback.onJumpToWindow(windowIndex);

        // setPage calls in with needFlip false and is called here with false, so the two never
        // call each other back.
        if (currentPage != previousPage && needFlip)
        {
            setPage(currentPage, false);
        }

        // In a grid of more than one cell, every other cell listed on this.currentPage, already
        // updated by setPage, is reported deselected by its display position.
        if (!isSingleScreen() && columnCount != 1)
        {
            PageGroup group = getPage(this.currentPage);
            if (group != null)
            {
                for (Integer windowsIndex : group.cells)
                {
                    CellState cellState = this.getCell(windowsIndex);
                    if (null != cellState)
                    {
                        if (cellState.position != windowIndex)
                        {
                            callback.onWindowDeselect(cellState.position);
                        }
                    }
                }
            }
        }

        return true;
    }

    private boolean hasNextPage()
    {
        // In single mode both sides count windows, since getCurrentPage then returns a display
        // position.
        return this.getPageCount() > this.getCurrentPage() + 1;
    }

    private boolean hasPrevPage()
    {
        return this.getCurrentPage() != 0;
    }

    private void setPage(int page, boolean needFlip)
    {
        if (!isSingleScreen())
        {
            // Grid mode keeps the selection's column offset on the new page: columnCount 4,
            // selected position 6 and page 0 give offset 2 and target position 2.
            int windowIndex = currentWindowIndex();
            if (windowIndex == -1)
            {
                windowIndex = 0;
            }

            int offset = windowIndex % this.columnCount;
            int targetWindowIndex = page * this.columnCount + offset;
            // The fields change before jumpToWindow, so its deselect loop walks the new page's
            // group.
            this.previousPage = this.currentPage;
            this.currentPage = page;
            if (needFlip)
            {
                jumpToWindow(targetWindowIndex, false);
            }
            // Type 0 marks a page flip, the only type switchPage acts on.
            callback.onPageChange(getCurrentPage(), this.previousPage, getIndexAt(targetWindowIndex), 0);
        }
        else
        {
            // Single mode treats page as a display position: currentPage becomes the grid page
            // holding it, pendingIndex its logical index, and the listener gets that position with
            // the previously selected one.
            int oldPosition = currentWindowIndex();
            previousPage = currentPage;
            currentPage = page / columnCount;
            if (needFlip)
            {
                jumpToWindow(page, false);
            }

            pendingIndex = getIndexAt(page);
            callback.onPageChange(page, oldPosition, getIndexAt(page), 0);
        }
    }

    public int getCurrentPage()
    {
        // In single mode each page is one window, so the selected display position is returned.
        if (singleScreen)
        {
            return currentWindowIndex();
        }

        return currentPage;
    }

    private PageGroup getPage(int  pageIndex)
    {
        // Linear search by pageIndex; null when none matches, e.g. before setSplit has built any
        // page.
        PageGroup group = null;
        for (PageGroup pg : this.pages)
        {
            if (pg.pageIndex == pageIndex)
            {
                group = pg;
                break;
            }
        }
        return group;
    }

    private void refreshPages(boolean pageEmpty, boolean prevPage)
    {
        Iterator iterator = null;
        Map.Entry<Integer, CellState> entry = null;
        // With pageEmpty set, nothing is trimmed unless every cell is idle.
        if (pageEmpty)
        {
            iterator = cells.entrySet().iterator();
            while (iterator.hasNext())
            {
                entry = (Map.Entry) iterator.next();
                CellState cell = entry.getValue();
                if (!cell.idle)
                {
                    return;
                }
            }
        }

        // Trailing pages drop while the last has no bound window and the one before is not fully
        // bound, so a full page keeps one idle page after it. Example, columnCount 4: page 0 with
        // 2 bound and idle pages 1 and 2 lose both, leaving pageCount 1; with page 0 fully bound,
        // page 1 stays.
        while (pageCount > 1)
        {
            PageGroup endPage = getPage(pageCount - 1);
            PageGroup aheadPage = getPage(pageCount - 2);
            if (endPage == null || !endPage.isPageIdle() || aheadPage == null || aheadPage.isPageFree())
            {
                break;
            }
            pageCount--;
            totalWindows = pageCount * columnCount;

            // Before a cell is removed, a position moved by swapCells is saved in indexRemap for
            // when the index is recreated.
            for (Integer i : endPage.cells)
            {
                if (cells.get(i).position != i)
                {
                    indexRemap.put(i, cells.get(i).position);
                }
                cells.remove(i);
            }

            pages.remove(endPage);
            // prevPage limits trimming to one page per call.
            if (prevPage)
            {
                return;
            }
        }

        // When the current page no longer exists, every window is stopped, with stopWindow in the
        // for's update part so it runs after the body fetches each entry, and paging restarts at
        // page 0 with a flip.
        if (currentPage >= pageCount)
        {
            for (iterator = cells.entrySet().iterator(); iterator.hasNext(); stopWindow(entry.getKey(),
                    entry.getValue().window))
            {
                entry = (Map.Entry) iterator.next();
            }
            setPage(0, true);
        }

        PageGroup endPage = getPage(pageCount - 1);
        if (!disablePaging && endPage != null && endPage.isPageIdle() && currentPage > pageCount - 1 && pageCount > 1)
        {
            for (iterator = cells.entrySet().iterator(); iterator.hasNext(); stopWindow(entry.getKey(),
                    entry.getValue().window))
            {
                entry = (Map.Entry) iterator.next();
            }
            setPage(0, true);
        }
    }


    public void nextPage()
    {
        // Locked or navigation-disabled managers ignore page commands; at either end the listener
        // gets onPageLimit, false at the last page and true at the first.
        if (!isLocked() && navEnabled)
        {
            if (!hasNextPage())
            {
                callback.onPageLimit(false);
            }
            else
            {
                setPage(getCurrentPage() + 1, true);
            }
        }
    }

    public void prevPage()
    {
        if (!isLocked() && navEnabled)
        {
            if (!hasPrevPage())
            {
                callback.onPageLimit(true);
            }
            else
            {
                // At most one trailing idle page is trimmed before stepping back, so leaving the
                // spare page can remove it.
                refreshPages(false, true);
                setPage(getCurrentPage() - 1, true);
            }
        }
    }

    /**
     * 切换分屏数，重建分页
     */
    public boolean setSplit(int maxWindows, int columnCount)
    {
        if (isLocked())
        {
            return false;
        }
        // maxWindows is kept even when the call returns false for an unchanged column count; 0
        // means no limit.
        this.maxWindows = maxWindows;
        int windowIndex = currentWindowIndex();
        // A maximized window goes back to the grid before anything else; windowIndex is a display
        // position, as togglePlay expects.
        if (isSingleScreen())
        {
            togglePlay(windowIndex);
        }
        int oldColumnCount = this.columnCount;
        if (oldColumnCount == columnCount)
        {
            return false;
        }
        previousColumnCount = oldColumnCount;
        this.columnCount = columnCount;
        // On the first split (old count 0) the page is 0; otherwise it is the page holding the
        // selected display position under the new count.
        int firstIndex = oldColumnCount == 0 ? 0 : windowIndex;
        previousPage = currentPage;
        currentPage = firstIndex / columnCount;
        // The window count is capped by maxWindows (0 means no cap) and rounded up to whole pages,
        // at least one. Example: totalWindows 9, maxWindows 16 and new count 4 give (9 + 3) / 4 =
        // 3 pages and totalWindows 12; a first setSplit(16, 4) gives one page of cells 0..3.
        int windowCount = totalWindows > this.maxWindows && this.maxWindows != 0 ? this.maxWindows : totalWindows;
        int newPageCount = (windowCount + columnCount - 1) / columnCount;
        if (newPageCount == 0)
        {
            newPageCount = 1;
        }
        pageCount = newPageCount;
        totalWindows = newPageCount * columnCount;
        pages.clear();
        // Each page lists the logical index shown at each of its display positions, so swapped
        // cells are grouped where they appear. Existing cells are kept, and missing ones are
        // created idle with any position saved in indexRemap.
        for (int i = 0; i < totalWindows; i++)
        {
            int pageIndex = i / this.columnCount;
            if (pageIndex >= pages.size())
            {
                PageGroup group = new PageGroup();
                group.pageIndex = pageIndex;
                pages.add(group);
            }
            pages.get(pageIndex).cells.add(getIndexAt(i));
            if (!cells.containsKey(i))
            {
                CellState cellNew = new CellState();
                cellNew.index = i;
                cellNew.window = null;
                cellNew.idle = true;
                if (indexRemap.get(i) != null)
                {
                    cellNew.position = indexRemap.get(i);
                    indexRemap.remove(i);
                }
                else
                {
                    cellNew.position = i;
                }
                cells.put(i, cellNew);
            }
        }
        // Trims trailing idle pages and resets to page 0 when currentPage now lies past the end.
        refreshPages(false, false);
        return true;
    }

    private void releaseWindow(int position)
    {
        // Marks the cell idle and stops and detaches its window; stopWindow still finds the cell's
        // playParams because nothing clears them. Pages are not trimmed here.
        if (cells.containsKey(position) && cells.get(position).window != null)
        {
            cells.get(position).idle = true;
            cells.get(position).listener = null;
            stopWindow(position, cells.get(position).window);
            cells.get(position).window.setWindowListener(null);
            cells.get(position).window = null;
        }
    }

    public void releaseCell(int pos)
    {
        // Unlike releaseWindow, trims trailing idle pages afterwards, which can drop the page this
        // cell was on.
        if (cells.containsKey(pos) && cells.get(pos).window != null)
        {
            cells.get(pos).idle = true;
            cells.get(pos).listener = null;
            stopWindow(pos, cells.get(pos).window);
            cells.get(pos).window.setWindowListener(null);
            cells.get(pos).window = null;
            refreshPages(false, false);
        }
    }

    public void stopWindow(int logicIndex, LCOpenSDK_PlayWindow wnd)
    {
        // Null windows are ignored, which lets stopCurrentPage pass cells that have none.
        if( wnd == null )
        {
            return;
        }

        // Detaching comes before any stop call, and both it and the type check read the cell's
        // stored parameters, not the window.
        detachWindow(logicIndex, wnd);

        // Live cameras (LCRTCamera) stop RTSP, recorded playback (LCPBCamera) stops through
        // stopPlayback, and anything else, including a cell without parameters, stops the brother
        // stream and then the main one, with forceStop choosing stopPlay(true).
        if (TextUtils.isEmpty(getCellJson(logicIndex)) || !getCellJson(logicIndex).contains("LCRTCamera"))
        {
            if (TextUtils.isEmpty(getCellJson(logicIndex)) || !getCellJson(logicIndex).contains("LCPBCamera"))
            {
                wnd.stopBrotherPlay();
                if (forceStop)
                {
                    wnd.stopPlay(true);
                }
                else
                {
                    wnd.stopPlay();
                }
            }
            else
            {
                LCPBCamera mCamera = new Gson().fromJson(getCellJson(logicIndex), LCPBCamera.class);
                if (mCamera != null)
                {
                    stopPlayback( wnd, mCamera);
                }
            }
        }
        else
        {
            wnd.stopRtspReal();
        }

    }

    public void stopPlayback( LCOpenSDK_PlayWindow wnd, LCPBCamera mCamera)
    {

        if (mCamera == null)
        {
            return;
        }
        // Cloud recordings and device recordings have separate stop calls.
        if (mCamera.getCameraParam().getIsCloud())
        {
            // 停止云录像回放
            wnd.stopCloud();
        }
        else
        {
            wnd.stopRtspPlayback();
        }

    }

    public void stopAllAudio()
    {
        // Covers every cell, not only the current page.
        Iterator iterator = cells.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<Integer,CellState> entry = (Map.Entry) iterator.next();
            if (entry.getValue().window != null)
            {
                entry.getValue().window.stopAudio();
            }
        }
    }

    public void resetAll()
    {
        Iterator iterator = cells.entrySet().iterator();
        Map.Entry<Integer, CellState> entry = null;

        // refreshPages runs inside this loop and may remove entries from cells; the
        // ConcurrentHashMap iterator is weakly consistent and throws no
        // ConcurrentModificationException. Windows are only forgotten here, with no stop, detach
        // or listener removal on them.
        while (iterator.hasNext())
        {
            entry = (Map.Entry) iterator.next();
            if (entry.getValue().window != null)
            {
                entry.getValue().listener = null;
                entry.getValue().idle = true;
                entry.getValue().window = null;
            }
            refreshPages(false, false);
        }

        // The page is reset to 0 directly; a selected logical index of columnCount or more is then
        // moved to display position 0 by jumpToWindow with a flip.
        previousPage = currentPage;
        currentPage = 0;

        if (isSingleScreen())
        {
            togglePlay(getCurrentPosition());
        }

        if (getCurrentPosition() >= columnCount)
        {
            jumpToWindow(0, true);
        }
    }


    public void releaseAll()
    {
        // Each bound window loses its listener and is uninitialised; pages are not trimmed, so the
        // layout stays.
        Iterator iterator = cells.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<Integer, CellState> entry = (Map.Entry) iterator.next();
            if (entry.getValue().window != null)
            {
                entry.getValue().listener = null;
                entry.getValue().window.setWindowListener(null);
                entry.getValue().window.uninitPlayWindow();
                entry.getValue().idle = true;
                entry.getValue().window = null;
            }
        }
    }


    /**
     * 切换分页：停止旧分页的窗口，播放新分页的窗口
     */
    public void switchPage(int page, int oldPage, int type)
    {
        // Only type 0 is handled; the types 1 and 2 that togglePlay reports for maximize and
        // restore change nothing here.
        if (type != 1 && type != 2)
        {
            // page and oldPage are page numbers in grid mode and display positions in single mode,
            // turned into display ranges and then into logical indices. Example: columnCount 4 and
            // oldPage 1 stop positions 4..7; page 2 starts positions 8..11.
            int displayCount = singleScreen ? 1 : columnCount;
            int endIndex = displayCount * (oldPage + 1);
            for (int i = displayCount * oldPage; i < endIndex; i++)
            {
                int targetIndex = getIndexAt(i);
                CellState cell = getCell(targetIndex);
                if (cell != null && cell.window != null)
                {
                    // A running recording is ended before its stream leaves view.
                    if (cell.window.isRecording())
                    {
                        cell.window.stopRecord();
                    }
                    // Playback parameters (PBCamera or PbCamera) are paused, so the loop below can
                    // resume them; everything else is stopped.
                    if (TextUtils.isEmpty(getCellJson(targetIndex))
                            || (!getCellJson(targetIndex).contains("PBCamera") && !getCellJson(targetIndex).contains("PbCamera")))
                    {
                        stopWindow(targetIndex, cell.window);
                    }
                    else
                    {
                        cell.window.pause();
                    }
                }
            }

            displayCount = singleScreen ? 1 : columnCount;
            endIndex = displayCount * (page + 1);
            for (int i = displayCount * page; i < endIndex; i++)
            {
                int targetIndex = getIndexAt(i);
                CellState cell = getCell(targetIndex);
                // Only cells whose window has no played stream and whose parameters are non-empty
                // and not the JSON null literal are started.
                if (cell != null && cell.window != null && !cell.window.isStreamPlayed()
                        && !TextUtils.isEmpty(getCellJson(targetIndex))
                        && !JsonNull.INSTANCE.toString().equals(getCellJson(targetIndex)))
                {
                    if (!getCellJson(targetIndex).contains("PBCamera") && !getCellJson(targetIndex).contains("PbCamera"))
                    {
                        // Live cells set to recover automatically are left alone; the others
                        // replay the main stream, then any stored brother stream, switch players
                        // if the cell was switched, and report onWindowPlay.
                        if (!cell.autoRecover)
                        {
                            playFromJson(cell.window, cell.playParams);
                            if (!TextUtils.isEmpty(this.cells.get(targetIndex).brotherJson))
                            {
                                cell.window.playBrotherWithJsonString(targetIndex, this.cells.get(targetIndex).brotherJson);

                                if (this.isCellSwitched(targetIndex))
                                {
                                    cell.window.switcherPlayer(false, false);
                                }
                            }
                            if (callback != null)
                            {
                                callback.onWindowPlay(targetIndex);
                            }
                        }
                    }
                    else if (!cell.resumable)
                    {
                        // Paused playback resumes unless the cell was marked resumable.
                        cell.window.resume();
                    }
                }
            }
        }
    }

    /**
     * 分屏数变化后播放新分页的窗口，停止不再显示的窗口
     */
    public void onSplitChanged(int columnCount, int page, int oldColumnCount, int oldPage)
    {
        // A grid that grew or kept its size only has the new page's unstarted cells started;
        // ranges use the field this.columnCount and nothing is stopped.
        if (columnCount >= oldColumnCount)
        {
            int displayCount = singleScreen ? 1 : this.columnCount;
            int endIndex = displayCount * (page + 1);
            for (int i = displayCount * page; i < endIndex; i++)
            {
                int targetIndex = getIndexAt(i);
                CellState cell = getCell(targetIndex);
                if (cell != null && cell.window != null && !cell.window.isStreamPlayed() && !cell.autoRecover
                        && !TextUtils.isEmpty(cell.playParams))
                {
                    playFromJson(cell.window, cell.playParams);
                    if (!TextUtils.isEmpty(this.cells.get(targetIndex).brotherJson))
                    {
                        cell.window.playBrotherWithJsonString(targetIndex, this.cells.get(targetIndex).brotherJson);

                        if (this.isCellSwitched(targetIndex))
                        {
                            cell.window.switcherPlayer(false, false);
                        }
                    }
                    if (callback != null)
                    {
                        callback.onWindowPlay(targetIndex);
                    }
                }
            }
        }
        else
        {
            // A shrunken grid walks the old page's display range: positions inside the new page
            // start if their window has no played stream, the rest stop. Example: old count 4 on
            // page 0 (0..3), new count 1 on page 2: position 2 plays, 0, 1 and 3 stop.
            boolean single = singleScreen;
            int oldEndIndex = (single ? 1 : oldColumnCount) * (oldPage + 1);
            int startIndex = (single ? 1 : this.columnCount) * page;
            int endIndex = (single ? 1 : this.columnCount) * (page + 1);
            for (int i = (single ? 1 : oldColumnCount) * oldPage; i < oldEndIndex; i++)
            {
                int targetIndex = getIndexAt(i);
                CellState cell = getCell(targetIndex);
                if (startIndex <= i && i < endIndex)
                {
                    if (cell != null && cell.window != null && !cell.window.isStreamPlayed() && !cell.autoRecover)
                    {
                        playFromJson(cell.window, cell.playParams);
                        if (!TextUtils.isEmpty(this.cells.get(targetIndex).brotherJson))
                        {
                            cell.window.playBrotherWithJsonString(targetIndex, this.cells.get(targetIndex).brotherJson);

                            if (this.isCellSwitched(targetIndex))
                            {
                                cell.window.switcherPlayer(false, false);
                            }
                        }
                        if (callback != null)
                        {
                            callback.onWindowPlay(targetIndex);
                        }
                    }
                }
                else if (cell != null && cell.window != null)
                {
                    if (cell.window.isRecording())
                    {
                        cell.window.stopRecord();
                    }
                    stopWindow(targetIndex, cell.window);
                }
            }
        }
    }

    /**
     * 停止指定分页中除指定窗口外的窗口
     */
    public void stopPageWindows(int windowIndex, int pageIndex, int columnCount)
    {
        // Covers display positions from columnCount * pageIndex to the next page, skipping the
        // cell whose logical index equals windowIndex; cells without parameters are left as they
        // are.
        int startIndex = columnCount * pageIndex;
        int endIndex = startIndex + columnCount;
        int targetIndex = 0;

        CellState cell = null;
        for (int i = startIndex; i < endIndex; i++)
        {
            targetIndex = getIndexAt(i);
            if (targetIndex == windowIndex)
            {
                continue;
            }
            cell = getCell(targetIndex);
            if (cell != null && cell.window != null && !TextUtils.isEmpty(getCellJson(targetIndex)) && !JsonNull.INSTANCE.toString().equals(getCellJson(targetIndex)))
            {
                if (cell.window.isRecording())
                {
                    cell.window.stopRecord();
                }
                // Playback is paused and other streams stopped, as in switchPage.
                if (getCellJson(targetIndex).contains("PBCamera") || getCellJson(targetIndex).contains("PbCamera"))
                {
                    cell.window.pause();
                }
                else
                {
                    stopWindow(targetIndex, cell.window);
                }

            }
        }
    }

    /**
     * 播放指定分页中除指定窗口外的窗口
     */
    public void playPositionsUnused(int existIndex, int pageIndex, int columnCount)
    {
        // Counterpart of stopPageWindows over the same range and skipped index: live cells are
        // started and playback resumed unless marked resumable; unlike switchPage, neither
        // isStreamPlayed nor autoRecover is checked.
        int startIndex = columnCount * pageIndex;
        int endIndex = startIndex + columnCount;
        int targetIndex = 0;

        CellState cell = null;
        for (int i = startIndex; i < endIndex; i++)
        {
            targetIndex = getIndexAt(i);
            if (targetIndex == existIndex)
            {
                continue;
            }
            cell = getCell(targetIndex);
            if (cell != null && cell.window != null && !TextUtils.isEmpty(getCellJson(targetIndex)) && !JsonNull.INSTANCE.toString().equals(getCellJson(targetIndex)))
            {
                if (getCellJson(targetIndex).contains("PBCamera") || getCellJson(targetIndex).contains("PbCamera"))
                {
                    if (!cell.resumable)
                    {
                        cell.window.resume();
                    }
                }
                else
                {
                    playFromJson(cell.window, cell.playParams);
                    if (!TextUtils.isEmpty(this.cells.get(targetIndex).brotherJson))
                    {
                        cell.window.playBrotherWithJsonString(targetIndex, this.cells.get(targetIndex).brotherJson);

                        if (this.isCellSwitched(targetIndex))
                        {
                            cell.window.switcherPlayer(false,false);
                        }
                    }
                    if (callback != null)
                    {
                        callback.onWindowPlay(targetIndex);
                    }
                }
            }
        }
    }

    /**
     * 暂停当前分页的窗口
     */
    public void pauseCurrentPage()
    {
        // Uses the currentPage field, which in single mode is the grid page of the shown window,
        // not getCurrentPage.
        PageGroup group = getPage(currentPage);
        if (group != null)
        {
            for (Integer index : group.cells)
            {
                LCOpenSDK_PlayWindow wnd = getWindow(index);
                if (wnd != null)
                {
                    wnd.pause();
                }
            }
        }
    }

    /**
     * 恢复当前分页上已经暂停的播放流
     */
    public void resumeCurrentPage()
    {
        PageGroup group = getPage(currentPage);
        if (group != null)
        {
            for (Integer index : group.cells)
            {
                LCOpenSDK_PlayWindow wnd = getWindow(index);
                if (wnd != null)
                {
                    wnd.resume();
                }
            }
        }
    }

    /**
     * 播放当前分页所有的窗口
     */
    public void playCurrentPage()
    {
        // Starts every bound window on the page without checking whether it already plays;
        // playFromJson checks streamPlayed only on its plain-JSON path.
        PageGroup group = getPage(currentPage);
        if (group != null)
        {

            for (Integer index : group.cells)
            {
                LCOpenSDK_PlayWindow wnd = getWindow(index);
                if (wnd != null)
                {
                    playFromJson(wnd, cells.get(index).playParams);
                    if (!TextUtils.isEmpty(this.cells.get(index).brotherJson))
                    {
                        wnd.playBrotherWithJsonString(index, this.cells.get(index).brotherJson);

                        if (this.isCellSwitched(index))
                        {
                            wnd.switcherPlayer(false,false);
                        }
                    }

                    if (callback != null)
                    {
                        callback.onWindowPlay(index);
                    }
                }
            }

        }
    }

    public void stopCurrentPage()
    {
        // stopWindow skips cells without a window.
        PageGroup group = getPage(currentPage);
        if (group != null)
        {

            for (Integer index : group.cells)
            {
                LCOpenSDK_PlayWindow wnd = getWindow(index);
                stopWindow(index, wnd);
            }
        }
    }

    /**
     * 根据显示位置设置对应窗口持有相关回调监听接口
     */
    public void bindWindow(int logicIndex, LCOpenSDK_PlayWindow wnd)
    {
        // Found by display position, unlike bindCell; only the window and a new listener are set,
        // leaving idle, parameters and pages unchanged.
        CellState cell = findCellByPosition(logicIndex);

        if (cell != null)
        {
            PlayWindowListener listener = new PlayWindowListener(this);
            wnd.setWindowListener(listener);
            cell.window = wnd;
            cell.listener = listener;
        }
    }

    public LCOpenSDK_PlayWindow getWindow(int logicIndex)
    {
        if (cells.containsKey(logicIndex))
        {
            return cells.get(logicIndex).window;
        }
        LogUtils3.e("PlayWindowManager", "index= " + logicIndex + " is not exist");
        return null;

    }

    public void playPlayback(LCOpenSDK_PlayWindow wnd, LCPBCamera camera)
    {
        if (wnd == null || camera == null)
        {
            return;
        }
        String token = camera.getCameraParam().getToken();
        String deviceId = camera.getCameraParam().getDeviceID();
        int channelId = camera.getCameraParam().getChannelID();
        String encryptKey = camera.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> fileInfoList = camera.getCameraParam().getRecordFilelist();
        int offsetTime = 0;
        int startTapTime = 0;
        // The file played is the first whose span holds the requested start time or begins after
        // it; when there is none, nothing plays.
        if (fileInfoList != null && fileInfoList.size() != 0)
        {
            int fileIndex = camera.getCameraParam().getFileIndex();
            // fileIndex must lie within the list, although the search below replaces the file it
            // picks.
            LCPBRecordFileInfo fileInfo = fileInfoList.get(fileIndex);
            startTapTime = camera.getCameraParam().getStartTime();
            int recordIndex = findRecordIndex(startTapTime, fileInfoList);
            if (recordIndex < 0)
            {
                fileInfo = fileInfoList.get(0);
                return;
            }
            fileInfo = fileInfoList.get(recordIndex);
            // From here startTapTime is the chosen file's begin time, not the requested one.
            startTapTime = fileInfo.getBeginTime();
            /**
             * 当开始时间大于结束时间时，重新设置偏移时间
             */
            if (startTapTime > fileInfo.getEndTime())
            {
                int findRecordIndex = findRecordIndex(startTapTime, fileInfoList);
                if (findRecordIndex < 0)
                {
                    return;
                }
                offsetTime = startTapTime - fileInfo.getBeginTime();
                camera.getCameraParam().setOffsetTime(offsetTime);
            }
            // Cloud, by-file, by-time and default modes are tested in that order; the first flag
            // set wins.
            if (camera.getCameraParam().getIsCloud())
            {
                String streamUrl = fileInfo.getRecordID();
                int recordType = fileInfo.getRecordType();
                offsetTime = camera.getCameraParam().getOffsetTime();
                wnd.playCloud(token, deviceId, String.valueOf(channelId), encryptKey, streamUrl, recordType, offsetTime,
                        24 * 60 * 60);

            }
            else if (camera.getCameraParam().getIsByFile())
            {
                String streamUrl = fileInfo.getRecordID();
                offsetTime = camera.getCameraParam().getOffsetTime();
                // Times are multiplied by 1000L so the product is a long; in int arithmetic
                // 3,000,000 * 1000 would overflow.
                wnd.playRtspPlayback(token, deviceId, channelId, encryptKey, streamUrl, fileInfo.getBeginTime() * 1000L, fileInfo.getEndTime() * 1000L, offsetTime,
                        false, false);
            }
            else if (camera.getCameraParam().getIsByTime())
            {
                long fileBeginTime = fileInfo.getBeginTime();
                // fileBegin + (start - fileBegin) equals the camera's start time, e.g. 100 + (130
                // - 100) = 130, so playback begins at the requested time, not at the file's begin.
                long absoluteTime = fileBeginTime + (camera.getCameraParam().getStartTime() - fileBeginTime);
                /*
                 * 根据UTC时间实现录像回放
                 */
                wnd.playRtspPlaybackByUtcTime(token, deviceId, encryptKey, channelId, absoluteTime * 1000L, fileInfo.getEndTime() * 1000L, false);
            }
            else
            {
                String streamUrl = fileInfo.getRecordID();
                wnd.playRtspPlayback(token, deviceId, channelId, encryptKey, streamUrl, camera.getCameraParam().getStartTime() * 1000L, camera.getCameraParam().getEndTime() * 1000L, camera.getCameraParam().getOffsetTime(), false, false);
            }

            // Marks the cell at the window's own index navigation-enabled and occupied;
            // seekPlayback reads this flag.
            setCellNavEnabled(wnd.getIndex(), true);

            // The range is keyed by indexOfWindow, which gives 0 for a window bound to no cell;
            // seekPlayback reads it by the logical index it receives.
            int windowIndex = indexOfWindow(wnd);
            TimeRange timeRange = null;
            if (this.timeRanges.containsKey(windowIndex))
            {
                timeRange = this.timeRanges.get(windowIndex);
            }
            else
            {
                timeRange = new TimeRange();
                this.timeRanges.put(windowIndex, timeRange);
            }
            timeRange.setBeginTime(fileInfo.getBeginTime());
            timeRange.setEndTime(fileInfo.getEndTime());
        }
        else
        {
            // Without a record list the window just seeks to 0 instead of starting a stream.
            wnd.seekAsync(0L);
        }
    }

    /**
     * 根据开始时间筛选录像文件列表中的录像的 index（最佳匹配录像文件）
     */
    public int findRecordIndex(int startTapTime, List<LCPBRecordFileInfo> fileInfoList)
    {
        long beginTime = 0;
        long endTime = 0;
        if (fileInfoList == null || fileInfoList.size() == 0)
        {
            return -1;
        }
        for (int i = 0; i < fileInfoList.size(); i++)
        {
            LCPBRecordFileInfo fi = fileInfoList.get(i);
            //获取录像文件开始的时间
            beginTime = fi.getBeginTime();
            //获取录像文件结束的时间
            endTime = fi.getEndTime();
            // Files are taken in list order; the first containing the time or starting after it
            // wins, so a time in a gap picks the next file. Example with files [100, 200) and
            // [300, 400): 150 gives 0, 250 gives 1, 450 gives -1.
            if ((startTapTime >= beginTime && startTapTime < endTime) || startTapTime < beginTime)
            {
                return i;
            }
        }
        return -1;
    }

    public void detachWindow(int indexAt, LCOpenSDK_PlayWindow wnd)
    {
        // Only cells with stored parameters are reported to WindowDetachHelper.
        String param = getCellJson(indexAt);
        if (!TextUtils.isEmpty(param))
        {
            WindowDetachHelper.getInstance().onWindowDetached(param, wnd);
        }
    }

    /**
     * 播放切换定位处理
     */
    public void seekLCOpenPBByTime(int wndIndex, long targetTime)
    {
        LCOpenSDK_PlayWindow wnd = getWindow(wndIndex);

        if (wnd == null)
        {
            return;
        }

        // Recorded playback seeks by starting the record again at the target time, with the long
        // target cast to int; other streams seek in place with seekAsync.
        String param = getCellJson(wndIndex);
        if (!TextUtils.isEmpty(param) && param.contains("LCPBCamera"))
        {
            LCPBCamera mCamera = new Gson().fromJson(param, LCPBCamera.class);
            if (mCamera != null)
            {
                seekPlayback(wndIndex, (int) targetTime, mCamera);

            }
        }
        else
        {
            wnd.seekAsync(targetTime);
        }
    }

    /**
     * 按时间定位录像回放
     */
    public void seekPlayback(int wndIndex, int targetTime, LCPBCamera mCamera)
    {

        if (mCamera == null)
        {
            return;
        }
        // The target becomes the camera's start time, so a fallback to playPlayback starts there.
        mCamera.getCameraParam().setStartTime(targetTime);

        // A window never started by playPlayback gets the range (0, 0), which no target lies
        // strictly inside.
        if (!this.timeRanges.containsKey(wndIndex))
        {
            this.timeRanges.put(wndIndex, new TimeRange());
        }

        int beginTime = timeRanges.get(wndIndex).getBeginTime();
        int endTime = timeRanges.get(wndIndex).getEndTime();
        LCOpenSDK_PlayWindow wnd = getWindow(wndIndex);

        List<LCPBRecordFileInfo> fileInfoList = mCamera.getCameraParam().getRecordFilelist();
        if (fileInfoList == null || fileInfoList.size() == 0)
        {
            return;
        }

        int findRecordIndex = findRecordIndex(targetTime, fileInfoList);
        if (findRecordIndex < 0)
        {
            return;
        }
        LCPBRecordFileInfo fileInfo = fileInfoList.get(findRecordIndex);
        int fileIndex = findRecordIndex;

        // Offset into the found file, clamped to 0 for a target before the file begins; file index
        // and offset are stored in the camera for playPlayback.
        int offsetTime = targetTime - fileInfo.getBeginTime();
        if (offsetTime <= 0)
        {
            offsetTime = 0;
        }
        mCamera.getCameraParam().setFileIndex(fileIndex);
        mCamera.getCameraParam().setOffsetTime(offsetTime);
        if (wnd != null)
        {
            int newOffset = targetTime - beginTime;
            Log.d("seekLCOpenPBByTime", targetTime + "   " + beginTime + "  " + endTime);
            // Inside the stored range, both ends excluded, the found file is played by name at an
            // offset counted from the range's begin: range 1000 to 2000 and target 1500 give
            // offset 500.
            if (targetTime > beginTime && targetTime < endTime)
            {
                Log.d("seekLCOpenPBByTime", " seekTime  " + newOffset + "  " + endTime);
                /**
                 * 根据文件名实现录像回放
                 */
                wnd.playRtspPlaybackByFileName(mCamera.getCameraParam().getToken(), mCamera.getCameraParam().getDeviceID(),
                        mCamera.getCameraParam().getChannelID(), mCamera.getCameraParam().getEncryptKey(), fileInfo.getRecordID(), newOffset, false);
            }
            else
            {
                // Outside the range, a cell not yet navigation-enabled reports onWindowPlay and
                // restarts through playPlayback; an enabled one is played by file name with the
                // offset still counted from the stored range's begin.
                if (!this.isCellNavEnabled(wndIndex))
                {
                    if (this.callback != null)
                    {
                        this.callback.onWindowPlay(wndIndex);
                    }
                    playPlayback(wnd, mCamera);
                }
                else
                {

                    newOffset = targetTime - beginTime;
                    Log.d("seekLCOpenPBByTime", " seekTime  " + newOffset + "  " + endTime);
                    /**
                     * 根据文件名实现录像回放
                     */
                    wnd.playRtspPlaybackByFileName(mCamera.getCameraParam().getToken(), mCamera.getCameraParam().getDeviceID(),
                            mCamera.getCameraParam().getChannelID(), mCamera.getCameraParam().getEncryptKey(), fileInfo.getRecordID(), newOffset, false);
                }
            }
        }
    }

    public int indexOfWindow(LCOpenSDK_PlayWindow wnd)
    {
        // Compares window references; 0 is returned both for cell 0 and for no match.
        if (wnd == null || cells.size() == 0)
        {
            return 0;
        }
        Iterator iterator = null;
        Map.Entry entry = null;
        for (iterator = cells.entrySet().iterator(); iterator.hasNext(); )
        {
            entry = (Map.Entry<Integer, CellState>) iterator.next();
            if (((CellState) entry.getValue()).window == wnd)
            {
                return ((Integer) entry.getKey()).intValue();
            }
        }
        return 0;
    }


    /**
     * 判断当前逻辑窗口所在分页位置
     */
    public int getPageOfCell(int index)
    {
        // index is a logical index as stored in the page lists; one not listed gives page 0.
        PageGroup pgItem = null;
        Iterator<Integer> itc = null;
        Integer cIndex = null;
        for (Iterator<PageGroup> it = pages.iterator(); it.hasNext();)
        {
            pgItem = it.next();
            for (itc = pgItem.cells.iterator(); itc.hasNext();)
            {
                cIndex = itc.next();
                if (cIndex.intValue() == index)
                {
                    return pgItem.pageIndex;
                }
            }
        }
        return 0;
    }

    /**
     * One page: its number and the logical indices of the cells it shows.
     */
    private class PageGroup {
        int pageIndex;
        List<Integer> cells = new ArrayList<>();

        public boolean isPageIdle()
        {

            // True when no listed cell is bound; missing cells count as idle and an empty list is
            // idle.
            Iterator<Integer> it = this.cells.iterator();
            CellState cell = null;
            while (it.hasNext())
            {
                Integer cIndex = it.next();
                cell = getCell(cIndex);
                if (cell != null && !cell.idle)
                {
                    return false;
                }
            }
            return true;
        }

        public boolean isPageFree() {
            // True only when every listed cell exists and is bound, or the list is empty; bindCell
            // adds a page when this holds for the last one.
            Iterator<Integer> it = this.cells.iterator();
            CellState cell = null;
            while (it.hasNext())
            {
                Integer cIndex = it.next();
                cell = getCell(cIndex);
                if (cell == null || cell.idle)
                {
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Begin and end time of a record file as its file info gives them; both start at 0.
     */
    private class TimeRange
    {
        private int beginTime = 0;
        private int endTime = 0;

        public int getEndTime()
        {
            return this.endTime;
        }

        public int getBeginTime()
        {
            return beginTime;
        }

        public void setEndTime(int endTime)
        {
            this.endTime = endTime;
        }

        public void setBeginTime(int beginTime)
        {
            this.beginTime = beginTime;
        }
    }
    /**
     * Per-cell state stored in cells under its logical index.
     */
    private class CellState
    {

        LCOpenSDK_EventListener listener;

        boolean switched = false;

        boolean playing = false;

        boolean visible = false;

        public boolean zoomed = false;

        boolean locked = false;

        /**
         * Cleared by bindCell, bindCellAndReset and setCellNavEnabled(true); set again by
         * releaseWindow, releaseCell, resetAll and releaseAll.
         */
        boolean idle = true;

        /**
         * Set from the isAutoPlay argument of bindCell; separate from the manager's gestureActive.
         */
        boolean gestureActive = false;

        boolean navEnabled = false;

        boolean autoRecover = false;

        /**
         * When true, switchPage and playPositionsUnused leave paused playback paused.
         */
        boolean resumable = false;

        /**
         * Read only by playFromJson's plain-JSON path.
         */
        boolean streamPlayed = false;

        /**
         * Play parameter JSON from bindCell; the camera name in its text decides how the cell is
         * played, paused and stopped.
         */
        String playParams;

        /**
         * Second stream started with playBrotherWithJsonString after the main one when non-empty.
         */
        String brotherJson;
        /**
         * 窗口
         */
        LCOpenSDK_PlayWindow window;

        /**
         * Logical index, equal to this cell's key in cells.
         */
        int index;
        /**
         * 显示位置
         */
        int position;

        String tag = "";
    }

}
