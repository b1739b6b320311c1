package app.chart;

import app.chartdata.BarLineChartData;

/**
 * Bar/line data provider that also reports the visible X range.
 */
public interface VisibleRangeChartDataProvider extends ChartDataProvider {
    BarLineChartData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
