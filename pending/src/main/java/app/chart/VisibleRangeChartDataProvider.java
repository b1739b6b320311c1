/*
 * Adds bar/line-type data and the currently visible X range to the chart data contract.
 */
package app.chart;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public interface VisibleRangeChartDataProvider extends ChartDataProvider {
    BarLineScatterCandleBubbleData getData();

    float getHighestVisibleX();

    float getLowestVisibleX();
}
