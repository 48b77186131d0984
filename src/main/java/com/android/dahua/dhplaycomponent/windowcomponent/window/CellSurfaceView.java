/*
 * Hosts one video cell's SurfaceView, which comes from an LCOpenSDK_PlayWindow built with this
 * layout as its container, and controls that surface's visibility, transparency, z-order and size.
 * Playback state (mPlaying, mHasCamera, mCellFocus) decides whether the surface or the parent's
 * background view is shown, through showBackGround and showCellWindow. When a stream size has been
 * set, onMeasure resizes the surface to the stream's aspect ratio inside the size captured in
 * measureChildWithMargins. Surface lifecycle callbacks are passed on unchanged to the owning
 * CellPlayWindow.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lechange.opensdk.LCOpenSDK_PlayWindow;

/**
 * 实际播放画面
 */
public class CellSurfaceView extends FrameLayout {

    // 位置
    private int mIndex;
    /**
     * When true, the surface stays visible even while nothing is playing; showBackGround and
     * showCellWindow only hide it when this is false.
     */
    boolean mHasCamera = false;
    boolean mCellFocus = false;
    /**
     * Set by playVideo and cleared by stopVideo; decides whether the surface is shown or the
     * background is shown.
     */
    boolean mPlaying;
    private Context mContext;
    private CellPlayWindow mParent;
    private LCOpenSDK_PlayWindow mLCPlayWindow;
    private SurfaceView mSurfaceView;
    /**
     * A value of -1 means no stream size is known; stopVideo restores this value so the next
     * measure falls back to the full parent size.
     */
    private int mStreamWidth = -1;
    private int mStreamHeight = -1;
    /**
     * Captured during super.onMeasure, through measureChildWithMargins, so onMeasure can use this
     * pass's available space.
     */
    private int mParentWidth;
    private int mParentHeight;
    /**
     * Becomes true on the first setStreamSize call and is never reset here, so later measures keep
     * re-measuring the surface.
     */
    private boolean mMatchStreamRatio = false;

    public CellSurfaceView(Context context, CellPlayWindow parent, int index) {
        super(context);
        mContext = context;
        mParent = parent;
        mIndex = index;

        // mParent must be assigned before this call, because initCellSurfaceView runs stopVideo,
        // which reaches mParent.getCusResource().
        initCellSurfaceView();
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public LCOpenSDK_PlayWindow getLCPlayWindow() {
        return mLCPlayWindow;
    }

    public int getStreamHeight() {
        return mStreamHeight;
    }

    public int getStreamWidth() {
        return mStreamWidth;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * 隐藏播放窗口
     */
    protected void hidePlayWindow() {
        mSurfaceView.setVisibility(GONE);
    }

    /**
     * 初始化播放画面
     */
    public void initCellSurfaceView() {
        mLCPlayWindow = new LCOpenSDK_PlayWindow();
        // The SDK window is created with this FrameLayout as its container; the surface it returns
        // becomes mSurfaceView.
        mLCPlayWindow.initPlayWindow(mContext, this, mIndex);
        mSurfaceView = (SurfaceView) mLCPlayWindow.getWindowView();
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((LayoutParams) lp).gravity = Gravity.CENTER;
        }
        // Starts in the stopped state: opaque background, parent background view updated, stream
        // size cleared.
        stopVideo();
        mPlaying = false;
    }

    public boolean isMatchStreamRatio() {
        return mMatchStreamRatio;
    }

    public void lostFocus() {
        mCellFocus = false;
        showBackGround();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Records the size offered to children before delegating, for the aspect-ratio fit in
        // onMeasure.
        mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Lets FrameLayout measure normally first; the surface is then measured again with exact
        // specs when ratio matching is on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMatchStreamRatio) {
            if (mStreamWidth != -1 && mStreamHeight != -1) {

                int measuredWidth = mParentWidth;
                int measuredHeight = mParentHeight;
                // A stream 1920x1080 (ratio 1.78) in a 1000x1000 parent is wider, so h = 1000/1.78
                // = 562 and the surface becomes 1000x562; in a 1000x500 parent (ratio 2.0) the
                // else branch gives w = 500*1.78 = 888, so 888x500.
                if (mStreamWidth * 1.0f / mStreamHeight > (mParentWidth * 1.0f / mParentHeight)) {
                    int h = (int) (1.0f * mParentWidth / (1.0f * mStreamWidth / mStreamHeight));
                    if (h != mParentHeight) {
                        measuredHeight = h;
                    }
                } else {
                    int w = (int) (1.0f * mParentHeight * (1.0f * mStreamWidth / mStreamHeight));
                    if (mParentWidth != w) {
                        measuredWidth = w;
                    }
                }
                int widthSpecification = MeasureSpec.makeMeasureSpec(measuredWidth,
                        MeasureSpec.EXACTLY);
                int heightSpecification = MeasureSpec.makeMeasureSpec(measuredHeight,
                        MeasureSpec.EXACTLY);
                mSurfaceView.measure(widthSpecification, heightSpecification);
            } else {

                // With no known stream size, the surface fills the whole captured parent area.
                int widthSpecification = MeasureSpec.makeMeasureSpec(mParentWidth,
                        MeasureSpec.EXACTLY);
                int heightSpecification = MeasureSpec.makeMeasureSpec(mParentHeight,
                        MeasureSpec.EXACTLY);
                mSurfaceView.measure(widthSpecification, heightSpecification);
            }
        }
    }

