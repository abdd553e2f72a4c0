/*
 * Stand-in for bar chart data of the chart library MPAndroidChart (JitPack only, not served): bar
 * data sets, the bar width in x units and the range their bars span (stacks included).
 */
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : mDataSets) {
            for (BarEntry entry : set.getEntries()) {
                min = Math.min(min, entry.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : mDataSets) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    @Override
    public float getYMin() {
        // Starting at 0 keeps 0 in the y range and gives 0 when empty; the library's BarData
        // starts its range from the float extremes instead.
        float min = 0f;
        for (BarDataSet set : mDataSets) {
            for (BarEntry entry : set.getEntries()) {
                min = Math.min(min, -entry.getNegativeSum());
            }
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = 0f;
        for (BarDataSet set : mDataSets) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getPositiveSum());
            }
        }
        return max;
    }
}
