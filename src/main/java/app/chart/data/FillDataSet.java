/*
 * Adds value text size and color, an icon drawable and a highlight color to the highlight series
 * contract.
 */
package app.chart.data;

import android.graphics.drawable.Drawable;

public interface FillDataSet extends HighlightDataSet {
    float getValueTextSize();

    int getTextColor();

    Drawable getIconDrawable();

    int getHighlightColor();

    boolean isDrawIconsEnabled();
}
