/*
 * Stand-in for the line chart data of the chart library MPAndroidChart (JitPack only, not served):
 * line data sets and the range their entries span.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<LineDataSet> dataSets) {
        super(dataSets.toArray(new LineDataSet[0]));
    }

    @Override
    public float getXMin() {
        // With no entries each of these four ranges falls back to 0, where the library's LineData
        // leaves them at the float extremes.
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                min = Math.min(min, entry.getY());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
