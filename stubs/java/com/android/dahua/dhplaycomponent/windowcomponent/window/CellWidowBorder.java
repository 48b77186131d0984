// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.window.CellWidowBorder (Dahua play
// component SDK, not published in any registry). The border drawn round the selected play cell, in
// a given colour and width.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CellWidowBorder extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width = 2;

    public CellWidowBorder(Context context, int color) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    public void setColorID(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWidth(int width) {
        this.width = width;
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = width / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
