/*
 * Extends the series contract with one circle color getter on top of ChartDataSet.
 */
package app.chart.data;

public interface CircleColorDataSet extends ChartDataSet {
    int getCircleColor();
}
