/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** Slices of a pie; the slice space is a gap in dp between slices. */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float dp) {
        sliceSpace = Math.max(0f, dp);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }
}
