/*
 * Adds highlight line width, a fill dash path and the axis and draw-when-highlighted flags to
 * circle-colored series.
 */
package app.chart.data;

import android.graphics.DashPathEffect;

public interface HighlightDataSet extends CircleColorDataSet {
    DashPathEffect getFillDashPath();

    float getHighlightLineWidth();

    boolean isDrawAxis();

    boolean isDrawWhenHighlighted();
}
