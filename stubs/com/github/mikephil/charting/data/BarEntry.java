// Stand-in for the bar-chart library, which no registry here serves: one bar's value at a column.
package com.github.mikephil.charting.data;

public class BarEntry {
    public final float value;
    public final int xIndex;

    public BarEntry(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }
}