    /**
     * surface大小改变时触发
     *
     * @param sfh
     */
    public void onSurfaceChanged(SurfaceHolder sfh, int format, int width) {
        // Passes the surface event to the owning CellPlayWindow without handling it here.
        mParent.onSurfaceChanged(sfh, format, width);
    }

    /**
     * 创建surface时触发
     *
     * @param holder
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        mParent.onSurfaceCreated(holder);
    }

    /**
     * surface销毁时触发
     *
     * @param holder
     */
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mParent.onSurfaceDestroyed(holder);
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        // Makes the surface visible and its background fully transparent so decoded frames show
        // through.
        mSurfaceView.setVisibility(VISIBLE);
        if (mSurfaceView.getBackground() != null)
            mSurfaceView.getBackground().setAlpha(0);
        mPlaying = true;
    }

    public void setFormat(int format) {
        if (mSurfaceView != null) {
            // An OPAQUE format puts the surface on top with media-overlay ordering; any other
            // format turns both of these off.
            if (format != PixelFormat.OPAQUE) {
                mSurfaceView.getHolder().setFormat(format);
                mSurfaceView.setZOrderOnTop(false);
                mSurfaceView.setZOrderMediaOverlay(false);
            } else {
                mSurfaceView.getHolder().setFormat(format);
                mSurfaceView.setZOrderOnTop(true);
                mSurfaceView.setZOrderMediaOverlay(true);
            }
        }
    }

    public void setHasCamera(boolean hasCamera) {
        mHasCamera = hasCamera;
    }

    public void setStreamSize(int width, int height) {
        this.mStreamWidth = width;
        this.mStreamHeight = height;
        this.mMatchStreamRatio = true;

        // The relayout is posted so it runs on the view's message queue rather than inside the
        // caller.
        post(new Runnable() {
            @Override
            public void run() {
                CellSurfaceView.this.requestLayout();
            }
        });
    }

    /**
     * 显示背景窗口
     */
    protected void showBackGround() {
        // A focused cell only hides its background view through the parent resource; an unfocused
        // one removes it.
        if (mCellFocus) {
            mParent.getCusResource().hideView(this);
        } else {
            mParent.getCusResource().removeView(this);
        }
        // INVISIBLE rather than GONE keeps the surface's layout space reserved.
        if (!mPlaying && mSurfaceView != null && !mHasCamera) {
            mSurfaceView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示播放窗口
     */
    protected void showCellWindow() {
        if (mPlaying) {
            mSurfaceView.setVisibility(View.VISIBLE);
            if (mSurfaceView.getBackground() != null) {
                //播放窗口透明显示
                mSurfaceView.getBackground().setAlpha(0);
            }
        } else {
            if (!mHasCamera) {
                mSurfaceView.setVisibility(INVISIBLE);
            }
        }
    }

    public void showFocus() {
        mCellFocus = true;
        showBackGround();
    }

    /**
     * 停止播放视频，并显示背景窗口
     */
    public void stopVideo() {
        mPlaying = false;
        if (mSurfaceView != null && mSurfaceView.getBackground() != null) {
            mSurfaceView.getBackground().setAlpha(255);
        }
        showBackGround();
        // Clearing the stream size makes the next measure use the full parent size until
        // setStreamSize is called again.
        mStreamWidth = -1;
        mStreamHeight = -1;
    }
}
