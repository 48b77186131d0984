/*
 * A grid layout manager whose child layout pass catches IndexOutOfBoundsException and logs its
 * message, so a mismatch between adapter data and layout state does not crash the list.
 */
package com.brirafen.couriers.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.utils.LogUtils3;

/**
 * 网格布局: 数据在布局过程中被改动时 RecyclerView 会抛 IndexOutOfBoundsException, 这里吞掉该异常不崩溃。
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils3.debugTagged("recyclerview", "布局时数据不一致: " + e.getMessage());
        }
    }
}
