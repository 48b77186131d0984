/*
 * Custom view that covers its area in white, leaves a transparent circular window for framing a
 * face and draws a centred prompt below it. It holds no state beyond its two paints.
 */
package com.brirafen.couriers.view.user.faceVerify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 人像检测视图
 */
public class CheckFaceView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * In pixels, passed straight to Paint.setTextSize.
     */
    private float mTextSize = 60;

    public CheckFaceView(Context context) {
        this(context, null);
    }

    public CheckFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleMask(canvas);
        // The text is centred at half the width with its baseline at 1.5 × width. On a 1000 × 1500
        // view it sits at y = 1500, below a circle that ends at y = 1000.
        canvas.drawText("请把脸移入圈内拍照", getWidth() / 2, (float) (getWidth() * 1.5), mTextPaint);
    }

    /**
     * 获取蒙版
     *
     * @param canvas Canvas
     */
    private void drawCircleMask(Canvas canvas) {
        canvas.save();
        canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), mPaint);
        // CLEAR wipes the pixels under the circle out of the white fill. Resetting the mode to
        // null afterwards keeps the next frame's rectangle an ordinary fill. For example, a view
        // 1000 wide and 1500 high gives centre (500, 600) and radius 400.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2.5f, getWidth() / 2.5f, mPaint);
        mPaint.setXfermode(null);
        canvas.restore();
    }
}
