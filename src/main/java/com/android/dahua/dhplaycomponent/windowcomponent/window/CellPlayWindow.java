/*
 * Lays out one video cell as a FrameLayout that stacks a playback surface, clickable open, refresh
 * and replay images, a wait indicator, a window image, a snapshot image, ten gesture feedback
 * images and custom overlays keyed by tag. The constructor builds the views, but only the snapshot
 * image is attached then. initCellPlayWindow attaches and registers the rest once, and each later
 * call only resets layout. Control clicks and surface lifecycle callbacks are forwarded to the
 * parent CellWindow. onFling and onZoom share bShowImageFlag with delayed Handler tasks, so only
 * one feedback image shows at a time. onMeasure sizes the snapshot to the stream's aspect ratio
 * using parent sizes captured during child measurement.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.SnapshotManager;
import com.lechange.opensdk.LCOpenSDK_PlayWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import gesture.CellWindowListener;
import gesture.ViewCallback;

public class CellPlayWindow extends FrameLayout {

    /**
     * Set when fling or zoom feedback starts and cleared by the delayed task that hides the image;
     * while it is true, onFling and onZoom return at once.
     */
    boolean bShowImageFlag = false;

    // Control Flag
    private boolean mInitFlag = false;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this view.
     */
    final Handler handler = new Handler();

    /**
     * Milliseconds a gesture feedback image stays visible before the posted task hides it.
     */
    private int mImageShowTime = 500;

    // View

    // surfaceView
    private CellSurfaceView mCellSurfaceView;
    // wait cursor
    private View mProgressBar;
    // the refresh and replay control image
    private ImageView mReflashView;
    private ImageView mReplayView;
    /**
     * Visible in the idle state and hidden by playVideo; a click sends Control_Open to the parent.
     */
    private ImageView mOpenView;
    // show the window snapshot
    private ImageView mWindowImage;

    /**
     * Each directional image is registered with mResource.setViewAt under a fixed index (9 to 16),
     * and onFling passes the same index again when it shows the image.
     */
    private ImageView mLeftImage;
    private ImageView mLeftUpImage;
    private ImageView mLeftDownImage;

    private ImageView mRightImage;
    private ImageView mRightUpImage;
    private ImageView mRightDownImage;

    private ImageView mUpImage;
    private ImageView mDownImage;
    /**
     * The zoom images fill the whole cell, unlike the directional ones, which wrap their content
     * at an edge or corner.
     */
    private ImageView mInImage;
    private ImageView mOutImage;

    /**
     * Overlays keyed by group tag. Adding under a tag that is already present replaces the map
     * entry, while the earlier view stays attached as a child.
     */
    private Map<String, CustomBaseView> mCustomViewMap = new HashMap<String, CustomBaseView>();

    /**
     * Last view passed to addCustomView, which may be null. It backs the deprecated
     * getCustomView() and is cleared when that view is released.
     */
    private CustomBaseView mCustomView;

    /**
     * Supplies the wait view and aspect ratio and is told about child views through setViewAt and
     * addView. reInit can replace it.
     */
    private ViewCallback mResource;
    private CellWindow mParent;
    private CellWindowListener mMessage;

    /**
     * Written in measureChildWithMargins and read by onMeasure to size the snapshot view.
     */
    private int mParentWidth;
    private int mParentHeight;
    /**
     * Key for the snapshot lookup in playVideo. While it is null, no snapshot is loaded.
     */
    private String mCameraInfo;
    /**
     * Added in the constructor before every other child, so it draws beneath them until
     * showWaitProgress brings it to the front.
     */
    private final ImageView mSnapshotView;

    /**
     * parent must not be null, because its event handle is read here. Only the snapshot view
     * becomes a child now; everything else waits for initCellPlayWindow.
     */
    public CellPlayWindow(Context context, ViewCallback resource, CellWindow parent, int id) {
        super(context);

        mResource = resource;
        mParent = parent;
        mMessage = parent.getEventHandle();
        mOutImage = new ImageView(getContext());
        mInImage = new ImageView(getContext());
        mLeftImage = new ImageView(getContext());
        mLeftUpImage = new ImageView(getContext());
        mLeftDownImage = new ImageView(getContext());

        mRightImage = new ImageView(getContext());
        mRightUpImage = new ImageView(getContext());
        mRightDownImage = new ImageView(getContext());

        mUpImage = new ImageView(getContext());
        mDownImage = new ImageView(getContext());

        mWindowImage = new ImageView(getContext());
        mReflashView = new ImageView(getContext());
        mReflashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Reflash);
            }
        });

        mReplayView = new ImageView(getContext());
        mReplayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Replay);
            }
        });

        mOpenView = new ImageView(getContext());
        mOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Open);
            }
        });

        mCellSurfaceView = new CellSurfaceView(getContext(), this, id);

        // Uses the resource's own content view as the wait indicator when it offers one, otherwise
        // a platform ProgressBar.
        if (mResource.getContentView() == null) {
            mProgressBar = new ProgressBar(getContext());
        } else {
            mProgressBar = mResource.getContentView();
        }

        mSnapshotView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mSnapshotView, layoutParams);
        mSnapshotView.setVisibility(GONE);
    }

    /**
     * Each addCloud method follows the same pattern: set the gravity, start hidden, register with
     * mResource under the image's index, then attach. Attaching a view that already has a parent
     * throws, so each method may run only once per cell.
     */
    public void addCloudDownImage() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mDownImage.setLayoutParams(lp);
        mDownImage.setVisibility(View.GONE);
        mResource.setViewAt(16, mDownImage);
        addView(mDownImage);
    }

    /**
     * Fills the cell, so the zoom-in image covers the whole video area when shown.
     */
    public void addCloudInImage() {
        // Add the in snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mInImage.setLayoutParams(mLeftImageLayout);
        mInImage.setVisibility(View.GONE);
        mResource.setViewAt(7, mInImage);
        addView(mInImage);
    }

    public void addCloudLeftDownImage() {
        // Add the leftDown snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftImageLayout.gravity = Gravity.BOTTOM | Gravity.START;
        mLeftDownImage.setLayoutParams(mLeftImageLayout);
        mLeftDownImage.setVisibility(View.GONE);
        mResource.setViewAt(11, mLeftDownImage);
        addView(mLeftDownImage);
    }

    public void addCloudLeftImage() {
        // Add the left snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftImageLayout.gravity = Gravity.CENTER | Gravity.START;
        mLeftImage.setLayoutParams(mLeftImageLayout);
        mLeftImage.setVisibility(View.GONE);
        mResource.setViewAt(9, mLeftImage);
        addView(mLeftImage);
    }

    public void addCloudLeftUpImage() {
        // Add the leftUp snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftImageLayout.gravity = Gravity.TOP | Gravity.START;
        mLeftUpImage.setLayoutParams(mLeftImageLayout);
        mLeftUpImage.setVisibility(View.GONE);
        mResource.setViewAt(10, mLeftUpImage);
        addView(mLeftUpImage);
    }

    public void addCloudOutImage() {
        // Add the out snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mOutImage.setLayoutParams(mLeftImageLayout);
        mOutImage.setVisibility(View.GONE);
        mResource.setViewAt(8, mOutImage);
        addView(mOutImage);
    }

    public void addCloudRightDownImage() {
        // Add the rightDown snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftImageLayout.gravity = Gravity.BOTTOM | Gravity.END;
        mRightDownImage.setLayoutParams(mLeftImageLayout);
        mRightDownImage.setVisibility(View.GONE);
        mResource.setViewAt(14, mRightDownImage);
        addView(mRightDownImage);
    }

    public void addCloudRightImage() {
        // Add the right snap image
        LayoutParams mRightImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRightImageLayout.gravity = Gravity.CENTER | Gravity.END;
        mRightImage.setLayoutParams(mRightImageLayout);
        mRightImage.setVisibility(View.GONE);
        mResource.setViewAt(12, mRightImage);
        addView(mRightImage);
    }

    public void addCloudRightUpImage() {
        // Add the rightUP snap image
        LayoutParams mLeftImageLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLeftImageLayout.gravity = Gravity.TOP | Gravity.END;
        mRightUpImage.setLayoutParams(mLeftImageLayout);
        mRightUpImage.setVisibility(View.GONE);
        mResource.setViewAt(13, mRightUpImage);
        addView(mRightUpImage);
    }

    public void addCloudUpImage() {
        LayoutParams mUpImageLayOut = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mUpImageLayOut.gravity = Gravity.TOP | Gravity.CENTER;
        mUpImage.setLayoutParams(mUpImageLayOut);
        mUpImage.setVisibility(View.GONE);
        mResource.setViewAt(15, mUpImage);
        addView(mUpImage);
    }

    /**
     * add a full-size view on the player window under the given tag; the extra params are not used
     */
    public void addCustomView(CustomBaseView customView, String groupTag, int... params) {
        mCustomView = customView;
        if (mCustomView != null) {
            LayoutParams mLeftImageLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            mCustomView.setLayoutParams(mLeftImageLayout);
            mCustomViewMap.put(groupTag, mCustomView);
            addView(mCustomView);
        }
    }

    public ViewCallback getCusResource() {
        return mResource;
    }

    @Deprecated
    public CustomBaseView getCustomView() {
        return mCustomView;
    }

    /**
     * Returns a sixth of the shorter side, e.g. 600 tall by 1080 wide gives 100.
     */
    public int getImageSize() {
        if (getHeight() > getWidth()) {
            return (getWidth() / 6);
        } else {
            return (getHeight() / 6);
        }
    }

    /**
     * Delegates to the surface view, which owns the SDK play window.
     */
    public LCOpenSDK_PlayWindow getLCPlayWindow() {
        return mCellSurfaceView.getLCPlayWindow();
    }

    public ImageView getOpenView() {
        return mOpenView;
    }

    public ImageView getRefrshView() {
        return mReflashView;
    }

    public ImageView getReplayView() {
        return mReplayView;
    }

    /**
     * Returns null only if the surface view has not been created.
     */
    public SurfaceView getSurfaceView() {
        if (mCellSurfaceView == null) {
            return null;
        } else {
            return mCellSurfaceView.getSurfaceView();
        }
    }

    /**
     * Hides the surface container and asks the surface view to hide its play window.
     */
    protected void hidPlayWindow() {
        mCellSurfaceView.setVisibility(View.GONE);
        mCellSurfaceView.hidePlayWindow();
    }

    /**
     * Returns the cell to a bare state: no replay, refresh or open control and no wait indicator.
     */
    public void hideAllBtn() {
        hideReplayBtn();
        hideRefreshBtn();
        hideWaitProgress();
        hideOpenBtn();
    }

    /**
     * Covers only the eight directional images; the zoom-in and zoom-out images are hidden by
     * their own delayed tasks.
     */
    public void hideAllCloudImage() {

        if (mLeftImage.getVisibility() == View.VISIBLE) {
            mLeftImage.setVisibility(View.GONE);
        }
        if (mLeftDownImage.getVisibility() == View.VISIBLE) {
            mLeftDownImage.setVisibility(View.GONE);
        }
        if (mLeftUpImage.getVisibility() == View.VISIBLE) {
            mLeftUpImage.setVisibility(View.GONE);
        }

        if (mRightImage.getVisibility() == View.VISIBLE) {
            mRightImage.setVisibility(View.GONE);
        }
        if (mRightDownImage.getVisibility() == View.VISIBLE) {
            mRightDownImage.setVisibility(View.GONE);
        }
        if (mRightUpImage.getVisibility() == View.VISIBLE) {
            mRightUpImage.setVisibility(View.GONE);
        }

        if (mUpImage.getVisibility() == View.VISIBLE) {
            mUpImage.setVisibility(View.GONE);
        }
        if (mDownImage.getVisibility() == View.VISIBLE) {
            mDownImage.setVisibility(View.GONE);
        }
    }

    /**
     * @describe 隐藏自定义窗口
     */
    public void hideCutomView() {
        Iterator<Entry<String, CustomBaseView>> iter = mCustomViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iter.next();
            CustomBaseView tempView = entry.getValue();
            if (tempView != null) {
                tempView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the open image keeps its layout slot while hidden.
     */
    public void hideOpenBtn() {
        mOpenView.setVisibility(View.INVISIBLE);
    }

    public void hideRefreshBtn() {
        mReflashView.setVisibility(View.GONE);
    }

    public void hideReplayBtn() {
        mReplayView.setVisibility(View.GONE);
    }

    /**
     * Counterpart of showWaitProgress: hides the indicator together with the window image and the
     * snapshot it shows.
     */
    public void hideWaitProgress() {
        mProgressBar.setVisibility(View.GONE);
        mWindowImage.setVisibility(View.GONE);
        mSnapshotView.setVisibility(GONE);
    }

    /**
     * The first call attaches all children and registers them with mResource; later calls take the
     * else branch and only reset layout and visibility, because attaching the same children again
     * would throw.
     */
    public void initCellPlayWindow() {
        if (!mInitFlag) {
            mInitFlag = true;
            LayoutParams cellSurfaceLay = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            cellSurfaceLay.gravity = Gravity.CENTER;
            mCellSurfaceView.setLayoutParams(cellSurfaceLay);
            mCellSurfaceView.setVisibility(View.GONE);
            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            // Sized from the current width and height, which are 0 until this view has been laid
            // out.
            restOpenImageView(getWidth(), getHeight());
            mOpenView.setVisibility(View.VISIBLE);
            mResource.setViewAt(2, mOpenView);

            LayoutParams wrapLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            wrapLp.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(wrapLp);
            mReflashView.setVisibility(View.GONE);
            mResource.setViewAt(1, mReflashView);

            mReplayView.setLayoutParams(wrapLp);
            mReplayView.setVisibility(View.GONE);
            mResource.setViewAt(3, mReplayView);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(wrapLp);

            LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mWindowImage.setLayoutParams(flp);
            mWindowImage.setScaleType(ScaleType.FIT_XY);
            // The window image is handed to mResource.addView here, before it is attached as a
            // child below.
            mResource.addView(mWindowImage);
            mWindowImage.setVisibility(View.GONE);

            LayoutParams viewSetLay = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            viewSetLay.gravity = Gravity.CENTER;
            // Attach order sets drawing order: the surface sits lowest, then the wait indicator,
            // open, replay, refresh and the window image on top.
            addView(mCellSurfaceView, viewSetLay);
            addView(mProgressBar);
            addView(mOpenView);
            addView(mReplayView);
            addView(mReflashView);
            addView(mWindowImage);

            // Registers the whole cell with the resource once all of its children are in place.
            mResource.addView(this);

            // Feedback images are attached after the other children, so they draw above them until
            // something else is brought to the front.
            initCloudControl();
            mOpenView.bringToFront();
            // Starts the first-time cell in the stopped state, with the surface hidden and only
            // the open image visible.
            mCellSurfaceView.stopVideo();
        } else {
            LayoutParams cellSurfaceLay = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            cellSurfaceLay.gravity = Gravity.CENTER;
            mCellSurfaceView.setLayoutParams(cellSurfaceLay);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            restOpenImageView(getWidth(), getHeight());
            mOpenView.setVisibility(View.VISIBLE);

            LayoutParams wrapLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            wrapLp.gravity = Gravity.CENTER;

            mReflashView.setLayoutParams(wrapLp);
            mReflashView.setVisibility(View.GONE);
            mReplayView.setLayoutParams(wrapLp);
            mReplayView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(wrapLp);

            mOpenView.bringToFront();

        }
        // A 1-pixel padding on each side keeps a thin border around the cell's children.
        setPadding(1, 1, 1, 1);

    }

    /**
     * Called only from the first branch of initCellPlayWindow; a second call would re-attach views
     * that already have a parent.
     */
    public void initCloudControl() {
        addCloudLeftImage();
        addCloudDownImage();
        addCloudInImage();
        addCloudLeftDownImage();
        addCloudLeftUpImage();
        addCloudRightImage();
        addCloudRightUpImage();
        addCloudRightDownImage();
        addCloudUpImage();
        addCloudOutImage();
    }

    protected void lostFocus() {
        mCellSurfaceView.lostFocus();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * The cell keeps no control logic of its own; the parent decides what each control does.
     */
    public void onControlClick(ControlType controlID) {
        mParent.onControlClick(controlID);
    }

    /**
     * Ignored while a previous feedback image is still showing; the flag is cleared by the task
     * that showImage posts.
     */
    public void onFling(Direction direction) {
        if (bShowImageFlag) {
            return;
        }

        bShowImageFlag = true;

        switch (direction) {
            case Left:
                // Uses the same index that addCloudLeftImage registered, so mResource receives the
                // image again under that index.
                showImage(9, mLeftImage);
                break;
            case Left_down:
                showImage(11, mLeftDownImage);
                break;
            case Left_up:
                showImage(10, mLeftUpImage);
                break;
            case Right:
                showImage(12, mRightImage);
                break;
            case Right_down:
                showImage(14, mRightDownImage);
                break;
            case Right_up:
                showImage(13, mRightUpImage);
                break;
            case Up:
                showImage(15, mUpImage);
                break;
            case Down:
                showImage(16, mDownImage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCellSurfaceView.isMatchStreamRatio()) {
            int streamWidth = mCellSurfaceView.getStreamWidth();
            int streamHeight = mCellSurfaceView.getStreamHeight();
            if (streamWidth == -1 || streamHeight == -1) {
                int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(mParentWidth, MeasureSpec.EXACTLY);
                int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(mParentHeight, MeasureSpec.EXACTLY);
                mSnapshotView.measure(widthMeasureSpec1, heightMeasureSpec1);
            } else {
                // fit the snapshot into the parent keeping the stream's aspect ratio
                int parentWidth = mParentWidth;
                int parentHeight = mParentHeight;
                if ((streamWidth * 1.0F / streamHeight) > (1.0F * parentWidth / parentHeight)) {
                    int newHeight = (int) (parentWidth / ((streamWidth * 1.0F / streamHeight)));
                    if (newHeight != parentHeight) {
                        parentHeight = newHeight;
                    }
                } else {
                    int newWidth = (int) (parentHeight * (streamWidth * 1.0F / streamHeight));
                    if (parentWidth != newWidth) {
                        parentWidth = newWidth;
                    }
                }
                int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
                int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
                mSnapshotView.measure(widthMeasureSpec1, heightMeasureSpec1);
            }
        }
    }

    /**
     * Surface lifecycle events are relayed unchanged to the parent CellWindow.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width) {
        mParent.onSurfaceChanged(holder, format, width);
    }

    // SurfaceView
    public void onSurfaceCreated(SurfaceHolder holder) {
        mParent.onSurfaceCreated(holder);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mParent.onSurfaceDestroyed(holder);
    }

    /**
     * Follows the same single-feedback rule as onFling, showing the full-size in or out image.
     */
    public void onZoom(ZoomType type) {
        if (bShowImageFlag) {
            return;
        }

        bShowImageFlag = true;

        if (type == ZoomType.ZOOM_IN) {
            showCloudInImage();
        } else if (type == ZoomType.ZOOM_OUT) {
            showCloudOutImage();
        }
    }

    /**
     * Hides the open image, shows the surface and starts playback. When camera info is set, it
     * also asks SnapshotManager for a bitmap; a null result leaves whatever the snapshot view
     * already holds.
     */
    public void playVideo() {
        hideOpenBtn();
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.playVideo();
        if (mCameraInfo != null) {
            SnapshotManager.getInstance().loadSnapshotAsync(mCameraInfo, new SnapshotManager.SnapshotCallback() {
                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        mSnapshotView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * On a cell that is already initialised, only the layout reset runs, so the new resource gets
     * no setViewAt or addView calls from here, though restOpenImageView reads its aspect ratio.
     */
    public void reInit(ViewCallback resource, CellWindowListener message) {
        mResource = resource;
        mMessage = message;
        initCellPlayWindow();
    }

    /**
     * Detaches and hides every overlay, then empties the map and clears mCustomView, leaving no
     * tag registered.
     */
    public void releaseCutomView() {
        Iterator<Entry<String, CustomBaseView>> iter = mCustomViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iter.next();
            CustomBaseView tempView = entry.getValue();
            if (tempView != null) {
                // 播放窗口删除窗口
                removeView(tempView);
                tempView.setVisibility(View.GONE);
            }
        }
        mCustomViewMap.clear();
        mCustomView = null;
    }

    /**
     * Rescales only the overlays that are currently visible; hidden ones keep their previous
     * scale.
     */
    public void resetCustomVieLayout(float parentX, float parentY) {

        if (mParent != null) {
            Iterator<Entry<String, CustomBaseView>> iter = mCustomViewMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, CustomBaseView> entry = iter.next();
                CustomBaseView tempView = entry.getValue();
                if (tempView != null && (tempView.getVisibility() == View.VISIBLE)) {
                    // 恢复窗口绘制比例
                    tempView.doScaleChildView(parentX, parentY);
                }
            }
        }
    }

    /**
     * When the resource's ratio is in (0, 1], the open image becomes a centered square of
     * min(width*rate, height*rate). For example, 800x600 at 0.3 gives min(240, 180) = 180, so
     * 180x180. Any other ratio leaves it at wrap-content.
     */
    public void restOpenImageView(int width, int height) {
        double rate = mResource.getAspectRatio();
        int miniLenth;

        if (rate > 0 && rate <= 1.0) {
            int first = (int) (width * rate);
            int second = (int) (height * rate);
            miniLenth = Math.min(first, second);
            LayoutParams flp = new LayoutParams(miniLenth, miniLenth);
            flp.gravity = Gravity.CENTER;
            mOpenView.setLayoutParams(flp);
        } else {
            LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;

            mOpenView.setLayoutParams(flp);
        }

    }

    /**
     * Must be set before playVideo for a snapshot to be requested.
     */
    public void setCameraInfo(String cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    /**
     * Keeps a single-overlay model: all tagged overlays are released, then the new one is stored
     * under the "default" tag.
     */
    @Deprecated
    public void setCustomView(CustomBaseView customView, int... params) {
        releaseCutomView();
        addCustomView(customView, "default", params);
    }

    /**
     * Forwards the format to the surface view when it exists.
     */
    public void setFormat(int format) {
        if (mCellSurfaceView != null) {
            mCellSurfaceView.setFormat(format);
        }
    }

    public void setHasCamera(boolean hasCamera) {
        mCellSurfaceView.setHasCamera(hasCamera);
    }

    /**
     * The image must already carry FrameLayout params, as the addCloud methods give it. Params are
     * reapplied only when the size differs, e.g. for a 600-pixel-high landscape cell, when the
     * side is not yet 100.
     */
    public void setImageViewSize(ImageView imageView) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        if (layoutParams.width != getImageSize() || layoutParams.height != getImageSize()) {
            layoutParams.width = getImageSize();
            layoutParams.height = getImageSize();
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Stored in the surface view, and onMeasure reads the stream dimensions back from there.
     */
    public void setStreamSize(int streamWidth, int streamHeight) {
        mCellSurfaceView.setStreamSize(streamWidth, streamHeight);
    }
    
    /**
     * Sets the bitmap that shows while the wait indicator is visible.
     */
    public void setWindowImage(Bitmap image) {
        mWindowImage.setImageBitmap(image);
    }

    /**
     * Makes the surface container visible before asking it to show its window.
     */
    protected void showCellWindow() {
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.showCellWindow();
    }

    /**
     * Re-registers index 7, shows the image above all children and schedules its hiding. The
     * posted task also clears bShowImageFlag, even when this is called directly rather than
     * through onZoom.
     */
    public void showCloudInImage() {
        mResource.setViewAt(7, mInImage);
        mInImage.setVisibility(View.VISIBLE);
        mInImage.bringToFront();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    public void showCloudOutImage() {
        mResource.setViewAt(8, mOutImage);
        mOutImage.setVisibility(View.VISIBLE);
        mOutImage.bringToFront();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOutImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * Makes every overlay in the map visible; the tagged overload affects only one.
     */
    public void showCustomView() {
        Iterator<Entry<String, CustomBaseView>> iter = mCustomViewMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iter.next();
            CustomBaseView tempView = entry.getValue();
            if (tempView != null) {
                tempView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Does nothing before the first initCellPlayWindow. After it, this resets the idle state the
     * same way as the repeat-init branch.
     */
    public void showDefaultView() {
        if (!mInitFlag) {
            return;
        }

        LayoutParams cellSurfaceLay = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        cellSurfaceLay.gravity = Gravity.CENTER;
        mCellSurfaceView.setLayoutParams(cellSurfaceLay);

        mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
        restOpenImageView(getWidth(), getHeight());
        mOpenView.setVisibility(View.VISIBLE);

        LayoutParams wrapLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        wrapLp.gravity = Gravity.CENTER;
        mReflashView.setLayoutParams(wrapLp);
        mReflashView.setVisibility(View.GONE);

        mReplayView.setLayoutParams(wrapLp);
        mReplayView.setVisibility(View.GONE);

        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setLayoutParams(wrapLp);

        mOpenView.bringToFront();
    }

    /**
     * Shows the surface and its window, then marks this cell as focused through the surface view.
     */
    protected void showFocus() {
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.showCellWindow();
        mCellSurfaceView.showFocus();
    }

    /**
     * Clears any directional image still showing, registers this one at position, raises it and
     * hides it after mImageShowTime milliseconds, then clears bShowImageFlag so the next gesture
     * can show feedback.
     */
    public void showImage(int position, final ImageView imageView) {
        hideAllCloudImage();
        mResource.setViewAt(position, imageView);
        imageView.setVisibility(View.VISIBLE);
        imageView.bringToFront();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * Raised to the front so it stays clickable above the surface and any overlays.
     */
    public void showOpenBtn() {
        mOpenView.setVisibility(View.VISIBLE);
        mOpenView.bringToFront();
    }

    public void showRefreshBtn() {
        mReflashView.setVisibility(View.VISIBLE);
        mReflashView.bringToFront();
    }

    public void showReplayBtn() {
        mReplayView.setVisibility(View.VISIBLE);
        mReplayView.bringToFront();
    }

    /**
     * Each bringToFront puts that view on top, so the final order from bottom is window image,
     * snapshot, then wait indicator.
     */
    public void showWaitProgress() {
        mWindowImage.setVisibility(View.VISIBLE);
        mWindowImage.bringToFront();
        mSnapshotView.setVisibility(VISIBLE);
        mSnapshotView.bringToFront();
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.bringToFront();
    }

    /**
     * Only the window image is hidden here; the wait indicator and snapshot stay as they are until
     * hideWaitProgress.
     */
    public void stopVideo() {
        mCellSurfaceView.stopVideo();
        mWindowImage.setVisibility(View.GONE);
    }

    /**
     * Returns null when no overlay is registered under the tag.
     */
    public CustomBaseView getCustomView(String groupTag) {
        return mCustomViewMap.get(groupTag);
    }

    public void hideCutomView(String groupTag) {
        CustomBaseView tempView = mCustomViewMap.get(groupTag);
        if (tempView != null) {
            tempView.setVisibility(View.GONE);
        }
    }

    public void showCustomView(String groupTag) {
        CustomBaseView tempView = mCustomViewMap.get(groupTag);
        if (tempView != null) {
            tempView.setVisibility(View.VISIBLE);
        }
    }

    public void resetCustomVieLayout(String groupTag, float parentX, float parentY) {
        if (mParent != null) {
            CustomBaseView tempView = mCustomViewMap.get(groupTag);
            if (tempView != null && (tempView.getVisibility() == View.VISIBLE)) {
                // 恢复窗口绘制比例
                tempView.doScaleChildView(parentX, parentY);
            }
        }
    }

    /**
     * Removes only the overlay under the tag; mCustomView is cleared too if it was that same view.
     */
    public void releaseCutomView(String groupTag) {
        CustomBaseView tempView = mCustomViewMap.get(groupTag);
        if (tempView != null) {
            // 播放窗口删除窗口
            mCustomViewMap.remove(groupTag);
            if (tempView.equals(mCustomView)) {
                mCustomView = null;
            }

            removeView(tempView);
            tempView.setVisibility(View.GONE);
        }
    }


}
