/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets a chart shows. */
public class ChartData<T extends DataSet<?>> {

    private final List<T> dataSets;

    @SafeVarargs
    public ChartData(T... sets) {
        dataSets = new ArrayList<>(sets.length);
        for (T set : sets) {
            dataSets.add(set);
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
