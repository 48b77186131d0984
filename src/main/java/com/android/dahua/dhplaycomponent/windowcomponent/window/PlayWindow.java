/*
 * Hosts a grid of video cells as an Android FrameLayout and passes playback, audio, recording,
 * fisheye, PTZ and toolbar commands on to a set of helpers that share one PlayWindowManager. The
 * constructor builds a layout policy, a toolbar resource, a touch controller, the manager, and a
 * PageHandle and a PlayComponent that both wrap that manager. It then applies a 1x1 split, which
 * creates the single PageWindow child. A window id is turned into a grid position by the
 * PageHandle, and the PageWindow returns the cell view at that position. Most public methods first
 * check that the PlayComponent or PageHandle field is non-null, and if not they return a fixed
 * fallback such as -1, 0, false or null.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.TimeStamp;
import com.lechange.opensdk.LCOpenSDK_PlayWindow;

import java.util.HashMap;
import java.util.Map;

import app.playwindow.PageHandle;
import app.playwindow.PlayComponent;
import app.playwindow.PlayWindowManager;

import app.player.cell.CellTouchController;
import app.player.cell.DefaultWindowPolicy;
import app.player.cell.LayoutPolicy;

import coordinate.CoordinateData;

import gesture.CellWindowListener;
import gesture.CustomResource;
import gesture.DisplayControl;
import gesture.RemoveWinListener;
import gesture.WindowEventListener;
import gesture.WindowEventListener2;

import json.GsonHolder;

import live.window.listener.DefaultDeleteViewListener;

import logging.Logger2;

/**
 * Suppresses the lint hint that asks for SparseArray, because mFlagStore is a HashMap keyed by
 * Integer window ids.
 */
@SuppressLint("UseSparseArrays")
public class PlayWindow extends FrameLayout {
    /**
     * The shared state object is handed to both the PageHandle and the PlayComponent, so the
     * paging, force-stop, auto-resize and cell flags set through this class are seen by both.
     */
    private PlayWindowManager mManager;
    /**
     * Built from the XML attributes when the view is inflated with attributes; otherwise
     * initVideoWindow builds it with null attributes.
     */
    private ToolbarResource mResource;
    /**
     * The one child view that holds the cells. The first setSplitMode call creates it, and later
     * calls reset it. Methods that dereference it without a check rely on the constructor having
     * run that first split.
     */
    private PageWindow mPageWindow;
    /**
     * Maps window ids to positions and pages and keeps per-cell flags. uninit sets it to null;
     * after that getPageHandle rebuilds it, but most other methods return their fallback.
     */
    private PageHandle mWinComponent;
    /**
     * This touch controller is given to the PlayComponent and is also the object that maximizes or
     * restores a cell for maximizeWindow and resumeWindow.
     */
    private CellTouchController mEventManager;
    /**
     * The active layout policy; setWindowPolicy replaces it and rebinds the touch controller to
     * the new one.
     */
    private LayoutPolicy mPolicy;
    private PlayComponent mPlayComponent;
    /**
     * Only stored and returned by this class; nothing here calls it.
     */
    private WindowEventListener2 mListener;
    private RemoveWinListener mRemoveWinListener;
    /**
     * Last width and height seen by the global layout listener. The starting value of -1 never
     * equals a measured size, so the first layout pass always reaches forceLayout.
     */
    private int preWindowWidth = -1;
    private int preWindowHeight = -1;
    /**
     * When true, onAttachedToWindow hands the delete view to mDeleteViewListener. It is false
     * unless setNeedDeleteLayout changes it.
     */
    private boolean mNeedDeleteLayout = false;
    /**
     * Listener that receives the delete view on attach; setDeleteViewListener can replace it,
     * including with null, which turns the callback off.
     */
    private WindowEventListener mDeleteViewListener = new DefaultDeleteViewListener();
    /**
     * While true (the default), onResolutionChanged ignores stream sizes. When false, each
     * reported width and height is passed to the cell.
     */
    private boolean mVideoFitXY = true;

    public PlayWindow(Context context) {
        this(context, null);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read before initVideoWindow runs, because initVideoWindow builds a
     * default ToolbarResource only when none exists yet.
     */
    public PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null != attrs) {
            setAttribute(context, attrs);
        }

