// Stand-in for the bar-chart library, which no registry here serves: a View that draws plain bars,
// one a column, scaled to the highest, and describes them ("TOTAL 12, OCCUPIED 5") for accessibility.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private float phase = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        StringBuilder description = new StringBuilder();
        for (BarEntry entry : data.dataSet.entries) {
            if (description.length() > 0) description.append(", ");
            String column = entry.xIndex < data.xValues.size() ? data.xValues.get(entry.xIndex) : String.valueOf(entry.xIndex);
            description.append(column).append(' ').append(Math.round(entry.value));
        }
        setContentDescription(description);
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas the library's chart draws its no-data
        // text.
        if (data == null || data.xValues.isEmpty()) return;
        float max = 0;
        for (BarEntry entry : data.dataSet.entries) max = Math.max(max, entry.value);
        if (max <= 0) return;
        float column = getWidth() / (float) data.xValues.size();
        float space = column * data.dataSet.barSpacePercent / 200f;
        for (int i = 0; i < data.dataSet.entries.size(); i++) {
            BarEntry entry = data.dataSet.entries.get(i);
            paint.setColor(data.dataSet.colors.isEmpty() ? Color.GRAY : data.dataSet.colors.get(i % data.dataSet.colors.size()));
            float top = getHeight() * (1 - phase * entry.value / max);
            canvas.drawRect(entry.xIndex * column + space, top, (entry.xIndex + 1) * column - space, getHeight(), paint);
        }
    }
}
