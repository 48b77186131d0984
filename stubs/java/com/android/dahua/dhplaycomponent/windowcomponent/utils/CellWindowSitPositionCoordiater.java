// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater
// (Dahua play component SDK, not published in any registry). Draws the rectangle a user drags on a play cell, from the start point to the current point.
package com.android.dahua.dhplaycomponent.windowcomponent.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CellWindowSitPositionCoordiater extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startX = -1;
    private float startY = -1;
    private float endX = -1;
    private float endY = -1;

    public CellWindowSitPositionCoordiater(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2);
    }

    public void setPointStart(float x, float y) {
        startX = x;
        startY = y;
        endX = x;
        endY = y;
        invalidate();
    }

    public void setPointRect(float x, float y) {
        endX = x;
        endY = y;
        invalidate();
    }

    public void clearDate() {
        startX = startY = endX = endY = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startX < 0 || endX < 0) {
            return;
        }
        canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                Math.max(startX, endX), Math.max(startY, endY), paint);
    }
}
