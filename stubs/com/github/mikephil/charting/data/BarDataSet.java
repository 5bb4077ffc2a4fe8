// Stand-in for the bar-chart library, which no registry here serves: the bars, their colours and spacing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    public final List<Integer> colors = new ArrayList<>();
    public float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }
}
