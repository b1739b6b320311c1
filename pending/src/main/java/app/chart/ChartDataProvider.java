package app.chart;

import app.chartdata.ChartData;

/**
 * Read-only access to chart data, Y bounds and highlight limits.
 */
public interface ChartDataProvider {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
