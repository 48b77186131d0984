/*
 * Applies a zoom of x2 and y2 to a chart, then moves the chart so that the value point (x, y) is
 * shifted by half an axis size, all in one immediate step rather than a timed animation. Instances
 * come from a static pool via obtain(), which overwrites every field. run() returns the instance
 * to that pool when it finishes.
 */
package ui.animation;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

import chart.ObjectPool;
import chart.PreHandlerExpressOrderResult;
import chart.Transformer;

public class ChartLabelAnimation extends PoolableAnimation {
    private static ObjectPool POOL = ObjectPool.create(1, new ChartLabelAnimation(null, 0f, 0f,
            0f, 0f,
            null, null, null));

    static {
        POOL.setRefillRatio(0.5f);
    }

    /**
     * Selects which Y axis supplies the height offset in run().
     */
    protected YAxis.AxisDependency axisDependency;
    protected float x2;
    protected float y2;
    protected Matrix matrix = new Matrix();

    public ChartLabelAnimation(PreHandlerExpressOrderResult transformer, float x2, float y2, float x, float y, Transformer updater, YAxis.AxisDependency axisDependency, View view) {
        super(transformer, x, y, updater, view);
        this.x2 = x2;
        this.y2 = y2;
        this.axisDependency = axisDependency;
    }

    public static ChartLabelAnimation obtain(PreHandlerExpressOrderResult transformer,float x2, float y2, float x, float y, Transformer updater, YAxis.AxisDependency axisDependency, View view) {
        ChartLabelAnimation obj = (ChartLabelAnimation) POOL.get();
        obj.x = x;
        obj.y = y;
        obj.x2 = x2;
        obj.y2 = y2;
        obj.transformer = transformer;
        obj.updater = updater;
        obj.axisDependency = axisDependency;
        obj.view = view;
        return obj;
    }

    public static void recycle(ChartLabelAnimation instance) {
        POOL.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ChartLabelAnimation(null, 0f, 0f,
                0f, 0f,
                null, null, null);
    }

    /**
     * Runs once. After the zoom is refreshed, the axis H values are divided by the new scale.
     * Example: x 100 with an X axis H of 8 at scaleX 4 gives coords[0] 99. The instance recycles
     * itself last, so callers must not keep it or run it again after run().
     */
    @Override
    public void run() {
        transformer.zoom(x2, y2, matrix);
        transformer.refresh(matrix, view, false);
        float normalHeight = ((BarLineChartBase) view).getAxis(axisDependency).H / transformer.getScaleY();
        float normalWidth = ((BarLineChartBase) view).getXAxis().H / transformer.getScaleX();
        coords[0] =x - normalWidth / 2f;
        coords[1] = y + normalHeight / 2;
        updater.valuesToPixels(coords);
        transformer.translate(coords, matrix);
        transformer.refresh(matrix, view, false);

        ((BarLineChartBase) view).calculateOffsets();
        view.postInvalidate();
        ChartLabelAnimation.recycle(this);
    }
}
