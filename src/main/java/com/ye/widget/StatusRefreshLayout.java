package com.ye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 包含下拉刷新，上拉加载功能的状态布局。（布局状态说明查看父类）
 * 当内容布局不是下拉刷新布局时，为其包裹一层下拉刷新布局。
 */
public class StatusRefreshLayout extends StatusLayout {

    private static final String TAG = "StatusRefreshLayout";

    private SmartRefreshLayout mSmartRefreshLayout;

    public StatusRefreshLayout(Context context) {
        super(context);
    }

    public StatusRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the parent draw has recorded the content child at index 4. The first draw
        // wraps it in a SmartRefreshLayout; later draws find the wrapper and do nothing.
        View view = getChildAt(LAYOUT_INDEX_CONTENT);
        if (view != null && !(view instanceof SmartRefreshLayout)) {
            removeViewAt(LAYOUT_INDEX_CONTENT);
            mSmartRefreshLayout = new SmartRefreshLayout(getContext());
            mSmartRefreshLayout.addView(view);
            // Appended last, the wrapper takes index 4 again and fills this layout like the status
            // views; the content keeps its own LayoutParams inside the wrapper.
            addView(mSmartRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The wrapper becomes the recorded content view and takes over the content's
            // visibility, so the show methods hide and show it instead of the wrapped view.
            mSmartRefreshLayout.setVisibility(view.getVisibility());
            view.setVisibility(VISIBLE);
            mLayouts.put(LAYOUT_INDEX_CONTENT, mSmartRefreshLayout);
        }
    }

    /**
     * Null until the first draw, and it stays null if the content view already was a
     * SmartRefreshLayout.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return mSmartRefreshLayout;
    }
}
