/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Axis settings; the chart reads them when it draws. */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private int gridColor = 0xFFC8C8C8;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity;
    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The custom minimum, or NaN when none was set (the chart then uses the data minimum). */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    /** The custom maximum, or NaN when none was set (the chart then uses the data maximum). */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Step between grid lines; 0 (the default) lets the chart choose. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter != null ? formatter : new ValueFormatter() { };
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
