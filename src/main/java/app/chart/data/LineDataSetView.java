/*
 * Line series contract stacked on FillDataSet. It covers circle radius and count with a color per
 * index, cubic intensity, the library's LineDataSet.Mode, fill alpha and formatter, and dash
 * paths. Holders read every line style through these getters alone.
 */
package app.chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.LineDataSet;

import formatter.LineFillFormatter;

public interface LineDataSetView extends FillDataSet {
    DashPathEffect getDashPath();

    boolean isDrawCircles();

    float getCircleRadius();

    float getCubicIntensity();

    float getLineWidthBold();

    int getFillAlpha();

    LineDataSet.Mode getMode();

    int getCircleColorAt(int index);

    boolean isDrawFilled();

    boolean isDrawHighlight();

    int getCircleCount();

    LineFillFormatter getFillFormatter();

    boolean isDrawCubic();
}
