/*
 * Wraps one content view and four status views (empty, loading, load error, network error) in a
 * FrameLayout, showing one and hiding the rest. The constructor adds the status views as children
 * 0 to 3, so a content child added later, for example from XML, lands at index 4. mLayouts maps
 * each index constant to the view at that child position, and the content is recorded on the first
 * draw or show call. Retry views forward clicks to the one listener set by setOnRetryListener.
 */
package com.ye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ye.widget.status.BasicStatusLayout;
import com.ye.widget.status.EmptyLayout;
import com.ye.widget.status.LoadErrorLayout;
import com.ye.widget.status.LoadingLayout;
import com.ye.widget.status.NetworkErrorLayout;

/**
 * 将 空布局/加载中/加载错误/网络错误布局 与 内容布局包裹在一起，方便切换。
 *
 */
public class StatusLayout extends FrameLayout {

    /**
     * These values serve both as mLayouts keys and as child positions, because the status views
     * are added in this order.
     */
    protected final int LAYOUT_INDEX_EMPTY = 0;
    protected final int LAYOUT_INDEX_LOADING = 1;
    protected final int LAYOUT_INDEX_LOAD_ERROR = 2;
    protected final int LAYOUT_INDEX_NETWORK_ERROR = 3;
    protected final int LAYOUT_INDEX_CONTENT = 4;

    /**
     * Static, so one value is shared by every StatusLayout in the process.
     */
    private static creator.StatusCreator mDefaultStatusCreator;

    /**
     * Keys 0 to 3 are filled in the constructor. Key 4 appears only once the content is recorded,
     * so until then size() differs from getChildCount().
     */
    protected SparseArray<View> mLayouts;

    /**
     * Each retry click handler reads this at click time, so it can be set or replaced after
     * wiring.
     */
    private RetryListener mOnRetryListener;

    /**
     * 重试监听
     */
    public interface RetryListener {
        /**
         * 重试
         */
        void onRetry();
    }

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //如果没有传递状态布局，则使用默认。
        mLayouts = new SparseArray<>();
        mLayouts.put(LAYOUT_INDEX_EMPTY, new EmptyLayout(getContext()));
        mLayouts.put(LAYOUT_INDEX_LOADING, new LoadingLayout(getContext()));
        mLayouts.put(LAYOUT_INDEX_LOAD_ERROR, new LoadErrorLayout(getContext()));
        mLayouts.put(LAYOUT_INDEX_NETWORK_ERROR, new NetworkErrorLayout(getContext()));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mLayouts.get(LAYOUT_INDEX_EMPTY), params);
        addView(mLayouts.get(LAYOUT_INDEX_LOADING), params);
        addView(mLayouts.get(LAYOUT_INDEX_LOAD_ERROR), params);
        addView(mLayouts.get(LAYOUT_INDEX_NETWORK_ERROR), params);

        // Only the four status views are children here, because the constructor runs before any
        // XML children are added.
        for (int pos = 0; pos < getChildCount(); pos++) {
            BasicStatusLayout layout = (BasicStatusLayout) getChildAt(pos);
            layout.setVisibility(GONE);
            View clickView = layout.findViewById(layout.getRetryId());
            if (clickView != null) {
                clickView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRetryListener != null) {
                            mOnRetryListener.onRetry();
                        }
                    }
                });
            }
        }
    }

    public void setOnRetryListener(RetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public static void setDefaultStatusCreator(creator.StatusCreator adapter) {
        mDefaultStatusCreator = adapter;
    }

    /**
     * 显示第pos个布局，其他布局隐藏
     *
     * @param pos
     */
    private void showChildAt(int pos) {
        // Records the content child if a show call comes before any draw. If there is no fifth
        // child, key 4 holds null.
        if (mLayouts.size() != getChildCount()) {
            mLayouts.put(LAYOUT_INDEX_CONTENT, getChildAt(LAYOUT_INDEX_CONTENT));
        }
        // Example: showLoading passes 1, so child 1 becomes VISIBLE and children 0, 2, 3 and 4
        // become GONE. A pos at or beyond the child count, such as showContent with no content
        // child, leaves every child hidden.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == pos) {
                mLayouts.get(pos).setVisibility(View.VISIBLE);
            } else {
                if (mLayouts.get(i).getVisibility() != View.GONE) {
                    mLayouts.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 绘制时检查子view数量，并记录内容布局。
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 5) { //4个状态布局加1个内容布局，共五个view。
            //内容布局多于一个时抛出异常
            throw new ArrayIndexOutOfBoundsException("子view 数量超出5，contentView只能有一个");
        }
        // Records the content only once, on the first draw where key 4 is missing and a fifth
        // child exists.
        if (mLayouts.size() != getChildCount() && getChildAt(LAYOUT_INDEX_CONTENT) != null) {//内容布局尚未记录。
            mLayouts.put(LAYOUT_INDEX_CONTENT, getChildAt(LAYOUT_INDEX_CONTENT));
        }
    }

    /**
     * 设置自定义layout
     *
     * @param layout 布局
     * @param index  索引
     */
    public void setBasicStatusLayout(BasicStatusLayout layout, int index) {
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (layout.findViewById(layout.getRetryId()) != null) {
            layout.findViewById(layout.getRetryId()).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryListener != null) {
                        mOnRetryListener.onRetry();
                    }
                }
            });
        }
        // The replacement inherits the hidden state: if the old view is not VISIBLE, the new one
        // is set GONE; otherwise it keeps its own visibility.
        if (mLayouts.get(index).getVisibility() != View.VISIBLE) {
            layout.setVisibility(GONE);
        }
        mLayouts.put(index, layout);
        // Removing and re-adding at the same index keeps child positions equal to the mLayouts
        // keys, which showChildAt relies on.
        removeViewAt(index);
        addView(layout, index);
    }

    public void setEmptyView(BasicStatusLayout layout) {
        setBasicStatusLayout(layout, LAYOUT_INDEX_EMPTY);
    }

    public void setLoadErrorView(BasicStatusLayout layout) {
        setBasicStatusLayout(layout, LAYOUT_INDEX_LOAD_ERROR);
    }

    public void setLoadingView(BasicStatusLayout layout) {
        setBasicStatusLayout(layout, LAYOUT_INDEX_LOADING);
    }

    public void setNetworkError(BasicStatusLayout layout) {
        setBasicStatusLayout(layout, LAYOUT_INDEX_NETWORK_ERROR);
    }

    public void showContent() {
        showChildAt(LAYOUT_INDEX_CONTENT);
    }

    public void showEmpty() {
        showChildAt(LAYOUT_INDEX_EMPTY);
    }

    public void showLoadError() {
        showChildAt(LAYOUT_INDEX_LOAD_ERROR);
    }

    public void showLoading() {
        showChildAt(LAYOUT_INDEX_LOADING);
    }

    public void showNetworkError() {
        showChildAt(LAYOUT_INDEX_NETWORK_ERROR);
    }

}
