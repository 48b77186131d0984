/*
 * Draws a vertical column of index letters against the right edge and lets a finger pick one. Each
 * letter gets an equal slice of the padded height. onTouchEvent turns the touch Y into a slice
 * index and select stores it in choose. onDraw then highlights that letter with a filled circle
 * and shows a larger hint circle with the same letter to the left of the column. The listener
 * hears only when the chosen index changes, and lifting or cancelling the touch clears the choice.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import ui.attrs.StyleableAttrs;

/**
 * 右侧字母索引条: 手指按住/滑动时选中所在字母, 左侧弹出圆形提示并回调 {@link OnTouchLetterChangeListener}。
 */
public class WaveSideBar extends View {

    /** 字母变化回调; 两个方法名等价, 覆盖其一即可 */
    public interface OnTouchLetterChangeListener {
        default void onLetterChange(String letter) {
        }

        /**
         * The bar calls only this method, and by default it forwards to onLetterChange, so an
         * implementation can override either one. Overriding this one without calling through
         * means onLetterChange is never reached.
         */
        default void onTouchLetterChanged(String letter) {
            onLetterChange(letter);
        }
    }

    private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] letters = DEFAULT_LETTERS;
    /**
     * Index into letters of the letter under the finger, or -1 when nothing is selected. onDraw,
     * onTouchEvent and select all read it.
     */
    private int choose = -1;
    private OnTouchLetterChangeListener listener;

    private final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int textColor;
    private int chooseTextColor;
    private int backgroundColor;
    private float textSize;
    private float hintTextSize;
    private float circleRadius;
    private float barRadius;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = Color.parseColor("#969696");
        chooseTextColor = Color.WHITE;
        backgroundColor = Color.parseColor("#4B96F9");
        // Defaults are given in scaled units and are replaced below by any values the layout sets.
        // The dp and sp helpers need getResources, which is usable once super has run.
        textSize = sp(12);
        hintTextSize = sp(32);
        circleRadius = dp(24);
        barRadius = dp(20);
        if (attrs != null) {
            // Each getter falls back to the default just computed, so only the attributes actually
            // set in the layout change anything.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.waveSideBar);
            textColor = a.getColor(StyleableAttrs.waveSideBar_textColor, textColor);
            chooseTextColor = a.getColor(StyleableAttrs.waveSideBar_chooseTextColor, chooseTextColor);
            backgroundColor = a.getColor(StyleableAttrs.waveSideBar_backgroundColor, backgroundColor);
            textSize = a.getDimension(StyleableAttrs.waveSideBar_textSize, textSize);
            hintTextSize = a.getDimension(StyleableAttrs.waveSideBar_hintTextSize, hintTextSize);
            circleRadius = a.getDimension(StyleableAttrs.waveSideBar_circleRadius, circleRadius);
            barRadius = a.getDimension(StyleableAttrs.waveSideBar_radius, barRadius);
            a.recycle();
        }
        // Centered alignment makes the x passed to drawText the horizontal middle of the text,
        // which onDraw relies on when it draws at the column's center.
        letterPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setLetters(String[] letters) {
        // A null or empty array falls back to A to Z plus #, which keeps itemHeight from dividing
        // by zero. The old selection is dropped because its index may not exist in the new list.
        this.letters = letters == null || letters.length == 0 ? DEFAULT_LETTERS : letters;
        choose = -1;
        invalidate();
    }

    /** 字母列占用的宽度 (右侧) */
    private float columnWidth() {
        // The letter column, and the area that accepts a press, is twice the text size wide; with
        // the default 12sp text that is 24sp.
        return textSize * 2f;
    }

    private float itemHeight() {
        // Height of one letter's slice. For example, 540px of height minus 20px top and 20px
        // bottom padding, split over 27 letters, gives 500 / 27 ≈ 18.5px.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // Letters are centered in the right-hand column, half the column width in from the right
        // edge.
        float x = getWidth() - columnWidth() / 2f;
        letterPaint.setTextSize(textSize);
        for (int i = 0; i < letters.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // ascent is negative and descent positive, so subtracting their mean moves the
            // baseline down by about half the glyph height and centers the text vertically on
            // centerY.
            float baseline = centerY - (letterPaint.descent() + letterPaint.ascent()) / 2f;
            if (i == choose) {
                bgPaint.setColor(backgroundColor);
                // The highlight circle's diameter is the smaller of the slice height and the
                // column width, so the circle stays inside both on a short or a narrow bar.
                canvas.drawCircle(x, centerY, Math.min(itemHeight, columnWidth()) / 2f, bgPaint);
                letterPaint.setColor(chooseTextColor);
                letterPaint.setFakeBoldText(true);
            } else {
                letterPaint.setColor(textColor);
                letterPaint.setFakeBoldText(false);
            }
            canvas.drawText(letters[i], x, baseline, letterPaint);
        }
        if (choose >= 0) {
            // 左侧提示圆
            float centerY = getPaddingTop() + itemHeight * choose + itemHeight / 2f;
            // The hint circle sits left of the column with a gap of barRadius. Its center is a
            // further circleRadius to the left, so its right edge stops barRadius short of the
            // column.
            float cx = getWidth() - columnWidth() - barRadius - circleRadius;
            bgPaint.setColor(backgroundColor);
            canvas.drawCircle(cx, centerY, circleRadius, bgPaint);
            hintPaint.setColor(chooseTextColor);
            hintPaint.setTextSize(hintTextSize);
            float baseline = centerY - (hintPaint.descent() + hintPaint.ascent()) / 2f;
            canvas.drawText(letters[choose], cx, baseline, hintPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cast truncates toward zero, so a Y up to one slice above the first letter still maps
        // to 0. A Y below the last slice gives letters.length or more, which select ignores.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press left of the letter column is declined and the gesture is not taken. Once
                // a press is accepted, moves anywhere keep selecting by Y alone.
                if (event.getX() < getWidth() - columnWidth()) {
                    return false;
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing clears the choice and repaints, which hides the hint circle; the
                // listener is not told about the clear.
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        // Indices outside the letters are dropped, and a repeat of the current index returns
        // early. The listener therefore fires once per letter change, not on every move event.
        if (index < 0 || index >= letters.length || index == choose) {
            return;
        }
        choose = index;
        invalidate();
        if (listener != null) {
            listener.onTouchLetterChanged(letters[index]);
        }
    }
}
