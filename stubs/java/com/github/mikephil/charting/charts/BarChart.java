/*
 * Stand-in for the bar chart view of the chart library MPAndroidChart (JitPack only, not served):
 * draws each entry as a bar at its x, a stacked entry as one segment per value (positive values
 * upwards from 0, negative downwards) in the data set's colours, with its total above it when the
 * data set draws values.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawLegend(Canvas canvas, RectF content) {
        int sets = mData.getDataSetCount();
        int[] colors = new int[sets];
        String[] labels = new String[sets];
        for (int i = 0; i < sets; i++) {
            BarDataSet set = mData.getDataSets().get(i);
            // Each data set gets one legend entry, in its first colour. MPAndroidChart instead
            // lists every colour of a stacked set with its stack label.
            colors[i] = set.getColor(0);
            labels[i] = set.getLabel() == null ? "" : set.getLabel();
        }
        drawLegendEntries(canvas, content, colors, labels);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, float yMin, float yMax) {
        float xScale = content.width() / (xMax() - xMin());
        float yScale = content.height() / (yMax - yMin);
        float zeroY = content.bottom + yMin * yScale;
        float halfWidth = mData.getBarWidth() / 2f * xScale;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float x = content.left + (entry.getX() - xMin()) * xScale;
                float positive = 0f;
                float negative = 0f;
                float[] values = entry.getYVals();
                for (int k = 0; k < values.length; k++) {
                    float from = values[k] >= 0f ? positive : negative;
                    float to = from + values[k];
                    if (values[k] >= 0f) {
                        positive = to;
                    } else {
                        negative = to;
                    }
                    mPaint.setColor(set.getColor(values.length > 1 ? k : i));
                    canvas.drawRect(x - halfWidth, zeroY - Math.max(from, to) * yScale,
                            x + halfWidth, zeroY - Math.min(from, to) * yScale, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    Paint paint = textPaint(mAxisLeft);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The value is formatted and sized by the left axis. MPAndroidChart uses the
                    // data set's own value formatter, text size and colour.
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(entry.getY()), x,
                            zeroY - positive * yScale - paint.descent(), paint);
                }
            }
        }
    }
}
