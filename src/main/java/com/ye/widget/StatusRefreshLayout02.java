package com.ye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/**
 * Refresh layout that puts each child that is neither a StatusLayout nor a refresh header/footer into its own new
 * StatusLayout, where it becomes that wrapper's content view.
 */
public class StatusRefreshLayout02 extends SmartRefreshLayout {

    private static final String TAG = "StatusRefreshLayout02";

    public StatusRefreshLayout02(Context context) {
        super(context);
    }

    public StatusRefreshLayout02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusRefreshLayout02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called after all child views have been inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        /**
         * 将不是 StatusLayout 且不是刷新头/尾的子view 包裹进一个新的 StatusLayout 中。
         */
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            boolean isRefresh = view instanceof RefreshInternal;
            if (view instanceof StatusLayout || isRefresh) {
                continue;
            }
            Log.d(TAG, view.getClass().getName());
            StatusLayout statusRefreshLayout = new StatusLayout(getContext());

            // The wrapper is appended at the end. Because it is a StatusLayout, the loop skips it
            // when it gets there, so the rising getChildCount() does not make the loop run
            // forever.
            removeView(view);
            i--;
            statusRefreshLayout.addView(view);
            // The wrapper fills the parent in both directions.
            addView(statusRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
