/*
 * Draws a letter header bar above the first item of each run of equal letters in a RecyclerView of
 * ExpressCompany. getItemOffsets reserves titleHeight of empty space above each group-start child,
 * and onDraw paints a background strip and the letter into that gap. Both methods decide group
 * starts through isGroupStart, which compares an item's letter with the letter of the item before
 * it, so the list must stay in step with the adapter's positions.
 */
package com.brirafen.couriers.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.db.entity.ExpressCompany;

import java.util.List;

/**
 * 按首字母分组的列表标题: 每组第一项上方画出字母标题栏 (ExpressCompany.getLetters())。
 * 列表用的是同一个 List 对象, 数据变化后标题跟着变。
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private final List<ExpressCompany> data;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int paddingLeft;

    public TitleItemDecoration(Context context, List<ExpressCompany> data) {
        this.data = data;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        bgPaint.setColor(Color.parseColor("#F5F7FA"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * Returns null for a null list, for an out-of-range position (including
     * RecyclerView.NO_POSITION, which is -1) or for a null item, so callers never index past the
     * list.
     */
    private String letterAt(int position) {
        if (data == null || position < 0 || position >= data.size() || data.get(position) == null) {
            return null;
        }
        return data.get(position).getLetters();
    }

    private boolean isGroupStart(int position) {
        String letter = letterAt(position);
        if (letter == null) {
            return false;
        }
        // An item with a null letter never starts a group. Position 0 with a letter always starts
        // one, and any other position starts one when its letter differs from the previous letter;
        // for example, letters A, A, B start groups at 0 and 2.
        return position == 0 || !letter.equals(letterAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isGroupStart(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so a header is drawn only when the first item of its
        // group is laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupStart(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            // Centres the text vertically in the bar. Ascent is negative, so subtracting half of
            // (descent + ascent) from the bar's middle moves the baseline down; for example, a 90
            // px bar at top 0 with ascent -30 and descent 8 gives a baseline of 45 + 11 = 56.
            float baseline = top + titleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            c.drawText(letterAt(position), left + paddingLeft, baseline, textPaint);
        }
    }
}