        initVideoWindow(context);
    }

    /**
     * The page view is added with MATCH_PARENT before initPageWindow is called. setSplitMode
     * passes horiCount as the row argument and vertCount as the column argument.
     */
    private PageWindow createNewPageWindowWithData(int currentPage, int row, int column) {
        PageWindow newPageWindow = new PageWindow(getContext());
        addView(newPageWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        newPageWindow.initPageWindow(this, currentPage, row, column);
        return newPageWindow;
    }

    private void setAttribute(Context context, AttributeSet attrs) {
        mResource = new ToolbarResource(context, attrs);
    }

    /**
     * The order matters: mWinComponent must exist before setSplitMode(1, 1), because setSplitMode
     * only creates the PageWindow inside its null checks on mWinComponent.
     */
    private void initVideoWindow(Context context) {
        mPolicy = new DefaultWindowPolicy();
        mPolicy.attach(this);
        if (null == mResource) {
            mResource = new ToolbarResource(context, null);
        }
        // The resource is attached in both cases, whether it came from XML attributes or was just
        // built with null attributes.
        mResource.attach(this);
        mEventManager = new CellTouchController(this);
        this.mManager = new PlayWindowManager();
        this.mWinComponent = new PageHandle(mManager);
        this.mPlayComponent = new PlayComponent(mManager);
        // The PlayComponent gets the same controller that this class later uses for maximize and
        // restore.
        mPlayComponent.setEventManager(mEventManager);
        // This first split creates mPageWindow. Without it, every method that dereferences the
        // page window without a check would fail.
        setSplitMode(1, 1);
        // Runs on every global layout pass of the view tree, but passes work on only when this
        // view's measured size has changed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The local variable named childCount holds the measured width, not a count of
                // children.
                int childCount = getMeasuredWidth();
                int windowHeight = getMeasuredHeight();
                // relayout the page only when the measured size changed
                if (childCount != preWindowWidth || windowHeight != preWindowHeight) {
                    // Example: the previous size is 1080x608 and the view is now measured at
                    // 608x1080 after a rotation, so the sizes differ and forceLayout(608, 1080) is
                    // called. A second pass at 608x1080 does nothing.
                    forceLayout(PlayWindow.this.getMeasuredWidth(),
                            PlayWindow.this.getMeasuredHeight());
                }
                // The last size is stored on every pass, so only the change between passes
                // matters.
                preWindowWidth = childCount;
                preWindowHeight = windowHeight;
            }
        });
    }

    // sets the split mode of the video window
    public void init(int horiCount, int vertCount, int splitMode) {
        setSplitMode(horiCount, vertCount);
    }

    /**
     * Called from onAttachedToWindow. It needs both the flag set by setNeedDeleteLayout and a
     * non-null listener.
     */
    private void onAddDeleteView() {
        if (mNeedDeleteLayout && null != mDeleteViewListener) {
            mDeleteViewListener.onWindowShown(this, mResource.getDeleteView());
        }
    }

    public PlayComponent getPlayerComponent() {
        return mPlayComponent;
    }

    protected CellWindowListener getEventHandle() {
        return this.mEventManager;
    }

    protected void setWindowRelative(CellWindow cellWin) {
        mPageWindow.setWindowRelative(cellWin);
    }

    /**
     * Looks up in two steps: the PageHandle turns the window id into a grid position, and the
     * PageWindow returns the cell at that position. It returns null once uninit has cleared the
     * PageHandle. Callers cast the result to CellWindow.
     */
    public DisplayControl getWindow(int inwinid) {
        if (mWinComponent == null)
            return null;
        int windowPos = mWinComponent.getWinPosition(inwinid);
        return mPageWindow.getWindowByPosition(windowPos);
    }

    public void setRemoveListener(RemoveWinListener removeWinListener) {

    }

    /**
     * Unlike setSplitMode, this ignores the result of applySplit. It returns true in every case,
     * even when one of the helpers is null and nothing changes.
     */
    public boolean setCellWindowCount(int vertCount, int horiCount) {
        if (null != mWinComponent && null != mPageWindow) {
            this.mWinComponent.applySplit(vertCount, horiCount);
            mPageWindow.resetCellWindowCount(horiCount, mWinComponent.getCurrentPage(), vertCount);
            mPageWindow.refreshAllCellWindow();
        }
        return true;
    }

    /**
     * Falls back to 1.0, the unscaled value, when there is no PlayComponent.
     */
    public float getScale(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.getScale(winId);
        }
        return 1.0f;
    }

    public void disableSitPostion(int winId) {
        if (null != mWinComponent) {
            mWinComponent.setSitPosition(winId, false);
        }
    }

    public void enableSitPostion(int winId) {
        if (null != mWinComponent) {
            mWinComponent.setSitPosition(winId, true);
        }
    }

    /**
     * 关闭空页面是否保留
     * @param isRetain false：关闭 true：开启
     */
    public void setRetainEmpty(boolean isRetain){
        // The isRetain argument is stored as the manager's disable-paging flag; isRetainEmpty
        // reads the same flag back.
        if (mManager != null) {
            mManager.setDisablePaging(isRetain);
        }
    }

    /**
     * Returns the PlayComponent's result, or -1 when there is no PlayComponent.
     */
    public long setRealPlayPolicy(int winId, int policy, int connecttTime, int rtt) {
        if (null != mPlayComponent) {
            return mPlayComponent.setRealPlayPolicy(winId, policy, connecttTime, rtt);
        }
        return -1;
    }

    public void disablePTZ(int winId) {
        if (null != mWinComponent) {
            mWinComponent.setPTZ(winId, false);
        }
    }

    /**
     * EZoom is switched off before PTZ is switched on, so enabling PTZ through this method always
     * leaves EZoom off for that window. enableEZoom does not switch PTZ off.
     */
    public void enablePTZ(int winId) {
        disableEZoom(winId);
        if (null != mWinComponent) {
            mWinComponent.setPTZ(winId, true);
        }
    }

    public void disableEZoom(int winId) {
        if (null != mWinComponent) {
            mWinComponent.setEZoom(winId, false);
        }
    }

    public void enableEZoom(int winId) {
        if (null != mWinComponent) {
            mWinComponent.setEZoom(winId, true);
        }
    }

    /**
     * The window is marked as playing in the PageHandle and its renderer is shown before playback
     * starts. The PlayComponent's result is returned, or -1 if either helper is missing.
     */
    public int play(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {

            getPageHandle().setPlayState(winId, true);

            showPlayRander(winId);
            return mPlayComponent.play(winId);
        }
        return -1;
    }

    /**
     * Same order as play, but the start is asynchronous and no result comes back.
     */
    public void playAsync(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, true);
            showPlayRander(winId);

            mPlayComponent.playAsync(winId);
        }
    }

    /**
     * The page-wide variants need only the PlayComponent and do not touch per-window play state or
     * renderers.
     */
    public void playCurPageAsync() {
        if (null != mPlayComponent) {
            mPlayComponent.playCurPage();
        }
    }

    public void doingFishEye(int winId, final float x, final float y) {
        if (null != mPlayComponent) {
            mPlayComponent.doingFishEye(winId, x, y);
        }
    }

    public boolean setViewProportion(int winId, int x, int y) {
        if (null != mPlayComponent) {
            boolean ret = mPlayComponent.setViewProportion(winId, x, y);
            return ret;
        }
        return false;
    }

    public boolean isRecording(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.isRecording(winId);
        }
        return false;
    }

    /**
     * Has no null check; the global layout listener calls it with the measured size.
     */
    public void forceLayout(int width, int height) {

        mPageWindow.forceLayout(width, height);
    }

    /**
     * Clears the play state, but unlike stop it leaves the renderer visible.
     */
    public void pause(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, false);
            mPlayComponent.pause(winId);
        }

    }

    public void pauseAsync(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, false);
            mPlayComponent.pauseAsync(winId);
        }

    }

    public void pauseCurPageAsync() {
        if (null != mPlayComponent) {
            mPlayComponent.pauseCurPage();
        }

    }

    /**
     * Unlike play, the renderer is shown after the PlayComponent call returns, and the stored
     * result is returned afterwards.
     */
    public int resume(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, true);
            int ret = mPlayComponent.resume(winId);
            showPlayRander(winId);
            return ret;
        }
        return -1;
    }

    public void resumeAsync(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, true);
            mPlayComponent.resumeAsync(winId);
            showPlayRander(winId);
        }

    }

    public void resumeCurPageAsync() {
        if (null != mPlayComponent) {
            mPlayComponent.resumeCurPage();
        }

    }

    /**
     * The renderer is hidden before playback stops. It returns the PlayComponent's result, or -1
     * when a helper is missing.
     */
    public int stop(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, false);
            hidePlayRander(winId);
            return mPlayComponent.stop(winId);
        }
        return -1;
    }

    public void stopAsync(int winId) {
        if (null != mPlayComponent && null != mWinComponent) {
            getPageHandle().setPlayState(winId, false);
            hidePlayRander(winId);
            mPlayComponent.stopAsync(winId);
            Logger2.debug("apptest", "VideoWindow stopAsync destroy");
            Logger2.debug("apptest", "VideoWindow stopAsync destroy success");
        }

    }

    public void stopCurPageAsync() {
        if (null != mPlayComponent) {
            mPlayComponent.stopCurPage();
        }

    }

    /**
     * Returns -1 when there is no PlayComponent; otherwise returns whatever playAudio reports.
     */
    public int playAudio(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.playAudio(winId);
        }
        return -1;
    }

    public int stopAudio(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.stopAudio(winId);
        }
        return -1;
    }

    /**
     * The picture path goes to the PlayComponent unchanged; the fallback is -1.
     */
    public int snapShot(int winId, String picPath) {
        if (null != mPlayComponent) {
            return mPlayComponent.snapShot(winId, picPath);
        }
        return -1;
    }

    public void scale(int winId, final int onDraw) {
        if (null != mPlayComponent) {
            mPlayComponent.scale(winId, onDraw);
        }
    }

    public void translate(final int winId, final float x, final float y) {
        if (null != mPlayComponent) {
            mPlayComponent.translate(winId, x, y);
        }
    }

    public boolean startFishEye(final int winId, final float x, final float y) {
        if (null != mPlayComponent) {
            boolean ret = mPlayComponent.startFishEye(winId, x, y);

            return ret;
        }
        return false;
    }

    /**
     * Forwards to the PlayComponent's endFishEye.
     */
    public boolean endFisEye(final int winId) {
        if (null != mPlayComponent) {
            boolean ret = mPlayComponent.endFishEye(winId);

            return ret;
        }
        return false;
    }

    public boolean enableFishEye(int winId) {
        if (null != mPlayComponent) {
            boolean ret = mPlayComponent.enableFishEye(winId);

            return ret;
        }
        return false;
    }

    public void disableFishEye(int winId) {
        if (null != mPlayComponent) {
            mPlayComponent.disableFishEye(winId);
        }
    }

    public boolean fishEyeCheckPointPosition(int winId, int screenId, int x, int y) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeCheckPointPosition(winId, screenId, x, y);
        }
        return false;
    }

    /**
     * The optResult array is passed to the PlayComponent as it is; false is returned when there is
     * no PlayComponent.
     */
    public boolean fishEyeDragPic(int winId, int screenId, int x, int y, int dataLen, int[][] optResult) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeDragPic(winId, screenId, x, y, dataLen, optResult);
        }
        return false;
    }

    public boolean fishEyeExtend(int winId, int screenId, int x, int y, int[][] optResult) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeExtend(winId, screenId, x, y, optResult);
        }
        return false;
    }

    public boolean fishEyeMove(int winId, int screenId, int x, int y, int[][] optResult) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeMove(winId, screenId, x, y, optResult);
        }
        return false;
    }

    public boolean fishEyeRotate(int winId, int screenId, int angle, int[][] optResult) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeRotate(winId, screenId, angle, optResult);
        }
        return false;
    }

    /**
     * Stores the freeze flag in the PageHandle; it does nothing after uninit.
     */
    public void setFreezeMode(boolean isFreezeMode) {
        if (null == mWinComponent) {
            return;
        }

        mWinComponent.setFreezeMode(isFreezeMode);
    }

    public void setLongClickEnable(boolean isEnable) {
        if (null == mWinComponent) {
            return;
        }

        mWinComponent.setLongClickEnable(isEnable);
    }

    public int startRecord(int winId, String recFilePath, int showType) {
        if (null != mPlayComponent) {
            return mPlayComponent.startRecord(winId, recFilePath, showType);
        }
        return -1;
    }

    /**
     * Playback is removed first, then removeCellWindow resets the cell view and the PageHandle
     * mapping.
     */
    public void removeCamera(int winid) {
        if ((null != mPlayComponent) && (null != mWinComponent)) {
            mPlayComponent.removeCamera(winid);
            removeCellWindow(winid);
        }
    }

    /**
     * Clears all cameras from the PlayComponent, then clears every cell in the page window.
     */
    public void clearCameras() {
        if ((null != mPlayComponent) && (null != mWinComponent)) {
            mPlayComponent.clearCameras();
            clearCellWindow();
        }
    }

    /**
     * The cell is found through the PageHandle's id-to-position mapping, so the lookup and the
     * reset to the default view run before removeCell is called on the PageHandle.
     */
    public void removeCellWindow(int winid) {
        if (null == mWinComponent) {
            return;
        }

        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.showDefaultView();
            cellWin.refreshCellWindow();
        }

        mWinComponent.removeCell(winid);
    }

    public int stopRecord(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.stopRecord(winId);
        }
        return -1;
    }

    public void setCellMoveFlag(final boolean canMove) {
        if (null == mWinComponent) {
            return;
        }

        mWinComponent.setMoveFlag(canMove);
    }

    /**
     * Falls back to 0 here, unlike the -1 used by the other recording methods.
     */
    public int appendRecFile(int winId, final String filePath) {
        if ((null != mPlayComponent) && (null != mWinComponent)) {
            return mPlayComponent.appendRecFile(winId, filePath);
        }
        return 0;
    }

    /**
     * Works in three phases. First the PageHandle applies the split, and a false result aborts.
     * Then the page window is reset, or created on the first call. Then applySplitAfter(horiCount)
     * runs, and a false result aborts. Last, every cell is refreshed. Example: setSplitMode(2, 2)
     * calls applySplit(2, 2), then resetSplitMode(2, page, 2), then applySplitAfter(2).
     */
    public boolean setSplitMode(int vertCount, int horiCount) {
        if (null != mWinComponent) {
            boolean beforeSetSpllitRes = mWinComponent.applySplit(vertCount, horiCount);
            if (!beforeSetSpllitRes) {
                Logger2.debug("apptest", "onPreSetSpllitWindow fail");
                return false;
            }
        }
        if (null != mWinComponent) {
            // Only the very first call, made from the constructor, takes the creation branch;
            // later calls reset the existing page in place.
            if (mPageWindow != null) {
                mPageWindow.resetSplitMode(horiCount, mWinComponent.getCurrentPage(), vertCount);
            } else {
                mPageWindow = createNewPageWindowWithData(mWinComponent.getCurrentPage(), horiCount, vertCount);
            }
        }
        if (null != mWinComponent) {
            boolean afterSetSplitRet = mWinComponent.applySplitAfter(horiCount);
            if (!afterSetSplitRet) {
                Logger2.debug("apptest", "onAfterSetSpllitWindow fail");
                return false;
            }
        }
        // Runs even when mWinComponent is null, as long as the page window already exists.
        mPageWindow.refreshAllCellWindow();
        return true;
    }

    public int getAudioChannelNum(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.getAudioChannelNum(winId);
        }
        return -1;
    }

    public boolean chooseAudio(final int winId, final int channelId, boolean isMclDec) {
        if (null != mPlayComponent) {
            return mPlayComponent.chooseAudio(winId, channelId, isMclDec);
        }
        return false;
    }

    public void setSEnhanceMode(int winId, final int seMode) {
        if (null != mPlayComponent) {
            mPlayComponent.setSEnhanceMode(winId, seMode);
        }
    }

    /**
     * The window id is turned into a position, and the SDK play window is taken from the cell at
     * that position. The camera is serialized to JSON with Gson. An LCPBCamera goes to the
     * playback path with its placeholder flag; any other camera goes to playCamera. The JSON is
     * then stored on the cell and the cell is inserted into the PageHandle.
     */
    public void addCamera(int winid, Camera camera) {
        if (null != this.mPlayComponent && (null != this.mWinComponent)) {
            int windowPos = mWinComponent.getWinPosition(winid);

            // The position is used directly as an index into the page window's cell list.
            LCOpenSDK_PlayWindow window = mPageWindow.getCellWin().get(windowPos).getCellPlayWin()
                    .getLCPlayWindow();
            // When the manager's force-stop flag is set, the cell is also marked as having a
            // camera.
            if (mManager.isForceStop()) {
                mPageWindow.getCellWin().get(windowPos).getCellPlayWin().setHasCamera(true);
            }
            final String cameraInfo = GsonHolder.get().toJson(camera);
            if (camera instanceof LCPBCamera) {
                mPlayComponent.playPlaybackCamera(winid, window, cameraInfo,
                        ((LCPBCamera) camera).isPlaceHolder());
            } else {
                mPlayComponent.playCamera(winid, window, cameraInfo);
            }
            CellWindow cellWin = (CellWindow) getWindow(winid);
            cellWin.setCameraInfo(cameraInfo);
            insertCellWindow(winid);
            // Example: a page holding 4 cells while the manager counts 5 windows gets one more
            // cell through insertCellWindow4Page.
            if (this.mManager.getTotalWindows() > mPageWindow.getCellWindowNumber()) {
                mPageWindow.insertCellWindow4Page();
            }
        }
    }

    /**
     * Follows addCamera's lookup and JSON steps but does not change the force-stop mark, insert
     * into the PageHandle or grow the page.
     */
    public void replaceCamera(int winid, Camera camera) {
        if (null != this.mPlayComponent && (null != this.mWinComponent)) {
            int windowPos = this.mWinComponent.getWinPosition(winid);
            LCOpenSDK_PlayWindow localObject = mPageWindow.getCellWin().get(windowPos).getCellPlayWin()
                    .getLCPlayWindow();
            String cameraJson = GsonHolder.get().toJson(camera);
            if (camera instanceof LCPBCamera) {
                this.mPlayComponent.replaceCameraPlayback(winid, localObject, cameraJson,
                        ((LCPBCamera) camera).isPlaceHolder());
            } else {
                this.mPlayComponent.replaceCamera(winid, localObject, cameraJson);
            }
            CellWindow cellWin = (CellWindow) getWindow(winid);
            cellWin.setCameraInfo(cameraJson);
        }
    }

    // playback
    public void addBrotherCamera(int winid, Camera camera) {
        if (!((null == this.mPlayComponent) || (null == this.mWinComponent))) {
            final String cameraInfo = GsonHolder.get().toJson(camera);
            this.mPlayComponent.setBrotherJson(winid, cameraInfo);
        }
    }

    public void insertCellWindow(final int pos) {
        if (null == mWinComponent) {
            return;
        }

        mWinComponent.insertCell(pos);
    }

    public void clearCellWindow() {
        mPageWindow.clearCellWindow();
    }

    public void setCellSelected(CellWindow cellWin) {
        mPageWindow.setCellSelected(cellWin);
    }

    /**
     * The currently selected index is read before the lookup, so the page window receives both the
     * clicked cell and the previous selection.
     */
    public void onWindowUserClick(int position){
        if(mPageWindow != null){
            int selectIndex = mPageWindow.getSelectedWindowIndex();
            CellWindow window = (CellWindow) getWindow(position);
            if(window != null){
                mPageWindow.onWindowUserClick(window,selectIndex);
            }
        }
    }

    /**
     * Returns false when the id maps to no cell, for example after uninit.
     */
    public boolean setCellSelected(int winid) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null == cellWin) {
            return false;
        }

        mPageWindow.setCellSelected(cellWin);
        return true;
    }

    public int getSelectedWindowIndex() {
        return mPageWindow.getSelectedWindowIndex();
    }

    /**
     * Returns null when there is no map for the window or the key is missing from it.
     */
    public Object getFlag(final int winid, Object key) {
        if (mFlagStore.containsKey(winid)) {
            return mFlagStore.get(winid).get(key);
        }

        return null;
    }

    /**
     * Per-window maps from any key to any value. Nothing in this class removes entries, so flags
     * stay after a camera or cell is removed.
     */
    Map<Integer, Map<Object, Object>> mFlagStore = new HashMap<Integer, Map<Object, Object>>();

    /**
     * The inner map is created on the first flag for a window; a repeated key overwrites the
     * earlier value. Always returns true.
     */
    public boolean addFlag(int winPos, Object key, Object value) {
        if (mFlagStore.containsKey(winPos)) {
            mFlagStore.get(winPos).put(key, value);
        } else {
            Map<Object, Object> tmpMap = new HashMap<Object, Object>();
            tmpMap.put(key, value);

            mFlagStore.put(winPos, tmpMap);
        }

        return true;
    }

    public int getCurrentPage() {
        if (null != this.mWinComponent) {
            return this.mWinComponent.getCurrentPage();
        }

        return -1;
    }

    public int getWinIndex(int winPos) {
        if (null != this.mWinComponent) {
            return this.mWinComponent.getWinIndex(winPos);
        }

        return -1;
    }

    public int getWinPosition(int winIndex) {
        if (null != this.mWinComponent) {
            return this.mWinComponent.getWinPosition(winIndex);
        }

        return -1;
    }

    /**
     * Has no null check, so an id with no cell is not handled here.
     */
    public SurfaceView getIndexView(int pos) {
        return getWindow(pos).getDispalyView();
    }

    public void setUIControlMode(int winIndex, int mode) {
        if (null == mWinComponent) {
            return;
        }

        mWinComponent.setUIControlMode(winIndex, mode);
    }

    /**
     * Returns 0 when there is no PageHandle.
     */
    public int getUIControlMode(int winIndex) {
        if (null == mWinComponent) {
            return 0;
        }

        return mWinComponent.getUIControlMode(winIndex);
    }

    /**
     * The TimeStamp is converted to epoch seconds before it reaches the PlayComponent.
     */
    public int seek(int winId, TimeStamp time) {
        if (null != mPlayComponent) {
            return mPlayComponent.seek(winId, time.toEpochSeconds());
        }
        return -1;
    }

    public void seekAsync(int winId, TimeStamp time) {
        if (null != mPlayComponent) {
            mPlayComponent.seekAsync(winId, time.toEpochSeconds());
        }
    }

    public int getPlayerStatus(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.getPlayerStatus(winId);
        }
        return -1;
    }

    public boolean fishEyeSetOptInfo(int winId, int optType, int screenId) {
        if (null != mPlayComponent) {

            return mPlayComponent.fishEyeSetOptInfo(winId, optType, screenId);
        }
        return false;
    }

    public boolean fishEyeGetOptInfo(int winId, int optType, int screenId, int x, int y, int[][] optParam,
            int[][] optResult) {
        if (null != mPlayComponent) {
            return mPlayComponent.fishEyeGetOptInfo(winId, optType, screenId, x, y, optParam, optResult);
        }
        return false;
    }

    public boolean getPlayAndLoginHandle(int winId, long[] playHandle, long[] loginHandle) {
        if (null != mPlayComponent) {
            return mPlayComponent.getPlayAndLoginHandle(winId, playHandle, loginHandle);
        }
        return false;
    }

    public boolean isOptHandleOK(int winId, String opt) {
        if (null != mPlayComponent) {
            return mPlayComponent.isOptHandleOK(winId, opt);
        }
        return false;
    }

    public void changePlayParams(int winId, String jsonParams) {
        if (null != mPlayComponent) {
            mPlayComponent.changePlayParams(winId, jsonParams);
        }
    }

    public boolean isWindowMaximized() {
        if (mWinComponent == null)
            return false;
        return mWinComponent.isMaximized();
    }

    /**
     * The same controller call also restores cells. The isMaximized guard makes this method act
     * only when no cell is maximized; a missing PageHandle skips the guard.
     */
    public void maximizeWindow(int winid) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != mWinComponent && mWinComponent.isMaximized()) {
            return;
        }
        if (null != cellWin) {
            mEventManager.maxOrResumeCell(cellWin);
        }
    }

    /**
     * The mirror of maximizeWindow: it acts only while a cell is maximized and the id maps to a
     * cell.
     */
    public void resumeWindow(int winid) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != mWinComponent && !mWinComponent.isMaximized()) {
            return;
        }
        if (null == cellWin) {
            return;
        }
        mEventManager.maxOrResumeCell(cellWin);
    }

    public void resumeCellWin(final CellWindow cellWin) {
        mPageWindow.resumeCellWin(cellWin);
    }

    public void maxCellWin(final CellWindow cellWin) {
        mPageWindow.maxCellWin(cellWin);
    }

    public long getCurTime(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.getCurTime(winId);
        }
        return 0;
    }

    public float getPlaySpeed(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.getPlaySpeed(winId);
        }
        return 0;
    }

    public void setPlaySpeed(int winId, float speed) {
        if (null != mPlayComponent) {
            mPlayComponent.setPlaySpeed(winId, speed);
        }
    }

    /**
     * Uses the current measured size, which is 0x0 before the first measure pass.
     */
    public void layoutAllCell() {
        int windowW = this.getMeasuredWidth();
        int windowH = this.getMeasuredHeight();
        mPageWindow.layoutAllCell(windowW, windowH);
    }

    public void layoutCellBorderWindow() {
        int windowW = this.getMeasuredWidth();
        int windowH = this.getMeasuredHeight();
        mPageWindow.layoutCellBorderWindow(windowW, windowH);
    }

    public void setEncryptKey(int winId, String key) {
        if (null != mPlayComponent) {
            mPlayComponent.setEncryptKey(winId, key);
        }
    }

    /**
     * Finds the page that holds the cell, switches the PageHandle to it, then selects the cell on
     * the page window.
     */
    public void switchToPage(int winid) {
        if (null == mWinComponent) {
            return;
        }

        int toPage = mWinComponent.getPageOfCell(winid);
        mWinComponent.switchPage(toPage);
        setCellSelected(winid);
    }

    public void notifyPageChange(int page) {
        mPageWindow.notifyPageChange(page);
    }

    /**
     * Returns 1 while a cell is maximized, otherwise the split number, which is 0 when there is no
     * PageHandle.
     */
    public int getPageCellNumber() {
        if (null != mWinComponent && mWinComponent.isMaximized()) {
            return 1;
        }

        return getSplitNumber();
    }

    public int getSplitNumber() {
        if (null == mWinComponent) {
            return 0;
        }

        return mWinComponent.getSplitNumber();
    }

    public boolean isStreamPlayed(final int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.isStreamPlayed(winId);
        }
        return false;
    }

    public int getPageCount() {
        if (null == mWinComponent) {
            return 0;
        }

        return mWinComponent.getPageCount();
    }

    /**
     * Rebuilds the PageHandle on the same manager if uninit cleared it. The play and pause paths
     * call it only after their own null check has passed.
     */
    public PageHandle getPageHandle() {
        if (null == mWinComponent) {
            mWinComponent = new PageHandle(mManager);
        }

        return mWinComponent;
    }

    public PageWindow getPageWin() {
        return mPageWindow;
    }

    /**
     * Releases only the PageHandle. The PlayComponent, the manager and the page window stay, so
     * the PlayComponent-only methods keep working.
     */
    public void uninit() {
        if (null != mWinComponent) {
            mWinComponent.release();
            mWinComponent = null;
        }
    }

    public float getTranslateY(final int winid) {
        if (null != mPlayComponent) {
            return mPlayComponent.getTranslateY(winid);
        }

        return 0;
    }

    public float getTranslateX(final int winid) {
        if (null != mPlayComponent) {
            return mPlayComponent.getTranslateX(winid);
        }
        return 0;
    }

    public void setFormat(final int winid, int format) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.setFormat(format);
        }
    }

    public boolean isCameraExist(int winId) {
        if (null != mPlayComponent) {
            return mPlayComponent.isCameraExist(winId);
        }
        return false;
    }

    public LayoutPolicy getPolicy() {
        return mPolicy;
    }

    /**
     * A null policy is replaced by a DefaultWindowPolicy. The policy is attached before the
     * controller is rebound, so the controller works with a policy that is already attached.
     */
    public void setWindowPolicy(LayoutPolicy policy) {
        if (null == policy) {
            policy = new DefaultWindowPolicy();
        }
        this.mPolicy = policy;
        policy.attach(this);
        mEventManager.rebindPolicy();
    }

    public void setWindowSwapInMoving(final boolean isMoveSwap) {
        if (null != mPolicy) {
            mPolicy.setSwapInMoving(isMoveSwap);
        }
    }

    /**
     * Has effect only when fit-to-cell is off. getWindow is dereferenced without a check.
     */
    public void onResolutionChanged(final int pos, final int width, final int height) {
        if (!mVideoFitXY) {
            getWindow(pos).setStreamSize(width, height);
        }
    }

    public void setVideoFitXY(boolean enable) {
        mVideoFitXY = enable;
    }

    public void closeAllAudio() {
        if (null != mPlayComponent) {
            mPlayComponent.closeAllAudio();
        }
    }

    /**
     * Looks up the SDK play window the same way addCamera does. Always returns 0, whether or not
     * anything was rendered.
     */
    public int setRenderPrivateData(int winId, int operator) {
        if (null != mPlayComponent && null != mWinComponent) {
            int windowPos = mWinComponent.getWinPosition(winId);
            LCOpenSDK_PlayWindow window = mPageWindow.getCellWin().get(windowPos).getCellPlayWin()
                    .getLCPlayWindow();
            window.renderPrivateData(operator);
        }
        return 0;
    }

    public CustomResource getCustomResource() {
        return mResource;
    }

    public void playNextFrame(int winId) {
        if (null != mPlayComponent) {
            mPlayComponent.playNextFrame(winId);
        }
    }

    public void playContinuousFrame(int winId) {
        if (null != mPlayComponent) {
            mPlayComponent.playContinuousFrame(winId);
        }
    }

    public View getDeleteView() {
        return mResource.getDeleteView();
    }

    public void setCellWindowBorderWidth(final int width) {
        this.mPageWindow.setCellWindowBorderWidth(width);
    }

    public void setCellWindowBorderColor(final int color) {
        this.mPageWindow.setCellWindowBorderColor(color);
    }

    /**
     * The visible argument is a View visibility constant passed to the toolbar as it is.
     */
    public void setToolbarVisible(final int winid, int visible) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            View toolbar = cellWin.getToolBar();
            if (null != toolbar) {
                toolbar.setVisibility(visible);
            }
        }
    }

    /**
     * 设置窗口坐标
     *
     * @param winid 窗口ID
     * @param coordinateData 坐标数据
     */
    public void setCoordinateData(final int winid, CoordinateData coordinateData) {
        // The cell is passed on even when the lookup returned null.
        CellWindow cellWin = (CellWindow) getWindow(winid);
        this.mPageWindow.setCoordinateData(cellWin, coordinateData);
    }

    /**
     * The text is stored in the PageHandle first, then the cell's toolbar, cast to CellWindowBar,
     * is refreshed.
     */
    public void setToolbarText(final int winid, String toolbarText) {
        if (null == mWinComponent) {
            return;
        }
        mWinComponent.setToolbarText(winid, toolbarText);

        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            ((CellWindowBar) cellWin.getToolBar()).refreshToolbar();
        }
    }

    /**
     * Clearing means storing an empty string and refreshing the toolbar.
     */
    public void cleanToolbarText(int winid) {
        if (null == mWinComponent) {
            return;
        }
        mWinComponent.setToolbarText(winid, "");

        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            ((CellWindowBar) cellWin.getToolBar()).refreshToolbar();
        }
    }

    public void showToolbarImage(int winid, int resId, String btnId) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.setToolbarImage(resId, btnId);
            cellWin.refreshCellWindow();
        }
    }

    public void setToolbarExInfo(int winid, String toolbarExInfo) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.setToolbarExInfo(toolbarExInfo);
        }
    }

    /**
     * Returns false when there is no cell; otherwise the result of startShining on the toolbar
     * cast to CellWindowBar.
     */
    public boolean startToolbarBtnFlash(final int winid, int tag, FlashMode flashMode) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null == cellWin) {
            return false;
        }

        return ((CellWindowBar) cellWin.getToolBar()).startShining(tag, flashMode);
    }

    /**
     * Also returns false when the toolbar is null, a check startToolbarBtnFlash does not make.
     */
    public boolean stopToolbarBtnFlash(final int winId, int tag, FlashMode flashMode) {

        CellWindow cellWin = (CellWindow) getWindow(winId);
        if (null == cellWin || cellWin.getToolBar() == null) {
            return false;
        }

        return ((CellWindowBar) cellWin.getToolBar()).stopShining(tag, flashMode);
    }

    public void setToolbarImage(String imagePath, int tag) {
        mResource.setImage(imagePath, tag);
    }

    public void setToolbarImageVisible(final int winid, int rate, int tag) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.setToolbarImageVisible(rate, tag);
        }
    }

    /**
     * Every cell is refreshed after the height changes, so the new toolbar height shows in all
     * cells.
     */
    public void setToolbarHeight(final int toolHeight) {
        mResource.setHeight(toolHeight);
        mPageWindow.refreshAllCellWindow();
    }

    public void setWindowImage(final int winid, Bitmap avatar) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null == cellWin) {
            return;
        }
        cellWin.setWindowImage(avatar);
    }

    public void notifyPTZEvent(int winid, Direction direction) {
        CellWindow cellWin = (CellWindow) getWindow(winid);
        if (null != cellWin) {
            cellWin.showDictionPic(direction);
        }
    }

    public void setAllCellToolbarVisible(final int visible) {
        mPageWindow.setAllCellToolbarVisible(visible);
    }

    public boolean isFishEyeStream(int winId) {
        if (null != mPlayComponent) {
            boolean isFishEye = mPlayComponent.isFishEyeStream(winId);
            return isFishEye;
        }
        return false;
    }

    /**
     * getWindow is called twice, once for the check and once for the cast.
     */
    public void hidePlayRander(int winid) {
        if (null != getWindow(winid)) {
            ((CellWindow) getWindow(winid)).hidePlayRander();
        }
    }

    public void showPlayRander(int winid) {
        if (null != getWindow(winid)) {
            ((CellWindow) getWindow(winid)).showPlayRander();
        }
    }

    public void setIdentity(int streamId) {
        if (null != mPlayComponent) {
            mPlayComponent.setIdentity(streamId);
        }
    }

    /**
     * 设置解码引擎
     *
     * @param winId 窗口ID
     * @param engine 解码引擎
     */
    public void setDecodeEngine(int winId, int engine){
        if(null != mPlayComponent){
            mPlayComponent.setDecodeEngine(winId,engine);
        }
    }

    public void setNetworkParameter(int delay){
        if (mPlayComponent != null) {
            mPlayComponent.setNetworkParameter(delay);
        }
    }

    public void setCloseUserFunction(boolean isClose) {
        if (null != mPlayComponent) {
            mPlayComponent.setCloseUserFunction(isClose);
        }
    }

    public void setLogEnable(boolean enable) {
        if (null != mPlayComponent) {
            mPlayComponent.setLogEnable(enable);
        }
    }

    public boolean switcherPlayer(int winId, boolean enable, boolean isAsync) {
        if (null != mPlayComponent) {
            return mPlayComponent.switcherPlayer(winId, enable, isAsync);
        }
        return false;
    }

    /**
     * Each link of the chain is checked before the log level is set on the SDK play window.
     */
    public void setPlaySDKLog(int winId, int level) {
        CellWindow cellWindow = (CellWindow) getWindow(winId);
        if (cellWindow != null && cellWindow.getCellPlayWin() != null
                && cellWindow.getCellPlayWin().getLCPlayWindow() != null) {
            cellWindow.getCellPlayWin().getLCPlayWindow().setPlaySDKLog(level);
        }
    }

    public void setWindowListener(final WindowEventListener2 listener) {
        this.mListener = listener;
    }

    public WindowEventListener2 getListener() {
        return mListener;
    }

    /**
     * Returns the manager's isCellResumable for the window, and true when there is no manager.
     */
    public boolean isPauseByUser(int winId) {
        if (null != mManager) {
            return mManager.isCellResumable(winId);
        }

        return true;
    }

    /**
     * @return 是否把 MotionEvent 传递给 PageWindow，默认true
     */
    public boolean isDispatchTouchEvent() {
        // The flag is stored in the manager as auto-resize; with no manager the answer is true.
        return (null == mManager || mManager.isAutoResize());
    }

    /**
     * @return 是否手动停止了窗口的播放
     */
    public boolean isCustomStopPlay() {
        // False when there is no manager; otherwise the manager's force-stop flag, which addCamera
        // also reads.
        return (null != mManager && mManager.isForceStop());
    }

    /**
     * @return 窗口是否采用预留位，默认false
     */
    public boolean isRetainEmpty() {
        return null != mManager && mManager.isDisablePaging();
    }

    /**
     *
     * @param isAutoResize 是否把 MotionEvent 传递给 PageWindow
     */
    public void setDispatchTouchEvent(boolean isAutoResize) {
        if (null != mManager) {
            mManager.setAutoResize(isAutoResize);
        }
    }

    /**
     * @param isManualStopPlay 是否手动停止窗口的播放
     */
    public void setCustomStopPlay(boolean isManualStopPlay) {
        if (null != mManager) {
            mManager.setForceStop(isManualStopPlay);
        }
    }

    /**
     * 小窗口显示指定view
     * 
     * @param winId 窗口ID
     * @param view add self view
     * @param tag self-define tag
     * @param topLeftOr4 位置参数
     */
    public void addCustomView(int winId, CustomBaseView view, String tag, int... topLeftOr4) {
        // The view is added to the cell, then the page window lays out the custom views again; the
        // relayout runs even when no cell was found.
        if (null != getWindow(winId)) {
            ((CellWindow) getWindow(winId)).addCustomView(view, tag, topLeftOr4);
        }
        if (null != mPageWindow) {
            mPageWindow.resetCustomViewLayout();
        }
    }

    /**
     * 小窗口显示指定view
     * 
     * @param winId 窗口ID
     * @param view add self view
     * @param topLeftOr4 位置参数，可以为下列值，三种方式选择其一
     * 1，width and height of view；2，topleft position and width , height；
     * 3，four points position of view ， order must be topLeft topRight
     *            bottomRight, bottomLeft
     * 
     */
    public void setCustomView(int winId, CustomBaseView view, int... topLeftOr4) {
        // Same relayout step as addCustomView, for the untagged custom view.
        if (null != getWindow(winId)) {
            ((CellWindow) getWindow(winId)).setCustomView(view, topLeftOr4);
        }
        if (null != mPageWindow) {
            mPageWindow.resetCustomViewLayout();
        }
    }

    public void hideCutomView(int pos) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).hideCutomView();
        }
    }

    // 打开CustomView
    public void showCustomView(int pos) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).showCustomView();
        }
    }

    public void releaseCutomView(int pos) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).releaseCutomView();
        }
    }

    /**
     * @param winId
     * @return CustomBaseView
     */
    public CustomBaseView getCustomView(int winId) {
        // Returns null when the id maps to no cell.
        if (null != getWindow(winId)) {
            return ((CellWindow) getWindow(winId)).getCustomView();
        }
        return null;
    }

    public void hideCutomView(int pos, String tag) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).hideCutomView(tag);
        }
    }

    // 打开CustomView
    public void showCustomView(int pos, String tag) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).showCustomView(tag);
        }
    }

    public void releaseCutomView(int pos, String tag) {
        if (null != getWindow(pos)) {
            ((CellWindow) getWindow(pos)).releaseCutomView(tag);
        }
    }

    /**
     *
     * @param pos position of window
     * @param tag self-define tag
     * @return CustomBaseView
     */
    public CustomBaseView getCustomView(int pos, String tag) {
        if (null != getWindow(pos)) {
            return ((CellWindow) getWindow(pos)).getCustomView(tag);
        }
        return null;
    }

    public void setDeleteViewListener(WindowEventListener listener) {
        mDeleteViewListener = listener;
    }

    public WindowEventListener getDeleteViewListener() {
        return mDeleteViewListener;
    }

    public void setNeedDeleteLayout(boolean isNeedDelView) {
        mNeedDeleteLayout = isNeedDelView;
    }

    /**
     * The delete view is offered each time the view is attached, after the superclass has handled
     * the attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAddDeleteView();
    }

    /**
     * 设置某个窗口为预置状态
     * 
     * @param index index
     * @param isDevicePlayed isDevicePlayed
     */
    public void setDeviceState(int index, boolean isDevicePlayed){
       // Stores the stream-played flag for the index in the shared manager; does nothing when
       // there is no manager.
       if(null != mManager){
           mManager.setCellStreamPlayed(index,isDevicePlayed);
       }
    }

    public RemoveWinListener getRemoveWinListener(){
        return null;
    }

    private void setRelativeParam(PageWindow pageWindow, Rect rect) {
    }

    private void setPageRelativeParam(PageWindow pageWindow, Rect rect) {
    }
}
