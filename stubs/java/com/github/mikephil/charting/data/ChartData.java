/*
 * Stand-in for the data base class of the chart library MPAndroidChart (JitPack only, not served):
 * the data sets of a chart and the range of their values.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> mDataSets;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public abstract float getXMin();

    public abstract float getXMax();

    public abstract float getYMin();

    public abstract float getYMax();
}
