// Stand-in for the bar-chart library, which no registry here serves: column labels and one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    public final List<String> xValues;
    public final BarDataSet dataSet;

    public BarData(List<String> xValues, BarDataSet dataSet) {
        this.xValues = xValues;
        this.dataSet = dataSet;
    }
}
