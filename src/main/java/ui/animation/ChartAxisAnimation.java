/*
 * Animates a chart's zoom and position together. Over one run the zoom values move from start to
 * target, while the view point moves from an offset point to a target point. Instances come from a
 * static pool through obtain(), which overwrites every constructor field and reverses the
 * inherited phase animator before setting its duration. Each animator frame interpolates with the
 * current phase, applies the zoom to a reused matrix, converts the interpolated point to pixels
 * and translates the chart to it. When the animator ends, the chart recalculates its offsets and a
 * redraw is posted.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

import chart.ObjectPool;
import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public class ChartAxisAnimation extends PhaseAnimation {
    /**
     * The pool is seeded with a blank instance whose references are all null and whose values are
     * zero. Such an instance cannot run until obtain() fills it.
     */
    private static ObjectPool POOL = ObjectPool.create(8, new ChartAxisAnimation(null, null,
            null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0
    ));
    protected YAxis yAxis;
    protected float axisWidth;
    protected float targetX;
    protected float targetY;
    protected float offsetX;
    protected float offsetY;
    protected Matrix matrix = new Matrix();

    public ChartAxisAnimation(PreHandlerExpressOrderResult transformer, View view, Transformer updater,
                              YAxis axis, float axisWidth,
                              float x, float y, float startX, float startY, float targetX, float targetY,
                              float offsetX, float offsetY, long duration) {
        super(transformer, x, y, updater, view, startX, startY, duration);
        this.targetX = targetX;
        this.targetY = targetY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        animator.addListener(this);
        this.yAxis = axis;
        this.axisWidth=axisWidth;
    }

    public static ChartAxisAnimation obtain(PreHandlerExpressOrderResult transformer, View view, Transformer updater,
                                            YAxis axis, float axisWidth,
                                            float x, float y, float startX, float startY, float targetX, float targetY,
                                            float offsetX, float offsetY, long duration) {
        ChartAxisAnimation obj = (ChartAxisAnimation) POOL.get();
        obj.transformer = transformer;
        obj.x = x;
        obj.y = y;
        obj.updater = updater;
        obj.view = view;
        obj.startX = startX;
        obj.startY = startY;
        obj.yAxis = axis;
        obj.axisWidth = axisWidth;
        obj.targetX = targetX;
        obj.targetY = targetY;
        obj.offsetX = offsetX;
        obj.offsetY = offsetY;
        obj.reverseAnimation();
        obj.animator.setDuration(duration);
        return obj;
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ChartAxisAnimation(null, null,
                null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0
        );
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // interpolate the zoom, then move towards the target centre by the same phase
        float zoomX = startX + (x - startX) * phase;
        float zoomY = startY + (y - startY) * phase;
        transformer.setZoom(zoomX, zoomY, matrix);
        transformer.refresh(matrix, view, false);
        // The half-axis offsets are divided by the current scale after refresh has applied the
        // interpolated zoom. Example: an axisWidth of 20 at scaleX 2 gives 10, and with offsetX 0,
        // targetX 50 and phase 0.5, coords[0] is (50 - 5) * 0.5 = 22.5.
        float normalHeight = yAxis.H / transformer.getScaleY();
        float normalWidth = axisWidth / transformer.getScaleX();
        coords[0] = offsetX + (targetX - normalWidth / 2 - offsetX) * phase;
        coords[1] = offsetY + (targetY + normalHeight / 2 - offsetY) * phase;
        updater.valuesToPixels(coords);
        transformer.translate(coords, matrix);
        transformer.refresh(matrix, view, true);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * Replaces the base end handler, so release() is not called from here. Instead the chart
     * recomputes its offsets, and postInvalidate schedules a redraw.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        ((BarLineChartBase) view).calculateOffsets();
        view.postInvalidate();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }


    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void release() {

    }
}
