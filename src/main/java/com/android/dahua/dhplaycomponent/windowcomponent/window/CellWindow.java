/*
 * Drives one video cell in a multi-cell player. The cell is a FrameLayout that stacks a play
 * surface, a toolbar and, on the public init path, fish-eye and sit-position overlays. Touch input
 * flows through ZoomDealer, a Handler for delayed long-click and posted click messages, and a
 * GestureDetector feeding a GestureHandler, which calls back into this class's
 * PlayerControlListener and DisplayControl methods. Those callbacks are forwarded to the
 * CellWindowListener with this cell as the source. Focus, playing state and feature flags come
 * from the PageHandle reached through the PageWindow and PlayWindow parents. An initCellWindow
 * overload must run before touch, layout or callback methods, because they use mMessage, mPolicy,
 * mToolbar and mViewContain.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWidowFishEyeCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ZoomDealer;

import app.playwindow.PageHandle;
import app.player.cell.LayoutPolicy;

import gesture.CellWindowListener;
import gesture.DisplayControl;
import gesture.GestureHandler;
import gesture.PlayerControlListener;
import gesture.ViewCallback;

import coordinate.CoordinateData;
import logging.Logger2;

public class CellWindow extends FrameLayout implements PlayerControlListener, DisplayControl {
    /**
     * Supplies the toolbar height and is handed to both the play window and the toolbar.
     */
    ViewCallback mResource;
    LayoutPolicy mPolicy;

    /**
     * The two message codes handled by mLongMsg: a delayed long-click and an immediately posted
     * click.
     */
    private static final int longClickMSG_ID = 6;
    private static final int downClickMSG_ID = 7;
    /**
     * Id assigned to the toolbar view in initCellToolbarLayout.
     */
    final int barID = 1593835536;
    /**
     * Set when a down event starts a zoom; while it is set, dispatchTouchEvent swallows every
     * event up to and including the next ACTION_UP.
     */
    boolean bFilerTouch = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so both
     * callbacks run there, after the dispatch that posted them has returned.
     */
    Handler mLongMsg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == longClickMSG_ID) {
                // Uses the raw screen position stored by the down that scheduled this message, not
                // where the finger is now.
                onLongClick(mDownX, mDownY);
            } else if (msg.what == downClickMSG_ID) {

                // obj is a copy of the event posted by hitLongClick; the click reports raw screen
                // coordinates.
                MotionEvent motionEvent = (MotionEvent) msg.obj;
                CellWindow.this.onUserClick(motionEvent.getRawX(), motionEvent.getRawY());
                // Returns the copy made by MotionEvent.obtain in hitLongClick to the pool, so the
                // event must not be touched after this line.
                motionEvent.recycle();

            }
        }
    };

    /**
     * Cell index compared with PageHandle.getCellPosition for focus and passed to the fish-eye,
     * sit-position, EPTZ and PTZ queries.
     */
    int mPosition;
    CellWindowListener mMessage; // 消息回调
    private CellPlayWindow mViewContain; // 播放显示窗
    private CellWindowBar mToolbar; // 窗操作条
    ZoomDealer mZoomDeal;
    int mViewType;
    private CellWidowFishEyeCoordiater mCellWidowFishEyeCoordiater;
    private CellWindowSitPositionCoordiater mCellWindowSitPositionCoordiater;
    private String mCameraInfo; // 设备信息
    /**
     * Last pointer position seen by onTranslate; the pair (0,0) means no position has been
     * recorded yet.
     */
    float preX = 0, preY = 0;

    public CellWindow(Context context) {
        super(context);
    }

    /**
     * mResource is assigned before init because CellPlayWindow and the toolbar layout methods read
     * it.
     */
    public CellWindow(Context context, ViewCallback resource, CellWindowListener message, LayoutPolicy policy, int viewType) {
        super(context);
        this.mResource = resource;
        initCellWindow(context, message, policy, viewType);
    }

    /**
     * Passes a null listener and policy, so callbacks that use mMessage have no listener to call
     * on this path.
     */
    public CellWindow(Context context, AttributeSet attrs, int viewType) {
        super(context, attrs);
        initCellWindow(context, null, null, viewType);
    }

    /**
     * Children are added toolbar first, then play window; a FrameLayout draws later children on
     * top, so here the play window sits above the toolbar. No fish-eye or sit-position overlays
     * are created on this path.
     */
    void initCellWindow(Context context, CellWindowListener message, LayoutPolicy policy, int viewType) {
        this.mMessage = message;
        this.mPolicy = policy;
        Logger2.log("apptest", "initCellWindow win: " + this + " msg:" + this.mMessage);
        setBackgroundColor(Color.GRAY);
        // Must exist before initCellPlayWin, which sets its layout params and attaches it.
        mViewContain = new CellPlayWindow(getContext(), mResource, this, viewType); // 播放窗口
        initCellToolbarLayout(context);
        initCellPlayWin(context);
        mZoomDeal = new ZoomDealer(this);
        // GestureHandler receives this cell as its DisplayControl, and the GestureDetector reports
        // raw gestures to it; dispatchTouchEvent feeds the detector.
        mlistener = new GestureHandler(this, policy);
        mGesture = new GestureDetector(mlistener);
    }

    /**
     * Relies on the fish-eye overlay created by the public initCellWindow; bringToFront moves it
     * above its siblings so the new coordinates are visible.
     */
    public void setCoordinateData(CoordinateData data) {
        mCellWidowFishEyeCoordiater.setCoordinateData(data);
        mCellWidowFishEyeCoordiater.bringToFront();
    }

    private void initFishEyeCoordinateView(Context context) {
        mCellWidowFishEyeCoordiater = new CellWidowFishEyeCoordiater(context);
        addView(mCellWidowFishEyeCoordiater);
    }

    private void initSitPositionCoordinateView(Context context) {
        mCellWindowSitPositionCoordiater = new CellWindowSitPositionCoordiater(context);
        addView(mCellWindowSitPositionCoordiater);
    }


    /**
     * Gives the play window the opposite vertical gravity to the toolbar: top when the policy is
     * not a bottom layout, bottom otherwise.
     */
    void initCellPlayWin(Context context) {

        if (!mPolicy.isBottomLayout()) {
            setViewContainOnTop();
        } else {
            setViewContainOnButtom();
        }
        LayoutParams rlparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlparams.gravity = Gravity.CENTER;
        addView(mViewContain, rlparams);
        // Called only after the play window is attached to this cell.
        mViewContain.initCellPlayWindow();

    }

    /**
     * Places the toolbar at the bottom when the policy is not a bottom layout, and at the top
     * otherwise; its height comes from mResource.
     */
    void initCellToolbarLayout(Context context) {
        mToolbar = getBarNewInstance(context);
        mToolbar.setId(barID); //1593835536
        if (!mPolicy.isBottomLayout()) {
            setToolbarPosOnButtom();
        } else {
            setToolbarPosOnTop();
        }
        addView(mToolbar);
    }

    /**
     * The first call, detected by mViewContain being null, builds the play window, toolbar,
     * fish-eye overlay and sit-position overlay in that order, so both overlays draw above the
     * play window. Later calls keep the existing children and only re-initialise them with the new
     * resource and listener, which makes repeated calls cheap.
     */
    public void initCellWindow(ViewCallback resource, CellWindowListener message, LayoutPolicy policy, int viewType) {
        this.mResource = resource;
        this.mMessage = message;
        this.mPolicy = policy;
        setBackgroundColor(Color.TRANSPARENT);
        if (mViewContain == null) {
            mViewContain = new CellPlayWindow(this.getContext(), resource, this, viewType); // 播放窗口
            initCellPlayWin(this.getContext());
            initCellToolbarLayout(this.getContext());
            initFishEyeCoordinateView(this.getContext());
            initSitPositionCoordinateView(this.getContext());
            mZoomDeal = new ZoomDealer(this);
            mlistener = new GestureHandler(this, policy);
            mGesture = new GestureDetector(mlistener);
        } else {
            // mMessage is already the new listener assigned above.
            mViewContain.reInit(resource, mMessage);
            mToolbar.reInit(this.getContext(), resource);
            mCellWidowFishEyeCoordiater.reInit();
            // Drops any sit-position points left from the previous binding.
            mCellWindowSitPositionCoordiater.clearDate();
            invalidate();
        }
    }

    @Override
    public boolean onTranslate(float x, float y) {
        // The first move after onTranslateBegin only records the position and reports it as
        // unhandled; an event at exactly (0,0) is treated the same way.
        if (preX == 0.0 && preY == 0.0) {
            preX = x;
            preY = y;
            return false;
        }
        // Converts the pixel delta into a fraction of the half-size, with y flipped so upward is
        // positive: in a 1000×500 cell, moving 250 px right and 125 px down gives cx = 0.5 and cy
        // = -0.5.
        float cx = (2.0f * (x - preX)) / getWidth();
        float cy = -(2.0f * (y - preY)) / getHeight();
        // The listener decides whether the pan was consumed; the stored position advances either
        // way.
        boolean handled = mMessage.onCellPan(CellWindow.this, cx, cy);
        preX = x;
        preY = y;
        return handled;
    }

    @Override
    public boolean onTranslateBegin() {
        // Clears the last position so the next onTranslate starts a fresh delta.
        preX = 0.0F;
        preY = 0.0F;
        return mMessage.onCellTouchConfirmed(CellWindow.this);
    }

    /**
     * These gesture callbacks forward to listener methods whose names differ from the callback
     * names, so this is the only place that maps one to the other.
     */
    @Override
    public boolean onTranslateEnd(Direction direction) {
        return mMessage.isCellReady(CellWindow.this);
    }

    @Override
    public void onZoomEnd(int direction) {
        mMessage.onCellIndexChanged(CellWindow.this, direction);
    }

    @Override
    public void onDoingZoom(float direction) {
        mMessage.onCellZoom(CellWindow.this, direction);
    }

    @Override
    public void onZoomBegin() {
        mMessage.onCellReleased(CellWindow.this);
    }

    public void setPosition(int win) {
        this.mPosition = win;
    }

    public int getPosition() {
        return this.mPosition;
    }

    protected CellWindowListener getEventHandle() {
        return this.mMessage;
    }

    /**
     * GONE also removes the cell from layout, not just from drawing.
     */
    protected void showCellWindow() {
        setVisibility(View.VISIBLE);
        if (mViewContain != null) {
            mViewContain.showCellWindow();
        }
    }

    protected void hideCellWindow() {
        setVisibility(View.GONE);
        if (mViewContain != null) {
            mViewContain.hidPlayWindow();
        }
    }

    /**
     * Local copies guard against missing children; when either is null the method returns without
     * changing mShowFocus.
     */
    protected void showFocus() {

        CellWindowBar toobar = mToolbar;
        CellPlayWindow viewCtn = mViewContain;
        if ((null == viewCtn) || (null == toobar)) {
            return;
        }
        mShowFocus = true;
        viewCtn.showFocus(); // 播放窗显示选中态
        toobar.showFocus(); // 操作条显示选中条
    }

    protected void lostFocus() {

        CellWindowBar toobar = mToolbar;
        CellPlayWindow viewCtn = mViewContain;
        if ((null == viewCtn) || (null == toobar)) {
            return;
        }
        mShowFocus = false;
        viewCtn.lostFocus();
        toobar.lostFocus();
    }

    /**
     * Does nothing while detached. Otherwise it maps the selected index to a cell position and
     * shows focus only when that equals mPosition.
     */
    public void refreshCellWindow() {
        if (getParent() == null) {
            return;
        }
        int focus = getPageHandle().getSelectedIndex();
        int nowCellWindow = getPageHandle().getCellPosition(focus);
        if (nowCellWindow == mPosition) {
            showFocus();
        } else {
            lostFocus();
        }
        if (null != mToolbar) {
            mToolbar.refreshToolbar();
            // The toolbar position is reapplied on every refresh, so a policy change takes effect
            // here.
            if (!mPolicy.isBottomLayout()) {
                setToolbarPosOnButtom();
            } else {
                setToolbarPosOnTop();
            }
        }
    }

    /**
     * Full width, with the height taken from the resource, pinned to the top edge.
     */
    public void setToolbarPosOnTop() {
        LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                mResource.getToolbarHeight());
        rlParams.gravity = Gravity.TOP;
        mToolbar.setLayoutParams(rlParams);
        mToolbar.requestLayout();
    }

    public void setToolbarPosOnButtom() {
        LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                mResource.getToolbarHeight());
        rlParams.gravity = Gravity.BOTTOM;
        mToolbar.setLayoutParams(rlParams);
        mToolbar.requestLayout();
    }

    public void setViewContainOnTop() {
        LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rlParams.gravity = Gravity.TOP;
        mViewContain.setLayoutParams(rlParams);
    }

    public void setViewContainOnButtom() {
        LayoutParams rlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlParams.gravity = Gravity.BOTTOM;
        mViewContain.setLayoutParams(rlParams);
    }


    public void setToolbarExInfo(String message) {
        mToolbar.setToolbarExInfo(message);
    }

    public CellPlayWindow getCellPlayWin() {
        return mViewContain;
    }

    /**
     * playVideo and stopVideo do the same thing: the page handle's playing state, not the method
     * name, decides whether the renderer starts or stops.
     */
    public void playVideo() {
        doNotifyVideoChange(); // 通知view开始播放
    }

    public void stopVideo() {
        doNotifyVideoChange();
    }

    /**
     * Unlike playVideo, this starts the renderer directly without asking the page handle.
     */
    public void showPlayRander() {
        if (mViewContain == null) {
            return;
        }
        mViewContain.playVideo();
    }

    public void hidePlayRander() {
        if (mViewContain == null) {
            return;
        }
        mViewContain.stopVideo();
    }

    public void showDictionPic(Direction direction) {
        mViewContain.onFling(direction);
    }

    /**
     * The cell position is mapped to a window index before the playing check.
     */
    private void doNotifyVideoChange() {
        PageHandle handle = getPageHandle();
        if (handle.isWindowPlaying(handle.getWindowIndex(mPosition))) {
            // 开始播放
            mViewContain.playVideo();
        } else {
            // 停止播放
            mViewContain.stopVideo();
        }
    }

    public ImageView getOpenView() {
        return getCellPlayWin().getOpenView();
    }

    public ImageView getReplayView() {
        return getCellPlayWin().getReplayView();
    }

    public ImageView getRefreshView() {
        return getCellPlayWin().getRefrshView();
    }

    public void hideReplayBtn() {
        getCellPlayWin().hideReplayBtn();
    }

    /**
     * The replay, open, refresh and wait-progress overlays are kept exclusive: each show method
     * hides the other three.
     */
    public void showReplayBtn() {
        getCellPlayWin().showReplayBtn();
        getCellPlayWin().hideWaitProgress();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    public void hideOpenBtn() {
        getCellPlayWin().hideOpenBtn();
    }

    public void showOpenBtn() {
        // Also marks the play window as having no camera before showing the open button.
        getCellPlayWin().setHasCamera(false);
        getCellPlayWin().showOpenBtn();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideWaitProgress();
    }

    /**
     * Hides all four overlays, leaving the bare play window.
     */
    public void hideAllBtn() {
        getCellPlayWin().hideWaitProgress();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    public RelativeLayout getToolBar() {
        return mToolbar;
    }

    public void reloadToolbarResource() {
        if (mToolbar != null) {
            mToolbar.reLoadResource();
        }
    }

    /**
     * Forwarded with raw screen coordinates to the listener's onCellZoomMove.
     */
    public void onLongClick(float x, float y) {
        mMessage.onCellZoomMove(CellWindow.this, x, y);
    }

    /**
     * Reached from the posted click message on every down event, and forwarded to onCellDrag.
     */
    public void onUserClick(float x, float y) {
        mMessage.onCellDrag(CellWindow.this, x, y);
    }

    @Override
    public void onDoubleClick() {
        mMessage.onCellTapAllowed(CellWindow.this);
    }

    GestureDetector mGesture;
    GestureHandler mlistener;

    @Override
    public boolean onFlingBegin(Direction direction) {
        return mMessage.onCellSwipe(CellWindow.this, direction);
    }

    @Override
    public boolean onFlingEnd(Direction direction) {
        return mMessage.onCellDirection(CellWindow.this, direction);
    }

    @Override
    public boolean onFlinging(Direction direction) {
        mMessage.onCellDirectionSet(CellWindow.this, direction);
        return true;
    }

    @Override
    public boolean onFlingMoveing(
            MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        return mMessage.onCellFling(CellWindow
                        .this,
                e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public boolean onScrollMoveing(
            MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        return mMessage.onCellTranslate(CellWindow
                        .this,
                e1, e2, distanceX, distanceY, direction);
    }


    /**
     * Runs only when super.dispatchTouchEvent finds no child that consumes the event; the listener
     * sees it before the FrameLayout default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mMessage.onCellSingleTap(CellWindow.this, event);
        return super.onTouchEvent(event);
    }

    /**
     * Gives the toolbar input focus before showing the selected state; does nothing if the toolbar
     * is missing.
     */
    public void setFocusCell() {

        if (mToolbar == null) {
            return;
        }
        mToolbar.requestFocus();

        showFocus();
    }


    public void lostFocusCell() {
        lostFocus();
    }

    @Override
    public boolean onCellMoveDown(MotionEvent e) {
        return mMessage.onCellDown(CellWindow.this, e);
    }

    @Override
    public boolean onCellMoving(
            MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        return mMessage.onCellMove(CellWindow
                        .this,
                e1, e2, distanceX, distanceY, direction);
    }

    @Override
    public boolean onCellMoveEnd(
            MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction,
            boolean isRes) {

        return mMessage.onCellMoveEnd(CellWindow
                        .this,
                e1, e2, distanceX, distanceY, direction, isRes);
    }

    /**
     * Tracks the last applied focus state; it changes only when showFocus or lostFocus pass their
     * null checks.
     */
    boolean mShowFocus = false;

    public boolean isShowFocusState() {
        return mShowFocus;
    }

    /**
     * Raw screen position of the down that scheduled the pending long-click; isMoving and the
     * long-click callback both read it.
     */
    float mDownX, mDownY;

    public void onControlClick(ControlType type) {
        mMessage.onCellControlClick(CellWindow.this, type);

    }

    /**
     * When the page disables cell touch, events get only the default dispatch. Otherwise zoom
     * detection runs first. A zoom that starts on a down makes the rest of that gesture, through
     * ACTION_UP, be swallowed. Remaining events go to long-click timing, the gesture detector and
     * the end-of-touch handler before normal dispatch, and the method always returns true so this
     * cell keeps receiving the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getPageHandle() != null) {
            if (!getPageHandle().isCellTouchEnabled()) {
                return super.dispatchTouchEvent(ev);
            }
        }

        // ZoomDealer sees every event, including the ones swallowed below.
        boolean zoom = mZoomDeal.handleZoom(ev);
        // A second finger cancels a pending long-click before any other handling.
        removeLongClickMsgInMorePoint(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sit-position starts on any down, including a secondary pointer's, using that
                // event's raw position.
                if (isEnableSitPosition()) {
                    startSitPosition(ev.getRawX(), ev.getRawY());
                }

                if (zoom) {

                    bFilerTouch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //过滤单点处理
                if (bFilerTouch) {
                    // Clearing the flag here ends the swallowing, and this ACTION_UP itself is
                    // still consumed.
                    bFilerTouch = false;
                    return true;
                }
                break;
        }
        // Down and move events of a zoom gesture stop here, so long-click and gesture detection
        // never see them.
        if (bFilerTouch) {
            return true;
        }

        hitLongClick(ev);
        if (mGesture != null) {
            mGesture.onTouchEvent(ev);
        }

        // An exact ACTION_UP with one pointer ends the touch; the same event is passed as both
        // start and end, with zero distances.
        if ((ev.getAction() == MotionEvent.ACTION_UP) && (ev.getPointerCount() == 1)) {
            mlistener.handleTouchEnd(ev, ev, 0, 0);
        }

        // The children's result is ignored; returning true keeps the following events of the
        // gesture coming to this cell.
        super.dispatchTouchEvent(ev);
        return true;

    }

    /**
     * 处理长按
     *
     * @param ev
     */
    public void hitLongClick(MotionEvent ev) {
        // Schedules the long-click and posts a click on down, cancels the long-click on move or
        // up, and leaves the posted click in place.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only one long-click is pending at a time; a down while one is pending neither
                // reschedules it nor updates mDownX or mDownY.
                if (!mLongMsg.hasMessages(longClickMSG_ID)) {
                    Message msg = new Message();
                    msg.what = longClickMSG_ID;
                    // 450 ms by default, 100 ms when fish-eye is on, and 50 ms when only
                    // sit-position is on; fish-eye is checked first.
                    long delay = 450;
                    if (isEnableFishEye()) {
                        delay = 100;
                    }else if (isEnableSitPosition()){
                        delay = 50;
                    }
                    mLongMsg.sendMessageDelayed(msg, delay);
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                }

                // A click is posted on every down, not only on short taps, and runs after the
                // current dispatch returns; the event is copied because the system reuses the
                // original.
                Message msg = new Message();
                msg.what = downClickMSG_ID;
                msg.obj = MotionEvent.obtain(ev);
                mLongMsg.sendMessage(msg);
                break;
            case MotionEvent.ACTION_MOVE:
                // With fish-eye enabled, a pending long-click survives movement and ends only on
                // ACTION_UP or a second pointer.
                if (isMoving(ev)) {
                    if (mLongMsg.hasMessages(longClickMSG_ID)) {
                        if (!isEnableFishEye()) {
                            mLongMsg.removeMessages(longClickMSG_ID);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before the delay expires cancels the long-click, so only a hold that
                // lasts the whole delay fires onLongClick.
                if (mLongMsg.hasMessages(longClickMSG_ID)) {
                    mLongMsg.removeMessages(longClickMSG_ID);
                }
                break;
        }
    }

    public void removeLongClickMsgInMorePoint(MotionEvent ev) {
        // Called for every event, so any multi-touch event cancels a pending long-click.
        if (ev.getPointerCount() > 1) {
            if (mLongMsg.hasMessages(longClickMSG_ID)) {
                mLongMsg.removeMessages(longClickMSG_ID);
            }
        }

    }

    boolean isMoving(MotionEvent ev) {
        boolean bMove = false;

        float disX = ev.getRawX() - mDownX;
        float disY = ev.getRawY() - mDownY;
        // Compares the squared distance to 300, a radius of about 17.3 px: a move of 12 px by 12
        // px gives 288 and stays still, while 15 px by 10 px gives 325 and counts as moving.
        if ((disX * disX + disY * disY) > 300) {
            bMove = true;
        }
        return bMove;
    }

    /**
     * Walks two parents up. It returns null when either parent is missing, and the casts throw
     * ClassCastException if the parents are other view types.
     */
    public PageHandle getPageHandle() {
        PageWindow pageWindow = (PageWindow) this.getParent();
        if (pageWindow == null) {
            return null;

        }
        PlayWindow parent = (PlayWindow) pageWindow.getParent();
        if (parent == null) {
            return null;

        }
        return parent.getPageHandle();
    }

    public ViewCallback getCusResource() {
        return mResource;
    }

    @Override
    public void hideRefreshBtn() {
        getCellPlayWin().hideRefreshBtn();
    }

    @Override
    public void showRefreshBtn() {
        getCellPlayWin().showRefreshBtn();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideOpenBtn();
        getCellPlayWin().hideWaitProgress();
    }

    @Override
    public void showWaitProgress() {
        getCellPlayWin().showWaitProgress();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    @Override
    public void hideWaitProgress() {
        getCellPlayWin().hideWaitProgress();
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setFormat(int format) {
        if (null != mViewContain) {
            mViewContain.setFormat(format);
        }
    }

    private CellWindowBar getBarNewInstance(Context context) {
        return new CellWindowBar(context, this);
    }

    @Override
    public boolean isEnableSitPosition() {
        // The catch also covers a null page handle, so a detached cell reports sit-position as
        // disabled.
        try {
            return getPageHandle().isSitPositionEnabled(mPosition);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isEnableFishEye() {
        try {
            return getPageHandle().isFishEyeEnabled(mPosition);
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Repeats the parent walk of getPageHandle but returns false instead of null at each missing
     * link.
     */
    @Override
    public boolean isEnableEPTZ() {
        PageWindow pageWindow = (PageWindow) this.getParent();
        if (pageWindow == null) {
            return false;
        }
        PlayWindow parent = (PlayWindow) pageWindow.getParent();
        if (parent == null) {
            return false;
        }
        if (parent.getPageHandle() != null){
            return parent.getPageHandle().isEptzEnabled(mPosition);
        }

        return false;
    }

    @Override
    public boolean isEnablePTZ() {
        PageWindow pageWindow = (PageWindow) this.getParent();
        if (pageWindow == null) {
            return false;
        }
        PlayWindow parent = (PlayWindow) pageWindow.getParent();
        if (parent == null) {
            return false;
        }
        if (parent.getPageHandle() != null){
            return parent.getPageHandle().isPtzEnabled(mPosition);
        }
            return false;
    }

    public int getViewType() {
        return mViewType;
    }

    @Override
    public void setStreamSize(int width, int height) {
        mViewContain.setStreamSize(width, height);
    }

    @Override
    public SurfaceView getDispalyView() {
        // Returns null when there is no play window; otherwise it returns that window's
        // SurfaceView.
        return getCellPlayWin() == null ? null : getCellPlayWin().getSurfaceView();
    }

    /**
     * Surface lifecycle events from the play window are relayed to the listener with this cell as
     * the source.
     */
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        mMessage.onCellSurfaceCreated(this, surfaceHolder);
    }

    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        mMessage.onCellSurfaceDestroyed(this, surfaceHolder);
    }

    public void onSurfaceChanged(SurfaceHolder surfaceHolder,
                                 int m_nVideoWidth, int m_nVideoHeight) {
        mMessage.onCellSurfaceSized(this, surfaceHolder,
                m_nVideoWidth, m_nVideoHeight);
    }

    public void setToolBar(RelativeLayout block) {

    }

    /**
     * Resets both the play window and the toolbar to their default look, skipping whichever is
     * missing.
     */
    public void showDefaultView() {
        if (mViewContain != null) {
            mViewContain.showDefaultView();
        }
        if (mToolbar != null) {
            mToolbar.showDefaultView();
        }
    }

    /**
     * The index varargs arrive as an int array and are passed on unchanged; the custom-view
     * methods below do nothing when there is no play window.
     */
    public void addCustomView(CustomBaseView view, String name, int... index) {
        if (mViewContain != null) {
            mViewContain.addCustomView(view, name, index);
        }
    }

    public void setCustomView(CustomBaseView mNightView, int... index) {
        if (mViewContain != null) {
            mViewContain.setCustomView(mNightView, index);
        }
    }

    public CustomBaseView getCustomView() {
        if (mViewContain != null) {
            return mViewContain.getCustomView();
        }
        return null;
    }

    public CustomBaseView getCustomView(String name) {
        if (mViewContain != null) {
            return mViewContain.getCustomView(name);
        }
        return null;
    }

    public void hideCutomView() {
        if (mViewContain != null) {
            mViewContain.hideCutomView();
        }
    }

    public void hideCutomView(String name) {
        if (mViewContain != null) {
            mViewContain.hideCutomView(name);
        }
    }

    public void releaseCutomView() {
        if (mViewContain != null) {
            mViewContain.releaseCutomView();
        }
    }

    public void releaseCutomView(String name) {
        if (mViewContain != null) {
            mViewContain.releaseCutomView(name);
        }
    }

    public void showCustomView() {
        if (mViewContain != null) {
            mViewContain.showCustomView();
        }
    }

    public void showCustomView(String name) {
        if (mViewContain != null) {
            mViewContain.showCustomView(name);
        }
    }

    public void setWindowImage(Bitmap bitmap) {
        getCellPlayWin().setWindowImage(bitmap);
    }

    /**
     * 增加设备信息
     *
     * @param cameraInfo
     */
    public void setCameraInfo(String cameraInfo) {
        // Kept here so isLCPBCamera can test it later, and also passed to the play window.
        mCameraInfo = cameraInfo;
        mViewContain.setCameraInfo(cameraInfo);
    }
    /**
     * A case-sensitive substring test on the stored info; it is false when no info has been set.
     */
    public boolean isLCPBCamera() {
        if (mCameraInfo != null && mCameraInfo.contains("LCPBCamera")) {
            return true;
        }
        return false;
    }

    public void onZoom(ZoomType type) {
        mViewContain.onZoom(type);
    }

    public void resetCustomViewLayout(float x, float y) {
        if (mViewContain != null) {
            mViewContain.resetCustomVieLayout(x, y);
        }
    }

    public void setToolbarImage(int position, String path) {
        mToolbar.setToolbarImage(position, path);
    }

    public void setToolbarImageVisible(int position, int visibility) {
        mToolbar.setToolbarImageVisible(position, visibility);
    }

    /**
     * Each sit-position point is clamped to this cell's screen bounds and then shifted by its
     * origin, giving cell-local pixels. Start records the anchor and keeps the overlay hidden
     * until the first move.
     */
    public void startSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointStart(getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.setVisibility(INVISIBLE);
        }

        if (mMessage != null) {
            mMessage.onCellScrolled(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }

    }

    /**
     * Clears the overlay's points and hides it, then reports the final clamped local point to
     * onCellPinch.
     */
    public void stopSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.clearDate();
            mCellWindowSitPositionCoordiater.setVisibility(INVISIBLE);
        }
        if (mMessage != null) {
            mMessage.onCellPinch(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }
    }

    /**
     * Updates the rectangle's moving corner, brings the overlay above its siblings, shows it and
     * reports the point to onCellScrollEnd.
     */
    public void doingSitPosition(float x, float y) {
        if (mCellWindowSitPositionCoordiater != null) {
            mCellWindowSitPositionCoordiater.setPointRect(getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
            mCellWindowSitPositionCoordiater.bringToFront();
            mCellWindowSitPositionCoordiater.setVisibility(VISIBLE);
        }
        if (mMessage != null) {
            mMessage.onCellScrollEnd(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }
    }


    /**
     * Screen origin and measured size of this cell, refreshed by getWindowInfo on every clamp;
     * they stay -1 until the first call.
     */
    float playWindowX = -1, playWindowY = -1;
    int playWindowW = -1, playWindowH = -1;

    /**
     * Screen location comes from getLocationOnScreen, while size is the last measured size, so
     * both are current only after layout.
     */
    private void getWindowInfo() {
        int[] resultInt = new int[2];
        getLocationOnScreen(resultInt);
        playWindowX = resultInt[0];
        playWindowY = resultInt[1];
        playWindowW = getMeasuredWidth();
        playWindowH = getMeasuredHeight();
    }

    // Clamps a raw screen x coordinate to the horizontal bounds of this window.
    private float getSitPointX(float x) {
        // With the cell at screen x 100 and width 400, a raw x of 50 clamps to 100 and 600 clamps
        // to 500; after callers subtract playWindowX these become 0 and 400.
        getWindowInfo();
        if (x <= playWindowX) {
            x = playWindowX;
        }
        if (x >= playWindowX + playWindowW) {
            x = playWindowX + playWindowW;
        }
        return x;
    }

    // Clamps a raw screen y coordinate to the vertical bounds of this window.
    private float getSitPointY(float y) {
        // Same clamp vertically, against the cell's top edge and measured height.
        getWindowInfo();
        if (y <= playWindowY) {
            y = playWindowY;
        }
        if (y >= playWindowY + playWindowH) {
            y = playWindowY + playWindowH;
        }
        return y;
    }

}
