/*
 * Drives RecyclerView drag and swipe gestures through ItemTouchHelper, with long-press drag and
 * swipe both switched on. Grid layouts can be dragged in all four directions and have no swipe.
 * Other layouts take their directions from swipeMode. During a swipe, onChildDraw moves the item
 * itself and fades it in proportion to how far it has travelled. clearView then puts full opacity
 * back once the gesture ends.
 */
package com.brirafen.couriers.utils.recyclerview;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 非网格布局下的拖拽与滑动模式：
     * 0：上下拖拽，左右滑动;
     * 1：仅左右滑动;
     * 2：仅上下拖拽;
     * 其他：均不支持;
     */
    private int swipeMode = 0;

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 该方法的返回值用来控制顶拖拽和滑动的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A grid needs horizontal drag to reach neighbouring columns, so its swipe flags stay 0
        // and horizontal gestures are read as drags.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //获取拖拽方向
            final int swipeFlags = 0;  // 滑动方向

            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else {
            int dragFlags = 0;
            int swipeFlags = 0;

            // Nothing in this class assigns swipeMode, so it stays 0 and this branch is taken. A
            // value outside 0 to 2 would leave both flags 0, and then makeMovementFlags allows no
            // movement.
            if (swipeMode == 0) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; //能拖拽的方向，上下
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END; //能滑动的方向，左右
            } else if (swipeMode == 1) {
                swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;  // 仅左右滑动
            } else if (swipeMode == 2) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN; // 仅上下拖拽
            }
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * 当移动的时候回调
     *
     * @param recyclerView 此为RecyclerView
     * @param source       被拖拽元素的ViewHolder
     * @param target       拖动到目标位置的ViewHolder
     * @return 类型不同时返回 false
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false tells ItemTouchHelper that the move did not happen, so items of
        // different view types never trade places.
        if (source.getItemViewType() != target.getItemViewType())
            return false;
        int fromPosition = source.getAdapterPosition();  //原来的位置
        int toPosition = target.getAdapterPosition(); //移动到现在的位置
        // 未处理交换，直接抛出空指针异常
        throw null;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // 未处理滑动，直接抛出空指针异常
        throw null;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Refresh the views
        super.clearView(recyclerView, viewHolder);
        // onChildDraw lowers alpha during a swipe, so resetting it here keeps a returned or
        // recycled view from staying faded.
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动时改变Item的透明度
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // Setting the translation here takes the place of super's drawing for swipes only;
            // drag and idle states fall through to super.
            viewHolder.itemView.setTranslationX(dX);

        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

}
