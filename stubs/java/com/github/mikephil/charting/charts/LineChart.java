/*
 * Stand-in for the line chart view of the chart library MPAndroidChart (JitPack only, not served).
 * Its line data sets are held but not drawn, so it draws its axes around nothing, or the "no data"
 * text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public class LineChart extends BarLineChartBase<ChartData<?>> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawLegend(Canvas canvas, RectF content) {
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, float yMin, float yMax) {
    }
}
