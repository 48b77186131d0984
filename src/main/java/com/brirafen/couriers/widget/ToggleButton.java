/*
 * A custom-drawn on/off switch. A click flips the state, setToggle stores it and repaints, and
 * onDraw paints a pill in the on or off color with a white knob at the matching end. The toggle,
 * toggleOn and toggleOff methods notify the listener, while the setToggle* methods change the
 * state without a callback.
 */
package com.brirafen.couriers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点击切换开/关并回调 {@link OnToggleChanged}; 开时绿色底、滑块在右。
 */
public class ToggleButton extends View {

    /** 开关变化回调 */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int onColor = Color.parseColor("#4ebb7f");
    private int offColor = Color.parseColor("#dadbda");

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Toggling runs through the standard click listener, so a later setOnClickListener call
        // replaces it and stops taps from toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** 切换并回调 */
    public void toggle() {
        setToggle(!toggleOn, true);
    }

    /** 打开并回调 */
    public void toggleOn() {
        setToggle(true, true);
    }

    /** 关闭并回调 */
    public void toggleOff() {
        setToggle(false, true);
    }

    /** 打开 (不回调) */
    public void setToggleOn() {
        setToggle(true, false);
    }

    /** 关闭 (不回调) */
    public void setToggleOff() {
        setToggle(false, false);
    }

    public void setToggleOnOrOff(boolean on) {
        setToggle(on, false);
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.listener = onToggleChanged;
    }

    /**
     * The listener is called even when the new state equals the old one, for example toggleOn on a
     * switch that is already on.
     */
    private void setToggle(boolean on, boolean notify) {
        toggleOn = on;
        invalidate();
        if (notify && listener != null) {
            listener.onToggle(on);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Prefers 50 × 28 dp, which is 150 × 84 px at density 3, unless the parent's spec is exact
        // or smaller.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height rounds the ends into semicircles and is also the knob's radius before
        // the inset.
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? onColor : offColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is shrunk by 8% of the height so a ring of track color shows around it. At 84px
        // height the knob radius is 42 − 6.72 = 35.28px.
        float inset = h * 0.08f;
        // The knob center sits one radius in from the right end when on and from the left end when
        // off; the change is not animated.
        float cx = toggleOn ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
