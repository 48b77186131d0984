/*
 * Defines how chart code reads one data series: entry lookup by index, by x value or by an x and y
 * pair, x and y bounds, colors, legend form, value text and the y axis side it binds to. Only
 * calcMinMax and setValueFormatter change anything; every other member is a getter or a flag.
 * Entries come back as Entry objects or as raw Lists.
 */
package app.chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import chartutil.HighlightOptions;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import formatter.DataValueFormatter;

import java.util.List;

public interface ChartDataSet {
    int getIndexOf(int i);

    DataValueFormatter getFormatter();

    void calcMinMax(float min, float max);

    void setValueFormatter(DataValueFormatter formatter);

    int getColorCount();

    DashPathEffect getDashPathEffect();

    int getEntryIndex(Entry entry);

    Legend.LegendForm getForm();

    Typeface getValueTypeface();

    float getYOffset();

    Entry getEntryForXY(float xValue, float yValue);

    HighlightOptions getHighlightOptions();

    float getLineWidth();

    Entry getEntryAt(int index);

    float getXMax();

    float getFormWidth();

    List getEntriesForXValue(float f);

    YAxis.AxisDependency getAxisSide();

    float getYMin();

    int getEntryCount();

    boolean isVisible();

    /**
     * Rounding is the charting library's enum for taking the entry above, below or closest to
     * xValue when none sits exactly on it.
     */
    Entry getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);

    boolean isHighlightEnabled();

    int getColorAt(int i);

    boolean isDrawValues();

    float getYMax();

    float getFormSize();

    boolean isDrawIcons();

    String getLabel();

    List getEntries();

    boolean isVisibleAll();
}
